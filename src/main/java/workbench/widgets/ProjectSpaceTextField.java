package workbench.widgets;

import java.io.File;

import javax.swing.JTextField;

import workbench.PDMListener;
import workbench.ProjectDataManager;
import workbench.pdm.ProjectResources;

/**
 * A read-only field that shows the name of the current project.
 */
public class ProjectSpaceTextField extends JTextField implements PDMListener {

    /** Creates the field and follows the workbench's project. */
    public ProjectSpaceTextField() {
        super(15);
        setEditable(false);
        setMaximumSize(getPreferredSize());
        ProjectDataManager pdm = ProjectResources.getProjectDataManager();
        pdm.addPDMListener(this);
        projectChanged(pdm.getProject());
    }

    /** Shows the project's name. */
    public void projectChanged(File project) {
        setText(project == null ? "" : project.getName());
    }
}
