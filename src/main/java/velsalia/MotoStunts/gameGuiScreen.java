/*
 * Builds the in-level overlay layer. On entry it creates every sprite, label and menu item once,
 * then hides the overlays and slides the top strip and its count labels into view. After that,
 * states are switched by changing visibility, positions and actions rather than by recreating
 * nodes. Menu callbacks named by string drive the transitions: gamePauseVisible opens the pause
 * overlay, gameContinue slides it away and then calls gamePlayContinue, levelEndVisible builds the
 * cleared or failed panel and reveals stars and a cup, and gotoNextLevel opens the next scene or
 * the ten-level achievements summary. Progress is read from and written to Global, Global.game and
 * the RacingActivity.race preferences, and Global.currentLayer is set to 7, 8 or 9 as the layer
 * moves between play, pause and level end.
 */
package velsalia.MotoStunts;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.camera.CCOrbitCamera;
import org.cocos2d.actions.ease.CCEaseElasticOut;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * A cocos2d layer whose node fields are filled in initObjects and then reused by the play, pause,
 * level-end and achievements states, so a method that touches a field must not run before onEnter
 * has built it.
 */
public class gameGuiScreen extends CCLayer {
	
	/**
	 * gamePausedImg and the pause strip start off screen; gamePauseVisible slides them in and
	 * gameContinue slides them out.
	 */
	public CCSprite gamePausedImg; 
	public CCSprite gamePausedText;
	private CCSprite gamePausedstrip;
	public CCSprite Bg,gameinStripImg;
	/**
	 * These six items and the two sound toggles all sit in the one pauseMenu, so moving pauseMenu
	 * carries them together. Their own positions are layer coordinates because the menu rests at
	 * the origin.
	 */
	public CCMenuItem pauseIcon,menuIcon,continueIcon, retryIcon, nextLevelIcon,backIcon;
	private CCMenuItemImage soundOn,soundOff;
	public CCMenu pauseMenu;
	/**
	 * All four labels use 25.fnt. fontDisplay writes their text, and initialGameVisibility and
	 * levelEndVisible move and rescale them for the play and end layouts.
	 */
	public CCBitmapFontAtlas scoreDisplay, flipCountDisplay,bonusCountDisplay,totalBonusCountDisplay;
	/**
	 * Holds the three bonusPoints2 nodes made in createInGameImages; the list is cleared before it
	 * is refilled and emptied again in nullObjects.
	 */
	public ArrayList<bonusPoints2> bonusfinalList = new ArrayList<bonusPoints2>();	
	private CCSprite levelEndBackStripImg = null, levelFailedTitleImg = null, levelClearedTitleImg = null,congratulationsTitleImg = null;
	/**
	 * Empty stars and filled stars share slots by index: 0 is the left slot, 1 the right slot and
	 * 2 the raised centre slot, which is why a three-star reveal lights index 2 last.
	 */
	ArrayList<CCSprite> starList = new ArrayList<CCSprite>();
	ArrayList<CCSprite> yellowstarList = new ArrayList<CCSprite>();
	/**
	 * Each of these ends up holding the last star created in its loop, and starImg's size is the
	 * spacing unit for all six star positions.
	 */
	private CCSprite starImg, starImg1;
	private CCSprite playerCupImg = null,goldCupImg,silverCupImg,bronzeCupImg,scoreImg,totalScoreImg,tryAgainImg;
	private CCBitmapFontAtlas font1,font2,font3,font4;
	public CCBitmapFontAtlas levelCountDisplay = null;
	public CCSprite readyTextImg = null, goTextImg = null;
	/**
	 * Timer node added as a child; its min and sec fields are zeroed at level end and on retry.
	 */
	Timer timer;
	public createInstructions userInstructions = null;
	public CCSprite niceImg = null, perfectImg = null, excellentImg = null, oopsImg = null;
	/**
	 * Sprites for the ten-level achievements summary, shown by showAcheivemnts and hidden by
	 * hideAcheivements. S_Gold's visibility also serves as the flag gotoNextLevel checks to tell
	 * whether the summary is already on screen.
	 */
	private CCSprite S_Gold,S_Gold1,S_Silver,S_Bronze,success_msg,failure_msg,achievements_title;
	/**
	 * initObjects must run first, because initialGameVisibility reads and moves the nodes it
	 * creates.
	 */
	public void onEnter(){
		super.onEnter();
		initObjects();
		initialGameVisibility();
	}
	/**
	 * Creation order matters. The level-ending images come first because the icon and achievement
	 * positions are computed from levelEndBackStripImg. The icons come before the in-game images
	 * because createInGameImages positions pauseIcon. fontDisplay runs last because it places the
	 * labels against gameinStripImg.
	 */
	private void initObjects() {
				// Full-screen backdrop at z 0. Fading it out at once lets the later CCFadeIn calls
				// in pause and level end animate it up from transparent.
				Bg = CCSprite.sprite(Global.portView+"/backGroundImages/backGroundImg.png");
				this.addChild(Bg,0);
				Bg.setPosition(Global.sWidth/2,Global.sHeight/2);
				Bg.runAction(CCFadeOut.action(0.1f));
				
		gamePausedImg = CCSprite.sprite(Global.portView+"/gamePause.png");
		this.addChild(gamePausedImg,1);
		// Parked just past the right edge: x is Global.game.s.width plus half the image width.
		// When that width is 480 and the image is 200 wide, x is 580 and the left edge sits at
		// 480.
		gamePausedImg.setPosition(Global.game.s.width + (gamePausedImg.getContentSize().width/2),Global.game.s.height/2);
		
		gamePausedText = CCSprite.sprite(Global.portView+"/gamePausedText.png");
		this.addChild(gamePausedText,1);
		// Kept large and transparent so gamePauseVisible can fade it in while shrinking it from 3
		// to 0.5 and then growing it to 1.2.
		gamePausedText.setPosition(Global.game.s.width/2+60,Global.game.s.height/2);
		gamePausedText.setScale(3);
		gamePausedText.runAction(CCFadeOut.action(0.1f));
		
		gamePausedstrip = CCSprite.sprite(Global.portView+"/gamepausestrip.png");
		this.addChild(gamePausedstrip,2);
		// Parked with its right edge on the left screen edge, ready to slide in.
		gamePausedstrip.setPosition(-(gamePausedstrip.getContentSize().width/2),Global.game.s.height/2);
	
		createLevelEndingImages();
		createIconImages();
		createInGameImages();
		createAcheivementImages();
		
		// Only the first level gets the instructions node. It sits behind the HUD at z -1 and
		// grows from scale 0 to 0.8 after a 2.4-second delay.
		if(Global.levelIndex==1)
		{
			
			userInstructions = new createInstructions();
			userInstructions.helpState = 0;
			this.addChild(userInstructions, -1);
			userInstructions.setScale(0);
			userInstructions.runAction(CCSequence.actions(CCDelayTime.action(2.4f), CCScaleTo.action(0.7f, 0.8f)));
		}
		
		// The labels start empty and are filled by fontDisplay at the end of this method.
		levelCountDisplay = CCBitmapFontAtlas.bitmapFontAtlas("", "25.fnt");
		this.addChild(levelCountDisplay,5);
		levelCountDisplay.setColor(ccColor3B.ccWHITE);
		levelCountDisplay.setScale(0.8f);
		
		scoreDisplay = CCBitmapFontAtlas.bitmapFontAtlas("", "25.fnt");
		this.addChild(scoreDisplay,5);
		scoreDisplay.setColor(ccColor3B.ccWHITE);
		scoreDisplay.setScale(0.8f);
		
		flipCountDisplay = CCBitmapFontAtlas.bitmapFontAtlas("", "25.fnt");
		this.addChild(flipCountDisplay,5);
		flipCountDisplay.setColor(ccColor3B.ccWHITE);
		flipCountDisplay.setScale(0.8f);
		
		bonusCountDisplay = CCBitmapFontAtlas.bitmapFontAtlas("", "25.fnt");
		this.addChild(bonusCountDisplay,5);
		bonusCountDisplay.setColor(ccColor3B.ccWHITE);
		bonusCountDisplay.setScale(0.8f);
		
		totalBonusCountDisplay = CCBitmapFontAtlas.bitmapFontAtlas("", "25.fnt");
		this.addChild(totalBonusCountDisplay,5);
		totalBonusCountDisplay.setColor(ccColor3B.ccWHITE);
		totalBonusCountDisplay.setScale(0.8f);
		
		// initialGameVisibility shows the timer; pause and level end hide it.
		timer = new Timer();
		this.addChild(timer);
		fontDisplay();
	}
	/**
	 * levelEndBackStripImg must already exist, because the success and failure messages are placed
	 * relative to its centre and height.
	 */
	private void createAcheivementImages() {
		achievements_title = CCSprite.sprite(Global.portView+"/levelEndingImages/achievements_title.png");	
		achievements_title.setPosition(Global.game.s.width/2,Global.game.s.height - achievements_title.getContentSize().height/2-20);
		achievements_title.setVisible(false);
		this.addChild(achievements_title, 5);
		
		success_msg = CCSprite.sprite(Global.portView+"/levelEndingImages/success.png");
		// The success message sits a tenth of the strip height above centre. The failure message
		// below sits a twenty-seventh of that height below centre and 2 pixels left.
		success_msg.setPosition(CGPoint.ccp(levelEndBackStripImg.getPosition().x,levelEndBackStripImg.getPosition().y + levelEndBackStripImg.getContentSize().height/10));
		success_msg.setVisible(false);
		this.addChild(success_msg, 5);
		
		failure_msg = CCSprite.sprite(Global.portView+"/levelEndingImages/failure.png");
		failure_msg.setPosition(CGPoint.ccp(levelEndBackStripImg.getPosition().x - 2,levelEndBackStripImg.getPosition().y - levelEndBackStripImg.getContentSize().height/27));
		failure_msg.setVisible(false);
		this.addChild(failure_msg, 5);
		
		S_Gold = CCSprite.sprite(Global.portView+"/levelEndingImages/levelclearedGoldCup.png");	
		this.addChild(S_Gold, 5);
		S_Gold.setScale(0.5f);
		// The three summary cups form a row at scale 0.5 but are placed from their unscaled sizes.
		// When Global.game.s.width is 480 and a cup is 100 wide, S_Gold's x is 240 - 100 - 25 =
		// 115.
		S_Gold.setPosition(Global.game.s.width/2 - S_Gold.getContentSize().width - S_Gold.getContentSize().width/4,Global.game.s.height/2 + S_Gold.getContentSize().height/2);
		S_Gold.setVisible(false);
		
		S_Gold1 = CCSprite.sprite(Global.portView+"/levelEndingImages/levelclearedGoldCup.png");
		this.addChild(S_Gold1, 5);
		S_Gold1.setScale(0.4f);
		// S_Gold1 is a smaller copy placed below the row; showAcheivemnts shows it together with
		// font4 when the gold target is missed.
		S_Gold1.setPosition(Global.game.s.width/2 + S_Gold1.getContentSize().width - S_Gold1.getContentSize().width/4 - 35 + 5,Global.game.s.height/2 - S_Gold1.getContentSize().height/4 - 45 - 2);
		S_Gold1.setVisible(false);
		
		S_Silver = CCSprite.sprite(Global.portView+"/levelEndingImages/levelclearedSilverCup.png");	
		this.addChild(S_Silver, 5);
		S_Silver.setPosition(Global.game.s.width/2 - S_Silver.getContentSize().width/4,Global.game.s.height/2 + S_Silver.getContentSize().height/2);
		S_Silver.setScale(0.5f);
		S_Silver.setVisible(false);
		
		S_Bronze = CCSprite.sprite(Global.portView+"/levelEndingImages/levelclearedBronzeCup.png");	
		this.addChild(S_Bronze, 5);
		S_Bronze.setPosition(Global.game.s.width/2 + S_Gold.getContentSize().width - S_Bronze.getContentSize().width/4,Global.game.s.height/2 + S_Silver.getContentSize().height/2);
		S_Bronze.setScale(0.5f);
		S_Bronze.setVisible(false);
		
		font1 = CCBitmapFontAtlas.bitmapFontAtlas("", "25.fnt");
		this.addChild(font1, 5);
		// Each count label sits right of its cup, at the cup x plus half the cup width minus a
		// fourteenth of it, and 5 pixels below the cup centre.
		font1.setPosition(S_Gold.getPosition().x + S_Gold.getContentSize().width/2 - S_Gold.getContentSize().width/14,S_Gold.getPosition().y - 5);
		font1.setVisible(false);
		
		font2 = CCBitmapFontAtlas.bitmapFontAtlas("", "25.fnt");
		this.addChild(font2, 5);
		font2.setPosition(S_Silver.getPosition().x + S_Silver.getContentSize().width/2 - S_Silver.getContentSize().width/14,S_Silver.getPosition().y - 5);
		font2.setVisible(false);
		
		font3 = CCBitmapFontAtlas.bitmapFontAtlas("", "25.fnt");
		this.addChild(font3, 5);
		font3.setPosition(S_Bronze.getPosition().x + S_Bronze.getContentSize().width/2 - S_Bronze.getContentSize().width/14,S_Bronze.getPosition().y - 5);
		font3.setVisible(false);
		
		font4 = CCBitmapFontAtlas.bitmapFontAtlas("", "25.fnt");
		this.addChild(font4, 5);
		// font4 takes its x from font2, 28 pixels further left, and sits just below S_Gold1.
		font4.setPosition(font2.getPosition().x - 30 +2,S_Gold1.getPosition().y -S_Gold1.getContentSize().height/4 +20);
		font4.setVisible(false);
	}
	/**
	 * Creates the level-end panel pieces, the three level-end cups, both star rows, the praise
	 * images and the star burst animation. All are placed against levelEndBackStripImg, which is
	 * centred on screen here.
	 */
	private void createLevelEndingImages()
	{
		levelEndBackStripImg = CCSprite.sprite(Global.portView+"/levelEndingImages/levelEndBackStrip.png");
		this.addChild(levelEndBackStripImg,1);
		levelEndBackStripImg.setPosition(Global.game.s.width/2, Global.game.s.height/2);
		
		levelClearedTitleImg = CCSprite.sprite(Global.portView+"/levelEndingImages/levelClearedTitle.png");
		this.addChild(levelClearedTitleImg,1);
		// Titles are centred horizontally with their top 20 pixels below the height of
		// Global.game.s.
		levelClearedTitleImg.setPosition(Global.game.s.width/2, Global.game.s.height - (levelClearedTitleImg.getContentSize().height/2)-20);
		
		levelFailedTitleImg = CCSprite.sprite(Global.portView+"/levelEndingImages/levelfailed title.png");
		this.addChild(levelFailedTitleImg,1);
		levelFailedTitleImg.setPosition(Global.game.s.width/2, Global.game.s.height - (levelFailedTitleImg.getContentSize().height/2)-20);
		
		congratulationsTitleImg = CCSprite.sprite(Global.portView+"/levelEndingImages/congratulationsTitle.png");
		this.addChild(congratulationsTitleImg,1);
		congratulationsTitleImg.setPosition(Global.game.s.width/2, Global.game.s.height - (levelFailedTitleImg.getContentSize().height/2)-20);
		
		playerCupImg = CCSprite.sprite(Global.portView+"/levelEndingImages/playerCupImg.png");
		this.addChild(playerCupImg,1);
		// Placed so its bottom-left corner is at the origin.
		playerCupImg.setPosition(playerCupImg.getContentSize().width/2, playerCupImg.getContentSize().height/2);
		
		// These three are positioned only in levelEndVisible, right before they are shown.
		scoreImg = CCSprite.sprite(Global.portView+"/levelEndingImages/scoreImg.png");
		this.addChild(scoreImg,2);
		
		tryAgainImg = CCSprite.sprite(Global.portView+"/levelEndingImages/tryAgainImg.png");
		this.addChild(tryAgainImg,2);
		
		totalScoreImg = CCSprite.sprite(Global.portView+"/levelEndingImages/totalScoreImg.png");
		this.addChild(totalScoreImg,2);
		
		
		// All three cups share one point: a quarter of the strip width left of centre, then 20
		// pixels further left. initialGameVisibility hides them, and displayCup shows the one that
		// matches the star count.
		goldCupImg = CCSprite.sprite(Global.portView+"/levelEndingImages/levelclearedGoldCup.png");
		goldCupImg.setPosition(CGPoint.ccp((levelEndBackStripImg.getPosition().x - levelEndBackStripImg.getContentSize().width/4) - 20,levelEndBackStripImg.getPosition().y));
		this.addChild(goldCupImg,5);
		goldCupImg.setVisible(true);
		
		silverCupImg = CCSprite.sprite(Global.portView+"/levelEndingImages/levelclearedSilverCup.png");
		silverCupImg.setPosition(CGPoint.ccp((levelEndBackStripImg.getPosition().x - levelEndBackStripImg.getContentSize().width/4) - 20,levelEndBackStripImg.getPosition().y));
		this.addChild(silverCupImg,5);
		silverCupImg.setVisible(true);
		
		bronzeCupImg = CCSprite.sprite(Global.portView+"/levelEndingImages/levelclearedBronzeCup.png");
		bronzeCupImg.setPosition(CGPoint.ccp((levelEndBackStripImg.getPosition().x - levelEndBackStripImg.getContentSize().width/4) - 20,levelEndBackStripImg.getPosition().y));
		this.addChild(bronzeCupImg,5);
		bronzeCupImg.setVisible(true);
		
		
		// Three passes, each adding a new empty star at z 3; the list order gives the slot indices
		// used below.
		for (int i = 3; i >0; i--) 
		{
			starImg = CCSprite.sprite(Global.portView+"/levelEndingImages/emptystar.png");
			this.addChild(starImg,3);
			starList.add(starImg);
		}	
		
		// With the strip centred at x 240 and a 40-wide star, slot 0 is at 240 - 30 - 5 = 205,
		// slot 1 at 240 + 30 + 15 = 285 and slot 2 at 245. Slot 2's y is higher by half a star
		// height less 7.
		starList.get(0).setPosition(levelEndBackStripImg.getPosition().x - (3 * starImg.getContentSize().width/4) - 5 - 5 + 5,levelEndBackStripImg.getPosition().y +
				levelEndBackStripImg.getContentSize().height/2 - starImg.getContentSize().height);
		
		starList.get(1).setPosition(levelEndBackStripImg.getPosition().x + (3 * starImg.getContentSize().width/4) + 5 + 5 + 5,levelEndBackStripImg.getPosition().y +
				levelEndBackStripImg.getContentSize().height/2 - starImg.getContentSize().height);
		
		starList.get(2).setPosition(levelEndBackStripImg.getPosition().x + 5,levelEndBackStripImg.getPosition().y +
				levelEndBackStripImg.getContentSize().height/2 - starImg.getContentSize().height/2 - 7);
			
		for (int i = 3; i >0; i--) 
		{
			starImg1 = CCSprite.sprite(Global.portView+"/levelEndingImages/star.png");
			this.addChild(starImg1,3);
			yellowstarList.add(starImg1);
		}	
		
		// Filled stars reuse the empty stars' slot positions, and levelEndVisible slides the empty
		// stars onto exactly these points.
		yellowstarList.get(0).setPosition(levelEndBackStripImg.getPosition().x - (3 * starImg.getContentSize().width/4) - 5 - 5 + 5,levelEndBackStripImg.getPosition().y +
				levelEndBackStripImg.getContentSize().height/2 - starImg.getContentSize().height);
		
		yellowstarList.get(2).setPosition(levelEndBackStripImg.getPosition().x + 5,levelEndBackStripImg.getPosition().y +
				levelEndBackStripImg.getContentSize().height/2 - starImg.getContentSize().height/2 - 7);
		
		yellowstarList.get(1).setPosition(levelEndBackStripImg.getPosition().x + (3 * starImg.getContentSize().width/4) + 5 + 5 + 5,levelEndBackStripImg.getPosition().y +
				levelEndBackStripImg.getContentSize().height/2 - starImg.getContentSize().height);
		
		// Praise images sit at screen centre at z -2. They start at scale 0 and hidden, and
		// initialGameVisibility resets them the same way.
		niceImg = CCSprite.sprite(Global.portView+"/levelEndingImages/niceImg.png");
		this.addChild(niceImg,-2);
		niceImg.setPosition(Global.sWidth/2, Global.sHeight/2);
		
		perfectImg = CCSprite.sprite(Global.portView+"/levelEndingImages/perfectImg.png");
		this.addChild(perfectImg,-2);
		perfectImg.setPosition(Global.sWidth/2, Global.sHeight/2);
		
		excellentImg = CCSprite.sprite(Global.portView+"/levelEndingImages/excellentImg.png");
		this.addChild(excellentImg,-2);
		excellentImg.setPosition(Global.sWidth/2, Global.sHeight/2);
		
		oopsImg = CCSprite.sprite(Global.portView+"/levelEndingImages/oopsImg.png");
		this.addChild(oopsImg,-2);
		oopsImg.setPosition(Global.sWidth/2, Global.sHeight/2);
		
		niceImg.setScale(0);
		niceImg.setVisible(false);
		perfectImg.setScale(0);
		perfectImg.setVisible(false);
		excellentImg.setScale(0);
		excellentImg.setVisible(false);
		oopsImg.setScale(0);
		oopsImg.setVisible(false);
		// One shared burst animation, first placed at the centre star slot; starAnimation0 to
		// starAnimation2 move its sprite to the star being revealed.
		starAnimation = new animation("starAnimation4.png",1680,944,4,7,28,yellowstarList.get(2).getPosition().x, yellowstarList.get(2).getPosition().y, 0, 0.04f);
		this.addChild(starAnimation,5);
	}
	
