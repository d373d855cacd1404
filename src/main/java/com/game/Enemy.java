/*
 * Drives one enemy. The constructor cuts walk, attack, idle and hurt images into Sprite arrays,
 * and doPaint draws the current frame and then calls update, so each paint advances movement and
 * animation one step. Behaviour is coordinated through flags on the midlet's GameCanvas, which
 * update both reads and sets. Outside bonusActive the enemy draws walkSprites[state]; inside it,
 * it draws attackSprites[spriteIndex], and setBigEnemyFrame picks the next attack at random after
 * a wait.
 */
package com.game;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Enemy {
	
	private FighterMidlet midlet;
	private Image[] walkImages;
	private Image idleImage;
	private Image hurtImage;
	/**
	 * Indexed by state: 0 while walking, 1 after the player is hit outside bonus mode, 2 once the
	 * enemy is hit.
	 */
	Sprite[] walkSprites;
	private int xPos;
	private int yPos;
	private int randomRoll;
	private Random random;
	int state = 0;
	int walkFrame ;
	private boolean facingLeft;
	int spriteIndex;
	private int attackFrame;
	private Image[] attackImages;
	/**
	 * Used both to cap the knock-back steps and to pace the attack frames.
	 */
	private int delayCounter;
	private int waitCounter;
	private int stepCounter;
	private int hitCounter;
	Sprite[] attackSprites;
		
	public Enemy(FighterMidlet midlet, int screenHeight, int screenWidth, int xPos, int yPos, boolean facingLeft){
		this.midlet = midlet;
		this.xPos = xPos;
		this.yPos = yPos;
		this.facingLeft = facingLeft;
		walkImages = new Image[3];
		attackImages = new Image[4];
		int i;
		
		try
		{
			for(i=0;i<3;i++)
				walkImages[i] = Image.createImage("/res/game/enemy/0/" +i+ ".png");
			for(i=0;i<4; i++)
				attackImages[i] = Image.createImage("/res/game/enemy/1/" +i+ ".png");
			
			idleImage = Image.createImage("/res/game/enemy/1/idle.png");
			hurtImage = Image.createImage("/res/game/enemy/1/hurt.png");
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		random = new Random();
		
		// Strip 0 is cut into 7 vertically stacked frames, and strips 1 and 2 into 5 horizontal
		// frames each; the walkFrame limits in update follow these counts.
		walkSprites = new Sprite[]{
				new Sprite(walkImages[0], walkImages[0].getWidth(), walkImages[0].getHeight()/7),
				new Sprite(walkImages[1], walkImages[1].getWidth()/5, walkImages[1].getHeight()),
				new Sprite(walkImages[2], walkImages[2].getWidth()/5, walkImages[2].getHeight())
		};
		
		// Strips 0 to 3 hold 10, 5, 3 and 7 frames, and idle (index 4) and hurt (index 5) hold one
		// frame each. The attackFrame limits in update are 9, 4 and 2, the last frames of strips
		// 0, 1 and 2.
		attackSprites = new Sprite []{
				new Sprite(attackImages[0],attackImages[0].getWidth()/10, attackImages[0].getHeight()),
				new Sprite(attackImages[1], attackImages[1].getWidth()/5,attackImages[1].getHeight() ),
				new Sprite(attackImages[2], attackImages[2].getWidth()/3, attackImages[2].getHeight()),
				new Sprite( attackImages[3], attackImages[3].getWidth()/7, attackImages[3].getHeight()),
				new Sprite(idleImage),
				new Sprite(hurtImage)
		};

	}
	
		public void setPos()
		{
		}
		
		public void doPaint(Graphics g)
		{
			// Left-facing enemies are drawn mirrored. Only the sprite set in use for the current
			// mode gets its transform updated.
			if(facingLeft){
					if(midlet.canvas.bonusActive){
						
						attackSprites[spriteIndex].setTransform(Sprite.TRANS_MIRROR);
					} 
					else{
						walkSprites[state].setTransform(Sprite.TRANS_MIRROR);
					}
			}
			else if(!facingLeft){
				
				if(midlet.canvas.bonusActive){
					attackSprites[spriteIndex].setTransform(Sprite.TRANS_NONE);
				} else{
					walkSprites[state].setTransform(Sprite.TRANS_NONE);
				}
			}
			
			if(midlet.canvas.bonusActive){
				attackSprites[spriteIndex].setRefPixelPosition(xPos, yPos);
				attackSprites[spriteIndex].setFrame(attackFrame);
				attackSprites[spriteIndex].paint(g);
			} 
			else {
				
				walkSprites[state].setRefPixelPosition(xPos, yPos);
				walkSprites[state].setFrame(walkFrame);
				walkSprites[state].paint(g);
				
			}
			// Movement and frame counters advance after drawing, so the next paint shows the new
			// frame.
			update();	
		}
		
		public void update(){
			
			if(!midlet.canvas.playerHit){
				// Moves 4 pixels per call in the facing direction, or 8 while the player holds
				// that same direction.
				if(facingLeft){
					if(midlet.canvas.player.getLeft())
					{
						xPos = xPos - 8 ;
					}
					else
					{
						xPos  -= 4;
					}
					
				}
				else if(!facingLeft){
					if(midlet.canvas.player.getRight() )
					{
						xPos = xPos + 8;
					}
					else{
						xPos += 4;
					} 
					
				}
			} 
			else if(!midlet.canvas.bonusActive ){
				// Outside bonus mode, a hit on the player switches to the stopped strip and sets
				// stopScroll.
				state =  1;
				midlet.canvas.playerReady =  false;
				midlet.canvas.stopScroll = true;
			}
			else if(midlet.canvas.initialized){
				// The first update after initialized clears that flag, starts the attack wait and
				// shows the idle sprite.
				midlet.canvas.initialized =  false;
				midlet.canvas.enemyAttacking = true;
				spriteIndex =  4;
			}
			
			if(midlet.canvas.enemyHit  ) {
				state= 2;
				midlet.canvas.enemyKnockedOut = true;
				midlet.canvas.stopScroll = false;
				// Knock-back moves 6 pixels against the facing direction while delayCounter is
				// below 10, at most 60 pixels in all.
				if(delayCounter < 10){
					if(facingLeft){
						xPos+=6;
					}
					else{
						xPos-=6;
					}
					
					delayCounter++;
				}
			} 
		
			// Runs before the frame step, so an expired wait switches sprite on this same call.
			setBigEnemyFrame();
			if(midlet.canvas.bonusActive ){
				
				if(midlet.canvas.initialized){
					if(attackFrame < 9){
						attackFrame++;
					}
					else{
						attackFrame = 0;
					}
					
				}
				else if(midlet.canvas.levelComplete){
					if(attackFrame< 4){
						// Attack 1 advances one frame every fourth call up to frame 4, then raises
						// enemyAttacking to start the wait again.
						if(delayCounter > 2){
							attackFrame++;
							delayCounter = 0;
						} else{
							delayCounter++;
						}
						
					}
					else{
						attackFrame = 4;
						midlet.canvas.enemyAttacking = true;
						midlet.canvas.levelComplete= false;
						waitCounter = 0;
					}
				} 
				else if(midlet.canvas.playerDead){
					if(attackFrame < 2){
						// Attack 2 advances one frame every seventh call up to frame 2.
						if(delayCounter > 5){
							attackFrame++;
							delayCounter = 0;
						}
						else{
							delayCounter++;
						}						
					} else {
						attackFrame = 2;
						midlet.canvas.enemyAttacking = true;
						midlet.canvas.playerDead = false;
						waitCounter = 0;
					}
					
				}	else if(midlet.canvas.enemyAttacking){
					attackFrame = 0;
				}
					
				
			} else{
				if(midlet.canvas.playerReady){
						if(walkFrame < 6)
						{
							
							walkFrame++;	
						}else
						{
							walkFrame =0;
						}
					
				} else if(midlet.canvas.stopScroll){
					if(walkFrame < 4){
						walkFrame++;
					}else{
						walkFrame = 0;
					}
					
				} else if(midlet.canvas.enemyKnockedOut){
					if(walkFrame < 4){
						// The knock-out strip steps every fourth call up to frame 4. After that,
						// resetEnemy is set on the twelfth further call, when hitCounter first
						// exceeds 10.
						if(stepCounter > 2){
							walkFrame++;
							stepCounter = 0;
						}else {
							stepCounter++;
						}
					} else{
						if(hitCounter > 10){
							midlet.canvas.resetEnemy =  true;
							hitCounter  = 0;
						} else{
							hitCounter++;
						}
						
					}
					
				}
				
			}
			
		}
		
		public void setBigEnemyFrame(){
			
			if(midlet.canvas.enemyAttacking){
				attackFrame  = 0;
				// The wait lasts 21 calls; on the 22nd a roll of 0 to 19 picks attack 1 through
				// levelComplete when below 10, otherwise attack 2 through playerDead, an even
				// split.
				if(waitCounter > 20){
					waitCounter = 0;
					midlet.canvas.enemyAttacking = false;
					
					randomRoll = random.nextInt(20);
					walkFrame = 0;
					if(randomRoll < 10){
						midlet.canvas.levelComplete = true;
						spriteIndex = 1;
					}else{
						spriteIndex  = 2;
						midlet.canvas.playerDead = true;
					}
					
				} else{
					waitCounter++;
				}
					
			}
			
		}
}
