package frameSketch;

import java.awt.Dimension;
import java.util.ListIterator;

import pdm.usr.PDMApplicationContext;

import views.ApplicationBrowserManager;
import views.View;
import views.ViewBrowser;

import frameSketch.bookmarks.Bookmark;
import frameSketch.bookmarks.Frame;

/**
 * A view of a bookmark's size holding one browser per frame of the bookmark,
 * each showing that frame's view from the current user project DB.
 */
public class BookmarkView extends View {

    /** Builds the view of the given bookmark. */
    public BookmarkView(Bookmark bm) {
        setLayout(null);
        setPreferredSize(new Dimension(bm.width(), bm.height()));

        ApplicationBrowserManager abm = PDMApplicationContext.getApplicationBrowserManager();
        ListIterator frameIter = bm.frame().listIterator();
        while (frameIter.hasNext()) {
            Frame fr = (Frame) frameIter.next();
            ViewBrowser vb = new ViewBrowser();
            vb.setTitle(fr.title());
            try {
                vb.setView(PDMApplicationContext.getCurrentUserProjectDB().loadView(null, fr.view()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            abm.addViewBrowser(vb);
            add(vb);
            vb.setBounds(fr.x(), fr.y(), fr.w(), fr.h());
        }
    }
}
