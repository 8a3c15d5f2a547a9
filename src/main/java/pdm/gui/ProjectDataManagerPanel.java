package pdm.gui;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import util.ApplicationContext;

/**
 * Shows the project space (the property "projects") as a tree whose children
 * are the project folders; picking one tells the file selection listeners.
 */
public class ProjectDataManagerPanel extends JPanel {

    private JTree tree = new JTree(new DefaultTreeModel(null));
    private Vector listeners = new Vector();

    /** Creates the panel and reads the project space. */
    public ProjectDataManagerPanel() {
        super(new BorderLayout());
        add(new JScrollPane(tree), BorderLayout.CENTER);
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                TreePath path = tree.getSelectionPath();
                if (path != null && path.getPathCount() == 2) {
                    File f = new File(getProjectSpace(), path.getLastPathComponent().toString());
                    for (int i = 0; i < listeners.size(); i++)
                        ((FileSelectionListener) listeners.elementAt(i)).fileSelected(f);
                }
            }
        });
        refresh();
    }

    /** The tree of the project space. */
    public JTree getPDMTree() {
        return tree;
    }

    /** Tells the listener of each project folder picked in the tree. */
    public void addFileSelectionListener(FileSelectionListener l) {
        listeners.addElement(l);
    }

    /** Reads the project space's folders again. */
    public void refresh() {
        File space = getProjectSpace();
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(space.getPath());
        String[] names = space.list();
        if (names != null) {
            Arrays.sort(names);
            for (int i = 0; i < names.length; i++) {
                if (new File(space, names[i]).isDirectory())
                    root.add(new DefaultMutableTreeNode(names[i]));
            }
        }
        ((DefaultTreeModel) tree.getModel()).setRoot(root);
    }

    private File getProjectSpace() {
        return new File(ApplicationContext.getProperty("projects"));
    }
}
