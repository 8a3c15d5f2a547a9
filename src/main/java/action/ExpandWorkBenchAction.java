/*
 * Toggles a split pane's divider each time the action fires. The pane comes from the ViewEditor
 * registered in ApplicationObjects and is cached once found.
 */
package action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JSplitPane;

import util.ApplicationContext;

import views.ViewEditor;

public class ExpandWorkBenchAction extends AbstractAction {

    private JSplitPane splitPane = null;

    /**
     * Action which toggles the workspace split pane of the ViewEditor.
     */
    public ExpandWorkBenchAction() {
        super("Expand WorkSpace",
                new ImageIcon(ApplicationContext.getImage ("ExpandWorkBench16.gif","appicons")));
    }

    /** @see AbstractAction#actionPerformed(ActionEvent) */
    public void actionPerformed(ActionEvent e) {
        // The lookup is retried on each call until a ViewEditor is registered. After that the
        // cached pane is reused.
        if (splitPane == null) {
            ViewEditor viewEditor =
                (ViewEditor) ApplicationObjects.get("ViewEditor");
            if (viewEditor != null)
                splitPane = viewEditor.getSplitPane();
        }
        if (splitPane != null) {
            // Any divider position below the maximum counts as collapsed and is widened to 99% of
            // the pane. At the maximum it goes back to 43%.
            if (splitPane.getDividerLocation() < splitPane.getMaximumDividerLocation())
                splitPane.setDividerLocation(0.99);
            else {
                splitPane.setDividerLocation(0.43);                
            }
            splitPane.updateUI();
        }
    }
}
