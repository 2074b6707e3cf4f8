/*
 * Builds and runs the play scene for the level chosen by Global.levelIndex. On entering,
 * initObjects picks a background for the index's group of ten and puts a new instance of the
 * matching levelN layer inside the static parallax node voidNode. It then stacks the GUI screen
 * and the hidden stunt-message sprites above it, starts the music and schedules tickCallback. Each
 * frame, tickCallback calls tick unless gameState is 1 or the player's levelState is nonzero; tick
 * scrolls voidNode to follow the bike and starts the winning sequence once the bike reaches
 * Global.game.targetXpos. onExit removes every child, so each entry rebuilds the scene from
 * scratch.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCParallaxNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;

public class level extends CCLayer {
	
	
	/**
	 * Holds the scrolling world and is static so level layers such as level1 can read its offset
	 * as level.voidNode; initObjects replaces it with a new node on every call.
	 */
	public static CCParallaxNode voidNode;
	
	
	/**
	 * Chosen by the levelIndex ranges in initObjects; stays null when the index is above 40.
	 */
	CCSprite backGroundImg=null;
	
	
	@Override
	public void onEnter() {
		// The superclass runs first, then initObjects builds the scene, so every onEnter creates
		// new children and a new voidNode.
		super.onEnter();
		initObjects();             
	}
	
	@Override
	public void onExit() 
	{
		super.onExit();
		// Removes the background, voidNode, GUI and stunt sprites with cleanup, so the next
		// onEnter can add fresh ones without duplicates.
		removeAllChildren(true);
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) 
	{
		// Passes the event on unchanged, as do the moved and ended handlers below.
		return super.ccTouchesBegan(event);
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		return super.ccTouchesMoved(event);
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		
		return super.ccTouchesEnded(event);
	}
	
	public void initObjects()
	{
		voidNode = CCParallaxNode.node();
		
		// Each group of ten levels shares a background: 1–10, 11–20, 21–30, 31–40. An index of 0
		// or below takes the first branch, while one above 40 matches none, and the setPosition
		// below needs backGroundImg to be set.
		if(Global.levelIndex<=10)
		{
			backGroundImg = CCSprite.sprite(Global.portView+"/backGroundImages/twilightRideBG.png");
		}
		else if(Global.levelIndex>10 && Global.levelIndex<=20)
		{
			backGroundImg = CCSprite.sprite(Global.portView+"/backGroundImages/hillStationBG.png");			
		}
		
		else if(Global.levelIndex>20 && Global.levelIndex<=30)
		{
			backGroundImg = CCSprite.sprite(Global.portView+"/backGroundImages/armyAreaBG.png");			
			
		}
		else if(Global.levelIndex>30 && Global.levelIndex<=40)
		{
			backGroundImg = CCSprite.sprite(Global.portView+"/backGroundImages/santFactoryBG.png");			
		}		
		// Centred on the layer at z 0, behind voidNode at z 1.
		backGroundImg.setPosition(getContentSize().width/2f, getContentSize().height/2f);
		addChild(backGroundImg,0);
			
		// Exactly one levelN layer is added for an index from 1 to 40. It goes in at z 1 with
		// parallax ratio 1 on both axes and no offset, so it moves one-for-one with voidNode; any
		// other index adds none.
		switch (Global.levelIndex)
		{
		
		case 1:
			voidNode.addChild(new level1(),1,1f,1f,0f,0f);
			break;
			
		case 2:
			voidNode.addChild(new level2(),1,1f,1f,0f,0f);
			break;		
			
		case 3:
			voidNode.addChild(new level3(),1,1f,1f,0f,0f);
			break;	
		
		case 4:
			voidNode.addChild(new level4(),1,1f,1f,0f,0f);
			break;	
		
		case 5:
			voidNode.addChild(new level5(),1,1f,1f,0f,0f);
			break;	
		case 6:
			voidNode.addChild(new level6(),1,1f,1f,0f,0f);
			break;
			
			case 7:
			voidNode.addChild(new level7(),1,1f,1f,0f,0f);
			break;
			
			case 8:
			voidNode.addChild(new level8(),1,1f,1f,0f,0f);
			break;
			
			case 9:
			voidNode.addChild(new level9(),1,1f,1f,0f,0f);
			break;
			
			case 10:
			voidNode.addChild(new level10(),1,1f,1f,0f,0f);
			break;
			
			case 11:
			voidNode.addChild(new level11(),1,1f,1f,0f,0f);
			break;
			
			case 12:
			voidNode.addChild(new level12(),1,1f,1f,0f,0f);
			break;
			
			case 13:
			voidNode.addChild(new level13(),1,1f,1f,0f,0f);
			break;
			
			case 14:
			voidNode.addChild(new level14(),1,1f,1f,0f,0f);
			break;
			
			case 15:
			voidNode.addChild(new level15(),1,1f,1f,0f,0f);
			break;
			
			case 16:
			voidNode.addChild(new level16(),1,1f,1f,0f,0f);
			break;
			
			case 17:
			voidNode.addChild(new level17(),1,1f,1f,0f,0f);
			break;
			
			case 18:
			voidNode.addChild(new level18(),1,1f,1f,0f,0f);
			break;
			
			case 19:
			voidNode.addChild(new level19(),1,1f,1f,0f,0f);
			break;
			
			case 20:
			voidNode.addChild(new level20(),1,1f,1f,0f,0f);
			break;
			
			case 21:
			voidNode.addChild(new level21(),1,1f,1f,0f,0f);
			break;
			
			case 22:
			voidNode.addChild(new level22(),1,1f,1f,0f,0f);
			break;
			
			case 23:
			voidNode.addChild(new level23(),1,1f,1f,0f,0f);
			break;
			
			case 24:
			voidNode.addChild(new level24(),1,1f,1f,0f,0f);
			break;
			
			case 25:
			voidNode.addChild(new level25(),1,1f,1f,0f,0f);
			break;
			
			case 26:
			voidNode.addChild(new level26(),1,1f,1f,0f,0f);
			break;
			
			case 27:
			voidNode.addChild(new level27(),1,1f,1f,0f,0f);
			break;
			
			case 28:
			voidNode.addChild(new level28(),1,1f,1f,0f,0f);
			break;
			
			case 29:
			voidNode.addChild(new level29(),1,1f,1f,0f,0f);
			break;
			
			case 30:
			voidNode.addChild(new level30(),1,1f,1f,0f,0f);
			break;
			
			case 31:
			voidNode.addChild(new level31(),1,1f,1f,0f,0f);
			break;
			
			case 32:
			voidNode.addChild(new level32(),1,1f,1f,0f,0f);
			break;
			
			case 33:
			voidNode.addChild(new level33(),1,1f,1f,0f,0f);
			break;
			
			case 34:
			voidNode.addChild(new level34(),1,1f,1f,0f,0f);
			break;
			
			case 35:
			voidNode.addChild(new level35(),1,1f,1f,0f,0f);
			break;
			
			case 36:
			voidNode.addChild(new level36(),1,1f,1f,0f,0f);
			break;
			
			case 37:
			voidNode.addChild(new level37(),1,1f,1f,0f,0f);
			break;
			
			case 38:
			voidNode.addChild(new level38(),1,1f,1f,0f,0f);
			break;
			
			case 39:
			voidNode.addChild(new level39(),1,1f,1f,0f,0f);
			break;
			
			case 40:
			voidNode.addChild(new level40(),1,1f,1f,0f,0f);
			break;
			
		
		
		
		}
		// Tag 1 at z 1 puts the world above the background and below the stunt messages (z 2) and
		// the GUI (z 3).
		addChild(voidNode,1,1);
		
		
		// Stored on Global.game so level code can reach it; level1.tick reads its
		// userInstructions, for example.
		Global.game.gameGuiScreen =  new gameGuiScreen();
		addChild(Global.game.gameGuiScreen,3);
		
		
	
		Global.game.ExcellentImg = CCSprite.sprite(Global.portView+"/inGameImages/ExcellentImg.png");
		addChild(Global.game.ExcellentImg,2);
		Global.game.ExcellentImg.setPosition(Global.sWidth/2f, Global.sHeight/2f+ Global.game.ExcellentImg.getContentSize().height);
			
		Global.game.backFlipTextImg = CCSprite.sprite(Global.portView+"/inGameImages/backFlipTextImg.png");
		addChild(Global.game.backFlipTextImg,2);
		Global.game.backFlipTextImg.setPosition(Global.sWidth*3f/4f, Global.sHeight*3f/4f);
				
		Global.game.backFlipImg= CCSprite.sprite(Global.portView+"/inGameImages/backFlipImg.png"); 
		addChild(Global.game.backFlipImg,2);
		// The flip icon sits left of its text: text centre at 3/4 width, minus half the text
		// width, minus one icon width. With an 800-wide screen, a 200-wide text and a 50-wide
		// icon, x = 600 - 100 - 50 = 450.
		Global.game.backFlipImg.setPosition(Global.sWidth*3f/4f-Global.game.backFlipTextImg.getContentSize().width/2f-Global.game.backFlipImg.getContentSize().width,Global.sHeight*3f/4f);
		
		Global.game.frontFlipTextImg = CCSprite.sprite(Global.portView+"/inGameImages/frontFlipTextImg.png");
		addChild(Global.game.frontFlipTextImg,2);
		Global.game.frontFlipTextImg.setPosition(Global.sWidth*3f/4f, Global.sHeight*3f/4f);
		
		// Loaded from the asset root, not the portView folder, and unlike the other messages it
		// gets no fade-out below.
		Global.game.wowImg = CCSprite.sprite("wow.png"); 
		addChild(Global.game.wowImg,2);
		Global.game.wowImg.setPosition(Global.sWidth*3f/4f, Global.sHeight*3f/4f);
		
		Global.game.frontFlipImg = CCSprite.sprite(Global.portView+"/inGameImages/frontFlipImg.png");
		addChild(Global.game.frontFlipImg,2);
		Global.game.frontFlipImg.setPosition(Global.sWidth*3f/4f-Global.game.frontFlipTextImg.getContentSize().width/2f-Global.game.frontFlipImg.getContentSize().width,Global.sHeight*3f/4f);
		
		Global.game.ExcellentImg.setVisible(false);
		Global.game.backFlipTextImg.setVisible(false);
		Global.game.backFlipImg.setVisible(false);
		Global.game.frontFlipTextImg.setVisible(false);
		Global.game.frontFlipImg.setVisible(false);
		Global.game.wowImg.setVisible(false);
		
		
		// The fades run on already hidden sprites and leave them at zero opacity: ExcellentImg
		// over 1 second, the four flip sprites over 0.1 seconds.
		Global.game.ExcellentImg.runAction(CCFadeOut.action(1));
		Global.game.backFlipTextImg.runAction(CCFadeOut.action(0.1f));
		Global.game.backFlipImg.runAction(CCFadeOut.action(0.1f));
		Global.game.frontFlipImg.runAction(CCFadeOut.action(0.1f));
		Global.game.frontFlipTextImg.runAction(CCFadeOut.action(0.1f));
		
		// From here on, tickCallback runs every frame.
		schedule(tickCallback);	
		// Both branches pause the current sound and start the looping game track. With sounds off,
		// the volume is then set to 0, so the track still plays, silently.
		if(Global.playSounds)
		{	
			SoundEngine.sharedEngine().pauseSound();		
			SoundEngine.sharedEngine().playSound(RacingActivity.race, R.raw.gamesound, true);
		}
		 else
		{
			 SoundEngine.sharedEngine().pauseSound();		
			 SoundEngine.sharedEngine().playSound(RacingActivity.race, R.raw.gamesound, true);
			 SoundEngine.sharedEngine().setSoundVolume(0f);
		}
		// The level is built: the loading dialog that level selection or "next level" showed closes.
		RacingActivity.race.changeLayout(2);
	}
	
		
	
    protected void tick(float delta) 
    {
    	
    	if(Global.game.player.bikeImg!=null)
    	{
    		// Horizontal scrolling only happens while the bike is past half a screen and more than
    		// half a screen before trackWidth, so the view stops at both ends of the track.
    		if(Global.game.player.bikeImg.getPosition().x>getContentSize().width/2f &&  Global.game.player.bikeImg.getPosition().x < Global.game.trackWidth-Global.game.s.width/2f ) 		
    		{	
    			// voidNode shifts by minus the bike's distance past the centre: with a width of
    			// 800 and the bike at x 1000, voidNode.x becomes -(1000 - 400) = -600.
    			voidNode.setPosition(-(Global.game.player.bikeImg.getPosition().x-getContentSize().width/2f),0);		
    		}		
    	}
    	
    	// Vertical scrolling only happens while the bike is above mid-height, and it keeps the x
    	// just set.
    	if(Global.game.player.bikeImg!=null && Global.game.player.bikeImg.getPosition().y>getContentSize().height/2f)
    	{
    		 voidNode.setPosition(voidNode.getPosition().x,-(Global.game.player.bikeImg.getPosition().y-getContentSize().height/2f));  
    	}
    	
    		
		// Reaching the finish while gameState is 0 sets gameState to 3, so this runs once. Only
		// the winning animation stays visible, the music is muted and the win effect plays. When
		// the winning animation ends, CCCallFunc calls displayLevelCleared on Global.game by its
		// name string, so that method name must stay as written.
		if(Global.game.player.bikeImg.getPosition().x>=Global.game.targetXpos && Global.game.gameState==0)
		{
			Global.game.gameState = 3;
			Global.game.player.bikeImg.stopAllActions();				
			Global.game.player.playerBackAnimation.animSprite.setVisible(false);
			Global.game.player.playerIdleAnimation.animSprite.setVisible(false);
			Global.game.player.playerFrontAnimation.animSprite.setVisible(false);
			Global.game.player.playerWinningAnimation.animSprite.setVisible(true);
			Global.game.player.playerFrontAnimation.animSprite.stopAllActions();
			Global.game.player.playerBackAnimation.animSprite.stopAllActions();
			
			SoundEngine.sharedEngine().setSoundVolume(0f);
			SoundEngine.sharedEngine().playEffect(RacingActivity.race,R.raw.winsound);	
			
			Global.game.player.playerWinningAnimation.animSprite.runAction(CCSequence.actions(Global.game.player.playerWinningAnimation.spriteAnimate,CCCallFunc.action(Global.game,"displayLevelCleared")));
		}			 	
    }
	
    private UpdateCallback tickCallback = new UpdateCallback() 
	  {
		 public void update(float d)
		 {		
			// Only tick while the game is not paused and the level is running
		   if(Global.game.gameState!=1)
		   {
			   if(Global.game.player.levelState==0)
			   {
				   // level.tick does not use the delta it receives.
				   tick(d);
			   }
		   }
		 }	
	 };


    
    
	
}
