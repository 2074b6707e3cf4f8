/*
 * Shows a three-page help walkthrough as a cocos2d layer. onEnter builds every sprite for all
 * pages at once through initObjects and sets helpState to 1. After that, the next and previous
 * menu items only move helpState within 1..3 and call helpScreens, which switches groups of
 * sprites on and off; nothing is created or removed while paging. Back swaps in a new scene
 * holding a mainMenu layer, and onExit tears the layer down by removing its children and purging
 * cached director data.
 */
package velsalia.MotoStunts;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

// Help class
public class help extends CCLayer 
{
	private CCSprite		backGroundImg		= null;							// this image will be visible on help screen
	private CCSprite 		deviceImg 			= null;                     	// device image
	private CCSprite 		handsImg1 			= null;	                    	// user device holding image
	private CCSprite 		forwardColorImg 	= null;                     	// color image used to indicate bike moving forward 
	private CCSprite 		backwardColorImg 	= null;                     	// color image used to indicate bike moving backwards
	private CCSprite 		forwardImg 			= null;                     	// image used with forward color image
	private CCSprite 		backwardImg 		= null;                     	// image used with backward color image  
	private CCSprite 		tapOnScreenTextImg 	= null;                     	// text for "tap device" screen
	private CCSprite 		handsImg2 			= null;                     	// hands holding device for tilt device screen
	private CCSprite 		bikeImg 			= null;                     	// bike image used for tilt device screen
	private CCSprite 		tiltDeviceTextImg 	= null;                     	// text for tilt device screen
	private CCSprite 		helpscreenImg3 		= null;                     	// last help screen image
	private CCSprite 		helpscreenTitle 	= null;                     	// help screen main title
	private CCMenuItemImage	backImg;											// back button
    private CCMenuItemImage	next;												// next button
    private CCMenuItemImage	previous;											// previous button
   
    /**
     * Holds the back, next and previous items; it is placed at the origin so each item's position
     * is in layer coordinates.
     */
    private CCMenu 			helpMenu;
	
	/**
	 * Page number in the range 1..3 once initObjects has run; it stays 0 until then.
	 */
	private int 			helpState 			= 0;							// variable to track help state
	
	@Override
	public void onEnter()
	{
		super.onEnter();
		
		// Runs after super.onEnter so the layer is already active when its children and their
		// repeating actions are added.
		initObjects();
		
		this.setIsTouchEnabled(true);
		// help layer id
		Global.currentLayer = 3;
	}
	
