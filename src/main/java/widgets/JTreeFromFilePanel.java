package widgets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Builds a tree from a tab-indented text file: one node a line, a line
 * indented one tab deeper than the line above is its child.
 */
public class JTreeFromFilePanel {

    /**
     * Reads the tree from the stream; the children of the returned root are the
     * unindented lines.  Blank lines are passed over.
     */
    public static DefaultMutableTreeNode getTreeFromFile(InputStream is) throws IOException {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        // parents.elementAt(d) is the last node read at depth d - 1
        Vector parents = new Vector();
        parents.addElement(root);

        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line = br.readLine();
        while (line != null) {
            if (line.trim().length() > 0) {
                int depth = 0;
                while (line.charAt(depth) == '\t')
                    depth++;
                if (depth > parents.size() - 1)
                    depth = parents.size() - 1;
                DefaultMutableTreeNode node = new DefaultMutableTreeNode(line.trim());
                ((DefaultMutableTreeNode) parents.elementAt(depth)).add(node);
                parents.setSize(depth + 1);
                parents.addElement(node);
            }
            line = br.readLine();
        }
        br.close();
        return root;
    }
}
