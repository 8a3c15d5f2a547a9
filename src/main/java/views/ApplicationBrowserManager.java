package views;

import java.awt.Container;
import java.util.Vector;

/**
 * Keeps the view browsers that are open in the application.
 */
public class ApplicationBrowserManager {

    private Vector browsers = new Vector();

    /** Keeps the given browser. */
    public void addViewBrowser(ViewBrowser vb) {
        browsers.addElement(vb);
    }

    /** Forgets every browser and takes each off the screen. */
    public void removeAllBrowsers() {
        for (int i = 0; i < browsers.size(); i++) {
            ViewBrowser vb = (ViewBrowser) browsers.elementAt(i);
            Container parent = vb.getParent();
            if (parent != null) {
                parent.remove(vb);
                parent.repaint();
            }
        }
        browsers.removeAllElements();
    }
}
