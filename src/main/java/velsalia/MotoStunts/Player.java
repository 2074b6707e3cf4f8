/*
 * Builds a Box2D motorbike and keeps a set of cocos2d sprites drawn on top of its chassis. The
 * bike is a box chassis with two circle wheels on motorized revolute joints. Touches on the right
 * or left half of the screen ramp the wheel motor forward or backward, and releasing the touch
 * lowers wheel friction so the bike coasts. Device tilt spins the chassis and switches the rider's
 * lean animation. The owner must call initObjects1 after the layer has entered the scene so the
 * bodies exist, then call update every frame, and nullObjects1 destroys the bodies and turns input
 * off again.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * Shares its physics state with the rest of the game through Global.game: bodies are created in
 * its bxWorld, and pixel values are converted to world units by dividing by its PTM_RATIO.
 */
public class Player extends CCLayer {

	CCSpriteSheet bikeSpriteSheet; 	
	/**
	 * Grid of the bike sprite sheet, set to 1 row by 6 columns in createCarSprites, so each frame
	 * of the 756x76 sheet is 126x76 pixels.
	 */
	public int noOfRows,noOfColumns;
	private CCAnimation bikeAnimation;
	private CCAnimation bikeAnimation2;
	private CCAnimate bikeAnimate;
	private CCAnimate bikeAnimate2;
	/**
	 * Forever-loops of the forward and reverse wheel-frame animations; at most one of them runs on
	 * bikeImg, and wheelAnimation records which one.
	 */
	private CCRepeatForever repeat;
	private CCRepeatForever reverseRepeat;
	public animation playerFrontAnimation;
	public animation playerBackAnimation;
	public animation playerIdleAnimation;
	public animation playerWinningAnimation;
	public animation smokeAnimation;
	
	/**
	 * bikeImg is the animated bike shown while riding; tempBikeImg and the two wheel sprites
	 * replace it once the wheels are detached after a fall.
	 */
	CCSprite bikeImg = null;
	CCSprite tempBikeImg = null;
	CCSprite leftWheel = null;
	CCSprite rightWheel = null;
	/**
	 * Chassis body; it is null until createCar runs and again after nullObjects1.
	 */
	public Body cart = null;
	public Body rearWheel = null;
	public Body frontWheel = null;
	/**
	 * Set to null after update destroys them at a fall, which is how update knows the detach has
	 * already happened.
	 */
	private RevoluteJoint rearWheelRevoluteJoint = null;
	private RevoluteJoint frontWheelRevoluteJoint = null;
	private Fixture cartFixture,rearWheelFixture,frontWheelFixture;
	/**
	 * The defs are kept so that the touch handlers can rebuild each fixture with a different
	 * friction, because a fixture's friction is fixed when it is created.
	 */
	private FixtureDef rearWheelFixtureDef,frontWheelFixtureDef,boxFixDef;

	/**
	 * Target angular speed for both wheel motors. update ramps it each frame and caps it at
	 * bikeSpeed going forward.
	 */
	private float motorSpeed = 0;
	/**
	 * Set while a touch on the right (up) or left (down) half of the screen is held, and both are
	 * cleared by any touch ending.
	 */
	public Boolean up = false;
	public Boolean down = false;
	/**
	 * Accelerometer readings after the blend in ccAccelerometerChanged; prevX and prevY hold the
	 * previous blended values.
	 */
	public float accX;
	public float accY;
	public float prevX;
	public float prevY;
	
	/**
	 * Rider pose state. 0 means not yet leaned, 1 means the back animation was started, 2 means
	 * the front animation was started, and 3 or 4 mean the back or front animation was played in
	 * reverse on return to neutral.
	 */
	private int idleAnimation = 0;
	/**
	 * 1 while a lean animation has been started forward and not yet reversed; a new lean animation
	 * starts only when this is 0.
	 */
	public int runAnimation = 0;
	/**
	 * 0 while riding, when update drives the motors; 1 after the bike falls below the destroy
	 * height, which makes update detach the wheels.
	 */
	public int levelState = 0;
	/**
	 * Which wheel loop bikeImg is running: 0 means none, 1 means repeat (moving toward +x), 2
	 * means reverseRepeat (moving toward -x).
	 */
	private int wheelAnimation = 0;
	/**
	 * Invisible sprite that serves as the user data of tempBody and as the host for timed action
	 * sequences, a delay followed by a named callback.
	 */
	private CCSprite tempBodySprite = null;
	public Body tempBody = null;	
	/**
	 * Engine sound state. 0 means off, 1 means requested by a touch, 2 means playing and waiting
	 * for the one-second playBikeSound callback that sets it back to 1.
	 */
	int bikeSound = 0;
	
