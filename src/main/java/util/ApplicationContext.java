package util;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * An Applicationcontext is used to contain all of the global references.  The
 * default global reference can be set and retrieved in addition to Images, Properties,
 * Files, Strings and common data.
 */
public final class ApplicationContext {

	/**
	 * Key under which the connectables directory is stored in the resources.
	 */
	public static final String CONNECTABLES="CONNECTABLES";
	public static final String RESOURCES="RESOURCES";

	public static  JApplet aapplet = null;

	public static int APPLICATION = 0;
	public static int APPLET = 1;
	public static int WEBSTART = 2;

	/**
	 * Only WEBSTART changes lookup behaviour, in the getInputStream methods. The default is
	 * APPLICATION.
	 */
	public static int APPTYPE= APPLICATION;

	static String homeDir = "maps/";

	private static boolean storeLocally=true;
	/**
	 * When true, reads resolve against the applet code base and writes go to its host instead of
	 * local files.
	 */
	public static boolean URLoad = false;

	/**
	 * Most failure paths log only when this is set; return values are the same either way.
	 */
	public static boolean SHOW_EXCEPTIONS =true;

	private static JFrame topComponent = null;

    /**
     * These defaults are present before any file loads. Properties.load replaces keys of the same
     * name, so a loaded file can override them; for example "resources" starts as
     * "maps/resources/".
     */
    static Properties res = new Properties();
    static {
	    res.put("resources", homeDir+"resources/");
	    res.put("home", homeDir);
	    res.put(CONNECTABLES, homeDir+"resources/connectables");
	}


    /**
     * Keyed by graph name and filled by getApplicationResources.
     */
    static Hashtable resourceInstances = new Hashtable();
    static boolean showBrokenLinks = true;


    /**
     * A flag that prevents the application resources from being stored.
     */
    static boolean LOCKED_RESOURCES = false;

    /**
     * Changed only by loadApplicationResources(String) after its file opens locally.
     * storeApplicationResources writes here only when no per-user file exists.
     */
    private static String currentApplicationResources = "maps/resources/ApplicationResources.prop";

	/**
	 * Get the home directory.  The home directory is the top level directory for
	 * loading files from all of the resources within it.
	 */
	public static String getHomeDirectory() {
		return homeDir;
	}


    /**
     * A second setComponent with the same key replaces the earlier entry; nothing is ever removed.
     */
    private static Hashtable components = new Hashtable();


	/**
	 * Set the application type.  The application type should be set when the
	 * application is started in order for application resources to be properly
	 * loaded.
	 *
	 * <ul>
	 *  <li> ApplicationContext.APPLICATION
	 *  <li> ApplicationContext.APPLET
	 *  <li> ApplicationContext.WEBSTART
	 * </ul>
	 */
	public static void setAppType(int t) {
		APPTYPE = t;
	}


     /** Set the flag that prevents the application resources from being stored */
     public static void setLockedResources(boolean flag) {
	 LOCKED_RESOURCES =flag;
     }


    /** Print all exceptions to the console */
    public static void printAllExceptions(boolean flag) {
	SHOW_EXCEPTIONS = flag;
    }

	/**
	 * Keep track of the top level component.
	 */
	public static void setTopComponent(JFrame frame) {
		topComponent = frame;
	}

	/** Return the top level frame for the application. */
	public static JFrame getTopComponent() {  return topComponent; }

	/** Load all of the application resources. */
	public static void loadApplicationResources(JFrame frame) {

		// The frame is set first so that error dialogs raised while loading are parented to it.
		setTopComponent(frame);
		loadApplicationResources();
	}


	/**
	 * Get a specific resources based on the name of the resource.  This
	 * supports multi-instance resources by grouping them in their own graph.
	 * In order to use this method, the viewdb parameter must be present.
	 */
	public static ApplicationResources getApplicationResources(String graph) {
		ApplicationResources instance = null;
		// Instances are cached per graph name, and a cached entry is returned without re-reading
		// its file.
		Object o = resourceInstances.get(graph);
		if (o !=null) {
			if (o instanceof ApplicationResources) {
				instance = (ApplicationResources)o;
				return instance;
			}
		}

		String directory = getParameter("viewdb");

		if (directory != null) {
			// With viewdb "/data" and graph "g1", this reads "/data/g1/ApplicationResource.prop",
			// a singular file name unlike the global file. loadAbsoluteProperties returns an empty
			// set when the file is missing, so an instance is still built and cached, and later
			// calls do not retry.
			Properties p = loadAbsoluteProperties(directory+"/"+graph+"/ApplicationResource.prop");
			instance = new ApplicationResources(directory+"/"+graph+"/ApplicationResource.prop", p);
		    resourceInstances.put(graph, instance);

			return instance;
		}
		// Without a viewdb parameter nothing is cached, so each call looks the parameter up again.
		return null;
	}

     /**
      * Keep track of a graphic component.
      */
     public static void  setComponent(String key, Object component) {
	    components.put(key, component);
     }

     public static Object  getComponent(String key) {
    	   return components.get(key);
     }


	public static boolean showBrokenLinkMessages() { return showBrokenLinks; }

	/**
	 * Reports URLoad rather than whether an applet was set, so setApplet(x, false) still counts as
	 * not an applet here.
	 */
	public static boolean isApplet() {
	return URLoad;
	}


