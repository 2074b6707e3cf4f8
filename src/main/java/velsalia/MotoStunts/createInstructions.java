/*
 * Builds a two-page help overlay from sprites loaded under Global.portView + "/help/", which tells
 * the player to tap the screen on one page and to tilt the device on the other. onEnter creates
 * every sprite and starts its endless animation, showing the tap page and hiding the tilt page. A
 * caller then sets helpState and calls instructionsState to switch between the two groups; this
 * works only after onEnter, because the sprite fields are null until then. continueGamePlay only
 * writes the shared Global.game.gameState, and onExit tears the sprites down.
 */
package velsalia.MotoStunts;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

public class createInstructions extends CCLayer{
	
	//Initialization
	private CCSprite deviceImg = null;
	private CCSprite handsImg1 = null;
	private CCSprite forwardColorImg = null;
	private CCSprite backwardColorImg = null;
	private CCSprite forwardImg = null;
	private CCSprite backwardImg = null;
	private CCSprite tapOnScreenTextImg = null;
	private CCSprite handsImg2 = null;
	private CCSprite bikeImg = null;
	private CCSprite tiltDeviceTextImg = null;
	
	/**
	 * Selects the page: 0 is the tap page and 1 is the tilt page. Any other value leaves
	 * visibility unchanged, because the switch has no default; onEnter resets it to 0.
	 */
	public int helpState = 0;
			
