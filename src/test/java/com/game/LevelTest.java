package com.game;

import static com.game.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.selneVia.MainCanvas;

public class LevelTest {

	@Test
	public void rightStopsAtHighestUnlockedAndSelectStartsLevel1() {
		GameCanvas canvas = menu().canvas;
		key(-5);
		waitFor("level selection", () -> current() == canvas);
		key(-4);
		key(-5);
		waitFor("game screen", () -> canvas.screen == canvas.gameScreen);
		assertEquals(1, get(canvas, "levelNumber"));
	}

	@Test
	public void pauseResumesAndBackReturnsToMenu() {
		GameCanvas canvas = level1();
		key(-6);
		waitFor("paused", () -> canvas.isPaused);
		key(-6);
		waitFor("resumed", () -> !canvas.isPaused);
		key(-7);
		waitFor("menu", () -> current() instanceof MainCanvas);
	}
}
