package pdm.usr;

import util.ApplicationContext;

import views.ApplicationBrowserManager;

import workbench.ApplicationStateManager;

/**
 * Keeps the current user project DB, the browser manager and the workbench's
 * state manager for the whole application.
 */
public class PDMApplicationContext {

    private static UserProjectDB currentUserProjectDB =
        new UserProjectDB(ApplicationContext.getHomeDirectory());
    private static ApplicationBrowserManager browserManager = new ApplicationBrowserManager();
    private static ApplicationStateManager stateManager = new ApplicationStateManager();

    /** The context is static; an instance leaves its state as it is. */
    public PDMApplicationContext() {
    }

    /** Makes the DB over the given root the current one; null means the home directory. */
    public static void setCurrentUserProjectDB(String root) {
        if (root == null)
            root = ApplicationContext.getHomeDirectory();
        currentUserProjectDB = new UserProjectDB(root);
    }

    /** The current user project DB. */
    public static UserProjectDB getCurrentUserProjectDB() {
        return currentUserProjectDB;
    }

    /** The manager of the open view browsers. */
    public static ApplicationBrowserManager getApplicationBrowserManager() {
        return browserManager;
    }

    /** The manager that keeps the workbench's tools. */
    public static ApplicationStateManager getWorkBenchStateManager() {
        return stateManager;
    }
}
