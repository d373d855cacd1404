package com.game;

import static com.game.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.selneVia.MainCanvas;

public class FightTest {

	private static Enemy enemy(GameCanvas canvas) {
		return ((Enemy[]) field(canvas, "enemies"))[0];
	}

	@Test
	public void enemyStopsAtPlayerHurtsHimAndIsKickedOut() {
		GameCanvas canvas = level1();
		waitFor("enemy at the player", () -> canvas.playerHit);
		int health = get(canvas, "health");
		waitFor("health falls", () -> get(canvas, "health") < health);
		Enemy first = enemy(canvas);
		knockOut(canvas);
		waitFor("a new enemy", () -> enemy(canvas) != null && enemy(canvas) != first);
	}

	@Test
	public void levelOneCompletedShowsLevelUpAndOffersLevelTwo() {
		GameCanvas canvas = level1();
		for (int i = 0; i < 6; i++) {
			knockOut(canvas);
		}
		waitFor("level up", () -> canvas.screen == canvas.levelUpScreen);
		key(-6);
		waitFor("level 2", () -> canvas.screen == canvas.gameScreen);
		assertEquals(2, get(canvas, "levelNumber"));
		key(-7);
		waitFor("menu", () -> current() instanceof MainCanvas);
		key(-5);
		waitFor("level selection", () -> current() == canvas);
		key(-4);
		key(-5);
		waitFor("level 2 again", () -> canvas.screen == canvas.gameScreen);
		assertEquals(2, get(canvas, "levelNumber"));
	}
}
