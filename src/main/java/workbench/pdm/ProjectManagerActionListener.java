package workbench.pdm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import pdm.gui.ProjectDataManagerPanel;

import util.ApplicationContext;

import workbench.ProjectDataManager;

/**
 * The Projects menu's "Open Project" (a folder chooser) and "Save Project",
 * told apart by the action command.
 */
public class ProjectManagerActionListener implements ActionListener {

    private JFrame frame;
    private ProjectDataManagerPanel pdmPanel;

    /** Creates the listener for the given frame and project panel. */
    public ProjectManagerActionListener(JFrame frame, ProjectDataManagerPanel pdmPanel) {
        this.frame = frame;
        this.pdmPanel = pdmPanel;
    }

    /** Opens or saves the project. */
    public void actionPerformed(ActionEvent ae) {
        ProjectDataManager pdm = ProjectResources.getProjectDataManager();
        if ("Open Project".equals(ae.getActionCommand())) {
            JFileChooser chooser = new JFileChooser(ApplicationContext.getProperty("projects"));
            chooser.setDialogTitle("Open Project");
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
                pdmPanel.refresh();
                pdm.openProject(chooser.getSelectedFile());
            }
        } else if ("Save Project".equals(ae.getActionCommand())) {
            if (pdm.getProject() == null)
                JOptionPane.showMessageDialog(frame, "There is no open project to save.");
            else
                pdm.saveProject();
        }
    }
}
