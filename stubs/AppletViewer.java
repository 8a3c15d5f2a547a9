/*
 * Stand-in for the applet host (a browser's Java plug-in), which no longer
 * exists.  It reads the <applet> tag and <param>s of a published page, gives
 * the applet a stub whose code base is the working directory, calls init()
 * and start(), and shows the applet in a frame.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.URL;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;

import util.IOManager;

/**
 * Shows the applet of a published page: java AppletViewer &lt;page.html&gt;
 */
public class AppletViewer {

    /**
     * Starts the applet of the page named by the first argument.
     */
    public static void main(String[] args) throws Exception {
        File page = new File(args[0]);
        String html = IOManager.getFileAsString(page);

        Matcher tag = Pattern.compile("<applet([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(html);
        if (!tag.find())
            throw new IllegalArgumentException("No <applet> tag in " + page);
        Properties attributes = attributes(tag.group(1));

        final Properties params = new Properties();
        Matcher param = Pattern.compile("<param([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(html);
        while (param.find()) {
            Properties p = attributes(param.group(1));
            params.setProperty(p.getProperty("name"), p.getProperty("value"));
        }

        final URL codeBase = new File(System.getProperty("user.dir")).toURI().toURL();
        final URL documentBase = page.getAbsoluteFile().toURI().toURL();
        final Applet applet = (Applet) Class.forName(attributes.getProperty("code")).newInstance();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return documentBase; }
            public URL getCodeBase() { return codeBase; }
            public String getParameter(String name) { return params.getProperty(name); }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { applet.setSize(width, height); }
        });
        applet.init();
        applet.start();

        JFrame frame = new JFrame(page.getName());
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(applet);
        frame.setSize(Integer.parseInt(attributes.getProperty("width", "400")),
                      Integer.parseInt(attributes.getProperty("height", "300")));
        frame.setVisible(true);
    }

    private static Properties attributes(String text) {
        Properties p = new Properties();
        Matcher m = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"").matcher(text);
        while (m.find())
            p.setProperty(m.group(1).toLowerCase(), m.group(2));
        return p;
    }
}
