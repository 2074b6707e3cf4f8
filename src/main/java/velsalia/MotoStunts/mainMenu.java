/*
 * Runs the main menu: play, help, about and quit buttons that each replace the scene, plus a sound
 * toggle. Glow sprites highlight the pressed button. onEnter builds the sprites and starts looping
 * menu music. It also schedules tick, which each frame shows the glow for the menu's selected item
 * while Global.menuItemSelected is set. onExit removes the children, clears touch delegates and
 * purges cached data.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;

public class mainMenu extends CCLayer {
	public CCSprite menuBackGroundImg = null;
	
	public CCMenuItem soundOn;
	public CCMenuItem soundOff;
	CCMenuItem play;
	CCMenuItem about;
	CCMenuItem help;
	CCMenuItem quit;
	
	CCMenu menu;

	CCSprite playGlowImg=null;
	CCSprite aboutGlowImg=null;
	CCSprite helpGlowImg=null;
	CCSprite quitGlowImg=null;
	CCMenu soundButton;

	/**
	 * Effects are preloaded once, when the menu object is created, rather than on each onEnter.
	 */
	mainMenu()
	{
		
		SoundEngine.sharedEngine().preloadEffect(RacingActivity.race, R.raw.buttonsound);	
		SoundEngine.sharedEngine().preloadEffect(RacingActivity.race, R.raw.failsound);
		SoundEngine.sharedEngine().preloadEffect(RacingActivity.race, R.raw.winsound);
		SoundEngine.sharedEngine().preloadEffect(RacingActivity.race, R.raw.coincollected);
		SoundEngine.sharedEngine().preloadEffect(RacingActivity.race, R.raw.flipsound);
		SoundEngine.sharedEngine().preloadEffect(RacingActivity.race, R.raw.stareffect);	
		
	}

	@Override
	public void onEnter() {
		super.onEnter();
		Global.currentLayer=1;
		initObjects();
		// Both branches start the looping menu music. With sound off the volume is set to 0, so
		// turning sound on later only has to raise the volume.
		if(Global.playSounds)
		{
			SoundEngine.sharedEngine().pauseSound();
			SoundEngine.sharedEngine().playSound(RacingActivity.race, R.raw.menusound,true);
		}else
		{
			SoundEngine.sharedEngine().pauseSound();
			SoundEngine.sharedEngine().playSound(RacingActivity.race, R.raw.menusound,true);
			SoundEngine.sharedEngine().setSoundVolume(0);
		}
		// Runs tick every frame, which keeps the glow sprites in step with the menu's selection.
		schedule(this.tickCallback);
		this.setIsTouchEnabled(true);

	}

	private void initObjects() {

		
		menuBackGroundImg = CCSprite.sprite(Global.portView+"/menu/Menu Bg.png");
		addChild(menuBackGroundImg, 0);
		menuBackGroundImg.setPosition(Global.sWidth/2,Global.sHeight/2);

		play = CCMenuItemImage.item(
				Global.portView+"/menu/play.png",Global.portView+"/menu/play.png",this,"play");
		
		help = CCMenuItemImage.item(
				Global.portView+"/menu/help.png",Global.portView+"/menu/help.png",this,"help");
		about = CCMenuItemImage.item(
				Global.portView+"/menu/about.png",Global.portView+"/menu/about.png",this,"about");
		quit = CCMenuItemImage.item(
				Global.portView+"/menu/quit.png",Global.portView+"/menu/quit.png",this,"quit");

		
		menu=CCMenu.menu(play,help,about,quit);
		addChild(menu,1);
		menu.setPosition(0,0);

		// Anchors play in the lower-right quarter; the other three buttons are placed relative to
		// it.
		play.setPosition(3*Global.sWidth/4 + play.getContentSize().width/8,Global.sHeight/4+play.getContentSize().height/4-help.getContentSize().height/10 + 7);
		
		// About goes above play, with a gap of one sixth of its own height.
		about.setPosition(play.getPosition().x,play.getPosition().y+play.getContentSize().height/2+about.getContentSize().height/2+about.getContentSize().height/6);
		// Help sits below play and half a button width to the left; quit mirrors it to the right
		// at the same height.
		help.setPosition(play.getPosition().x-play.getContentSize().width/2,play.getPosition().y-play.getContentSize().height/2-help.getContentSize().height/4 - 7);
		quit.setPosition(play.getPosition().x+play.getContentSize().width/2,help.getPosition().y);
		
		 soundOn=CCMenuItemImage.item(Global.portView+"/Icons/soundOn.png",Global.portView+"/Icons/soundOnSelected.png",this,"soundSettings");
		 soundOff=CCMenuItemImage.item(Global.portView+"/Icons/soundOff.png",Global.portView+"/Icons/soundOffSelected.png",this,"soundSettings");
		
		 // The on and off items share one spot in the top-left corner. Only one is visible, and
		 // hidden items don't receive touches, so a tap reaches whichever matches the current
		 // state.
		 soundButton = CCMenu.menu(soundOn,soundOff);
		 soundButton.setPosition(0,0);
		 // The setPosition calls that follow override this horizontal layout.
		 soundButton.alignItemsHorizontally();
		 soundOn.setPosition(soundOn.getContentSize().width/2,Global.sHeight-soundOn.getContentSize().height/2);
		 soundOff.setPosition(soundOn.getPosition());
		 soundOn.setScale(0.9f);
		 soundOff.setScale(0.9f);
		 addChild(soundButton,1);
		 if(Global.playSounds)
		 {
			 soundOff.setVisible(false);
			 soundOn.setVisible(true);
		 }
		 else
		 {
			 soundOn.setVisible(false);
			 soundOff.setVisible(true);	 
		 }
		 // Each glow sprite copies its button's scale and position and is drawn at z 2, above the
		 // menu. All four start hidden.
		 playGlowImg=CCSprite.sprite(Global.portView+"/menu/playGlowImg.png");
		 addChild(playGlowImg, 2);
		 playGlowImg.setScaleX(play.getScaleX());
		 playGlowImg.setScaleY(play.getScaleY());
		 playGlowImg.setPosition(play.getPosition());
		 
		 aboutGlowImg=CCSprite.sprite(Global.portView+"/menu/aboutGlowImg.png");
		 addChild(aboutGlowImg, 2);
		 aboutGlowImg.setScaleX(about.getScaleX());
		 aboutGlowImg.setScaleY(about.getScaleY());
		 aboutGlowImg.setPosition(about.getPosition());
		 
		 helpGlowImg=CCSprite.sprite(Global.portView+"/menu/helpGlowImg.png");
		 addChild(helpGlowImg, 2);
		 helpGlowImg.setScaleX(help.getScaleX());
		 helpGlowImg.setScaleY(help.getScaleY());
		 helpGlowImg.setPosition(help.getPosition());
		 
		 quitGlowImg=CCSprite.sprite(Global.portView+"/menu/quitGlowImg.png");
		 addChild(quitGlowImg, 2);
		 quitGlowImg.setScaleX(quit.getScaleX());
		 quitGlowImg.setScaleY(quit.getScaleY());
		 quitGlowImg.setPosition(quit.getPosition());
		 
		 playGlowImg.setVisible(false);
		 aboutGlowImg.setVisible(false);
		 helpGlowImg.setVisible(false);
		 quitGlowImg.setVisible(false);
		
	}
	

	
	public void play(Object sender)
	{
		CCScene scene = CCScene.node();
		scene.addChild(new selectionmode(0),0);
		CCDirector.sharedDirector().replaceScene(scene);


	}
	
	public void help(Object sender)
	{
		CCScene scene = CCScene.node();
		scene.addChild(new help(),0);
		CCDirector.sharedDirector().replaceScene(scene);

	}
	
	public void about(Object sender)
	{
		CCScene scene = CCScene.node();
		scene.addChild(new about(),0);
		CCDirector.sharedDirector().replaceScene(scene);

	}
	
	public void quit(Object sender)
	{
		CCScene scene = CCScene.node();
		scene.addChild(new exit(),0);
		CCDirector.sharedDirector().replaceScene(scene);

	}

	private UpdateCallback tickCallback = new UpdateCallback() {
		@Override
		public void update(float d) {
			tick(d);
		}
	};


	/**
	 * At most one glow is visible at a time: the branch for the selected button hides the other
	 * three. The visibility check means the sprites are only changed when the selection moves to a
	 * new button.
	 */
	public synchronized void tick(float delta)
	{
		if(menu.getSelectedItem()!=null)
		{
			if(Global.menuItemSelected&&menu.getSelectedItem()==play)
			{
				if(!playGlowImg.getVisible())
				{
					playGlowImg.setVisible(true);
					aboutGlowImg.setVisible(false);
					helpGlowImg.setVisible(false);
					quitGlowImg.setVisible(false);
				}
			}
			else if(Global.menuItemSelected&&menu.getSelectedItem()==about)
			{
				if(!aboutGlowImg.getVisible())
				{
					playGlowImg.setVisible(false);
					aboutGlowImg.setVisible(true);
					helpGlowImg.setVisible(false);
					quitGlowImg.setVisible(false);
				}
			}
			else if(Global.menuItemSelected&&menu.getSelectedItem()==help)
			{
				if(!helpGlowImg.getVisible())
				{
					playGlowImg.setVisible(false);
					aboutGlowImg.setVisible(false);
					helpGlowImg.setVisible(true);
					quitGlowImg.setVisible(false);
				}
			}
			else if(Global.menuItemSelected&&menu.getSelectedItem()==quit)
			{
				if(!quitGlowImg.getVisible())
				{
					playGlowImg.setVisible(false);
					aboutGlowImg.setVisible(false);
					helpGlowImg.setVisible(false);
					quitGlowImg.setVisible(true);
				}
			}
			
		}
		// When Global.menuItemSelected is false, every glow is hidden, even if the menu still
		// reports a selected item.
		if(!Global.menuItemSelected)
		{
			playGlowImg.setVisible(false);
			aboutGlowImg.setVisible(false);
			helpGlowImg.setVisible(false);
			quitGlowImg.setVisible(false);
		}	

 
	}


	@Override
	public void onExit() {
		super.onExit();
		nullObjects();

	}
	
	/**
	 * These three overrides only pass the touch on to the base class. Touch handling is switched
	 * on in onEnter.
	 */
	@Override
	public boolean ccTouchesBegan (MotionEvent event) {
		return super.ccTouchesBegan (event);
	}
	
	@Override
	public boolean ccTouchesMoved (MotionEvent event) {
		return super.ccTouchesMoved (event);
	}
	
	@Override
	public boolean ccTouchesEnded (MotionEvent event) {
		return super.ccTouchesEnded (event);
	}
	
	
	/**
	 * Both sound items call this handler; it flips the global flag and swaps which item is shown.
	 */
	public void soundSettings(Object sender)
	{
		Global.playSounds=!Global.playSounds;

			if(Global.playSounds)
			{
				soundOff.setVisible(false);
				soundOn.setVisible(true);
				// The volume must go back to 1 because onEnter sets it to 0 when the menu opens
				// with sound off.
				SoundEngine.sharedEngine().setSoundVolume(1);
				SoundEngine.sharedEngine().unmute();
			}else
			{
				soundOn.setVisible(false);
				soundOff.setVisible(true);
				SoundEngine.sharedEngine().mute();
			}
	}
	
	/**
	 * Removes and cleans this layer's children, then nulls the background, play and menu fields.
	 */
	private void nullObjects() {
		removeAllChildren(true);
		
		menuBackGroundImg.removeAllChildren(true);
		menuBackGroundImg.cleanup();
		menuBackGroundImg = null;
		
		play.removeAllChildren(true);
		play.cleanup();
		play=null;
		
		menu.removeAllChildren(true);
		menu.cleanup();
		menu= null;
		
		cleanup();
		// Removes every registered touch delegate, including those of other layers, so the next
		// scene must register its own again.
		CCTouchDispatcher.sharedDispatcher().removeAllDelegates();

		CCDirector.sharedDirector().purgeCachedData();

	}

	
	

}
