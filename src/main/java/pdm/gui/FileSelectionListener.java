package pdm.gui;

import java.io.File;

/**
 * Told when a folder is picked in the ProjectDataManagerPanel's tree.
 */
public interface FileSelectionListener {

    /** The given folder was picked. */
    public void fileSelected(File file);
}
