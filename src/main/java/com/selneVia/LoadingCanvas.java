/*
 * Shows a full-screen splash: the logo on black for the first two paints, then the scaled splash
 * image. When flag is true and more than readyFrame paints have happened, a bottom bar is added,
 * and a key press or touch stops the timer and calls the midlet's callMainCanvas. A LoadingTask is
 * scheduled on the timer once per second.
 */
package com.selneVia;

import com.game.CommanFunctions;
import com.game.FighterMidlet;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas {

	private FighterMidlet midlet;

	private Image splashImage, titleImage, logoImage;

	private int screenHeight, screenWidth;

	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	private Timer timer;

	/**
	 * Counts paint calls, not timer ticks, so progress depends on how often a repaint happens.
	 */
	private int frameCount = 0;

	public boolean flag = false;

	private int readyFrame = 5;

	public LoadingCanvas(FighterMidlet midlet, boolean flag) {
		System.out.println("code is coming here");
		this.setFullScreenMode(true);
		this.flag = flag;
		this.midlet = midlet;
		this.screenHeight = getHeight();
		this.screenWidth = getWidth();
		try {
			System.out.println("scale load mgs");
			titleImage = Image.createImage("/res/splash/tt.png");

			splashImage = Image.createImage("/res/splash/splash.jpg");
			logoImage = Image.createImage("/res/splash/logo.png");
			System.out.println("scale image");
			// If any image fails to load, the exception is only printed and the remaining images
			// stay null.
			splashImage = CommanFunctions.scale(splashImage, screenWidth,
					screenHeight);
		} catch (Exception e) {
			System.out.println(e);
		}
		if (timer == null) {
			timer = new Timer();
			// The first run is immediate, then one run every 1000 ms.
			timer.schedule(new LoadingTask(this), 0, 1000);
		}
	}

	public void setNameXYCord(int x, int y) {
	}

	public void setNameAnchor(int anc) {
	}

	private void cancelTimer() {
		System.out.println("call logo");
		if (timer != null) {
			timer.cancel();
			// Setting the timer to null makes a second call do nothing.
			timer = null;
		}
	}

	public void setNameXYCord() {

	}

	public void paint(Graphics g) {
		g.setFont(font);
		frameCount++;
		g.setColor(0x00ffffff);
		g.fillRect(0, 0, screenWidth, screenHeight);
		// Paints 1 and 2 show only the logo; from paint 3 on, the splash image is drawn over the
		// white fill.
		if (frameCount > 2) {
			g.drawImage(splashImage, screenWidth / 2, 0, Graphics.HCENTER
					| Graphics.TOP);
		}

		if (frameCount <= 2) {
			if (logoImage != null) {
				g.setColor(0);
				g.fillRect(0, 0, screenWidth, screenHeight);
				g.drawImage(logoImage, screenWidth / 2, screenHeight / 2,
						Graphics.VCENTER | Graphics.HCENTER);
			}
		}
		// Without flag, no bar is drawn, and the input handlers also ignore input.
		if (!flag) {
			return;
		}
		if (frameCount > readyFrame) {

			// Screens wider than 128 px show the title image; narrower screens get drawn text
			// instead.
			if (screenWidth > 128) {
				g.setColor(0);
				g.fillRect(0, screenHeight - (font.getHeight() + 20),
						screenWidth, font.getHeight() + 20);
				g.setColor(0xffffff);
				g.drawImage(titleImage, screenWidth / 2, screenHeight
						- (font.getHeight() + 20), Graphics.HCENTER
						| Graphics.TOP);
			} else {
				g.setColor(0);
				g.fillRect(0, screenHeight - (font.getHeight() + 5),
						screenWidth, font.getHeight() + 5);
				g.setColor(0xffffff);
				g.drawString("Press Any Key", screenWidth / 2, screenHeight
						- (font.getHeight() + 8), Graphics.HCENTER
						| Graphics.TOP);

			}
		}
	}

	protected void pointerPressed(int x, int y) {
		// This is the same gate paint uses for the bar, so input is only accepted once the prompt
		// can have been shown.
		if (frameCount > readyFrame && flag) {
			cancelTimer();
			midlet.callMainCanvas();
		}
	}

	protected void keyPressed(int keyCode) {
		if (frameCount > readyFrame && flag) {
			cancelTimer();
			midlet.callMainCanvas();
		}
	}

	public void myPaint() {
		repaint();
	}
}