	/**
	 * Each item names its callback as a string, so the named method must stay a public method of
	 * this class with that name and an Object parameter. Both sound toggles share GotoSounds.
	 */
	private void createIconImages()
	{
		pauseIcon = CCMenuItemImage.item(Global.portView+"/Icons/pause.png" ,Global.portView+"/Icons/pauseSelected.png", this, "gamePauseVisible");
		menuIcon = CCMenuItemImage.item(Global.portView+"/Icons/menuIcon.png" ,Global.portView+"/Icons/menuIconSelected.png", this, "goToMainMenu");
		continueIcon = CCMenuItemImage.item(Global.portView+"/Icons/continue.png" ,Global.portView+"/Icons/continueSelected.png", this, "gameContinue");
		retryIcon = CCMenuItemImage.item(Global.portView+"/Icons/retry.png" ,Global.portView+"/Icons/retrySelected.png", this, "retry");
		nextLevelIcon = CCMenuItemImage.item(Global.portView+"/Icons/nextLevel.png" ,Global.portView+"/Icons/nextLevelSelected.png", this, "gotoNextLevel");
		backIcon = CCMenuItemImage.item(Global.portView+"/Icons/back.png" ,Global.portView+"/Icons/backSelected.png", this, "goToSelectionMode");
		soundOn = CCMenuItemImage.item(Global.portView+"/Icons/soundOn1.png" ,Global.portView+"/Icons/soundOnSelected1.png", this, "GotoSounds");
		soundOff = CCMenuItemImage.item(Global.portView+"/Icons/soundOff1.png" ,Global.portView+"/Icons/soundOffSelected1.png", this, "GotoSounds");
	
		// The menu rests at the origin so item positions read as layer coordinates. Several
		// methods later offset the whole menu and animate it back to the origin to slide its items
		// in.
		pauseMenu = CCMenu.menu(pauseIcon, menuIcon, continueIcon, retryIcon, nextLevelIcon, backIcon, soundOn, soundOff);
		this.addChild(pauseMenu,2);
		pauseMenu.setPosition(0,0);
		
		// Sits on the right edge of the pause strip once gamePauseVisible has moved the strip's
		// centre to half its width.
		continueIcon.setPosition(gamePausedstrip.getContentSize().width, Global.game.s.height/2);
		
		menuIcon.setPosition(levelEndBackStripImg.getPosition().x + levelEndBackStripImg.getContentSize().width/4, retryIcon.getPosition().y);
		
		// Centred on the bottom edge of the level-end strip, using the strip's y scale.
		nextLevelIcon.setPosition(levelEndBackStripImg.getPosition().x, levelEndBackStripImg.getPosition().y - levelEndBackStripImg.getScaleY()*levelEndBackStripImg.getContentSize().height/2);
		
		// Top-left corner; showAcheivemnts shows it when fewer than three gold levels were found.
		backIcon.setPosition(backIcon.getContentSize().width/2, Global.sHeight - backIcon.getContentSize().height/2);
		
		// Both toggles share one spot, so showing one and hiding the other swaps the icon in
		// place.
		soundOn.setPosition(retryIcon.getContentSize().width/2, Global.game.s.height/4);
		
		soundOff.setPosition(retryIcon.getContentSize().width/2, Global.game.s.height/4);
		
		soundOn.setVisible(false);
		soundOff.setVisible(false);
		
		backIcon.setVisible(false);
	}
	/**
	 * Flips the shared sound flag and swaps the visible toggle. Turning sound on also sets the
	 * volume back to 1, which matters because pausing leaves it at 0. Turning sound off mutes
	 * without touching the volume.
	 */
	public void GotoSounds(Object sender)
	{
		Global.playSounds = !Global.playSounds;
		if(Global.playSounds)
		{
			soundOff.setVisible(false);
			soundOn.setVisible(true);
			SoundEngine.sharedEngine().setSoundVolume(1.0f);
			SoundEngine.sharedEngine().unmute();
		}

		else 
		{
			soundOn.setVisible(false);
			soundOff.setVisible(true);
			SoundEngine.sharedEngine().mute();
		}
	}
	
