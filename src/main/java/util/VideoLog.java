package util;

/**
 * Log messages which relate to video.
 *
 *
 */
public class VideoLog
{
/**
 * Logs the message
 *
 */
public static void log(String message)
{
	// Messages go to standard output after a fixed VIDEO banner.
	System.out.println(" ---------------------------- VIDEO --------------------- " + message);
}
};
