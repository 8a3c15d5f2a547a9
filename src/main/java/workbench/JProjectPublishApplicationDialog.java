/*
 * A dialog for publishing the project as an application. Publish first saves the project through
 * JProjectPublishDialog.saveForPublishing, then writes .init8Cre8 into the folder named in the
 * text field. That file's first line is the absolute path of the project's create.xml, and a
 * second line is added only when the splash box is ticked. A write failure reports the error and
 * leaves the dialog open, while success reports the file and closes the dialog.
 */
package workbench;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import util.ApplicationContext;

import views.ViewEditor;

/**
 * Publishes the current project to an application: saves it, then writes
 * .init8Cre8 into the folder the user picks (by default the working
 * directory), where educate.CreateViewer started with no argument shows it.
 */
public class JProjectPublishApplicationDialog extends JDialog {

    /**
     * The folder field is read both as the chooser's starting folder and, at publish time, as the
     * target folder, so typed text and browsed choices are treated alike.
     */
    private JTextField folderField = new JTextField(System.getProperty("user.dir"));
    private JCheckBox splash = new JCheckBox("Show the splash first");

    /** Creates the dialog for the given ViewEditor. */
    public JProjectPublishApplicationDialog(ViewEditor ve) {
        super(ApplicationContext.getTopComponent(), "Publish To Application");
        JButton browse = new JButton("Browse...");
        browse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                JFileChooser chooser = new JFileChooser(folderField.getText());
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                // Only an approved choice overwrites the field; cancelling keeps the previous
                // folder.
                if (chooser.showOpenDialog(JProjectPublishApplicationDialog.this) == JFileChooser.APPROVE_OPTION)
                    folderField.setText(chooser.getSelectedFile().getPath());
            }
        });
        JButton publish = new JButton("Publish");
        publish.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                publish();
            }
        });
        JPanel fields = new JPanel(new GridLayout(4, 1));
        fields.add(new JLabel("Folder to start educate.CreateViewer in:"));
        fields.add(folderField);
        fields.add(browse);
        fields.add(splash);
        getContentPane().add(fields, BorderLayout.NORTH);
        getContentPane().add(publish, BorderLayout.SOUTH);
    }

    private void publish() {
        // A null result means the save gave no project folder, so nothing is written.
        File project = JProjectPublishDialog.saveForPublishing(this);
        if (project == null)
            return;

        File init = new File(folderField.getText(), ".init8Cre8");
        try {
            PrintStream ps = new PrintStream(new FileOutputStream(init));
            // The path is absolute so it resolves from any working directory; a project folder
            // demo yields .../demo/create.xml.
            ps.println(new File(project, "create.xml").getAbsolutePath());
            if (splash.isSelected())
                ps.println("defaultSplashOn");
            ps.close();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Failed to write " + init + " : " + e);
            // Returning here keeps the dialog open, so another folder can be tried.
            return;
        }
        JOptionPane.showMessageDialog(this, "Published " + init);
        dispose();
    }
}
