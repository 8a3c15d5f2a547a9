package util;

import java.io.File;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Provides other utility functions that are not window related.
 *
 *
 */
public final class Sys
{
/**
 * Holds the registered ApplicationSettings in registration order; saveAllSettings reads it only
 * after a confirmed exit.
 */
private static Vector saveOnExitSettings = new Vector();
/**
 * Loaded on first use by displayMissingObjectMessage and reused after that.
 */
private static Icon missingObjectIcon = null;
private static Icon brokenLink = null;

/**
 * Prompts the user for confirmation and exits if OK.  If not OK, does nothing.
 *
 */
public static void exit(final int status)
{
// Only YES exits. NO, or closing the dialog (-1), returns to the caller with nothing saved.
int answer = Sys.prompt();
	if (answer == JOptionPane.YES_OPTION)
	{
		System.out.println(" exiting ");
		// Settings are stored before System.exit because that call does not return.
		Sys.saveAllSettings();
		System.exit(status);
	}
	else return;
}

/**
 * Displays a message to the user and exits with a 1.
 *
 */
public static void displayAndExit(String message)
{
	JOptionPane.showMessageDialog(ApplicationContext.getTopComponent(),message,"",JOptionPane.ERROR_MESSAGE);
	// The modal dialog blocks until dismissed, then the program exits with 1 and saves no
	// settings.
	System.exit(1);
}

/**
 * Exit's with no user confirmation.
 *
 */
public static void exitQuietly(final int status)
{
	// Settings are not saved on this path.
	System.exit(status);
}

/**
 * Prompts the user with a message and returns a value indicating
 * 0 for yes, 1 for no, -1 if the dialog is closed.
 *
 */
public static int prompt()
{
	return JOptionPane.showConfirmDialog(ApplicationContext.getTopComponent(),
										"Are you sure you want to exit?",
										"...sure?",
										JOptionPane.YES_NO_OPTION);
}

/**
 * Prompts the user with a message and returns a value indicating
 * 0 for yes, 1 for no, -1 if the dialog is closed.
 *
 */
public static int prompt(String message)
{
	return JOptionPane.showConfirmDialog(ApplicationContext.getTopComponent(),message,"",JOptionPane.YES_NO_OPTION);
}

/**
 * Prompts the user for a directory.
 * Sets the defult project space directory
 *
 */
public static File promptUserForDirectory(File dir)
{
// Returns null both when the user declines and when the chooser is cancelled, so callers cannot
// tell the two apart.
int answer = Sys.prompt("Would you like to choose the location for your project space. ");
	if (answer == JOptionPane.YES_OPTION)
	{
	JFrame frame =  ApplicationContext.getTopComponent();
		JFileChooser chooser = new JFileChooser(dir);
		chooser.setApproveButtonText("Set As Project Space");
		chooser.setDialogTitle("Setting project space location");
		chooser.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
		int choice = chooser.showOpenDialog(frame);
		if (choice == JFileChooser.APPROVE_OPTION)
		{
			return chooser.getSelectedFile();
		}
		else return null;
	}
	else return null;
}

/**
 *  Makes the set of path file elements.
 *  Assumes a path with / to delimit.
 */
public static void makePath(File parent,String path)
{
// Creates each level in turn, parent before child. For "a/b/c" that is parent/a, then parent/a/b,
// then parent/a/b/c. Empty segments from doubled slashes are skipped, mkdir results are ignored,
// and existing directories are left as they are.
StringTokenizer tok = new StringTokenizer(path,"/");
String pathSoFar = "";
	while (tok.hasMoreTokens())
	{
		String seg = tok.nextToken();
		pathSoFar+= "/" + seg;
		File f1 = new File(parent,pathSoFar);
		f1.mkdir();
	}
}

/**
 * Displays a warning message.
 *
 */
public static void displayWarning(String message)
{
	JOptionPane.showMessageDialog(ApplicationContext.getTopComponent(),message,"",JOptionPane.WARNING_MESSAGE);
}

/**
 * Displays a warning message with an icon indicating that the object with message.toString()
 * is missing, probably because the class associated with it is not in the classpath.
 *
 */
public static void displayMissingObjectMessage(String message)
{
	if (missingObjectIcon == null)
	{
		missingObjectIcon = new ImageIcon(
		ApplicationContext.getImage("appicons","missingObject.jpg"));
	}
JFrame frame =  ApplicationContext.getTopComponent();
	if (missingObjectIcon != null)
		JOptionPane.showMessageDialog(frame,message,"Broken Link",JOptionPane.WARNING_MESSAGE,missingObjectIcon);
	else JOptionPane.showMessageDialog(frame,message,"Broken Link",JOptionPane.WARNING_MESSAGE);
}

/**
 * Reports that this connection is to something that is not locatable.
 *
 */
public static void displayBrokenLinkMessage(String message)
{
	if (brokenLink == null)
	{
		brokenLink = new ImageIcon(
		ApplicationContext.getImage("appicons","brokenlink.gif"));
	}
	// The message goes only to standard error; no dialog is shown.
	System.err.println(" Broken link : " + message);
}

/**
 * Launches a web browser to the specified URL.
 */
public static void launchWebBrowser(URL url)
{
String urlString = url.toString();
	String osName = System.getProperty("os.name");
	// Only os.name values starting with "Windows" launch anything. Any other system gets a warning
	// dialog and a log entry with the same text.
	if (osName.startsWith("Windows"))
	{
		try
		{
			// exec throws if the program cannot be started, which leads to the netscape attempt. A
			// normal return only means the process started.
			Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", urlString});
		}
		catch(Exception e)
		{
			e.printStackTrace();
			try
			{
			Runtime.getRuntime().exec(new String[] {"netscape", urlString});
			}
			catch(Exception ee)
			{
				Sys.displayWarning(" Failed to launch netscape or internet explorer.  Make sure these are installed on this machine.");
				ee.printStackTrace();
			}
		}
	}
	else
	{
	String msg = "Launing a web browser from this OS ( " + osName + " is not yet supported.  Contact support@vendor.example";
		Sys.displayWarning(msg);
		Log.err(msg);
	}
}

/////////////////////////////////////////////////////////////////////////////////
//							Persistence (like on exit)
/////////////////////////////////////////////////////////////////////////////////

/**
 * Objects call this in order to cause them to persist on exit.  ApplicationSettings classes
 * store themselves automatically in ApplicationContext.  Any other more specialized settings
 * to save on exit should register with Sys.
 *
 */
public static void addApplicationSettings(ApplicationSettings appsettings)
{
	// Vector keeps duplicates, so registering the same object twice stores it twice. removeElement
	// drops only the first copy.
	Sys.saveOnExitSettings.addElement(appsettings);
}

/**
 * Stops the settings from being stored on exit.
 */
public static void removeApplicationSettings(ApplicationSettings appsettings)
{
	Sys.saveOnExitSettings.removeElement(appsettings);
}

/**
 * Stores every registered settings object, then the application context.
 */
private static void saveAllSettings()
{
// The count is read once before the loop, so a store() call must not add or remove registrations.
int count = Sys.saveOnExitSettings.size();
	for (int i=0;i<count;i++)
	{
	ApplicationSettings appsettings = (ApplicationSettings) Sys.saveOnExitSettings.elementAt(i);
		appsettings.store();
	}
	// The context is stored last, after every registered object.
	ApplicationContext.store();
}

/**
 * Instantiates and returns objects of type 'classString'.
 * TBD : Allow for the passing of parameters.
 *
 */
public static Object instantiate(String classString, Vector parameters) throws Exception
{
	try
	{
		// Every failure ends in the catch below: a null name, any non-null parameters (even an
		// empty Vector), or a load error. It prints a stack trace, shows the missing-object
		// dialog, and rethrows with only the original's toString.
		if (classString == null) throw new Exception("!!!");
		else if (parameters != null)
		{
			Sys.displayMissingObjectMessage("Currently there is no support for connectable objects loaded from maps/resources/ConnectableObjects.prop that require construction parameters.");
			throw new Exception("support problem ");
		}
		else
		{
		Class c = Class.forName(classString);
			// The class needs an accessible no-argument constructor.
			return c.newInstance();
		}
	}
	catch(Exception e)
	{
		e.printStackTrace();
		Sys.displayMissingObjectMessage("Failed to load the class: " + classString + "");
		throw new Exception(e.toString());
	}
}
};
