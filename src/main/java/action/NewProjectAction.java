package action;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import util.ApplicationContext;
import util.WindowManager;

import workbench.JProjectDialog;

/**
 * Each invocation builds a fresh JProjectDialog, centres it at 420 by 70 and shows it. No dialog
 * instance is kept between invocations.
 */
public class NewProjectAction extends AbstractAction {

    /** Action which opens a dialog for creating a new project.
     */
    public NewProjectAction() {
        super("Expand WorkSpace",
                new ImageIcon(ApplicationContext.getImage ("New16.gif","appicons")));
        
    }

    /** invokes call to create new project */
    public void actionPerformed(ActionEvent e) {
        
        // 1.  create JProjectDialog
        JProjectDialog dialog = new JProjectDialog();
        
        // 2. center dialog
        WindowManager.center(dialog, new Dimension (420, 70));
           
        // 3. display project dialog to prompt user
        dialog.setVisible(true);
    }
}
