/*
 * Runs the player fighter: it loads one strip image per pose, cuts each strip into frames with a
 * Sprite, and steps timed actions (jump, punch, kick, sit) once per tick. Key presses and screen
 * taps both go through handleKey. handleKey sets the action flags and chooses the current sprite.
 * update then reads those flags on each tick and returns to the idle walk sprite when an action's
 * counter runs out. paintPlayer draws the current frame, then the enemies, then the touch buttons.
 * The buttons sit in the same rectangles that handlePointer tests, so the drawing and the hit
 * tests must change together.
 */
package com.game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Player {

	private FighterMidlet midlet;

	private int screenWidth, screenHeight;

	/**
	 * Indexed by the state constants below; only slots 0 to 4 are filled.
	 */
	private Image[] playerImages;

	private Image downImage;

	private Image upImage;

	private Image leftImage;

	private Image rightImage;

	private Image kickImage;

	private Image punchImage;

	/**
	 * Holds one sprite per state, in state-constant order, so currentSprite indexes both this
	 * array and playerImages.
	 */
	Sprite[] sprites;

	private int playerX;

	private int playerY;

	/**
	 * Frame index shared by every sprite, so each action resets it to 0 when it starts.
	 */
	private int frame;

	/**
	 * The walk strip stacks six frames vertically, so one frame is a sixth of its height.
	 */
	int frameHeight;

	/**
	 * These state values double as array indices for playerImages and sprites.
	 */
	private int idleState = 0;

	private int sitState = 1;

	private int jumpState = 2;

	int kickState = 3;

	int punchState = 4;

	boolean punching = false;

	boolean kicking = false;

	private final int frameWidth;

	int currentSprite;

	private boolean moving = false;

	private boolean jumping = false;

	private boolean sitting = false;

	private boolean scrollingLeft = false;

	private boolean scrollingRight = false;

	private boolean jumpingUp = false;

	private boolean jumpingDown = false;

	/**
	 * Counts the ticks spent in each half of a jump.
	 */
	private int jumpUpTicks = 0;

	private int jumpDownTicks = 0;

	/**
	 * Mirrors the sprite and shifts X by one frame width in update.
	 */
	boolean facingLeft = false;

	private int punchTicks = 0;

	private int kickTicks = 0;

	private int sitTicks = 0;

	public Player(FighterMidlet midlet, int screenWidth, int screenHeight,
			GameCanvas canvas) {
		this.midlet = midlet;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.playerImages = new Image[7];
		try {
			playerImages[idleState] = Image.createImage("/res/game/player/walk.png");
			playerImages[sitState] = Image.createImage("/res/game/player/sit.png");
			playerImages[jumpState] = Image.createImage("/res/game/player/jump.png");
			playerImages[punchState] = Image.createImage("/res/game/player/punch.png");
			playerImages[kickState] = Image.createImage("/res/game/player/kick.png");		
			downImage = Image.createImage("/res/game/btn/down.png");
			upImage = Image.createImage("/res/game/btn/up.png");
			rightImage = Image.createImage("/res/game/btn/right.png");
			leftImage = Image.createImage("/res/game/btn/left.png");
			kickImage = Image.createImage("/res/game/btn/kick.png");
			punchImage = Image.createImage("/res/game/btn/punch.png");
		} catch (Exception e) {
			e.printStackTrace();
		}		
		// A failed image load is only printed, so a missing walk image shows up as a
		// NullPointerException here.
		frameWidth = playerImages[idleState].getWidth();
		frameHeight = playerImages[idleState].getHeight() / 6;
		// Frame grids: walk 1x6 stacked, sit and jump 3 across, kick 2 across, punch 4 across;
		// kick comes before punch because kickState is 3.
		sprites = new Sprite[] {
				new Sprite(playerImages[idleState],
						playerImages[idleState].getWidth(),
						playerImages[idleState].getHeight() / 6 ),
				new Sprite(playerImages[sitState],
						playerImages[sitState].getWidth() / 3,
						playerImages[sitState].getHeight() ),
				new Sprite(playerImages[jumpState],
						playerImages[jumpState].getWidth() / 3,
						playerImages[jumpState].getHeight() ),
				new Sprite(playerImages[kickState],
						playerImages[kickState].getWidth() / 2,
						playerImages[kickState].getHeight() ),
				new Sprite(playerImages[punchState],
						playerImages[punchState].getWidth() / 4,
						playerImages[punchState].getHeight() ) };
	}

	final void computePosition() {
		// With a screen of 240x320 and a frame of 40x50, X = 120 - 10 = 110 and Y = 320 - 30 - 50
		// = 240.
		playerX = (screenWidth / 2) - (frameWidth / 4);
		playerY = screenHeight - 30 - frameHeight;
	}

	final void paintPlayer(Graphics g) {
		sprites[currentSprite].setRefPixelPosition(playerX, playerY);
		sprites[currentSprite].setFrame(frame);
		// The player is painted before the enemies and buttons, so both draw over the player.
		sprites[currentSprite].paint(g);

		midlet.canvas.paintEnemies(g);
		// Buttons are drawn only on touch screens while the game is not paused.
		if (midlet.mainCanvas.isTouch && !midlet.canvas.isPaused) {
			// Left and right sit at mid-height, up and down share a column above and below them,
			// kick is at the upper right and punch is two widths in from the right edge.
			g.drawImage(leftImage, 10, (screenHeight / 2)
					- (leftImage.getHeight() / 2), 0);
			g.drawImage(rightImage, screenWidth / 4, (screenHeight / 2)
					- (leftImage.getHeight() / 2), 0);
			g.drawImage(upImage,
					(screenWidth / 4) - (upImage.getWidth()),
					(screenHeight / 4), 0);
			g.drawImage(downImage,
					(screenWidth / 4) - (upImage.getWidth()),
					(screenHeight / 2) + (screenHeight / 4)
							- (downImage.getHeight()), 0);
			g.drawImage(kickImage, screenWidth - kickImage.getWidth(),
					(screenHeight / 4), 0);
			g.drawImage(punchImage,
					screenWidth - (punchImage.getWidth() << 1),
					(screenHeight / 2) + (screenHeight / 4)
							- (downImage.getHeight()), 0);
		}
	}

	final void update() {

		// The walk cycle runs through frames 0 to 5 and advances only while a move key is held.
		if (moving) { 
			if (frame < 5) {
				frame++;
			} else {
				frame = 0;
			}
		}
		if (facingLeft) {
			// Facing left moves X one frame width to the right, e.g. 110 + 40 = 150, to balance
			// the mirror.
			playerX = (screenWidth / 2) - (frameWidth / 4) + frameWidth;
			sprites[currentSprite].setTransform(Sprite.TRANS_MIRROR);
		} else {
			playerX = (screenWidth / 2) - (frameWidth / 4);
			sprites[currentSprite].setTransform(Sprite.TRANS_NONE);
		}

		// The rise takes 11 steps of -10 and the fall takes 11 steps of +10, so playerY ends where
		// it started. The fall block runs in the same tick that the rise ends.
		if (jumping) {
			if (jumpingUp) {
				if (jumpUpTicks > 10) {
					jumpUpTicks = 0;
					jumpingUp = false;
					jumpingDown = true;
				} else {
					jumpUpTicks++;
					playerY -= 10;
				}
				frame = 1;
			}

			if (jumpingDown) {
				if (jumpDownTicks > 10) {
					jumpDownTicks = 0;
					jumpingDown = false;
					jumping = false;
					currentSprite = idleState;
				} else {
					jumpDownTicks++;
					playerY += 10;
				}
				frame = 2;
			}
		}

		// The punch steps through frames 0 to 3 and holds 3; after 11 counted ticks the next tick
		// returns to idle.
		if (punching) {
			if (punchTicks > 10) {
				currentSprite = idleState;
				punching = false;
				frame = 0;
				punchTicks = 0;
			} else {
				punchTicks++;
				if (frame < 3) {
					frame++;
				} else {
					frame = 3;
				}
			}
		}

		// The kick goes to frame 1 and holds it; after 9 counted ticks the next tick returns to
		// idle.
		if (kicking) {
			if (kickTicks > 8) {
				currentSprite = idleState;
				kicking = false;
				frame = 0;
				kickTicks = 0;
			} else {
				kickTicks++;
				if (frame <= 0) {
					frame++;
				} else {
					frame = 1;
				}
			}
		}

		if (sitting) {
			if (sitTicks > 10) {
				currentSprite = idleState;
				sitting = false;
				frame = 0;
				sitTicks = 0;
			} else {
				sitTicks++;
				// The frame is reset here and raised to 1 below, so frame 1 of the sit strip shows
				// while the counter runs.
				frame = 0;
			}
			if (frame < 2) {
				frame++;
			} else {
				frame = 2;
			}
		}
	}

	final void handleKey(int keyCode) {
		// Kick, punch, jump and sit are ignored during a jump; move keys are always taken.
		if (keyCode == Canvas.KEY_NUM1) { // '1' key
			if (!jumping) {
				kicking = true;
				currentSprite = kickState;
				frame = 0;
			}

		} else if (keyCode == Canvas.KEY_NUM3) { // '3' key
			if (!jumping) {
				currentSprite = punchState;
				punching = true;
				frame = 0;
			}

		} else if (keyCode == -3) {
			scrollingRight = true;
			moving = true;
			facingLeft = true;
		} else if (keyCode == -4) {
			moving = true;
			scrollingLeft = true;
			facingLeft = false;
		} else if (keyCode == -1) {
			if (!jumping) {
				frame = 0;
				currentSprite = jumpState;
				jumping = true;
				jumpingUp = true;
			}
		} else if (keyCode == -2) {
			if (!jumping) {
				currentSprite = sitState;
				sitting = true;
				frame = 0;
			}
		}
	}

	/**
	 * Dropping moving freezes the walk cycle until the next move press.
	 */
	final void clearPressedFlags() {
		if (scrollingLeft) {
			scrollingLeft = false;
		}
		if (scrollingRight) {
			scrollingRight = false;
		}
		if (moving) {
			moving = false;
		}

	}

	/**
	 * The bands follow paintPlayer's layout. The top band uses the kick image's width as its
	 * height. The bottom band extends one down-button height above and below its drawn top. The
	 * middle band is checked only when the tap is outside the bottom band.
	 */
	final void handlePointer(int pointerX, int pointerY) {
		if (pointerY > screenHeight / 4
				&& pointerY < (screenHeight / 4) + kickImage.getWidth()) {
			if (pointerX > screenWidth - kickImage.getWidth()
					&& pointerX < screenWidth) {
				handleKey(Canvas.KEY_NUM1);
			} else if (pointerX > (screenWidth / 4) - upImage.getWidth()
					&& pointerX < (screenWidth / 4) + upImage.getWidth()) {
				handleKey(-1);
			}
		}
		if (pointerY > (screenHeight / 2) + (screenHeight / 4)
				- (downImage.getHeight())
				&& pointerY < (screenHeight / 2) + (screenHeight / 4)
						+ (downImage.getHeight())) {
			if (pointerX > screenWidth - (punchImage.getWidth() << 1)
					&& pointerX < screenWidth - punchImage.getWidth()) {
				handleKey(Canvas.KEY_NUM3);
			} else if (pointerX > (screenWidth / 4) - upImage.getWidth()
					&& pointerX < (screenWidth / 4) + upImage.getWidth()) {
				handleKey(-2);
			}
		} else if (pointerY > (screenHeight / 2)
				- (leftImage.getHeight() / 2)
				&& pointerY < (screenHeight / 2)
						+ (leftImage.getHeight() / 2)) {
			if (pointerX > 10 && pointerX < 10 + leftImage.getWidth()) {
				handleKey(-3);
			} else if (pointerX > (screenWidth / 4)
					&& pointerX < (screenWidth / 4) + rightImage.getWidth()) {
				handleKey(-4);
			}
		}

	}

	/**
	 * Does the same as clearPressedFlags.
	 */
	final void resetPressedFlags() {
		if (scrollingLeft) {
			scrollingLeft = false;
		}
		if (scrollingRight) {
			scrollingRight = false;
		}
		if (moving) {
			moving = false;
		}

	}

	public boolean getLeft() {
		return scrollingLeft;
	}

	public boolean getRight() {
		return scrollingRight;
	}

	public int getPlayerX() {
		return playerX;
	}

	public int getPlayerY() {
		return playerY;
	}

}
