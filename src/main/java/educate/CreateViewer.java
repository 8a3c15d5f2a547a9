/*
 * Starts a viewer window from a bookmark file. main takes its arguments from the command line, or
 * else one per line from ".init8Cre8", read from the working directory or the classpath. It
 * derives the project name and root directory from the bookmark path, loads global resources and
 * the current user project database, and may show a splash. build then reads the bookmark, trying
 * the JAXB CBookmark format first and falling back to the older Bookmark format. Each bookmark
 * frame becomes a ViewBrowser placed on the shared topPanel and registered with the
 * ApplicationBrowserManager. Static fields carry settings from main into build, so
 * buildGlobalResources must run first.
 */
package educate;

import frameSketch.bookmarks.Bookmark;
import frameSketch.bookmarks.Frame;

import imap.LinkFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import living.LoadLivingObjects;

import pdm.usr.PDMApplicationContext;

import splash.ISTSplash;
import splash.SplashOutput;

import util.ApplicationContext;
import util.Sys;
import util.WindowManager;

import views.ApplicationBrowserManager;
import views.View;
import views.ViewBrowser;
import views.persist.bookmark.CBookmark;
import views.persist.bookmark.MyColor;

/**
 * The app which is the entry point to i:mapNet is the "create project bookmark viewer".
 */
public class CreateViewer {
	
    /**
     * Bookmark path. It is replaced by args[0] (or the first config line), and later by any ".xml"
     * argument passed to handleArgument.
     */
    private static String fileName = "create.xml";
	
    /**
     * One root panel shared by the whole class. Bookmark loading fills it with browsers and build
     * places it in the window.
     */
    private static ViewBrowser topPanel = new ViewBrowser("root");
    /**
     * Default size, overwritten by the bookmark's width and height before build lays out the
     * windowed frame.
     */
    private int width  = 100;
    private int height = 100;
    
    /**
     * Set by a "true" argument. build uses full screen only if the default screen device supports
     * it.
     */
    public static boolean fullScreen = false;
    
    //SPLASH is optional
    static String splashPath = null;
    /**
     * Stays null unless a splash path was given. main hides the splash after build only when it is
     * set.
     */
    static SplashOutput splashOutput = null;
    static JFrame frame = null;
	
