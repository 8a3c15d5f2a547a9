package frameSketch.bookmarks;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A bookmark in the older format (root element &lt;bookmark&gt;): a window of
 * the given size holding frames, each showing one view.
 */
@XmlRootElement(name = "bookmark")
@XmlAccessorType(XmlAccessType.FIELD)
public class Bookmark {

    private String name;
    private int width;
    private int height;
    @XmlElement(name = "frame", type = Frame.class)
    private List frame = new ArrayList();

    private Bookmark() {
    }

    /** Creates an empty bookmark of the given name and size. */
    public Bookmark(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /** Reads a bookmark from the stream. */
    public static Bookmark unmarshal(InputStream is) throws JAXBException {
        return (Bookmark) JAXBContext.newInstance(Bookmark.class).createUnmarshaller().unmarshal(is);
    }

    /** Writes this bookmark to the stream. */
    public void marshal(OutputStream os) throws JAXBException {
        Marshaller m = JAXBContext.newInstance(Bookmark.class).createMarshaller();
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        m.marshal(this, os);
    }

    /** The bookmark's name. */
    public String name() { return name; }

    /** The window's width. */
    public int width() { return width; }

    /** The window's height. */
    public int height() { return height; }

    /** The frames, a live list of Frame. */
    public List frame() { return frame; }
}
