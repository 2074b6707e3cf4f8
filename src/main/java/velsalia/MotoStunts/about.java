/*
 * Shows the about screen. Each time it is entered it builds a background, a title image, a text
 * image and a back button, and the back button replaces the scene with the main menu. On exit it
 * removes every child and purges the director's cached data, so all of these are created again on
 * the next entry.
 */
package velsalia.MotoStunts;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

public class about extends CCLayer{
	CCMenuItem backImg;
	CCMenu aboutMenu;
	CCSprite backGroundImg=null;;
	CCSprite aboutImg=null;
	CCSprite aboutTextImg=null;
	
	public about()
	{

	}
	public void onEnter()
	{
		super.onEnter();
		// Layer 4 makes the back key in RacingActivity return to the main menu.
		Global.currentLayer=4;
		initObjents();
	}	
	private void initObjents()
	{
		// The menu item calls back by the name "goToMainMenu", so that string must match the
		// public method below.
		backImg=CCMenuItemImage.item(Global.portView+"/Icons/back.png", Global.portView+"/Icons/backSelected.png", this, "goToMainMenu");
		aboutMenu = CCMenu.menu(backImg);
		addChild(aboutMenu,1);
		// With the menu at the origin, item positions are in layer coordinates, which puts the
		// back button flush with the top-left corner.
		aboutMenu.setPosition(0,0);
		backImg.setPosition(backImg.getContentSize().width/2.0f,Global.sHeight-backImg.getContentSize().height/2.0f);;
		backGroundImg=CCSprite.sprite(Global.portView+"/backGroundImages/backGroundImg.png");		
		this.addChild(backGroundImg);
		backGroundImg.setPosition(Global.sWidth/2.0f,Global.sHeight/2.0f);
		aboutImg=CCSprite.sprite(Global.portView+"/menu/aboutImg.png");
		this.addChild(aboutImg,1);
		aboutTextImg=CCSprite.sprite(Global.portView+"/menu/aboutText.png");
		this.addChild(aboutTextImg,1);
		aboutTextImg.setPosition(Global.sWidth/2.0f,Global.sHeight/2.0f-aboutImg.getContentSize().height/4.0f) ;
		// The title sits above the text image: half the text height plus half the title height
		// above the screen center.
		aboutImg.setPosition(Global.sWidth/2.0f,Global.sHeight/2.0f+aboutTextImg.getContentSize().height/2.0f+aboutImg.getContentSize().height/2.0f);	
	}

	public void goToMainMenu(Object sender) {
		CCScene scene = CCScene.node();
		scene.addChild(new mainMenu(),0);
		CCDirector.sharedDirector().replaceScene(scene);		
	}
	public void onExit()
	{
		super.onExit();
		nullObjects();
	}
	private void nullObjects()
	{
		removeAllChildren(true);
		cleanup();
		CCDirector.sharedDirector().purgeCachedData();
	}

}
