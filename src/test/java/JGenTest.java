/*
 * Starts the whole workbench once through JGen.main, using a temporary project space, resources
 * copied from maps/resources and a fresh home folder. The tests then drive it through menus,
 * toolbar and dialogs as a user would. They run in name order and build on each other: c_ makes
 * alpha, e_ saves gamma with two frames, g_ brings V1 to the front, and z_ publishes gamma and
 * expects V1's "back" first in both viewers. The static fields hold what startup found. A wrapping
 * RepaintManager records toolbar repaints made off the event thread, and a_ checks that none
 * happened.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Properties;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

import action.ApplicationObjects;
import action.ExpandWorkBenchAction;
import action.NewProjectAction;
import frameSketch.BookmarkView;
import navichooser.NavGeneratorDialog;
import support.Gui;
import util.ApplicationContext;
import viewchooser.CreateViewChooser;
import views.View;
import views.ViewBrowser;
import views.ViewEditor;
import workbench.CreateStudioDesktop;
import workbench.ProjectDataManager;
import workbench.pdm.ProjectResources;
import workbench.widgets.ProjectSpaceTextField;

/**
 * The workbench's jobs, run in one workbench started by JGen.main, in order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JGenTest {

    /**
     * A class rule, so the one folder lives across every test of the single workbench and is
     * removed after the last.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    static File space;
    static File resources;
    static JFrame frame;
    static ProjectDataManager pdm;
    static ViewEditor ve;
    static ProjectSpaceTextField field;
    /** The toolbar's components that were repainted off the event thread while showing. */
    static Vector offEdt = new Vector();

    @BeforeClass
    public static void startWorkbench() throws Exception {
        // space becomes the "projects" setting and the tree's root; resources is where the
        // Settings editors write, so i_ reads links.prop from here.
        space = tmp.newFolder("space");
        resources = tmp.newFolder("resources");
        // Only plain files are copied, so the shipped files stay unchanged when i_ saves
        // links.prop. The path is relative to the working directory.
        File[] shipped = new File("maps/resources").listFiles();
        for (int i = 0; i < shipped.length; i++) {
            if (shipped[i].isFile())
                Files.copy(shipped[i].toPath(), new File(resources, shipped[i].getName()).toPath());
        }
        Properties settings = new Properties();
        settings.setProperty("projects", space.getPath());
        // The resources path is given with a trailing slash, exactly as set here.
        settings.setProperty("resources", resources.getPath() + "/");
        Gui.useHome(tmp.newFolder("home"), settings);
        // Each dirty region is still passed to super, so painting is unchanged. A component is
        // recorded only if it is showing, sits inside a JToolBar, and is reported off the event
        // thread.
        RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                if (!SwingUtilities.isEventDispatchThread() && c.isShowing()
                    && SwingUtilities.getAncestorOfClass(JToolBar.class, c) != null)
                    offEdt.addElement(c);
                super.addDirtyRegion(c, x, y, w, h);
            }
        });

        JGen.main(new String[0]);

        frame = ApplicationContext.getTopComponent();
        // The field's parent is the toolbar that toolButton searches.
        field = (ProjectSpaceTextField) Gui.waitFor(ProjectSpaceTextField.class, null);
        // The toolbar's ExpandWorkBenchAction button is waited for before the shared objects are
        // read.
        Gui.waitUntil(new Gui.Check() {
            public boolean ok() {
                return toolButton(ExpandWorkBenchAction.class) != null;
            }
        });
        pdm = ProjectResources.getProjectDataManager();
        ve = (ViewEditor) ApplicationObjects.get("ViewEditor");
    }

    /**
     * Looks only at the toolbar's direct children and matches on the class of the button's Action.
     * Null means no such button, which the startup wait treats as "not yet".
     */
    static JButton toolButton(Class action) {
        Container bar = field.getParent();
        for (int i = 0; i < bar.getComponentCount(); i++) {
            Component c = bar.getComponent(i);
            if (c instanceof JButton && action.isInstance(((JButton) c).getAction()))
                return (JButton) c;
        }
        return null;
    }

    /**
     * Matches by text anywhere under the menu bar.
     */
    static JMenuItem item(String text) {
        return (JMenuItem) Gui.find(frame.getJMenuBar(), JMenuItem.class, text);
    }

    /**
     * Titles come in getAllFrames order; d_ and g_ read index 0 as the front frame.
     */
    static String[] frameTitles() {
        JInternalFrame[] frames = ve.getWorkspace().getAllFrames();
        String[] titles = new String[frames.length];
        for (int i = 0; i < frames.length; i++)
            titles[i] = frames[i].getTitle();
        return titles;
    }

    /** Picks the project folder of that name in the tree, as a user does. */
    static File pick(final String name) throws Exception {
        final File dir = new File(space, name);
        dir.mkdir();
        Gui.onEdt(new Runnable() {
            public void run() {
                pdm.getPanel().refresh();
                JTree tree = pdm.getPanel().getPDMTree();
                TreeNode root = (TreeNode) tree.getModel().getRoot();
                for (int i = 0; i < root.getChildCount(); i++) {
                    if (name.equals(root.getChildAt(i).toString()))
                        tree.setSelectionPath(new TreePath(new Object[] { root, root.getChildAt(i) }));
                }
            }
        });
        assertEquals(dir, pdm.getProject());
        return dir;
    }

    /** New Project's dialog with the name typed and Create clicked. */
    static void newProject(AbstractButton opener, final String name) throws Exception {
        Gui.click(opener);
        final JDialog dialog = (JDialog) Gui.waitFor(JDialog.class, "New Project");
        Gui.onEdt(new Runnable() {
            public void run() {
                ((JTextField) Gui.find(dialog, JTextField.class, null)).setText(name);
            }
        });
        Gui.click((AbstractButton) Gui.find(dialog, JButton.class, "Create"));
    }

    @Test
    public void a_startShowsTheMenusTheProjectSpaceAndTheToolbar() throws Exception {
        // Checked by index, and g_ relies on "Frames" being menu 3.
        String[] menus = { "Projects", "Create It", "Settings", "Frames" };
        for (int i = 0; i < menus.length; i++)
            assertEquals(menus[i], frame.getJMenuBar().getMenu(i).getText());
        assertEquals(space.getPath(), pdm.getPanel().getPDMTree().getModel().getRoot().toString());
        assertTrue(toolButton(NewProjectAction.class) != null);
        assertEquals("", field.getText());
        // With no project open, Remove Project starts disabled.
        assertFalse(item("Remove Project").isEnabled());
        // the toolbar is filled on the event thread
        assertEquals(0, offEdt.size());
    }

    @Test
    public void b_saveWithNoProjectOpenSaysSo() throws Exception {
        // No test before this one opens a project, so the save must be refused.
        Gui.click(item("Save Project"));
        assertEquals("There is no open project to save.", Gui.answer(null));
    }

    @Test
    public void c_newProjectRefusesAnEmptyOrTakenNameElseMakesAndOpensIt() throws Exception {
        // A name of only a space counts as empty. The dialog stays open after the refusal, so it
        // is disposed by hand.
        newProject(toolButton(NewProjectAction.class), " ");
        assertEquals("Please give the project a name.", Gui.answer(null));
        ((JDialog) Gui.waitFor(JDialog.class, "New Project")).dispose();

        // Creating alpha also opens it, so the field, the tree's first child and both project
        // items follow.
        newProject(item("New Project"), "alpha");
        Gui.waitUntil(new Gui.Check() {
            public boolean ok() {
                return "alpha".equals(field.getText());
            }
        });
        assertTrue(new File(space, "alpha").isDirectory());
        assertEquals("alpha", ((TreeNode) pdm.getPanel().getPDMTree().getModel().getRoot()).getChildAt(0).toString());
        assertTrue(item("Remove Project").isEnabled());
        assertTrue(item("Publish Project").isEnabled());

        newProject(item("New Project"), "alpha");
        assertEquals("The project alpha already exists.", Gui.answer(null));
    }

    @Test
    public void d_createItPutsThePickedKindIntoTheWorkspaceUnderAFreeTitle() throws Exception {
        // Opening a fresh folder clears the workspace, hence zero frames.
        pick("beta");
        assertEquals(0, ve.getWorkspace().getAllFrames().length);
        for (int i = 0; i < 2; i++) {
            Gui.click(item("Components"));
            Gui.answer("Text");
        }
        Gui.waitUntil(new Gui.Check() {
            public boolean ok() {
                return frameTitles().length == 2;
            }
        });
        // The second Text view gets the free title "Text 2" and sits in front, at index 0.
        assertEquals("Text 2", frameTitles()[0]);
        assertEquals("Text", frameTitles()[1]);
        assertTrue(Gui.find(ve.getWorkspace().getAllFrames()[0], JTextArea.class, null) != null);

        // a list that is missing is said in a message
        final CreateViewChooser none = new CreateViewChooser(frame, (CreateStudioDesktop) ve.getParent(), "viewdb", "none.prop");
        // The chooser is an ActionListener, so a plain button is enough to fire it with a list
        // file that has no entry.
        JButton b = new JButton();
        b.addActionListener(none);
        Gui.click(b);
        assertTrue(Gui.answer(null).startsWith("No views are listed in none.prop"));
    }

    @Test
    public void e_aSavedProjectOpensAgainWithTheSameFrames() throws Exception {
        File gamma = pick("gamma");
        final String[] texts = { "front", "back" };
        Gui.onEdt(new Runnable() {
            public void run() {
                // Views are added from i = 1 down to 0, so V0 ends in front. V0 gets bounds (30,
                // 40, 120, 90) and V1 gets (130, 50, 121, 91).
                for (int i = texts.length - 1; i >= 0; i--) {
                    View v = new View();
                    v.add(new JTextArea(texts[i]));
                    ve.addView("V" + i, v).setBounds(30 + 100 * i, 40 + 10 * i, 120 + i, 90 + i);
                }
            }
        });
        Gui.click(item("Save Project"));
        Gui.waitUntil(new Gui.Check() {
            public boolean ok() {
                // The save's own output is waited for before its files are checked.
                return new File(gamma(), "create.xml").exists();
            }
        });
        assertTrue(new File(gamma, "V0.view").exists());
        JList saved = (JList) Gui.find(ve, JList.class, null);
        assertEquals("V0.view", saved.getModel().getElementAt(0));

        // Opening delta empties the workspace, so what follows must come from gamma's files.
        pick("delta");
        assertEquals(0, frameTitles().length);

        Gui.click(item("Open Project"));
        Gui.choose(gamma);
        Gui.waitUntil(new Gui.Check() {
            public boolean ok() {
                return frameTitles().length == 2;
            }
        });
        JInternalFrame[] frames = ve.getWorkspace().getAllFrames();
        for (int i = 0; i < frames.length; i++) {
            assertEquals("V" + i, frames[i].getTitle());
            // Bounds match exactly because saveProject adds 10 and 20 to x and y and openProject
            // takes them off again. The order matches because openProject adds the back frame
            // first.
            assertEquals(new Rectangle(30 + 100 * i, 40 + 10 * i, 120 + i, 90 + i), frames[i].getBounds());
            assertEquals(texts[i], Gui.textIn(frames[i]));
        }
        assertEquals("gamma", field.getText());

        // a double click on a saved view puts it into the workspace again
        Gui.onEdt(new Runnable() {
            public void run() {
                JList saved = (JList) Gui.find(ve, JList.class, null);
                // Index 1 is V1.view. The event is a click with count 2 at (5, 5).
                saved.setSelectedIndex(1);
                saved.dispatchEvent(new MouseEvent(saved, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
            }
        });
        JInternalFrame again = ve.getWorkspace().getAllFrames()[0];
        // "V1" is taken, so the copy gets "V1 2" and comes up in front.
        assertEquals("V1 2", again.getTitle());
        assertEquals("back", Gui.textIn(again));
        // Disposing the copy leaves V0 and V1 for g_ and z_.
        again.dispose();
    }

    /**
     * The folder e_ saved, rebuilt for the later tests.
     */
    static File gamma() {
        return new File(space, "gamma");
    }

    @Test
    public void f_expandWorkSpaceMovesTheDividerToTheEdgeAndBack() throws Exception {
        final JSplitPane sp = ve.getSplitPane();
        // The divider starts short of its maximum, so the first click has somewhere to go.
        assertTrue(sp.getDividerLocation() < sp.getMaximumDividerLocation());
        Gui.click(toolButton(ExpandWorkBenchAction.class));
        Gui.waitUntil(new Gui.Check() {
            public boolean ok() {
                return sp.getDividerLocation() >= sp.getMaximumDividerLocation();
            }
        });
        Gui.click(toolButton(ExpandWorkBenchAction.class));
        Gui.waitUntil(new Gui.Check() {
            public boolean ok() {
                // Back at 43% of the room left by the divider: a 1000-wide pane with a 10-wide
                // divider gives (int) 425.7 = 425.
                return sp.getDividerLocation() == (int) ((sp.getWidth() - sp.getDividerSize()) * 0.43);
            }
        });
    }

    @Test
    public void g_framesMenuListsTheFramesAndBringsThePickedOneToTheFront() throws Exception {
        final JMenu menu = frame.getJMenuBar().getMenu(3);
        Gui.onEdt(new Runnable() {
            public void run() {
                // Selecting the menu runs its menuSelected, which rebuilds the items from the
                // workspace's frames.
                menu.setSelected(true);
            }
        });
        // Two items, since e_ disposed the "V1 2" copy. Item 1 is V1, the back frame.
        assertEquals(2, menu.getItemCount());
        Gui.click(menu.getItem(1));
        Gui.waitUntil(new Gui.Check() {
            public boolean ok() {
                return "V1".equals(ve.getWorkspace().getSelectedFrame().getTitle());
            }
        });
        // V1 is now in front; z_ expects it first in both published forms.
        assertEquals("V1", frameTitles()[0]);
    }

    @Test
    public void h_navigationViewerStepsThroughTheSavedViews() throws Exception {
        final NavGeneratorDialog nav = new NavGeneratorDialog(frame, (CreateStudioDesktop) ve.getParent());
        JButton b = new JButton();
        b.addActionListener(nav);
        Gui.click(b);
        final ViewBrowser vb = (ViewBrowser) Gui.waitFor(ViewBrowser.class, null);
        // The viewer starts at the first saved view, V0.view, whose text is "front".
        assertEquals("V0.view", ((TitledBorder) vb.getBorder()).getTitle());
        assertEquals("front", Gui.textIn(vb));
        Gui.click((AbstractButton) Gui.waitFor(JButton.class, "Next"));
        Gui.waitUntil(new Gui.Check() {
            public boolean ok() {
                return "back".equals(Gui.textIn(vb));
            }
        });
        Gui.click((AbstractButton) Gui.waitFor(JButton.class, "Previous"));
        Gui.waitUntil(new Gui.Check() {
            public boolean ok() {
                return "front".equals(Gui.textIn(vb));
            }
        });
        ((JDialog) Gui.waitFor(JDialog.class, "Navigation Viewer : gamma")).dispose();
    }

    @Test
    public void i_settingsSwitchTheLookAndFeelEditTheirFilesAndTheLiveLayout() throws Exception {
        Gui.click(item("Motif"));
        Gui.waitUntil(new Gui.Check() {
            public boolean ok() {
                return "Motif".equals(UIManager.getLookAndFeel().getID());
            }
        });
        // The "Java" item switches back to the look and feel whose ID is Metal.
        Gui.click(item("Java"));
        Gui.waitUntil(new Gui.Check() {
            public boolean ok() {
                return "Metal".equals(UIManager.getLookAndFeel().getID());
            }
        });

        Gui.click(item("View Pointers"));
        final JDialog editor = (JDialog) Gui.waitFor(JDialog.class, "links.prop");
        final JTextArea text = (JTextArea) Gui.find(editor, JTextArea.class, null);
        // The editor opens the copied links.prop, which starts with its heading comment.
        assertTrue(text.getText().startsWith("# View pointers"));
        Gui.onEdt(new Runnable() {
            public void run() {
                text.setText("home=V0.view\n");
            }
        });
        Gui.click((AbstractButton) Gui.find(editor, JButton.class, "Save"));
        Gui.waitUntil(new Gui.Check() {
            public boolean ok() throws Exception {
                BufferedReader r = new BufferedReader(new FileReader(new File(resources, "links.prop")));
                String line = r.readLine();
                r.close();
                // Passes only once the new first line is on disk and the editor has closed.
                return "home=V0.view".equals(line) && !editor.isShowing();
            }
        });

        final JSplitPane sp = ve.getSplitPane();
        // The setting is compared with its starting value, so the test holds whichever state it
        // starts in.
        final boolean live = sp.isContinuousLayout();
        Gui.click(item("Animate WorkBench Tools"));
        Gui.waitUntil(new Gui.Check() {
            public boolean ok() {
                return sp.isContinuousLayout() != live;
            }
        });
    }

    @Test
    public void z_publishedProjectIsShownByTheViewers() throws Exception {
        // A file of this name in the working directory is moved aside and put back in the finally
        // block, so the test does not lose it.
        File init = new File(".init8Cre8");
        File saved = new File(tmp.getRoot(), "init.saved");
        if (init.exists())
            assertTrue(init.renameTo(saved));
        try {
            Gui.click(item("To Application"));
            Gui.click((AbstractButton) Gui.waitFor(JButton.class, "Publish"));
            assertEquals("Published " + init.getAbsolutePath(), Gui.answer(null));
            BufferedReader r = new BufferedReader(new FileReader(init));
            String xml = r.readLine();
            r.close();
            // The To Application publish writes the absolute path of gamma's create.xml as the
            // file's first line.
            assertEquals(new File(gamma(), "create.xml").getAbsolutePath(), xml);

            educate.CreateViewer.main(new String[0]);
            // The viewer's frame is found by that path.
            JFrame viewer = (JFrame) Gui.waitFor(JFrame.class, xml);
            Container top = (Container) viewer.getContentPane().getComponent(0);
            // V1, brought to the front by the Frames menu, is shown in front
            assertEquals("back", Gui.textIn((Container) top.getComponent(0)));
            assertEquals("front", Gui.textIn((Container) top.getComponent(1)));
        } finally {
            // A failed rename returns false quietly when nothing was moved aside.
            init.delete();
            saved.renameTo(init);
        }
        // the viewer run in this JVM reset the shared settings and DB root: open the project again
        Gui.onEdt(new Runnable() {
            public void run() {
                pdm.openProject(gamma());
            }
        });

        // This item opens the applet publish dialog, which writes create.bookmark and create.html
        // into gamma.
        Gui.click(item("To Applet"));
        Gui.click((AbstractButton) Gui.waitFor(JButton.class, "Publish"));
        File html = new File(gamma(), "create.html");
        assertEquals("Published " + html, Gui.answer(null));
        assertTrue(new File(gamma(), "create.bookmark").exists());

        AppletViewer.main(new String[] { html.getPath() });
        Container bv = (Container) Gui.waitFor(BookmarkView.class, null);
        // The bookmark lists frames in getAllFrames order, so V1, brought forward in g_, comes
        // first.
        assertEquals("back", Gui.textIn((Container) bv.getComponent(0)));
        assertEquals("front", Gui.textIn((Container) bv.getComponent(1)));
    }
}