	/**
	 * Never returns null. A missing or unreadable file yields an empty Properties, and that
	 * failure is logged only when SHOW_EXCEPTIONS is set.
	 */
	public static Properties loadAbsoluteProperties(String filename) {
		Properties p = new Properties();
		try {
			InputStream is = getAbsoluteInputStream(filename);
			if (is == null)
				throw new IOException("No file : "+filename);
			p.load(is);
			is.close();
		}
		catch(IOException io) {

			if (SHOW_EXCEPTIONS) {
				io.printStackTrace();
				Log.err("FAILED TO LOAD THE PROPERTIES FILE : "+filename);
			}
		}

		return p;
	}


    /** Used to reload in ApplicationResources from a particular directory */
    public static void loadApplicationResources(String directory) {
	try {
	    String file = directory+"/ApplicationResources.prop";

	    if (isApplet()) {
		InputStream is = getAbsoluteInputStream(file);
		res.load(is);
		is.close();
	    }
	    else {
		// otherwise, first check the home
		InputStream  is = getAbsoluteInputStream(file);

		if (is!=null) {
		    // Remembered so that a later storeApplicationResources writes back to this directory's
		    // file when no per-user file exists.
		    currentApplicationResources = file;

		    res.load(is);

		}

		if (is==null) {
		    JOptionPane.showMessageDialog(getTopComponent(), "Failed to load the ApplicationResources.prop file from : "+file);
		}
		else{
		    is.close();}

	    }
	}
	catch(Exception e) {

	    e.printStackTrace();
	    Log.err(" Failed to load the ApplicationResources ");

	    JOptionPane.showMessageDialog(getTopComponent(), "Failed to load the ApplicationResources.prop file from : "+directory);
	}

    }

	/**
	 * Used to load the application resources for this application.
	 */
	public static void loadApplicationResources() {

		try {
			if (isApplet()) {

				InputStream is = getInputStream("resources", "ApplicationResources.prop");
				res.load(is);
				is.close();
			}
			else {
				// otherwise, first check the home

				String username = System.getProperty("user.home");

				// The per-user file takes precedence: when it exists, only it is loaded and the
				// bundled ApplicationResources.prop is not read at all. Keys added to the bundled
				// file therefore never reach a user who already has a saved copy.
				File f = new File(username+"/.cre8Studio/.ApplicationResources.prop");

				if (f.exists()) {

					try {
						FileInputStream fis = new FileInputStream(f);
						try {
							res.load(fis);
						}
						finally {
							fis.close();
						}
					}
					catch(IOException e) {
						e.printStackTrace();
					}

				}
				else {

					// First run: bundled defaults are loaded, the user picks a projects directory,
					// and the merged result is written to the per-user file so that later runs
					// take the branch above.
					InputStream is = getInputStream("resources", "ApplicationResources.prop");
					if (is!=null)
						res.load(is);

					File defaultDir = new File(username);
					File dir = Sys.promptUserForDirectory(defaultDir);

					if (dir!=null) {
						res.setProperty("projects",dir.getAbsolutePath());

					}
					else {
						//  use the default directory
						Sys.displayWarning("The default directory is : "+res.getProperty("projects"));
					}

					File projects = new File(username+"/.cre8Studio");
					if (!projects.exists())
						projects.mkdir();

					File saved = new File(username+"/.cre8Studio/.ApplicationResources.prop");

					// While LOCKED_RESOURCES is set, no stream is opened and the per-user file is
					// never created, so every start repeats this first-run prompt.
					OutputStream os = LOCKED_RESOURCES ? null : new FileOutputStream(saved);

					if (os!=null && !LOCKED_RESOURCES) {
						res.store(os, "The location of the Application Resources...and user project");
					}
					else {
						Log.err(" Failed to save the output stream ");
					}

					if (os!=null)
						os.close();

				}

			}
		}
		catch(Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(getTopComponent(), "Failed to load the ApplicationResources.prop file : "+e);
		}

		// This is read after either source has loaded, so a stored value replaces the default of
		// true. Boolean.valueOf gives true only for "true" in any case; any other text gives
		// false. A non-String value is ignored.
		if (res.get("showBrokenLinks")!=null) {

			try {
				Object obj = res.get("showBrokenLinks");
				if (obj!=null) {
					if (obj instanceof String) {
						String s = (String)obj;
						showBrokenLinks = Boolean.valueOf(s).booleanValue();
					}

				}
			}
			catch(Exception e) {
				JOptionPane.showMessageDialog(getTopComponent(), "Syntax error in the ApplicationContext.prop file: showBrokenLinks");
			}
		}

	}

	/**
	 * Store the default resources.
	 *
	 */
	public static void storeApplicationResources() {
		if (LOCKED_RESOURCES)
			return;

		String username = System.getProperty("user.home");
		File f = new File(username+"/.cre8Studio/.ApplicationResources.prop");

		// The target depends on whether the per-user file exists. Without it, resources go back to
		// currentApplicationResources, which may be the bundled file or a directory loaded
		// earlier.
		if (!f.exists()) {

			OutputStream os = getAbsoluteOutputStream(currentApplicationResources);
			if (os!=null) {
				try {
				    res.store(os, "Storing the current Application Resources");
				    os.close();
				}
				catch(Exception e) {
					e.printStackTrace();



					Log.err(" Failed to store the application resources in the location : "+currentApplicationResources);
				}

			}
			else {

				Log.err("Failed to store the application resources.  Could not obtain an output stream for the file : "+currentApplicationResources);


			}
		}
		else {
			try {
				OutputStream os = new FileOutputStream(f);

				res.store(os, "ApplicationResources.prop");

				os.close();
			}
			catch(IOException e) {
				if (SHOW_EXCEPTIONS) {
					Log.err(" failed to save the ApplicationResources.prop");
					e.printStackTrace();
				}

			}
		}
	}


