/*
 * Timer callback that updates and then repaints the given canvas on each tick while startTimer is
 * set.
 */
package com.game;

import java.util.TimerTask;

public class GameAnimation extends TimerTask {
	public GameCanvas mainGame ;
	public boolean startTimer;
	public GameAnimation(GameCanvas canvas){
	mainGame = canvas;	
	}
	
	public void run(){
		// startTimer starts false, so every tick does nothing until a caller sets it.
		if(startTimer){
           mainGame.update();
           mainGame.repaint();
		}
	}
}
