/*
 * Shows a splash screen in one of three windows: a borderless JWindow, a modal JDialog or a plain
 * AWT Window. Each holds a SplashComponent that paints an image and one status line laid out in a
 * fixed rectangle. showSplash returns the window as a SplashOutput, so callers can print progress
 * messages and later pass it to hideSplash. hideSplash closes the window on the event dispatch
 * thread. A missing splash image falls back to an empty image.
 */
package splash;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import util.ApplicationContext;

public final class ISTSplash implements SwingConstants {

	private static String getMainWindowTitle() {
		return "Window Title";
	}

	/**
	 * The dialog is modal, so setVisible blocks until a key press closes it. The title printed
	 * before display is stored and drawn at first paint.
	 */
	public static void showSplashDialog() {

		SplashDialog splash = new SplashDialog();
		splash.print(getMainWindowTitle());
		splash.setVisible(true);
	}

	public static SplashOutput showSplash() {
		SplashFrame window = new SplashFrame();
		window.setVisible(true);
		window.toFront();
		return window;

	}

	/**
	 * If the image cannot be loaded, the trace is printed and the default splash image is shown
	 * instead.
	 */
	public static SplashOutput showSplash(File splashImage) {
		try {
			JPanel imageViewer = new JPanel();
			Image ic = ApplicationContext.getAbsoluteImage(splashImage, imageViewer);
			SplashFrame window = new SplashFrame(ic);
			window.setVisible(true);
			window.toFront();
			return window;
		}
		catch (Exception e) {
			e.printStackTrace();
			return showSplash();
		}

	}

	public static void hideSplash(final SplashOutput output) {
		// The output must be one of the Window subclasses here, or the cast fails. Hiding and
		// disposing are queued on the event dispatch thread.
		final Window splashWindow = (Window) output;

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				splashWindow.setVisible(false);
				splashWindow.dispose();
			}
		});
	}
	public final static void center(Window w) {
		w.pack();
		final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		final Dimension frame = w.getSize();
		// pack first sizes the window to its preferred size. On a 1920 by 1080 screen a 400 by 300
		// window lands at (760, 390).
		w.setLocation((screen.width - frame.width) / 2, (screen.height - frame.height) / 2);
	}
	static class SplashFrame extends JWindow implements SplashOutput {
		private SplashComponent splashComponent = new SplashComponent();

		public SplashFrame() {
			super();
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			getContentPane().add(splashComponent);
			SplashDialog.center(this);
		}

		public SplashFrame(Image splashImage) {
			super();
			splashComponent = new SplashComponent(splashImage);
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			getContentPane().add(splashComponent);
			SplashDialog.center(this);
		}

		public void print(String string) {
			splashComponent.setText(string);
		}
	}

	static class SplashComponent extends JComponent {
		private final Font font = new Font("SansSerif", Font.PLAIN, 12);
		/**
		 * Captured at the first paint, since the component has no graphics before that.
		 */
		private FontMetrics fm;
		private Rectangle viewR;
		private Color fontColor;
		private Image image;
		/**
		 * Area covered by the last drawn text; it is repainted along with the next text so the old
		 * line is erased.
		 */
		private Rectangle dirty = new Rectangle();
		private String text;
		private Rectangle textR;
		public SplashComponent() {

			image = new ImageIcon(ISTSplash.getSplash()).getImage();

			try {
				viewR = new Rectangle(9, 52, 380, 73);
				fontColor = Color.black;
			}
			catch (Throwable e) {
				viewR = new Rectangle(9, 52, 380, 73);
				fontColor = Color.white;
			}

		}

		public SplashComponent(Image splashImage) {
			image = splashImage;

			try {
				viewR = new Rectangle(9, 52, 380, 73);
				fontColor = Color.black;
			}
			catch (Throwable e) {
				viewR = new Rectangle(9, 52, 380, 73);
				fontColor = Color.white;
			}

		}

		/**
		 * Until the first paint has captured metrics, the text is only stored and paint lays it
		 * out later. After that, the repaint covers the union of the old and new text bounds, so a
		 * shorter message clears the tail of a longer one.
		 */
		public void setText(String string) {
			text = string;
			if (string == null) {
				repaint(dirty);
			}
			else {
				if (fm == null) {
					return;
				}

				textR = new Rectangle();
				SwingUtilities.layoutCompoundLabel(fm, string, null, BOTTOM, LEFT, BOTTOM, LEFT, viewR, new Rectangle(), textR,
					0);
				dirty = dirty.union(textR);
				repaint(dirty);
				dirty = textR;

			}
		}
		public void update(Graphics g) {
			paint(g);
		}
		public void paint(Graphics g) {
			g.setColor(fontColor);
			g.setFont(font);
			g.drawImage(image, 0, 0, null);
			// The first paint without text only records metrics for the 12-point font just set,
			// then returns.
			if (fm == null && text == null) {
				fm = g.getFontMetrics();
				return;
			}

			if (text != null) {
				if (fm == null) {
					fm = g.getFontMetrics();
				}

				if (textR == null) {
					textR = new Rectangle();
				}
				// Text is laid out bottom-left within viewR, so it sits on that rectangle's lower
				// edge. drawString takes a baseline, so the ascent is added to the top of the text
				// bounds.
				SwingUtilities.layoutCompoundLabel(fm, text, null, BOTTOM, LEFT, BOTTOM, LEFT, viewR, new Rectangle(), textR,
					0);
				g.drawString(text, textR.x, textR.y + fm.getAscent());
			}
		}
		/**
		 * Takes the image's size, so center packs the window to match the splash image.
		 */
		public Dimension getPreferredSize() {
			return new Dimension(image.getWidth(null), image.getHeight(null));
		}
		public boolean isOpaque() {
			return true;
		}
	}

	static class SplashDialog extends JDialog implements SplashOutput {
		private final SplashComponent splashComponent = new SplashComponent();

		public SplashDialog() {
			// Owned by the application's top component and modal; a key press closes it through
			// SplashDialogKeyAdapter.
			super(ApplicationContext.getTopComponent(), true);
			setTitle("");
			setResizable(true);
			getContentPane().add(splashComponent, BorderLayout.CENTER);
			this.addKeyListener(new SplashDialogKeyAdapter(this));
			center(this);

		}

		public void print(String string) {
			splashComponent.setText(string);
		}
		public final static void center(Window w) {
			w.pack();

			final Dimension screen = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
			final Dimension frame = w.getSize();
			w.setLocation((screen.width - frame.width) / 2, (screen.height - frame.height) / 2);
		}
	}

	static class SplashWindow extends Window implements SplashOutput {
		private final SplashComponent splashComponent = new SplashComponent();

		public SplashWindow() {
			super(new Frame());
			setLayout(new BorderLayout());
			add(splashComponent, BorderLayout.CENTER);
			SplashDialog.center(this);
		}
		public Dimension getPreferredSize() {
			// Fixed 600 by 600 size, which center uses when it packs this window.
			return new Dimension(600, 600);
		}
		public void print(final String string) {
			splashComponent.setText(string);
		}
	}

	static Image getSplash() {
		return loadSplash();
	}

	private static Image loadSplash() {
		try {
			Image splash = ApplicationContext.getImage("splash.jpg", "imagedb");

			if (splash == null) {
				throw new Exception(" NO SPLASH IMAGE FOUND IN THE RESOURCES LOCATION ");
			}
			return splash;
		}
		catch (Exception e) {
			// no splash screen image: an empty one
			e.printStackTrace();
			// Image built from zero bytes, so the splash still opens without a picture.
			return Toolkit.getDefaultToolkit().createImage(new byte[0]);
		}
	}

}
