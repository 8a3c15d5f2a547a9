package util;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/*************************************************
 * This class returns the different type of BufferedImages that impex
 * supports.
 ****************************************************/
public final class ImageGenerator{

	/*************************************************
	 * Note that these arrays were created so that it is 
	 * easier to switch on getting color maps given the need .
	 ************************************************/
	static byte[] lut1Arr = {
  		(byte)0x00,(byte)0xff
	};
	static byte[] lut2Arr = {
  		(byte)0x00,(byte)0x55,(byte)0xAA,(byte)0xff
	};
	static byte[] lut4Arr = {
  		(byte)0x00,(byte)0x11,(byte)0x22,(byte)0x33,
  		(byte)0x44,(byte)0x55,(byte)0x66,(byte)0x77,
  		(byte)0x88,(byte)0x99,(byte)0xAA,(byte)0xbb,
  		(byte)0xcc,(byte)0xdd,(byte)0xee,(byte)0xff
	};



  static public BufferedImage getBufferedImage( int width, int height, int bitPerPixel )
  {
        // The stride rounds bits up to whole bytes. Width 10 at 1 bit per pixel gives 10/8 = 1,
        // plus 1 for the remainder of 2, so 2 bytes per row.
        int stride = width * bitPerPixel / 8;
        IndexColorModel icm = null;

		int remainder = ( width * bitPerPixel ) % 8;
  		if( remainder != 0 )
  			stride++;

  		byte[] imageDataArr		= new byte[stride * height];

        // switch on the bitperpixel to know which type
        // of model we want. Again note that
        // the lut1Arr and the other arr have been created
        // so that this can quickly switch on the bitperpixel
        // and return the correctd IndexColorModel.
	    switch( bitPerPixel )
    	{
  			case 1:
        		 // The same array is passed for red, green and blue, so each index maps to equal
        		 // components.
        		 icm = new IndexColorModel(bitPerPixel, lut1Arr.length,lut1Arr,lut1Arr,lut1Arr);
            	 break;
  			case 2:
        		 icm = new IndexColorModel(bitPerPixel, lut2Arr.length,lut2Arr,lut2Arr,lut2Arr);
            	 break;
    		case 4:
      		     icm = new IndexColorModel(bitPerPixel, lut4Arr.length,lut4Arr,lut4Arr,lut4Arr);
           		 break;
     			 // Only 1, 2 and 4 bits per pixel get a color model. Any other value leaves icm
     			 // null.
     			 default :
      			 new Exception( "Invalid # of bit per pixel" ).printStackTrace();
    	}


		
    	// The packed raster works out its row length as whole bytes in the same way as the stride
    	// above, so the buffer fits exactly.
    	WritableRaster wrRaster    = Raster.createPackedRaster(
       	new DataBufferByte( imageDataArr, imageDataArr.length ),
       	width, height, bitPerPixel , null );

    	// create a buffered image.
    	BufferedImage bufferedImage = new BufferedImage( icm, wrRaster, false, null );
  	
  		return bufferedImage;
  
  }
}
