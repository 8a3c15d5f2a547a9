/*
 * Starts CreateViewerWebStart with a user and a bookmark, both given as name=value arguments. It
 * then checks that the bookmark's two views appear, in order, in a BookmarkView.
 */
package educate;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import frameSketch.BookmarkView;
import support.Gui;

public class CreateViewerWebStartTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsTheBookmarkThroughTheCodeBaseAndShowsItInItsFrame() throws Exception {
        File dir = tmp.newFolder("ws");
        Gui.writeView(new File(dir, "A.view"), "first");
        Gui.writeView(new File(dir, "B.view"), "second");
        File xml = new File(dir, "ws.xml");
        // The view paths inside the bookmark and the bookmark argument are all given relative to
        // maps/, where the default DB root lies.
        Gui.writeBookmark(xml, new String[] {
            Gui.underMaps(new File(dir, "A.view")), Gui.underMaps(new File(dir, "B.view")) });

        CreateViewerWebStart.main(new String[] { "user=me", "bookmark=" + Gui.underMaps(xml) });

        // main does not return the view, so every showing window is searched for a BookmarkView;
        // waitFor fails after 20 seconds.
        Container bv = (Container) Gui.waitFor(BookmarkView.class, null);
        assertEquals(2, bv.getComponentCount());
        assertEquals("first", Gui.textIn((Container) bv.getComponent(0)));
        assertEquals("second", Gui.textIn((Container) bv.getComponent(1)));
    }
}
