/*
 * Static logging sink. warning, linkWarning, iolog and connectable print to standard output, and
 * err prints to standard error. Every other method has an empty body, so a message passed to it is
 * dropped.
 */
package util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *	This class is used generically to help logging issues, errors and warnings.
 *
 */
public final class Log{

	static int	initLineNumber		= 0;


	/**
	 * Empty body, like the other silent channels below: the text is neither printed nor stored.
	 */
	public static void inputstream( String err )
	{
	}

	public static void linkWarning( String err )
	{
		System.out.println( "linkWarning "+err );
	}

	public static void iolog( String err )
	{
		System.out.println( "iolog "+err );
	}

	public static void out( String err )
	{
	}

	public static void style( String err )
	{
	}

	public static void sketchbench( String err )
	{
	}
	public static void serialize( String err )
	{
	}
	public static void anima( String err )
	{
	}
	public static void anima2( String err )
	{
	}
	public static void sketchBench( String err )
	{
	}

	public static void living( String err )
	{
	}

	public static void createplayer( String err )
	{
	}
	public static void qtvr( String err )
	{
	}

	public static void dialogtest( String err )
	{
	}
	public static void keypressed( String err )
	{
	}

	public static void interaction( String err )
	{
	}


	/**
	 * Prints nothing; the vector's contents are not read.
	 */
	public static void printVector( String vecName, Vector vec )
	{
	}


	public static void imapspot( String err )
	{
	}

	public static void jpeg( String err )
	{
	}

	public static void stylepad( String err )
	{
	}
	public static void navmap( String err )
	{
	}

	public static void printKeys( Enumeration keys )
	{
	}

	public static void printHashtable( Hashtable attr )
	{
	}

	public static void chemistry( String err )
	{
	}
	public static void physics( String err )
	{
	}

	public static void shox( String err )
	{
	}

	public static void cinema( String err )
	{
	}

	public static void shoxgraph( String err )
	{
	}

	public static void simulation( String err )
	{
	}

	public static void warning( String err )
	{
		// Goes to System.out, so warnings mix with normal program output.
		System.out.println( " WARNING: "+err);
	}
	public static void out()
	{
	}
	public static void err( String err )
	{
		// Goes to System.err, unlike warning, so errors can be separated from normal output.
		System.err.println( "err: "+err);
	}
	public static void hyperspot( String err )
	{
	}
	public static void link( String err )
	{
	}
	public static void connectable( String err )
	{
		// Prints unconditionally, unlike most of the named channels.
		System.out.println( " Connectable : :"+err);
	}

}
