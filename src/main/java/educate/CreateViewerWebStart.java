package educate;

import frameSketch.BookmarkView;
import frameSketch.bookmarks.Bookmark;

import imap.LinkFactory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JPanel;

import living.LoadLivingObjects;

import pdm.usr.PDMApplicationContext;

import util.ApplicationContext;

import views.View;
import views.ViewBrowser;

/**
 * Web Start variant: a panel placed in its own frame, with parameters taken from key=value launch
 * arguments instead of an applet.
 */
public class CreateViewerWebStart extends JPanel {

    private static String fileName = "create.xml";
	
    private int width  = 100;
    private int height = 100;

    /** properties specified in command line via key/value pairs */
    private static Properties properties = new Properties();

    /** Main(String[]) entry point to VITE/CREATE Webstart Application.<br><br>  
     *  Note, unlike CreateViewerApplet.init(), this entry point shows the
     *  viewer panel inside its own frame.
     *
     *
     *  @param args, String[] of key=value pairs, e.g. user=... and bookmark=...
     */
    public static void main(String[] args) {

        // build properties instance from key=value pairs
        buildProperties (args);

        // The application type is set before the ApplicationContext is constructed and before
        // init() reads any resource.
        ApplicationContext.setAppType(ApplicationContext.WEBSTART);
        
        new ApplicationContext ();
        
        CreateViewerWebStart pnlWebStart = new CreateViewerWebStart ();
        pnlWebStart.init();
        
        JFrame f = new JFrame ("WEBSTART test ");

        Container c = f.getContentPane();
        c.setLayout (new BorderLayout());
        c.add(pnlWebStart);
        
        f.pack();
        // setSize after pack replaces the packed size, so the window always opens at 400x300.
        f.setSize(400,300);
        f.setVisible(true);
    }

    
    /** Builds properties map for the command-line key/value pairs.
     */
    private static void buildProperties (String[] args) {
        // Only the first "=" splits, so "bookmark=maps/a.bookmark" gives key "bookmark", and
        // "k=a=b" gives value "a=b". Arguments without "=", or starting with "=", are skipped. A
        // repeated key keeps its last value.
        for (int i=0; i < args.length; i++) {
            String keyValDelineatedString = args[i];

            if (keyValDelineatedString.indexOf("=") > 0) {
                String key   = keyValDelineatedString.substring (0, keyValDelineatedString.indexOf("="));
                String value = keyValDelineatedString.substring (keyValDelineatedString.indexOf("=")+1);

                if (key != null && key.length() > 0) {
                    properties.put (key.trim(), value.trim());
                 } else { 
                     util.Log.err(" INVALID KEY SPECIFIED IN ARGUMENTS AT INDEX "+i);
                     return;
                }
            }
        }

        return;
    }

    

    /** 'init' Method   
     * 	
     */
    public void init() {

        // create LinkFactory singleton ref 
        new LinkFactory();        
        // No project database is set here. The bookmark is read as a resource by name.
        new LoadLivingObjects().loadLivingObjects();

        // get user/project names from the launch arguments
        String userName = getParameter("user");
        String bookmarkName = getParameter("bookmark");

        // loadView returns null on any failure, so the browser may receive a null view.
        View topView = loadView (userName, bookmarkName); 
        ViewBrowser vb = new ViewBrowser("root");
        vb.setView(topView);
        
        // add view-browser
        setLayout(new BorderLayout());
        add("Center", vb);
    }

    /** Method 'getParameter' mimics the applet getParameter() method.
     *  Obtains parameter values from internal 'properties' instance
     *  which is set from .jar launch arguments.
     * 	
     */
    public static String getParameter(String key) { 
        // Static, so every instance sees the same launch properties. A key that was not given
        // yields null.
        return properties.getProperty(key);
    }


    /** Method 'clearPanels' 
     * 	
     */
    public void clearPanels() {
        PDMApplicationContext.getApplicationBrowserManager().removeAllBrowsers();
    }

		
    /**
     * Method 'loadView'
     *
     * @param userName
     * @param bookmarkName, String bookmark resource name
     * @return viewTop, View instance created from the loaded bookmark, or null on failure
     */
    public View loadView (String userName, String bookmarkName) {
        View viewTop = null;
        try {

            // read bookmark bytestream as resource            
            InputStream is = ApplicationContext.getInputStream(bookmarkName);
            try {
                Bookmark bm = Bookmark.unmarshal (is);
                // The stream is closed in the finally block even though this returns from inside
                // the try.
                return loadBookmark (bm);
            } finally
                { is.close(); }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return viewTop;
    }
	
    /** Method 'loadBookmark'
     *  @param bm, Bookmark object
     *  @return viewTop, View topview instance...
     */
    public BookmarkView loadBookmark(Bookmark bm) {
        clearPanels();
        return new BookmarkView (bm);
    }

	/**
	 * Method 'getViewFromProjectDatabase'
	 *
	 * @param userName
	 * @param projectName
	 * @return the base root-part-view from the project database
	 */
    public View getViewFromProjectDatabase(String userName, String projectName) throws Exception {
        return PDMApplicationContext.getCurrentUserProjectDB().loadView(null, projectName);
    }
}
