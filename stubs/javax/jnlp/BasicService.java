/*
 * Stand-in for the Java Web Start client's javax.jnlp.BasicService, which no
 * registry serves.  Only the member that CreateStudio calls is here.
 */
package javax.jnlp;

import java.net.URL;

/**
 * The Web Start service that tells the code base of the started application.
 */
public interface BasicService {

    /** The URL the application was started from. */
    public URL getCodeBase();
}
