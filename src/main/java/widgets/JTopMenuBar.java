package widgets;

import javax.swing.JMenuBar;

/**
 * The menu bar at the top of the workbench's frame.
 */
public class JTopMenuBar extends JMenuBar {
}
