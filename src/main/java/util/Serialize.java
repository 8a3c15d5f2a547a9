/*
 * Reads and writes single objects with Java serialization, to files or to streams. The load
 * methods return the object read, or null after logging on any failure. The save methods log an
 * IOException and return normally, so callers cannot tell success from failure. The file versions
 * open and close their own streams.
 */
package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

public final class Serialize{

  public static Object load( File file )
  {
    try
    {
    	InputStream in = new FileInputStream( file );
    	try
    	{
    	ObjectInputStream objectIn = new ObjectInputStream( in );
    	// Only the first object in the file is read.
    	Object object = objectIn.readObject();
    	if( object == null )
    		return null;
    	return object;
    	}finally{
    		// The file is closed even when readObject throws.
    		in.close();
    	}
    }catch( Exception err ){
    	err.printStackTrace();
      	Log.err( " FAILED TO LOAD THE SpriteBench FROM THE FILE : "+file.getAbsoluteFile().toString() );
    	return null;
    }
  }
  public static Object load(  InputStream is )
  {
    try
    {
    	// This method does not close the given stream; the caller keeps ownership of it.
    	ObjectInputStream objectIn = new ObjectInputStream( is );
    	Object object = objectIn.readObject();
    	if( object == null )
    		return null;
    	return object;
    }catch( Exception err ){
    	err.printStackTrace();
      	Log.err( " FAILED TO LOAD THE SpriteBench FROM THE INPUTSTREAM : "  );
    	return null;
    }
  }
  public static void save( File file, Serializable serializable ){
    try
    {
    	OutputStream os = new FileOutputStream( file );
    	try
    	{
    	ObjectOutputStream out = new ObjectOutputStream( os );
      	out.writeObject( serializable );
      	out.flush();
      	// Closing the ObjectOutputStream also closes os, so the close in finally has no further
      	// effect.
      	out.close();
    	}finally{
    		os.close();
    	}
   	}catch( IOException err ){
      	Log.err( " FAILED TO SAVE THE OBJECT : "+file.getAbsoluteFile().toString() );
      	err.printStackTrace();
   	}
  }
	public static void save( OutputStream os, Serializable serializable )
	{
    try
    {
    	ObjectOutputStream out = new ObjectOutputStream( os );
      	out.writeObject( serializable );
      	out.flush();
      	// Closing here also closes the caller's stream, so it cannot be written to afterwards.
      	out.close();
   	}catch( IOException err ){
		Log.err("util.Serialize.save ( outputstream, serializable ); ");
      	Log.err( " FAILED TO SAVE THE OBJECT USING THE OUTPUT STREAM : " );
      	err.printStackTrace();
   	}
	}

}