	/**Return the japplet instance */

	public static JApplet getJApplet() {
		return aapplet;
	}


	/**
	 * Set the applet reference that is used when loading files preceeded
	 * by  the applet codebase.  The <i>loadURL</i> is a flag that indicates
	 * whether to use the Applet.getCodeBase when loading a file.  If true, this
	 * is done and the URLs are obtained, otherwise, local files are loaded.
	 *
	 */
   public static void setApplet(JApplet aapp, boolean loadURL) {
	    // Both fields are set before loading, because loading resolves files against the applet
	    // code base when URLoad is true.
	    URLoad = loadURL;
		aapplet= aapp;
		loadApplicationResources();

    }

    /** Return the file object.*/
    public static File getFileObject(String parameter, String file) {
		// Returns null whenever an applet is set, regardless of URLoad.
		String loc = res.getProperty(parameter);
		if (aapplet == null) {
			if (loc ==null)
				return new File(homeDir+file);
			else {
				Log.err(loc+"/"+file);
				return new File(loc+"/"+file);
    		}
		}
		return null;
	}

    /**
     * Return true or false depending on whether the file exists or not.
     * The default directory for the filename is relative to the root directory
     * that was started.
     */
    public static boolean fileExists(String filename) {
    	File f= new File(homeDir+filename);
		return f.exists();
    }

    public static boolean fileExists(String file, String property) {
		String directory = res.getProperty(property);
		if (directory ==null) directory=homeDir;

		// Both separators are accepted, so "C:\data" and "data/" each gain no extra separator.
		if (!directory.endsWith("/") && !directory.endsWith("\\"))
			directory=directory+"/";
		File f= new File(directory+file);
		return f.exists();

    }


    /** Get the parameter from the executable.  If the main rule is an
     * applet, then the parameter is fetched from the applet tag.
     */
    public static String getParameter(String param) {
		// A parameter from the applet tag takes precedence; without an applet, the same name is
		// looked up in the application resources.
		if (aapplet != null) {
			return aapplet.getParameter(param);

		}
		else {

			return res.getProperty(param);
		}
	}


    /** Get the property from the application resources. */
    public static String getProperty(String param) {
		return res.getProperty(param);
	}


	/** Adds a property to the context to be saved.*/
	public static void setProperty(String key, String value) {
		// The value is put in memory first, so it is visible to getProperty even when resources
		// are locked or the write fails. The per-user file is rewritten only if it already exists,
		// and every failure is swallowed.
		res.put(key, value);
		try {
			if (LOCKED_RESOURCES)
				return;

			String username = System.getProperty("user.home");
			File f = new File(username+"/.cre8Studio/.ApplicationResources.prop");

			if (f.exists())  {

				try {
					OutputStream os = new FileOutputStream(f);

					res.store(os, "ApplicationResources.prop");

					os.close();
				}
				catch(IOException e) {
					if (SHOW_EXCEPTIONS) {
						Log.err(" FAILED TO CLOSE THE STREAM WHILE SETTING THE PROPERTY :"+key);
						e.printStackTrace();
					}

				}
			}

		}
		catch(Exception e) {}



	}

    /**
     * Set the property without immediately storing the changes in the
     * applicationResources.prop.  This should be done really when the application shuts
     * down to preserve the properties that are already there.
     */
    public static void setPropertyQuietly(String key, String value) {
		// The change lives only in memory until the next store(), storeApplicationResources() or
		// setProperty() writes the whole set.
		res.put(key,value);

    }


	/**
	 * Get an InputStream for the file with the given name from the location specified
	 * in the named property.  This input stream is returned and null if the
	 * the file cannot be found for whatever reason.
	 *
	 */
	public static InputStream getInputStream(String property, String filename) {

		// default property
		if (property==null)
			property = homeDir;

		// A null property was replaced by the value of homeDir above, so the lookup uses "maps/"
		// as a key name and normally falls back to homeDir.
		String directory = getProperty(property);

		if (directory == null) {
			directory = homeDir;
		}

		// Only "/" is checked here, unlike other lookups that also accept "\". For example,
		// "maps/resources" and "x.prop" give "maps/resources/x.prop".
		if (!directory.endsWith("/"))
			directory=directory+"/";

		if (APPTYPE==WEBSTART) {

			try {
				BasicService bs = (BasicService)ServiceManager.lookup("javax.jnlp.BasicService");
				URL cb = bs.getCodeBase();
				// The path is resolved relative to the code base directory, so a relative
				// directory lands beneath it.
				URL u = new URL(cb, directory+filename);
				DataInputStream iStream = new DataInputStream(u.openStream());
				return iStream;
			}
			catch(Exception e) {
				e.printStackTrace();
				Log.err("FAILED TO LOAD THE INPUT STREAM FOR : "+property+" AND : "+filename);
			}
		}

		if (URLoad) {
			URL aURL =null;
		    try {

				if (aapplet == null) {
					Log.err(" THE APPLET IS NULL ");
				}
		        URL codeBase = aapplet.getCodeBase();

		        aURL = new URL(codeBase,directory+filename);

		        DataInputStream iStream = new DataInputStream(aURL.openStream());
					return iStream;

	       }catch (MalformedURLException eX) {
	            if (SHOW_EXCEPTIONS) {
					Log.err(" FAILED TO GET THE INPUT STREAM FOR THE FILE : "+directory+filename);
					eX.printStackTrace();
				}
	        }catch (IOException iX) {
	            if (SHOW_EXCEPTIONS) {
					Log.err(" COULD NOT GET THE INPUT STREAM FOR THE FILE : "+filename);
					iX.printStackTrace();
				}
	        }
	        return null;
		}

		FileInputStream fis = null;

		try {
			File f = new File(directory+filename);
			if (!f.exists()) {
				Log.err(" COULD NOT FIND THE PROPERTY FILE : " +directory+filename);
				return null;
			}

			fis = new FileInputStream(f);

		}
		catch(IOException io) {

			if (SHOW_EXCEPTIONS) {
				Log.err("FAILED TO CREATE AN INPUTSTREAM FROM THE FILE NAME : "+filename);
				io.printStackTrace();
			}

		}

		// May still be null if the file exists but cannot be opened.
		return fis;
	}