	/**
	 * Spawn point of the chassis in pixels, used by createCar, createTempBody and the tempBikeImg
	 * position.
	 */
	public float bikeXpos,bikeYpos;
	/**
	 * Used both as the cap on forward motorSpeed and as the maxMotorTorque of both wheel joints.
	 */
	private int bikeSpeed;	
	
	
	/**
	 * Only stores the spawn point and speed. Sprites are built in onEnter and bodies in
	 * initObjects1, so neither exists right after construction.
	 */
	public Player(float xPos,float yPos, int bikeSpeed1){
		bikeXpos = xPos;		
		bikeYpos = yPos;
		bikeSpeed = bikeSpeed1;
	}
	
	
	/**
	 * Builds the sprites when the layer joins a running scene; physics bodies are not created
	 * here.
	 */
	@Override
	public void onEnter()
	{		
		super.onEnter();		
		initObjects();
	}
	
	
	/**
	 * Tears down the child nodes on leaving the scene. Bodies are left to nullObjects1.
	 */
	@Override
	public void onExit()
	{		
		super.onExit();
		nullObjects();
	}
	
	
	/**
	 * Creates the bike sprite sheet first, then the rider animations at z 5, the smoke at z 6 and
	 * the hidden helper sprite at z 10. Of the rider animations, only the idle one starts out
	 * visible.
	 */
	private void initObjects(){
		createCarSprites();	
		
		playerFrontAnimation = new animation("playerFront.png", 448, 94, 1, 8, 8,Global.game.s.width,Global.game.s.height,5,0.5f);
		playerFrontAnimation.animSprite.setVisible(false);
		playerFrontAnimation.animSprite.setAnchorPoint(0.6f, 0.2f);
		// The front lean plays over 0.5 s, twice as fast as the 1 s back, idle and winning
		// animations.
		playerFrontAnimation.spriteAnimate.setDuration(0.5f);
		
		addChild(playerFrontAnimation,5);
		
		playerBackAnimation = new animation("playerBack.png", 336, 90, 1, 6, 6,Global.game.s.width,Global.game.s.height,5,1.0f);
		playerBackAnimation.animSprite.setVisible(false);
		playerBackAnimation.animSprite.setAnchorPoint(0.66f, 0.2f);
		playerBackAnimation.spriteAnimate.setDuration(1.0f);
		
		addChild(playerBackAnimation,5);
		
		playerIdleAnimation = new animation("playerBack.png", 336, 90, 1, 6, 6,Global.game.s.width,Global.game.s.height,5,1.0f);		
		playerIdleAnimation.animSprite.setAnchorPoint(0.66f, 0.2f);
		playerIdleAnimation.spriteAnimate.setDuration(1.0f);
		
		addChild(playerIdleAnimation,5);
		
		playerWinningAnimation = new animation("playerWin.png", 522, 208, 2, 9, 17,Global.game.s.width,Global.game.s.height,5,1.0f);
		playerWinningAnimation.animSprite.setVisible(false);
		playerWinningAnimation.animSprite.setAnchorPoint(0.75f, 0.15f);
		playerWinningAnimation.spriteAnimate.setDuration(1.0f);
		
		addChild(playerWinningAnimation,5);
		
		
		smokeAnimation = new animation("smokeAnimation.png", 402, 18, 1, 6, 6,Global.game.s.width,Global.game.s.height,5,0.1f);
		// An anchor outside the sprite puts the smoke wholly to the left of and slightly above the
		// chassis centre that update places it at. Rotating about that point keeps the smoke
		// attached as the bike tilts.
		smokeAnimation.animSprite.setAnchorPoint(1.3f, -0.35f);		
		addChild(smokeAnimation,6);
		smokeAnimation.animSprite.runAction(smokeAnimation.repeat);
		
		
		tempBodySprite = CCSprite.sprite("axelContainer1.png");
		addChild(tempBodySprite,10);
		tempBodySprite.setVisible(false);
		
	}
	
	/**
	 * Resets all state and creates the bodies for a new run. It needs the sprites from onEnter,
	 * because it calls methods on bikeImg and the animations, and it must run before update or any
	 * input handler, which use cart.
	 */
	public void initObjects1(){
		
        idleAnimation = 0;
        runAnimation = 0;
        wheelAnimation = 0;
        levelState = 0;
        motorSpeed = 0;
        
		// Clears any wheel loop and tilt that update left on bikeImg from a previous run.
		bikeImg.stopAllActions();
		bikeImg.setRotation(0);		
		
		// Undoes the sprite swap that update makes at a fall: the separate body and wheel sprites
		// are hidden and the animated bike is shown.
		tempBikeImg.setVisible(false);
		leftWheel.setVisible(false);
		rightWheel.setVisible(false);
		bikeImg.setVisible(true);
		
		// Must come before createTempBody, whose weld joint attaches to cart.
		createCar();
				
		playerFrontAnimation.animSprite.stopAllActions();
		playerFrontAnimation.animSprite.setVisible(false);
		playerBackAnimation.animSprite.stopAllActions();
		playerBackAnimation.animSprite.setVisible(false);
		
		playerIdleAnimation.animSprite.setVisible(true);		
		
		playerWinningAnimation.animSprite.stopAllActions();
		playerWinningAnimation.animSprite.setVisible(false);	
		
		smokeAnimation.animSprite.stopAllActions();
		// Stopping first keeps a single smoke loop running when this method is called again.
		smokeAnimation.animSprite.runAction(smokeAnimation.repeat);
		
		
		createTempBody();
		tempBodySprite.stopAllActions();
		// Touch and accelerometer input stay off for 2.4 s after a reset. CCCallFunc looks the
		// method up by name, so startAccelerationFuction must stay public and keep that exact
		// spelling.
		tempBodySprite.runAction(CCSequence.actions(CCDelayTime.action(2.4f),CCCallFunc.action(this,"startAccelerationFuction")));
		
	}
	
