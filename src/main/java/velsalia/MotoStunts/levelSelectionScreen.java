/*
 * Builds the level-picker screen for one game mode: ten level buttons in two rows of five, a back
 * button, lock sprites over levels that can't be played yet, and a star bar plus cup per level. A
 * button's tag (1 to 10) plus modeIndex gives the global level number. That number forms the saved
 * star keys and is checked against the saved "maxTemp" count. Everything is built in onEnter and
 * removed in onExit, so each visit reflects the current preferences.
 */
package velsalia.MotoStunts;

import java.util.ArrayList;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;

public class levelSelectionScreen extends CCLayer {
	public int modeIndex;
	public CCSprite backGroundImg=null;
	/**
	 * Static list, so it is shared by every instance; initObjects clears it before filling it
	 * again.
	 */
	public static ArrayList<CCSprite> lockIndex=new ArrayList<CCSprite>();
	public CCSprite lockImg=null;
	private CCSprite backStripImg=null;
	private CCSprite levelSelectionImg=null;
	CCMenuItem backImg;
	ArrayList<CCMenuItem> levelItems=new ArrayList<CCMenuItem>();
	ArrayList<CCProgressTimer> fillStarList=new ArrayList<CCProgressTimer>();
	protected CCProgressTimer fillBar2=null;
	protected CCProgressTimer fillBar3=null;
	CCMenu levelMenu;
	/**
	 * Highest finished global level number, read from preferences on each entry; it sets both the
	 * lock sprites and the check in levelSelect.
	 */
	private int completedlevelcount;

	public levelSelectionScreen(int modeIndex)
	{
		
		this.modeIndex=modeIndex;
		

	}

	@Override
	public void onEnter()
	{
		super.onEnter();
		Global.currentLayer=6;
		initObjects();
	}

