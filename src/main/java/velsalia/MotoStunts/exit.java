/*
 * Shows a quit-confirmation screen with a background, a question, a title and yes/no image
 * buttons. onEnter records the layer in Global.currentLayer and builds everything, and the menu
 * calls yesSelected or noSelected by name. Yes stops sound, clears the pause and lock flags, ends
 * the director and finishes the Android activity. No resets the level index and replaces the scene
 * with the main menu.
 */
package velsalia.MotoStunts;

import android.app.Activity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;

public class exit extends CCLayer{

	// INITIALIZATION
	private CCSprite BackGroundImg;
	private CCSprite quitTextImg;
	private CCSprite quitTitleImg;
	private CCMenuItemImage yesIcon;
	private CCMenuItemImage noIcon;
	private CCMenu menu;
	CCMenuItem menucallback2;
	
	private void initObjects(){
	
		BackGroundImg = CCSprite.sprite(Global.portView + "/backGroundImages/backGroundImg.png");
		this.addChild(BackGroundImg, 0);
		BackGroundImg.setPosition(Global.sWidth/2.0f, Global.sHeight/2.0f);
		
		quitTextImg = CCSprite.sprite(Global.portView + "/Quit/quitTextImg.png");
		this.addChild(quitTextImg, 1);
		quitTextImg.setPosition(Global.sWidth/2.0f, Global.sHeight/2.0f);
		
		quitTitleImg= CCSprite.sprite(Global.portView + "/Quit/quitTitleImg.png");
		this.addChild(quitTitleImg, 1);
		// The title's centre is one full title height above the text's top edge, which leaves a
		// gap of half a title height.
		quitTitleImg.setPosition(Global.sWidth/2.0f, quitTextImg.getPosition().y + quitTextImg.getContentSize().height/2.f + quitTitleImg.getContentSize().height);
		
		// The selector string is resolved by name on this layer, so renaming yesSelected or
		// noSelected silently breaks the button.
		yesIcon = CCMenuItemImage.item(Global.portView + "/Quit/yesImg.png", 
				Global.portView + "/Quit/yesSelectedImg.png", 
				this, "yesSelected"); 
		  
		//no icon  
		noIcon = CCMenuItemImage.item(Global.portView + "/Quit/noImg.png", 
				Global.portView + "/Quit/noSelectedImg.png", 
				this, "noSelected"); 
		menu = CCMenu.menu(yesIcon, noIcon);
		this.addChild(menu, 2); 
		// Putting the menu at the origin lets the item positions below be given in layer
		// coordinates.
		menu.setPosition(0,0);
		// Yes goes one button width right of the text centre and No one width left, both using
		// yesIcon's width, and both sit 4 above the text's bottom edge.
		yesIcon.setPosition(quitTextImg.getPosition().x + yesIcon.getContentSize().width, quitTextImg.getPosition().y - quitTextImg.getContentSize().height/2.f + 4.f);
		noIcon.setPosition(quitTextImg.getPosition().x - yesIcon.getContentSize().width, yesIcon.getPosition().y);
	}

	@Override 
	public void onEnter()  
	{
		super.onEnter(); 
		Global.currentLayer = 5;
		//Initialise objects
		initObjects();
		
	}
	@Override
	public void onExit() {
		super.onExit();
		//Release objects
		nullObjects();
	}
	//Release objects
	private void nullObjects(){
		
		this.removeAllChildren(true);
		cleanup();
		//purge all managers
		CCDirector.sharedDirector().purgeCachedData();
	}

	public void yesSelected(Object sender){
		// Sound and the global flags are reset before the director ends and the activity closes.
		SoundEngine.sharedEngine().pauseSound();
		Global.gamePaused = false;
		Global.screenLock = false;
		CCDirector.sharedDirector().end();
		((Activity) RacingActivity.race.surfaceView.getContext()).finish();
	}
	
	public void noSelected(Object sender){
		//no selected, return to the main menu.
		CCScene scene = CCScene.node();
		// The level index is reset before the main menu is built, so the menu starts from level 1.
		Global.levelIndex = 1;
		scene.addChild(new mainMenu(), 0);
		// Replacing the scene triggers this layer's onExit, which removes its children and purges
		// the cached data.
		CCDirector.sharedDirector().replaceScene( scene );
	}
}