	/**
	 * Adds a light box welded to the top of the chassis. Its height is bikeYpos plus half the bike
	 * frame height (38 px for a 76 px frame) plus a tenth of the idle rider sprite's height,
	 * divided by PTM_RATIO.
	 */
	private void createTempBody(){
		
		BodyDef tempBodyDef = new BodyDef();
        tempBodyDef.type = BodyDef.BodyType.DynamicBody;
        tempBodyDef.position.set((bikeXpos)/Global.game.PTM_RATIO,(bikeYpos+bikeImg.getContentSize().height/2 + playerIdleAnimation.animSprite.getContentSize().height/10 ) /Global.game.PTM_RATIO);
        
        PolygonShape tempBodyBox = new PolygonShape();
        tempBodyBox.setAsBox(tempBodySprite.getContentSize().width * 0.5f /Global.game.PTM_RATIO,tempBodySprite.getContentSize().height * 0.5f /Global.game.PTM_RATIO);
        
        tempBody = Global.game.bxWorld.createBody(tempBodyDef);
        tempBody.setUserData(tempBodySprite);
        
        // Define the dynamic body fixture.
        FixtureDef tempBodyFixtureDef = new FixtureDef();
		// The negative group index matches every bike fixture in createCar, and fixtures sharing a
		// negative group never collide, so this box cannot push against the chassis or wheels.
		tempBodyFixtureDef.filter.groupIndex = -1;
		tempBodyFixtureDef.shape = tempBodyBox;
        // The near-zero density adds almost no mass to the chassis it is welded to.
        tempBodyFixtureDef.density = 0.0001f;		
		
        tempBody.createFixture(tempBodyFixtureDef);
		
		WeldJointDef joint = new WeldJointDef();
		// Welded at its own centre, so the box keeps its offset and angle relative to the chassis.
		joint.initialize(tempBody, cart, tempBody.getWorldCenter());
        Global.game.bxWorld.createJoint(joint);
		
	}
	
	
	/**
	 * Called by name from the delayed sequence in initObjects1.
	 */
	public void startAccelerationFuction(){
		setIsTouchEnabled(true);		
        setIsAccelerometerEnabled(true);
	}
	
	
	/**
	 * Cuts the sheet into frames and builds a forward loop and a shorter reverse loop for bikeImg.
	 * It then creates the crash sprites, which start hidden.
	 */
	private void createCarSprites(){
		bikeSpriteSheet = CCSpriteSheet.spriteSheet("bikesheet.png");	
		bikeSpriteSheet.setContentSize(756, 76);
		noOfRows = 1;
		noOfColumns = 6;
		addChild(bikeSpriteSheet,3);
		
		// Starts on the first frame, the rectangle (0, 0, 126, 76).
		bikeImg = CCSprite.sprite(bikeSpriteSheet.getTexture(),CGRect.make(0,0,bikeSpriteSheet.getContentSize().width/noOfColumns,bikeSpriteSheet.getContentSize().height/noOfRows));
		
		bikeSpriteSheet.addChild(bikeImg, 4);
		
		int tempCols = 0;
		ArrayList<CCSpriteFrame> displayAnimFrames1 = new ArrayList<CCSpriteFrame>();
		boolean l =false;		
		// Walks the frames left to right at x = 0, 126, 252, 378, 504 and 630. The break at 6
		// frames falls after the last column of this 1x6 grid, so all six frames are used.
		for (int p = 0 ; p < noOfRows ; p++) {			
			for (int o = 0 ; o < noOfColumns ; o++) {					
				CCSpriteFrame Frames = CCSpriteFrame.frame(bikeSpriteSheet.getTexture(),CGRect.make(o * (bikeSpriteSheet.getContentSize().width/noOfColumns),p * (bikeSpriteSheet.getContentSize().height/noOfRows), (bikeSpriteSheet.getContentSize().width/noOfColumns), (bikeSpriteSheet.getContentSize().height/noOfRows)),CGPoint.ccp(0,0));				
				displayAnimFrames1.add(Frames);				
				tempCols++;
				if(tempCols == 6)
				{	tempCols = 0;
					l  = true;
					break;
				}				
			}
			if(l){
				break;
			}
		}
		

		bikeAnimation = CCAnimation.animation("dance",displayAnimFrames1);		
		bikeAnimate = CCAnimate.action(bikeAnimation);
		
		
		boolean l1 =false;		
		
		ArrayList<CCSpriteFrame> displayAnimFrames2 = new ArrayList<CCSpriteFrame>();	
		int tempdirect2 = 0;
		// Walks from the last column leftward and stops after 3 frames, so the reverse loop uses
		// only the frames at x = 630, 504 and 378, in that order.
		for (int p = noOfRows-1 ; p >= 0 ; p--) {			
			for (int o = noOfColumns-1 ; o >= 0 ; o--) {					
				CCSpriteFrame Frames2 = CCSpriteFrame.frame(bikeSpriteSheet.getTexture(),CGRect.make(o * (bikeSpriteSheet.getContentSize().width/noOfColumns),p * (bikeSpriteSheet.getContentSize().height/noOfRows), (bikeSpriteSheet.getContentSize().width/noOfColumns), (bikeSpriteSheet.getContentSize().height/noOfRows)),CGPoint.ccp(0,0));				
				displayAnimFrames2.add(Frames2);				
				tempdirect2++;
				if(tempdirect2 == 3)
				{	tempdirect2 = 0;
					l1  = true;
					break;
				}				
			}
			if(l1){
				break;
			}
		}
		
		
		bikeAnimation2 = CCAnimation.animation("dance2",displayAnimFrames2);		
		bikeAnimate2 = CCAnimate.action(bikeAnimation2);
		
		// Durations start at 0. The repeat wrappers hold these same CCAnimate objects, so update
		// can retime a running loop through bikeAnimate or bikeAnimate2.
		bikeAnimate.setDuration(0);
		bikeAnimate2.setDuration(0);
	    repeat = CCRepeatForever.action(bikeAnimate);
		reverseRepeat = CCRepeatForever.action(bikeAnimate2);		
		
		tempBikeImg = CCSprite.sprite("finalbike/bike_body.png");
		addChild(tempBikeImg, 4);
		tempBikeImg.setVisible(false);
		tempBikeImg.setPosition(bikeXpos,bikeYpos);
		
		// A vertical anchor slightly below the middle sets where the frame sits over the chassis
		// centre that update moves it to.
		bikeImg.setAnchorPoint(0.5f,0.46f);


		//-----------wheels-------------//
		
		leftWheel = CCSprite.sprite("finalbike/back_wheel.png");
		addChild(leftWheel, 2);
		leftWheel.setVisible(false);

		rightWheel = CCSprite.sprite("finalbike/back_wheel.png");
		addChild(rightWheel, 2);
		rightWheel.setVisible(false);
		
	}
	