	/**
	 * This gets the input stream in the home directory.  If the
	 * project was loaded as an applet then the input stream is
	 * obtained from the server.
	 *
	 */

	public static InputStream getInputStream(String filename) {
		// Always resolved from the homeDir field; the "home" resource key is not consulted.
		Log.inputstream(" GETTING THE INPUT STREAM  : "+filename);
		String directory = homeDir;

		if (APPTYPE==WEBSTART) {

			try {
				BasicService bs = (BasicService)ServiceManager.lookup("javax.jnlp.BasicService");
				URL cb = bs.getCodeBase();

				URL u = new URL(cb,directory+filename);

				DataInputStream iStream = new DataInputStream(u.openStream());
				System.out.println(" got the input stream usin gWeb Start ");

				return iStream;
			}
			catch(Exception e) {
				e.printStackTrace();
				Log.err("FAILED TO LOAD THE INPUT STREAM FOR : "+filename);
			}
		}

		if (URLoad) {
			URL aURL =null;
		    try {
		        URL codeBase = aapplet.getCodeBase();

		        aURL = new URL(codeBase,directory+filename);

		        DataInputStream iStream = new DataInputStream(aURL.openStream());
					return iStream;

	       }catch (MalformedURLException eX) {
	            if (SHOW_EXCEPTIONS) {
					Log.err(" FAILED TO GET THE INPUT STREAM FOR THE FILE : "+directory+filename);
					eX.printStackTrace();
				}
	        }catch (IOException iX) {
	            if (SHOW_EXCEPTIONS) {
					Log.err(" COULD NOT GET THE INPUT STREAM FOR THE FILE : "+directory+filename);
					iX.printStackTrace();
				}
	        }
	        return null;
		}

		Log.warning(" loading from local files ");
		FileInputStream fis = null;

		try {
			File f = new File(directory+filename);
			if (!f.exists()) {
				Log.err(" COULD NOT FIND THE PROPERTY FILE : " +directory+filename);
				return null;
			}

			fis = new FileInputStream(f);

		}
		catch(IOException io) {

			if (SHOW_EXCEPTIONS) {
				Log.err("FAILED TO CREATE AN INPUTSTREAM FROM THE FILE NAME : "+filename);
				io.printStackTrace();
			}

		}

		return fis;
	}


	/**
	 * The name is used as given, with no directory prefix. In URL mode it is resolved against the
	 * code base, so a name that starts with "/" replaces the code base path.
	 */
	public static InputStream getAbsoluteInputStream(String filename) {
		if (URLoad) {
			URL aURL =null;
		    try {

		        URL codeBase = aapplet.getCodeBase();

		        aURL = new URL(codeBase,filename);

		        DataInputStream iStream = new DataInputStream(aURL.openStream());
			return iStream;

	       }catch (MalformedURLException eX) {
	            if (SHOW_EXCEPTIONS) {
					Log.err(" FAILED TO GET THE INPUT STREAM FOR THE FILE : "+filename);
					eX.printStackTrace();
				}
	        }catch (IOException iX) {
	            if (SHOW_EXCEPTIONS) {
					Log.err(" COULD NOT GET THE INPUT STREAM FOR THE FILE : "+filename);
					iX.printStackTrace();
				}
	        }
	        return null;
		}

		FileInputStream fis = null;

		try {
			File f = new File(filename);
			if (!f.exists()) {
				Log.err(" COULD NOT FIND THE PROPERTY FILE : " +filename);
				return null;
			}

			fis = new FileInputStream(f);

		}
		catch(IOException io) {

			if (SHOW_EXCEPTIONS) {
				Log.err("FAILED TO CREATE AN INPUTSTREAM FROM THE FILE NAME : "+filename);
				io.printStackTrace();
			}

		}

		return fis;

	}


    /**
     *  Return a BufferedReader associated with the File loaded from within
     * a given property directory.
     */
    public static BufferedReader getFile(String filename, String property) {
    	// An unknown property falls back to getFile(filename), which reads relative to the
    	// "homeDir" key or the homeDir field.
    	String directory = res.getProperty(property);

		if (directory==null) {
	    	return getFile(filename);
		}

		if (!directory.endsWith("/"))
	    	directory+="/";

   		return getAbsoluteFile(directory+"/"+filename);
    }

