/*
 * Runs one level of a motorbike game as a cocos2d layer backed by a Box2D world, with this layer
 * as the world's contact listener. The constructor builds the world and a static wall. onEnter
 * builds the gate, start-light and track sprites, resets the per-run counters and schedules
 * tickCallback. Each tick steps physics, copies body poses onto sprites, spawns and collects bonus
 * pickups, counts full rotations as flips and turns a crash into the fail sequence. Contact
 * callbacks flag crashes and airtime through gameState and test_high, which tick reads. Other code
 * must fill noOfScreens, trackMoveHeight, pointsArray2, player and gameGuiScreen before onEnter.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class Game extends CCLayer implements ContactListener
{
	
	 static float prevX=0;
	 
	static float prevY=0;
	
	/**
	 * Vertical position of level.voidNode, recorded by endContact when the rear wheel leaves a
	 * track body; tick compares against it to award a "wow".
	 */
	public double y_pos;
	/**
	 * Pixels per Box2D metre.
	 */
	protected final float PTM_RATIO = 32.0f;								
	/**
	 * Window size in points; its width is the width of one track screen.
	 */
	CGSize s;
	/**
	 * Physics world; tick locks on it while stepping, and stepping is what fires beginContact and
	 * endContact.
	 */
	protected World bxWorld = null;										
	protected final float BUFFER = 1.0f;
	/**
	 * Time built up since the last physics step.
	 */
	private float rdelta = 0; 											
	/**
	 * Holds the director's animation interval, a time per frame. tick steps
	 * physics only once this much time has built up.
	 */
	protected final float FRAME_INTERVAL = (float)CCDirector.sharedDirector().getAnimationInterval();
	/**
	 * True while the rear wheel is off the track: endContact sets it, a wheel touching a track
	 * body clears it, and tick clears it once a wow is awarded.
	 */
	public boolean test_high = false;
	public boolean test_low = false;
	public boolean test_low_height=false;
	
	public Player player = null;
	
	/**
	 * Game phase code. In this class, 0 is riding (pickups, flips and crashes count only here), 4
	 * is a crash just flagged by beginContact, and 5 is a crash already handled. tick is skipped
	 * in 1, 3 and 10, and displayLevelCleared treats 3 as a finished level.
	 */
	public float gameState = 0;
	
	public CCSprite startGate1 = null;
	public CCSprite startGate2 = null;
	public CCSprite finishGate1 = null;
	public CCSprite finishGate2 = null;
	
	/**
	 * Index i in baseList and baseBodylist refers to the same track screen; createTrackBody links
	 * them through the body's user data.
	 */
	public ArrayList<deadlyBrick> deadlyBrickList = new ArrayList<deadlyBrick>();			
	public ArrayList<CCSprite> baseList = new ArrayList<CCSprite>();	
	public ArrayList<Body> baseBodylist = new ArrayList<Body>();	
	
	/**
	 * Bonus pickups currently in the layer, in spawn order.
	 */
	public ArrayList<bonusPoints> bonusPointsList = new ArrayList<bonusPoints>();
	public Body groundBody;							
	public float trackMoveHeight;							
	/**
	 * Half the size of the track image most recently passed to createTrackFixture.
	 */
	public int centerX,centerY;	
	public float trackWidth;							
	public int noOfScreens;							
	/**
	 * One row per bonus pickup, holding x then y in track pixels. It is empty by default, so no
	 * pickups appear until it is filled.
	 */
	public float[][] pointsArray2 =new float[0][0];
	
	
	/**
	 * 0 until the pickups have been spawned, then 1, so they are spawned once per run.
	 */
	public int bonusAddState = 0;	
	/**
	 * Slot in gameGuiScreen.bonusfinalList used for the next pickup animation. It cycles 0, 1, 2,
	 * starting from -1 so the first pickup uses slot 0.
	 */
	public int bonusObjCount = -1;	
	public int collectedBonusCount;		  
	public int totalBonusCount;		
	
	public int flipCount;
	public boolean flipScoreDisplay;
	/**
	 * Bike rotation, in whole degrees, when the last flip was counted. Another flip counts once
	 * the rotation has moved 360 or more from it.
	 */
	public int flipAngle;
	/**
	 * 1 marks a back flip and 2 a front flip. It is -1 only before the first initObjects1, which
	 * uses that to skip the GUI reset on the first entry.
	 */
	public int flipType = -1;
	
	public CCSprite ExcellentImg = null;
	public CCSprite backFlipImg = null;
	public CCSprite backFlipTextImg = null;
	public CCSprite frontFlipImg = null;
	public CCSprite frontFlipTextImg = null;
	public CCSprite wowImg = null;
		
	public int score;																
	public int starCount;
	public int totalScore;
	public String fontString;
	public float targetXpos;
	public float bikeYposToDestroy;
	/**
	 * The three start lights. They are children of startGate1, start orange and are turned green
	 * by setColor1.
	 */
	public Vector<CCSprite> Warnings = new Vector<CCSprite>();
	
	
	public gameGuiScreen gameGuiScreen;
	
	/**
	 * Runs every frame once onEnter schedules it. Physics pauses in states 1, 3 and 10, but the
	 * pause flag is still checked. The flag is cleared after the menu is shown, so each request
	 * opens the menu once.
	 */
	private UpdateCallback tickCallback = new UpdateCallback()		
	{
		public void update(float delta)
		{
			if((gameState != 1) && (gameState != 3) && (gameState != 10))
			{
				tick(delta);
			}
			
			if(Global.gamePaused)
			{
				gameGuiScreen.gamePauseVisible(gameGuiScreen.pauseMenu);
				Global.gamePaused = false;
			}
		}
	};
	
	public Game()						
	{
		super();
		
		// Gravity is in Box2D units, metres per second squared; sprites convert through PTM_RATIO.
		s = CCDirector.sharedDirector().winSize();
		Vector2 gravity = new Vector2(0.0f, -9.8f);
		bxWorld = new World(gravity, true);
		
		bxWorld.setContinuousPhysics(true);
		
		//Create the ground Body , A shape and a Fixture
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(0, 0);  
		PolygonShape wallBox = new PolygonShape();

		groundBody = bxWorld.createBody(bodyDef);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = wallBox;
		
		// Half-width 5 px and half-height 1.5 times the layer height, centred at (5 px, 1.5 ×
		// height). This gives a 10 px wall from x 0 to 10 that runs from y 0 to three layer
		// heights. For example, a height of 320 spans 0 to 960 px, or 0 to 30 m.
		wallBox.setAsBox(5.0f/PTM_RATIO,((3*this.getContentSize().height/2)/PTM_RATIO),new Vector2(5.0f/PTM_RATIO,(3*this.getContentSize().height/2)/PTM_RATIO),0);
		groundBody.createFixture(fixtureDef);
		bxWorld.setContactListener(this);
	} 

	/**
	 * The order matters. initObjects sets Global.game and creates Warnings, and initObjects1 then
	 * indexes Warnings 0 to 2 and reads Global.game, so the reverse order would throw.
	 */
	@Override
	public void onEnter() 				
	{
		super.onEnter();
		initObjects();
		initObjects1();
		setIsTouchEnabled(true);
		schedule(tickCallback);
	}

	/**
	 * Resets scores, counters and start lights for a new run. When this instance is entered again,
	 * it also restarts the ready/go banners and hides the result images.
	 */
	public void initObjects1()
	{	
			Global.currentLayer = 7;	
			Global.gamePaused = false;
			gameState = 0;		
			bonusAddState = 0;
			bonusObjCount = -1;	
			collectedBonusCount = 0;
			flipCount = 0;
			// The lights are shown again because nullObjects1 hides them on exit.
			Warnings.get(0).setVisible(true);
			Warnings.get(1).setVisible(true);
			Warnings.get(2).setVisible(true);
			score = 0;
			starCount = 0;
			
			// Adds stored scores "score1" to "score(maxTemp+1)". For example, maxTemp 2 reads
			// three keys. The level-end screen counts the total it shows afresh.
			totalScore = 0;
			for(int i = 0; i < (RacingActivity.race.preferences.getInt("maxTemp", 0) + 1) ; i++)
			{
				totalScore = totalScore + RacingActivity.race.preferences.getInt("score" + (i+1), 0);
			}
			
			// True only when this instance has run initObjects1 before, since the method ends by
			// setting flipType to 0.
			if(Global.game.flipType != -1)
			{
				Global.game.gameGuiScreen.fontDisplay();
				Global.game.gameGuiScreen.readyTextImg.stopAllActions();
				Global.game.gameGuiScreen.goTextImg.stopAllActions();
				
				// Scaling to 0 and fading out almost at once hide both banners before their
				// sequences begin.
				Global.game.gameGuiScreen.readyTextImg.setScale(0);
				Global.game.gameGuiScreen.readyTextImg.runAction(CCFadeOut.action(0.001f));
				Global.game.gameGuiScreen.goTextImg.setScale(0);
				Global.game.gameGuiScreen.goTextImg.runAction(CCFadeOut.action(0.001f));
				
				Global.game.gameGuiScreen.readyTextImg.runAction(CCSequence.actions(CCDelayTime.action(0.001f),CCSpawn.actions(CCFadeIn.action(0.5f),CCScaleTo.action(0.5f,1.5f)),CCDelayTime.action(0.3f),CCFadeOut.action(0.4f)));
				// "Go" waits 1.201 s, which is exactly the length of the ready sequence (0.001 +
				// 0.5 + 0.3 + 0.4). Its setColor1 callback turns the lights green as it appears.
				Global.game.gameGuiScreen.goTextImg.runAction(CCSequence.actions(CCDelayTime.action(1.201f),CCSpawn.actions(CCFadeIn.action(0.5f),CCScaleTo.action(0.5f,1.5f)),CCCallFunc.action(this,"setColor1"),CCDelayTime.action(0.3f),CCFadeOut.action(0.4f)));
	            
				Global.game.gameGuiScreen.niceImg.setScale(0);
				Global.game.gameGuiScreen.niceImg.setVisible(false);
				Global.game.gameGuiScreen.perfectImg.setScale(0);
				Global.game.gameGuiScreen.perfectImg.setVisible(false);
				Global.game.gameGuiScreen.excellentImg.setScale(0);
				Global.game.gameGuiScreen.excellentImg.setVisible(false);
				Global.game.gameGuiScreen.oopsImg.setScale(0);
				Global.game.gameGuiScreen.oopsImg.setVisible(false);
				
				// On level 1 the instructions restart and scale in after 2.4 s, about when the go
				// banner has faded (1.201 + 0.5 + 0.3 + 0.4 = 2.401).
				if(Global.levelIndex==1)
				{
					Global.game.gameGuiScreen.userInstructions.stopAllActions();
					Global.game.gameGuiScreen.userInstructions.helpState = 0;
					Global.game.gameGuiScreen.userInstructions.instructionsState();
					Global.game.gameGuiScreen.userInstructions.setScale(0);
					Global.game.gameGuiScreen.userInstructions.setScale(0);
					Global.game.gameGuiScreen.userInstructions.runAction(CCSequence.actions(CCDelayTime.action(2.4f),CCScaleTo.action(0.7f, 0.8f)));
				}
			}
            flipScoreDisplay = false;
            flipAngle = 0;
            flipType = 0;
	}
	
	/**
	 * Sets Global.game to this layer, empties all per-level lists and builds the gate, light and
	 * track sprites.
	 */
	public void initObjects()	
	{
		Global.game = this;	
		baseList.clear();
		baseBodylist.clear();
		bonusPointsList.clear();
		deadlyBrickList.clear();
		Warnings.clear();
		
		startGate1 = CCSprite.sprite(Global.portView+"/inGameImages/startGate1.png");
		for(int i = 0; i < 3; i++)
		{
			CCSprite S_Warning = CCSprite.sprite(Global.portView+"/inGameImages/start.png");
			startGate1.addChild(S_Warning,2);
			S_Warning.setColor(ccColor3B.ccORANGE);
			Warnings.add(S_Warning);
			// Each light pulses forever between scale 1.0 and 1.2, one cycle per second.
			S_Warning.runAction(CCRepeatForever.action(CCSequence.actions(CCScaleTo.action(0.5f, 1.2f),CCScaleTo.action(0.5f, 1.0f))));
		}
		
		// Positions are relative to startGate1, because the lights are its children.
		Warnings.get(0).setPosition(54,187);
		Warnings.get(1).setPosition(72,187);
		Warnings.get(2).setPosition(91,187);
		this.addChild(startGate1);
		
		startGate2 = CCSprite.sprite(Global.portView+"/inGameImages/startGate2.png");
		this.addChild(startGate2,1);
		
		finishGate1 = CCSprite.sprite(Global.portView+"/inGameImages/finishGate1.png");
		this.addChild(finishGate1);
		
		finishGate2 = CCSprite.sprite(Global.portView+"/inGameImages/finishGate2.png");
		this.addChild(finishGate2,1);
		
		
		
		
		// Loads trackset0 to trackset(noOfScreens-1) and places each image with its left edge at i
		// × s.width and its bottom at -trackMoveHeight. For example, with s.width 480 and a
		// 480×320 image, i = 2 sits at (1200, 160 - trackMoveHeight).
		for(int i = 0;i<noOfScreens; i++)
		{
			CCSprite baseImg = CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/trackset"+i+".png");
			baseImg.setPosition(i*s.width+baseImg.getContentSize().width/2,baseImg.getContentSize().height/2-trackMoveHeight);
			baseList.add(baseImg);
			this.addChild(baseImg);
		}
		
		// Width of the last image plus all earlier screens: three screens of width 480 with a last
		// image 600 wide give 600 + 960 = 1560. noOfScreens must be at least 1, or get(-1) throws.
		trackWidth = baseList.get(noOfScreens-1).getContentSize().width+s.width*(noOfScreens-1);
	}
	
	public void setColor1()
	{
		for(int i = 0; i < Warnings.size(); i++)
		{
			Warnings.get(i).setColor(ccColor3B.ccGREEN);
		}
	}
	
	/**
	 * Adds a static body for track screen trackIndex at a pixel position converted to metres, with
	 * y shifted by trackMoveHeight as in the sprites. Because the body is appended and then read
	 * back by index, calls must come in order 0, 1, 2 with baseList already holding that index.
	 * tick then moves the sprite to the body's position, so xpos and ypos act as the sprite's
	 * centre.
	 */
	public void createTrackBody(float xpos,float ypos,int trackIndex)
	{		
		BodyDef trackBodyDef = new BodyDef();
		trackBodyDef.type = BodyDef.BodyType.StaticBody;
		trackBodyDef.position.set(xpos/PTM_RATIO,(ypos-trackMoveHeight)/PTM_RATIO);
		baseBodylist.add(bxWorld.createBody(trackBodyDef));			
		baseBodylist.get(trackIndex).setUserData(baseList.get(trackIndex));
	}
			
	/**
	 * Turns outline points, given in image pixels from the image's bottom-left, into body-local
	 * metres around the image centre. For example, a 480×320 image maps point (0,0) to (-7.5, -5).
	 * Consecutive points are joined by edges, so n points give n-1 edges, and fewer than two give
	 * none.
	 */
	public void createTrackFixture(float points[][],int trackIndex)
	{
		centerX = (int)(baseList.get(trackIndex).getContentSize().width/2);
		centerY = (int)(baseList.get(trackIndex).getContentSize().height/2);
		Vector2[] baseVect = new Vector2[points.length];

		for(int i = 0; i < points.length; i++)
		{
			baseVect[i] = new Vector2(-(centerX-points[i][0])/PTM_RATIO, -(centerY-points[i][1])/PTM_RATIO);	
		}
		
		for(int i = 0; i < baseVect.length-1; i++)
		{
			EdgeShape edgeShape = new EdgeShape();

			edgeShape.set(baseVect[i],baseVect[i+1]);
			FixtureDef fixtureDef = new FixtureDef();  
			fixtureDef.shape = edgeShape;

			baseBodylist.get(trackIndex).createFixture(fixtureDef);
			// The fixture keeps its own copy of the shape, so the native shape can be freed right
			// away.
			edgeShape.dispose();
		}
	}
	
	
	public void onExit()				
	{
		super.onExit();
		// The player's and the level's own bodies go first: nullObjects then destroys every body
		// still in the world, so the other order would destroy those bodies twice.
		nullObjects1();
		nullObjects();
	}

	
	/**
	 * Removes every child, destroys every body left in the world, empties baseList, releases the
	 * game sound and purges cached data.
	 */
	public void nullObjects()			
	{
		removeAllChildren(true);
		
		// The bodies are first copied into a separate Array, so destroying them does not change
		// the collection being iterated.
		Array<Body> bodies = new Array<Body>();
		bxWorld.getBodies(bodies);
		Iterator<Body> it = bodies.iterator();
		while(it.hasNext())
		{
			Body b = it.next();
			bxWorld.destroyBody(b);
		}
		
		for(int i = baseList.size()-1; i>=0; i--)
		{
			CCSprite sprite = baseList.get(i);
			removeChild(baseList.get(i), true);
			baseList.remove(sprite);
		}
		
		SoundEngine.sharedEngine().realesSound(R.raw.gamesound);
		CCDirector.sharedDirector().purgeCachedData();
		cleanup();
	}
	
	/**
	 * Removes the bonus pickups and returns the lights to orange and hidden, ready for
	 * initObjects1 to show them again.
	 */
	public void nullObjects1()			
	{		
		// The loop walks backwards, so removing an entry never shifts one that is still to be
		// visited.
		for(int i = bonusPointsList.size()-1; i>=0; i--)
		{
			bonusPoints bonusObj = bonusPointsList.get(i);
			removeChild(bonusPointsList.get(i), true);
			bonusPointsList.remove(bonusObj);
		}
		
		bonusPointsList.clear();
		
		for(int i = 0; i < Warnings.size(); i++)
		{
			Warnings.get(i).setColor(ccColor3B.ccORANGE);
			Warnings.get(i).setVisible(false);
			
		}
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		
		return super.ccTouchesBegan(event);
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		
		return super.ccTouchesMoved(event);
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{

		return super.ccTouchesEnded(event);	
	}
	
		
	/**
	 * Steps physics only once a full FRAME_INTERVAL has built up, then handles airtime, sprite
	 * sync, pickups, flips, crash handling and the race timer.
	 */
	public synchronized void tick(float delta) 
	{
		rdelta += delta;

		if(!(rdelta < FRAME_INTERVAL))
		{
			synchronized(bxWorld)
			{	
				// Each step covers 1.8 times the frame interval, so play runs faster than real
				// time. At 1/60 s the step is 0.03 s. The step uses 8 velocity iterations and 1
				// position iteration.
				bxWorld.step(FRAME_INTERVAL*1.8f, 8, 1);	
	
			}
			// Resetting to 0 rather than subtracting drops any surplus time, so there is at most
			// one step per frame.
			rdelta = 0.0f;
			// While airborne, a drop of level.voidNode's y of more than 110 below its takeoff
			// value awards a wow. Clearing test_high makes it fire once per jump.
			if((test_high)&&(level.voidNode.getPosition().y-y_pos<-110))
			{
				test_high=false;
				test_low=true;
				y_pos=level.voidNode.getPosition().y;
				displayWow();
			}
			Array<Body> bodies = new Array<Body>();
			bxWorld.getBodies(bodies);
			Iterator<Body> it = bodies.iterator();				
			while(it.hasNext())
			{												
				Body b = it.next();								
			    Object userData = b.getUserData();

				if(userData != null)
				{
					if(userData instanceof CCSprite)
					{
						CCSprite sprite = (CCSprite)userData;
						Vector2 pos = b.getPosition();

						// Box2D uses metres and counter-clockwise radians, while cocos2d uses
						// pixels and clockwise degrees, hence the scale and the sign flip.
						sprite.setPosition(pos.x*PTM_RATIO,pos.y*PTM_RATIO);
						sprite.setRotation(-1*ccMacros.CC_RADIANS_TO_DEGREES(b.getAngle()));
					}
				}
			}
			
			// The threshold uses integer division. With noOfScreens 5 and width 480 it is 2 × 480
			// - 480 = 480 px, and only points with x ≥ 960 are spawned.
			if(player.bikeImg.getPosition().x >= (noOfScreens/2)*s.width-s.width)
			{
				if(bonusAddState == 0)
				{
					for(int i = 0; i < pointsArray2.length; i++)
					{
						if(pointsArray2[i][0] >= (noOfScreens/2)*s.width)
						{					
							bonusPointsList.add(new bonusPoints(pointsArray2[i][0],pointsArray2[i][1]-trackMoveHeight));
								
							Global.game.addChild(bonusPointsList.get(bonusPointsList.size()-1),1);
						}
					}
					bonusAddState = 1;
				}
			}
		
			for(int i = 0; i < bonusPointsList.size() ; i++)
			{
				// The first test overlaps the bike sprite's box (±width/3, ±height/2) with a 46 px
				// pickup box (±23).
				if((player.bikeImg.getPosition().x-player.bikeImg.getContentSize().width/3<bonusPointsList.get(i).bonusImg.getPosition().x+23)&&(player.bikeImg.getPosition().x+player.bikeImg.getContentSize().width/3>bonusPointsList.get(i).bonusImg.getPosition().x-23)
				&&(player.bikeImg.getPosition().y+player.bikeImg.getContentSize().height/2>bonusPointsList.get(i).bonusImg.getPosition().y-23)&&(player.bikeImg.getPosition().y-player.bikeImg.getContentSize().height/2<bonusPointsList.get(i).bonusImg.getPosition().y+23)
				&&(bonusPointsList.get(i).bonusObjState == 0)&&(gameState == 0))
				{
					SoundEngine.sharedEngine().playEffect(RacingActivity.race,R.raw.coincollected);
					bonusPointsList.get(i).bonusObjState = 1;
					bonusPointsList.get(i).bonusImg.stopAllActions();
					bonusPointsList.get(i).bonusImg.setVisible(false);
					
					// Three slots let up to three pickup animations fly at once. A fourth quick
					// pickup restarts slot 0.
					bonusObjCount = bonusObjCount+1;
					if (bonusObjCount >=3)
					{
						bonusObjCount = 0;
					}

					gameGuiScreen.bonusfinalList.get(bonusObjCount).bonusAnimation1.animSprite.stopAllActions();
					gameGuiScreen.bonusfinalList.get(bonusObjCount).bonusAnimation1.animSprite.setPosition(bonusPointsList.get(i).bonusImg.getPosition().x+level.voidNode.getPosition().x,bonusPointsList.get(i).bonusImg.getPosition().y+level.voidNode.getPosition().y);
					// The animation fades in, plays, flies to the score strip in 0.5 s and fades
					// out. Its closing incrementScore callback adds nothing, because score is
					// raised right here.
					gameGuiScreen.bonusfinalList.get(bonusObjCount).bonusAnimation1.animSprite.runAction(CCSequence.actions(CCFadeIn.action(0.1f),gameGuiScreen.bonusfinalList.get(bonusObjCount).bonusAnimation1.spriteAnimate,CCMoveTo.action(0.5f, CGPoint.ccp(gameGuiScreen.gameinStripImg.getPosition().x+10, gameGuiScreen.gameinStripImg.getPosition().y+25)),CCFadeOut.action(0.2f),CCCallFunc.action(this, "incrementScore")));
					
					bonusPoints sprite = bonusPointsList.get(i);
					removeChild(bonusPointsList.get(i), true);
					// Removing entry i shifts the next pickup into index i, which the loop then
					// passes; that pickup is tested on the next step.
					bonusPointsList.remove(sprite);
					
					collectedBonusCount = collectedBonusCount + 1;
					score =score +100;
					gameGuiScreen.bonusCountDisplay.setString(" " + collectedBonusCount);
					gameGuiScreen.scoreDisplay.setString("  "+score);
				}
				else if((player.tempBody.getPosition().x*PTM_RATIO-player.bikeImg.getContentSize().width/4<(bonusPointsList.get(i).bonusImg.getPosition().x+23))&&(player.tempBody.getPosition().x*PTM_RATIO+player.bikeImg.getContentSize().width/4>(bonusPointsList.get(i).bonusImg.getPosition().x-23))
						&&(player.tempBody.getPosition().y*PTM_RATIO>bonusPointsList.get(i).bonusImg.getPosition().y-23)&&(player.tempBody.getPosition().y*PTM_RATIO<bonusPointsList.get(i).bonusImg.getPosition().y+23)
						&&(bonusPointsList.get(i).bonusObjState == 0)&&(gameState == 0))
				{
					SoundEngine.sharedEngine().playEffect(RacingActivity.race,R.raw.coincollected);
					bonusPointsList.get(i).bonusObjState = 1;
					bonusPointsList.get(i).bonusImg.stopAllActions();
					bonusPointsList.get(i).bonusImg.setVisible(false);
					bonusObjCount = bonusObjCount+1;
					
					if (bonusObjCount >= 3)
					{
						bonusObjCount = 0;
					}
					
					gameGuiScreen.bonusfinalList.get(bonusObjCount).bonusAnimation1.animSprite.stopAllActions();
					// This branch places the animation from the screen centre, offset by the
					// pickup's horizontal distance from the bike.
					gameGuiScreen.bonusfinalList.get(bonusObjCount).bonusAnimation1.animSprite.setPosition(Global.sWidth/2f+bonusPointsList.get(i).bonusImg.getPosition().x-player.bikeImg.getPosition().x,bonusPointsList.get(i).bonusImg.getPosition().y+level.voidNode.getPosition().y);
					
					gameGuiScreen.bonusfinalList.get(bonusObjCount).bonusAnimation1.animSprite.runAction(CCSequence.actions(CCFadeIn.action(0.1f),gameGuiScreen.bonusfinalList.get(bonusObjCount).bonusAnimation1.spriteAnimate,CCMoveTo.action(0.5f, CGPoint.ccp(gameGuiScreen.gameinStripImg.getPosition().x+10, gameGuiScreen.gameinStripImg.getPosition().y+25)),CCFadeOut.action(0.2f),CCCallFunc.action(this, "incrementScore")));
					
					bonusPoints sprite = bonusPointsList.get(i);
					removeChild(bonusPointsList.get(i), true);
					bonusPointsList.remove(sprite);
					
					collectedBonusCount = collectedBonusCount + 1;
					score =score+100;
					gameGuiScreen.bonusCountDisplay.setString(" " + collectedBonusCount);
					gameGuiScreen.scoreDisplay.setString("  "+score);
				}
			}
			
			// Rotation builds up across full turns. From flipAngle 0, a rotation of 365 counts a
			// front flip and moves flipAngle to 365, so the next one needs 725.
			if((int)player.bikeImg.getRotation()-flipAngle>=360&&gameState == 0)
			{
				flipAngle = (int)player.bikeImg.getRotation();
	            flipType = 2;
	            // flipType was just set to 2, so this block shows frontFlipImg through the else
	            // branch. The image sequence calls displayExcellent after 0.4 s, which leads on to
	            // displayFlip.
	            if(flipType == 1)
				{
					backFlipImg.setVisible(true);
					backFlipImg.stopAllActions();
					backFlipImg.setScale(2.0f);
					SoundEngine.sharedEngine().playEffect(RacingActivity.race, R.raw.flipsound);
					backFlipImg.runAction(CCSequence.actions(CCFadeIn.action(0.4f),CCCallFunc.action(this, "displayExcellent"),CCDelayTime.action(0.2f),CCScaleTo.action(0.5f, 0.8f),CCDelayTime.action(0.3f),CCFadeOut.action(0.3f)));
					
					
				}	
				else
				{
					frontFlipImg.setVisible(true);
					frontFlipImg.stopAllActions();
					frontFlipImg.setScale(2.0f);
					SoundEngine.sharedEngine().playEffect(RacingActivity.race, R.raw.flipsound);
					frontFlipImg.runAction(CCSequence.actions(CCFadeIn.action(0.4f),CCCallFunc.action(this, "displayExcellent"),CCDelayTime.action(0.2f),CCScaleTo.action(0.5f, 0.8f),CCDelayTime.action(0.3f),CCFadeOut.action(0.3f)));
				}
				
			}
			else if((int)player.bikeImg.getRotation()-flipAngle<=-360&&gameState==0)
			{
	            flipAngle = (int)player.bikeImg.getRotation();
	            flipType = 1;
	            // flipType was just set to 1, so backFlipImg is the one shown.
	            if(flipType == 1)
				{
					backFlipImg.setVisible(true);
					backFlipImg.stopAllActions();
					backFlipImg.setScale(2.0f);
					SoundEngine.sharedEngine().playEffect(RacingActivity.race, R.raw.flipsound);
					backFlipImg.runAction(CCSequence.actions(CCFadeIn.action(0.4f),CCCallFunc.action(this, "displayExcellent"),CCDelayTime.action(0.2f),CCScaleTo.action(0.5f, 0.8f),CCDelayTime.action(0.3f),CCFadeOut.action(0.3f)));
				}	
				else
				{
					frontFlipImg.setVisible(true);
					frontFlipImg.stopAllActions();
					frontFlipImg.setScale(2.0f);
					SoundEngine.sharedEngine().playEffect(RacingActivity.race, R.raw.flipsound);
					frontFlipImg.runAction(CCSequence.actions(CCFadeIn.action(0.4f),CCCallFunc.action(this, "displayExcellent"),CCDelayTime.action(0.2f),CCScaleTo.action(0.5f, 0.8f),CCDelayTime.action(0.3f),CCFadeOut.action(0.3f)));
				}
				
			}
			
			// gameState 4 is set by beginContact during the step. Moving to 5 makes the fail sound
			// and the delayed displayLevelCleared (oops) run once.
			if(gameState == 4)
			{
				SoundEngine.sharedEngine().setSoundVolume(0);
				SoundEngine.sharedEngine().playEffect(RacingActivity.race, R.raw.failsound);
				player.playerWinningAnimation.animSprite.runAction(CCSequence.actions(CCDelayTime.action(1),CCCallFunc.action(this, "displayLevelCleared")));
				gameState = 5;
			}
						
				// The race timer runs from the moment the bike reaches the start gate until a
				// crash.
				if((player.bikeImg.getPosition().x>=startGate1.getPosition().x)&&(gameState!=5))
				{
					Global.game.gameGuiScreen.timer.update();
				}
		}
	}
	
    /**
     * Called from displayExcellent's sequence. It shows the flip text for flipType, counts the
     * flip and adds 500 to the score, and the 500 is added even when flipType is neither 1 nor 2.
     */
    public void displayFlip()
    {
		switch (Global.game.flipType) 
		{
			case 1:
				backFlipTextImg.setVisible(true);
				backFlipTextImg.stopAllActions();
				backFlipTextImg.setScale(2.0f);
				backFlipTextImg.runAction(CCSequence.actions(CCFadeIn.action(0.2f),CCScaleTo.action(0.4f, 0.8f),CCDelayTime.action(0.3f),CCFadeOut.action(0.3f)));
				flipCount = flipCount +1;
				break;
				
			case 2:
				frontFlipTextImg.setVisible(true);
				frontFlipTextImg.stopAllActions();
				frontFlipTextImg.setScale(2.0f);
				frontFlipTextImg.runAction(CCSequence.actions(CCFadeIn.action(0.2f),CCScaleTo.action(0.4f, 0.8f),CCDelayTime.action(0.3f),CCFadeOut.action(0.3f)));
				flipCount = flipCount +1;
				break;
				
			default:
				break;
		}
        score = score+500;
        gameGuiScreen.flipCountDisplay.setString("  "+Global.game.flipCount);
        gameGuiScreen.scoreDisplay.setString("  "+score);
    }
    
    /**
     * Called from the flip image sequence. After its 0.3 s fade-in it calls displayFlip.
     */
    public void displayExcellent(){
        //excellent
        ExcellentImg.setVisible(true);
        ExcellentImg.stopAllActions();
        ExcellentImg.setScale(2.0f);
        ExcellentImg.runAction(CCSequence.actions(CCFadeIn.action(0.3f),CCCallFunc.action(this, "displayFlip"),CCScaleTo.action(0.5f, 0.8f),CCDelayTime.action(0.3f),CCFadeOut.action(0.3f)));

    }
    
    /**
     * Flies the wow banner from three-quarters of the screen to the score strip and adds 300 at
     * once. scoreDisplay is not set here, so the shown score catches up at the next pickup or
     * flip.
     */
    public void displayWow(){
        wowImg.setVisible(true);
        wowImg.stopAllActions();
        wowImg.setScale(2.0f);
        Global.game.wowImg.setPosition(Global.sWidth*3f/4f,Global.sHeight*3f/4f);
        wowImg.runAction(CCSequence.actions(CCFadeIn.action(0.2f),CCScaleTo.action(0.4f, 0.8f),CCDelayTime.action(0.3f),CCMoveTo.action(1f, CGPoint.ccp(gameGuiScreen.gameinStripImg.getPosition().x, gameGuiScreen.gameinStripImg.getPosition().y)),CCFadeOut.action(0.3f)));
        score = score+300;

    }
    
    /**
     * Target of each pickup animation's final callback. The score is already raised when the
     * pickup is collected.
     */
    public void incrementScore(){
    	
    }
    
	/**
	 * Converts a layer point to metres and tests it against every fixture of each body whose user
	 * data is non-null. It returns the last match found, or null if none. Every body's user data
	 * must be null or a CCSprite, or the cast throws.
	 */
	public Body getBodyAtMouse(CGPoint mouse)
	{
		Vector2 b2mouse = new Vector2(mouse.x/PTM_RATIO, mouse.y/PTM_RATIO);
		Body mouseBody = null;

		Array<Body> bodies = new Array<Body>();
		bxWorld.getBodies(bodies);
		Iterator<Body> it = bodies.iterator();
		while(it.hasNext())
		{
			Body b = it.next();
			Array<Fixture> fixtures = b.getFixtureList();
			CCSprite sprite = (CCSprite)b.getUserData();
			
			if(sprite != null)
			{
				for(int i = 0; i < fixtures.size; i++)
				{
					if(fixtures.get(i).testPoint(b2mouse))
					{
						mouseBody = b;
					}
				}
			}
		}

		return mouseBody;
	}

	
	/**
	 * Called during bxWorld.step, and only acts while gameState is 0. A deadly brick touching
	 * either wheel or tempBody, or tempBody touching a track body, flags a crash (levelState 1,
	 * gameState 4). Either wheel touching a track body ends airtime.
	 */
	public void beginContact(Contact contact) {
		Body collideBody1 = contact.getFixtureA().getBody();
	    Body collideBody2 = contact.getFixtureB().getBody();
	    for(int i = 0; i < deadlyBrickList.size(); i++)
		{
	    	if((((collideBody1 ==deadlyBrickList.get(i).deadlyBrickBody )&&( collideBody2== player.rearWheel))||((collideBody1 ==player.rearWheel )&&( collideBody2== deadlyBrickList.get(i).deadlyBrickBody ))||((collideBody1 ==deadlyBrickList.get(i).deadlyBrickBody )&&( collideBody2== player.frontWheel))||((collideBody1 ==player.frontWheel )&&( collideBody2== deadlyBrickList.get(i).deadlyBrickBody ))||((collideBody1 ==deadlyBrickList.get(i).deadlyBrickBody )&&( collideBody2== player.tempBody))||((collideBody1 ==player.tempBody )&&( collideBody2== deadlyBrickList.get(i).deadlyBrickBody )))&&(gameState == 0))
			{
				player.levelState = 1; 
				Global.game.gameState = 4;				 
			}
		}
	    
	    for(int i = 0; i < Global.game.baseBodylist.size(); i++)
		{
			if((((collideBody1 ==  player.tempBody)&&( collideBody2== Global.game.baseBodylist.get(i)))||((collideBody1 ==  Global.game.baseBodylist.get(i))&&( collideBody2==  player.tempBody)))&&(gameState == 0))
			{	   	
				player.levelState = 1;      
				Global.game.gameState = 4;   
			}  
			if((((collideBody1 ==  player.rearWheel)&&( collideBody2== Global.game.baseBodylist.get(i)))||((collideBody1 ==  Global.game.baseBodylist.get(i))&&( collideBody2==  player.rearWheel)))&&(gameState == 0))
			{	   	
				test_high=false;  
			} 
			if((((collideBody1 ==  player.frontWheel)&&( collideBody2== Global.game.baseBodylist.get(i)))||((collideBody1 ==  Global.game.baseBodylist.get(i))&&( collideBody2==  player.frontWheel)))&&(gameState == 0))
			{	   	
				test_high=false;   
			}
			
		}
	            
    }
	
	/**
	 * Only the rear wheel leaving a track body starts airtime. It records voidNode's y as the
	 * takeoff height used by tick's wow check.
	 */
	public void endContact(Contact contact) {
			Body collideBody1 = contact.getFixtureA().getBody();
			Body collideBody2 = contact.getFixtureB().getBody();

			for (int i = 0; i < Global.game.baseBodylist.size(); i++) {

				if ((((collideBody1 ==  player.rearWheel) && (collideBody2 == Global.game.baseBodylist.get(i))) || ((collideBody1 ==  Global.game.baseBodylist.get(i)) && (collideBody2 ==  player.rearWheel))) && (gameState == 0)) {
					test_high = true;
					
						y_pos=level.voidNode.getPosition().y;
					
				}
			}

		}

	
	/**
	 * Required by ContactListener; no per-step contact handling is done here or in postSolve.
	 */
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

    /**
     * In state 3, stars follow the pickups missed. For example, with 30 pickups, 30 gives 3, 25 to
     * 29 give 2, 20 to 24 give 1, and fewer give 0. Each result image scales up for 0.5 s, holds
     * for 1 s and shrinks for 0.5 s, then opens the level-end screen. With 0 stars the screen
     * opens at once, and state 5 shows oops instead.
     */
    public void displayLevelCleared()
    { 	
    	if(gameState==3)
    	{	
    		if(collectedBonusCount==totalBonusCount)
    		{
    			Global.game.starCount = 3;
    			Global.game.gameGuiScreen.excellentImg.setVisible(true);
    			gameGuiScreen.excellentImg.runAction(CCSequence.actions(CCScaleTo.action(0.5f, 1.5f),CCDelayTime.action(1f),CCScaleTo.action(0.5f, 0f),CCCallFunc.action(this, "callLevelEndVisible")));
    		}
    		else if(Global.game.collectedBonusCount>=(Global.game.totalBonusCount-5))
    		{
    			Global.game.starCount = 2;
    			Global.game.gameGuiScreen.perfectImg.setVisible(true);
    			gameGuiScreen.perfectImg.runAction(CCSequence.actions(CCScaleTo.action(0.5f, 1.5f),CCDelayTime.action(1f),CCScaleTo.action(0.5f, 0f),CCCallFunc.action(this, "callLevelEndVisible")));
    		}
    		else if(Global.game.collectedBonusCount>=(Global.game.totalBonusCount-10))
    		{
    			Global.game.starCount = 1;
    			Global.game.gameGuiScreen.niceImg.setVisible(true);	
    			gameGuiScreen.niceImg.runAction(CCSequence.actions(CCScaleTo.action(0.5f, 1.5f),CCDelayTime.action(1f),CCScaleTo.action(0.5f, 0f),CCCallFunc.action(this, "callLevelEndVisible")));
    		}
    		else
    		{
    			Global.game.starCount = 0;
    			Global.game.gameGuiScreen.niceImg.runAction(CCCallFunc.action(this, "callLevelEndVisible"));
    		}
    	}
    	else if(gameState==5)
    	{
    		Global.game.gameGuiScreen.oopsImg.setVisible(true);
    		gameGuiScreen.oopsImg.runAction(CCSequence.actions(CCScaleTo.action(0.5f, 1.5f),CCDelayTime.action(1f),CCScaleTo.action(0.5f, 0f),CCCallFunc.action(this, "callLevelEndVisible")));
    	}
    }

	/**
	 * Final callback of every result sequence; it shows the level-end screen.
	 */
	public void callLevelEndVisible()
	{
		Global.game.gameGuiScreen.levelEndVisible();
	}
}
