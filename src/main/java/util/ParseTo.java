package util;

import java.awt.Color;
import java.util.StringTokenizer;

/**
 *	This class is used to Parse non String type values into a specific Object value.
 *  It will take in a String and build and return the given Object value
 *
 */
public final class ParseTo {

	static public Color getColor( String value )
	{
		Color color				= null;
		StringTokenizer st		= null;
		String 			temp	= null;

		int r = -1;
		int g = -1;
		int b = -1;

		if( value == null )
			return color;
		value = value.trim();
		// The "r,g,b" form needs the comma after the first character. "255, 128, 0" gives
		// Color(255,128,0). A fourth or later token is ignored, and a token that is not a number
		// returns null.
		if( value.indexOf( "," ) > 0 )
		{
    		st = new StringTokenizer( value, "," );

    		while( st.hasMoreTokens())
      		{
      			temp = st.nextToken();
      			temp = temp.trim();
      			try{
        		if( r < 0 )
          			r = (new Integer( temp )).intValue();
        		else if( g < 0 )
          			g = (new Integer( temp )).intValue();
        		else if( b < 0 )
          			b = (new Integer( temp )).intValue();
        		}catch( Exception err ){
          			err.printStackTrace();
          			Log.err(" r : "+r);
          			Log.err(" g : "+g);
          			Log.err(" b : "+b);
          			return null;
        		}
      		} // end of while more .. tokens
      		// Fewer than three components returns null. A value above 255 makes Color throw, and
      		// that is caught, so null is returned.
      		if( r >= 0 && g >= 0 && b >= 0 )
      		{
      			try{
      				return new Color( r, g, b );
      			}catch( Exception err ){ err.printStackTrace(); }
      		}
		}
    	else{
    		// A single integer is packed RGB. "16711680" gives Color(255,0,0). A hex string such
    		// as "0xFF0000" does not parse and returns null.
    		int color_ = -1;
    		try{
      		color_ = (new Integer( value )).intValue();
      		color = new Color( color_ );
    		}catch( Exception err ){ }
		}
		return color;
	}

}