	/**
	 * Builds the chassis, the two wheels and two motorized joints. Every fixture uses group -1, so
	 * no bike part collides with another.
	 */
	private void createCar(){
		// Bike
		
		BodyDef bdyDef = new BodyDef();
        bdyDef.type = BodyDef.BodyType.DynamicBody;
        bdyDef.position.set((bikeXpos)/ Global.game.PTM_RATIO, (bikeYpos)/ Global.game.PTM_RATIO);

        
        PolygonShape box = new PolygonShape();
        // Half extents of 31 by 17 px give a 62 by 34 px chassis.
        box.setAsBox(31.0f/Global.game.PTM_RATIO,17.0f/Global.game.PTM_RATIO);
        
        boxFixDef = new FixtureDef();
        boxFixDef.density = 0.01f;
        boxFixDef.friction = 5f;
        boxFixDef.restitution = 0.3f;
        boxFixDef.filter.groupIndex = -1;
        boxFixDef.shape = box;

       
        cart = Global.game.bxWorld.createBody(bdyDef);
        cart.setUserData(tempBikeImg);       
        cartFixture = cart.createFixture(boxFixDef);

        CircleShape circle = new CircleShape();
        // One 18 px radius circle is shared by both wheel defs; only density and restitution
        // differ, with the rear wheel slightly heavier and bouncier.
        circle.setRadius(18.0f/Global.game.PTM_RATIO);

        rearWheelFixtureDef = new FixtureDef();
        rearWheelFixtureDef.density = 0.11f;
        rearWheelFixtureDef.friction = 5f;
        rearWheelFixtureDef.restitution = 0.13f;
        rearWheelFixtureDef.filter.groupIndex = -1;
        rearWheelFixtureDef.shape = circle;
        
        frontWheelFixtureDef = new FixtureDef();
        frontWheelFixtureDef.density = 0.1f;
        frontWheelFixtureDef.friction = 5f;
        frontWheelFixtureDef.restitution = 0.1f;
        frontWheelFixtureDef.filter.groupIndex = -1;
        frontWheelFixtureDef.shape = circle;

        // bdyDef is reused from the chassis, so only the position changes.
        bdyDef.type = BodyDef.BodyType.DynamicBody;
        // Each wheel sits 44 px behind or ahead of the chassis centre and 16 px below it, since
        // 32/2 is 16.
        bdyDef.position.set(cart.getWorldCenter().x - (44f/ Global.game.PTM_RATIO),cart.getWorldCenter().y - (32f/ 2)/ Global.game.PTM_RATIO);
        rearWheel = Global.game.bxWorld.createBody(bdyDef);
        rearWheel.setUserData(leftWheel);

        rearWheelFixture = rearWheel.createFixture(rearWheelFixtureDef);
        
        bdyDef.position.set(cart.getWorldCenter().x + (44f/ Global.game.PTM_RATIO),cart.getWorldCenter().y - (32f/ 2)/Global.game.PTM_RATIO);        
        frontWheel = Global.game.bxWorld.createBody(bdyDef);
        frontWheel.setUserData(rightWheel);
        frontWheelFixture = frontWheel.createFixture(frontWheelFixtureDef);
        

        // The wheel is the first body of each joint, so a positive motor speed turns the wheel
        // clockwise relative to the chassis and rolls the bike toward +x. With the motor on and a
        // speed of 0, the joint resists wheel spin up to bikeSpeed torque until update sets a
        // speed.
        RevoluteJointDef revJoint = new RevoluteJointDef();
        revJoint.initialize(rearWheel, cart, rearWheel.getWorldCenter());
        revJoint.enableMotor = true;
        revJoint.maxMotorTorque = bikeSpeed;
        rearWheelRevoluteJoint = (RevoluteJoint)Global.game.bxWorld.createJoint(revJoint);
        
        RevoluteJointDef revJoint2 = new RevoluteJointDef();
        revJoint2.initialize(frontWheel, cart, frontWheel.getWorldCenter());
        revJoint2.enableMotor = true;
        revJoint2.maxMotorTorque = bikeSpeed;
        frontWheelRevoluteJoint = (RevoluteJoint)Global.game.bxWorld.createJoint(revJoint2);
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		final CGPoint touchLocation = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));		
		
		if(Global.game.gameState == 10 && Global.game.gameGuiScreen.userInstructions != null && Global.game.gameGuiScreen.userInstructions.helpState == 0){
			Global.game.gameState = 0;			
			Global.game.gameGuiScreen.userInstructions.helpState = -1;
			Global.game.gameGuiScreen.userInstructions.stopAllActions();
			Global.game.gameGuiScreen.userInstructions.runAction(CCSequence.actions(CCScaleTo.action(0.5f, 0)));
		}
		else if(Global.game.gameState == 10 && Global.game.gameGuiScreen.userInstructions != null && Global.game.gameGuiScreen.userInstructions.helpState == 1){
			Global.game.gameState = 0;			
			Global.game.gameGuiScreen.userInstructions.helpState = -2;
			Global.game.gameGuiScreen.userInstructions.stopAllActions();
			Global.game.gameGuiScreen.userInstructions.runAction(CCSequence.actions(CCScaleTo.action(0.5f, 0)));			
		}
		  
		
		// A touch exactly on the vertical centre line matches neither branch and does nothing.
		if( touchLocation.x > Global.game.s.width / 2 && Global.game.gameState == 0){		
			
		    up = true;		
		    
			// Each fixture is destroyed and rebuilt so the wheels get friction 5 back after
			// ccTouchesEnded lowered it. The chassis fixture is rebuilt from the unchanged
			// boxFixDef.
			cart.destroyFixture(cartFixture);	
			cartFixture = cart.createFixture(boxFixDef);
			
			rearWheel.destroyFixture(rearWheelFixture);
			rearWheelFixtureDef.friction = 5f;
			rearWheelFixture = rearWheel.createFixture(rearWheelFixtureDef);
			
			frontWheel.destroyFixture(frontWheelFixture);
			frontWheelFixtureDef.friction = 5f;
			frontWheelFixture = frontWheel.createFixture(frontWheelFixtureDef);
			
		    
		    // Only requests the engine sound; update starts playing it once the bike moves toward
		    // +x.
		    bikeSound = 1;		   
		   
		}else if( touchLocation.x < Global.game.s.width / 2 && Global.game.gameState == 0){
		    down = true;
		    
			cart.destroyFixture(cartFixture);	
			cartFixture = cart.createFixture(boxFixDef);
			
			rearWheel.destroyFixture(rearWheelFixture);
			rearWheelFixtureDef.friction = 5f;
			rearWheelFixture = rearWheel.createFixture(rearWheelFixtureDef);
			
			frontWheel.destroyFixture(frontWheelFixture);
			frontWheelFixtureDef.friction = 5f;
			frontWheelFixture = frontWheel.createFixture(frontWheelFixtureDef);
			
			
		    bikeSound = 1;
		}	
        
        return super.ccTouchesBegan(event);
    }

	
    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
    	
        return super.ccTouchesMoved(event);
    }

    
    @Override
	public boolean ccTouchesEnded(MotionEvent event) {        
        
    	up = false;
    	down = false;
    	
    	if(bikeSound != 0){
			bikeSound = 0;
			// The effect stops only if a touch had set the sound state.
			SoundEngine.sharedEngine().stopEffect(RacingActivity.race, R.raw.constantspeed);
		}
    	
    	cart.destroyFixture(cartFixture);	
		cartFixture = cart.createFixture(boxFixDef);
		
		rearWheel.destroyFixture(rearWheelFixture);
		// Dropping wheel friction to 0.05 lets the bike roll freely once no touch is held.
		rearWheelFixtureDef.friction = 0.05f;
		rearWheelFixture = rearWheel.createFixture(rearWheelFixtureDef);
		
		frontWheel.destroyFixture(frontWheelFixture);
		frontWheelFixtureDef.friction = 0.05f;
		frontWheelFixture = frontWheel.createFixture(frontWheelFixtureDef);
    	 
        bikeSound = 0;
        
		return super.ccTouchesEnded(event);
    }
    
    
    /**
     * Must be called every frame while cart exists, because the riding branch reads cart's
     * velocity. It moves the sprites, drives the motors and wheel animation, then checks for a
     * fall and detaches the wheels.
     */
    public void update(){    	
		//-----------------------------------------------------------------------------***********************//
		//move sprites to match the bike body
		Array<Body> bodies = new Array<Body>();
		// Every body is scanned, but only cart is acted on, and only when its user data is a
		// sprite. Wheel and helper body sprites are not moved in this method.
		Global.game.bxWorld.getBodies(bodies);
		Iterator<Body> it = bodies.iterator();
		
		while (it.hasNext()) {            
			Body body =  it.next();
			Object userData = body.getUserData();				
			if (userData != null && userData instanceof CCSprite) {					                
				
				if ( body == cart) { 					
					final Vector2 vec2 = body.getPosition();
					bikeImg.setPosition(vec2.x * Global.game.PTM_RATIO, vec2.y * Global.game.PTM_RATIO);
					// Box2D angles are counterclockwise radians and cocos2d rotation is clockwise
					// degrees, hence the conversion and the negation.
					bikeImg.setRotation(ccMacros.CC_RADIANS_TO_DEGREES(body.getAngle()) * -1);
					
					playerIdleAnimation.animSprite.setPosition(vec2.x * Global.game.PTM_RATIO, vec2.y * Global.game.PTM_RATIO);	
					playerIdleAnimation.animSprite.setRotation(ccMacros.CC_RADIANS_TO_DEGREES(body.getAngle()) * -1);
					
					playerFrontAnimation.animSprite.setPosition(vec2.x * Global.game.PTM_RATIO, vec2.y * Global.game.PTM_RATIO);	
					playerFrontAnimation.animSprite.setRotation(ccMacros.CC_RADIANS_TO_DEGREES(body.getAngle()) * -1);
					
					playerBackAnimation.animSprite.setPosition(vec2.x * Global.game.PTM_RATIO, vec2.y * Global.game.PTM_RATIO);	
					playerBackAnimation.animSprite.setRotation(ccMacros.CC_RADIANS_TO_DEGREES(body.getAngle()) * -1);
					
					playerWinningAnimation.animSprite.setPosition(vec2.x * Global.game.PTM_RATIO, vec2.y * Global.game.PTM_RATIO);	
					playerWinningAnimation.animSprite.setRotation(ccMacros.CC_RADIANS_TO_DEGREES(body.getAngle()) * -1);
					
					smokeAnimation.animSprite.setPosition(vec2.x * Global.game.PTM_RATIO, vec2.y * Global.game.PTM_RATIO);	
					smokeAnimation.animSprite.setRotation(ccMacros.CC_RADIANS_TO_DEGREES(body.getAngle()) * -1);
				}												
			}			
		}
		
		//-----------------------------------------------------------------------------***********************//
		//Bike motion and rotation
		
		if(levelState == 0){
			
			// Reverse ramps motorSpeed by m = (m - 0.25) * 0.99, which settles near -24.75. The
			// clamp only bounds the upper side, at bikeSpeed - 5.
			if (down) {	               
 	            motorSpeed -= 0.25;
 	            motorSpeed *= 0.99;
 	         
				if (motorSpeed > (bikeSpeed -5)) {
 		            motorSpeed = (bikeSpeed-5);
 		        }
 	        }else if (up) {	       	    	    			
                // Forward ramps by m = (m + 0.7) * 0.99, which would settle at 69.3, so bikeSpeed
                // is the limit whenever it is below that. From 0 the first step gives 0.693.
                motorSpeed += 0.7f;
                motorSpeed *= .99;
                
                if (motorSpeed > bikeSpeed) {
	                motorSpeed = bikeSpeed;
	            }
            }else {	        	
	            // With no touch held, the speed decays by 3% per frame, for example 20, then 19.4,
	            // then 18.818.
	            motorSpeed *= .97;            
	            
	            if (motorSpeed > bikeSpeed) {
	                motorSpeed = bikeSpeed;
	            }
	        }
			
			rearWheelRevoluteJoint.setMotorSpeed(motorSpeed);
			frontWheelRevoluteJoint.setMotorSpeed(motorSpeed);
			
			
			Vector2 carSpeed = cart.getLinearVelocity();
			
			
			// Truncating to int treats any horizontal speed between -1 and 1 as zero, which stops
			// the wheel loop.
			if ( (int)carSpeed.x > 0 ) {			
				
				if(wheelAnimation == 0){
					bikeImg.runAction(repeat); 	
					wheelAnimation = 1;
				}else if(wheelAnimation == 2){	
					bikeImg.stopAction(reverseRepeat);	 
					bikeImg.runAction(repeat); 	
					wheelAnimation = 1;
				}				
				
				// One loop takes 1/(int)vx seconds: vx = 4.7 gives 1/4 = 0.25 s for the six
				// frames.
				bikeAnimate.setDuration(1.0f / (int)carSpeed.x);	
				// While the touch is held and the bike moves toward +x, the effect is retriggered:
				// it plays, the state becomes 2, and one second later playBikeSound sets it back
				// to 1.
				if(bikeSound == 1){
					bikeSound = 2;
					SoundEngine.sharedEngine().playEffect(RacingActivity.race, R.raw.constantspeed);
					tempBodySprite.runAction(CCSequence.actions(CCDelayTime.action(1.0f),CCCallFunc.action(this,"playBikeSound")));
					 
				}
				
			}
			if ( (int)carSpeed.x < 0 ){
				
				if(wheelAnimation == 0){
					bikeImg.runAction(reverseRepeat);					 		   	  
					wheelAnimation = 2;
				}else if(wheelAnimation == 1){	
					bikeImg.stopAction(repeat);	 
					bikeImg.runAction(reverseRepeat); 	
					wheelAnimation = 2;
				}				
				// The negation keeps the duration positive: vx = -3.2 gives -1/3 * -1, about 0.33
				// s.
				bikeAnimate2.setDuration((1.0f / (int)carSpeed.x)*-1.0f);					    
					
			}if( (int)carSpeed.x == 0){				
				if(wheelAnimation == 2){						   	
					bikeImg.stopAction(reverseRepeat); 
					wheelAnimation = 0;
				}
				
				if(wheelAnimation == 1){						   	
					bikeImg.stopAction(repeat); 
					wheelAnimation = 0;
				}
			}
			
			// The fall is registered only while gameState is 0, and it sets levelState to 1 and
			// gameState to 4. Otherwise the check repeats each frame.
			if(bikeImg.getPosition().y < Global.game.bikeYposToDestroy ){
				if(Global.game.gameState == 0){	
			 		levelState = 1;
					Global.game.gameState = 4;				
				}
		 	}
			
		}
		
		
		//-----------------------------------------------------------------------------***********************//
		//Bike states and destroy joints
		
		if(levelState == 1 && frontWheelRevoluteJoint != null){			
			tempBikeImg.setVisible(true);
			leftWheel.setVisible(true);
			rightWheel.setVisible(true);			
			bikeImg.setVisible(false);			
			Global.game.bxWorld .destroyJoint(frontWheelRevoluteJoint);
			Global.game.bxWorld.destroyJoint(rearWheelRevoluteJoint);			
			
			frontWheelRevoluteJoint = null;
			rearWheelRevoluteJoint = null;			
		}		
	}
    
    
    /**
     * Called by name from the delayed sequence in update. It sets state 2 (or 4) back to 1 so that
     * the next update plays the effect again.
     */
    public void playBikeSound()
	{
		if( (bikeSound == 2) || (bikeSound == 4) ){
			bikeSound = 1;
		}
		
	}

	
	@Override
	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
		super.ccAccelerometerChanged(accelX, accelY, accelZ);
		// With a factor of 1.0 the blend reduces to the raw reading, and prevX and prevY add
		// nothing.
		final float kFilterFactor = 1.0f;	
		accX = (accelX * kFilterFactor) + ((1.0f - kFilterFactor) * prevX);
		accY = (accelY * kFilterFactor) + ((1.0f - kFilterFactor) * prevY);
		
		prevX = accX;
		prevY = accY;
				
		//xxxxxxxxxxxxxxxxx     forward and backward rotation     xxxxxxxxxxxxxxxx//
		if (accY < -1.3f  && cart != null && Global.game.gameState ==0) {
			
			if(accY > -2f ){				
				// The angular velocity is zeroed before the torque, so each reading sets a fresh
				// spin instead of adding to the last one. Positive torque spins counterclockwise,
				// raising the +x (front wheel) end; a reading past -2 uses 2 instead of 1.5.
				cart.applyTorque(0, true);			
				cart.setAngularVelocity(0);						
				cart.applyTorque(1.5f, true);
			}else{
				cart.applyTorque(0, true);			
				cart.setAngularVelocity(0);			
				cart.applyTorque(2f, true);
			}
			
			// Only states 0, 3 and 4 start the back animation. In state 1 a held tilt matches no
			// case and does not restart it, and in state 2 the pose changes only after a pass
			// through the neutral band.
			switch (idleAnimation) {
			
			case 0:					
				idleAnimation = 1;
				if(runAnimation == 0){					
					runAnimation = 1;
					
					playerBackAnimation.animSprite.setVisible(true);
					playerIdleAnimation.animSprite.setVisible(false);
					playerFrontAnimation.animSprite.setVisible(false);					
					
					playerBackAnimation.animSprite.runAction(playerBackAnimation.spriteAnimate);
					
				}						
				break;		
				
			case 3:					
				idleAnimation = 1;
				if(runAnimation == 0){					
					runAnimation = 1;
					
					playerBackAnimation.animSprite.setVisible(true);
					playerIdleAnimation.animSprite.setVisible(false);
					playerFrontAnimation.animSprite.setVisible(false);					
					
					playerBackAnimation.animSprite.stopAllActions();
					playerBackAnimation.animSprite.runAction(playerBackAnimation.spriteAnimate);
					
				}						
				break;
				
			case 4:					
				idleAnimation = 1;
				if(runAnimation == 0){					
					runAnimation = 1;
					
					playerBackAnimation.animSprite.setVisible(true);
					playerIdleAnimation.animSprite.setVisible(false);
					playerFrontAnimation.animSprite.setVisible(false);					
					
					// Coming from state 4, the front sprite's actions are stopped before the back
					// animation starts.
					playerFrontAnimation.animSprite.stopAllActions();
					playerBackAnimation.animSprite.runAction(playerBackAnimation.spriteAnimate);
					
				}						
				break;			
			}
						
		}
		else if (accY > 1.3f  && cart != null&& Global.game.gameState ==0) {	

			if(accY < 2f ){
				cart.setAngularVelocity(0);
				cart.applyTorque(0, true);	
				// Negative torque spins clockwise, lowering the +x end, with -2 past a reading of
				// 2.
				cart.applyTorque(-1.5f, true);
			}else{
				cart.setAngularVelocity(0);	
				cart.applyTorque(0, true);	
				cart.applyTorque(-2f, true);				
			}
						
			
			// Mirrors the switch above for the front lean: state 2 is held, and from state 1
			// nothing changes until the neutral band is reached.
			switch (idleAnimation) {			
				
			case 0:
				idleAnimation = 2;
				if(runAnimation == 0){					
					runAnimation = 1;
					
					playerFrontAnimation.animSprite.setVisible(true);
					playerIdleAnimation.animSprite.setVisible(false);
					playerBackAnimation.animSprite.setVisible(false);
										
					playerFrontAnimation.animSprite.runAction(playerFrontAnimation.spriteAnimate);
					
				}							
				break;
			
			case 3:
				idleAnimation = 2;
				if(runAnimation == 0){					
					runAnimation = 1;
					
					playerFrontAnimation.animSprite.setVisible(true);
					playerIdleAnimation.animSprite.setVisible(false);
					playerBackAnimation.animSprite.setVisible(false);
					
					playerBackAnimation.animSprite.stopAllActions();					
					playerFrontAnimation.animSprite.runAction(playerFrontAnimation.spriteAnimate);
					
				}						
				break;			
				
			case 4:
				idleAnimation = 2;
				if(runAnimation == 0){					
					runAnimation = 1;
					
					playerFrontAnimation.animSprite.setVisible(true);
					playerIdleAnimation.animSprite.setVisible(false);
					playerBackAnimation.animSprite.setVisible(false);
					
					playerFrontAnimation.animSprite.stopAllActions();
					playerFrontAnimation.animSprite.runAction(playerFrontAnimation.spriteAnimate);
					
				}						
				break;					
		
			}
			
		}		
		else if (accY > -1.0f  && accY < 1.0f && cart != null&& Global.game.gameState ==0){
			
			// Back in the neutral band, the last lean sprite plays its animation backward and the
			// idle sprite stays hidden. States 3 and 4 record which sprite did this so the next
			// lean can stop it.
			if(idleAnimation == 1 && runAnimation == 1){				
					
				playerIdleAnimation.animSprite.setVisible(false);
				playerFrontAnimation.animSprite.setVisible(false);
				playerBackAnimation.animSprite.setVisible(true);
					
				runAnimation = 0;
								
				playerBackAnimation.animSprite.stopAction(playerBackAnimation.spriteAnimate);
				playerBackAnimation.animSprite.runAction(playerBackAnimation.spriteAnimate.reverse());
				
				idleAnimation = 3;					
				
			}else if(idleAnimation == 2 && runAnimation == 1){
					
				playerIdleAnimation.animSprite.setVisible(false);
				playerFrontAnimation.animSprite.setVisible(true);
				playerBackAnimation.animSprite.setVisible(false);
					
				runAnimation = 0;
					
				playerFrontAnimation.animSprite.stopAction(playerFrontAnimation.spriteAnimate);
				playerFrontAnimation.animSprite.runAction(playerFrontAnimation.spriteAnimate.reverse());
					
				idleAnimation = 4;				
			}
		}
		
		prevX = accX;
		prevY = accY;
		
	}
	
    /**
     * Removes every child node with cleanup and purges the director's cached data. The Box2D
     * bodies are not touched here.
     */
    public void nullObjects(){    	    	
    	 
    	  System.out.println("player nullObjects ");
    	  
    	  removeAllChildren(true);    
    	  cleanup();    	  
    	  CCDirector.sharedDirector().purgeCachedData();      
    	  }	
    
    /**
     * Input is turned off first so no touch or tilt callback reaches cart after it becomes null.
     * initObjects1 must run again before update is called.
     */
    public void nullObjects1(){    	
   	 
	  	System.out.println("player nullObjects 1111111");
	  	setIsTouchEnabled(false);
	    setIsAccelerometerEnabled(false);
	    
		// The chassis is moved to -100 px and the bike sprite with it before the bodies are
		// destroyed.
		cart.setTransform(new Vector2(-100.0f/Global.game.PTM_RATIO,-100.0f/Global.game.PTM_RATIO), 0);   
 	    bikeImg.setPosition(-100,-100);
 	    
	    // Box2D also destroys the joints attached to a body when that body is destroyed, so the
	    // wheel joints and the weld go with these bodies.
	    Global.game.bxWorld.destroyBody(cart);
        cart = null;
    	
        Global.game.bxWorld.destroyBody(rearWheel);
        rearWheel = null;
    	          	          
        Global.game.bxWorld.destroyBody(frontWheel);
        frontWheel = null;  
    	  
		Global.game.bxWorld.destroyBody(tempBody);
        tempBody = null;
    	
    }

}