	/**
	 * Return a reference to a BufferedReader for the file
	 * specified. If the file cannot be loaded then null is
	 * returned.
	 *
	 */
	public static BufferedReader getFile(String filename) {
		return  getReader(filename, null);
	}


	/** Return a buffered reader for the specified file object */
	public static BufferedReader getReader(File file) {
		try {
			FileReader freader = new FileReader(file);
			return new BufferedReader(freader);
		}
		catch(IOException e) {
			e.printStackTrace();
			Log.err(" COULD NOT GET THE FILE READER FOR THE FILE : "+file.getName());
		}

		return null;
	}

    public static BufferedReader getAbsoluteFile(String filename) {

    	if (URLoad) {
    		Log.warning(" AN ABSOLUTE FILE LOADING COULD FAIL IF LOADING FROM AN APPLET. FILENAME: "+filename);
    		DataInputStream iStream = null;
    		try {

		        URL codeBase = aapplet.getCodeBase();
		        URL aURL = new URL(codeBase,filename);

            	iStream = new DataInputStream(aURL.openStream());

		        return new BufferedReader(new InputStreamReader(iStream));
    		}catch(MalformedURLException eX) {
    		    if(SHOW_EXCEPTIONS) {
					Log.err(" FAILED TO GET THE INPUT STREAM FOR THE FILE : "+filename);
					eX.printStackTrace();
				}

    		}catch(IOException iX) {
    		    if (SHOW_EXCEPTIONS) {
					Log.err(" COULD NOT GET THE INPUT STREAM FOR THE FILE : "+filename);
					iX.printStackTrace();
				}
    		}catch(Exception e) {
				if (SHOW_EXCEPTIONS) {
					Log.err("COULD NOT LOAD THE FILE   : "+filename);
					e.printStackTrace();
				}
	    	}
    		return null;
    	}
		else {
			BufferedReader breader =null;
			try {
				breader = new BufferedReader(new FileReader(filename));
			}catch(Exception e) {
			    if (SHOW_EXCEPTIONS) {
					Log.err("COULD NOT LOAD THE FILE   : "+filename);
					e.printStackTrace();
			    }
			}
			return breader;
		}

    }

    /**
     * Return a buffered reader for to the file specified.  The filename may contain the path to the file.
     *
     *
     */
    public static BufferedReader getReader(String filename, String prop) {

    	// A null stream makes the InputStreamReader constructor throw; the catch below turns that
    	// into a null result.
    	if (URLoad) {
			try {

				InputStream i = getInputStream(prop, filename);
				return new BufferedReader(new InputStreamReader(i));
			}
			catch(Exception eX) {
				if (SHOW_EXCEPTIONS) {
					Log.err(" COULD NOT GET THE BUFFERED READER FOR THE FILE "+filename);
					Log.err(" THE PROPERTY WAS  "+prop);
				}

			}
			return null;
    	}
		else {
			String filepath = homeDir;
			BufferedReader breader =null;


			try {

				// A null or empty prop is replaced by the key name "homeDir", so the log below
				// shows that name. If the key is unset, the homeDir field is used.
				if (prop != null && prop.length()>0) {
					filepath = res.getProperty(prop);
				}
				else{
					prop = "homeDir";
					filepath = res.getProperty(prop);
				}

				if (filepath ==null) {
					filepath=homeDir;

				}

				if (!filepath.endsWith("/") && !filepath.endsWith("\\"))
					filepath=filepath+"/";

				breader = new BufferedReader(new FileReader(filepath+filename));
			}
			catch(Exception e) {
				if (SHOW_EXCEPTIONS) {
					Log.err("COULD NOT LOAD THE FILE   : "+filepath+filename);
					Log.err(" Property : "+prop);
					Log.err(" filename : "+filename);
					Log.err(" directory: "+filepath);
					e.printStackTrace();
				}
			}
			return breader;
		}
    }


	/**
	 * Return an image from the file specified above.
	 *
	 */
	public static Image getImage(String filename, String property) {
		if (URLoad) {
			return getImage(filename, aapplet, property);
		}

			return getImage(filename, new JPanel(), property);
	}

	public static Image getImage(String filename, Applet aapplet) {
		Image image = aapplet.getImage(aapplet.getCodeBase(), homeDir+filename);

		// A width or height of zero or less means the image has not finished loading, since AWT
		// loads images asynchronously. trackImage blocks until loading completes.
		if (image !=null &&
		    (image.getWidth(aapplet)<=0 ||image.getHeight(aapplet)<=0)) {
		    trackImage(aapplet, image);
		}

		if (image==null) {
			Log.err(" No Image was loaded ");
		}
		return image;
	}

	public static Image getAbsoluteImage(String filename, Applet aapplet) {
		Image image = aapplet.getImage(aapplet.getCodeBase(), filename);

		if (image !=null &&
		    (image.getWidth(aapplet)<=0 ||image.getHeight(aapplet)<=0)) {
		    trackImage(aapplet, image);
		}

		if (image==null) {
			Log.err(" No Image was loaded ");
		}
		return image;
	}


