package frameSketch.bookmarks;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A frame of an older format bookmark: its bounds, its title and the file name
 * of the view it shows, relative to the project DB root.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Frame {

    private int x;
    private int y;
    private int w;
    private int h;
    private String title;
    private String view;

    private Frame() {
    }

    /** Creates a frame at the given bounds showing the given view. */
    public Frame(int x, int y, int w, int h, String title, String view) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.title = title;
        this.view = view;
    }

    /** The left edge. */
    public int x() { return x; }

    /** The top edge. */
    public int y() { return y; }

    /** The width. */
    public int w() { return w; }

    /** The height. */
    public int h() { return h; }

    /** The title. */
    public String title() { return title; }

    /** The view's file name. */
    public String view() { return view; }
}
