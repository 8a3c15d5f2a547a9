package support;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import frameSketch.bookmarks.Bookmark;
import frameSketch.bookmarks.Frame;

import util.Serialize;

import views.View;

/**
 * What the tests need to drive the Swing programs: finding components, clicking,
 * answering modal dialogs from the test thread, and writing views.
 */
public final class Gui {

    /** A condition to wait for. */
    public interface Check {
        /**
         * An exception thrown here counts as not yet holding.
         */
        boolean ok() throws Exception;
    }

    /** Runs r on the event thread and waits for it. */
    public static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Clicks the button on the event thread without waiting: its action may show a modal dialog. */
    public static void click(final AbstractButton b) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    /** The first component below root of the type whose text or title is text (any when null). */
    public static Component find(Container root, Class type, String text) {
        for (int i = 0; i < root.getComponentCount(); i++) {
            Component c = root.getComponent(i);
            if (type.isInstance(c) && (text == null || text.equals(textOf(c))))
                return c;
            if (c instanceof Container) {
                Component found = find((Container) c, type, text);
                if (found != null)
                    return found;
            }
        }
        // A menu keeps its items in its popup menu, not among its children, so the search goes on
        // there.
        if (root instanceof javax.swing.JMenu)
            return find(((javax.swing.JMenu) root).getPopupMenu(), type, text);
        return null;
    }

    /** Waits for a showing window that is or holds such a component, and returns the component. */
    public static Component waitFor(final Class type, final String text) throws Exception {
        // An array, so that the anonymous check can hand back what it found.
        final Component[] found = new Component[1];
        waitUntil(new Check() {
            public boolean ok() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length && found[0] == null; i++) {
                    // Windows that were hidden or disposed stay in getWindows(), so only showing
                    // ones count.
                    if (!windows[i].isShowing())
                        continue;
                    // The window itself may match, such as a frame with the wanted title.
                    if (type.isInstance(windows[i]) && (text == null || text.equals(textOf(windows[i]))))
                        found[0] = windows[i];
                    else
                        found[0] = find(windows[i], type, text);
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Waits, up to 20 seconds, until the check holds on the event thread. */
    public static void waitUntil(final Check check) throws Exception {
        final boolean[] ok = new boolean[1];
        // 400 tries with 50 ms pauses give the 20 seconds.
        for (int i = 0; i < 400 && !ok[0]; i++) {
            // The check runs on the event thread, so it sees Swing state the same way the program
            // does.
            onEdt(new Runnable() {
                public void run() {
                    try {
                        ok[0] = check.ok();
                    } catch (Exception e) {
                        ok[0] = false;
                    }
                }
            });
            if (!ok[0])
                Thread.sleep(50);
        }
        if (!ok[0])
            throw new AssertionError("timed out waiting");
    }

    /** Answers the modal option pane that shows next, with the input or plain OK; returns its message. */
    public static String answer(final Object input) throws Exception {
        // A pane still showing from an earlier answer would be found again, which is why answer
        // waits for it to close.
        final JOptionPane pane = (JOptionPane) waitFor(JOptionPane.class, null);
        String message = String.valueOf(pane.getMessage());
        onEdt(new Runnable() {
            public void run() {
                if (input != null)
                    pane.setInputValue(input);
                // Setting the value closes the dialog that showXxxDialog built, and that call
                // returns OK.
                pane.setValue(new Integer(JOptionPane.OK_OPTION));
            }
        });
        waitUntil(new Check() {
            public boolean ok() {
                return !pane.isShowing();
            }
        });
        return message;
    }

    /** Answers the modal file chooser that shows next with the given file. */
    public static void choose(final File file) throws Exception {
        // No wait follows, so the next step must itself wait for whatever the choice leads to.
        final JFileChooser chooser = (JFileChooser) waitFor(JFileChooser.class, null);
        onEdt(new Runnable() {
            public void run() {
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            }
        });
    }

    /** Stores a view holding a text area with the given text. */
    public static void writeView(File file, String text) {
        View v = new View();
        v.add(new JTextArea(text));
        Serialize.save(file, v);
    }

    /**
     * Writes an older format bookmark of 300 x 200 with a frame for each view,
     * the i-th at (150 i, 10), 140 x 100, titled "F" + i.
     */
    public static void writeBookmark(File xml, String[] views) throws Exception {
        Bookmark bm = new Bookmark("b", 300, 200);
        for (int i = 0; i < views.length; i++)
            bm.frame().add(new Frame(150 * i, 10, 140, 100, "F" + i, views[i]));
        OutputStream os = new FileOutputStream(xml);
        bm.marshal(os);
        os.close();
    }

    /** The path of the file relative to maps/, where the default DB root lies. */
    public static String underMaps(File file) {
        // Files outside maps/ get leading ".." parts, such as ../../tmp/x/A.view.
        return new File("maps").getAbsoluteFile().toPath().relativize(file.getAbsoluteFile().toPath()).toString();
    }

    /**
     * Makes home a user's home whose CreateStudio settings are the shipped ones
     * with the overrides, so that no first-start question is asked, and uses it.
     */
    public static void useHome(File home, Properties overrides) throws Exception {
        Properties p = new Properties();
        // The path is relative, so the tests must run from the project root.
        FileInputStream in = new FileInputStream("maps/resources/ApplicationResources.prop");
        p.load(in);
        in.close();
        p.putAll(overrides);
        File dir = new File(home, ".cre8Studio");
        dir.mkdirs();
        OutputStream os = new FileOutputStream(new File(dir, ".ApplicationResources.prop"));
        p.store(os, null);
        os.close();
        // user.home is changed for the whole JVM, including the tests that run after this one.
        System.setProperty("user.home", home.getPath());
    }

    /** The text of the first text area below root, or null. */
    public static String textIn(Container root) {
        JTextArea area = (JTextArea) find(root, JTextArea.class, null);
        return area == null ? null : area.getText();
    }

    private static String textOf(Component c) {
        if (c instanceof AbstractButton)
            return ((AbstractButton) c).getText();
        if (c instanceof JLabel)
            return ((JLabel) c).getText();
        if (c instanceof JInternalFrame)
            return ((JInternalFrame) c).getTitle();
        if (c instanceof java.awt.Dialog)
            return ((java.awt.Dialog) c).getTitle();
        if (c instanceof java.awt.Frame)
            return ((java.awt.Frame) c).getTitle();
        // Other components are matched by the name set on them.
        return c.getName();
    }
}
