package views;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A panel that shows one view under a title.
 */
public class ViewBrowser extends JPanel {

    private View view = null;

    /** Creates a browser showing no view. */
    public ViewBrowser() {
        super(new BorderLayout());
    }

    /** Creates a browser with the given component name. */
    public ViewBrowser(String name) {
        this();
        setName(name);
    }

    /** Shows the title over the view. */
    public void setTitle(String title) {
        setBorder(BorderFactory.createTitledBorder(title));
    }

    /** Shows the given view in place of the current one; null shows nothing. */
    public void setView(View v) {
        if (view != null)
            remove(view);
        view = v;
        if (v != null)
            add(v, BorderLayout.CENTER);
        revalidate();
        repaint();
    }
}
