/*
 * Plays fights through the emulator helpers in Host, starting a new game in each test. It waits on
 * the canvas's public flags and on private fields read by reflection, such as health, killCount
 * and enemies. It presses keys to face and kick the enemy.
 */
package com.game;

import static com.game.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class FightTest {

	private static Enemy enemy(GameCanvas canvas) {
		// Reads the private enemies array by reflection, and only slot 0 is looked at.
		return ((Enemy[]) field(canvas, "enemies"))[0];
	}

	@Test
	public void enemyStopsAtPlayerHurtsHimAndIsKickedOut() {
		GameCanvas canvas = level1();
		// Health is read only once the enemy has reached the player, so the drop that follows
		// comes from its contact.
		waitFor("enemy at the player", () -> canvas.playerHit);
		int health = get(canvas, "health");
		waitFor("health falls", () -> get(canvas, "health") < health);
		Enemy first = enemy(canvas);
		knockOut(canvas);
		// The new enemy must be a different object in slot 0, so a null gap between enemies is
		// tolerated.
		waitFor("a new enemy", () -> enemy(canvas) != null && enemy(canvas) != first);
	}

	@Test
	public void levelOneCompletedShowsLevelUpAndOffersLevelTwo() {
		GameCanvas canvas = level1();
		// Six knock-outs complete level 1, the same count the retry test in LevelTest uses.
		for (int i = 0; i < 6; i++) {
			knockOut(canvas);
		}
		waitFor("level up", () -> canvas.screen == canvas.levelUpScreen);
		key(-6);
		waitFor("level 2", () -> canvas.screen == canvas.gameScreen);
		assertEquals(2, get(canvas, "levelNumber"));
		// Back at level selection, right now stops at level 2 because level 1 was completed.
		assertEquals(2, play(canvas, -4));
	}

	@Test
	public void keepKickingAcrossAKnockOutTheNextEnemyStillWalksIn() {
		GameCanvas canvas = level1();
		waitFor("enemy at the player", () -> !canvas.playerReady);
		// Faces the enemy once, right if it comes from the right and left otherwise, then only
		// kicks.
		key((Boolean) field(canvas, "enemyFromRight") ? -4 : -3);
		waitFor("knock-out while kicking", () -> {
			// Kick is pressed on every poll, about every 20 ms, so kicking goes on across the
			// knock-out.
			key(49);
			return get(canvas, "killCount") == 1;
		});
		waitFor("next enemy at the player while kicking", () -> {
			key(49);
			return !canvas.playerReady;
		});
		// The next enemy reaching the player during the kicks must not add a second kill.
		assertEquals(1, get(canvas, "killCount"));
	}

	@Test
	public void bossComesAfterKillTargetOnLevel3AndItsEnergyEndsTheLevel() {
		GameCanvas canvas = menu().canvas;
		key(-5);
		waitFor("level selection", () -> current() == canvas);
		canvas.setLevel(3); // as level selection does once level 3 is unlocked
		set(canvas, "killCount", 9); // ordinary kills are the level-complete test's
		knockOut(canvas);
		// One more knock-out takes killCount from 9 to 10, after which bonusActive must show the
		// boss.
		waitFor("boss", () -> canvas.bonusActive);
		waitFor("boss out of energy", () -> {
			// A kick is pressed only when the player is not already kicking.
			if (!canvas.player.kicking) {
				key(49);
			}
			return canvas.screen == canvas.levelUpScreen;
		});
	}
}