	/**
	 * Opens levelSelectionScreen with ten less than the current level index, so from level 20 it
	 * passes 10.
	 */
	public void goToSelectionMode(Object sender) {
		CCScene scene  = CCScene.node() ;
		scene.addChild(new levelSelectionScreen(Global.levelIndex - 10), 0);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	
	/**
	 * Creates the ready and go captions, the top strip and the three bonus nodes; the two captions
	 * play once on creation.
	 */
	private void createInGameImages()
	{
		readyTextImg = CCSprite.sprite(Global.portView+"/inGameImages/readyTextImg.png");
		this.addChild(readyTextImg);
		readyTextImg.setPosition(Global.game.s.width/2, Global.game.s.height/2);
		
		goTextImg = CCSprite.sprite(Global.portView+"/inGameImages/goTextImg.png");
		this.addChild(goTextImg);
		goTextImg.setPosition(Global.game.s.width/2, Global.game.s.height/2);
		
		// Both captions start at scale 0 and fade out at once, so the first visible frame shows
		// neither.
		readyTextImg.setScale(0);
		readyTextImg.runAction(CCFadeOut.action(0.001f));
		
		goTextImg.setScale(0);
		goTextImg.runAction(CCFadeOut.action(0.001f));
		
		// ready runs 0.001 + 0.5 + 0.3 + 0.4 = 1.201 seconds in total. That is exactly the delay
		// before go starts, so go appears as ready finishes.
		readyTextImg.runAction(CCSequence.actions(CCDelayTime.action(0.001f), CCSpawn.actions(CCFadeIn.action(0.5f), CCScaleTo.action(0.5f, 1.5f)),
				CCDelayTime.action(0.3f), CCFadeOut.action(0.4f)));
		
		// After go has grown, setColor1 turns the warnings green; go then holds for 0.3 seconds
		// and fades.
		goTextImg.runAction(CCSequence.actions(CCDelayTime.action(1.201f), 
				CCSpawn.actions(CCFadeIn.action(0.5f), CCScaleTo.action(0.5f, 1.5f)), CCCallFunc.action(this, "setColor1"), CCDelayTime.action(0.3f), CCFadeOut.action(0.4f)));
		
		// Top strip behind the HUD at z -2, with its top-left corner at the screen's top-left.
		gameinStripImg = CCSprite.sprite(Global.portView+"/inGameImages/gamein.png");
		this.addChild(gameinStripImg,-2);
		gameinStripImg.setPosition(gameinStripImg.getContentSize().width/2, Global.game.s.height - gameinStripImg.getContentSize().height/2);
		
		pauseIcon.setPosition(pauseIcon.getContentSize().width/2, Global.sHeight - pauseIcon.getContentSize().height/2);
		// Clearing first keeps a repeated call from stacking extra bonus nodes. The new nodes sit
		// at z -1 with their animation sprites faded out at once.
		bonusfinalList.clear();
		for(int i = 0;i < 3; i++)
		{
			bonusfinalList.add(new bonusPoints2());
			this.addChild(bonusfinalList.get(i), -1);
		}
		for(int i = 0;i < bonusfinalList.size(); i++)
		{
			bonusfinalList.get(i).bonusAnimation1.animSprite.runAction(CCFadeOut.action(0.001f));
		}
	}
	
	/**
	 * Runs by name from go's action sequence; with no warnings it does nothing.
	 */
	public void setColor1() {
		for (int i = 0; i < Global.game.Warnings.size(); i++) 
		{
		Global.game.Warnings.get(i).setColor(ccColor3B.ccGREEN);
		}
	}
	/**
	 * Writes the current counts into the labels and places them on the strip relative to its
	 * current position, so gameinStripImg must already exist.
	 */
	public void fontDisplay()
	{
		// Shows the level within its group of ten, with 0 mapped to 10: level 23 reads 3 and level
		// 30 reads 10.
		levelCountDisplay.setString("  "+((Global.levelIndex%10==0)? 10: Global.levelIndex%10));
		scoreDisplay.setString("  "+Global.game.score);
		flipCountDisplay.setString("  "+Global.game.flipCount);
		bonusCountDisplay.setString(" "+Global.game.collectedBonusCount);
		totalBonusCountDisplay.setString("  "+Global.game.totalBonusCount);
		
		levelCountDisplay.setPosition(gameinStripImg.getPosition().x + (gameinStripImg.getContentSize().width/5) - 6,Global.sHeight - (gameinStripImg.getContentSize().height/2)-13);
		scoreDisplay.setPosition(gameinStripImg.getPosition().x + (gameinStripImg.getContentSize().width/5) - 2,Global.sHeight - ((gameinStripImg.getContentSize().height)/3)-1);		
		flipCountDisplay.setPosition((gameinStripImg.getPosition().x - (gameinStripImg.getContentSize().width/5)) + 17,Global.sHeight - (gameinStripImg.getContentSize().height * 3/4)-11);
		bonusCountDisplay.setPosition((gameinStripImg.getPosition().x + (gameinStripImg.getContentSize().width/7) + 2),Global.sHeight - (gameinStripImg.getContentSize().height * 3/4)-11);
		totalBonusCountDisplay.setPosition((gameinStripImg.getPosition().x + (gameinStripImg.getContentSize().width/7)) + 45,Global.sHeight - (gameinStripImg.getContentSize().height * 3/4)-11);
	}
	/**
	 * Returns the layer to its playing layout; onEnter, gamePlayContinue and retry call it.
	 * Overlays are hidden, then the strip, menu and labels are placed 3/4 of the strip width left
	 * of their targets and moved there over 0.2 seconds.
	 */
	private void initialGameVisibility()
	{
		timer.setVisible(true);
		gamePausedImg.setVisible(false);
		gamePausedText.setVisible(false);
		gamePausedstrip.setVisible(false);
		pauseIcon.setVisible(true);
		menuIcon.setVisible(false);
		continueIcon.setVisible(false);
	 	retryIcon.setVisible(false);
	 	nextLevelIcon.setVisible(false);
	 	soundOn.setVisible(false);
	 	soundOff.setVisible(false);
	 	Bg.setVisible(false);
	 	levelCountDisplay.setVisible(true);
	 	scoreDisplay.setVisible(true);
		flipCountDisplay.setVisible(true);
		bonusCountDisplay.setVisible(true);
		totalBonusCountDisplay.setVisible(true);
		levelEndBackStripImg.setVisible(false);
		levelFailedTitleImg.setVisible(false);
		levelClearedTitleImg.setVisible(false);
		congratulationsTitleImg.setVisible(false);
		gameinStripImg.setVisible(true);
		scoreImg.setVisible(false);
		tryAgainImg.setVisible(false);
		totalScoreImg.setVisible(false);
		playerCupImg.setVisible(false);
		starAnimation.setVisible(false);
		
		// Stopping running moves first keeps a pause or level-end animation that is still playing
		// from fighting the new slide-in.
		gamePausedstrip.stopAllActions();
		pauseMenu.stopAllActions();
		levelCountDisplay.stopAllActions();
		scoreDisplay.stopAllActions();
		flipCountDisplay.stopAllActions();
		bonusCountDisplay.stopAllActions();
		
		// gamePausedImg is parked past the right edge again without animation, while the pause
		// strip slides out left over 0.5 seconds.
		gamePausedImg.setPosition(Global.game.s.width + (gamePausedImg.getContentSize().width/2),Global.game.s.height/2);
		gamePausedstrip.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(-((gamePausedstrip.getContentSize().width/2) + (continueIcon.getContentSize().width/2)),Global.game.s.height/2)));		
		
		
		// pauseIcon's play spot is 16 pixels left of and 14 pixels above its flush top-left
		// corner.
		pauseIcon.setPosition(pauseIcon.getContentSize().width/2-16,Global.sHeight - pauseIcon.getContentSize().height/2+14);
		// The play scale is 0.85. levelEndVisible sets 1 or 1.4 for its layouts, so this resets
		// them.
		levelCountDisplay.setScale(0.85f);
		bonusCountDisplay.setScale(0.85f);
		totalBonusCountDisplay.setScale(0.85f);
		flipCountDisplay.setScale(0.85f);
		scoreDisplay.setScale(0.85f);
		// start the strip and its labels off to the left, then slide them in
		gameinStripImg.setPosition((gameinStripImg.getContentSize().width/2 + 20)-(gameinStripImg.getContentSize().width * 3/4),
				Global.sHeight- (gameinStripImg.getContentSize().height/2)-10);

