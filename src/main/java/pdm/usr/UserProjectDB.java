package pdm.usr;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

import util.ApplicationContext;
import util.Serialize;

import views.View;

/**
 * A user's project DB: a directory root holding project folders, each holding
 * views stored with util.Serialize.
 */
public class UserProjectDB {

    private String root;

    /** Creates the DB over the given directory root. */
    public UserProjectDB(String root) {
        this.root = root;
    }

    /** The directory root. */
    public String getRoot() {
        return root;
    }

    /**
     * Loads the view stored as root/[project/]name.  It is read through
     * ApplicationContext so that it also loads from an applet's code base.
     */
    public View loadView(String project, String name) throws Exception {
        String path = getPath(project, name);
        InputStream is = ApplicationContext.getAbsoluteInputStream(path);
        if (is == null)
            throw new Exception("No view found at : " + path);
        try {
            Object o = Serialize.load(is);
            if (!(o instanceof View))
                throw new Exception("No view could be read from : " + path);
            return (View) o;
        } finally {
            is.close();
        }
    }

    /** Stores the view as root/project/name. */
    public void saveView(String project, String name, View view) {
        Serialize.save(new File(getPath(project, name)), view);
    }

    /** The names of the views stored in the project, sorted. */
    public String[] listViews(String project) {
        String[] names = new File(getPath(null, project)).list();
        if (names == null)
            return new String[0];
        int count = 0;
        for (int i = 0; i < names.length; i++) {
            if (names[i].endsWith(".view"))
                names[count++] = names[i];
        }
        String[] views = new String[count];
        System.arraycopy(names, 0, views, 0, count);
        Arrays.sort(views);
        return views;
    }

    private String getPath(String project, String name) {
        if (project == null)
            return root + "/" + name;
        return root + "/" + project + "/" + name;
    }
}