    /**
     * Main entry point to Integration Server / CREATE Application.<br><br>
     * Without arguments, the settings are read from the ".init8Cre8" file
     * (locally or as a classpath resource).
     * 
     * @param args String[] containing the bookmark path; i.e. the first arg should
     *        be the bookmark path name.
     *        
     */
    public static void main(String[] args) {
		// With no command-line arguments, the config file supplies them, one per line, with the
		// local file taking precedence over the classpath resource.
		if (args.length == 0) {
			try {
				File f1 = new File(".init8Cre8");
				if (f1.exists()) {
					BufferedReader rdr = ApplicationContext.getReader(f1);
					String s = rdr.readLine();
					Vector v = new Vector();
					while (s != null) {
						v.addElement(s);
						s = rdr.readLine();
					}
					rdr.close();
					args = new String[v.size()];
					for (int i = 0;i < v.size();i++) {
						args[i] = (String)v.elementAt(i);
						System.out.println("  " + args[i].toString());
					}
					if (args.length > 0) { // then args[0] should be a 'filename'
						fileName = args[0];
					}
					// The second line selects the splash: any value containing "defaultSplashOn"
					// picks the bundled image, anything else is used as an image path.
					if (args.length > 1) { // then args[1] should be a 'path to splash' latent .jpg/.gif
						if (args[1].indexOf("defaultSplashOn") >= 0) {
							splashPath = "maps/imagedb/splash1.jpg";
						} else {
							splashPath = args[1];
						}
					} else {
						splashPath = null;
					}
				} else {
					// The classpath branch reads only the argument list and never sets splashPath,
					// so no splash appears in this case.
					URL uFile = topPanel.getClass().getClassLoader().getResource(".init8Cre8");
					// A missing resource raises an IOException caught below. args then stays
					// empty, and the check further down prompts and exits.
					if (uFile == null)
						throw new IOException("There is no .init8Cre8 here nor on the classpath");
					BufferedReader rdr = new BufferedReader(new InputStreamReader(uFile.openStream()));
					String s = rdr.readLine();
					Vector v = new Vector();
					while (s != null) {
						v.addElement(s);
						s = rdr.readLine();
					}
					rdr.close();
					args = new String[v.size()];
					for (int i = 0;i < v.size();i++) {
						args[i] = (String)v.elementAt(i);
					}
					if (args.length > 0) { // then args[0] should be a 'filename'
						fileName = args[0];
					}
				}
				
				frame = new JFrame(fileName);
                
			} catch(IOException ioe) {
				// After a read failure args keeps its empty length, so the program ends at the
				// prompt below.
				ioe.printStackTrace();
			}
		}
		
		// For example "projects/demo/start.xml" gives project "demo" and root "projects/demo". The
		// root becomes the current user project database.
		if (args.length >= 1) {
            //also preload the resources for the project
			fileName = args[0];
			String project = parseProject(fileName);
			String dir = parseRoot(fileName);
			buildGlobalResources(project, dir);
		} else {
			promptUserAndExit("There is no default setting.  This program must have at least on argument: i.e. the location of a .bookmark file");
		}
		
		// The JVM version is printed both to the console and onto the splash.
		if (splashPath != null) {
			System.out.println(" splashpath : " + splashPath);
			splashOutput = ISTSplash.showSplash(new File(splashPath));
			String s = System.getProperty("java.version");
			System.out.println(" the version is :" + s);
			splashOutput.print("JVM: " + s);
		}
		
		// With two arguments both go through handleArgument, so a second ".xml" argument replaces
		// args[0] as fileName and "true" turns on full screen. With three or more, only args[0]
		// counts, as set above.
		if (args != null && args.length > 0) {
			String firstArg = args[0];
			if (args.length == 2) {
				for (int i = 0; i < 2; i++)	handleArgument(args[i]);
			} else {
				if (args.length == 1) {
					if (firstArg != null && firstArg.endsWith(".xml"))
						fileName = firstArg;
					else if (firstArg != null && firstArg.equalsIgnoreCase("true"))
						setFullScreen(true);
				}
			}
		}
		
		// build must come after buildGlobalResources because loadView reads the project database
		// set there.
		CreateViewer cv = new CreateViewer();
		cv.build();
		
		if (splashOutput != null) {
			ISTSplash.hideSplash(splashOutput);
		}
    }
    
    
    /** Prompt user for prjectDB root or bookmark File location
     * as first argument.  This must point to the .prj or .bookmark file-name
     *  Note: the application is terminated afterwards.
     * 
     */
    public static void promptUserAndExit(String msg) {
        // This frame serves only as the dialog's parent. System.exit runs after the dialog closes,
        // whether or not the frame is closed.
        JFrame f = new JFrame();
        f.addWindowListener(new WindowAdapter () {
            public void windowClosing(WindowEvent e) {
            	Sys.exit(1);
            }
        });
        WindowManager.center(f);
        JOptionPane.showMessageDialog(f,msg);
        
        //kill app
        System.exit(1);
    }
    
    /** Returns true if the specified file is a bookmark file. 
     *
     */
    public static boolean isBookMarkFile (String filePath) {
    	// Extension tests are case-sensitive; only the exact name start.xml is compared regardless
    	// of case.
    	if (filePath.endsWith(".bookmark") || filePath.equalsIgnoreCase("start.xml") || filePath.endsWith(".xml"))
    		return true;
    	else
    		return false;
    }
    
    /** Obtains name of project directory from specified File.
     */
    public static String parseProject (String filePath) {
        // Returns the trimmed name of the directory directly containing the file. For example
        // "a/b/x.xml" gives "b" and "a/x.xml" gives "a". It returns null for non-bookmark names,
        // names without "/", or a first "/" at index 0.
        if (isBookMarkFile (filePath)) {
        	if (filePath.indexOf("/") > 0) {
        		String strParent = filePath.substring(0, filePath.lastIndexOf("/"));
        		if (strParent.indexOf("/") > 0)
        			strParent = strParent.substring(strParent.lastIndexOf("/") + 1); 
        		if (strParent != null) 
        			strParent = strParent.trim();
        		return strParent;
        	}
        }
        return null;
    }
	
    /**
     * Returns everything before the last "/", so "a/b/x.xml" gives "a/b". Unlike parseProject a
     * leading slash is accepted: "/x.xml" gives the empty string. Without any "/" it returns null.
     */
    public static String parseRoot (String filePath) {
        if (isBookMarkFile (filePath)) {
        	if (filePath.indexOf("/") >= 0) {
        		return filePath.substring(0, filePath.lastIndexOf("/"));
        	}
        }
        return null;
    }
	
    
        /**
         * Method 'handleArgument'
         *
         *  @param arg
         */
	public static void handleArgument (String arg) {
		// Arguments that neither end in ".xml" nor equal "true" are ignored, such as a splash path
		// read from the config file.
		if (arg != null && arg.endsWith(".xml"))
			fileName = arg;
		else if (arg != null && arg.equalsIgnoreCase("true"))
			setFullScreen(true);
	}
	
