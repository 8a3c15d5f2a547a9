/*
 * Runs CreateViewer's main on bookmark files and checks what it shows through the static
 * CreateViewer.frame and splashOutput fields. Each call leaves these fields set, so a later call
 * is checked against what an earlier one showed. project() writes a bookmark in the newer JAXB
 * format beside two stored views, and Gui.writeBookmark supplies the older format. The third test
 * moves the working directory's .init8Cre8 aside and puts it back in finally blocks, so a file
 * already kept there survives the run.
 */
package educate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.io.PrintStream;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import splash.ISTSplash;
import splash.SplashOutput;
import support.Gui;
import views.persist.bookmark.CBookmark;
import views.persist.bookmark.Frame;
import views.persist.bookmark.MyColor;

public class CreateViewerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A create.xml in a project folder with the views "first" and "second". */
    private File project() throws Exception {
        File dir = tmp.newFolder("proj");
        Gui.writeView(new File(dir, "A.view"), "first");
        Gui.writeView(new File(dir, "B.view"), "second");
        CBookmark cb = new CBookmark();
        cb.setName("proj");
        MyColor c = new MyColor();
        c.setR(10);
        c.setG(20);
        c.setB(30);
        cb.setColor(c);
        cb.setWidth(300);
        cb.setHeight(200);
        // Frame i is placed at x = 20 + 130 i, y = 40, size 100 x 80, so A.view gets (20, 40) and
        // B.view gets (150, 40). Each frame's title and view are the bare file name, relative to
        // the bookmark's folder.
        String[] views = { "A.view", "B.view" };
        for (int i = 0; i < views.length; i++) {
            Frame fr = new Frame();
            fr.setX(20 + 130 * i);
            fr.setY(40);
            fr.setWidth(100);
            fr.setHeight(80);
            fr.setTitle(views[i]);
            fr.setView(views[i]);
            cb.getFrames().add(fr);
        }
        File xml = new File(dir, "create.xml");
        // The context is built from the package name, so the XML written here is in the format of
        // the views.persist.bookmark classes.
        JAXBContext.newInstance("views.persist.bookmark").createMarshaller().marshal(cb, xml);
        return xml;
    }

    private Container top() {
        // The bookmark's frames sit in the first component of the content pane, not in the content
        // pane itself.
        return (Container) CreateViewer.frame.getContentPane().getComponent(0);
    }

    @Test
    public void showsEachFrameWithItsViewFromTheBookmarksFolder() throws Exception {
        CreateViewer.main(new String[] { project().getAbsolutePath() });

        assertTrue(CreateViewer.frame.isShowing());
        assertEquals(new Color(10, 20, 30), top().getBackground());
        assertEquals(2, top().getComponentCount());
        // The first frame was written at (20, 40) but is expected at (10, 20), and its 100 x 80
        // size is kept.
        assertEquals(new Rectangle(10, 20, 100, 80), top().getComponent(0).getBounds());
        assertEquals("first", Gui.textIn((Container) top().getComponent(0)));
        assertEquals("second", Gui.textIn((Container) top().getComponent(1)));
    }

    @Test
    public void olderFormatFallsBackAndReplacesTheFramesShownBefore() throws Exception {
        CreateViewer.main(new String[] { project().getAbsolutePath() });
        File dir = tmp.newFolder("old");
        Gui.writeView(new File(dir, "A.view"), "older");
        File xml = new File(dir, "old.xml");
        // Frame 1 names gone.view, which is never written, so the bookmark refers to a view that
        // cannot be loaded.
        Gui.writeBookmark(xml, new String[] { "A.view", "gone.view" });

        CreateViewer.main(new String[] { xml.getAbsolutePath() });

        // The count is two, not four: loading the second bookmark replaces the frames of the first
        // instead of adding to them.
        assertEquals(2, top().getComponentCount());
        assertEquals("older", Gui.textIn((Container) top().getComponent(0)));
        // the frame whose view is missing is shown empty
        assertEquals(0, ((Container) top().getComponent(1)).getComponentCount());
        // The older-format frame keeps the bounds writeBookmark gives frame 1, (150 · 1, 10, 140 x
        // 100). In the first test, by contrast, (20, 40) came out as (10, 20).
        assertEquals(new Rectangle(150, 10, 140, 100), top().getComponent(1).getBounds());
    }

    @Test
    public void withNoArgumentReadsInit8Cre8AndShowsTheSplashFirst() throws Exception {
        File init = new File(".init8Cre8");
        File saved = new File(tmp.getRoot(), "init.saved");
        // A .init8Cre8 already in the working directory is moved into the temporary folder. The
        // assertion stops the test if the move fails, before the file could be overwritten.
        if (init.exists())
            assertTrue(init.renameTo(saved));
        try {
            PrintStream ps = new PrintStream(init);
            // The first line names the bookmark to open, and the second line turns on the default
            // splash.
            ps.println(project().getAbsolutePath());
            ps.println("defaultSplashOn");
            ps.close();

            CreateViewer.main(new String[0]);

            assertEquals("second", Gui.textIn((Container) top().getComponent(1)));
            // The splash is reached through the static field that main sets. It must be 400 wide,
            // and the test waits up to 20 seconds for it to close by itself.
            final Window splash = (Window) CreateViewer.splashOutput;
            assertEquals(400, splash.getWidth());
            Gui.waitUntil(new Gui.Check() {
                public boolean ok() {
                    return !splash.isShowing();
                }
            });
        } finally {
            init.delete();
            // renameTo simply returns false when nothing was saved, so a run that started without
            // a .init8Cre8 ends without one.
            saved.renameTo(init);
        }

        // with neither a local nor a classpath .init8Cre8, the user is told to give a bookmark
        assertTrue(init.renameTo(saved) || !init.exists());
        try {
            // main runs on its own thread because the modal message blocks the caller until it is
            // answered, and the test thread has to be free to find the pane.
            new Thread() {
                public void run() {
                    CreateViewer.main(new String[0]);
                }
            }.start();
            // left open: answering it ends the program
            JOptionPane pane = (JOptionPane) Gui.waitFor(JOptionPane.class, null);
            assertTrue(String.valueOf(pane.getMessage()).startsWith("There is no default setting."));
        } finally {
            saved.renameTo(init);
        }

        // a splash path that holds no image still shows a splash
        SplashOutput none = ISTSplash.showSplash(new File(tmp.getRoot(), "none.jpg"));
        assertTrue(((Window) none).isShowing());
        ISTSplash.hideSplash(none);
    }
}
