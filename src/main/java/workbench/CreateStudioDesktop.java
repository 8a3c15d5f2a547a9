package workbench;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import util.ApplicationContext;

import views.ViewEditor;

/**
 * The central desktop of the workbench, holding the one ViewEditor.
 */
public class CreateStudioDesktop extends JPanel {

    private ViewEditor viewEditor = new ViewEditor();

    /** Creates the desktop. */
    public CreateStudioDesktop() {
        super(new BorderLayout());
        add(viewEditor, BorderLayout.CENTER);
    }

    /** The desktop's ViewEditor. */
    public ViewEditor getViewEditor() {
        return viewEditor;
    }

    /**
     * Adds a menu of the given name to the top frame's menu bar that lists the
     * workspace's frames when opened and brings the one picked to the front.
     */
    public void updateMenus(String menuName) {
        final JMenu menu = new JMenu(menuName);
        menu.addMenuListener(new MenuListener() {
            public void menuSelected(MenuEvent e) {
                menu.removeAll();
                JInternalFrame[] frames = viewEditor.getWorkspace().getAllFrames();
                for (int i = 0; i < frames.length; i++) {
                    final JInternalFrame frame = frames[i];
                    JMenuItem item = new JMenuItem(frame.getTitle());
                    item.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                            frame.toFront();
                            try {
                                frame.setSelected(true);
                            } catch (PropertyVetoException ex) {
                            }
                        }
                    });
                    menu.add(item);
                }
            }
            public void menuDeselected(MenuEvent e) {
            }
            public void menuCanceled(MenuEvent e) {
            }
        });
        ApplicationContext.getTopComponent().getJMenuBar().add(menu);
    }
}
