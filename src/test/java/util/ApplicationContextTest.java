/*
 * Checks ApplicationContext's loaders on missing files, a first start with locked resources, and
 * writing through an applet's code base. The tests change state that lasts for the whole process:
 * user.home, the locked-resources flag, aapplet and URLoad.
 */
package util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import support.Gui;

public class ApplicationContextTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void missingFilesGiveTheDocumentedResults() throws Exception {
        // Three of the four loaders report a missing file by an empty result or null. Only
        // loadProperties with a folder and a file name throws NoPropertiesFoundException.
        assertTrue(ApplicationContext.loadAbsoluteProperties(new File(tmp.getRoot(), "none.prop").getPath()).isEmpty());
        assertTrue(ApplicationContext.loadProperties("none").isEmpty());
        assertNull(ApplicationContext.loadLines("none.prop", "resources"));
        try {
            ApplicationContext.loadProperties("resources", "none.prop");
            fail();
        } catch (NoPropertiesFoundException e) {
        }
    }

    @Test
    public void aLockedFirstStartLeavesNoSettingsFile() throws Exception {
        File home = tmp.newFolder("home");
        System.setProperty("user.home", home.getPath());
        ApplicationContext.setLockedResources(true);
        final boolean[] done = new boolean[1];
        // started on the event thread, as its dialogs are then answered safely
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ApplicationContext.loadApplicationResources();
                done[0] = true;
            }
        });
        // The first option pane is answered with plain OK. The file chooser that follows is then
        // given a new folder.
        Gui.answer(null);
        Gui.choose(tmp.newFolder("space"));
        // done is set on the event thread only after loadApplicationResources returns. Waiting on
        // it makes sure the start has finished before the file is checked.
        Gui.waitUntil(new Gui.Check() {
            public boolean ok() {
                return done[0];
            }
        });
        // With resources locked, the first start must not write its settings file under the new
        // home.
        assertFalse(new File(home, ".cre8Studio/.ApplicationResources.prop").exists());
    }

    @Test
    public void anAppletWritesToItsCodeBaseOnItsPort() throws Exception {
        // Port 0 lets the system pick a free port on loopback. The code base URL below is built
        // from that address and port, and no connection is ever accepted on the socket.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final URL base = new URL("http", server.getInetAddress().getHostAddress(), server.getLocalPort(), "/");
        ApplicationContext.aapplet = new JApplet() {
            public URL getCodeBase() {
                return base;
            }
        };
        // URLoad is set for this call only, and the finally block clears it and closes the socket.
        ApplicationContext.URLoad = true;
        try {
            OutputStream os = ApplicationContext.getOutputStream("out.prop");
            assertNotNull(os);
            os.close();
        } finally {
            ApplicationContext.URLoad = false;
            server.close();
        }
    }
}
