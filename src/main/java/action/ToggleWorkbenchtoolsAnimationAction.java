package action;

import java.awt.event.ActionEvent;

import javax.swing.JSplitPane;

import views.ViewEditor;

/**
 * Switches the continuous (live) layout of the ViewEditor's split pane,
 * between the workspace and the workbench tools, on and off.
 */
public class ToggleWorkbenchtoolsAnimationAction extends Cre8Action {

    /** Creates the action. */
    public ToggleWorkbenchtoolsAnimationAction() {
        super("Animate WorkBench Tools", "Switches the live layout of the workspace divider on and off");
    }

    /** Switches the live layout. */
    public void actionPerformed(ActionEvent e) {
        ViewEditor viewEditor = (ViewEditor) ApplicationObjects.get("ViewEditor");
        if (viewEditor != null) {
            JSplitPane splitPane = viewEditor.getSplitPane();
            splitPane.setContinuousLayout(!splitPane.isContinuousLayout());
        }
    }
}
