/*
 * Shows a level picker of ten buttons in two rows of five over the game canvas's current
 * background, and starts the chosen level. Levels up to unlockedLevel show the unlocked image with
 * their number, and the rest show the locked image. Keys or taps move the selection, and choosing
 * an unlocked level calls the canvas's setLevel. The highest level reached is kept through
 * Configuration under the key "level", and unlockedLevel is the larger of that stored value and
 * the level passed in.
 */
package com.game;

import com.selneVia.Configuration;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelSelection {

    private FighterMidlet midlet;
    private int screenHeight;
    private Image lockedImage;
    private Image unlockedImage;
    private int unlockedLevel = 1;
    private String levelKey = "level";
    private int buttonSpacing;
    private int buttonX;
    private int buttonY;
    private int selectedLevel = 1;    

    public LevelSelection(FighterMidlet midlet, int width, int height) {
        this.midlet = midlet;
        this.screenHeight = height;
        try {
            lockedImage = Image.createImage("/res/level/locked.png");
            unlockedImage = Image.createImage("/res/level/unLocked.png");
            lockedImage = CommanFunctions.scale(lockedImage, width * 13 / 100, height * 17 / 100);
            unlockedImage = CommanFunctions.scale(unlockedImage,width * 13 / 100,height * 17 / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The gap between buttons is 7% of the width, e.g. 16 on a 240-wide screen, where a button
        // is 31 wide.
        buttonSpacing = width * 7 / 100;                
        setUnlockedLevel(unlockedLevel);
    }
    public void doPaint(Graphics g) {
        g.drawImage(midlet.canvas.bg, 0, 0, 0);
        for (int i = 1; i <= 10; i++) {
            if (i <= 5) {
                // Top-row buttons sit one button height down. With spacing 16 and width 31, button
                // 1 is at x 16, button 2 at 63, and button 5 at 204.
                buttonX = buttonSpacing * i + lockedImage.getWidth() * (i - 1);
                buttonY = lockedImage.getHeight();
            } else {
                buttonX = buttonSpacing * (i - 5) + lockedImage.getWidth() * (i - 6);
                // Bottom-row buttons reuse the top row's x values and sit two button heights above
                // the bottom, e.g. 320 - 108 = 212 for 54-tall buttons.
                buttonY = screenHeight - (lockedImage.getHeight()+ lockedImage.getHeight());
            }
            if (i <= unlockedLevel) {
                g.setColor(255,255,255);
                g.drawImage(unlockedImage, buttonX, buttonY, 0);
                // The number is anchored by its top-left at the button's centre.
                g.drawString(i + "", buttonX + lockedImage.getWidth() / 2, buttonY + lockedImage.getHeight() / 2, 0);
                if (i == selectedLevel) {
                    g.drawRect(buttonX, buttonY, lockedImage.getWidth(), lockedImage.getHeight());
                }
            } else {
                g.drawImage(lockedImage, buttonX, buttonY, 0);
            }
        }
    }

    public void pointerPressed(int x, int y) {
        for (int i = 1; i <= 10; i++) {
            if (i <= 5) {
                buttonX = buttonSpacing * i + lockedImage.getWidth() * (i - 1);
                buttonY = lockedImage.getHeight();
            } else {
                buttonX = buttonSpacing * (i - 5) + lockedImage.getWidth() * (i - 6);
                buttonY = screenHeight - (lockedImage.getHeight()+ lockedImage.getHeight());
            }
            // Uses the same layout as doPaint with strict bounds, so a tap on a button's edge
            // pixel misses.
            if (x > buttonX && x < buttonX + lockedImage.getWidth() ) {
                if (y > buttonY && y < buttonY + lockedImage.getHeight()) {
                    selectedLevel = i;
                    // The tap goes through keyPressed(-5), so a locked level changes the selection
                    // but does not start.
                    keyPressed(-5);
                }
            }
        }
    }

    // -3: left, -4: right, -5: select
    public void keyPressed(int keyCode) {
        if (keyCode == -3) {
            if (selectedLevel > 1) {
                selectedLevel--;
            }
        } else if (keyCode == -4) {
            if (selectedLevel < unlockedLevel) {
                selectedLevel++;
            }
        } else if (keyCode == -5) {
            if (selectedLevel <= unlockedLevel) {
                midlet.canvas.setLevel(selectedLevel);
            }
        }
    }
    public void setUnlockedLevel(int l) {
        // Never lowers unlockedLevel, and writes to storage only when the new level is above the
        // stored one.
        unlockedLevel = Math.max(l, getUnlocketLevel());
        if (l > getUnlocketLevel()) {
            Configuration.Set(levelKey, l + "");
        }
    }

    public int getUnlocketLevel() {
        int level = 0;
        String storedLevel = Configuration.Get(levelKey);
        if (storedLevel != null) {
            // A missing or empty value reads as 0, so the constructor's setUnlockedLevel(1) stores
            // 1 on first run.
            if (storedLevel.length() > 0) {
                level = Integer.parseInt(storedLevel);
            }
        }
        return level;
    }
}
