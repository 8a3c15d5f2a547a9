/*
 * Checks that AppletViewer.main, run on a page holding an educate.CreateViewerApplet tag, shows
 * the bookmark the page names. With two views listed, the BookmarkView holds two panels in the
 * listed order. When the bookmark file does not exist, the root ViewBrowser stays empty. page
 * writes the same tag form the publish dialog does, with the folder as "user".
 */
import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.io.File;
import java.io.PrintStream;

import javax.swing.JFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import frameSketch.BookmarkView;
import support.Gui;
import views.ViewBrowser;

public class CreateViewerAppletTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the page as "<bookmark>.html" in dir; for example "create.bookmark.html".
     */
    private File page(File dir, String bookmark) throws Exception {
        File html = new File(dir, bookmark + ".html");
        PrintStream ps = new PrintStream(html);
        ps.println("<applet code=\"educate.CreateViewerApplet\" width=\"320\" height=\"240\">");
        ps.println("<param name=\"user\" value=\"" + dir.getAbsolutePath() + "\">");
        ps.println("<param name=\"bookmark\" value=\"" + bookmark + "\">");
        ps.println("</applet>");
        ps.close();
        return html;
    }

    @Test
    public void hostShowsTheBookmarkAndViewsReadThroughTheCodeBase() throws Exception {
        File dir = tmp.newFolder("applet");
        Gui.writeView(new File(dir, "A.view"), "first");
        Gui.writeView(new File(dir, "B.view"), "second");
        Gui.writeBookmark(new File(dir, "create.bookmark"), new String[] { "A.view", "B.view" });

        // The bookmark lists A.view before B.view, so "first" must be the BookmarkView's first
        // child.
        AppletViewer.main(new String[] { page(dir, "create.bookmark").getPath() });

        Container bv = (Container) Gui.waitFor(BookmarkView.class, null);
        assertEquals(2, bv.getComponentCount());
        assertEquals("first", Gui.textIn((Container) bv.getComponent(0)));
        assertEquals("second", Gui.textIn((Container) bv.getComponent(1)));

        // with no bookmark to read, the root browser is given no view and shows nothing
        AppletViewer.main(new String[] { page(dir, "missing.bookmark").getPath() });
        // The viewer frame is found by the page's file name, which page builds from the bookmark
        // name.
        Container frame = (Container) Gui.waitFor(JFrame.class, "missing.bookmark.html");
        ViewBrowser root = (ViewBrowser) Gui.find(frame, ViewBrowser.class, "root");
        assertEquals(0, root.getComponentCount());
    }
}
