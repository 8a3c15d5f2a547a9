package views.persist.bookmark;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A create project bookmark (create.xml): a window of the given size and
 * colour holding frames, each showing one view.
 */
@XmlRootElement(name = "CBookmark")
@XmlAccessorType(XmlAccessType.FIELD)
public class CBookmark {

    private String name;
    private MyColor color;
    private int width;
    private int height;
    @XmlElement(name = "frame", type = Frame.class)
    private List frames = new ArrayList();

    /** The bookmark's name. */
    public String getName() { return name; }

    /** Sets the bookmark's name. */
    public void setName(String name) { this.name = name; }

    /** The window's background colour. */
    public MyColor getColor() { return color; }

    /** Sets the window's background colour. */
    public void setColor(MyColor color) { this.color = color; }

    /** The window's width. */
    public int getWidth() { return width; }

    /** Sets the window's width. */
    public void setWidth(int width) { this.width = width; }

    /** The window's height. */
    public int getHeight() { return height; }

    /** Sets the window's height. */
    public void setHeight(int height) { this.height = height; }

    /** The frames, a live list of Frame. */
    public List getFrames() { return frames; }
}
