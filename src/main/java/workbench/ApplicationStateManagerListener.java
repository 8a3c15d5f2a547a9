package workbench;

/**
 * A workbench tool that takes part in the application's state transitions;
 * JGen registers such tools with the ApplicationStateManager.
 */
public interface ApplicationStateManagerListener {
}
