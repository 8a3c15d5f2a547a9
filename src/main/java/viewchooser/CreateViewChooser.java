package viewchooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import util.ApplicationContext;
import util.Sys;

import views.View;

import workbench.CreateStudioDesktop;

/**
 * Create It: offers the kinds of view that a name=class list names, and puts
 * the one picked into the workspace.
 */
public class CreateViewChooser implements ActionListener {

    private JFrame frame;
    private CreateStudioDesktop desktop;
    private String dirProperty;
    private String fileName;

    /**
     * Creates the chooser for the list in the file of the folder that the
     * property names.
     */
    public CreateViewChooser(JFrame frame, CreateStudioDesktop desktop, String dirProperty, String fileName) {
        this.frame = frame;
        this.desktop = desktop;
        this.dirProperty = dirProperty;
        this.fileName = fileName;
    }

    /** Lets the user pick a kind, then puts a new view of it into the workspace. */
    public void actionPerformed(ActionEvent ae) {
        Properties kinds = new Properties();
        // A missing list gives a null stream and leaves kinds empty, which the check below reports
        // instead of opening an empty chooser.
        InputStream is = ApplicationContext.getInputStream(dirProperty, fileName);
        try {
            if (is != null) {
                try {
                    kinds.load(is);
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (kinds.isEmpty()) {
            JOptionPane.showMessageDialog(frame, "No views are listed in " + fileName
                + " of the folder " + ApplicationContext.getProperty(dirProperty));
            return;
        }

        // Sorted so the kinds are offered alphabetically. names[0], the first of them, is
        // preselected; names is never empty here because of the check above.
        Object[] names = kinds.keySet().toArray();
        Arrays.sort(names);
        String name = (String) JOptionPane.showInputDialog(frame, "Choose the kind of view", "Create It",
            JOptionPane.PLAIN_MESSAGE, null, names, names[0]);
        // Null when the user cancels the chooser.
        if (name == null)
            return;

        try {
            Object o = Sys.instantiate(kinds.getProperty(name).trim(), null);
            View view;
            // A class that is not a View is wrapped in a new View that it fills. A class that is
            // not a Component either fails the cast, and that is printed below.
            if (o instanceof View) {
                view = (View) o;
            } else {
                view = new View();
                view.add((Component) o, BorderLayout.CENTER);
            }
            // The kind's key is passed as the title for the new view.
            desktop.getViewEditor().addView(name, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
