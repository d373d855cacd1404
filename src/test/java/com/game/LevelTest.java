/*
 * Covers level selection, pausing, retrying after game over and the stored unlock level. It
 * presses keys in the emulator and waits on GameCanvas screens and on reflected fields.
 */
package com.game;

import static com.game.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.selneVia.Configuration;
import com.selneVia.MainCanvas;

public class LevelTest {

	@Test
	public void rightStopsAtHighestUnlockedAndSelectStartsLevel1FilledByItsBackground() {
		GameCanvas canvas = menu("--resizableDevice", "240", "320").canvas; // not the art's size
		// On a new record store only level 1 is unlocked, so right stays at 1.
		assertEquals(1, play(canvas, -4));
		key(-6); // handled once the level has started
		waitFor("paused", () -> canvas.isPaused);
		// The background must match the screen in both dimensions even on this device size.
		assertEquals(canvas.screenWidth, canvas.bg.getWidth());
		assertEquals(canvas.screenHeight, canvas.bg.getHeight());
	}

	@Test
	public void pauseResumesAndBackReturnsToMenu() {
		GameCanvas canvas = level1();
		// The same key pauses and then resumes.
		key(-6);
		waitFor("paused", () -> canvas.isPaused);
		key(-6);
		waitFor("resumed", () -> !canvas.isPaused);
		// From a running level this key returns to the menu.
		key(-7);
		waitFor("menu", () -> current() instanceof MainCanvas);
	}

	@Test
	public void retriedLevelCanBeCompletedAgain() {
		GameCanvas canvas = level1();
		waitFor("enemy at the player", () -> canvas.playerHit);
		set(canvas, "health", 1);
		// Health was set to 1 after contact, so the next hit ends the game.
		waitFor("game over", () -> canvas.screen == canvas.gameOverScreen);
		// On the game-over screen this key restarts the level.
		key(-6);
		waitFor("retry", () -> canvas.screen == canvas.gameScreen);
		// A retried level needs the same six knock-outs as a first attempt.
		for (int i = 0; i < 6; i++) {
			knockOut(canvas);
		}
		waitFor("level up", () -> canvas.screen == canvas.levelUpScreen);
	}

	@Test
	public void storedLevelIsOfferedAndStaysUnlockedAfterReplayingLevel1() {
		FighterMidlet midlet = menu();
		GameCanvas canvas = midlet.canvas;
		// Stores level 2 as unlocked in the record store.
		Configuration.Set("level", "2");
		// a new level selection on the same store, as at a restart
		set(canvas, "levelSelection", new LevelSelection(midlet, canvas.screenWidth, canvas.screenHeight));
		// The replaced LevelSelection reads the stored level, so right reaches 2.
		assertEquals(2, play(canvas, -4));
		// Playing level 1 must not lower the stored level: right reaches 2 again afterwards.
		assertEquals(1, play(canvas, -3));
		assertEquals(2, play(canvas, -4));
	}
}
