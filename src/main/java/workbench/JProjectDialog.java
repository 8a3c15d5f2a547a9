/*
 * Builds a dialog over the top component with a name field and a Create button. Both run
 * createProject, which checks the trimmed name and makes the folder under the "projects" property.
 * It then refreshes the project data manager's panel and opens the new folder as the project.
 */
package workbench;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import util.ApplicationContext;

import workbench.pdm.ProjectResources;

/**
 * Asks the name of a new project, makes its folder in the project space and
 * opens it.  An empty or taken name is refused with a message.
 */
public class JProjectDialog extends JDialog {

    private JTextField nameField = new JTextField();

    /** Creates the dialog over the workbench's frame. */
    public JProjectDialog() {
        super(ApplicationContext.getTopComponent(), "New Project");
        JButton create = new JButton("Create");
        ActionListener createIt = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                createProject();
            }
        };
        create.addActionListener(createIt);
        // Pressing Enter in the field creates the project just as the button does.
        nameField.addActionListener(createIt);
        getContentPane().add(new JLabel(" Project name: "), BorderLayout.WEST);
        getContentPane().add(nameField, BorderLayout.CENTER);
        getContentPane().add(create, BorderLayout.EAST);
    }

    private void createProject() {
        // Trimming makes a name of only spaces count as empty.
        String name = nameField.getText().trim();
        if (name.length() == 0) {
            JOptionPane.showMessageDialog(this, "Please give the project a name.");
            return;
        }
        File dir = new File(ApplicationContext.getProperty("projects"), name);
        if (dir.exists()) {
            JOptionPane.showMessageDialog(this, "The project " + name + " already exists.");
            return;
        }
        // mkdirs also makes any missing parent folders of the project space and returns false when
        // it fails.
        if (!dir.mkdirs()) {
            JOptionPane.showMessageDialog(this, "Could not make the folder " + dir);
            return;
        }
        ProjectDataManager pdm = ProjectResources.getProjectDataManager();
        pdm.getPanel().refresh();
        pdm.openProject(dir);
        // The dialog closes only on success, so after any refusal it stays open for another name.
        dispose();
    }
}
