package splash;

/**
 * A splash window that can print a line of text over its image.
 */
public interface SplashOutput {

	/** Shows the given text on the splash. */
	public void print(String string);
}
