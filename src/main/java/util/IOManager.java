/*
 * Reads a whole text file or stream into one String, and makes an unused ".jpg" file name for a
 * directory. Both getFileAsString methods read line by line, append "\n" after each line, and
 * return null for a missing input or a read error. validateAndCorrect strips any path and
 * extension, forces ".jpg", then adds a counter until no file in the directory has that name.
 */
package util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * This class does a couple of things. first one is it converts File objects and
 * some other things to Strings. It will also validate and correct file names. 
 *
 */
public class IOManager{



  static public String getFileAsString( File file )
  {
  	FileReader fileReader 	= null;
  	BufferedReader reader	= null;

  	String line				= null;
  	// Stays null for an empty file, so callers get null both for an empty file and for one that
  	// cannot be read.
  	String results			= null;
  	// first we check for a valid file
  	if( ! file.exists() )
  	{
  		Log.warning( " file io problem " );
		return null;
  	}
  	try{
  		fileReader = new FileReader( file );
  		reader = new BufferedReader( fileReader );

  		try{
  		line = reader.readLine();
  		while( line != null )
  		{
  			// Every line, the last included, gets "\n" appended: a file holding "a\nb" comes back
  			// as "a\nb\n".
  			results = ( results == null ? "" : results ) + line + "\n";
  			line = reader.readLine();
  		}
  		}finally{
  		fileReader.close();
  		reader.close();
  		}
  	}catch( Exception err ){
  		err.printStackTrace();
  		Log.err(" COULD NOT GET THE FILE AS A STRING : "+file.getName());
  		results = null;
  	}
  	return results;
  }
	static public String getFileAsString( InputStream file_is )
	{
  		BufferedReader reader	= null;
  		String line				= null;
  		String results			= null;
		if( file_is == null )
		{
  			Log.warning( "util.IOMangaer:: Inputstream was null " );
			return null;
		}
  		try{
  			// The stream is left open here; closing it stays with the caller.
  			reader = new BufferedReader( new InputStreamReader( file_is ));
  			line = reader.readLine();
  			while( line != null )
  			{
       			results = ( results == null ? "" : results ) + line + "\n";
  				line = reader.readLine();
  			}
  		}catch( Exception err ){ 
  			err.printStackTrace();
			Log.err("util.IOManager.getFileAsString (InputStream) could not read the input stream ");
			results = null;
  		}
		return results;
	}
  public static String validateAndCorrect( String fileName, File dir )
  {
	  	if( fileName.indexOf("/") >= 0 )
	  		fileName = fileName.substring( fileName.lastIndexOf("/")+1 );
	  	if( fileName.indexOf("\\") >= 0 )
	  		fileName = fileName.substring( fileName.lastIndexOf("\\")+1 );
	  	// The test is > 0, so a leading dot is kept: ".hidden" becomes ".hidden.jpg".
	  	if( fileName.indexOf(".") > 0 )
	  		fileName = fileName.substring( 0, fileName.lastIndexOf("."));
	  	if( ! fileName.endsWith( ".jpg" ))
	  		fileName += ".jpg";
	  	
	    int numVal = 0;
	    File file = new File( dir, fileName );
	    String saveStr = fileName;
	    String name = fileName;
	
	    // For "photo.jpg" the base is "photo"; if that file exists, "photo0.jpg", then
	    // "photo1.jpg" and so on are tried.
	    if( fileName.indexOf(".jpg") >= 0 )
	    	name = fileName.substring( 0, fileName.indexOf(".jpg"));
	    // append a number until the name is not taken in the directory
	    while( file.exists() )
	    {
	    	saveStr = name + numVal + ".jpg";
	    	file = new File( dir, saveStr );
	    	numVal++;
	    }
	    // Returns only the name, not a path; "a/b/photo.png" gives "photo.jpg" when that name is
	    // free.
	    return saveStr;
	}
}
