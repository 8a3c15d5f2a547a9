/*
 * Parses tab-indented text with getTreeFromFile and checks the resulting tree of
 * DefaultMutableTreeNodes, whose user objects are the lines without their tabs.
 */
package widgets;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class JTreeFromFilePanelTest {

    @Test
    public void aLineOneTabDeeperIsAChildOfTheLineAbove() throws Exception {
        // A gets A1 and A2, and A1 gets A11. The empty line between A11 and A2 adds no child to A.
        // B1, indented three tabs under B, still becomes B's child.
        String text = "A\n\tA1\n\t\tA11\n\n\tA2\nB\n\t\t\tB1\n";
        DefaultMutableTreeNode root = JTreeFromFilePanel.getTreeFromFile(new ByteArrayInputStream(text.getBytes()));

        assertEquals(2, root.getChildCount());
        DefaultMutableTreeNode a = (DefaultMutableTreeNode) root.getChildAt(0);
        assertEquals("A", a.getUserObject());
        assertEquals(2, a.getChildCount());
        assertEquals("A11", ((DefaultMutableTreeNode) a.getChildAt(0).getChildAt(0)).getUserObject());
        assertEquals("A2", ((DefaultMutableTreeNode) a.getChildAt(1)).getUserObject());
        // a line indented more than one tab deeper is still the child of the line above
        assertEquals("B1", ((DefaultMutableTreeNode) root.getChildAt(1).getChildAt(0)).getUserObject());
    }
}
