package views.persist.bookmark;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A colour of a bookmark, as red, green and blue from 0 to 255.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MyColor {

    private int r;
    private int g;
    private int b;

    /** The red part. */
    public int getR() { return r; }

    /** Sets the red part. */
    public void setR(int r) { this.r = r; }

    /** The green part. */
    public int getG() { return g; }

    /** Sets the green part. */
    public void setG(int g) { this.g = g; }

    /** The blue part. */
    public int getB() { return b; }

    /** Sets the blue part. */
    public void setB(int b) { this.b = b; }
}
