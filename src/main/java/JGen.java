/*
 * Starts the desktop workbench. A static block prepares the application context and the shared
 * top-level frame, then main creates a JGen and calls buildAndDisplayWorkBench, which assembles
 * the project data manager panel, the menu bar and the central panel, then sizes and shows the
 * frame. The toolbar is filled only after the frame is visible, from a background thread. Menus
 * come from buildAppMenuBar, which uses the recursive buildMenus to turn a resource tree into
 * nested menus, or falls back to fixed menus when that resource is missing. The desktop field is
 * shared by menu actions, publish dialogs and the toolbar, and tree_model must be set before
 * buildToolBar runs because the toolbar thread publishes it.
 */
import action.ApplicationObjects;
import action.Cre8Action;
import action.NewProjectAction;
import action.ToggleWorkbenchtoolsAnimationAction;

import imap.LinkFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import navichooser.NavGeneratorDialog;

import pdm.gui.ProjectDataManagerPanel;
import pdm.gui.ProjectEditorActionObject;
import pdm.usr.PDMApplicationContext;

import util.ApplicationContext;
import util.Log;
import util.Sys;
import util.WindowManager;

import viewchooser.CreateViewChooser;

import views.ViewEditor;

import widgets.JTopMenuBar;
import widgets.JTreeFromFilePanel;
import widgets.PropFileActionListener;

import workbench.ApplicationStateManagerListener;
import workbench.CreateStudioDesktop;
import workbench.JProjectPublishApplicationDialog;
import workbench.JProjectPublishDialog;
import workbench.ProjectDataManager;
import workbench.TopAppPanel;
import workbench.pdm.ProjectManagerActionListener;
import workbench.pdm.ProjectResources;
import workbench.widgets.ProjectSpaceTextField;

public class JGen
{
    /**
     * Static, so the static block, setLF and every listener work on the same single window;
     * buildMenus reaches it again through ApplicationContext.getTopComponent.
     */
    private static JFrame frame;
        
    /**
     * Runs once when the class is loaded, before main. Resources are loaded before the frame
     * exists, and the frame is registered as the top component so later code can look it up
     * instead of receiving it as an argument.
     */
    static
    {
        new ApplicationContext();
        ApplicationContext.loadApplicationResources();
        frame =
            new JFrame ("CreateStudio v0.1_dm-:cstudio:Thu Jan  9 01:00:48  2003[w/conditions]");
        ApplicationContext.setTopComponent(frame);
    }
                
    /**
     *  Constructor for the JGen object
     */
    public JGen()
    {
    }

    //main control of the desktop panel.  We let the TopAppPanel control the multiple
    //panels and we keep track of a central desktop.
    CreateStudioDesktop desktop = new CreateStudioDesktop();
    /**
     * Stays null until buildAndDisplayWorkBench reads the project tree's model; the toolbar thread
     * then stores it under "TreeModel", so buildToolBar must not start earlier.
     */
    TreeModel tree_model = null;

    /**
     *  The main program for the JGen class
     *
     *@param  args  The command line arguments
     */
    public static void main(String[] args)
    {
        // This is a plain string comparison, character by character: "1.3.1" sorts below "1.4.0"
        // and prints the warning, while "1.4.2" does not. The program continues either way.
        if (System.getProperty("java.version").compareTo("1.4.0") < 0)
        {
            System.out.println
                ("!!!WARNING: Swing must be run with a 1.4.0 or higher version VM!!!");
            System.out.println
                ("!!!WARNING: Swing must be run with a 1.4.0 or higher version VM!!!");
            System.out.println
                ("!!!WARNING: Swing must be run with a 1.4.0 or higher version VM!!!");
        }

        // create a link factory to handle parsing of p file links. 
        new LinkFactory();

        // Instance construction also creates the desktop, which every menu and toolbar action
        // built later shares.
        JGen jg = new JGen();
        jg.buildAndDisplayWorkBench();

    }




