package views;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import pdm.usr.PDMApplicationContext;

import workbench.PDMListener;
import workbench.pdm.ProjectResources;

/**
 * The workspace, a desktop with each view in a frame titled with the view's
 * name, beside the workbench tools: the list of the current project's saved
 * views, where a double click puts one into the workspace.
 */
public class ViewEditor extends JPanel implements PDMListener {

    private JDesktopPane workspace = new JDesktopPane();
    private DefaultListModel savedViews = new DefaultListModel();
    private JList viewList = new JList(savedViews);
    private JSplitPane splitPane;

    /** Creates the editor with an empty workspace. */
    public ViewEditor() {
        super(new BorderLayout());
        workspace.setPreferredSize(new Dimension(400, 400));
        JPanel tools = new JPanel(new BorderLayout());
        tools.setPreferredSize(new Dimension(200, 400));
        tools.add(new JLabel("Saved Views"), BorderLayout.NORTH);
        tools.add(new JScrollPane(viewList), BorderLayout.CENTER);
        viewList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && viewList.getSelectedValue() != null)
                    openSavedView((String) viewList.getSelectedValue());
            }
        });
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, workspace, tools);
        splitPane.setResizeWeight(1.0);
        add(splitPane, BorderLayout.CENTER);
    }

    /** The split pane between the workspace and the workbench tools. */
    public JSplitPane getSplitPane() {
        return splitPane;
    }

    /** The workspace. */
    public JDesktopPane getWorkspace() {
        return workspace;
    }

    /**
     * Puts the view into the workspace in a frame of its own, titled with the
     * given title or, where that is taken, the first free "title n".
     */
    public JInternalFrame addView(String title, View view) {
        String free = title;
        for (int n = 2; isTitleTaken(free); n++)
            free = title + " " + n;
        JInternalFrame frame = new JInternalFrame(free, true, true, true, true);
        frame.setContentPane(view);
        int offset = 20 * (workspace.getAllFrames().length % 10);
        frame.setBounds(offset, offset, 250, 200);
        workspace.add(frame);
        frame.setVisible(true);
        return frame;
    }

    /** Takes every frame out of the workspace. */
    public void removeAllViews() {
        JInternalFrame[] frames = workspace.getAllFrames();
        for (int i = 0; i < frames.length; i++)
            frames[i].dispose();
        workspace.repaint();
    }

    /** Lists the saved views of the project that is now current. */
    public void projectChanged(File project) {
        savedViews.removeAllElements();
        if (project != null) {
            String[] names = PDMApplicationContext.getCurrentUserProjectDB().listViews(project.getName());
            for (int i = 0; i < names.length; i++)
                savedViews.addElement(names[i]);
        }
    }

    private void openSavedView(String name) {
        try {
            File project = ProjectResources.getProjectDataManager().getProject();
            View v = PDMApplicationContext.getCurrentUserProjectDB().loadView(project.getName(), name);
            addView(name.substring(0, name.length() - ".view".length()), v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isTitleTaken(String title) {
        JInternalFrame[] frames = workspace.getAllFrames();
        for (int i = 0; i < frames.length; i++) {
            if (title.equals(frames[i].getTitle()))
                return true;
        }
        return false;
    }
}