	/**
	 * Creates the sprites for every page, the later pages hidden, and lays them out relative to
	 * each other; several positions read sizes or positions of sprites built earlier, so the
	 * creation order matters.
	 */
	private void initObjects()
	{
		backGroundImg = CCSprite.sprite(Global.portView+"/backGroundImages/helpBackGround2.png");
		// Z-order -1 keeps the background behind every other child.
		addChild(backGroundImg, -1);
		backGroundImg.setPosition( (Global.sWidth/2.0f), (Global.sHeight/2.0f) );
		
		handsImg1 = CCSprite.sprite(Global.portView+"/help/handsImg1.png");
		// Hands use z 4, above the device at z 1, the colour overlays at 2 and the arrows at 3, so
		// the hands draw over the device.
		addChild(handsImg1, 4);
		handsImg1.setPosition( Global.sWidth/2.0f , (Global.sHeight/2.0f) - 50 );
		
		// device image
		deviceImg = CCSprite.sprite(Global.portView+"/help/deviceImg.png");
		addChild(deviceImg,1);
		// Lifts the device by half its height minus 6 above the hands' centre; for example, hands
		// at y 190 and a device 200 high give 190 + 100 - 6 = 284.
		deviceImg.setPosition(handsImg1.getPosition().x,
							  handsImg1.getPosition().y + (deviceImg.getContentSize().height/2) - 6);

		// device screen instructions
		tapOnScreenTextImg = CCSprite.sprite(Global.portView+"/help/tapOnScreenText.png");
		addChild(tapOnScreenTextImg, 1);
		tapOnScreenTextImg.setPosition(Global.sWidth/2.0f, (Global.sHeight/2.0f)-handsImg1.getContentSize().height/2);
		// Pulses the text forever between 1.25 and 0.80 scale, 0.70 seconds each way.
		tapOnScreenTextImg.runAction(CCRepeatForever.action((CCSequence.actions(CCScaleTo.action(0.70f, 1.25f),CCScaleTo.action(0.70f, 0.80f)))));
		
		// forward color
		forwardColorImg = CCSprite.sprite(Global.portView+"/help/forwardColor.png");
		addChild(forwardColorImg, 2);
		// The two colour halves sit side by side, each offset by half its own width from the
		// device centre, the forward half to the left.
		forwardColorImg.setPosition((deviceImg.getPosition().x)-(forwardColorImg.getContentSize().width/2),
									 deviceImg.getPosition().y + 3);
		
		// backward color
		backwardColorImg = CCSprite.sprite(Global.portView+"/help/backwardColor.png");
		addChild(backwardColorImg, 2);
		backwardColorImg.setPosition((deviceImg.getPosition().x)+(backwardColorImg.getContentSize().width/2),
									  forwardColorImg.getPosition().y);
		
		// RUN ACTIONS ON COLORS
		forwardColorImg.runAction(CCRepeatForever.action((CCSequence.actions(CCFadeOut.action(0.35f),CCFadeIn.action(0.35f)))));
		// A slightly longer fade period than the forward half (0.38 vs 0.35 seconds), so the two
		// halves drift out of step.
		backwardColorImg.runAction(CCRepeatForever.action((CCSequence.actions(CCFadeOut.action(0.38f),CCFadeIn.action(0.38f)))));
		
		// forward image
		forwardImg = CCSprite.sprite(Global.portView+"/help/backwardImg.png");
		addChild(forwardImg, 3);
		forwardImg.setPosition((deviceImg.getPosition().x)+(forwardColorImg.getContentSize().width/2),
									 deviceImg.getPosition().y + (forwardColorImg.getContentSize().height/4));
		forwardImg.setFlipX(true);
		
		// backward image
		backwardImg = CCSprite.sprite(Global.portView+"/help/backwardImg.png");
		addChild(backwardImg, 3);
		backwardImg.setPosition((deviceImg.getPosition().x)-(forwardColorImg.getContentSize().width/2),
									 forwardImg.getPosition().y);
		
		// hands image 2
		handsImg2 = CCSprite.sprite(Global.portView+"/help/handsImg2.png");
		addChild(handsImg2, 1);
		handsImg2.setPosition(Global.sWidth/2.0f, Global.sHeight/2.0f);
		// Sprites for pages 2 and 3 are built hidden here and shown only by helpScreens.
		handsImg2.setVisible(false);
		
		// bike screen instructions
		bikeImg = CCSprite.sprite(Global.portView+"/help/bikeImg.png");
		addChild(bikeImg, 1);
		bikeImg.setPosition(Global.sWidth/2.0f, (Global.sHeight/2.0f)+deviceImg.getContentSize().height/4);
		bikeImg.setVisible(false);
		
		tiltDeviceTextImg = CCSprite.sprite(Global.portView+"/help/tiltDeviceText.png");
		addChild(tiltDeviceTextImg, 1);
		tiltDeviceTextImg.setPosition(Global.sWidth/2.0f, (Global.sHeight/2.0f)-handsImg2.getContentSize().height/3);
		tiltDeviceTextImg.setVisible(false);
		tiltDeviceTextImg.runAction(CCRepeatForever.action((CCSequence.actions(CCScaleTo.action(0.70f, 1.25f),CCScaleTo.action(0.70f, 0.80f)))));
		
		// RUN ACTIONS ON HANDSIMG2 AND bikeImg
		handsImg2.runAction((CCRepeatForever.action((CCSequence.actions(CCRotateTo.action(1.20f, -7),CCRotateTo.action(1.20f,  7))))));
	    bikeImg.runAction((CCRepeatForever.action((CCSequence.actions(CCRotateTo.action(1.201f, -35),CCRotateTo.action(1.201f,  35))))));
		
		// help screen
		helpscreenImg3 = CCSprite.sprite(Global.portView+"/help/helpscreen3.png");
		addChild(helpscreenImg3, 1);
		helpscreenImg3.setPosition(Global.sWidth/2.0f, Global.sHeight/2.0f);
		helpscreenImg3.setVisible(false);

		// help screen title
		helpscreenTitle = CCSprite.sprite(Global.portView+"/help/helptitle.png");
		addChild(helpscreenTitle, 1);
		helpscreenTitle.setPosition(Global.sWidth/2.0f, Global.sHeight - helpscreenTitle.getContentSize().height);
		
		// back button
		backImg = CCMenuItemImage.item( Global.portView+"/Icons/back.png",
										Global.portView+"/Icons/backSelected.png",
										this,"Back" );
		
			next = CCMenuItemImage.item( Global.portView+"/modeSelection/next.png",
					Global.portView+"/modeSelection/nextSelected.png",
					this,"nextScreen" );
			
			previous = CCMenuItemImage.item( Global.portView+"/modeSelection/previous.png",
					Global.portView+"/modeSelection/previousSelected.png",
					this,"previousScreen" );
			
		// All three items share one menu; previous starts hidden because the walkthrough opens on
		// page 1.
		helpMenu = CCMenu.menu(backImg,next,previous);
		previous.setVisible(false);
		addChild(helpMenu,3);
		helpMenu.setPosition(0,0);
		// Back sits in the top-left corner, next in the bottom-right and previous in the
		// bottom-left, each inset by half its own size so it stays fully on screen.
		backImg.setPosition( backImg.getContentSize().width/2,
				  		 Global.sHeight - backImg.getContentSize().height/2 );
		next.setPosition( Global.sWidth - next.getContentSize().width/2,
				  														 backImg.getContentSize().height/2 );
		previous.setPosition( (previous.getContentSize().width/2), backImg.getContentSize().height/2);
		
		// Marks page 1 as current without calling helpScreens, since the visibility set above
		// already matches page 1.
		helpState = 1;
	}

