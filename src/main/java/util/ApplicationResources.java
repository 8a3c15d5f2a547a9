/*
 * Builds file paths from property values and opens them through ApplicationContext, loads
 * properties files from a home directory, and deep-copies objects by serializing them. Instance
 * methods resolve paths against the directory given at construction plus a directory named by a
 * property key. Static methods resolve against the "maps" property, or "maps" when it is unset,
 * under its "resources" folder. loadResources reads from the folder named by the "homeDir"
 * parameter and returns null after logging when the folder is missing or loading fails.
 */
package util;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import javax.swing.JPanel;

/**
 * Used to load arbitrary files from resources.
 */
public class ApplicationResources 
{

	/**
	 * Supplies directory names by key; getFile looks up its dirProperty here.
	 */
	private Properties properties = null;
	private String currentDir = "";


	//
	// a generic constructor
	//
	public ApplicationResources( String resourceDir, Properties properties )
	{
		this.properties = properties;
		// Base directory that getFile puts in front of every path it builds.
		this.currentDir = resourceDir;
	}
	
	/**
	 * The most common, generic Constructor
	 */
	public ApplicationResources( Properties props )
	{
		this.properties = props;
		// The base directory is whatever the "home" key holds in the given properties.
		this.currentDir = properties.getProperty( "home" );
	}
	/**
	 * Returns a reader for the given file, located in the directory named by
	 * the given property below the current directory.
	 */
	public BufferedReader getFile( String fileName, String dirProperty )
	{
		String dir = properties.getProperty( dirProperty );
		// A missing key falls back to ".", so with currentDir "/app" and file "a.txt" the path
		// becomes "/app/./a.txt".
		if( dir == null )
			dir = ".";
		return ApplicationContext.getAbsoluteFile( currentDir + "/" + dir +"/"+fileName );
	}
	static public BufferedReader getReaderFromResources( String resourceDir, String resourceFileName )
	{
		String mapsdir = ApplicationContext.getProperty( "maps" );
		if( mapsdir == null )
			mapsdir = "maps";
		// Only one trailing slash is dropped so the join below has single separators: "maps/"
		// becomes "maps", giving "maps/resources/icons/a.png".
		if( mapsdir.endsWith("/"))
     	 	mapsdir = mapsdir.substring( 0, mapsdir.lastIndexOf("/"));
		return ApplicationContext.getAbsoluteFile( mapsdir+"/resources/"+resourceDir+"/"+resourceFileName );
	}
	static public Image getImageFromResources( String resourceDir, String resourceFileName )
	{
		String mapsdir = ApplicationContext.getProperty( "maps" );
		if( mapsdir == null )
			mapsdir = "maps";
		if( mapsdir.endsWith("/"))
     	 	mapsdir = mapsdir.substring( 0, mapsdir.lastIndexOf("/"));
		// A new JPanel is created on each call and passed as the component argument of
		// getAbsoluteImage.
		return ApplicationContext.getAbsoluteImage( mapsdir+"/resources/"+resourceDir+"/"+resourceFileName, new JPanel() );
	}
	public static Properties loadResources( String propsDir, String propsFileName )
	{
		String	homeDir		= ApplicationContext.getParameter("homeDir");
		// homeDir defaults to "maps", and propsDir is trimmed, so " conf " resolves to the folder
		// "maps/conf".
		if( homeDir == null )
			homeDir = "maps";
		try{
			File dir = new File( homeDir+"/"+propsDir.trim()  );
      		if( dir != null && dir.isDirectory() )
      		{
				Properties p = new Properties();
				File propsFile = new File( dir, propsFileName );
				FileInputStream in = new FileInputStream( propsFile );
				try{
					// The finally block releases the file handle even when load throws.
					p.load( in );
				}finally{
					in.close();
				}
				return p;
      		}
      		else
      		{
				// A path that is not an existing directory is logged, and null is returned below.
				Log.err( "LoadResources Error : "+dir.getAbsolutePath());
				Log.err( "\t\t\tCould not load the above resource file. " );
			}
		}catch( Exception err ){
      		// Any exception, such as a missing file inside an existing folder, is logged and
      		// yields null, so callers must check for null.
      		Log.err( " COULD NOT LOAD THE PROPERTIES FILE "+ propsDir +"/[" + propsFileName+"]");
		}
		return null;
	}
  /**
   * This function gives back a deep copy of the object passed into
   * it as long as the object (or it's subcomponents are serializable).  
   * If not a debug message is generated.
   */
   static public Object deepCopy( Object object ) throws Exception
	{
		ObjectOutputStream out = null;
		ObjectInputStream in = null;
		try{
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream(); 
			out = new ObjectOutputStream(outputStream);
			// The object is written to an in-memory byte array and read back, giving a new object
			// graph; transient fields come back at their default values.
			out.writeObject(object);
			out.flush();  
			ByteArrayInputStream inputStream = 
			 	new ByteArrayInputStream(outputStream.toByteArray());
			in = new ObjectInputStream( inputStream );
			return in.readObject();
		}catch( NotSerializableException exc ){
			System.out.println("Exception in ObjectCloner = "+exc);
			System.out.println(" class is : " +exc.getClass());
			exc.printStackTrace();
			System.out.println( " 00000 : " + exc.getLocalizedMessage());
			Log.err(" notify support@helpdesk.example of this error: deepCopy ");
			// Rethrown after logging; other failures, such as ClassNotFoundException, pass out
			// through the throws clause without being logged.
			throw exc;
		}finally{
			// Both streams are closed here; in is still null if the failure happened while
			// writing.
			if( out != null )
				out.close();
			if( in != null )
				in.close();
		}
	}
}
