package util;

import java.io.File;
import java.io.FilenameFilter;

import javax.swing.filechooser.FileFilter;

/**
 *	This class is used to filter Files for extensions. Directories are
 *	accepted as well.
 */
public class FileNameExtensionFilter extends FileFilter implements FilenameFilter{

	/**
	 * At most two extensions and two prefixes are kept. Further add calls are ignored silently.
	 */
	public static final int MAX_EXTENSIONS = 2;
	public static final int MAX_PREFIX = 2;

	private String[] extension = new String[MAX_EXTENSIONS];
	private int numExtensions = 0;

	private String[] prefix = new String[MAX_PREFIX];
	private int numPrefixes = 0;

  	private String description = null;

	/**
   * This creates a filter with a single extension.
   */
  public FileNameExtensionFilter( String extension ){
  	// The constructor always fills slot 0, so numExtensions is at least 1.
  	this.extension[ numExtensions ] = extension;
  	numExtensions++;
  }

	/**
   * Add another extension to be filtered or display as an extension used in
   * the dialog
   */
	public void addExtension( String extension )
	{
		if( numExtensions + 1 > MAX_EXTENSIONS )
			return;

		this.extension[ numExtensions++ ] = extension;
	}

	/**
   * Add a prefix to the filter
   */
	public void addPrefix( String prefix )
	{
		if( numPrefixes + 1 > MAX_PREFIX )
			return;

		this.prefix[ numPrefixes++ ] = prefix;
	}

  public boolean accept( File dir, String name ){
  	// Names starting with "_dmode" are rejected even if their extension matches. Matching is a
  	// case-sensitive suffix test.
  	if( name.startsWith("_dmode") )
  		return false;

  	for( int i = 0; i < numExtensions; i++ )
  	if( name.endsWith( extension[i] ))
  		return true;

   	return new File(dir, name).isDirectory();
  }

	/**
	 * Unlike the name-based accept, this one does not apply the "_dmode" rule.
	 */
	public boolean accept( File f )
	{
  		for( int i = 0; i < numExtensions; i++ )
  			if( f.getName().endsWith( extension[i] ) || f.isDirectory())
  				return true;
  		return false;
	}

  public void setDescription( String description )
  {
  	this.description = description;
  }
  public String getDescription()
  {
  	if( description == null )
  	{
  		String temp = "";
  		// The loop stops at the first empty slot. ".jpg" and ".png" give ".jpg .png " with a
  		// trailing space.
  		for( int i = 0; i < MAX_EXTENSIONS && extension[i] != null; i++ )
  			temp += extension[i]+" ";
  		return temp;
  	}
  	return description;
  }


  public static File validate( File file, String extension )
  {
  	String fileName = file.getName();
  	// A missing dot is added. "photo" with "jpg" gives "photo.jpg", but "photo.png" gives
  	// "photo.png.jpg" because an existing extension is kept.
  	if( ! extension.startsWith("."))
  		extension = "."+extension;
  	if( fileName.endsWith(extension))
  		return file;
  	String newName = fileName + extension;
  	File dir = file.getParentFile();
  	return new File( dir, newName );
  }

}