	public static Image getImage(String filename, Applet aapplet,String key) {

		if (key!=null && key.length()>0) {
			String propDir = res.getProperty(key);

			if (propDir ==null) {
				Log.err(" THE RESOURCE DIRCTORY WAS NOT FOUND FOR PROPERTY : "+key+" IN FETTING THE IMAGE : "+filename);
				Log.err(" DEFAULTING TO THE HOME DIRECTORY ");
				propDir= homeDir;
			}

			if (!propDir.endsWith("/") && !propDir.endsWith("\\")) {
				propDir = propDir+"/";
			}

			Image image = aapplet.getImage(aapplet.getCodeBase(), propDir+filename);

			if (image !=null &&
			    (image.getWidth(aapplet)<=0 ||image.getHeight(aapplet)<=0)) {
				trackImage(aapplet, image);
			}

			if (image==null) {
				Log.err(" No Image was loaded ");
			}

			return image;

		}
		return getImage(filename, aapplet);
	}

    /** Return the image from the file specified from the absolute directory */
    public static Image getAbsoluteImage(File f, Component component) {

    	// In URL mode, the file's local absolute path is resolved against the code base.
    	if (URLoad) {
    	    return getAbsoluteImage(f.getAbsolutePath(),aapplet);

    	}

    	try {
	    	Image image =  Toolkit.getDefaultToolkit().getImage(f.toURL());


	    	if (image==null) {
	    		Log.err(" THE IMAGE IS NULL : "+f);
	    	}

	    	if (component==null) {
	    		Log.err(" the component is null : ");
	    	}

	    	// Loading is synchronous here. The null check above only logs and does not change the
	    	// path taken.
	    	MediaTracker tracker = new MediaTracker(component);
				tracker.addImage(image, 0);
	    	try {
	    		tracker.waitForID(0);
	    	}
	    	catch(Exception e){
	    	    if(SHOW_EXCEPTIONS) {
					Log.err(" COULD NOT LOAD THE IMAGE "+f);
					e.printStackTrace();
				}
			}
	    	return image;
	} catch (MalformedURLException e) {
	    e.printStackTrace();
	}
	return null;
    }


    /** Return the image from the file specified in the absolute directory */
    public static Image getAbsoluteImage(String filename, Component component) {

    	if (URLoad) {
    	    return getAbsoluteImage(filename,aapplet);

    	}


		Image image =  Toolkit.getDefaultToolkit().getImage(filename);


		if (image==null) {
			Log.err(" THE IMAGE IS NULL : "+filename);
		}

		if (component==null) {
			Log.err(" the component is null : ");
		}

		MediaTracker tracker = new MediaTracker(component);
    	    	tracker.addImage(image, 0);
		try {
	    		tracker.waitForID(0);
		}
		catch(Exception e){
				if (SHOW_EXCEPTIONS) {
						Log.err(" COULD NOT LOAD THE IMAGE "+filename);
						e.printStackTrace();
		    }
		}
		return image;


    }

	/**
	 * Load the image from the property location.  If the property is not
	 * set then the image is loaded from the home directory.
	 */
	public static Image getImage(String filename, Component component, String property) {

		if (URLoad) {

			return getImage(filename,aapplet,property);

		}

		String propDir = res.getProperty(property);

		if (propDir ==null) {
			propDir= homeDir;
		}

		if (!propDir.endsWith("/") && !propDir.endsWith("\\")) {
			propDir = propDir+"/";
		}

		Image image =  Toolkit.getDefaultToolkit().getImage(propDir+filename);


		if (image==null) {
			Log.err(" THE IMAGE IS NULL : "+propDir+filename);
		}

		if (component==null) {
			Log.err(" the component is null : ");
		}

		MediaTracker tracker = new MediaTracker(component);
    	    	tracker.addImage(image, 0);
		try {
	    		tracker.waitForID(0);
		}
		catch(Exception e){
				if (SHOW_EXCEPTIONS) {
						Log.err(" COULD NOT LOAD THE IMAGE "+propDir+filename);
						e.printStackTrace();
		    }
		}
		return image;


	}


	public static Image getImage(String filename) {
		// The new Panel only serves as the MediaTracker target; it is never shown.
		return getImage(filename, new Panel());
	}


	public static Image getImage(String filename, Component component) {

		if (URLoad) {
			return getImage(filename,aapplet);
	    	} else {
			// Outside URL mode, images come from the "homeImages" directory, or from homeDir if
			// that key is unset.
			return getImage(filename, component, "homeImages");
		}
    }


    /**
     * Get a print stream for the specified file in the key location.
     */
    public static PrintStream getPrintStream(String filename, String key) {
    	PrintStream ps = null;
    	try {
    		OutputStream os = getOutputStream(filename, key);
    		// A null stream makes the PrintStream constructor throw; the catch then returns null.
    		ps=new PrintStream(os);
    	}
    	catch(Exception e) {
    		Log.err(" COULD NOT CREATE A PRINTSTREAM FOR THE FILE : "+filename);
    		Log.err(" IN THE RESOURCE: "+key);
    		e.printStackTrace();
    	}
    	return ps;

    }


    /**
     * Return the output stream associated with the given file from
     * this context.
     */
    public static OutputStream getOutputStream(File f) {
	    // An existing file is truncated as soon as the stream opens.
	    FileOutputStream fos = null;
	    try {
	    	fos = new FileOutputStream(f);
	    }
	    catch(IOException io) {
			if (SHOW_EXCEPTIONS) {
					Log.err(" COULD NOT GET THE OUTPUT STREAM FOR THE FILE : "+f);
					io.printStackTrace();
  	    }
	    }
		return fos;
    }



