/*
 * Closes the splash dialog it was built for on any key press, hiding and then disposing it.
 */
package splash;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SplashDialogKeyAdapter extends KeyAdapter {

	private final ISTSplash.SplashDialog dialog;

	SplashDialogKeyAdapter(ISTSplash.SplashDialog dialog) {
		this.dialog = dialog;
	}

	public void keyPressed(final KeyEvent keyEvent) {
		dialog.setVisible(false);
		dialog.dispose();
	}
}
