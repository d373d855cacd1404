/*
 * Draws one background decoration that scrolls horizontally and recycles itself. decorationUpdate
 * moves it 4 pixels per call while the canvas player reports left or right. When it passes one
 * edge, it reappears at the other with one of six images chosen at random. setPos places it on the
 * ground line using the canvas base image and must run before it is painted.
 */
package com.game;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Decoration {
	private int yCord;
	private int xPos;
	private Image[] decorationImages;
	private int frameIndex; 
	private int maxX;
	private int screenHeight;
	private GameCanvas canvas;	
	private Random random;
	
	public Decoration(GameCanvas canvas, int scrollSpeed ,int maxX, int screenHeight )
	{
		this.maxX = maxX;
		
		this.screenHeight = screenHeight;
		
		this.decorationImages = new Image[6];
		loadImages();
		this.canvas = canvas;
		this.random = new Random();
		
		
	}

	private void loadImages() {
		try
		{
			for(int i =0; i < 6; i++)
				decorationImages[i] = Image.createImage("/res/game/decoration/" +i+ ".png");
			
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}
	
	public void setPos()
	{
		xPos = 0 ;
		// The bottom quarter of the image overlaps the top of the base image, since its top sits
		// three quarters of its height above it. The height comes from the image current at this
		// call.
		yCord = (screenHeight - canvas.base.getHeight()) - (decorationImages[frameIndex].getHeight()/2 + (decorationImages[frameIndex].getHeight()/4));
	}
	
	public void doPaint(Graphics g)
	{
		g.drawImage(decorationImages[frameIndex], xPos, yCord, 0);
	}
	
	public void decorationUpdate()
	{
		if(canvas.player.getLeft())
		{
			if(xPos < -100)
			{
				// Past 100 pixels off the left edge it wraps to maxX; the image is picked after
				// the move.
				xPos =  maxX;
				pickRandomFrame();
				
			}
			else
				xPos-=4;
		}
		else if(canvas.player.getRight() )
		{
			if(xPos > maxX)
			{
				
				// The image is picked first so that its own width places it just off the left
				// edge.
				pickRandomFrame();
				xPos = -(decorationImages[frameIndex].getWidth());
				
			}
			else
				xPos+=4;
		}
	}
	
	public int getYcord(){
		return yCord;
	}
	
	public int getHeight(){
		return 0;
	}
	
	private void pickRandomFrame()
	{
		frameIndex = random.nextInt(6);
		
	}
	

}
