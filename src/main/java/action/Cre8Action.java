package action;

import javax.swing.AbstractAction;

/**
 * An action of CreateStudio's tool bars and menus that carries its own tool
 * tip and knows the component that fires it.
 */
public abstract class Cre8Action extends AbstractAction {

    private Object sourceObject = null;

    /** Creates the action with the given name and tool tip. */
    public Cre8Action(String name, String toolTip) {
        super(name);
        putValue(SHORT_DESCRIPTION, toolTip);
    }

    /** The tool tip of the action. */
    public String getToolTip() {
        return (String) getValue(SHORT_DESCRIPTION);
    }

    /** Sets the component that fires the action. */
    public void setSourceObject(Object source) {
        sourceObject = source;
    }
}