		// The menu takes the same offset as the strip so the pause icon slides in with it. With a
		// 200-wide strip, each start point is 150 pixels left of its target.
		pauseMenu.setPosition((0)-(gameinStripImg.getContentSize().width * 3/4),0);
		
		levelCountDisplay.setPosition((gameinStripImg.getContentSize().width/2 + gameinStripImg.getContentSize().width/5) - 6-(gameinStripImg.getContentSize().width * 3/4),
				Global.sHeight - (gameinStripImg.getContentSize().height/2)-13);
		scoreDisplay.setPosition((gameinStripImg.getContentSize().width/2 + gameinStripImg.getContentSize().width/5) - 2-(gameinStripImg.getContentSize().width * 3/4),
				Global.sHeight - (gameinStripImg.getContentSize().height/3)-1);		
		flipCountDisplay.setPosition((gameinStripImg.getContentSize().width/2 - gameinStripImg.getContentSize().width/5) + 17-(gameinStripImg.getContentSize().width * 3/4),
				Global.sHeight - (gameinStripImg.getContentSize().height * 3/4)-11);
		bonusCountDisplay.setPosition((gameinStripImg.getContentSize().width/2 + gameinStripImg.getContentSize().width/7) + 2-(gameinStripImg.getContentSize().width * 3/4),
				Global.sHeight - (gameinStripImg.getContentSize().height * 3/4)-11);
		totalBonusCountDisplay.setPosition((gameinStripImg.getContentSize().width/2 + gameinStripImg.getContentSize().width/7) + 45-(gameinStripImg.getContentSize().width * 3/4),
				Global.sHeight - (gameinStripImg.getContentSize().height * 3/4)-11);

		// Every slide-in lasts 0.2 seconds, so the strip, menu and labels arrive together.
		gameinStripImg.runAction(CCMoveTo.action(0.2f,CGPoint.ccp(gameinStripImg.getContentSize().width/2 + 20,
				Global.sHeight-(gameinStripImg.getContentSize().height/2)-10)));
		
		pauseMenu.runAction(CCMoveTo.action(0.2f,CGPoint.ccp(0,0)));
	
		levelCountDisplay.runAction(CCMoveTo.action(0.2f,CGPoint.ccp((gameinStripImg.getContentSize().width/2 + gameinStripImg.getContentSize().width/5)-6,
				Global.sHeight-(gameinStripImg.getContentSize().height/2)-13)));
		
		
		scoreDisplay.runAction(CCMoveTo.action(0.2f,CGPoint.ccp((gameinStripImg.getContentSize().width/2 + gameinStripImg.getContentSize().width/5)-2,
				Global.sHeight-(gameinStripImg.getContentSize().height/3)-1)));
		
		flipCountDisplay.runAction(CCMoveTo.action(0.2f,CGPoint.ccp((gameinStripImg.getContentSize().width/2 - gameinStripImg.getContentSize().width/5)+17,
				Global.sHeight-(gameinStripImg.getContentSize().height * 3/4)-11)));
		
		bonusCountDisplay.runAction(CCMoveTo.action(0.2f,CGPoint.ccp((gameinStripImg.getContentSize().width/2 + gameinStripImg.getContentSize().width/7)+2,
				Global.sHeight-(gameinStripImg.getContentSize().height * 3/4)-11)));
		
		totalBonusCountDisplay.runAction(CCMoveTo.action(0.2f,CGPoint.ccp((gameinStripImg.getContentSize().width/2 + gameinStripImg.getContentSize().width/7) + 45,
				Global.sHeight-(gameinStripImg.getContentSize().height * 3/4)-11)));

		// Empty stars are hidden. Filled stars are also stopped, scaled to 2 and faded out, which
		// is the starting pose levelEndVisible's reveal sequences expect when they fade them in
		// and shrink them.
		for(int i = 0; i< starList.size(); i++)
		{
			starList.get(i).setVisible(false);
		}	

		for (int i = 0 ; i < yellowstarList.size(); i++) 
		{
			yellowstarList.get(i).stopAllActions();
			yellowstarList.get(i).setVisible(false);
			yellowstarList.get(i).setScale(2);
			yellowstarList.get(i).runAction(CCFadeOut.action(0.01f));
		}
		
