/*
 * Draws the full-screen main menu, which has three states: the item list, an info screen and a
 * full-screen ad. pointerPressed maps taps on items to select (-5) and taps on the back image to
 * back (-7). It then passes every tap on to the ad library, as keyPressed does with every key.
 * Choosing item 2 marks an ad as pending and shows the ad state. advertisementsCallBack then moves
 * to the info screen. paint ends with repaint, so the screen is redrawn continuously.
 */
package com.selneVia;

import com.game.CommanFunctions;
import com.game.FighterMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements CommandListener,
		AdvertisementsListner {

	private FighterMidlet midlet;

	private int screenWidth, screenHeight;

	private int itemCount;

	private Image backgroundImage;

	private Image[] menuImages;

	private Image infoImage;

	public boolean isTouch = false;

	private int currentState = 0;

	private int stateMenu = 0;

	/**
	 * These state values are compared against currentState.
	 */
	private int stateAds = 2;
	private int stateInfo = 1;

	private int selectedItem;

	/**
	 * Set to 8% of the screen height; at 320 that is 25 pixels.
	 */
	private int menuGap;

	private Command backCommand;

	private final Advertisements advertisements;
	/**
	 * -1 means no ad is pending. 1 means the ad was opened from the menu and the callback should
	 * show info.
	 */
	private int codeFullScreenAd = -1;

	public MainCanvas(FighterMidlet midlet) {
		this.setFullScreenMode(true);
		this.midlet = midlet;
		menuImages = new Image[4];
		advertisements = Advertisements.getInstanse(midlet, screenWidth,
				screenHeight, this, this, FighterMidlet.isRFWP); // to handle
																	// advertisement
		itemCount = menuImages.length;
		// Read before loadImages, which scales the images to these sizes.
		screenWidth = getWidth();
		screenHeight = getHeight();
		isTouch = this.hasPointerEvents();
		loadImages();

		// Only on handsets that isNokiaAsha501 detects does a BACK command replace the drawn back
		// image.
		if (FighterMidlet.isNokiaAsha501()) {
			backCommand = new Command("BACK", Command.BACK, 1);
			this.addCommand(backCommand);
			this.setCommandListener(this);
		}
		menuGap = (screenHeight << 3) / 100;
	}

	protected void paint(Graphics g) {
		advertisements.setAdvertisementsListner(this);
		if (currentState == stateMenu) {

			g.drawImage(backgroundImage, 0, 0, 0);
			advertisements.drawAdds(g, 0, 0);
			advertisements.setShowFullScreenAdd(false);
			for (int i = 0; i < itemCount; i++) {
				// Item i's top is menuGap*(i+1) + height*i. With a gap of 25 and a height of 51,
				// that is 25, then 101. pointerPressed uses the same formula.
				g.drawImage(menuImages[i], screenWidth / 6, menuGap * (i + 1)
						+ ((menuImages[i].getHeight()) * i), 0);
				if (i == selectedItem) {
					g.setColor(255, 255, 255);
					g.setFont(Font.getDefaultFont());
					g.drawRect(screenWidth / 6 , menuGap * (i + 1)
							+ ((menuImages[i].getHeight()) * i),
							menuImages[i].getWidth(), menuImages[i].getHeight());
				}
			}
		} else if (currentState == stateInfo) {
			g.drawImage(infoImage, 0, 0, 0);
			advertisements.drawAdds(g, 0, 0);
			advertisements.setShowFullScreenAdd(false);
			if (!FighterMidlet.isNokiaAsha501()) {
				g.drawImage(midlet.canvas.back, screenWidth
						- midlet.canvas.back.getWidth(), screenHeight
						- midlet.canvas.back.getHeight(), 0);
			}

		} else if (currentState == stateAds) {
			advertisements.setAddSelectedColor(0xff009DF4);
			advertisements.setShowFullScreenAdd(true);
			boolean adShown = advertisements.drawFullScreenAdd(g);
			// If no ad could be drawn, it is treated as skipped, and the callback moves a pending
			// ad on to info.
			if (!adShown) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}

		}

		// Asking for another repaint inside paint keeps the menu redrawing.
		repaint();
	}

	private void loadImages() {// scale images to the handset's screen size
		try {
			backgroundImage = Image.createImage("/res/game/bg/bg.jpg");
			backgroundImage = CommanFunctions.scale(backgroundImage,
					screenWidth, screenHeight);

			for (int i = 0; i < itemCount; i++) {
				// Menu images 0 to 3 are scaled to 30% of the width and 16% of the height.
				menuImages[i] = Image.createImage("/res/menu/" + i + ".png");
				menuImages[i] = CommanFunctions.scale(menuImages[i],
						(screenWidth * 30) / 100, (screenHeight << 4) / 100);
			}

			infoImage = Image.createImage("/res/menu/info.jpg");
			infoImage = CommanFunctions.scale(infoImage, screenWidth,
					screenHeight);
		} catch (Exception e) {
			// Failures are only printed, so any image that failed to load stays null.
			e.printStackTrace();
		}
	}

	protected void pointerPressed(int px, int py) {
		// The state is part of the loop condition, so items react only in the menu state.
		for (int i = 0; currentState == stateMenu && i < itemCount; i++) {
			if (px > (screenWidth / 6)
					&& px < (screenWidth / 6) + menuImages[i].getWidth()
					&& py > menuGap * (i + 1) + (menuImages[i].getHeight()) * (i)
					&& py < menuGap * (i + 1) + ((menuImages[i].getHeight()) * i)
							+ menuImages[i].getHeight()) {
				selectedItem = i;
				keyPressed(-5);
			}
		}
		// The back image at the bottom right belongs to the game canvas, and a tap on it sends
		// back in any state.
		if (px > screenWidth - midlet.canvas.back.getWidth()
				&& px < screenWidth && !FighterMidlet.isNokiaAsha501()
				&& py > screenHeight - midlet.canvas.back.getHeight()
				&& py < screenHeight) {
			keyPressed(-7);
		}
		advertisements.pointerPressed(px, py);
	}

	protected void keyPressed(int keycode) {

		// Going up from the top item, or in the info state, moves focus to the ad.
		if (keycode == -1) { // up

			if (selectedItem > 0) {
				selectedItem--;
				advertisements.selectAdds(false, false);
			} else {
				advertisements.selectAdds(true, false);
			}
			if (currentState == stateInfo) {
				advertisements.selectAdds(true, false);
			}
		} else if (keycode == -2) { // down
			if (selectedItem < itemCount - 1) {
				selectedItem++;
				advertisements.selectAdds(false, false);
			} else {
				advertisements.selectAdds(false, true);
			}
			if (currentState == stateInfo) {
				advertisements.selectAdds(false, true);
			}

		} else if (keycode == -5) { // select
			// Item 0 starts the game at level selection, 1 opens a link, 2 shows a full-screen ad
			// and then info, and 3 stops the MIDlet.
			if (selectedItem == 0) {
				midlet.canvas.screen = midlet.canvas.levelSelectionScreen;
				midlet.callGameCanvas();

			} else if (selectedItem == 1) {
				midlet.iOpenUrl("http://apps.example/more.html");
			} else if (selectedItem == 2) {
				codeFullScreenAd = 1;
				currentState = stateAds;
			} else if (selectedItem == 3) {
				midlet.midStop();
			}
		} else if (keycode == -7) { // back
			currentState = stateMenu;

		}

		repaint();
		// The ad library receives every key after the menu has handled it.
		advertisements.keyPressed(keycode);
	}

	public void commandAction(Command c, Displayable d) {
		// BACK returns to the menu from another state; from the menu it exits.
		if (c == backCommand) {
			if (currentState != stateMenu) {
				keyPressed(-7);
			} else {
				// _____Exit Code_______
				midlet.midStop();
			}
		}
	}

	public void advertisementsCallBack(int code) {
		// The code is ignored; any pending ad leads to info, and the pending mark is always
		// cleared.
		if (codeFullScreenAd == 1) {
			currentState = stateInfo;
		}

		codeFullScreenAd = -1;
	}

	/**
	 * Lets other objects request a redraw.
	 */
	public void doRepaint() {

		repaint();
	}

}
