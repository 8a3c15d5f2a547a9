package views.persist.bookmark;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A frame of a bookmark: its bounds, its title and the file name of the view
 * it shows, relative to the project DB root.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Frame {

    private int x;
    private int y;
    private int width;
    private int height;
    private String title;
    private String view;

    /** The left edge. */
    public int getX() { return x; }

    /** Sets the left edge. */
    public void setX(int x) { this.x = x; }

    /** The top edge. */
    public int getY() { return y; }

    /** Sets the top edge. */
    public void setY(int y) { this.y = y; }

    /** The width. */
    public int getWidth() { return width; }

    /** Sets the width. */
    public void setWidth(int width) { this.width = width; }

    /** The height. */
    public int getHeight() { return height; }

    /** Sets the height. */
    public void setHeight(int height) { this.height = height; }

    /** The title. */
    public String getTitle() { return title; }

    /** Sets the title. */
    public void setTitle(String title) { this.title = title; }

    /** The view's file name. */
    public String getView() { return view; }

    /** Sets the view's file name. */
    public void setView(String view) { this.view = view; }
}
