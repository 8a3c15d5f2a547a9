/*
 * Publishes the open project for an applet in one click: the button saves the project, then writes
 * a bookmark of the workspace's frames and an HTML page that points an educate.CreateViewerApplet
 * at that bookmark. saveForPublishing is the shared first step, and its null result stops publish
 * before anything is written. The workspace is read when Publish is clicked, not when the dialog
 * is built. A failed write is reported and leaves the dialog open; success names the page and
 * closes it.
 */
package workbench;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import util.ApplicationContext;

import views.ViewEditor;

import frameSketch.bookmarks.Bookmark;
import frameSketch.bookmarks.Frame;

import workbench.pdm.ProjectResources;

/**
 * Publishes the current project to an applet: saves it, then writes
 * &lt;project&gt;/create.bookmark (the older format) and &lt;project&gt;/create.html,
 * whose applet educate.CreateViewerApplet shows that bookmark.
 */
public class JProjectPublishDialog extends JDialog {

    /**
     * The editor whose workspace supplies the bookmark's size and frames.
     */
    private ViewEditor viewEditor;

    /** Creates the dialog for the given ViewEditor's workspace. */
    public JProjectPublishDialog(ViewEditor ve) {
        // The Frame-and-title JDialog constructor makes a modeless dialog owned by the top frame.
        super(ApplicationContext.getTopComponent(), "Publish To Applet");
        viewEditor = ve;
        JButton publish = new JButton("Publish");
        publish.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                publish();
            }
        });
        getContentPane().add(new JLabel("<html>Saves the project, then writes create.bookmark and create.html"
            + " into its folder: the page shows the project in educate.CreateViewerApplet.</html>"),
            BorderLayout.CENTER);
        getContentPane().add(publish, BorderLayout.SOUTH);
    }

    /**
     * Saves the current project before it is published and returns its folder;
     * with no project open, says so over the dialog and returns null.
     */
    static File saveForPublishing(JDialog dialog) {
        ProjectDataManager pdm = ProjectResources.getProjectDataManager();
        File project = pdm.getProject();
        // Skipping the save here matters, since saveProject reads the project's name at once.
        if (project == null)
            JOptionPane.showMessageDialog(dialog, "There is no open project to publish.");
        else
            pdm.saveProject();
        // saveProject reports a failed write of create.xml itself and returns, so the folder still
        // comes back.
        return project;
    }

    private void publish() {
        // Null means the user has already been told, so no file is written.
        File project = saveForPublishing(this);
        if (project == null)
            return;

        JDesktopPane ws = viewEditor.getWorkspace();
        Bookmark bm = new Bookmark(project.getName(), ws.getWidth(), ws.getHeight());
        JInternalFrame[] frames = ws.getAllFrames();
        for (int i = 0; i < frames.length; i++) {
            // Bounds are copied as they stand, unlike create.xml, where saveProject adds 10 and
            // 20. The view name matches the file saveProject just wrote: a frame titled "V1"
            // points at "V1.view".
            bm.frame().add(new Frame(frames[i].getX(), frames[i].getY(), frames[i].getWidth(),
                frames[i].getHeight(), frames[i].getTitle(), frames[i].getTitle() + ".view"));
        }

        try {
            // The finally clause closes the bookmark stream even when marshal throws; that
            // exception then reaches the catch below, so create.html is not written.
            OutputStream os = new FileOutputStream(new File(project, "create.bookmark"));
            try {
                bm.marshal(os);
            } finally {
                os.close();
            }

            PrintStream html = new PrintStream(new FileOutputStream(new File(project, "create.html")));
            html.println("<html><head><title>" + project.getName() + "</title></head><body>");
            // The applet box is the workspace plus 20 by 40: a 600 by 400 workspace gives 620 by
            // 440.
            html.println("<applet code=\"educate.CreateViewerApplet\" width=\"" + (ws.getWidth() + 20)
                + "\" height=\"" + (ws.getHeight() + 40) + "\">");
            // The applet gets the folder and the bookmark's file name separately.
            html.println("<param name=\"user\" value=\"" + project.getPath() + "\">");
            html.println("<param name=\"bookmark\" value=\"create.bookmark\">");
            html.println("</applet>");
            html.println("</body></html>");
            html.close();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Failed to publish the project : " + e);
            // Returning early keeps the dialog open so Publish can be tried again.
            return;
        }
        JOptionPane.showMessageDialog(this, "Published " + new File(project, "create.html"));
        dispose();
    }
}
