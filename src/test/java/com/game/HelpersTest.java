/*
 * Checks two CommanFunctions helpers on a started game: wrapping text at '#' markers, and showing
 * an alert.
 */
package com.game;

import static com.game.Host.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Font;

import org.junit.Test;

public class HelpersTest {

	@Test
	public void textRowsBreakAtEachMarkerAndKeepTheWords() {
		start();
		Font font = Font.getDefaultFont();
		// The width fits either half with 10 pixels to spare, so the break can only come from the
		// marker and no word is split.
		int width = Math.max(font.stringWidth("aa bb"), font.stringWidth("cc dd")) + 10;
		assertArrayEquals(new String[] { "aa bb", "cc dd" },
				CommanFunctions.getTextRows("aa bb #cc dd", font, width));
	}

	@Test
	public void showAlertShowsTheAlert() {
		FighterMidlet midlet = start();
		CommanFunctions.showAlert("Saved", midlet);
		waitFor("alert", () -> current() instanceof Alert);
		assertEquals("Saved", ((Alert) current()).getString());
	}
}
