// Stand-in for the ad SDK (smapps), which is not rebuilt: it shows no ads,
// so drawFullScreenAdd reports none and the caller runs its skip callback.
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

	public static int skipAddCode;

	private static Advertisements instance;

	public static Advertisements getInstanse(MIDlet midlet, int width,
			int height, Canvas canvas, AdvertisementsListner listner,
			String rfwp) {
		if (instance == null) {
			instance = new Advertisements();
		}
		return instance;
	}

	public void setAdvertisementsListner(AdvertisementsListner listner) {
	}

	public void drawAdds(Graphics g, int x, int y) {
	}

	public void setShowFullScreenAdd(boolean show) {
	}

	public void setAddSelectedColor(int color) {
	}

	public boolean drawFullScreenAdd(Graphics g) {
		return false;
	}

	public void selectAdds(boolean up, boolean down) {
	}

	public void keyPressed(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
	}
}
