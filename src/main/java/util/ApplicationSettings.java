package util;

/**
 * Settings that are stored when the application exits (see Sys.exit).
 */
public interface ApplicationSettings {

	/** Stores these settings. */
	public void store();
}
