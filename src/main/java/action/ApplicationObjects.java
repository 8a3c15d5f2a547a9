package action;

import java.util.Hashtable;

/**
 * Objects of the running application that actions look up by name,
 * such as the "ViewEditor".
 */
public final class ApplicationObjects {

    private static Hashtable objects = new Hashtable();

    /** Keeps the object under the given name. */
    public static void put(String name, Object object) {
        objects.put(name, object);
    }

    /** The object kept under the given name, or null. */
    public static Object get(String name) {
        return objects.get(name);
    }
}
