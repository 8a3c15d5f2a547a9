package workbench;

import java.awt.Color;
import java.io.File;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import pdm.gui.FileSelectionListener;
import pdm.gui.ProjectDataManagerPanel;
import pdm.usr.PDMApplicationContext;
import pdm.usr.UserProjectDB;

import util.ApplicationContext;

import views.View;
import views.ViewEditor;
import views.persist.bookmark.CBookmark;
import views.persist.bookmark.Frame;
import views.persist.bookmark.MyColor;

/**
 * Keeps the current project, a folder of the project space.  Opening a project
 * restores the workspace from its create.xml; saving writes each workspace view
 * to &lt;project&gt;/&lt;title&gt;.view and the layout to create.xml.
 */
public class ProjectDataManager implements FileSelectionListener {

    private ProjectDataManagerPanel pdmPanel;
    private CreateStudioDesktop desktop;
    private File project = null;
    private Vector listeners = new Vector();

    /** Creates the manager for the given project panel and desktop. */
    public ProjectDataManager(ProjectDataManagerPanel pdmPanel, CreateStudioDesktop desktop) {
        this.pdmPanel = pdmPanel;
        this.desktop = desktop;
        // The view editor is always the first listener told of a project change.
        addPDMListener(desktop.getViewEditor());
    }

    /** Tells the listener whenever the project changes. */
    public void addPDMListener(PDMListener l) {
        listeners.addElement(l);
    }

    /** The folder of the current project, or null when none is open. */
    public File getProject() {
        return project;
    }

    /** The project panel. */
    public ProjectDataManagerPanel getPanel() {
        return pdmPanel;
    }

    /** A project folder picked in the tree opens that project. */
    public void fileSelected(File file) {
        openProject(file);
    }

    /** Opens the project in the given folder and restores its workspace. */
    public void openProject(File dir) {
        // The project and the user DB are switched before the restore. The DB is rooted at the
        // project space (the parent folder), and views are loaded by project name within it.
        project = dir;
        PDMApplicationContext.setCurrentUserProjectDB(dir.getParent());
        ViewEditor ve = desktop.getViewEditor();
        // The workspace is cleared even when there is no create.xml, so such a folder opens as an
        // empty project.
        ve.removeAllViews();

        File xml = new File(dir, "create.xml");
        if (xml.exists()) {
            try {
                CBookmark cb = (CBookmark) JAXBContext.newInstance("views.persist.bookmark")
                    .createUnmarshaller().unmarshal(xml);
                UserProjectDB db = PDMApplicationContext.getCurrentUserProjectDB();
                // the frames are listed front first: add the back one first
                ListIterator frameIter = cb.getFrames().listIterator(cb.getFrames().size());
                while (frameIter.hasPrevious()) {
                    Frame fr = (Frame) frameIter.previous();
                    // A view that fails to load is skipped; the other frames are still restored.
                    try {
                        View v = db.loadView(dir.getName(), fr.getView());
                        // This subtracts the +10/+20 that saveProject adds. For example, a frame
                        // saved as x=40, y=60 returns to 30, 40.
                        ve.addView(fr.getTitle(), v).setBounds
                            (fr.getX() - 10, fr.getY() - 20, fr.getWidth(), fr.getHeight());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // not opened: a save would overwrite its layout with the empty workspace
                project = null;
                JOptionPane.showMessageDialog(ApplicationContext.getTopComponent(),
                    "Could not open the project " + dir + " : " + e);
            }
        }
        // Listeners are told even when the open failed, and then they get null.
        fireProjectChanged();
    }

    /** Writes the workspace's views and layout into the current project. */
    public void saveProject() {
        UserProjectDB db = PDMApplicationContext.getCurrentUserProjectDB();
        JDesktopPane ws = desktop.getViewEditor().getWorkspace();

        CBookmark cb = new CBookmark();
        cb.setName(project.getName());
        // Only the red, green and blue parts of the background are kept; alpha is not.
        Color c = ws.getBackground();
        MyColor mc = new MyColor();
        mc.setR(c.getRed());
        mc.setG(c.getGreen());
        mc.setB(c.getBlue());
        cb.setColor(mc);
        cb.setWidth(ws.getWidth());
        cb.setHeight(ws.getHeight());

        // The frames come front first, the order that openProject reverses when it restores them.
        JInternalFrame[] frames = ws.getAllFrames();
        for (int i = 0; i < frames.length; i++) {
            String viewName = frames[i].getTitle() + ".view";
            // Every workspace frame must hold a View as its content pane, or this cast fails.
            db.saveView(project.getName(), viewName, (View) frames[i].getContentPane());
            Frame fr = new Frame();
            // These offsets are undone by openProject, so bounds survive a save and an open
            // unchanged.
            fr.setX(frames[i].getX() + 10);
            fr.setY(frames[i].getY() + 20);
            fr.setWidth(frames[i].getWidth());
            fr.setHeight(frames[i].getHeight());
            fr.setTitle(frames[i].getTitle());
            fr.setView(viewName);
            cb.getFrames().add(fr);
        }

        // The view files are already written by this point. If create.xml fails they stay on disk,
        // and listeners are not told.
        try {
            Marshaller m = JAXBContext.newInstance("views.persist.bookmark").createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.marshal(cb, new File(project, "create.xml"));
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(ApplicationContext.getTopComponent(),
                "Could not save the project " + project + " : " + e);
            return;
        }
        fireProjectChanged();
    }

    private void fireProjectChanged() {
        // Listeners are told in the order they were added.
        for (int i = 0; i < listeners.size(); i++)
            ((PDMListener) listeners.elementAt(i)).projectChanged(project);
    }
}