	/** Return an outputstream for the given name */
	public static OutputStream getOutputStream(String filename) {

		if (URLoad) {
			try {
		       	 URL codeBase = aapplet.getCodeBase();
				 // Only protocol, host and port are kept, so the code base path is dropped, unlike
				 // the readers, which resolve relative to it. setDoOutput(true) makes the
				 // connection writable.
				 URL aURL = new URL(codeBase.getProtocol(), codeBase.getHost(), codeBase.getPort(), homeDir+filename);
				 URLConnection connection = aURL.openConnection();
				 connection.setDoOutput(true);
				return new DataOutputStream(connection.getOutputStream());
			}catch (MalformedURLException eX) {
						if (SHOW_EXCEPTIONS) {
							Log.err(" COULD NOT CREATE THE OUTPUT STREAM FOR THE FILE "+filename);
							Log.err(" A MALFORMED URL EXCEPTION FOR THE FOLLOWING URL :  "+filename);
							eX.printStackTrace();
						}


			}catch (IOException iX) {
			    if (SHOW_EXCEPTIONS) {
					Log.err(" IO EXCEPTION WAS THROWN.. ");
					iX.printStackTrace();
				}
			}

		   	return null;
		}
		else {


				FileOutputStream fos = null;
				try {
					File f = new File(homeDir+filename);
					fos = new FileOutputStream(f);
				}
				catch(IOException io) {

					if (SHOW_EXCEPTIONS) {
							Log.err(" COULD NOT GET THE OUTPUT STREAM FOR THE FILE : "+filename);
							io.printStackTrace();
				    }
				}
				return fos;

		}
    }


	/** Return an outputstream for the given name */
	public static OutputStream getAbsoluteOutputStream(String filename) {

		if (URLoad) {
			try {
		       	 URL codeBase = aapplet.getCodeBase();
				 URL aURL = new URL(codeBase.getProtocol(), codeBase.getHost(), codeBase.getPort(), filename);
				 URLConnection connection = aURL.openConnection();
				 connection.setDoOutput(true);
				return new DataOutputStream(connection.getOutputStream());
			}catch (MalformedURLException eX) {
						if (SHOW_EXCEPTIONS) {
							Log.err(" COULD NOT CREATE THE OUTPUT STREAM FOR THE FILE "+filename);
							Log.err(" A MALFORMED URL EXCEPTION FOR THE FOLLOWING URL :  "+filename);
							eX.printStackTrace();
						}


			}catch (IOException iX) {
			    if (SHOW_EXCEPTIONS) {
					Log.err(" IO EXCEPTION WAS THROWN.. ");
					iX.printStackTrace();
				}
			}

		   	return null;
		}
		else {


				FileOutputStream fos = null;
				try {
					File f = new File(filename);
					fos = new FileOutputStream(f);
				}
				catch(IOException io) {

					if (SHOW_EXCEPTIONS) {
							Log.err(" COULD NOT GET THE OUTPUT STREAM FOR THE FILE : "+filename);
							io.printStackTrace();
				    }
				}
				return fos;

		}
    }


  // Return an outputstream for the property/filename
	public static OutputStream getOutputStream(String filename, String property) {

		String propDir = res.getProperty(property);

		// An empty value is treated as unset here, whereas the readers use an empty value as it
		// stands.
		if (propDir ==null || propDir.length()<=0) {

			Log.err(" THE DIRECTORY THAT WAS SPECIFIED IS NOT VALID");
			Log.err(" Check the property : "+property+" in the ApplicationResources.prop file ");
			Log.err(" setting the directory to : "+homeDir+" which is the default home directory ");

			propDir= homeDir;
		}

		if (!propDir.endsWith("/") && !propDir.endsWith("\\")) {
			propDir = propDir+"/";
		}


		if (URLoad) {
			try {
		       	 URL codeBase = aapplet.getCodeBase();
				 URL aURL = new URL(codeBase.getProtocol(), codeBase.getHost(), codeBase.getPort(), propDir+filename);
				 URLConnection connection = aURL.openConnection();
				 connection.setDoOutput(true);
				return new DataOutputStream(connection.getOutputStream());
			}catch (MalformedURLException eX) {
				if (SHOW_EXCEPTIONS) {
					Log.err(" COULD NOT CREATE THE OUTPUT STREAM FOR THE FILE "+filename);
					Log.err(" A MALFORMED URL EXCEPTION FOR THE FOLLOWING URL :  "+filename);
					eX.printStackTrace();
				}


			}catch (IOException iX) {
			    if (SHOW_EXCEPTIONS) {
					Log.err(" IO EXCEPTION WAS THROWN.. ");
					iX.printStackTrace();
				}
			}

			return null;
    		}
		else {


			FileOutputStream fos = null;
			try {
				File f = new File(propDir+filename);
				fos = new FileOutputStream(f);
			}
			catch(IOException io) {

				if (SHOW_EXCEPTIONS) {
						Log.err(" COULD NOT GET THE OUTPUT STREAM FOR THE FILE : "+filename);
						io.printStackTrace();
			    }

			}
			return fos;

		}
    	}

	    // ok, the point is to check to see if everything is loaded

