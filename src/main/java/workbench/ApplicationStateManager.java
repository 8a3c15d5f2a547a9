package workbench;

import java.util.Vector;

/**
 * Keeps the workbench tools that take part in the application's state.
 */
public class ApplicationStateManager {

    private Vector listeners = new Vector();

    /** Keeps the given tool. */
    public void addApplicationStateManagerListener(ApplicationStateManagerListener l) {
        listeners.addElement(l);
    }
}
