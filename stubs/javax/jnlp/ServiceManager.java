/*
 * Stand-in for the Java Web Start client's javax.jnlp.ServiceManager, which no
 * registry serves.  It offers the one service CreateStudio looks up, the
 * BasicService, with the working directory as the code base.
 */
package javax.jnlp;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Looks up the Web Start services by name.
 */
public final class ServiceManager {

    private ServiceManager() {
    }

    /**
     * Returns the service of the given name: "javax.jnlp.BasicService" answers
     * a service whose code base is the working directory; any other name, null.
     */
    public static Object lookup(String name) {
        if (!"javax.jnlp.BasicService".equals(name))
            return null;
        return new BasicService() {
            public URL getCodeBase() {
                try {
                    return new File(System.getProperty("user.dir")).toURI().toURL();
                } catch (MalformedURLException e) {
                    throw new IllegalStateException(e.toString());
                }
            }
        };
    }
}
