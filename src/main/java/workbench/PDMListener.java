package workbench;

import java.io.File;

/**
 * Told by the ProjectDataManager when the current project changes.
 */
public interface PDMListener {

    /** The current project is now the given folder, or none when null. */
    public void projectChanged(File project);
}
