package workbench.pdm;

import workbench.ProjectDataManager;

/**
 * Keeps the workbench's ProjectDataManager.
 */
public final class ProjectResources {

    private static ProjectDataManager projectDataManager = null;

    /** The workbench's ProjectDataManager. */
    public static ProjectDataManager getProjectDataManager() {
        return projectDataManager;
    }

    /** Sets the workbench's ProjectDataManager. */
    public static void setProjectDataManager(ProjectDataManager pdm) {
        projectDataManager = pdm;
    }
}