	/**
	 * Sets visibility for every page-specific sprite and the next/previous buttons from helpState;
	 * each case sets them all, so the result does not depend on which page was shown before. A
	 * helpState outside 1..3 matches no case and changes nothing.
	 */
	public void helpScreens()
	{
		switch(helpState)
		{
			case 1:
				previous.setVisible(false);
				next.setVisible(true);
				
				// Stops the running fades before starting new ones so two repeating fades never
				// run on the same sprite.
				forwardColorImg.stopAllActions();
				backwardColorImg.stopAllActions();
				
				forwardColorImg.runAction(CCRepeatForever.action((CCSequence.actions(CCFadeOut.action(0.3f),CCFadeIn.action(0.3f)))));
				backwardColorImg.runAction(CCRepeatForever.action((CCSequence.actions(CCFadeOut.action(0.35f),CCFadeIn.action(0.35f)))));

				// 1st screen visibility of image
				deviceImg.setVisible(true);
				handsImg1.setVisible(true);
				tapOnScreenTextImg.setVisible(true);
				forwardColorImg.setVisible(true);
				backwardColorImg.setVisible(true);
				forwardImg.setVisible(true);
				backwardImg.setVisible(true);
				helpscreenImg3.setVisible(false);
				handsImg2.setVisible(false);
				bikeImg.setVisible(false);
				tiltDeviceTextImg.setVisible(false);
			break;
			case 2:
				previous.setVisible(true);
				next.setVisible(true);
				deviceImg.setVisible(false);
				handsImg1.setVisible(false);
				tapOnScreenTextImg.setVisible(false);
				forwardColorImg.setVisible(false);
				backwardColorImg.setVisible(false);
				forwardImg.setVisible(false);
				backwardImg.setVisible(false);
				handsImg2.setVisible(true);
				bikeImg.setVisible(true);
				tiltDeviceTextImg.setVisible(true);
				helpscreenImg3.setVisible(false);
			break;
			case 3:
				previous.setVisible(true);
				next.setVisible(false);
				handsImg2.setVisible(false);
				bikeImg.setVisible(false);
				tiltDeviceTextImg.setVisible(false);
				deviceImg.setVisible(false);
				handsImg1.setVisible(false);
				tapOnScreenTextImg.setVisible(false);
				forwardColorImg.setVisible(false);
				backwardColorImg.setVisible(false);
				forwardImg.setVisible(false);
				backwardImg.setVisible(false);
				helpscreenImg3.setVisible(true);
			break;
		}
	}
	
	/**
	 * Sets the shared level index to 1 before the new menu layer is created, then replaces the
	 * whole running scene; onExit of this layer then clears it.
	 */
	public void Back(Object sender)
	{
		  CCScene scene = CCScene.node();
		  Global.levelIndex = 1;
		  scene.addChild(new mainMenu(), 0);
		  CCDirector.sharedDirector().replaceScene(scene);
	}

	public void nextScreen(Object sender)
	{
		// Clamps at page 3; helpScreens still runs, so pressing next on the last page only
		// reapplies the same visibility.
		if(helpState < 3)
		{
			helpState++;
		}	
		
		helpScreens();
	}

	public void previousScreen(Object sender)
	{
		// Clamps at page 1 in the same way.
		if(helpState > 1)
		{
			helpState--;
		}	
		
		helpScreens();
	}
    
	@Override
	public void onExit()
	{
		// Calls super.onExit first and only then removes the children.
		super.onExit();
		
		nullObjects();
	}
	
	private void nullObjects()
	{
		// Passing true also stops the repeating actions on the removed sprites; onEnter rebuilds
		// everything, so the layer can be entered again.
		removeAllChildren(true);
		this.cleanup();
		CCDirector.sharedDirector().purgeCachedData();
	}
		  
}