		public static void trackImage(Component acomp, Image anImage) {
			MediaTracker mt = new MediaTracker(acomp);

		    try {
				mt.addImage(anImage, 0);
		        mt.waitForAll();
		        if (false == mt.checkID(0)) {
		        	Log.err("Load failure!");
				}
		        mt.statusAll(true);
		    }catch(InterruptedException iX) {
				if (ApplicationContext.SHOW_EXCEPTIONS) {
		        	iX.printStackTrace();
				}
		    }
		}


    /** Load a properties file from the resources directory */
    public static Properties loadProperties(String file) {


		// ".prop" is appended when missing, so "colors" reads "colors.prop" from homeDir. Returns
		// null for a null or empty name, and an empty Properties when the file cannot be read.
		if (file !=null && file.length()>0) {

			if (!file.endsWith(".prop")) {
				file = file+".prop";
			}

			Properties properties = new Properties();

			try {

				InputStream is = getInputStream(file);
				if (is == null)
					throw new IOException("No file : "+file);
				try {
					properties.load(is);
				}
				finally {
					is.close();
				}
			}
			catch(IOException io) {

			    if (SHOW_EXCEPTIONS) {
					Log.err(" COULD NOT LOAD THE PROPERTIES FILE FOR THE RESOURCE: "+file);
					Log.err(" CHECK THE RESOURCES DIRECTORY TO SEE IF THE FILE EXISTS ");
				}
			}
			return properties;
		}
		return null;
    }

	/**
	 * Load the properties an input stream from the given property
	 * and the file name. If the properties fail to load, a custom
	 * exception is thrown.
	 */

	public static Properties loadProperties(String property, String file) throws NoPropertiesFoundException {


		// Unlike the one-argument form, a missing file raises NoPropertiesFoundException. A null
		// or empty name still returns null.
		if (file !=null && file.length()>0) {

			if (!file.endsWith(".prop")) {
				file = file+".prop";
			}
			Properties properties = new Properties();

			try {

				InputStream is = getInputStream(property,file);
				if (is == null)
					throw new IOException("No file : "+file);
				try {
					properties.load(is);
				}
				finally {
					is.close();
				}
				return properties;
			}
			catch(IOException io) {

			    if (SHOW_EXCEPTIONS) {
					Log.err(" COULD NOT LOAD THE PROPERTIES FILE FOR THE RESOURCE: "+file+" UNDER RESOURCE: "+property);
					Log.err(" CHECK THE RESOURCES DIRECTORY TO SEE IF THE FILE EXISTS ");
				}
				throw new NoPropertiesFoundException("No Properties for file : "+property+" "+file);
			}
	}

	return null;
    }


	/**
	 * Load the lines from a file using the specified property and
	 * filename
	 */
	public static Vector loadLines(String file, String prop) {
		try {
			BufferedReader reader = null;

			if (prop != null)

				reader = getFile(file,prop);
			else
				reader = getFile(file);

			if (reader == null)
				throw new IOException("No file : "+file);

			Vector v = new Vector();

			try {
			String line = reader.readLine();
			while(line!=null) {
				v.addElement(line);
				line = reader.readLine();
			}
			}
			finally {
				reader.close();
			}
			return v;
		}
		catch(IOException e) {
			if (SHOW_EXCEPTIONS) {
				Log.err(" COULD NOT LOAD THE LINES FROM THE FILE : "+file);
				Log.err(" FROM THE PROPERTY RESOURCE : "+prop);
				Log.err(" MAKE SURE THE FILE IS READABLE ");
				e.printStackTrace();
			}
		}

		return null;
    }


    /** Saves the properties to the file location specified by the key */
     public static void saveProperties(String file, Properties p) {
	// Writes relative to the homeDir field through getOutputStream(String). A stream that fails to
	// open surfaces only in the catch below.
	if (file !=null && file.length()>0) {
	    if (!file.endsWith(".prop")) {
		file = file+".prop";
	    }

	    try {
		OutputStream os = getOutputStream(file);
		try {
		    p.store(os, file);
		}
		finally {
		    os.close();
		}

	    }

	    catch(Exception io) {
		if (SHOW_EXCEPTIONS) {
		    Log.err(" COULD NOT SAVE THE PROPERTIES TO THE FILE : "+file);
		    io.printStackTrace();
		}
	    }

	}
    }


	// not implemented
	public static void setStatus(String s) {};

	public static void setDocument(URL u, String s) {} ;

	public static void setDocument(URL u) {};

    public static File getAbsoluteFileObject(String s)	{
		return new File(s);
    }

	/**
	 * storeApplicationResources checks the lock as well, so skipping here only saves the call.
	 */
	public static void store() {
	if (!LOCKED_RESOURCES) {

	    storeApplicationResources();
	}

	}

    /**
     * Copies a file from one location to another.
     */
    public static void copyFile(File source, File target) throws Exception {
    	// Both streams are closed in nested finally blocks, so the input is closed even when the
    	// target cannot be opened. An existing target is overwritten.
    	FileInputStream fis = new FileInputStream(source);
		try {
		FileOutputStream fos = new FileOutputStream(target);
		try {

		byte buffer[] = new byte[1024];
		int n = 0;
		// read returns -1 at end of file and may fill less than 1024 bytes, so only n bytes are
		// written each pass.
		while (-1 != (n = fis.read(buffer))) {
				fos.write(buffer, 0, n);
		}
		}
		finally {
		fos.close();
		}
		}
		finally {
		fis.close();
		}
    }


}
