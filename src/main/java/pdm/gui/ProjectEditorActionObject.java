package pdm.gui;

import java.awt.Component;
import java.io.File;
import java.util.Vector;

import workbench.PDMListener;

/**
 * Enables its items while a project is open and disables them when none is.
 */
public class ProjectEditorActionObject implements PDMListener {

    private Vector items;

    /** Creates the object over the given components. */
    public ProjectEditorActionObject(Vector items) {
        this.items = items;
    }

    /** Enables or disables the items. */
    public void projectChanged(File project) {
        for (int i = 0; i < items.size(); i++)
            ((Component) items.elementAt(i)).setEnabled(project != null);
    }
}