	public void onEnter(){
		super.onEnter();
		helpState = 0;
		// handsImg1 has to exist first, since the device is placed from its position; at z-order 4
		// it is drawn over the device at 1.
		handsImg1 = CCSprite.sprite(Global.portView + "/help/handsImg1.png" );
		this.addChild(handsImg1, 4);
		handsImg1.setPosition(Global.sWidth/2.0f, Global.sHeight/2.0f - 50.f);
		deviceImg = CCSprite.sprite(Global.portView + "/help/deviceImg.png" );
		this.addChild(deviceImg, 1);
		// The device is centred on the hands horizontally and raised by half its own height minus
		// 6; for example, a 200-high device sits 94 above the hands' centre.
		deviceImg.setPosition(handsImg1.getPosition().x, handsImg1.getPosition().y + deviceImg.getContentSize().height/2.f - 6.f);
		
		tapOnScreenTextImg = CCSprite.sprite(Global.portView + "/help/tapOnScreenText2.png");
		this.addChild(tapOnScreenTextImg, 1);
		tapOnScreenTextImg.setPosition(Global.sWidth/2.0f, Global.sHeight/2.0f - handsImg1.getContentSize().height/2.0f);
		// The text pulses endlessly, growing to 1.25 scale over 0.7s and then shrinking to 0.8
		// over 0.7s, a 1.4s cycle.
		CCAction tapOnScreenTextImgIndefinitelyAction = CCRepeatForever.action(( CCSequence.actions(  CCScaleTo.action(0.7f, 1.25f),  CCScaleTo.action(0.7f, 0.8f) )) );
 		tapOnScreenTextImg.runAction(tapOnScreenTextImgIndefinitelyAction); 
 		
 		forwardColorImg = CCSprite.sprite(Global.portView + "/help/forwardColor.png");
 		this.addChild(forwardColorImg, 2);
 		// The two colour halves sit side by side, each offset by half its own width from the
 		// device centre, so equal widths meet exactly at that centre.
 		forwardColorImg.setPosition(deviceImg.getPosition().x - forwardColorImg.getContentSize().width/2.f, deviceImg.getPosition().y + 3.f);
 		backwardColorImg = CCSprite.sprite(Global.portView + "/help/backwardColor.png");
 		this.addChild(backwardColorImg, 2);
 		backwardColorImg.setPosition(deviceImg.getPosition().x + backwardColorImg.getContentSize().width/2.f, forwardColorImg.getPosition().y);
 		
 		CCAction forwardColorImgIndefinitelyAction = CCRepeatForever.action(( CCSequence.actions(  CCFadeOut.action(0.35f),  CCFadeIn.action(0.35f) )) );
 		forwardColorImg.runAction(forwardColorImgIndefinitelyAction);
 		// A 0.76s blink cycle against the forward half's 0.70s makes the two halves drift in and
 		// out of step.
 		CCAction backwardColorImgIndefinitelyAction = CCRepeatForever.action(( CCSequence.actions(  CCFadeOut.action(0.38f),  CCFadeIn.action(0.38f) )) );
 		backwardColorImg.runAction(backwardColorImgIndefinitelyAction);
 		
 		// forwardImg reuses backwardImg.png mirrored by setFlipX and sits over the right half,
 		// while backwardImg sits over the left; z-order 3 keeps both above the colour halves.
 		forwardImg = CCSprite.sprite(Global.portView + "/help/backwardImg.png");
 		this.addChild(forwardImg, 3);
 		forwardImg.setPosition(deviceImg.getPosition().x + forwardColorImg.getContentSize().width/2.f, deviceImg.getPosition().y + forwardColorImg.getContentSize().height/4.0f);
 		forwardImg.setFlipX(true);
 		backwardImg = CCSprite.sprite(Global.portView + "/help/backwardImg.png");
 		this.addChild(backwardImg, 3);
 		backwardImg.setPosition(deviceImg.getPosition().x - forwardColorImg.getContentSize().width/2.f, forwardImg.getPosition().y);
 		
 		handsImg2 = CCSprite.sprite(Global.portView + "/help/handsImg2.png" );
 		this.addChild(handsImg2, 1);
 		handsImg2.setPosition(Global.sWidth/2.0f, Global.sHeight/2.0f);
 		// The tilt-page sprites stay hidden until instructionsState runs with helpState 1.
 		handsImg2.setVisible(false);
 		bikeImg = CCSprite.sprite(Global.portView + "/help/bikeImg.png");
 		this.addChild(bikeImg, 1);
 		bikeImg.setPosition(Global.sWidth/2.0f, Global.sHeight/2.0f + deviceImg.getContentSize().height/4.f);
 		bikeImg.setVisible(false);
 		tiltDeviceTextImg = CCSprite.sprite(Global.portView + "/help/tiltDeviceText2.png");
		this.addChild(tiltDeviceTextImg, 1);
		tiltDeviceTextImg.setPosition(Global.sWidth/2.0f, Global.sHeight/2.0f - handsImg2.getContentSize().height/3.0f);
		tiltDeviceTextImg.setVisible(false);
		// The actions are started while the sprites are hidden, so they are already moving when
		// the page is shown.
		CCAction tiltDeviceTextImgIndefinitelyAction = CCRepeatForever.action(( CCSequence.actions(  CCScaleTo.action(0.7f, 1.25f),  CCScaleTo.action(0.7f, 0.8f) )) );
 		tiltDeviceTextImg.runAction(tiltDeviceTextImgIndefinitelyAction); 
 		
 		// The hands rock between -7 and 7 degrees, and the bike swings between -35 and 35, taking
 		// about 1.2s per side.
 		CCAction handsImg2IndefinitelyAction = CCRepeatForever.action(( CCSequence.actions(  CCRotateTo.action(1.2f, -7), CCRotateTo.action(1.2f, 7) )) );
 		handsImg2.runAction(handsImg2IndefinitelyAction);
 		CCAction bikeImgIndefinitelyAction = CCRepeatForever.action(( CCSequence.actions(  CCRotateTo.action(1.201f, -35), CCRotateTo.action(1.201f, 35) )) );
 		bikeImg.runAction(bikeImgIndefinitelyAction);
	}
	
	/**
	 * Sets visibility for the current helpState; each case hides one page's sprites and shows the
	 * other's.
	 */
	public void instructionsState(){		
		switch( helpState ) {
			case 0:
				deviceImg.setVisible(true);
				handsImg1.setVisible(true);
				tapOnScreenTextImg.setVisible(true);
				forwardColorImg.setVisible(true);
				backwardColorImg.setVisible(true);
				forwardImg.setVisible(true);
				backwardImg.setVisible(true);
				handsImg2.setVisible(false);
				bikeImg.setVisible(false);
				tiltDeviceTextImg.setVisible(false);
			break;

			case 1:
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
			break;
		}
	}
	
	public void continueGamePlay(){
		// Leaves the layer in place and only signals the game through the shared state value.
		Global.game.gameState = 11.0f;
	}
	


	public void onExit()
	{
		super.onExit();
		// Removing the children with cleanup stops their repeat-forever actions. The fields still
		// point at the removed sprites until onEnter recreates them.
		this.removeAllChildren(true);
		cleanup();
		//purge all managers
		CCDirector.sharedDirector().purgeCachedData();
	}
	
}
