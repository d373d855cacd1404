/*
 * Walks the splash and the main menu. It checks the attributes read at start and that the splash
 * needs enough frames before select opens the menu. It then chooses Play, Info and Exit with the
 * -2 key and select.
 */
package com.game;

import static com.game.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.selneVia.ConfigValue;
import com.selneVia.LoadingCanvas;
import com.selneVia.MainCanvas;

public class MenuTest {

	@Test
	public void startReadsAttributesAndSplashOpensMenuAfterReadyFrames() {
		start();
		// Both values come from the JAD attributes that Host hands to the emulator.
		assertEquals(1, ConfigValue.SmIdint);
		assertEquals("Version1.0.0", ConfigValue.AppVer);
		LoadingCanvas splash = (LoadingCanvas) current();
		// A select pressed this early is ignored, and the splash is still current after more than
		// five frames.
		key(-5);
		waitFor("ready frames", () -> get(splash, "frameCount") > 5);
		assertSame(splash, current());
		key(-5);
		waitFor("menu", () -> current() instanceof MainCanvas);
	}

	@Test
	public void playOpensLevelSelection() {
		FighterMidlet midlet = menu();
		key(-5);
		waitFor("game canvas", () -> current() == midlet.canvas);
		assertEquals(midlet.canvas.levelSelectionScreen, midlet.canvas.screen);
	}

	@Test
	public void infoShowsInfoScreenAndBackReturns() {
		MainCanvas menu = menu().mainCanvas;
		// Two presses of -2 reach Info, and three reach Exit in the exit test.
		key(-2);
		key(-2);
		key(-5);
		waitFor("info", () -> get(menu, "currentState") == 1);
		// A tap where Play lies on the info screen must not start Play or change the selection.
		display().pointerPressed(menu.getWidth() / 6 + 2, get(menu, "menuGap") + 2); // where Play lies
		key(-7);
		waitFor("menu", () -> get(menu, "currentState") == 0);
		// Item 2, Info, is still selected after returning.
		assertEquals(2, get(menu, "selectedItem"));
	}

	@Test
	public void exitDestroysTheMidlet() {
		FighterMidlet midlet = menu();
		for (int i = 0; i < 3; i++) {
			key(-2);
		}
		key(-5);
		// Exit destroys the MIDlet, so the bridge no longer reports it as current.
		waitFor("destroyed", () -> MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
