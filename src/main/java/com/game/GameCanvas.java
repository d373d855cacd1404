/*
 * Runs a side-scrolling fighting game on a full-screen MIDP canvas. The constructor loads and
 * scales the images, builds the player, decoration, level picker and ad helper, and schedules a
 * GameAnimation every 100 ms. The int screen chooses what paint draws and where key and pointer
 * input goes: the level picker, the game, level-up, game-over, or the full-screen ad screen.
 * update moves the player, scrolls two background tiles and runs enemyUpdate, while paintEnemies
 * checks sprite collisions that drain health or energy. When a level ends, resultState holds the
 * outcome and the ad screen is shown, and advertisementsCallBack then switches to the level-up or
 * game-over screen.
 */
package com.game;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class GameCanvas extends Canvas implements CommandListener, AdvertisementsListner {

    private FighterMidlet midlet;
    public Image bg0;
    public Image bg1;
    public Image bg;
    public Image bg2;
    public Image base;
    public Image back;
    public Image pause;
    public Image resume;
    public Image nextLevel;
    public Image retry;
    public Image pausedImg;
    public Image levelUpImg;
    public Image gameOverImg;
    /**
     * Starts at 1, the same value as levelSelectionScreen, so the level picker is shown first;
     * gameScreen is never assigned, so it stays 0.
     */
    public int screen = 1;
    public int gameScreen;
    public int screenWidth;
    public int screenHeight;
    public int levelSelectionScreen = 1;
    public int levelUpScreen = 2;
    public int gameOverScreen = 3;
    Player player;
    private Timer timer;
    private GameAnimation animation;
    /**
     * Each direction keeps its own pair of tiles placed one screen width apart; the left pair
     * moves toward negative x and the right pair toward positive x.
     */
    private int leftBgX1;
    private int leftBgX2;
    private int rightBgX1;
    private int rightBgX2;
    private int scrollSpeed;
    private int enemyCount;
    private Enemy[] enemies;
    private Random random;
    boolean enemyHit;
    boolean resetEnemy;
    private LevelSelection levelSelection;
    private Decoration decoration;
    private Font font;
    private Command backCommand;
    private final Advertisements ads;
    /**
     * 12 matches none of the other screen values, so on this screen paint draws only the back
     * button and the full-screen ad.
     */
    private int adScreen = 12;
    public boolean isPaused;
    /**
     * Tile positions copied by setPosition from the last direction moved, used to draw a still
     * scene when the player moves neither way.
     */
    private int currentBgX1;
    private int currentBgX2;
    private int randomValue;
    private int enemySpawnX;
    private int groundY;
    private boolean enemyFromRight;
    boolean playerHit;
    /**
     * Counts overlapping collision checks between damage steps; body contact and attack contact
     * share this one counter.
     */
    private int hitCooldown;
    private int attackCooldown;
    boolean bonusActive;
    boolean playerReady;
    boolean stopScroll;
    boolean enemyKnockedOut;
    boolean initialized = true;
    boolean playerDead;
    boolean levelComplete;
    boolean bonusHit;
    boolean enemyAttacking;
    boolean enemyShot;
    private int killCount;
    /**
     * Health is the fill width of the bar in pixels, reset to half the screen width, e.g. 120 on a
     * 240-wide screen.
     */
    private int health;
    private int energy = screenWidth / 4;
    private int hitDelay;
    private int killTarget;
    private int attackDelay;
    private int levelNumber;
    /**
     * -1 means no outcome is waiting for the ad screen to finish.
     */
    private int resultState = -1;

    public GameCanvas(FighterMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        screenWidth = getWidth();
        screenHeight = getHeight();
        scrollSpeed = 6;
        enemyCount = 6;
        enemies = new Enemy[enemyCount];
        try {
            bg2 = Image.createImage("/res/game/bg/bg.jpg");
            // bg2 is a separate full-screen copy that serves as the backdrop of the level-up and
            // game-over screens.
            bg2 = CommanFunctions.scale(bg2, screenWidth, screenHeight);

            bg0 = Image.createImage("/res/game/bg/bg.jpg");
            bg1 = Image.createImage("/res/game/bg/bg1.jpg");
            bg = bg0;
            base = Image.createImage("/res/game/bg/base.jpg");
            back = Image.createImage("/res/game/btn/back.png");
            pause = Image.createImage("/res/game/btn/pause.png");
            resume = Image.createImage("/res/game/btn/resume.png");
            retry = Image.createImage("/res/game/btn/retry.png");
            nextLevel = Image.createImage("/res/game/btn/nextLevel.png");
            pausedImg = Image.createImage("/res/game/paused.png");
            gameOverImg = Image.createImage("/res/game/gameOver.png");
            levelUpImg = Image.createImage("/res/game/levelUp.png");
            bg = CommanFunctions.scale(bg, screenWidth, screenHeight);
            bg0 = bg;
            bg1 = CommanFunctions.scale(bg1, screenWidth, screenHeight);
            // The three banners are sized to 60% of the width and 17% of the height, e.g. 144x54
            // on a 240x320 screen.
            pausedImg = CommanFunctions.scale(pausedImg, screenWidth * 60 / 100, screenHeight * 17 / 100);
            gameOverImg = CommanFunctions.scale(gameOverImg, screenWidth * 60 / 100, screenHeight * 17 / 100);
            levelUpImg = CommanFunctions.scale(levelUpImg, screenWidth * 60 / 100, screenHeight * 17 / 100);
            // The ground strip is a quarter of the screen high and is drawn along the bottom edge
            // of each background tile.
            base = CommanFunctions.scale(base, screenWidth, screenHeight * 25 / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        decoration = new Decoration(this, scrollSpeed, screenWidth, screenHeight);
        ads = Advertisements.getInstanse(midlet, screenWidth, screenHeight, this, this, FighterMidlet.isRFWP);
        player = new Player(midlet, screenWidth, screenHeight, this);
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
        random = new Random();
        levelSelection = new LevelSelection(midlet, screenWidth, screenHeight);
        // setPos dereferences player and decoration, so it has to run after both are created.
        setPos();
        startMenuAnimation();
        animation.startTimer = true;
        // On the device that the midlet's device check reports, a BACK command stands in for the
        // drawn back button, and commandAction forwards it as key -7.
        if (FighterMidlet.isNokiaAsha501()) {
            backCommand = new Command("BACK", Command.BACK, 1);
            addCommand(backCommand);
            setCommandListener(this);
        }
    }

    /**
     * Puts both tile pairs back at their start, refills health and energy, and clears the round
     * flags. groundY is the enemies' spawn height, e.g. 320 - 30 - 60 = 230 for a 60-pixel-tall
     * player frame.
     */
    public void setPos() {
        if (player != null) {
            player.computePosition();
        }
        leftBgX1 = 0;
        leftBgX2 = screenWidth;
        // The right-hand pair starts one screen to the left, so scrolling right brings its first
        // tile into view.
        rightBgX1 = -screenWidth;
        rightBgX2 = 0;
        health = screenWidth / 2;
        energy = screenWidth / 4;
        scrollSpeed = 6;
        playerReady = true;
        stopScroll = false;
        enemyKnockedOut = false;
        groundY = screenHeight - 30 - player.frameHeight;
        decoration.setPos();
    }

    //*** Draw Images *** 
    protected void paint(Graphics g) {
        // The listener is registered again on every paint before any ad drawing.
        ads.setAdvertisementsListner(this);
        if (screen == gameScreen) {
            // Draws the tile pair for the current direction; when neither direction is held, the
            // positions saved by setPosition keep the scene where it last stopped.
            if (player.getLeft()) {
                g.drawImage(bg, leftBgX1, 0, 0);
                g.drawImage(base, leftBgX1, screenHeight - base.getHeight(), 0);
                g.drawImage(bg, leftBgX2, 0, 0);
                g.drawImage(base, leftBgX2, screenHeight - base.getHeight(), 0);
            } else if (player.getRight()) {
                g.drawImage(bg, rightBgX1, 0, 0);
                g.drawImage(base, rightBgX1, screenHeight - base.getHeight(), 0);
                g.drawImage(bg, rightBgX2, 0, 0);
                g.drawImage(base, rightBgX2, screenHeight - base.getHeight(), 0);
            } else {
                g.drawImage(bg, currentBgX1, 0, 0);
                g.drawImage(base, currentBgX1, screenHeight - base.getHeight(), 0);
                g.drawImage(bg, currentBgX2, 0, 0);
                g.drawImage(base, currentBgX2, screenHeight - base.getHeight(), 0);
            }
            // Wrapping runs after the tiles are drawn, so a jump takes effect on the next frame.
            setPosition();
            ads.drawAdds(g, 0, 0);
            ads.setShowFullScreenAdd(false);
            decoration.doPaint(g);
            if (player != null) {
                player.paintPlayer(g);
            }
            if (isPaused) {
                // The pause or resume button sits at the bottom-left corner, placed using the back
                // image's height.
                g.drawImage(resume, 0, screenHeight - back.getHeight(), 0);
                g.drawImage(pausedImg, screenWidth / 2 - pausedImg.getWidth() / 2, screenHeight / 2 - pausedImg.getHeight() / 2, 0);
            } else {
                g.drawImage(pause, 0, screenHeight - back.getHeight(), 0);
            }
            drawLevel(g);
            g.setColor(247, 233, 233);
            // The outline always spans half the screen width, and the fill shrinks with health: on
            // a 240-wide screen with full health it is 118 pixels wide.
            g.drawRect(0, 0, screenWidth / 2, 10);
            g.setColor(205, 92, 92);
            g.fillRect(1, 1, health - 2, 9);
            // The energy bar in the right quarter appears only during the bonus phase that levels
            // 3 and up enter.
            if (bonusActive) {
                g.setColor(247, 239, 213);
                g.drawRect(screenWidth - screenWidth / 4, 0, screenWidth / 4, 10);
                g.setColor(200, 100, 100);
                g.fillRect(screenWidth - screenWidth / 4, 1, energy - 2, 9);
            }
        } else if (screen == levelSelectionScreen) {
            levelSelection.doPaint(g);
            ads.drawAdds(g, 0, 0);
            ads.setShowFullScreenAdd(false);
        } else if (screen == levelUpScreen) {
            g.drawImage(bg2, 0, 0, 0);
            ads.drawAdds(g, 0, 0);
            ads.setShowFullScreenAdd(false);
            g.setColor(255, 255, 255);
            g.setFont(font);
            g.drawString("You Have Complete ", screenWidth / 2, screenHeight / 2 - 20, Graphics.HCENTER | Graphics.BASELINE);
            g.drawString("this level for complete  ", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.BASELINE);
            g.drawString("next level kill more enemies ", screenWidth / 2, screenHeight / 2 + 20, Graphics.HCENTER | Graphics.BASELINE);
            g.drawImage(nextLevel, 0, screenHeight - back.getHeight(), 0);
        } else if (screen == gameOverScreen) {
            g.drawImage(bg2, 0, 0, 0);
            ads.drawAdds(g, 0, 0);
            ads.setShowFullScreenAdd(false);
            g.setFont(font);
            g.setColor(255, 255, 255);
            g.drawString("Oh No You are Die ", screenWidth / 2, screenHeight / 2 - 20, Graphics.HCENTER | Graphics.BASELINE);
            g.drawString("for Complete this ", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.BASELINE);
            g.drawString("level try your Best ", screenWidth / 2, screenHeight / 2 + 20, Graphics.HCENTER | Graphics.BASELINE);
            g.drawImage(retry, 0, screenHeight - back.getHeight(), 0);
        }
        // The back button is drawn on every screen except the level picker, including the ad
        // screen.
        if (screen != levelSelectionScreen) {
            if (!FighterMidlet.isNokiaAsha501()) {
                g.drawImage(back, screenWidth - back.getWidth(), screenHeight - back.getHeight(), 0);
            }
        }
        // If no full-screen ad gets drawn, the callback runs at once with the skip code, so the
        // result screen follows without waiting.
        if (screen == adScreen) {
            ads.setAddSelectedColor(0xff009df4);
            ads.setShowFullScreenAdd(true);
            boolean drawFullScreenAdd = ads.drawFullScreenAdd(g);
            if (drawFullScreenAdd == false) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }
        }
    }

    /**
     * Keeps each pair of tiles covering the screen. Once a tile is a full screen off one side, it
     * jumps two background widths to the other side. With a 240-wide background, leftBgX1 falls
     * from 0 to -240 after 40 steps of 6, then becomes 240, while leftBgX2 has reached 0.
     */
    public void setPosition() {
        if (player.getLeft()) {
            if (leftBgX1 <= -screenWidth) {
                leftBgX1 += bg.getWidth() << 1;
            }
            if (leftBgX2 <= -screenWidth) {
                leftBgX2 += bg.getWidth() << 1;
            }
            currentBgX1 = leftBgX1;
            currentBgX2 = leftBgX2;
        } else if (player.getRight()) {
            if (rightBgX1 >= screenWidth) {
                rightBgX1 -= bg.getWidth() << 1;
            }
            if (rightBgX2 >= screenWidth) {
                rightBgX2 -= bg.getWidth() << 1;
            }
            currentBgX1 = rightBgX1;
            currentBgX2 = rightBgX2;
        }
    }

    /**
     * Advances the game by one step. The player updates first, and the background and decoration
     * scroll only while no halting flag is set. Enemy spawning and level end are then checked.
     */
    final void update() {
        if (player != null) {
            player.update();
        }
        if (!stopScroll && !enemyAttacking && !playerDead && !levelComplete) {
            if (player.getLeft()) {
                leftBgX1 -= scrollSpeed;
                leftBgX2 -= scrollSpeed;
            }
            if (player.getRight()) {
                rightBgX1 += scrollSpeed;
                rightBgX2 += scrollSpeed;
            }
            decoration.decorationUpdate();
        }
        enemyUpdate();

        // Health at or below 0 ends the round as a loss and shows the ad screen before the
        // game-over screen.
        if (health <= 0) {
            resultState = 2;
            screen = adScreen;
        }
    }

    /**
     * On the game screen the player receives every key first, including -6 and -7, before the key
     * is routed by screen.
     */
    protected void keyPressed(int keyCode) {
        if (screen == gameScreen) {
            if (player != null) {
                player.handleKey(keyCode);
            }
        }
        if (screen == levelSelectionScreen) {
            levelSelection.keyPressed(keyCode);
        } else if (keyCode == -6) {
            if (screen == gameScreen) {
                if (isPaused) {
                    animation.startTimer = true;
                    isPaused = false;
                } else {
                    animation.startTimer = false;
                    isPaused = true;
                }
                repaint();
            } else if (screen == levelUpScreen) {
                // The level-up screen moves to the next level. resetLevel clears the counters
                // before setLevel loads the new targets, and game-over retries the same level
                // number.
                levelNumber++;
                resetLevel();
                setLevel(levelNumber);
                screen = gameScreen;
            } else if (screen == gameOverScreen) {
                resetLevel();
                setLevel(levelNumber);
                screen = gameScreen;
            }
        } else if (keyCode == -7) {
            resetLevel();
            midlet.callMainCanvas();
        }
        // -1 and -2 move the ad selection on every screen, and every key is then passed on to the
        // ad helper.
        if (keyCode == -1) {
            ads.selectAdds(true, false);
        } else if (keyCode == -2) {
            ads.selectAdds(false, true);
        }
        repaint();
        ads.keyPressed(keyCode);
    }

    protected void keyReleased(int keyCode) {
        if (screen == gameScreen) {
            if (player != null) {
                player.clearPressedFlags();
            }
        }
    }

    /**
     * Taps in the bottom corners inside a box the size of the pause image become keys: bottom-left
     * sends -6, bottom-right sends -7. The bounds are strict, so with a 40x40 image on a 320-tall
     * screen, the left button takes x 1..39 and y 281..319.
     */
    protected void pointerPressed(int x, int y) {
        if (screen == gameScreen) {
            if (player != null) {
                player.handlePointer(x, y);
            }
        }
        if (screen == levelSelectionScreen) {
            levelSelection.pointerPressed(x, y);
        } else {
            if (x > 0 && x < pause.getWidth()) {
                if (y > screenHeight - pause.getHeight() && y < screenHeight) {
                    keyPressed(-6);
                }
            } else if (x > screenWidth - pause.getWidth() && x < screenWidth) {
                if (!FighterMidlet.isNokiaAsha501()) {
                    if (y > screenHeight - pause.getHeight() && y < screenHeight) {
                        keyPressed(-7);
                    }
                }
            }
        }
        ads.pointerPressed(x, y);
    }

    protected void pointerReleased(int x, int y) {
        if (screen == gameScreen) {
            if (player != null) {
                player.resetPressedFlags();
            }
        }
    }

    //*** Enemy Logic ***    
    final void paintEnemies(Graphics g) {
        // Enemies are drawn first, and then each one is checked against the player's current
        // sprite.
        for (int i = 0; i < enemyCount; i++) {
            if (enemies[i] != null) {
                enemies[i].doPaint(g);
            }
        }
        if (player != null) {
            for (int i = 0; i < enemyCount; i++) {
                if (enemies[i] != null) {
                    // Contact with the player is tested against the enemy's walk sprite normally
                    // and against its attack sprite during the bonus phase; either sets playerHit.
                    if (!bonusActive) {
                        if (enemies[i].walkSprites[enemies[i].state].collidesWith(player.sprites[player.currentSprite], false)) {
                            playerHit = true;
                        }
                    } else {
                        if (enemies[i].attackSprites[enemies[i].state].collidesWith(player.sprites[player.currentSprite], false)) {
                            playerHit = true;
                        }
                    }
                    // A strike counts only while kicking or punching with playerReady false, and
                    // only when facingLeft differs from enemyFromRight. For example, an enemy
                    // spawned at -100 has enemyFromRight false, so it can be hit only while
                    // facingLeft is true.
                    if (((player.kicking || player.punching) && !playerReady) && (player.facingLeft != enemyFromRight)) {
                        if (player.sprites[player.kickState].collidesWith(enemies[i].walkSprites[1], true)
                                || player.sprites[player.punchState].collidesWith(enemies[i].walkSprites[1], true)) {
                            enemies[i].walkSprites[1].setVisible(false);
                            enemyHit = true;
                            enemies[i].walkFrame = 0;
                        }
                    }
                    // Body contact costs 1 health once the cooldown passes hitDelay. With hitDelay
                    // 6, the counter climbs 0..7 over overlapping checks, so one point is lost per
                    // 8 checks.
                    if ((player.sprites[player.currentSprite].collidesWith(enemies[i].walkSprites[1], true))) {
                        if (hitCooldown > hitDelay) {
                            health--;
                            hitCooldown = 0;
                        } else {
                            hitCooldown++;
                        }
                    }
                    // Touching attack sprite 1 or 2 costs 2 health, paced by the same shared
                    // counter.
                    if (player.sprites[player.currentSprite].collidesWith(enemies[i].attackSprites[1], true)
                            || player.sprites[player.currentSprite].collidesWith(enemies[i].attackSprites[2], true)) {
                        if (hitCooldown > hitDelay) {
                            health -= 2;
                            hitCooldown = 0;
                        } else {
                            hitCooldown++;
                        }
                    }
                    // From level 3 on, a kick or punch that meets the enemy's current attack
                    // sprite drains 2 energy. With attackDelay 0 on level 3, that happens on every
                    // second overlapping check.
                    if ((player.kicking || player.punching)
                            && (player.sprites[player.kickState].collidesWith(enemies[i].attackSprites[enemies[i].spriteIndex], true)
                            || player.sprites[player.punchState].collidesWith(enemies[i].attackSprites[enemies[i].spriteIndex], true))) {
                        if (levelNumber >= 3) {
                            if (attackCooldown > attackDelay) {
                                energy -= 2;
                                attackCooldown = 0;
                            } else {
                                attackCooldown++;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills only slot 0, and only when it is empty, using the current spawn x, ground y and side;
     * an enemy already there is left in place.
     */
    private void createEnemy() {
        for (int i = 0; i <= 0; i++) {
            if (enemies[0] == null) {
                enemies[0] = new Enemy(midlet, screenHeight, screenWidth, enemySpawnX, groundY, enemyFromRight);
            }
        }
    }

    /**
     * resetEnemy is consumed while i is 0, so only slot 0 is counted, cleared and respawned. Each
     * reset counts one kill and clears the round flags.
     */
    public void enemyUpdate() {
        for (int i = 0; i < enemies.length; i++) {
            if (resetEnemy) {
                killCount++;
                System.out.println("Number Of Enemy" + killTarget + "Calculate Enemy" + killCount);
                // On levels 3 and up, reaching the kill target starts the bonus phase with a full
                // energy bar. On levels 1 and 2 it ends the level instead.
                if (levelNumber >= 3) {
                    if (killCount == killTarget) {
                        bonusActive = true;
                        energy = screenWidth / 4;
                    }
                } else {
                    if (killCount == killTarget) {
                        resultState = 1;
                        screen = adScreen;
                    }
                }
                enemies[i] = null;
                playerReady = true;
                stopScroll = false;
                enemyKnockedOut = false;
                enemyHit = false;
                playerHit = false;
                // nextInt(10) gives 0..9. Values 0..5, 6 out of 10, spawn the enemy 100 pixels
                // past the right edge; the rest spawn it 100 pixels left of the screen.
                randomValue = random.nextInt(10);
                if (randomValue <= 5) {
                    enemyFromRight = true;
                    enemySpawnX = screenWidth + 100;
                } else {
                    enemyFromRight = false;
                    enemySpawnX = -100;
                }
                bonusHit = false;
                enemyShot = false;
                playerDead = false;
                levelComplete = false;
                enemyAttacking = false;
                createEnemy();
                resetEnemy = false;
            }
            // During the bonus phase, the level is won once energy reaches 0 while an enemy
            // exists.
            if (enemies[i] != null) {
                if (bonusActive) {
                    if (energy <= 0) {
                        resultState = 1;
                        screen = adScreen;
                    }
                }
            }
        }
    }

    /**
     * Stores the level as unlocked and loads its tuning. For example, level 4 gives hitDelay 6,
     * killTarget 12 and attackDelay 2, and level 6 or above uses the level-6 values. Levels 1 and
     * 2 leave attackDelay as resetLevel left it.
     */
    final void setLevel(int level) {
        levelNumber = level;
        levelSelection.setUnlockedLevel(level);
        if (level == 1) {
            hitDelay = 6;
            killTarget = 6;
        } else if (level == 2) {
            hitDelay = 8;
            killTarget = 10;
        } else if (level == 3) {
            hitDelay = 8;
            killTarget = 10;
            attackDelay = 0;
        } else if (level == 4) {
            hitDelay = 6;
            killTarget = 12;
            attackDelay = 2;
        } else if (level == 5) {
            hitDelay = 4;
            killTarget = 14;
            attackDelay = 4;
        } else if (level >= 6) {
            hitDelay = 2;
            killTarget = 16;
            attackDelay = 6;
        }
        // setLevel switches to the game screen itself, so one call from the picker is enough to
        // start play.
        screen = gameScreen;
        createEnemy();
        // Picks bg0 when the helper returns 0 and bg1 otherwise.
        if (CommanFunctions.randam(0, 2) == 0) {
            bg = bg0;
        } else {
            bg = bg1;
        }
    }

    /**
     * Clears the level targets and kill count and ends the bonus phase; setPos restores the scroll
     * tiles, player position, health and energy.
     */
    private void resetLevel() {
        killTarget = 0;
        hitDelay = 0;
        attackDelay = 0;
        setPos();
        player.computePosition();
        health = screenWidth / 2;
        bonusActive = false;
        killCount = 0;
        energy = screenWidth / 4;
    }

    /**
     * Draws the current level number centred near the top of the game screen.
     */
    public void drawLevel(Graphics g) {
        g.setColor(255, 255, 255);
        g.setFont(font);
        g.drawString("LEVEL :" + levelNumber, screenWidth / 2, 30, Graphics.HCENTER | Graphics.BASELINE);
    }

    //*** Game Animation****    
    private void startMenuAnimation() {
        // The null check means only one timer and animation task are ever created, and they run
        // every 100 ms from creation.
        if (timer == null) {
            timer = new Timer();
            animation = new GameAnimation(this);
            timer.schedule(animation, 0, 100);
        }
    }

    /**
     * The BACK command behaves like the -7 key.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            keyPressed(-7);
        }
    }

    // resultState: 1 = level completed, 2 = game over
    public void advertisementsCallBack(int id) {
        // The id is not used, so a skipped ad and a finished ad lead to the same screen. Setting
        // resultState back to -1 keeps a later callback from switching screens again.
        if (resultState == 1) {
            screen = levelUpScreen;
        } else if (resultState == 2) {
            screen = gameOverScreen;
        }
        resultState = -1;
    }

    /**
     * Exposes repaint as a public call.
     */
    public void doRepaint() {
        repaint();
    }
}
