package imap;

/**
 * The factory that handles the parsing of links.  The programs construct it
 * once at start up; it keeps that one instance.
 */
public class LinkFactory {

    private static LinkFactory instance = null;

    /** Creates the factory and keeps it as the one instance. */
    public LinkFactory() {
        instance = this;
    }
}
