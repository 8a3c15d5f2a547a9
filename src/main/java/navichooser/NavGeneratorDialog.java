/*
 * Each action first checks that ProjectResources has an open project, then asks the current user
 * project DB for that project's sorted .view names. It then builds a new modeless dialog with one
 * ViewBrowser and a Previous and Next button. Both buttons share one listener that moves an index
 * over those names, wrapping at either end, and reloads the browser through show. Each opened
 * dialog keeps its own index and name list.
 */
package navichooser;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import pdm.usr.PDMApplicationContext;
import pdm.usr.UserProjectDB;

import views.ViewBrowser;

import workbench.CreateStudioDesktop;
import workbench.pdm.ProjectResources;

/**
 * The Navigation Viewer: a window that steps through the current project's
 * saved views, Previous and Next, each shown in a ViewBrowser.
 */
public class NavGeneratorDialog implements ActionListener {

    private JFrame frame;
    private CreateStudioDesktop desktop;

    /** Creates the viewer's action for the given frame and desktop. */
    public NavGeneratorDialog(JFrame frame, CreateStudioDesktop desktop) {
        this.frame = frame;
        this.desktop = desktop;
    }

    /** Opens the window on the first saved view. */
    public void actionPerformed(ActionEvent ae) {
        // The project's folder name is also the folder under the DB root that listViews and
        // loadView read from.
        final File project = ProjectResources.getProjectDataManager().getProject();
        if (project == null) {
            JOptionPane.showMessageDialog(frame, "Open a project first.");
            return;
        }
        final UserProjectDB db = PDMApplicationContext.getCurrentUserProjectDB();
        // listViews returns an empty array, not null, when the folder is missing, so the length
        // test covers that case too.
        final String[] names = db.listViews(project.getName());
        if (names.length == 0) {
            JOptionPane.showMessageDialog(frame, "The project " + project.getName() + " has no saved views.");
            return;
        }

        final ViewBrowser vb = new ViewBrowser();
        // A one-element array lets the anonymous listener, which can only capture final locals,
        // change the position; it starts at 0 to match the view shown first.
        final int[] index = new int[1];
        ActionListener step = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int by = "Previous".equals(e.getActionCommand()) ? -1 : 1;
                // Adding names.length keeps the sum non-negative, because Java's % keeps the
                // dividend's sign: with 3 names at index 0, Previous gives (0 - 1 + 3) % 3 = 2.
                index[0] = (index[0] + by + names.length) % names.length;
                show(vb, db, project, names[index[0]]);
            }
        };
        JButton previous = new JButton("Previous");
        JButton next = new JButton("Next");
        previous.addActionListener(step);
        next.addActionListener(step);
        JPanel buttons = new JPanel();
        buttons.add(previous);
        buttons.add(next);

        JDialog dialog = new JDialog(frame, "Navigation Viewer : " + project.getName());
        dialog.getContentPane().add(vb, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        show(vb, db, project, names[0]);
        dialog.setSize(400, 350);
        dialog.setLocationRelativeTo(desktop);
        dialog.setVisible(true);
    }

    private void show(ViewBrowser vb, UserProjectDB db, File project, String name) {
        vb.setTitle(name);
        try {
            vb.setView(db.loadView(project.getName(), name));
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the browser keeps the view that was shown before from staying under the new
            // title.
            vb.setView(null);
        }
    }
}
