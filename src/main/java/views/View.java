package views;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * A view: a panel holding Swing content.  Views are stored with
 * util.Serialize in the user project DB and shown in ViewBrowsers.
 */
public class View extends JPanel {

    /** Creates an empty view with a BorderLayout. */
    public View() {
        super(new BorderLayout());
    }
}
