/*
 * Launches a viewer that reads a bookmark XML file and places one ViewBrowser per frame it
 * describes inside a single top panel. main sets up global resources, reads command-line options
 * into the static fileName and fullScreen fields, then calls build. build loads living objects and
 * then the bookmark, whose size becomes the panel's preferred size. It then shows the panel in
 * either a full-screen undecorated window or an ordinary centred frame.
 */
package educate;

import frameSketch.bookmarks.Bookmark;
import frameSketch.bookmarks.Frame;

import imap.LinkFactory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.util.ListIterator;

import javax.swing.JFrame;
import javax.swing.UIManager;

import living.LoadLivingObjects;

import pdm.usr.PDMApplicationContext;

import util.ApplicationContext;
import util.WindowManager;

import views.ApplicationBrowserManager;
import views.View;
import views.ViewBrowser;

public class MikesCreateViewer {
	/**
	 * Bookmark file read by build; main replaces it with any argument ending in ".xml".
	 */
	private static String fileName = "movieLaunch.xml";
	private ViewBrowser topPanel = new ViewBrowser();
	/**
	 * Defaults apply when no bookmark sets a size, giving a 150 by 150 frame.
	 */
	private int width = 100;
	private int height = 100;
	public static boolean fullScreen = false;
	 
	public static void main(String [] args) {
			
			buildGlobalResources();
			
			// With two arguments each is handled on its own, so {"show.xml", "TRUE"} sets both the
			// file and full screen. One argument gets the same test inline, and any other count
			// keeps the defaults.
			if (args != null && args.length > 0) {
				String arg = args[0];
				
				if (args.length == 2) {
					for (int i = 0 ; i < 2 ; i++) {
						handleArgument(args[i]);	
					}	
				}
				else if (args.length == 1) {
					if (arg != null && arg.endsWith(".xml")) {
						fileName = arg;
					}
					else if (arg != null && arg.equalsIgnoreCase("true")) {
						setFullScreen(true);
					}
				}
				
			}
						
		 	new MikesCreateViewer().build();
	}
	
	public static void handleArgument(String arg) {
		if (arg != null && arg.endsWith(".xml")) {
			fileName = arg;
		}
		else if (arg != null && arg.equalsIgnoreCase("true")) {
			setFullScreen(true);
		}
	}
	
	public static void setFullScreen(boolean fs) {
		fullScreen = fs;
	}
	
	
		/**
		 * Must run before build, which relies on the application context and its loaded resources;
		 * a failed Metal look and feel is only reported.
		 */
		public static void buildGlobalResources() {
		// constructed only for their side effects
			new ApplicationContext();
			new LinkFactory();
			try {
				UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
			}
			catch (Exception e) {
				System.err.println("Could not initialize java.awt Metal lnf");
			}
		
		ApplicationContext.loadApplicationResources();
	}
	
					
	public void build() {
		
		File bookmark = new File(fileName);
		LoadLivingObjects llo = new LoadLivingObjects();
		llo.loadLivingObjects();
		
		loadBookmark(bookmark);
		
    	GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
    	
    	
    	// Full screen is used only when it is requested and the default screen device supports it.
    	if (fullScreen && device.isFullScreenSupported()) {
	
	    	GraphicsConfiguration gc = device.getDefaultConfiguration();
	    	
		JFrame fullScreenWindow = new JFrame(fileName, gc);

	  	fullScreenWindow.setUndecorated(true);
    	fullScreenWindow.setResizable(false);


		try {
		 	// If switching fails, the trace is printed and full-screen mode is cleared, but the
		 	// window is still filled and shown.
		 	device.setFullScreenWindow(fullScreenWindow);
		}
		catch (Exception e) {
			e.printStackTrace();
      		device.setFullScreenWindow(null);
    	}
		Container cp = fullScreenWindow.getContentPane();
		cp.setLayout(new GridLayout(1,1));
		cp.add(topPanel);	

      	fullScreenWindow.setVisible(true);
      	} else {
			JFrame f = new JFrame(fileName);
					
			Container fcp = f.getContentPane();
			fcp.setLayout(new BorderLayout());
			fcp.add(topPanel);		

 			// Adds 50 pixels to each dimension, so a bookmark of 800 by 600 gives an 850 by 650
 			// frame centred on screen.
 			f.setSize(width + 50, height + 50);

			WindowManager.center(f, new Dimension(width+ 50, height+ 50)); 	
			f.setVisible(true);
 		}
	
	}
	public void clearPanels() {
		ApplicationBrowserManager abm = PDMApplicationContext.getApplicationBrowserManager();
		abm.removeAllBrowsers();
	}
	/**
	 * Each setter keeps the other dimension, so calling width then height leaves both bookmark
	 * values in place.
	 */
	private void setMainWindowWidth(int w) {
		width = w;
		topPanel.setPreferredSize(new Dimension (w, height));
		
	}
	private void setMainWindowHeight(int h) {
		height = h;
		topPanel.setPreferredSize(new Dimension (width, h));
	}

	public void loadBookmark(Bookmark bookmark) {
			clearPanels();		
			int bookmarkWidth = bookmark.width();
			int bookmarkHeight = bookmark.height();

			setMainWindowWidth(bookmarkWidth);
			setMainWindowHeight(bookmarkHeight);
				
			ApplicationBrowserManager abm = PDMApplicationContext.getApplicationBrowserManager();
			
			ViewBrowser vb;
			ListIterator l = bookmark.frame().listIterator();
			
			// A null layout lets each browser sit at the exact pixel bounds its frame gives.
			topPanel.setLayout(null);   
			while (l.hasNext()) {
				Frame f = (Frame) l.next();
				vb = new ViewBrowser();
			
				vb.setLocation(f.x(), f.y());
				vb.setSize(new Dimension(f.w(), f.h()));
				vb.setTitle(f.title());
				
				View v = null;
				try {
					v = this.loadView(f.view());
					vb.setView(v);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				abm.addViewBrowser(vb);
				topPanel.add(vb);
				vb.setBounds(f.x(), f.y(), f.w(), f.h());
			} 
	}
	
	public void loadBookmark(File book) {
		
		// Only names containing "xml" or "XML" after the first character are read, and only if the
		// file exists. Read or parse errors are printed, and the stream is closed in the finally
		// block.
		if ((book.getName().indexOf("xml") > 0) || (book.getName().indexOf("XML") > 0)) {
			if (book.exists()) {
				try {
					FileInputStream fis = new FileInputStream(book);
					try {
						Bookmark bookmark = Bookmark.unmarshal(fis);
						loadBookmark(bookmark);
					}
					finally {
						fis.close();
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	public View loadView(String vp) throws Exception {
		return PDMApplicationContext.getCurrentUserProjectDB().loadView(null, vp);
	}
}
