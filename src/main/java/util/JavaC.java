package util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Date;

/**
 *	This class writes the given java code into a temporary source file
 *	wrapped in a main method.
 *
 */
public final class JavaC {

	public static void test( String code ) throws Exception{
        // The temporary file is created in the working directory. Its name becomes the class name,
        // as a public class must match its file name.
        File file = File.createTempFile( "jav", ".java", new File( System.getProperty("user.dir")));
        // The source file is deleted when the JVM exits.
        file.deleteOnExit();
        String fileName = file.getName();
        // strip the ".java" ending to get the class name
        String classname = fileName.substring(0,fileName.length()-5);

        PrintWriter pout = new PrintWriter( new FileOutputStream( file ));
        pout.println( "/**" );
        pout.println( " * Source created on "+ new Date());
        pout.println( " */" );
        pout.println( "public class "+classname+" {"  );
        pout.println( "    public static void main(String[] args) throws Exception {"  );
        pout.print( "        ");
        // The code is inserted as it is into the body of main, which may throw any Exception.
        pout.println( code );
        pout.println( "    }" );
        pout.println( "}"  );
        pout.flush();
        pout.close();
	}
	public static void showMsg( String msg )
	{
		System.err.println( " compile error : "+msg);
	}
} // end of class JavaC
