package com.game;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.selneVia.LoadingCanvas;
import com.selneVia.MainCanvas;

/** Runs the game in MicroEmulator's headless host and drives it as the host does. */
final class Host {

	/** A new game on its splash screen, with a new record store, on the host's phone or the device given. */
	static FighterMidlet start(String... device) {
		// Any device arguments from the caller come after the default device.
		List<String> args = new ArrayList<>(Arrays.asList("--device", "org/microemu/device/default/device.xml"));
		args.addAll(Arrays.asList(device));
		args.addAll(Arrays.asList("--usesystemclassloader", "--propertiesjad",
				System.getProperty("jad"), FighterMidlet.class.getName()));
		// The wait for the splash also makes sure MIDletBridge holds the new MIDlet before it is
		// read.
		Headless.main(args.toArray(new String[0]));
		waitFor("splash", () -> current() instanceof LoadingCanvas);
		return (FighterMidlet) MIDletBridge.getCurrentMIDlet();
	}

	/** A new game past its splash, on the menu. */
	static FighterMidlet menu(String... device) {
		FighterMidlet midlet = start(device);
		waitFor("menu", () -> {
			// The key is pressed on every poll because the splash reacts to a key only after its
			// ready frames.
			key(35); // any key; the menu ignores this one
			return current() instanceof MainCanvas;
		});
		return midlet;
	}

	/** A new game playing level 1. */
	static GameCanvas level1() {
		GameCanvas canvas = menu().canvas;
		play(canvas, -3); // left stays on level 1
		return canvas;
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	static void key(int code) {
		// A press is always followed by a release, so no key stays held between calls.
		display().keyPressed(code);
		display().keyReleased(code);
	}

	static void waitFor(String what, BooleanSupplier done) {
		// The condition is polled every 20 ms for up to 60 s. A condition that is already true
		// returns at once, and a timeout fails the test.
		for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean();) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// The interrupt is rethrown unchecked because waitFor declares no checked
				// exceptions.
				throw new RuntimeException(e);
			}
		}
	}

	/** From the game or the menu, Play, then a move and select in level selection. */
	static int play(GameCanvas canvas, int move) {
		// Back is pressed only from the game. When the menu is already showing, the wait below
		// passes at once.
		if (current() == canvas) {
			key(-7);
		}
		waitFor("menu", () -> current() instanceof MainCanvas);
		key(-5);
		waitFor("level selection", () -> current() == canvas
				&& canvas.screen == canvas.levelSelectionScreen);
		key(move);
		key(-5);
		waitFor("game screen", () -> canvas.screen == canvas.gameScreen);
		// The level actually started is returned so callers can check what the move did.
		return get(canvas, "levelNumber");
	}

	/** Waits for the enemy to stop at the player, faces it and kicks it out. */
	static void knockOut(GameCanvas canvas) {
		// The kill count is read first, so the last wait ends only on this knock-out.
		int kills = get(canvas, "killCount");
		waitFor("enemy at the player", () -> !canvas.playerReady);
		// enemyFromRight decides which way the player turns before the kick.
		key((Boolean) field(canvas, "enemyFromRight") ? -4 : -3);
		key(49);
		waitFor("knock-out", () -> get(canvas, "killCount") > kills);
	}

	static int get(Object o, String name) {
		// Any Number field can be read this way; its value is truncated to an int.
		return ((Number) field(o, name)).intValue();
	}

	static Object field(Object o, String name) {
		try {
			return declared(o, name).get(o);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object o, String name, Object value) {
		try {
			declared(o, name).set(o, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field declared(Object o, String name) {
		try {
			// Only fields declared on the object's own class are found, not inherited ones. A
			// missing name fails the test with an AssertionError.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			throw new AssertionError(e);
		}
	}
}
