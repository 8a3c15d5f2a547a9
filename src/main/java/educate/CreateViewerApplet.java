package educate;

import frameSketch.BookmarkView;
import frameSketch.bookmarks.Bookmark;

import imap.LinkFactory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.InputStream;

import javax.swing.JApplet;

import pdm.usr.PDMApplicationContext;

import util.ApplicationContext;

import views.View;
import views.ViewBrowser;

/**
 * Applet variant: reads the legacy Bookmark format from the current user's project root, named by
 * applet parameters.
 */
public class CreateViewerApplet extends JApplet {

    private static String fileName = "create.xml";
	
    private int width  = 100;
    private int height = 100;
  
  
    /** 'init' Method   
     * 	
     */
    public void init() {
        // init ApplicationContext with some applet params
        ApplicationContext.setApplet (this, true);

        new ApplicationContext (); // initialize

        // create LinkFactory singleton ref 
        new LinkFactory();

        // get user/project db names from the applet params
        String userName = getParameter("user");
        String bookmarkName = getParameter("bookmark");

        // create user/project databases from the applet params
        PDMApplicationContext.setCurrentUserProjectDB (userName);
		
        // loadView returns null on any failure, so the browser may receive a null view.
        View topView = loadView (userName, bookmarkName); 
        ViewBrowser vb = new ViewBrowser("root");
        vb.setView(topView);
        
        // obtain container and add view-browser
        Container appletContentPane = getContentPane();
        appletContentPane.setLayout(new BorderLayout());
        appletContentPane.add("Center", vb);
    }
	
    /** Method 'clearPanels' 
     * 	
     */
    public void clearPanels() {
        new PDMApplicationContext();
        PDMApplicationContext.getApplicationBrowserManager().removeAllBrowsers();
    }

		
    /**
     * Method 'loadView'
     *
     * @param userName
     * @param bookmarkName, String bookmark name relative to the project root
     * @return viewTop, View instance created from the loaded bookmark, or null on failure
     */
    public View loadView (String userName, String bookmarkName) {
        View viewTop = null;
        // The path is the project root plus "/" plus the bookmark parameter. For example, root
        // "db/u1" and "start.bookmark" give "db/u1/start.bookmark".
        try {
            // construct the rootstring
            String dirString = PDMApplicationContext.getCurrentUserProjectDB().getRoot();

            // read bookmark bytestream as resource            
            InputStream is = ApplicationContext.getAbsoluteInputStream (dirString + "/" + bookmarkName);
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
        // userName is not used; the view comes from the current project database.
        return PDMApplicationContext.getCurrentUserProjectDB().loadView(null, projectName);
    }
}
