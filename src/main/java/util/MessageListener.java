package util;

/**
 * Receives the link message that the Message model hands to its listeners.
 */
public interface MessageListener {

	/** Called with the current link message, or null when there is none. */
	public void setMessage( String message );
}
