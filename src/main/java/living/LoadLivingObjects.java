package living;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import util.ApplicationContext;
import util.Log;
import util.Sys;

/**
 * Loads the "living" objects: the classes that the resource file living.prop
 * lists as name=class are instantiated when a viewer starts.
 */
public class LoadLivingObjects {

    /**
     * Instantiates each class listed in living.prop of the resources folder.
     * Without that file there is nothing to load.
     */
    public void loadLivingObjects() {
        // A missing living.prop is not an error: the viewer simply starts with no living objects.
        InputStream is = ApplicationContext.getInputStream("resources", "living.prop");
        if (is == null)
            return;

        Properties props = new Properties();
        try {
            // The inner finally closes the stream even when load fails; the outer catch takes a
            // failure of either, and then nothing at all is instantiated.
            try {
                props.load(is);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Enumeration e = props.keys();
        while (e.hasMoreElements()) {
            String name = (String) e.nextElement();
            // One failing class is logged under its key and the rest still load. Properties keeps
            // trailing blanks of a value, hence the trim.
            try {
                Sys.instantiate(props.getProperty(name).trim(), null);
            } catch (Exception ex) {
                Log.err(" Failed to load the living object : " + name);
            }
        }
    }
}