	/**
	 * Method 'setFullScreen'
	 *
	 * @param arg
	 */
	public static void setFullScreen(boolean arg) {
		fullScreen = arg;
	}
	
	/**
	 * Method 'buildGlobalResources'
	 *
	 */
    public static void buildGlobalResources(String project, String root) {
        // Resources are locked and loaded before the project database is set. A failure to install
        // the Metal look and feel is only logged.
        ApplicationContext.setLockedResources(true);
	ApplicationContext.loadApplicationResources("maps/resources");

        // Constructed only for its side effects; the instance is not kept.
        new LinkFactory();                
        // The root is null when the bookmark path had no "/".
        PDMApplicationContext.setCurrentUserProjectDB(root);
        
        try {
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
        } catch (Exception exc) {
            System.err.println("Could not initialize java.awt Metal lnf");
        }
    }
    
    
    /**
     * Method 'build'
     *
     */
    public void build() {
        
        File f = new File(fileName);
        
 		// Runs before the bookmark is read and its views are created.
 		new LoadLivingObjects().loadLivingObjects();
        
		// Sets width and height and fills topPanel, both of which the layout below depends on.
		loadBookmark(f);
		 
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice device = env.getDefaultScreenDevice();
		
		if (fullScreen == true && device.isFullScreenSupported()) {
			GraphicsConfiguration conf = device.getDefaultConfiguration();
			// Replaces the frame created in main.
			frame = new JFrame(fileName,conf);
			frame.setUndecorated(true);
			
			try {
				// A failure here is only logged; the frame is still filled and shown.
				device.setFullScreenWindow(frame);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
			Container frameContentPane = frame.getContentPane();
			frameContentPane.setLayout(new BorderLayout());
			JPanel panel = new JPanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
			panel.add(topPanel);
			frameContentPane.add("Center", panel);
			 
 		    
			frame.setVisible(true);
			
			
			frame.addWindowListener(new WindowAdapter () {
					public void windowClosing(WindowEvent e) {
						Sys.exit(1);
					}
				});
		} else {
			// Absolute layout: topPanel is sized to the bookmark and the frame is made slightly
			// larger. For example an 800x600 bookmark gives an 810x630 frame.
			frame = new JFrame(fileName);
			
			Container frameContentPane = frame.getContentPane();
			frameContentPane.setLayout(null);
			frameContentPane.add(topPanel);        
			topPanel.setBounds(0,0,width,height);
			WindowManager.center(frame, new Dimension(width+10, height+30));
			
                        
			frame.setVisible(true);
			
			
			frame.addWindowListener(new WindowAdapter () {
					public void windowClosing(WindowEvent e) {
						Sys.exit(1);
					}
				});
		}
    }
	
	/**
	 * Method 'clearPanels'
	 *
	 */
    static public void clearPanels() {
        // Removes all registered browsers so that only the loaded bookmark's browsers remain.
        PDMApplicationContext.getApplicationBrowserManager().removeAllBrowsers();
    }
	
	/**
	 * Method 'setMainWindowWidth'
	 *
	 * @param arg
	 */
    private void setMainWindowWidth(int arg) {
        width = arg;
    }
	
	/**
	 * Method 'setMainWindowHeight'
	 *
	 * @param arg
	 */
    private void setMainWindowHeight (int arg) {
        height = arg;
    }
	
	/**
	 * Method 'loadBookmarkDeprecated'
	 *
	 * @param bm
	 */
    public void loadBookmarkDeprecated(Bookmark bm)
    {
        clearPanels();
		
        int width = bm.width();
        int height = bm.height();
        setMainWindowWidth (width);
        setMainWindowHeight(height);
        
        ApplicationBrowserManager applicationBrowserManager = PDMApplicationContext.getApplicationBrowserManager();
		
        ListIterator frameIter = bm.frame().listIterator();
        // A null layout lets each browser keep its bookmark coordinates.
        topPanel.setLayout(null);
        
        
        while (frameIter.hasNext()) {
            Frame fr = (Frame) frameIter.next();
            ViewBrowser vb = new ViewBrowser();
            vb.setLocation(fr.x(),fr.y());
            vb.setSize(new Dimension(fr.w(),fr.h()));
            vb.setTitle(fr.title());
            // A view that fails to load is only logged; the browser is still registered and shown
            // without it.
            try {
                vb.setView(loadView(fr.view()));
            }catch (Exception ex) {
                ex.printStackTrace();
            }
			
            applicationBrowserManager.addViewBrowser(vb);
			topPanel.add(vb);
            vb.setBounds(fr.x(),fr.y(),fr.w(),fr.h());
        }
    }
	
    public void loadBookmark(CBookmark bm)
    {
        clearPanels();
        
        MyColor mC = bm.getColor();
        int width = bm.getWidth();
        int height = bm.getHeight();
        List frames = bm.getFrames();
		
		// The panel background comes from the bookmark's RGB colour.
		Color color = new Color(mC.getR(), mC.getG(), mC.getB());
		topPanel.setBackground(color);
		
        setMainWindowWidth (width);
        setMainWindowHeight(height);
        
		topPanel.setLayout(null);
		
		// The panel is 10 wider and 20 taller than the bookmark size.
		topPanel.setBounds(0,0,width + 10,height + 20);
        ApplicationBrowserManager applicationBrowserManager = PDMApplicationContext.getApplicationBrowserManager();
        
        ListIterator frameIter = frames.listIterator();
        
        int projectIndex = 0;
        
        while (frameIter.hasNext())
        {
            views.persist.bookmark.Frame fr = (views.persist.bookmark.Frame) frameIter.next();
			
            ViewBrowser vb = new ViewBrowser();
            // Frame coordinates are shifted 10 left and 20 up, so a frame stored at (10,20) is
            // drawn at (0,0).
            vb.setLocation(fr.getX() - 10, fr.getY() - 20);
            vb.setSize(new Dimension(fr.getWidth(), fr.getHeight()));
            vb.setTitle(fr.getTitle());
            try {
                vb.setView(loadView(fr.getView()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
			
            applicationBrowserManager.addViewBrowser(vb);
            topPanel.add(vb);
            vb.setBounds(fr.getX() - 10, fr.getY() - 20, fr.getWidth(), fr.getHeight());
        }
    }
	
	/**
	 * Method 'loadBookmark'
	 *
	 * @param bookMark
	 */
    public void loadBookmark (File bookMark) {
		
		// Only existing files ending in ".bookmark" or ".xml" are parsed. Other cases are handed
		// to Sys.displayAndExit with a message.
		if (bookMark.exists()) {
			if (bookMark.getName().endsWith(".bookmark") || bookMark.getName().endsWith(".xml")) {
				try {
					InputStream is = new FileInputStream(bookMark);
					try {
					// The stream is closed by the finally block even when unmarshalling fails.
					CBookmark cb = (CBookmark) JAXBContext.newInstance("views.persist.bookmark").createUnmarshaller().
						unmarshal(
								  is);// file is the XML input file
					loadBookmark(cb);
					} finally {
						is.close();
					}
				} catch (JAXBException je) {
					// A JAXB failure and an I/O failure both retry the file in the older Bookmark
					// format.
					je.printStackTrace();
					
					// failover code to processes deprecated bookmarks...
					loadBookmarkDeprecated(bookMark);
					
				} catch (IOException ie) {
					ie.printStackTrace();
					
					// failover code to processes deprecated bookmarks...
					loadBookmarkDeprecated(bookMark);
				}
			} else {
				Sys.displayAndExit("The bookmark file (" + bookMark.getAbsolutePath() + ") does not have a valid extension: .xml or .bookmark ");
			}
		} else {
			Sys.displayAndExit("The file : " + bookMark.getAbsolutePath() + " does not exist ");
		}
    }
	
	/**
	 * Method 'loadBookmarkDeprecated'
	 *
	 * @param bookMark
	 */
    private void loadBookmarkDeprecated(File bookMark) {
        // The file is reopened for the older format. Any exception there is printed and reported
        // with the file path.
        try {
            InputStream is = new FileInputStream(bookMark);
            try {
                Bookmark bm = Bookmark.unmarshal(is);
                loadBookmarkDeprecated(bm);
            } finally {
                is.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Sys.displayAndExit("The bookmark file : " + bookMark.getAbsolutePath() + " could not be read : " + ex);
        }
    }
    
	/**
	 * Method 'loadView'
	 *
	 * @param name
	 */
    public View loadView(String name) throws Exception {
        // Views are resolved by name through the current user project database set in
        // buildGlobalResources, with null as the first argument.
        return PDMApplicationContext.getCurrentUserProjectDB().loadView(null, name);
    }
}
