package util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Hashtable;

import javax.swing.JOptionPane;

/**
 * Keeps named windows and positions, expands and contracts components.
 */
public final class WindowManager
{
/**
 * True while a WindowThreadSizer runs. The sizer thread clears it through sizing(false), and
 * volatile makes that write visible to the calling thread.
 */
private static volatile boolean sizer = false;
/**
 * Keyed by name, so a second setWindow under the same name replaces the first. Hashtable rejects a
 * null name or component.
 */
private static Hashtable components = new Hashtable();

/**
 * Store the component.  !!! TBD : Change expand and contract to use a component's
 * string.
 *
 */
public final static void setWindow(String s,Component c)
{
	components.put(s,c);
}

/**
 * Returns the component stored under s.
 */
public final static Component getWindow(String s)
{
	// Returns null when nothing is stored under s.
	return (Component) components.get(s);
}

/**
 * Centers the passed in window.
 */
public static final void center(Window w0)
{
	// pack runs first so the centering uses the window's preferred size.
	w0.pack();
Dimension ds = Toolkit.getDefaultToolkit().getScreenSize();
Dimension d1 = w0.getSize();
	// Example: on a 1920x1080 screen a 400x300 window goes to (760, 390).
	w0.setLocation((ds.width - d1.width)/2, (ds.height -d1.height)/2);
}

/**
 * Centers Window w1 on Window w0 ;
 *
 */
public static final void center(Window w0,Window w1)
{
Point p0 = w0.getLocation();
Dimension d0 = w0.getSize();
Dimension d1 = w1.getSize();

	// If w1 is larger than w0 the offsets are negative and w1 overhangs w0 evenly on each side.
	int x = d0.width - d1.width;
	int y = d0.height - d1.height;
	w1.setLocation((p0.x + x/2), (p0.y + y/2));
}

/**
 * Centers Window w on Component c.
 *
 */
public static final void center(Component c,Window w)
{
// c must be showing on screen, or getLocationOnScreen throws IllegalComponentStateException.
Point p0 = c.getLocationOnScreen();
Dimension d0 = c.getSize();
Dimension d1 = w.getSize();

	int x = d0.width - d1.width;
	int y = d0.height - d1.height;
	w.setLocation((p0.x + x/2), (p0.y + y/2));
}

/**
 * Centers on the screen.
 */
public static final void center(Window w, Dimension d0)
{
Dimension ds = Toolkit.getDefaultToolkit().getScreenSize();
	w.setLocation((ds.width - d0.width) / 2, (ds.height - d0.height) / 2);
	w.setSize(d0);
}

/**
 * Expands the c to dim, positions the expanding pod
 * to the upper left.
 *
 * @param c is the component BEING SIZED, !!! TBD : Change param parent to something else
 * @param dim is the desination dimension
 *
 */
public static final void expand(final Container parent,Component c, Dimension dim)
{
	// A call made while a resize runs is dropped, not queued.
	if (sizer) return; // Don't start it twice.
WindowThreadSizer ws = new WindowThreadSizer(c,parent,dim.width, dim.height);
	sizer = true;
	ws.start();
}

public static final void contract(final Container parent,Component c)
{
	if(sizer) return; // Don't start it twice.
	sizer = true;
// A 0x0 target; contracting always shrinks to nothing.
WindowThreadSizer ws = new WindowThreadSizer(c,parent,0,0,false);
	ws.start();
}

public static void sizing(boolean on)
{
	sizer = on;
}

/**
 * Shows an error message over parent.
 */
public static void displayError(Component parent,String message)
{
	JOptionPane.showMessageDialog(parent,message,"error",JOptionPane.ERROR_MESSAGE);
}
};