    /**
     * Builds the Projects, Create It and Settings menus. The projectPanel is passed only to the
     * listener for Save and Open Project. Listeners attached here capture the instance's desktop,
     * so they all act on the one desktop created with this object.
     */
    private JMenuBar buildAppMenuBar(JFrame frame, 
        ProjectDataManagerPanel projectPanel)
    {
        JMenuBar menuBar = new JTopMenuBar();
        JMenu application_menu = new JMenu("Create It");
        JMenu project_menu = new JMenu("Projects");
        JMenu lookandfeel_menu = new JMenu("Look&Feel");

        JMenuItem mac_feel = new JMenuItem("Mac");
        JMenuItem motif_feel = new JMenuItem("Motif");
        JMenuItem windows_feel = new JMenuItem("Windows");
        JMenuItem metal_feel = new JMenuItem("Java");

        // Each look-and-feel item only passes a class name to setLF. If that class is not
        // available on the running VM, setLF swallows the exception and the choice has no visible
        // effect.
        mac_feel.addActionListener
            (new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    JGen.this.setLF("javax.swing.plaf.mac.MacLookAndFeel");
                }
            });

        motif_feel.addActionListener
            (new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    JGen.this.setLF("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
                }
            });

        windows_feel.addActionListener
            (new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    JGen.this.setLF
                        ("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
                }
            });

        metal_feel.addActionListener
            (new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    JGen.this.setLF("javax.swing.plaf.metal.MetalLookAndFeel");
                }
            });

        lookandfeel_menu.add(mac_feel);
        lookandfeel_menu.add(motif_feel);
        lookandfeel_menu.add(windows_feel);
        lookandfeel_menu.add(metal_feel);

        // These two items get listeners further down in all cases, but they are placed in a menu
        // only in the fallback branch, when the views tree resource is missing.
        JMenuItem viewer = new JMenuItem("Viewer");

        JMenuItem navigation_viewer = new JMenuItem("Navigation Viewer");

        JMenuItem characterViewer = new JMenuItem("Character");

        JMenuItem simulationViewer = new JMenuItem("Simulation");

        InputStream is = ApplicationContext.getInputStream
            ("resources", "CreateItViews.tree");

        // When the tree resource exists, the Create It menu is generated from it; otherwise a
        // fixed set of submenus is built instead.
        if (is != null)
        {
            try
            {
                // Items are added only after buildMenus has returned them. If reading or parsing
                // throws, the stack trace is printed and the Create It menu gets no entries from
                // the file.
                DefaultMutableTreeNode tree = JTreeFromFilePanel.getTreeFromFile(is);
                Vector v1 = buildMenus(application_menu, tree);

                for (int i = 0; i < v1.size(); i++)
                {
                    application_menu.add(((JMenuItem) v1.elementAt(i)));
                }

            } catch (Exception ex1)
            {
                ex1.printStackTrace();
            }

        } else
        {

            // Fallback menus, each item opening a CreateViewChooser on the "viewdb" database with
            // its own property file.
            JMenu carn_menu = new JMenu("Carnegie Mellon U.");

            carn_menu.add(viewer);
            carn_menu.add(navigation_viewer);

            JMenu ssec_menu = new JMenu("The SSEC Visualization Project");

            JMenuItem vis_item = new JMenuItem("VisAD");

            ssec_menu.add(vis_item);

            vis_item.addActionListener
                (new CreateViewChooser(frame, desktop, "viewdb", "visad.prop"));

            //open source visualization, all mix. 
            JMenu open_source_menu = new JMenu("OpenSource");

            JMenuItem molecular_item = new JMenuItem("Molecular Viewer");

            open_source_menu.add(molecular_item);

            molecular_item.addActionListener
                (new CreateViewChooser(frame, desktop, "viewdb", "opensrc.prop"));

            application_menu.add(carn_menu);
            application_menu.addSeparator();
            application_menu.add(ssec_menu);
            application_menu.addSeparator();
            application_menu.add(open_source_menu);
        }

        JMenuItem save_project = new JMenuItem("Save Project");
        JMenuItem open_project = new JMenuItem("Open Project");
        JMenuItem new_project = new JMenuItem("New Project");
        JMenuItem remove_project = new JMenuItem("Remove Project");

        // Remove, Rename and Load into Viewer start disabled. They are grouped with Publish
        // Project further down and handed to the project data manager listener.
        remove_project.setEnabled(false);

        JMenuItem rename_project = new JMenuItem("Rename Project");

        rename_project.setEnabled(false);

        JMenu publish_project = new JMenu("Publish Project");

        JMenuItem toApplet = new JMenuItem("To Applet");
        JMenuItem toApplication = new JMenuItem("To Application");

        publish_project.add(toApplication);
        publish_project.add(toApplet);

        JMenuItem loadViewer = new JMenuItem("Load into Viewer Tab");

        loadViewer.setEnabled(false);

        JMenuItem exit = new JMenuItem("Exit");

        project_menu.add(open_project);
        project_menu.add(save_project);
        project_menu.add(new_project);
        project_menu.add(publish_project);

        project_menu.addSeparator();

        project_menu.add(remove_project);
        project_menu.add(rename_project);
        project_menu.add(loadViewer);
        project_menu.addSeparator();
        project_menu.add(exit);

        new_project.addActionListener(new NewProjectAction());

        // Both publish dialogs operate on whichever view editor the desktop holds when the item is
        // clicked, not when the menu is built. They are centered at fixed sizes of 420 by 400 and
        // 450 by 400.
        toApplet.addActionListener
            (new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {

                    ViewEditor ve = desktop.getViewEditor();

                    JProjectPublishDialog jp = new JProjectPublishDialog(ve);

                    WindowManager.center(jp, new Dimension(420, 400));

                    jp.setVisible(true);
                }
            });

        toApplication.addActionListener
            (new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {

                    ViewEditor ve = desktop.getViewEditor();

                    JProjectPublishApplicationDialog jp =
                        new JProjectPublishApplicationDialog
                            (ve);

                    WindowManager.center(jp, new Dimension(450, 400));

                    jp.setVisible(true);
                }
            });

        exit.addActionListener
            (new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    // Exits with status 1, the same path the window-closing handler uses.
                    Sys.exit(1);
                }
            });

        //vector to add listeners to items for enabling
        // and disabling the menu items
        Vector disableItems = new Vector();

        // These four items are handed to a ProjectEditorActionObject registered on the project
        // data manager, the listener the comment above names for enabling and disabling them. That
        // manager must already be set, so buildAndDisplayWorkBench stores it before building the
        // menu bar.
        disableItems.addElement(remove_project);
        disableItems.addElement(rename_project);
        disableItems.addElement(loadViewer);
        disableItems.addElement(publish_project);

        ProjectResources.getProjectDataManager().addPDMListener
            (new ProjectEditorActionObject
                (disableItems));

        // One listener instance serves both Save and Open Project, with the frame and project
        // panel it needs for its dialogs.
        ProjectManagerActionListener pmal =
            new ProjectManagerActionListener(frame, projectPanel);

        save_project.addActionListener(pmal);
        open_project.addActionListener(pmal);

        viewer.addActionListener
            (new CreateViewChooser(frame, desktop, "views", "Views.prop"));

        navigation_viewer.addActionListener(new NavGeneratorDialog(frame, desktop));

        JMenu settings_menu = new JMenu("Settings");

        settings_menu.add(lookandfeel_menu);
        settings_menu.addSeparator();

        JMenuItem parser_item = new JMenuItem("Link Parsers");
        JMenuItem pointer_item = new JMenuItem("View Pointers");
        JMenuItem apps_item = new JMenuItem("Applications Resources");

        JMenuItem create_view_item = new JMenuItem("Create Views");

        settings_menu.add(create_view_item);
        settings_menu.add(parser_item);
        settings_menu.add(pointer_item);
        settings_menu.add(apps_item);
        settings_menu.addSeparator();

        // An Action added to a menu becomes a menu item whose text and behaviour come from the
        // action itself.
        settings_menu.add(new ToggleWorkbenchtoolsAnimationAction());

        // Each settings item opens a PropFileActionListener on one resource file. The last one
        // edits the same CreateItViews.tree that drives the generated Create It menu.
        parser_item.addActionListener(new PropFileActionListener
            (desktop,
                "Views.prop"));
        pointer_item.addActionListener(new PropFileActionListener
            (desktop,
                "links.prop"));
        apps_item.addActionListener(
            new PropFileActionListener
                (desktop,
                "ApplicationResources.prop"));

        create_view_item.addActionListener(new PropFileActionListener
            (desktop,
                "CreateItViews.tree"));

        // The order of these adds fixes the left-to-right order on the bar: Projects, then Create
        // It, then Settings.
        menuBar.add(project_menu);

        menuBar.add(application_menu);
          
        menuBar.add(settings_menu);

        return menuBar;
    }

    /**
     * Walks one level of the tree and returns a new item for each child, recursing for children
     * that have their own children. The menu argument is only passed down; nothing is added to it
     * here, so callers add the returned items. For example, a leaf "Molecular = db2, mol.prop"
     * becomes an item labelled "Molecular" that opens CreateViewChooser(frame, desktop, "db2",
     * "mol.prop"). A leaf without "=" becomes an item with its full text and no listener.
     */
    private Vector buildMenus(JMenu menu, DefaultMutableTreeNode tree)
    {

        // This is the frame registered in the static block; choosers created below use it as their
        // parent.
        JFrame jframe = ApplicationContext.getTopComponent();

        Vector menuItems1 = new Vector();

        for (int k = 0; k < tree.getChildCount(); k++)
        {
            TreeNode ob1 = tree.getChildAt(k);

            // Children that are not DefaultMutableTreeNode are skipped and produce no item.
            if (ob1 instanceof DefaultMutableTreeNode)
            {

                DefaultMutableTreeNode tn = (DefaultMutableTreeNode) ob1;
                Object o1 = tn.getUserObject();
                int count = tn.getChildCount();

                // An inner node becomes a submenu labelled with its user object's text and filled
                // with the items returned for its own children, so any depth of nesting is kept.
                if (count > 0)
                {
                    JMenu m2 = new JMenu(o1.toString());

                    Vector v2 = buildMenus(m2, tn);

                    for (int f = 0; f < v2.size(); f++)
                    {
                        m2.add((JMenuItem) v2.elementAt(f));
                    }

                    menuItems1.addElement(m2);
                } else
                {
                    JMenuItem jmitem = new JMenuItem(o1.toString());

                    String o1S = o1.toString();

                    // Only the first "=" splits the text; any later "=" stays in the value part.
                    int firstEquals = o1S.indexOf("=");

                    if (firstEquals >= 0)
                    {
                        String key = o1S.substring(0, firstEquals);

                        //in here could be a viewdb and file name,
                        // separated by a comma.
                        String value = o1S.substring(firstEquals + 1);

                        String viewdb = "viewdb";
                        String fileName = "views.prop";

                        int firstComma = value.indexOf(",");

                        // The comma must come after at least one character. A value like "custom"
                        // or ",x" keeps both defaults, "viewdb" and "views.prop". The text after
                        // the first comma, trimmed, becomes the file name.
                        if (firstComma > 0)
                        {
                            viewdb = value.substring(0, firstComma);

                            if (viewdb != null)
                            {
                                viewdb = viewdb.trim();
                            }

                            fileName = value.substring((firstComma + 1));

                            if (fileName != null)
                            {
                                fileName = fileName.trim();
                            }
                        }

                        if (key != null)
                        {
                            key = key.trim();
                        }

                        // Replaces the item created above, so the label shows only the trimmed key
                        // and not the "=..." part.
                        jmitem = new JMenuItem(key);

                        jmitem.addActionListener
                            (new CreateViewChooser(jframe, desktop, viewdb, fileName));
                    }

                    menuItems1.addElement(jmitem);
                }
            }
        }

        return menuItems1;
    }

    /**
     * Installs the named look and feel, then restyles every component in the frame and packs it.
     * Packing resizes the frame to its preferred size, so the centered size set at startup is not
     * kept. Any failure is ignored and leaves the current look unchanged.
     */
    public void setLF(String LFName)
    {
        try
        {
            UIManager.setLookAndFeel(LFName);
            SwingUtilities.updateComponentTreeUI(frame);
            frame.pack();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * The order matters: the start project is chosen before the project panel is created, the
     * project data manager is registered before the menu bar adds its listener to it, and the
     * frame is shown before the toolbar is filled.
     */
    public void buildAndDisplayWorkBench()
    {

        // Set before any panels are built, so everything created below sees the flag already on.
        ApplicationContext.SHOW_EXCEPTIONS = true;

        TopAppPanel tap = new TopAppPanel();

        // Closing the window ends the program through Sys.exit(1), like the Exit menu item.
        frame.addWindowListener
            (new WindowAdapter()
            {
                public void windowClosing(WindowEvent we)
                {
                    Sys.exit(1);
                }
            });

        frame.setBackground(Color.blue);

        Container content = frame.getContentPane();

        content.setLayout(new BorderLayout());

        /* Check if a start project is set in the application properties. */
        String startProject = getStartProject();

        // When the "projects" property is absent, no current project database is set and the panel
        // is built without one.
        if (startProject != null)
        {

            PDMApplicationContext.setCurrentUserProjectDB(startProject);

        }
        // The panel's tree model is captured next, so it must be created before tree_model is read
        // and before the ProjectDataManager that wraps it.
        ProjectDataManagerPanel pdmPanel = new ProjectDataManagerPanel();

        /* Get a reference to the tree_model so that the toolbar can publish it later */
        tree_model = pdmPanel.getPDMTree().getModel();
        
        //add the project manager after creating the pdm panel
        ProjectDataManager pdm = new ProjectDataManager(pdmPanel, desktop);

        ProjectResources.setProjectDataManager(pdm);

        // The manager receives file selections from the panel it wraps, linking the two in both
        // directions.
        pdmPanel.addFileSelectionListener(pdm);

        JMenuBar menuBar = buildAppMenuBar(frame, pdmPanel);

        frame.setJMenuBar(menuBar);

        desktop.updateMenus("Frames");

        tap.build(pdmPanel, desktop);

        content.add(BorderLayout.CENTER, tap);

        content.doLayout();

        // pack computes preferred sizes. The centering call below then overrides the size with
        // fixed or screen-based dimensions.
        frame.pack();

        Dimension d1 = Toolkit.getDefaultToolkit().getScreenSize();

        int init_width = 850;
        int init_height = 550;

        // The default is 850 by 550. If the screen is smaller in either direction, both sides
        // become six sevenths of the screen, using integer division. For example, an 800 by 600
        // screen gives 4800/7 = 685 wide and 3600/7 = 514 high.
        if (d1.width < init_width || d1.height < init_height)
        {
            init_height = ((6 * d1.height) / 7);
            init_width = ((6 * d1.width) / 7);

        }

        WindowManager.center(frame, new Dimension(init_width, init_height));

        // The frame appears before any toolbar buttons exist; they are added afterwards by the
        // background thread.
        frame.setVisible(true);


        // Add the toolbar after the frame is shown.
        JToolBar jtb1 = new JToolBar();
        // "North" is the same constraint as BorderLayout.NORTH, placing the initially empty
        // toolbar above the central panel.
        content.add("North", jtb1);
        buildToolBar(jtb1);

    }

    /**
     * Returns the "projects" application property; a null result means no start project is chosen.
     */
    private String getStartProject()
    {
        return ApplicationContext.getProperty("projects");
    }

    /**
     * Fills the toolbar in phases on a separate thread. First come buttons from projectView.prop,
     * then a separator, a ProjectSpaceTextField and another separator, then buttons from
     * toolbar.prop, a separator, buttons from navtoolbar.prop, and finally a UI refresh. Each
     * Swing change runs through invokeAndWait on the event thread, and the pauses between entries
     * make the buttons appear one at a time.
     */
    public void buildToolBar(final JToolBar jt)
    {

        new Thread()
        {
            // Holds the action most recently created by the toolbar.prop and navtoolbar.prop
            // phases; each new entry overwrites it.
            Object newObject = null;

            public void run()
            {

                //put stuff in the application object.
                ApplicationObjects.put("ViewEditor", desktop.getViewEditor());
                // Both objects are stored before any toolbar action class is instantiated below.
                ApplicationObjects.put("TreeModel", tree_model);

                try
                {

                    Properties props1 =
                        ApplicationContext.loadProperties("resources", "projectView.prop");

                    // Properties enumerate their keys in hash order, so buttons from this file and
                    // from toolbar.prop do not follow the order in which they appear in the file.
                    Enumeration e1 = props1.keys();

                    while (e1.hasMoreElements())
                    {

                        // the buttons are added on the event thread, one at a time
                        SwingUtilities.invokeAndWait(new Runnable() { public void run() {
                        try
                        {
                            String gifFile = (String) e1.nextElement();
                            // The key names an icon file and the value names an action class. The
                            // class needs a no-argument constructor and must implement Action;
                            // otherwise the exception is printed and only that entry is skipped.
                            Class gifClass = Class.forName(props1.getProperty(gifFile));

                            if (gifClass != null)
                            {
                                Object classObj = gifClass.newInstance();

                                Action a1 = (Action) classObj;

                                // Adding an Action to a JToolBar creates a button bound to it. The
                                // text is then cleared so only the icon and tooltip remain.
                                JButton jb1 = jt.add(a1);

                                //remove the text part of the button
                                jb1.setText("");

                                // Cre8Action supplies its own tooltip and is told which button
                                // triggers it. Other actions fall back to their toString text as
                                // the tooltip.
                                if (a1 instanceof Cre8Action)
                                {
                                    //set the source of the action.
                                    Cre8Action c8a = (Cre8Action) a1;
                                    jb1.setToolTipText(c8a.getToolTip());
                                    c8a.setSourceObject(jb1);
                                } else
                                {
                                    if (a1.toString() != null)
                                    {
                                        jb1.setToolTipText(a1.toString());
                                    }
                                }

                                // An icon is looked up in "appicons" only for keys ending in
                                // ".gif" or ".jpg". A missing image leaves the button without an
                                // icon.
                                if (gifFile.endsWith(".gif") || gifFile.endsWith
                                    (".jpg"))
                                {
                                    Image image = ApplicationContext.getImage
                                        (gifFile,
                                            "appicons");

                                    if (image != null)
                                    {
                                        Icon icon = new ImageIcon(image);
                                        jb1.setIcon(icon);
                                    }
                                }
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        }});

                        // A 500 ms pause between projectView buttons; the toolbar.prop phase below
                        // pauses 200 ms per entry.
                        this.sleep(500);
                    }

                    SwingUtilities.invokeAndWait(new Runnable() { public void run() {
                    jt.addSeparator();

                    // Add the status bar object here. 
                    jt.add(new ProjectSpaceTextField());

                    jt.addSeparator();
                    }});

                    //start the loading from the properties

                    Properties props =
                        ApplicationContext.loadProperties("resources", "toolbar.prop");

                    // Same scheme as projectView.prop: the key is the icon file and the value is
                    // the action class, and a failure skips only that entry.
                    Enumeration e = props.keys();

                    while (e.hasMoreElements())
                    {

                        SwingUtilities.invokeAndWait(new Runnable() { public void run() {
                        try
                        {

                            String s = (String) e.nextElement();
                            Class newClass = Class.forName(props.getProperty(s));

                            if (newClass != null)
                            {
                                newObject = newClass.newInstance();
                                Action a1 = (Action) newObject;

                                JButton jb1 = jt.add(a1);

                                //remove the text part of the button
                                jb1.setText("");

                                if (a1 instanceof Cre8Action)
                                {
                                    //set the source of the action.
                                    Cre8Action c8a = (Cre8Action) a1;
                                    jb1.setToolTipText(c8a.getToolTip());
                                    c8a.setSourceObject(jb1);
                                } else
                                {
                                    if (a1.toString() != null)
                                    {
                                        jb1.setToolTipText(a1.toString());
                                    }
                                }

                                if (s.endsWith(".gif") || s.endsWith(".jpg"))
                                {
                                    Image image = ApplicationContext.getImage
                                        (s,
                                            "appicons");

                                    if (image != null)
                                    {
                                        Icon icon = new ImageIcon(image);
                                        jb1.setIcon(icon);
                                    }
                                }
                            }
                        } catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                        }});

                        this.sleep(200);
                    }

                    SwingUtilities.invokeAndWait(new Runnable() { public void run() {
                    jt.addSeparator();
                    }});

                    //Another toolbar comprised from a buffered reader.
                    // Same kind of control structure as the previous code.

                    BufferedReader br =
                        ApplicationContext.getReader
                            ("navtoolbar.prop",
                            "resources");
                    try
                    {

                        if (br != null)
                        {
                            // This file is read line by line, so unlike the two properties phases
                            // its buttons keep the file's order. Lines starting with "#" are
                            // skipped without a pause.
                            String line = br.readLine();

                            while (line != null)
                            {

                                if (line.startsWith("#"))
                                {
                                    line = br.readLine();
                                } else
                                {

                                    final String entry = line;
                                    SwingUtilities.invokeAndWait(new Runnable() { public void run() {
                                    String line = entry;
                                    try
                                    {

                                        // Only lines with exactly one "=" are used.
                                        // "icon.gif=some.Action" splits into two parts, while a
                                        // blank line or "a=b=c" does not and is ignored. Neither
                                        // side is trimmed.
                                        String[] splits = line.split("=");

                                        if (splits != null && splits.length == 2)
                                        {
                                            String s = splits[0];
                                            Class newClass = Class.forName(splits[1]);

                                            if (newClass != null)
                                            {
                                                newObject = newClass.newInstance();
                                                Action a1 = (Action) newObject;

                                                JButton jb1 = jt.add(a1);

                                                //remove the text part of the button
                                                jb1.setText("");

                                                if (a1 instanceof Cre8Action)
                                                {
                                                    //set the source of the action.
                                                    Cre8Action c8a = (Cre8Action) a1;
                                                    jb1.setToolTipText(c8a.getToolTip());
                                                    c8a.setSourceObject(jb1);
                                                } else
                                                {
                                                    if (a1.toString() != null)
                                                    {
                                                        jb1.setToolTipText(a1.toString());
                                                    }
                                                }

                                                if (s.endsWith(".gif") || s.endsWith
                                                    (".jpg"))
                                                {
                                                    Image image = ApplicationContext.getImage
                                                        (s,
                                                            "appicons");

                                                    if (image != null)
                                                    {
                                                        Icon icon = new ImageIcon(image);

                                                        jb1.setIcon(icon);
                                                    }
                                                }

                                                // Actions that listen for application state changes
                                                // are also registered with the workbench state
                                                // manager, so they are notified of later
                                                // transitions.
                                                if (a1 instanceof
                                                    ApplicationStateManagerListener)
                                                {

                                                    /* Not all tools fire application state transitions */
                                                    PDMApplicationContext.getWorkBenchStateManager().addApplicationStateManagerListener
                                                        ((ApplicationStateManagerListener)a1);

                                                }
                                            }
                                        }

                                    } catch (Exception ex)
                                    {
                                        ex.printStackTrace();
                                    }
                                    }});

                                    // The next line is read on this background thread, after the
                                    // button for the current line has been added on the event
                                    // thread.
                                    line = br.readLine();

                                    this.sleep(200);
                                }
                            }

                        }
                    } catch (IOException ioe)
                    {
                        // A read failure stops this phase with a logged error, and the finally
                        // block still closes the reader.
                        Log.err(" Failed to load the navtoolbar.prop file from the resources ");
                    } finally
                    {
                        if (br != null)
                            br.close();
                    }

                    // A final refresh so the toolbar picks up the current look and feel for all
                    // the buttons added one by one.
                    SwingUtilities.invokeAndWait(new Runnable() { public void run() {
                    jt.updateUI();
                    }});

                } catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    class ExecuteNewProjectAction implements ActionListener
    {
        public ExecuteNewProjectAction()
        {
        }

        public void actionPerformed(ActionEvent ae)
        {

        }
    };
}
