package workbench;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import pdm.gui.ProjectDataManagerPanel;

/**
 * The workbench's main panel: the project panel on the left, the desktop on
 * the right.
 */
public class TopAppPanel extends JPanel {

    /** Creates the empty panel. */
    public TopAppPanel() {
        super(new BorderLayout());
    }

    /** Lays out the project panel and the desktop. */
    public void build(ProjectDataManagerPanel pdmPanel, CreateStudioDesktop desktop) {
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, pdmPanel, desktop);
        splitPane.setDividerLocation(180);
        add(splitPane, BorderLayout.CENTER);
    }
}
