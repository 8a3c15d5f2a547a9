/*
 * Checked exception whose message is the given properties name.
 */
package util;

public class NoPropertiesFoundException extends Exception
{

	public NoPropertiesFoundException( String propsName )
	{
		super( propsName );
	}
}
