/*
 * Checks MikesCreateViewer on an older-format bookmark whose views are named relative to maps/. It
 * runs first in a window titled with the bookmark path, then with a second argument "true" for
 * full screen. The user's home points at a temporary folder that holds the shipped settings, so no
 * first-start question stops the run.
 */
package educate;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.Properties;

import javax.swing.JFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import support.Gui;

public class MikesCreateViewerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void showsAnOlderFormatBookmarkWithViewsUnderMaps() throws Exception {
        Gui.useHome(tmp.newFolder("home"), new Properties());
        File dir = tmp.newFolder("movie");
        Gui.writeView(new File(dir, "A.view"), "first");
        Gui.writeView(new File(dir, "B.view"), "second");
        File xml = new File(dir, "movie.xml");
        Gui.writeBookmark(xml, new String[] {
            Gui.underMaps(new File(dir, "A.view")), Gui.underMaps(new File(dir, "B.view")) });

        MikesCreateViewer.main(new String[] { xml.getPath() });

        // The window is found by its title, which must equal the path exactly as it was passed to
        // main.
        JFrame f = (JFrame) Gui.waitFor(JFrame.class, xml.getPath());
        Container top = (Container) f.getContentPane().getComponent(0);
        assertEquals(2, top.getComponentCount());
        assertEquals("first", Gui.textIn((Container) top.getComponent(0)));
        assertEquals("second", Gui.textIn((Container) top.getComponent(1)));

        // "true" shows it full screen, where the device can
        MikesCreateViewer.main(new String[] { xml.getPath(), "true" });
        GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        // Full screen is checked only where the default screen device supports it; elsewhere the
        // second call runs without a check.
        if (device.isFullScreenSupported())
            assertEquals(xml.getPath(), ((JFrame) device.getFullScreenWindow()).getTitle());
    }
}