		// Cups and praise images return to hidden, with the praise images back at scale 0.
		goldCupImg.setVisible(false);
		silverCupImg.setVisible(false);
		bronzeCupImg.setVisible(false);
		
		niceImg.setScale(0);
		niceImg.setVisible(false);
		perfectImg.setScale(0);
		perfectImg.setVisible(false);
		excellentImg.setScale(0);
		excellentImg.setVisible(false);
		oopsImg.setScale(0);
		oopsImg.setVisible(false);
	}
	 /**
	  * Builds the level-end panel: it zeroes and hides the timer, fades in Bg and shows retry and
	  * menu. When gameState is 3 it rates stars, saves results and shows the cleared layout, or
	  * from level 40 on the congratulations layout, followed by the star reveal. Any other state
	  * shows the failed layout. Last, the strip and the menu slide in from the left.
	  */
	 public void levelEndVisible() 
	 {
		Global.currentLayer =9;
		 timer.setVisible(false);
		 timer.min = 0;
		 timer.sec = 0;
		Bg.setVisible(true);
		retryIcon.setVisible(true);
		menuIcon.setVisible(true);
		levelEndBackStripImg.setVisible(true);
		pauseIcon.setVisible(false);
		soundOn.setVisible(false);
	 	soundOff.setVisible(false);
	 	gameinStripImg.setVisible(false);
	 	starAnimation.setVisible(true);
	 	 // Retry and menu take pauseIcon's scale unchanged, undoing the 0.9 factor
	 	 // gamePauseVisible applies.
	 	 menuIcon.setScaleX(pauseIcon.getScaleX()*1);
		 menuIcon.setScaleY(pauseIcon.getScaleY()*1);
		 retryIcon.setScaleX(pauseIcon.getScaleX()*1);
		 retryIcon.setScaleY(pauseIcon.getScaleY()*1);
		 
		 Bg.runAction(CCFadeIn.action(0.4f));
		 pauseMenu.setPosition(0,0);
		 
		// Retry sits a quarter of the strip width left of centre on the strip's bottom edge,
		// raised by an eighth of its own height; menuIcon mirrors it on the right at the same
		// height.
		retryIcon.setPosition(levelEndBackStripImg.getPosition().x - levelEndBackStripImg.getScaleX()*levelEndBackStripImg.getContentSize().width/4,
				levelEndBackStripImg.getPosition().y - levelEndBackStripImg.getScaleY()*levelEndBackStripImg.getContentSize().height/2+retryIcon.getContentSize().height/8);

		menuIcon.setPosition(levelEndBackStripImg.getPosition().x + levelEndBackStripImg.getScaleX()*levelEndBackStripImg.getContentSize().width/4, retryIcon.getPosition().y);
		if(Global.game.gameState == 3)
		{
			
			levelCountDisplay.setVisible(false);
			bonusCountDisplay.setVisible(true);
			flipCountDisplay.setVisible(true);
			scoreDisplay.setVisible(true);
			totalBonusCountDisplay.setVisible(false);
			levelCountDisplay.setScale(1);
			bonusCountDisplay.setScale(1);
			flipCountDisplay.setScale(1);
			
			
			// Stars depend on how many bonuses were missed. With 20 in total, collecting 20 gives
			// 3, 15 to 19 gives 2, 10 to 14 gives 1 and fewer gives 0. A level with no bonuses
			// collects 0 of 0 and also gets 3.
			if(Global.game.collectedBonusCount == Global.game.totalBonusCount)
			{
				Global.game.starCount = 3;
			}
				
			else 
			{
				if(Global.game.collectedBonusCount >= (Global.game.totalBonusCount -5))
				{
					Global.game.starCount = 2;
				}
				else if(Global.game.collectedBonusCount >= (Global.game.totalBonusCount -10))
				{
					Global.game.starCount = 1;
				}
				else 
				Global.game.starCount = 0;
			}
			
			// maxTemp is raised to the current level when the current level is higher, then passed
			// to writeP with the score, level and star count.
			int temp = RacingActivity.race.preferences.getInt("maxTemp", 0);
			if(Global.levelIndex > temp)
			{
				temp = Global.levelIndex;
			}
			RacingActivity.race.writeP(Global.game.score,Global.levelIndex,temp,Global.game.starCount);
			
			// Level 40 and above get the congratulations layout with a total score: the sum of the
			// saved scores, counted afresh here.
			if(Global.levelIndex >= 40)
			{
				scoreDisplay.setScale(1);
				Global.game.totalScore = 0;
				// Sums the keys score1 through score(maxTemp + 1), reading maxTemp again after
				// writeP; a missing key adds 0.
				for(int i=0;i<(RacingActivity.race.preferences.getInt("maxTemp", 0)+1);i++)
				{
					Global.game.totalScore += RacingActivity.race.preferences.getInt("score"+(i+1), 0);	
				}
				// The player cup starts off the left edge and, after 0.2 seconds, slides to the
				// bottom-left corner, offset 10 pixels right.
				playerCupImg.setPosition(-((Global.sWidth/2)-levelEndBackStripImg.getContentSize().width/2 + 15)-(playerCupImg.getContentSize().width/2),(3*playerCupImg.getContentSize().height/4) - 15);  
				playerCupImg.setVisible(true);
				playerCupImg.runAction(CCSequence.actions(CCDelayTime.action(0.2f)
						,CCMoveTo.action(0.4f, CGPoint.ccp(playerCupImg.getContentSize().width/2+10,playerCupImg.getContentSize().height/2))));
				
				totalBonusCountDisplay.setVisible(true);
				totalBonusCountDisplay.setScale(1);
				
				totalScoreImg.setVisible(true);
				// totalScoreImg starts left of the screen and springs to 50 pixels right of centre
				// and 20 below.
				totalScoreImg.setPosition(Global.sWidth/2-((Global.game.s.width/2)+(levelEndBackStripImg.getContentSize().width/2)),Global.sHeight/2 -50);
				totalScoreImg.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make(Global.game.s.width/2 + 50 , Global.game.s.height/2 - 20)),0.6f));			
				totalBonusCountDisplay.setString(" "+Global.game.totalScore);
				
				congratulationsTitleImg.setVisible(true);
				
				
				// Each label starts off the left by half the screen plus half the strip and
				// springs to 50 pixels right of its base point. For a base of sWidth/2 - 50, the
				// start is -50 minus half the strip width and the end is sWidth/2.
				bonusCountDisplay.setPosition((Global.sWidth/2-50) - (Global.sWidth/2+levelEndBackStripImg.getContentSize().width/2), Global.sHeight/2 + 15);
				flipCountDisplay.setPosition((Global.sWidth/2 + 68) - (Global.sWidth/2+levelEndBackStripImg.getContentSize().width/2), Global.sHeight/2 + 15);
				scoreDisplay.setPosition((Global.sWidth/2 - 14) - (Global.sWidth/2+levelEndBackStripImg.getContentSize().width/2), Global.sHeight/2 - 25);
				totalBonusCountDisplay.setPosition((Global.sWidth/2 + 25) - (Global.sWidth/2+levelEndBackStripImg.getContentSize().width/2), Global.sHeight/2 - 60);
				
				bonusCountDisplay.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make((Global.sWidth/2-50)+50 ,Global.sHeight/2 + 15 )),0.6f));
				flipCountDisplay.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make((Global.sWidth/2 + 68)+50 ,Global.sHeight/2 + 15)),0.6f));
				scoreDisplay.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make((Global.sWidth/2 - 14)+50 ,Global.sHeight/2 - 25)),0.6f));
				totalBonusCountDisplay.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make((Global.sWidth/2 + 25)+50 ,Global.sHeight/2 - 60)),0.6f));
				
				
				// In the congratulations layout, retry and menu move in to a sixth of the strip
				// width from centre and sit 15 pixels lower.
				retryIcon.setPosition(levelEndBackStripImg.getPosition().x - levelEndBackStripImg.getScaleX()*levelEndBackStripImg.getContentSize().width/6,
						levelEndBackStripImg.getPosition().y - levelEndBackStripImg.getScaleY()*levelEndBackStripImg.getContentSize().height/2+retryIcon.getContentSize().height/8 - 15);
				menuIcon.setPosition(levelEndBackStripImg.getPosition().x + levelEndBackStripImg.getScaleX()*levelEndBackStripImg.getContentSize().width/6, retryIcon.getPosition().y);
				
				
				// The congratulations title starts past the right edge and springs to the top
				// centre.
				congratulationsTitleImg.setPosition(Global.game.s.width + congratulationsTitleImg.getContentSize().width/2, congratulationsTitleImg.getPosition().y);
				congratulationsTitleImg.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make(Global.game.s.width/2 , Global.game.s.height - congratulationsTitleImg.getContentSize().height/2 -20)),0.6f));
			}
			else
			{
				// Cleared layout: a larger score, the next-level button and the cleared title.
				// scoreImg and the labels spring in from the left to points offset by an eighth of
				// the strip width.
				scoreDisplay.setScale(1.4f);
				nextLevelIcon.setVisible(true);
				levelClearedTitleImg.setVisible(true);
				levelClearedTitleImg.setPosition(Global.game.s.width + levelClearedTitleImg.getContentSize().width/2, levelClearedTitleImg.getPosition().y);
				levelClearedTitleImg.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make(Global.game.s.width/2 , Global.game.s.height - levelClearedTitleImg.getContentSize().height/2 -20)),0.6f));
				
				scoreImg.setVisible(true);
				scoreImg.setPosition(levelEndBackStripImg.getPosition().x - Global.game.s.width/2 - levelEndBackStripImg.getContentSize().width/2 - 10, levelEndBackStripImg.getPosition().y -20 + 10);
				scoreImg.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make(Global.game.s.width/2 + levelEndBackStripImg.getContentSize().width/8 - 10 , Global.game.s.height/2 - 20 + 10)),0.6f));
            
				bonusCountDisplay.setPosition((Global.sWidth/2-50) - (Global.sWidth/2+levelEndBackStripImg.getContentSize().width/2) - 10, Global.sHeight/2 + 2 + 10);
				flipCountDisplay.setPosition((Global.sWidth/2 + 70) - (Global.sWidth/2+levelEndBackStripImg.getContentSize().width/2) - 10, Global.sHeight/2 + 2 + 10);
				scoreDisplay.setPosition((Global.sWidth/2+10) - (Global.sWidth/2+levelEndBackStripImg.getContentSize().width/2) - 10, Global.sHeight/2 - 54 + 10);
				
				bonusCountDisplay.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make((Global.sWidth/2-50)+levelEndBackStripImg.getContentSize().width/8 - 10 ,Global.sHeight/2 + 2 + 10 )),0.6f));
				flipCountDisplay.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make((Global.sWidth/2 + 70)+levelEndBackStripImg.getContentSize().width/8 - 10 ,Global.sHeight/2 + 2 + 10)),0.6f));
				scoreDisplay.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make((Global.sWidth/2 + 10)+levelEndBackStripImg.getContentSize().width/8 - 10 ,Global.sHeight/2 - 54+ 10)),0.6f));
				
			}

			// Empty stars start off the left by half the screen plus half the strip, then spring
			// over 1 second onto the filled-star slots.
			starList.get(0).stopAllActions();
			starList.get(1).stopAllActions();
			starList.get(2).stopAllActions();

			starList.get(0).setPosition(levelEndBackStripImg.getPosition().x - (3 * starImg.getContentSize().width/4) - 5 - Global.game.s.width/2 - levelEndBackStripImg.getContentSize().width/2- 5 + 5,levelEndBackStripImg.getPosition().y +
					levelEndBackStripImg.getContentSize().height/2 - starImg.getContentSize().height);
			
			starList.get(1).setPosition(levelEndBackStripImg.getPosition().x + (3 * starImg.getContentSize().width/4) + 5 - Global.game.s.width/2 - levelEndBackStripImg.getContentSize().width/2 + 5 + 5 ,levelEndBackStripImg.getPosition().y +
					levelEndBackStripImg.getContentSize().height/2 - starImg.getContentSize().height);
			
			starList.get(2).setPosition(levelEndBackStripImg.getPosition().x - Global.game.s.width/2 - levelEndBackStripImg.getContentSize().width/2 + 5,levelEndBackStripImg.getPosition().y +
					levelEndBackStripImg.getContentSize().height/2 - starImg.getContentSize().height/2 - 7);
			
			for (int i = 0;i < starList.size();i++) 
			{
				starList.get(i).setVisible(true);
				starList.get(i).runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make(yellowstarList.get(i).getPosition().x , yellowstarList.get(i).getPosition().y)),0.6f));
			}	
			
			// starCount filled stars are made visible, but they stay transparent from
			// initialGameVisibility until their sequences fade them in. With 0 stars none show and
			// no case below runs, so no cup appears.
			for (int i = 0 ; i < Global.game.starCount; i++) 
			{
				yellowstarList.get(i).setVisible(true);
			}
			
			yellowstarList.get(0).stopAllActions();
			yellowstarList.get(1).stopAllActions();
			yellowstarList.get(2).stopAllActions();
			
			// Stars are revealed 1.05 seconds apart, at 1, 2.05 and 3.1 seconds. Each fades in
			// over 0.1 seconds, plays the star sound, shrinks from 2 to 1 over 0.25 seconds (the
			// centre star to 1.2) and starts the burst. The last star revealed waits 0.75 seconds
			// and calls displayCup, so with three stars the cup turns at 3.1 + 0.1 + 0.25 + 0.75 =
			// 4.2 seconds.
			switch (Global.game.starCount) 
			{
				case 1://star1
					
					yellowstarList.get(0).runAction(CCSequence.actions(CCDelayTime.action(1.f),CCFadeIn.action(0.1f),CCCallFunc.action(this, "starSoundEffect"), CCScaleTo.action(0.25f, 1.f),CCCallFunc.action(this,"starAnimation0"),
								CCDelayTime.action(0.75f), CCCallFunc.action(this, "displayCup")));
					break;
					
				case 2://star1,star2
					
					yellowstarList.get(0).runAction(CCSequence.actions(CCDelayTime.action(1.f),CCFadeIn.action(0.1f),CCCallFunc.action(this, "starSoundEffect"), CCScaleTo.action(0.25f, 1),CCCallFunc.action(this,"starAnimation0")));
					yellowstarList.get(1).runAction(CCSequence.actions(CCDelayTime.action(2.05f),CCFadeIn.action(0.1f),CCCallFunc.action(this, "starSoundEffect"), CCScaleTo.action(0.25f, 1),CCCallFunc.action(this,"starAnimation1"),
								CCDelayTime.action(0.75f), CCCallFunc.action(this, "displayCup")));
					break;
					
				case 3://star1,star2,star3
					
					yellowstarList.get(0).runAction(CCSequence.actions(CCDelayTime.action(1.f),CCFadeIn.action(0.1f),CCCallFunc.action(this, "starSoundEffect"), CCScaleTo.action(0.25f, 1.f),CCCallFunc.action(this,"starAnimation0")));
					yellowstarList.get(2).runAction(CCSequence.actions(CCDelayTime.action(3.1f),CCFadeIn.action(0.1f),CCCallFunc.action(this, "starSoundEffect"), CCScaleTo.action(0.25f, 1.2f),CCCallFunc.action(this,"starAnimation2"),
								CCDelayTime.action(0.75f), CCCallFunc.action(this, "displayCup")));
					yellowstarList.get(1).runAction(CCSequence.actions(CCDelayTime.action(2.05f),CCFadeIn.action(0.1f),CCCallFunc.action(this, "starSoundEffect"), CCScaleTo.action(0.25f, 1),CCCallFunc.action(this,"starAnimation1")));
					
					break;
			}
		}
		else
		{
			levelCountDisplay.setVisible(false);
			bonusCountDisplay.setVisible(true);
			flipCountDisplay.setVisible(true);
			scoreDisplay.setVisible(false);
			totalBonusCountDisplay.setVisible(false);
			
			levelCountDisplay.setScale(1);
			bonusCountDisplay.setScale(1);
			flipCountDisplay.setScale(1);
			scoreDisplay.setScale(1);
			
			tryAgainImg.setVisible(true);
			tryAgainImg.setPosition(Global.game.s.width/2 - (Global.game.s.width/2+levelEndBackStripImg.getContentSize().width/2), levelEndBackStripImg.getPosition().y);
			tryAgainImg.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make(Global.game.s.width/2 , Global.game.s.height/2)),0.6f));
			
			levelFailedTitleImg.setVisible(true);
			levelFailedTitleImg.setPosition(Global.game.s.width + levelFailedTitleImg.getContentSize().width/2, levelFailedTitleImg.getPosition().y);
			levelFailedTitleImg.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make(Global.game.s.width/2 , Global.game.s.height - levelFailedTitleImg.getContentSize().height/2 -20)),0.6f));
			
			levelCountDisplay.setVisible(false);
			bonusCountDisplay.setVisible(true);
			flipCountDisplay.setVisible(true);
			scoreDisplay.setVisible(false);
			
			bonusCountDisplay.setPosition((Global.sWidth/2 - 60) - (Global.sWidth/2+levelEndBackStripImg.getContentSize().width/2), Global.sHeight/2 - 35);
			flipCountDisplay.setPosition((Global.sWidth/2 + 76) - (Global.sWidth/2+levelEndBackStripImg.getContentSize().width/2), Global.sHeight/2 - 35);
			
			bonusCountDisplay.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make(Global.sWidth/2 - 60 ,Global.sHeight/2 - 35 )),0.6f));
			flipCountDisplay.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make(Global.sWidth/2 + 76 ,Global.sHeight/2 - 35)),0.6f));
			
		}
		
		// The strip slides in from just past the left edge. The menu is offset by half the screen
		// plus half the strip, so retry, menu and next level travel in beside it and land at the
		// origin after 1 second.
		levelEndBackStripImg.setPosition(-(levelEndBackStripImg.getContentSize().width/2), Global.game.s.height/2);
		levelEndBackStripImg.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make(Global.game.s.width/2, Global.game.s.height/2)),0.6f));
		
		pauseMenu.setPosition(-Global.game.s.width/2 - levelEndBackStripImg.getContentSize().width/2, 0);					
		pauseMenu.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.make(0, 0)),0.6f));
	 }
	 
	/**
	 * Shows the cup that matches starCount (1 bronze, 2 silver, 3 gold), hides the other two and
	 * turns it; any other count changes nothing.
	 */
	public void displayCup() {
		switch (Global.game.starCount) 
		{
			case 1://bronze cup
				goldCupImg.setVisible(false);
				silverCupImg.setVisible(false);
				bronzeCupImg.setVisible(true);
				rotate(bronzeCupImg);
				break;
				
			case 2://silver cup
				goldCupImg.setVisible(false);
				bronzeCupImg.setVisible(false);
				silverCupImg.setVisible(true);
				rotate(silverCupImg);
				break;
				
			case 3://gold cup
				silverCupImg.setVisible(false);
				bronzeCupImg.setVisible(false);
				goldCupImg.setVisible(true);
				rotate(goldCupImg);
				break;
		}
	}
	
	/**
	 * Orbits the view of the sprite through 180 degrees over 0.7 seconds and back over 0.7 more,
	 * then pulses its scale to 1.2 and back to 1, about 2.2 seconds in all.
	 */
	public void rotate(CCSprite sprite) {
		CCIntervalAction orbit = CCOrbitCamera.action(0.7f, 1, 0, 0, 180, 0, 0);
		CCIntervalAction orbitRound = CCSequence.actions(orbit, orbit.reverse());
		CCSequence sequence = CCSequence.actions(orbitRound, CCScaleTo.action(0.4f, 1.2f),CCScaleTo.action(0.4f, 1.f));
		sprite.runAction(sequence);
	}
	/**
	 * One burst node shared by all three stars; each starAnimation method moves its sprite to the
	 * star being revealed and restarts the frames.
	 */
	public animation starAnimation;
	/**
	 * The first star's burst runs at scale 0.6; starAnimation1 keeps that scale and starAnimation2
	 * raises it to 1 for the larger centre star.
	 */
	public void starAnimation0()
	{
		if(Global.game.starCount >= 1)
		{
			starAnimation.animSprite.setScale(0.6f);
			starAnimation.animSprite.setPosition(yellowstarList.get(0).getPosition());
			starAnimation.animSprite.runAction(CCSequence.actions(starAnimation.spriteAnimate));
		}
	}
	/**
	 * Stops the running burst before restarting it at the right slot, so one burst plays at a
	 * time.
	 */
	public void starAnimation1()
	{
		if(Global.game.starCount >= 2)
		{
			starAnimation.animSprite.stopAllActions();
			starAnimation.animSprite.setPosition(yellowstarList.get(1).getPosition());
			starAnimation.animSprite.runAction(CCSequence.actions(starAnimation.spriteAnimate));
		}
	}
	public void starAnimation2()
	{
		if(Global.game.starCount == 3)
		{
			starAnimation.animSprite.setScale(1.0f);
		starAnimation.animSprite.stopAllActions();
		starAnimation.animSprite.setPosition(yellowstarList.get(2).getPosition());
		starAnimation.animSprite.runAction(CCSequence.actions(starAnimation.spriteAnimate));
		}
	}
	/**
	 * Called by name from each star reveal sequence.
	 */
	public void starSoundEffect() {
		SoundEngine.sharedEngine().playEffect(RacingActivity.race, R.raw.stareffect);
	}
	/**
	 * Opens the pause overlay. The timer is hidden first; in gameStates 3, 4 and 5 nothing else
	 * happens. Otherwise gameState 0 becomes 1 so gamePlayContinue can restore it, the HUD labels
	 * hide, and the strip, menu and pause image are reset off screen before sliding in.
	 */
	public void gamePauseVisible(Object sender) 
	{
		timer.setVisible(false);
		if(Global.game.gameState ==3 || Global.game.gameState ==4 ||Global.game.gameState ==5)
		{}
		else
		{	
			// Pausing drops the volume to 0 rather than muting, so gamePlayContinue and the exits
			// restore it by setting the volume that the sound setting gives.
			SoundEngine.sharedEngine().setSoundVolume(0);
			Global.currentLayer =8;
			if(Global.game.gameState == 0)
			{
				Global.game.gameState = 1;
			}
			
			Global.gamePaused = true;
			Bg.setVisible(true);
			gamePausedImg.setVisible(true);
			gamePausedText.setVisible(true);
			gamePausedstrip.setVisible(true);
			menuIcon.setVisible(true);
		 	retryIcon.setVisible(true);
			continueIcon.setVisible(true);
			levelCountDisplay.setVisible(false);
			bonusCountDisplay.setVisible(false);
			totalBonusCountDisplay.setVisible(false);
			flipCountDisplay.setVisible(false);
			scoreDisplay.setVisible(false);
			 // Paused icons use 0.9 of pauseIcon's scale; levelEndVisible sets them back to the
			 // full scale.
			 menuIcon.setScaleX(pauseIcon.getScaleX()*0.9f);
			 menuIcon.setScaleY(pauseIcon.getScaleY()*0.9f);
			 retryIcon.setScaleX(pauseIcon.getScaleX()*0.9f);
			 retryIcon.setScaleY(pauseIcon.getScaleY()*0.9f);
			 soundOn.setScaleX(pauseIcon.getScaleX()*0.9f);
			 soundOn.setScaleY(pauseIcon.getScaleY()*0.9f);
			 soundOff.setScaleX(pauseIcon.getScaleX()*0.9f);
			 soundOff.setScaleY(pauseIcon.getScaleY()*0.9f);
			 // The pause column is on the left: retry at three quarters of the height, menu at
			 // half with continue beside it on the strip edge, and the sound toggle at a quarter.
			 menuIcon.setPosition(menuIcon.getContentSize().width/2, Global.game.s.height/2);
			retryIcon.setPosition(retryIcon.getContentSize().width/2, (3*Global.game.s.height/4));
			pauseIcon.setVisible(false);
			gameinStripImg.setVisible(false);
			// The toggle that matches the current setting is the one shown.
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
			
			
			
			// Running actions are stopped and start points reset so each pause begins from the
			// same layout: the strip one full width past the left edge, the menu two widths, and
			// the pause image past the right edge.
			pauseMenu.stopAllActions();
			gamePausedstrip.stopAllActions();
			Bg.stopAllActions();
			gamePausedImg.stopAllActions();
			gamePausedText.stopAllActions();
			gamePausedstrip.setPosition(-(gamePausedstrip.getContentSize().width),Global.game.s.height/2);
			pauseMenu.setPosition((-2*gamePausedstrip.getContentSize().width), 0);
			gamePausedImg.setPosition(Global.game.s.width + (gamePausedImg.getContentSize().width/2),Global.game.s.height/2);
			Bg.runAction(CCFadeIn.action(0.4f));
			gamePausedImg.runAction(CCEaseElasticOut.action(CCMoveTo.action(1f,CGPoint.ccp(Global.game.s.width/2 + 60,Global.game.s.height/2))
					,0.7f));
			
			// The caption fades in while shrinking from 3 to 0.5 over 0.4 seconds, then grows to
			// 1.2.
			gamePausedText.runAction(CCSequence.actions(CCSpawn.actions(CCFadeIn.action(0.3f),CCScaleTo.action(0.4f,0.5f)),CCScaleTo.action(0.4f,1.2f)));
			
			// The strip and the menu both arrive after 0.4 seconds, so continue lands on the
			// strip's right edge.
			gamePausedstrip.runAction(CCMoveTo.action(0.4f,CGPoint.ccp(gamePausedstrip.getContentSize().width/2,Global.game.s.height/2)));
			
			pauseMenu.runAction(CCMoveTo.action(0.4f,CGPoint.ccp(0,0)));
			
		}
	}
	/**
	 * Leaves for the selection scene with argument 0, after releasing the game sounds and starting
	 * the looping menu sound.
	 */
	public void goToMainMenu(Object sender) 
	{
		Global.gamePaused = false;
		
		// Game sounds are released and the engine purged before the menu music starts. The volume
		// is set back to the sound setting's because pausing left it at 0.
		SoundEngine.sharedEngine().realesSound(R.raw.gamesound);
		SoundEngine.sharedEngine().realesAllSounds();
		SoundEngine.sharedEngine().realesAllEffects();
		SoundEngine.sharedEngine();
		SoundEngine.purgeSharedEngine();	
		CCScene scene = CCScene.node() ;
		scene.addChild(new selectionmode(0), 0);
		SoundEngine.sharedEngine().playSound(RacingActivity.race, R.raw.menusound, true);
		CCDirector.sharedDirector().replaceScene(scene);
		SoundEngine.sharedEngine().setSoundVolume(Global.playSounds ? 1 : 0);
	}
	/**
	 * Closes the pause overlay over 0.4 seconds, reversing gamePauseVisible's slides.
	 * gamePlayContinue runs from the menu's sequence once the menu has left, not straight away.
	 */
	public void gameContinue(Object sender) 
	{
		timer.setVisible(true);
		Global.currentLayer =7;
		Bg.stopAllActions();
		gamePausedImg.stopAllActions();
		gamePausedstrip.stopAllActions();
		pauseMenu.stopAllActions();
		gamePausedText.stopAllActions();
		
		Bg.runAction(CCFadeOut.action(0.4f));
		gamePausedImg.runAction(CCMoveTo.action(0.4f,CGPoint.ccp(Global.game.s.width + (gamePausedImg.getContentSize().width/2),Global.game.s.height/2)));
		gamePausedstrip.runAction(CCMoveTo.action(0.4f,CGPoint.ccp(-(gamePausedstrip.getContentSize().width/2+continueIcon.getContentSize().width/2),Global.game.s.height/2)));
		pauseMenu.runAction(CCSequence.actions(CCMoveTo.action(0.4f,CGPoint.ccp(-(gamePausedstrip.getContentSize().width + (continueIcon.getContentSize().width/2)),0)), CCCallFunc.action(this,"gamePlayContinue")));
		// The caption returns to its initial scale of 3 while fading out.
		gamePausedText.runAction(CCSpawn.actions(CCFadeOut.action(0.3f),CCScaleTo.action(0.4f,3f)));
	}
	/**
	 * Undoes gamePauseVisible: state 1 goes back to 0, the volume is restored from the sound
	 * setting, and the playing layout slides back in.
	 */
	public void gamePlayContinue()
	{
		if(Global.game.gameState == 1)
		{
			Global.game.gameState=0;
		}
		SoundEngine.sharedEngine().setSoundVolume(Global.playSounds ? 1 : 0);
		initialGameVisibility();
	}
	/**
	 * Restarts the level in place. The timer is zeroed with both labels set to "00", the playing
	 * layout is restored, level.voidNode goes back to the origin, and Global.game runs
	 * nullObjects1 before initObjects1.
	 */
	public void retry(Object sender)
	{
		Global.gamePaused = false;
		SoundEngine.sharedEngine().setSoundVolume(Global.playSounds ? 1 : 0);
		
		Global.currentLayer = 7;
		timer.min = 0;
		timer.sec = 0.f;
		timer.label.setString("00");
		timer.label2.setString("00");
		initialGameVisibility();
		level.voidNode.setPosition(0, 0);
		Global.game.nullObjects1();
		Global.game.initObjects1();
	}
	/**
	 * Levels 10, 20 and 30 take two presses. The first, while S_Gold is hidden and the matching
	 * Mode1, Mode2 or Mode3 preference is not 1, shows the achievements summary. A later press,
	 * with S_Gold visible or the preference at 1, hides the summary, advances the level and opens
	 * selectionmode with 1, 2 or 3.
	 */
	public void gotoNextLevel(Object sender)
	{
		switch (Global.levelIndex) 
		{
			case 10:
				if(S_Gold.getVisible() == false && RacingActivity.race.preferences.getInt("Mode1",0) != 1)
				{
					// Console output only; it does not affect which branch runs.
					System.out.println("ACHIEVEMENTS>>>>>>>>>>>>>>>>>");
					showAcheivemnts();
				}
				else 
				{
					System.out.println("VSLUEEEE>>>>"+(S_Gold.getVisible() == false)+"jhh"+RacingActivity.race.preferences.getInt("Mode1",0));
					System.out.println("HIDE acHEIVEMENTS");
					hideAcheivements();
					Global.levelIndex ++;
					CCScene scene  = CCScene.node() ;
					scene.addChild(new selectionmode(1));
					CCDirector.sharedDirector().replaceScene(scene);	
				}
				
				break;
				
			case 20:
				if(S_Gold.getVisible() == false && RacingActivity.race.preferences.getInt("Mode2",0) != 1)
				{
					showAcheivemnts();
				}
				else 
				{
					
					Global.levelIndex ++;
					hideAcheivements();
					CCScene scene  = CCScene.node() ;
					scene.addChild(new selectionmode(2));
					CCDirector.sharedDirector().replaceScene(scene);	
				}
				
				break;
				
			case 30:
				if(S_Gold.getVisible() == false&& RacingActivity.race.preferences.getInt("Mode3",0) != 1)
				{
					showAcheivemnts();
				}
				else 
				{
					
					Global.levelIndex ++;
					hideAcheivements();
					CCScene scene  = CCScene.node() ;
					scene.addChild(new selectionmode(3));
					CCDirector.sharedDirector().replaceScene(scene);	
				}
				
				break;
			// Level 40 skips the summary, advances the index and opens selectionmode with 0.
			case 40:
				Global.levelIndex ++;
				CCScene scene  = CCScene.node() ;
				scene.addChild(new selectionmode(0));
				CCDirector.sharedDirector().replaceScene(scene);
				break;
	
			// Any other level calls changeLayout(3), advances the index, shows the timer and loads
			// a new level scene.
			default:
				RacingActivity.race.changeLayout(3);
				Global.levelIndex ++;
				timer.setVisible(true);
				CCScene nextScene  = CCScene.node() ;
				nextScene.addChild(new level());
				CCDirector.sharedDirector().replaceScene(nextScene);	
				break;
		}
	}
	/**
	 * Hiding S_Gold also resets the flag gotoNextLevel reads to decide whether the summary is
	 * showing.
	 */
	private void hideAcheivements() {
		S_Gold.setVisible(false);
		S_Silver.setVisible(false);
		S_Bronze.setVisible(false);
		S_Gold1.setVisible(false);
		font1.setVisible(false);
		font2.setVisible(false);
		font3.setVisible(false);
		font4.setVisible(false);
		achievements_title.setVisible(false);
		success_msg.setVisible(false);
		failure_msg.setVisible(false);
	}
	
	/**
	 * Summarises the ten levels ending at the current one. For example, level 20 reads
	 * "starCount11" to "starCount20". Levels with 1 star count as bronze, 2 stars as silver and 3
	 * stars as gold. A gold count of 3 or more offers next level; otherwise it offers back and shows
	 * the target of "3".
	 */
	private void showAcheivemnts() {
	 // Counts of gold, silver and bronze levels among the last ten.
	 int gold = 0, silver = 0, bronze = 0;
	 	// The level-end panel is cleared away first, with the stars and labels reset the same way
	 	// initialGameVisibility resets them.
	 	retryIcon.setVisible(false);
	 	menuIcon.setVisible(false);
		levelEndBackStripImg.setVisible(false);
		starAnimation.setVisible(false);
		continueIcon.setVisible(false);
		
		levelFailedTitleImg.setVisible(false);
		levelClearedTitleImg.setVisible(false);
		congratulationsTitleImg.setVisible(false);
		
		scoreImg.setVisible(false);
		tryAgainImg.setVisible(false);
		totalScoreImg.setVisible(false);
		playerCupImg.setVisible(false);
		
		scoreDisplay.setVisible(false);
		
		gamePausedstrip.stopAllActions();
		pauseMenu.stopAllActions();
		levelCountDisplay.stopAllActions();
		scoreDisplay.stopAllActions();
		flipCountDisplay.stopAllActions();
		bonusCountDisplay.stopAllActions();

		bonusCountDisplay.setVisible(false);
		flipCountDisplay.setVisible(false);
		nextLevelIcon.setVisible(false);
		backIcon.setVisible(false);

	 	for (int i = 0; i < starList.size(); i++) {
				starList.get(i).setVisible(false);
		}	
		for (int i = 0 ; i < yellowstarList.size(); i++) 
		{
			yellowstarList.get(i).stopAllActions();
			yellowstarList.get(i).setVisible(false);
			yellowstarList.get(i).setScale(2);
			yellowstarList.get(i).runAction(CCFadeOut.action(0.01f));
		}
	 	achievements_title.setVisible(true);
	 	S_Gold.setVisible(true);
		S_Silver.setVisible(true);
		S_Bronze.setVisible(true);
		Bg.setVisible(true);
		// The strip is hidden above and shown again here, so the summary sits on the strip with Bg
		// behind it.
		levelEndBackStripImg.setVisible(true);

		goldCupImg.stopAllActions();
		silverCupImg.stopAllActions();
		bronzeCupImg.stopAllActions();
 	
	goldCupImg.setVisible(false);
	silverCupImg.setVisible(false);
	bronzeCupImg.setVisible(false);
	// Reads starCount keys from the current index down through index - 9. A missing key reads 0
	// and, like any value outside 1 to 3, adds to no count.
	for (int i = Global.levelIndex; i >Global.levelIndex -10; i--)
			{
				if( RacingActivity.race.preferences.getInt("starCount"+(i),0)==1)
				{
					
					bronze++;				
				}
				else if(RacingActivity.race.preferences.getInt("starCount"+(i),0)==2)
				{
					silver++;
				}
				else if(RacingActivity.race.preferences.getInt("starCount"+(i),0)==3)
				{
					System.out.println("GOLD DDDDDDDDDDDD");
					gold++;
				}
			}
			
 	if(gold >= 3)
 	{
 		nextLevelIcon.setVisible(true);
 		success_msg.setVisible(true);
 	}
 	else 
 	{
 		backIcon.setVisible(true);
 		failure_msg.setVisible(true);
 		S_Gold1.setVisible(true);
 		font4.setVisible(true);
	}
 	
 	// The counts are written after the visibility choice; font4 holds the fixed target and is
 	// visible only when the target was missed.
 	font1.setString(Integer.toString(gold));
 	font2.setString(Integer.toString(silver));
 	font3.setString(Integer.toString(bronze));
 	font4.setString("3");
 	font1.setVisible(true);
 	font2.setVisible(true);
 	font3.setVisible(true);
 	
 	
 		// Each summary cup pulses between scales 0.6 and 0.5 without end.
 		displayAchievementsAnimation(S_Gold,60);
		displayAchievementsAnimation(S_Silver,60);
		displayAchievementsAnimation(S_Bronze,60);
	}
	
	/**
	 * Repeats a 1-second grow-and-shrink forever on the given sprite.
	 */
	private void displayAchievementsAnimation(CCSprite sprite, float ang) {
		CCSequence sequence = CCSequence.actions(CCScaleTo.action(0.5f, 0.6f),CCScaleTo.action(0.5f, 0.5f));
		CCRepeatForever repeat = CCRepeatForever.action(sequence);
		sprite.runAction(repeat);
	}

	/**
	 * Teardown runs through nullObjects after super.onExit.
	 */
	public void onExit()
	{
		super.onExit();
		nullObjects();
	}
	/**
	 * removeAllChildren with cleanup true removes every child, the bonus nodes included, and stops
	 * their actions. The list is then emptied so it holds no nodes, and the layer's own cleanup
	 * runs before the director purges its cached data.
	 */
	private void nullObjects()
	{
		removeAllChildren(true);
		for(int i = 0; i < bonusfinalList.size();i++)
		{
			bonusPoints2 bonusObj = bonusfinalList.get(i);
			removeChild(bonusfinalList.get(i), true);
			bonusfinalList.remove(bonusObj);
		}
		
		bonusfinalList.clear();
	
		cleanup();
		CCDirector.sharedDirector().purgeCachedData();

	}
}
