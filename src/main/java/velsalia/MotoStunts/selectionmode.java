/*
 * Runs the mode selection screen, with four mode strips stacked at screen centre. Only the current
 * strip is shown, and each strip has a lock sprite over it. On entry it reads progress from
 * preferences, may unlock modes by a star rule, writes the flags back and hides the locks of
 * reachable modes. The next and previous buttons move posCount between 0 and 3 and animate strips
 * and locks to match. Tapping an unlocked, reachable strip opens level selection at that mode's
 * first level.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

public class selectionmode extends CCLayer {

	/**
	 * Static, so the unlock flags are shared by every instance; entry i is 1 when mode i is
	 * unlocked, and all entries are reloaded from preferences in initObjects.
	 */
	private static int[] Modes_Unlocked = new int[4]; 
	private CCSprite modeSelection = null;
	private CCSprite backGroundImg = null;
	private CCSprite selectModeImg = null;
	private CCMenu menu;
	private CCMenuItemImage backImg,next,previous;
	int posCount = 0;
	public ArrayList<CCSprite> spriteList = new ArrayList<CCSprite>();
	public ArrayList<CCSprite> lockList = new ArrayList<CCSprite>();
	private CCSprite lock = null;
	private int ModeUnlocked = 0;
	private boolean islocked = true;
	private int completedlevelcount;
	/**
	 * Mode indexes the four-entry lists and arrays, so it must be 0 to 3.
	 */
	public  selectionmode(int Mode){
		 ModeUnlocked = Mode; 
	}
	@Override
	public void onEnter() {
		super.onEnter();
		Global.currentLayer = 2;
		initObjects();
		setIsTouchEnabled(true);
	}
	private void initObjects() 
	{
		// Highest completed level from preferences, 0 when none; it gates both unlocking and
		// opening a mode.
		completedlevelcount = RacingActivity.race.preferences.getInt("maxTemp" , 0);
		for(int i =0; i<=3; i++)	{
			modeSelection = CCSprite.sprite(Global.portView+"/modeSelection/menustrip_"+i+".png");
			modeSelection.setPosition(Global.sWidth/2 , Global.sHeight/2);
			spriteList.add(modeSelection);
			addChild(modeSelection,2);
		}
		// Non-current strips are shrunk to zero and faded so modeDisplayEffect can grow them back
		// later.
		for (int i=0; i< 4;i++){		
			if(i != ModeUnlocked){
				spriteList.get(i).setScale(0);
				spriteList.get(i).runAction(CCFadeOut.action(.01f));
			}
		}
		for(int i = 0; i <= 3; i++)	{
			lock = CCSprite.sprite(Global.portView+"/modeSelection/lock.png");
			lock.setPosition(Global.sWidth/2-7 , Global.sHeight/2-3);
			lockList.add(lock);
			addChild(lock,3);
		}
		for(int i =0; i<Modes_Unlocked.length;i++)	{
			Modes_Unlocked[i] = RacingActivity.race.preferences.getInt("Mode" + i, 0);
		}Modes_Unlocked[0] = 1;
		if(Modes_Unlocked[ModeUnlocked] == 1){
			islocked = false;
		}
		// A locked mode i unlocks when completedlevelcount is exactly 10*i and at least three
		// completed levels from (i-1)*10+1 to (i-1)*10+10 have 3 stars; for i = 2 with 20 levels
		// done, three 3-star levels among 11 to 20 unlock it.
		for(int i =0; i<Modes_Unlocked.length;i++){
			if(Modes_Unlocked[i] == 0){
				int countForUnlock = 0;
				for(int j = (i-1)*10+1;j<(i-1)*10+11;j++){
					if(j<=completedlevelcount){
						if(RacingActivity.race.preferences.getInt("starCount"+j+"" , 0) == 3) {
							countForUnlock ++;
						}
					}
				}
				if(countForUnlock >= 3 && completedlevelcount == (10*i)){
					Modes_Unlocked[i] = 1 ;
				}
			}
		}
		// Persists the flags, including any just unlocked.
		RacingActivity.race.Write(Modes_Unlocked);
		for(int j = 0; j<lockList.size();j++){
			// Locks of non-current modes are hidden the same way as their strips.
			if(lockList.get(j).getVisible() && j !=ModeUnlocked){
				lockList.get(j).setScale(0);
				lockList.get(j).runAction(CCFadeOut.action(.01f));
			}
		}
		/* Background image is initialised. */
		backGroundImg = CCSprite.sprite(Global.portView + "/backGroundImages/backGroundImg.png");
		addChild(backGroundImg,1);
		backGroundImg.setPosition(Global.sWidth/2,Global.sHeight/2);
		/* Background image is ended here. */
		selectModeImg = CCSprite.sprite(Global.portView+"/modeSelection/selectMode.png");
		addChild (selectModeImg,2);
		// The title sits above the strip: half the strip height plus three quarters of its own
		// height above centre.
		selectModeImg.setPosition(Global.sWidth/2,
				Global.sHeight/2+spriteList.get(0).getContentSize().height/2 + 3*selectModeImg.getContentSize().height/4);
		/* Creating menu buttons. */
		backImg = CCMenuItemImage.item(Global.portView + "/Icons/back.png", 
				Global.portView + "/Icons/backSelected.png", this, "resetGame");
		next = CCMenuItemImage.item(Global.portView + "/modeSelection/next.png", 
				Global.portView + "/modeSelection/nextSelected.png", this, "nextScreen");
		previous = CCMenuItemImage.item(Global.portView + "/modeSelection/previous.png", 
				Global.portView + "/modeSelection/previousSelected.png", this, "previousScreen");
		previous.setVisible(false);
		menu = CCMenu.menu(backImg,next,previous);
		addChild(menu, 3);
		menu.setPosition(0, 0);
		/* Positioning buttons. */
		backImg.setPosition(backImg.getContentSize().width/2, 
				Global.sHeight - backImg.getContentSize().height/2);
		next.setPosition(Global.sWidth - next.getContentSize().width/2,
				Global.sHeight/2);
		previous.setPosition(previous.getContentSize().width/2,
				Global.sHeight/2);
		if(ModeUnlocked == 0){
			previous.setVisible(false);
		}else{
			previous.setVisible(true);
		}
		if (ModeUnlocked == 3){
			next.setVisible(false);
		}else{
			next.setVisible(true);
		}
		// Navigation starts from the mode the screen opened with, matching the button visibility
		// set just above.
		posCount = ModeUnlocked;
		// Walks modes in order and stops at the first locked one; an unlocked mode whose index is
		// at most completedlevelcount/10 loses its lock, so 25 levels done can hide locks 0 to 2.
		for(int i=0; i< lockList.size();i++){
			if(Modes_Unlocked[i] == 1){
				if( i <= completedlevelcount/10){
					if(i == ModeUnlocked && i!=0 && completedlevelcount == (10*i) && islocked){
						lockList.get(i).setVisible(false);
					}
					lockList.get(i).setVisible(false);
				}
			}else{
				break;
			}
		}
	}
	@Override
	public void onExit() {
		super.onExit();
		nullObjects();
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CGPoint Point = CGPoint.ccp(event.getX(), event.getY());
		Point = CCDirector.sharedDirector().convertToGL(Point);
		// The touch is converted to GL coordinates before the bounding box test; mode i starts at
		// level 10*i, so it opens only once that many levels are completed.
		for(int i=0; i < spriteList.size(); i++){
			if(spriteList.get(i).getBoundingBox().contains(Point.x, Point.y)) {
				if(Modes_Unlocked[i] == 1){			// Check whether particular Mode is unlocked.
					int j = 10 * i;
					if(completedlevelcount >= j){
						SoundEngine.sharedEngine().playEffect(RacingActivity.race, R.raw.buttonsound);
						SoundEngine.sharedEngine().playSound(RacingActivity.race, R.raw.menusound, true);
						CCScene scene = CCScene.node();
						scene.addChild(new levelSelectionScreen( j ),0);			
						CCDirector.sharedDirector().replaceScene(scene);
					}
				}
				// No else condition is required to check whether particular Mode is locked because nothing will happen by clicking the button.
			}
		}
		return super.ccTouchesEnded(event);
	}
	public void resetGame(Object sender){
		CCScene scene = CCScene.node();
		Global.levelIndex = 1;
		scene.addChild(new mainMenu(),0);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	public void nextScreen(Object sender){
		if(posCount < 3){
			posCount++;
		}
		modeDisplayEffect();
		buttonsVisibility();
	}
	private void modeDisplayEffect(){
		for(int i = 0; i< 4;i++){
			spriteList.get(i).stopAllActions();
			lockList.get(i).stopAllActions();
			// Running actions are stopped first so quick repeated taps do not stack scale and fade
			// actions.
			if(i == posCount){
				// Selected mode scales up and fades in after a short delay.
				spriteList.get(i).runAction(CCSequence.actions(CCDelayTime.action(0.15f),
						CCSpawn.actions(CCScaleTo.action(0.4f ,1), CCFadeIn.action(0.4f))));
				lockList.get(i).runAction(CCSequence.actions(CCDelayTime.action(0.15f),
						CCSpawn.actions(CCScaleTo.action(0.4f ,1), CCFadeIn.action(0.4f))));
			}else{																								
				// All other modes scale down and fade out.
				spriteList.get(i).runAction(CCSpawn.actions(CCScaleTo.action(.4f , 0),CCFadeOut.action(.4f)));
				lockList.get(i).runAction(CCSpawn.actions(CCScaleTo.action(.4f , 0),CCFadeOut.action(.4f)));
			}			
		}
	}
	public void previousScreen(Object sender){
		if(posCount > 0){
			posCount--;
		}
		modeDisplayEffect();
		buttonsVisibility();
	}
	private void buttonsVisibility(){
		// Hides previous at the first mode and next at the last, the same rule initObjects
		// applies.
		if (posCount == 0){
			previous.setVisible(false);
		} else {
			previous.setVisible(true);
		}
		if (posCount == 3 ){
			next.setVisible(false);
		}else {
			next.setVisible(true);
		}
	}
	private void nullObjects()
	{
		// Drops this layer's nodes and the director's cached data when the scene leaves.
		removeAllChildren(true);
		cleanup();
		// Purge all manager caches
		org.cocos2d.nodes.CCDirector.sharedDirector().purgeCachedData();

	}

}
