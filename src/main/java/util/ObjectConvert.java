package util;

import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.PixelGrabber;

import javax.swing.ImageIcon;

/**
 *	This class is used to convert objects to something else.
 *
 */
public final class ObjectConvert {


  /**
* Converts a BufferedImage to an Image.
*
* @param bufferedImage The BufferedImage object.  Cannot be null.
*
* @return The Image.
*/
  public static Image toImage( BufferedImage bufferedImage )
  {
  	// A null argument throws NullPointerException.
  	return Toolkit.getDefaultToolkit().createImage(bufferedImage.getSource());
  }

/**
* Determines if the supplied image has transparency.  There are faster ways
* to do this check for a BufferedImage, this method works for both a
* BufferedImage and an Image object.  It does not attempt to make a distinction
* between images that have no transparency and images that have 100% opaque
* transparency (alpha values of 255).
*
* @param image An Image object that represents the supplied image.  Cannot
*	be null.
*
* @return True if image has transparency, false otherwise.
*/
public static boolean hasAlpha( Image image )
	{
	
	
	// If buffered image, the color model is readily available
	
	
	if ( image instanceof BufferedImage )
		{
		BufferedImage bImage = ( BufferedImage )image;
		return ( bImage.getColorModel().hasAlpha() );
		}
	
	// Use a pixel grabber to retrieve the image's color model;
	
	// grabbing a single pixel is usually sufficient
	
	
	PixelGrabber pg = new PixelGrabber( image, 0, 0, 1, 1, false );
	try {
		pg.grabPixels();
	} catch ( InterruptedException e ) {}
	
	// Get the image's color model

	ColorModel cm = pg.getColorModel();
	return cm.hasAlpha();
	}

  public static BufferedImage toBufferedImage( Image image )
  {
  	
  	if( image instanceof BufferedImage )
  		return (BufferedImage)image;
  	
  	// This code ensures that all the pixels in the image are loaded
  	
  	image = new ImageIcon( image ).getImage();
  	
  	// Determine if the image has transparent pixels
  	
  	boolean hasAlpha = hasAlpha( image );
  	
  	// Create a buffered image with a format that's compatible with the screen
  	
  	BufferedImage bimage = null;
  	GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
  	
  	try {
  		
    // Determine the type of transparency of the new buffered image

    	int transparency = Transparency.OPAQUE;
    	
    	if ( hasAlpha )
    	{
    		
    		// Any alpha maps to BITMASK. Partial translucency is reduced to fully opaque or fully
    		// transparent in the screen-compatible image.
    		transparency = Transparency.BITMASK;
    		
    	}
    	
    	
    	// Create the buffered image
    	GraphicsDevice gs = ge.getDefaultScreenDevice();
    	GraphicsConfiguration gc = gs.getDefaultConfiguration();
    	
    	bimage = gc.createCompatibleImage(
    			image.getWidth(null), image.getHeight(null), transparency );
    }catch ( HeadlessException e ) {
  	} //No screen
  	
  	
  	if ( bimage == null ) {
  		int type = BufferedImage.TYPE_INT_RGB;
  		// The fallback keeps full alpha values by using TYPE_INT_ARGB.
  		if ( hasAlpha ) {
  			type = BufferedImage.TYPE_INT_ARGB;
  		}
  		bimage = new BufferedImage (image.getWidth(null), image.getHeight(null), type);
  	}
  	// Copy image to buffered image
  	Graphics g = bimage.createGraphics();
  	// A null observer is enough here because the image was fully loaded above.
  	g.drawImage(image, 0, 0, null);
  	g.dispose();
  	return bimage;
  }



}
