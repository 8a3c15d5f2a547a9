package util;

import java.awt.Component;
import java.awt.Dimension;

/**
 * Thread that grows or shrinks a component step by step.
 */
public class WindowThreadSizer extends Thread
{
/**
 * setMode tests only CONTRACT; any other value leaves the direction unchanged.
 */
public static int CONTRACT = 0, GROW = 1;
private boolean EXPAND = true, DIAGEXPAND = true;
/**
 * These are static, so each new sizer replaces the component and parent for every instance,
 * including one already running.
 */
private static Component component = null, parent = null;
private Dimension min = new Dimension(0,0), max = new Dimension(300,100);
private int incr = 20;
private boolean end = false;
private static int index = 0;

/**
 * @param component is the Component to be sized
 * @param parent is the parent for repainting
 * @param width is the max size in the X (-->) dimension
 * @param height is the max size in the Y dimension
 */
public WindowThreadSizer(Component component,Component parent,int width,int height)
{
	max = new Dimension(width,height);
	WindowThreadSizer.component = component;
	WindowThreadSizer.parent = parent;
}

/**
 * @param component is the Component to be sized
 * @param parent is the parent for repainting
 * @param width is the max size in the X (-->) dimension
 * @param height is the max size in the Y dimension
 * @param up is true in order to grow, expand; else false to contract
 */
public WindowThreadSizer(Component component,Component parent,int width,int height,boolean up)
									{
									this(component,parent,width,height);
										this.EXPAND = up;
									}

public void run()
{
int x = 0,y = 0, width = 0, height = 0;
	index ++;
	end = false;
	x = component.getLocation().x;
	y = component.getLocation().y;
	width = component.getSize().width;
	height = component.getSize().height;
	if (EXPAND) // expand;
	{
		if (DIAGEXPAND)
		{
		/*
		*	Expanding diagonally at this time.
		*/
			do
			{
				// Both sides grow 20 px per step and are clamped to max. Example: from 100x50
				// toward 300x100, the height reaches 100 at step 3 and the width reaches 300 at
				// step 10, where the loop ends. A component already larger than max is cut to max
				// in one step.
				height = height + incr;
				width = width + incr;
				if (width >= max.width) width = max.width;
				if (height >= max.height) height = max.height;
				component.setBounds(x,y,width,height);
				if(width == max.width && height == max.height) end = true;
				if (parent != null) parent.repaint();
				if (end) break;
				else
				{
					try
					{
						Thread.sleep(1);
					}
					catch(Exception e)
					{
					e.printStackTrace();
					Log.err(" COULD NOT SLEEP");
					}
				}
			}while(end == false);
		}
	}
	else // contract
	{
		this.contract();
	}
	index --;
	// Clears WindowManager's flag so a later expand or contract can start.
	WindowManager.sizing(false);
}

/**
 * Shrinks the component down to nothing, repainting the parent at each step.
 */
public void contract()
{
int x = 0,y = 0, width = 0, height = 0;
	end = false;
	x = component.getLocation().x;
	y = component.getLocation().y;
	width = component.getSize().width;
	height = component.getSize().height;
	// A component that is already 0x0 returns at once, with no repaint.
	if (width == 0 && height == 0) return;
	end = false;
	// Contracting uses 10 px steps with 10 ms pauses and overwrites incr for this instance.
	incr = 10;
	for(;;)
	{
		height = height - incr;
		width = width - incr;
		// Any side at 10 px or less snaps to zero. Example: 45x30 becomes 35x20, 25x0, 15x0, then
		// 0x0 after four steps.
		if (height <= 10) height = 0;
		if (width <= 10) width = 0;
		if (width <=10 && height <= 10) end = true;
		component.setBounds(x,y,width,height);
		if (parent != null) parent.repaint();
		if (end) break;
		else
		{
			try
			{
				Thread.sleep(10);
			}
			catch(Exception e)
			{
			e.printStackTrace();
			Log.err(" COULD NOT SLEEP");
			}
		}
	}
}

/**
 * Can only switch to contracting, and must be called before start() because run reads the
 * direction once.
 */
public void setMode(int mode)
{
	if (mode == WindowThreadSizer.CONTRACT)
		this.EXPAND = false;
}
}