	private void initObjects()
	{	
		completedlevelcount=RacingActivity.race.preferences.getInt("maxTemp", 0);
		// Clearing the lists keeps the index-based lookups below pointing at this visit's buttons
		// and locks.
		levelItems.clear();
		lockIndex.clear();
		backGroundImg=CCSprite.sprite(Global.portView+"/backGroundImages/backGroundImg.png");
		addChild(backGroundImg,0);
		backGroundImg.setPosition(Global.sWidth/2,Global.sHeight/2);

		
		backStripImg=CCSprite.sprite(Global.portView+"/levelSelection/backStrip.png");	
		addChild(backStripImg,1);
		backStripImg.setPosition(Global.sWidth/2,Global.sHeight/2);
		
	
		levelSelectionImg=CCSprite.sprite(Global.portView+"/levelSelection/levelSelection.png");	
		addChild(levelSelectionImg,1);
		// Puts the title just above the strip: strip top edge plus three quarters of the title's
		// height.
		levelSelectionImg.setPosition(Global.sWidth/2,Global.sHeight/2+backStripImg.getContentSize().height/2+3*levelSelectionImg.getContentSize().height/4);

		

		for(int i=0;i<10;i++)
		{
			CCMenuItem spr=CCMenuItemImage.item(Global.portView+"/levelSelection/level_"+(i+1)+".png",Global.portView+"/levelSelection/level_"+(i+1)+".png",this,"levelSelect");
			levelItems.add(spr);
			// Tags 1 to 10 let levelSelect find the level from the sender alone.
			levelItems.get(i).setTag(i+1);
			
		}

		backImg=CCMenuItemImage.item(Global.portView+"/Icons/back.png",Global.portView+"/Icons/backSelected.png",this,"goToSelectionMode");
		backImg.setPosition(backImg.getContentSize().width/2,Global.sHeight-(backImg.getContentSize().height/2));
		levelMenu=CCMenu.menu(levelItems.get(0),levelItems.get(1),levelItems.get(2),levelItems.get(3),levelItems.get(4),levelItems.get(5),levelItems.get(6),levelItems.get(7),levelItems.get(8),levelItems.get(9),backImg);
		addChild(levelMenu,2);
		// With the menu at the origin, item positions below are plain screen coordinates.
		levelMenu.setPosition(0,0);

		for(int i=0;i<5;i++)
		{
			
			// Centres five buttons of width w with 20 px gaps. For example, w=100 and sWidth=800
			// give a row 580 wide, so button centres run from 160 to 640 in steps of 120.
			levelItems.get(i).setPosition(Global.sWidth/2-(((levelItems.get(0).getContentSize().width+20)*5-20)/2)+levelItems.get(0).getContentSize().width/2+(levelItems.get(0).getContentSize().width+20)*i,Global.sHeight/2+levelItems.get(0).getContentSize().height/2+20);
	
		}

		for(int i=5;i<10;i++)
		{
			
			// Same x spacing as the top row; the two rows sit 20 px above and below the screen
			// centre, 40 px apart.
			levelItems.get(i).setPosition(Global.sWidth/2-(((levelItems.get(0).getContentSize().width+20)*5-20)/2)+levelItems.get(0).getContentSize().width/2+(levelItems.get(0).getContentSize().width+20)*(i-5),Global.sHeight/2-levelItems.get(0).getContentSize().height/2-20);
	
		}
	
		// a lock on every level of this mode after the next playable one
		if(completedlevelcount<modeIndex+9)
		{
			// Lock count equals the levels past the next playable one. For example, modeIndex=10
			// and completed=12 give 7 locks, placed on button indices 3 to 9 (levels 14 to 20).
			for(int i=0;i<9-(completedlevelcount-modeIndex);i++)
			{
				lockImg=CCSprite.sprite(Global.portView+"/levelSelection/lock.png");	
				addChild(lockImg,3);
				lockIndex.add(lockImg);
			}
		}

		for(int i=0;i<lockIndex.size();i++)
		{
			// Locks start one button after the next playable one, at index
			// (completedlevelcount-modeIndex)+1.
			lockIndex.get(i).setPosition(levelItems.get((completedlevelcount-modeIndex)+1+i).getPosition());
		}
		for(int i=0;i<10;i++)
		{
			CCProgressTimer fillImg=CCProgressTimer.progress(Global.portView+"/levelSelection/fillStarImg.png");
			addChild(fillImg,3);
			fillImg.setScaleX(levelItems.get(0).getScaleX());
			fillImg.setScaleY(levelItems.get(0).getScaleY());
			fillStarList.add(fillImg);
			fillStarList.get(i).setPosition(29+levelItems.get(i).getPosition().x,levelItems.get(i).getPosition().y-10);
			fillImg.setType(5);
			// Each star is worth 33 percent, so 0 to 3 stars fill 0, 33, 66 or 99 percent of the
			// bar.
			fillImg.setPercentage((RacingActivity.race.preferences.getInt("starCount"+(modeIndex+i+1),0))*33);
			if(RacingActivity.race.preferences.getInt("starCount"+(modeIndex+i+1),0)>=1)
			{
				CCSprite cupImg = null;
				// Three stars give a gold cup, two silver, one bronze.
				if(RacingActivity.race.preferences.getInt("starCount"+(modeIndex+i+1),0)==3)
					cupImg=CCSprite.sprite(Global.portView+"/levelSelection/goldCup.png");
				else if(RacingActivity.race.preferences.getInt("starCount"+(modeIndex+i+1),0)==2)
					cupImg=CCSprite.sprite(Global.portView+"/levelSelection/silverCup.png");
				else if(RacingActivity.race.preferences.getInt("starCount"+(modeIndex+i+1),0)==1)
					cupImg=CCSprite.sprite(Global.portView+"/levelSelection/bronzeCup.png");
				addChild(cupImg,3);
				cupImg.setPosition(31+levelItems.get(i).getPosition().x,levelItems.get(i).getPosition().y+27);
			
			}
		}
		
		
	}
	public void levelSelect(Object sender)
	{	
		CCMenuItem item=(CCMenuItem)(sender);
		
		int index=item.getTag();
		
		CCScene scene = CCScene.node();
		
		
		// Global.levelIndex is set before the check, so it changes even when the level is locked.
		Global.levelIndex=modeIndex+index;
		// Allows every finished level plus the next one. For example, completed=12 admits levels
		// up to 13.
		if(Global.levelIndex<=completedlevelcount+1)
		{
		// Stops the menu music before the level scene starts.
		SoundEngine.sharedEngine().realesSound(R.raw.menusound);
		RacingActivity.race.changeLayout(3);
		
		scene.addChild(new level(),0);
		
		CCDirector.sharedDirector().replaceScene(scene);
		}
		else
			System.out.println("level locked");
	
	}
	
	public void goToSelectionMode(Object sender)
	{
		
		CCScene scene = CCScene.node();
		scene.addChild(new selectionmode(0),0);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	

	@Override
	public void onExit() {
		super.onExit();
		nullObjects();

	}

	private void nullObjects() {
		removeAllChildren(true);
		
		// Clears this layer's actions and schedules; purgeCachedData then frees cached data such
		// as textures, because the next screen loads its own.
		cleanup();
		CCDirector.sharedDirector().purgeCachedData();
	}

}
