/*
 * Edits one named text file of the resources folder in a dialog. Each click of the action reads
 * the file afresh into a text area, and the dialog's Save button writes the whole text back over
 * the file.
 */
package widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import util.ApplicationContext;
import util.IOManager;
import util.WindowManager;

/**
 * Opens a file of the resources folder in an editor window over the desktop;
 * Save writes it back.
 */
public class PropFileActionListener implements ActionListener {

    private Component desktop;
    private String fileName;

    /** Creates the listener for the named file of the resources folder. */
    public PropFileActionListener(Component desktop, String fileName) {
        this.desktop = desktop;
        this.fileName = fileName;
    }

    /** Opens the editor. */
    public void actionPerformed(ActionEvent ae) {
        // The file is looked up and read on every click, so the editor shows what is on disk now.
        final File file = ApplicationContext.getFileObject("resources", fileName);
        final JTextArea text = new JTextArea(IOManager.getFileAsString(file));
        // The file, text area and dialog are final so that the Save listener below can reach them.
        final JDialog editor = new JDialog(ApplicationContext.getTopComponent(), fileName);
        JButton save = new JButton("Save");
        save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // A FileWriter on the file replaces its entire contents with the text area's
                    // text.
                    FileWriter w = new FileWriter(file);
                    try {
                        w.write(text.getText());
                    } finally {
                        w.close();
                    }
                    // The dialog closes only after a successful write; after an IOException it
                    // stays open, keeping the edits.
                    editor.dispose();
                } catch (IOException ex) {
                    WindowManager.displayError(editor, "Could not save " + file + " : " + ex);
                }
            }
        });
        editor.getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
        editor.getContentPane().add(save, BorderLayout.SOUTH);
        editor.setSize(500, 400);
        // The desktop is used only to place the dialog.
        editor.setLocationRelativeTo(desktop);
        editor.setVisible(true);
    }
}
