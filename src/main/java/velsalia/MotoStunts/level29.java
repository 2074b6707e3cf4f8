/*
 * Builds a 13-screen Box2D stunt level and ends the run when the bike touches certain hazards.
 * initObjects builds the track one screen at a time, then a hidden tilted static box, then four
 * motor-driven circular fans on screen 10, and finally the player. initObjects1 resets the run and
 * places bonus pickups, creating only those in the first half of the level. beginContact watches
 * the player's wheels and tempBody against the box and the fans. Most hard-coded y values have
 * trackMoveHeight subtracted, so the whole layout sits 100 units lower.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.cocos2d.nodes.CCSprite;

public class level29 extends Game {
	
	
	/**
	 * Static box body built in createMesh; beginContact compares contacts against this exact
	 * reference.
	 */
	Body Mesh;
	/**
	 * Equals pi/180, so 30 * degreesToRadians is about 0.5236 rad.
	 */
	float degreesToRadians = 0.017453292f;
	
	/**
	 * Fan bodies in creation order; beginContact scans every entry.
	 */
	ArrayList<Body> fansList = new ArrayList<Body>();
	
	
	public level29() {
		super();
		// Must match the trackset0..trackset12 methods, because createTrack calls one of them for
		// each index from 0 to noOfScreens-1.
		noOfScreens = 13;
		// Subtracted from hard-coded y values across the level, e.g. the player's 555 becomes 455.
		trackMoveHeight = 100;
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		setIsTouchEnabled(true);
	}

	@Override
	public void initObjects() {
		super.initObjects();
		
		// The track is built before the fans, whose joints use baseBodylist entry 10 as the fixed
		// body.
		createTrack();
		// With a screen height of 480 this gives 480*2/5 - 100 = 92.
		bikeYposToDestroy =  Global.game.s.height*2/5-trackMoveHeight;
		
		createMesh();
		createFan();
		
		// Created last, after all level bodies exist: horizontally centred, at y 555 - 100 = 455.
		player = new Player(s.width/2,555-trackMoveHeight,35);
		addChild(player,1);		
		
	}
	
	private void createFan(){
		// Fans 0 and 1 sit at x offsets 187 and 287 on screen 10, fans 2 and 3 at 547 and 647, all
		// at y 1064 - 100 = 964.
		for(int i = 0;i<4;i++){
			
			CCSprite sprite = CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/fan.png");
			addChild(sprite);
			
			if(i<2)
				sprite.setPosition(s.width*10+187+i*100, 1064-trackMoveHeight);
			else
				sprite.setPosition(s.width*10+547+(i-2)*100, 1064-trackMoveHeight);
			
			// Adding inside the loop keeps list index equal to i, which fansList.get(i) on the
			// joint line relies on.
			fansList.add(createCircleBody(sprite));
			
			// fan spins on a motorised joint anchored to screen 10's track body
			RevoluteJointDef joint = new RevoluteJointDef();
			
			
			// Anchoring at the fan's own centre makes it spin in place against the track body. In
			// Box2D, motorSpeed is in radians per second, and maxMotorTorque caps how hard the
			// motor can push to hold that speed.
			joint.initialize(baseBodylist.get(10), fansList.get(i), new Vector2(sprite.getPosition().x/PTM_RATIO, (1064-trackMoveHeight)/PTM_RATIO));
			joint.enableMotor = true;
			joint.motorSpeed = 10f;
			joint.maxMotorTorque = 100;
			
			bxWorld.createJoint(joint);
		}
	}
	
	/**
	 * Makes a dynamic circle the size of the sprite, with the sprite as user data, and light
	 * density 0.1 and friction 0.3.
	 */
	private Body createCircleBody(CCSprite sprite) 
	{
		
		BodyDef circledef = new BodyDef();
		circledef.type = BodyDef.BodyType.DynamicBody;
		// Dividing by PTM_RATIO converts screen pixels to physics units.
		circledef.position.set(sprite.getPosition().x/PTM_RATIO, sprite.getPosition().y/PTM_RATIO);
		
		CircleShape cshape = new CircleShape();
		// The radius is half the sprite width, e.g. a 64-pixel sprite with a ratio of 32 gives 1
		// unit.
		cshape.setRadius(sprite.getContentSize().width/2/PTM_RATIO);		
		
		Body circle = bxWorld.createBody(circledef);
		circle.setUserData(sprite);
		
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = cshape;				
		fixtureDef.density = .1f;
		fixtureDef.friction = .3f;
		
		circle.createFixture(fixtureDef);
		// libGDX shapes hold native memory; createFixture has already copied the shape, so it can
		// be disposed.
		cshape.dispose();
		
		return circle;		
	}
	
	@Override
	public void initObjects1() {
		super.initObjects1();
		
		// beginContact only fails the level while gameState is 0, so this reset re-arms the
		// hazards.
		gameState = 0;		
		player.initObjects1();
		
		// Cleared first so a restart does not stack pickups from the previous run.
		bonusPointsList.clear();
		float[][] pointsArray = {
				{1*s.width+2,518},
				{1*s.width+275,522},
				{1*s.width+566,522},
				
				{s.width*2+417,679},
				{s.width*2+50,562},
				{s.width*2+233,649},
				{s.width*2+647,650},
				
				{s.width*3+16,679},
				{s.width*3+444,676},
				{s.width*3+243,680},
				
				{s.width*3+766,521},
				{s.width*4+494,415},
				{s.width*4+274,496},
				
				{s.width*5+97,319},
				{s.width*5+399,319},
				{s.width*5+716,319},
				
				{s.width*6+201,319},
				{s.width*6+665,379},
				
				{s.width*8+ 350,904},
				{s.width*8+ 614,905},
				
				{s.width*8+ 3,798},
				
				{s.width*9+ 166,906},
				{s.width*9+ 596,906},
				{s.width*9+ 735,1018},
				
				{s.width*10+ 238,1172},
				{s.width*10+ 421,1220},
				{s.width*10+ 605,1172},
				
				{s.width*11+ 59,1055},
				{s.width*11+ 249,906},
				{s.width*11+ 624,905},
		};
		
		// The full 30-point array and its count are kept even though only part of it is spawned
		// below.
		pointsArray2 = pointsArray;
		totalBonusCount = pointsArray.length;
		
		for(int i=0;i<pointsArray.length;i++)
		{
			// noOfScreens/2 is integer division, 13/2 = 6, so only x < 6*width spawns here: 16
			// points, up to s.width*5+716. Points such as s.width*6+201 are skipped.
			if(pointsArray[i][0]<(noOfScreens/2)*s.width){
				// The y value is shifted by trackMoveHeight, e.g. 518 becomes 418.
				bonusPointsList.add(new bonusPoints(pointsArray[i][0], pointsArray[i][1]-trackMoveHeight));
				addChild(bonusPointsList.get(bonusPointsList.size()-1),1);
			}
		}
	}
	@Override
	public void onExit() {
		super.onExit();
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		return super.ccTouchesBegan(event);
	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		return super.ccTouchesEnded(event);
	}
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		return super.ccTouchesMoved(event);
	}
	@Override
	public synchronized void tick(float dt) {
		// The base tick runs before the player update.
		super.tick(dt);
		player.update();
		
	}
	
	private void createTrack(){
		
		// Any reflection failure is printed and ends the loop, so later screens get no body or
		// outline.
		try{
			int i;
			for(i=0;i<noOfScreens;i++)
			{
				// Each screen's body is centred on its base sprite, offset by i screen widths; the
				// matching tracksetN then adds that screen's outline.
				createTrackBody(s.width*i+baseList.get(i).getContentSize().width/2,baseList.get(i).getContentSize().height/2,i);
				// each screen's outline is built by its tracksetN method
				this.getClass().getMethod("trackset"+i, Integer.TYPE).invoke(this, i);
			}
				
		} catch(IllegalArgumentException e) {
		    e.printStackTrace();
		} catch(SecurityException e) {
		    e.printStackTrace();         
		} catch (IllegalAccessException e) {
		     e.printStackTrace();
		} catch (InvocationTargetException e) {
		    e.printStackTrace();
		} catch (NoSuchMethodException e) {
		    e.printStackTrace();
		}
		
	}
	
	/**
	 * Adds an invisible sprite, a static box of the sprite's size with density 0, and then tilts
	 * it.
	 */
	private void createMesh(){		
		
		CCSprite meshsprite = CCSprite.sprite( Global.portView+"/levels/level"+Global.levelIndex+"/track/static.png");
		addChild(meshsprite);
		meshsprite.setVisible(false);
		
		
		BodyDef MeshBodyDef = new BodyDef();
		MeshBodyDef.type = BodyDef.BodyType.StaticBody;		
		// x is 7.2 screen widths; y is the base height minus 260 and trackMoveHeight.
		MeshBodyDef.position.set((s.width*7+s.width/5)/PTM_RATIO, (baseList.get(0).getContentSize().height-260-trackMoveHeight)/PTM_RATIO);
		Mesh = bxWorld.createBody(MeshBodyDef);
		Mesh.setUserData(meshsprite);		
		
		PolygonShape shape = new PolygonShape();
		shape.setAsBox((meshsprite.getContentSize().width/2)/PTM_RATIO,(meshsprite.getContentSize().height/2f)/PTM_RATIO);
		Mesh.createFixture(shape, 0);
		shape.dispose();
		// Repeats the same position and sets a 30 degree angle, which the BodyDef never set.
		Mesh.setTransform(new Vector2((s.width*7+s.width/5)/PTM_RATIO, (baseList.get(0).getContentSize().height-260-trackMoveHeight)/PTM_RATIO),30*degreesToRadians);
	}
	
	
	public void trackset0(int index)
	{
		
		// Points are local to the screen, and the outline is closed by repeating its first point,
		// {4,287}.
		float[][] pointsArray = {
				{4,287},
				{3,734},
				{49,730},
				{49,521},
				{690,521},
				{800,521},
				{799,278},
				{4,287},
				};
		createTrackFixture(pointsArray, index);	
		
		
		// The gate's bottom rests at y 515 (shifted), 200 units right of centre; gate 2 copies
		// gate 1's position.
		startGate1.setPosition(s.width/2+200,515+startGate1.getContentSize().height/2-trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	
	public void trackset1(int index)
	{		
		float[][] pointsArray = {
				{0,278},
				{0,521},
				{228,521},
				{408,521},
				{737,522},
				{756,542},
				{800,544},
				{799,264},
				{0,278},
				};
		createTrackFixture(pointsArray, index);
		
	}
	public void trackset2(int index)
	{		
		float[][] pointsArray = {
				{0,265},
				{0,544},
				
				{13,543},
				{29,561},
				{69,561},
				{82,592},
				{123,592},
				{143,606},
				{212,608},
				{233,648},
				{268,649},
				{278,663},
				{291,677},
				{319,676},
				{338,680},
				{363,676},
				{387,680},
				{413,676},
				{439,679},
				{463,676},
				{491,680},
				{513,676},
				{536,679},
				
				{539,604},
				{626,608},
				{642,632},
				{647,650},			
				{684,649},
				{691,664},
				{705,678},
				{725,676},
				{753,680},
				{775,677},
				{799,679},
				
				{799,251},
				{0,265},
				};
		createTrackFixture(pointsArray, index);
		
	}
	public void trackset3(int index)
	{		
		float[][] pointsArray = {
				{1,679},
				{27,676},
				{55,680},
				{80,676},
				{107,680},
				{128,676},
				{150,679},
				{165,606},				
				{243,609},
				{261,649},
				{297,650},
				{305,663},
				{319,677},
				{342,676},
				{365,680},
				{392,677},
				{416,680},
				{437,677},
				{468,679},
				{496,676},
				{519,680},
				{538,676},
				{565,679},
				
				{567,564},
				{534,563},
				{535,521}, 
				{800,521},
				{800,239},			
				{0,250},
				{1,679},
				};
		createTrackFixture(pointsArray, index);
		
	}
	public void trackset4(int index)
	{		
		float[][] pointsArray = {
				{0,522},
				{238,521}, 
				{262,513},
				{276,494},
				{312,494},
				{374,471},
				{386,454},
				{422,454},								
				{480,433},
				{493,414},
				{528,415},
				{585,394},
				{596,376},
				{634,376},
				{663,365},
				{673,365},
				{673,349},			
				{790,348},
				{789,317},
				{800,317},
				{800,268},
				{0,239},
				{0,522},
				};
		
		createTrackFixture(pointsArray, index);
	}
	public void trackset5(int index)
	{		
		float[][] pointsArray = {
				{0,316},
				{800,316},
				{800,269},
				{0,267},       
				{0,316},
				};
		
		createTrackFixture(pointsArray, index);
	}
	public void trackset6(int index)
	{		
		float[][] pointsArray = {
				{0,269},
				{0,316},
				{586,316},				
				{800,484},
				{800,276},
				{0,269},
				};
		
		createTrackFixture(pointsArray, index);
	}
	public void trackset7(int index)
	{		
		float[][] pointsArray = {
				
				{0,483},
				{81,546},				
				{51,371},
				{302,533},	
				{363,532},
				{345,567},
				{332,552},
				{322,570},
				{316,550},
				{310,593},
				{325,605},
				
				{269,579},
				{281,600},
				{273,599},
				{268,615},
				{270,622},
				{249,623},
				
				{303,650},
				{335,651},				
				{508,729},
				{567,742},
				
				{545,724},
				{472,685},
				{469,595},
				{542,594},
				{544,633},
				{553,631},
				{551,683},								
				{563,668},
				{601,667},
				{602,656},			
				{614,652},
				{604,646},
				{605,626},
				{700,622},
				{710,554},
				{798,660},
				
				{800,308},
				{1,114},				
				{0,483},
				};
		
		createTrackFixture(pointsArray, index);
		
		
		// A second closed shape on the same screen index, separate from the main outline.
		float[][] pointsArray1 = {
		
				{673,723},
				{798,796},
				{799,676},
				{673,723},
		};
			
		createTrackFixture(pointsArray1, index);
	}
	public void trackset8(int index)
	{		
		float[][] pointsArray = {
				{0,797},
				{185,904},
				{800,905},
				{800,660},
				{0,306},
				{0,797},
				};
		
		createTrackFixture(pointsArray, index);		
		
	}
	public void trackset9(int index)
	{		
		float[][] pointsArray = {
				{0,905},
				{594,905},
				{800,1071},
				{800,657},
				{0,658},
				{0,905},
				};
		
		createTrackFixture(pointsArray, index);		
		
	}
	public void trackset10(int index)
	{		
		float[][] pointsArray = {
				{0,1072},
				{66,1128},
				{77,1115},
				{26,1067},
				{51,1063},
				{106,1079},
				{364,1079},
				
				{342,1092},
				{354,1135},
				{358,1098},
				{417,1104},
				{476,1098},
				{479,1134},
				{489,1089},
				{451,1080},
				
				{727,1079},
				{790,1060},
				{800,658},
				{0,660},
				{0,1072},
				};
		
		createTrackFixture(pointsArray, index);		
		
		// An extra closed shape on screen 10, next to the fan area.
		float[][] pointsArray1 = {
				{765,1116},
				{774,1129},
				{800,1108},
				{800,1090},
				{765,1116},
		};
			
		createTrackFixture(pointsArray1, index);
		
	}
	public void trackset11(int index)
	{		
		float[][] pointsArray = {
				{0,1108},
				{244,907},
				{800,904},
				{800,658},
				{0,658},
				{0,1108},
				};
		
		createTrackFixture(pointsArray, index);		
		
	}
	public void trackset12(int index)
	{		
		float[][] pointsArray = {
				{0,904},
				{696,906},
				{696,990},
				{741,990},
				{750,960},
				{794,960},
				{800,920},
				{800,657},
				{0,657},
				{0,904},
				};
		
		createTrackFixture(pointsArray, index);		
		
		// x comes from the last base sprite; y puts the gate's bottom on pointsArray[1][1] = 906,
		// less trackMoveHeight.
		finishGate1.setPosition( baseList.get(noOfScreens-1).getPosition().x,pointsArray[1][1]+finishGate1.getContentSize().height/2-trackMoveHeight);
		finishGate2.setPosition( finishGate1.getPosition() );
		
		// The finish gate's x becomes the target position.
		targetXpos = finishGate1.getPosition().x;
		
	}
	
	@Override
	public void beginContact(Contact contact) {		
		super.beginContact(contact);
		
		// Box2D does not fix which fixture is A or B, so each test below checks both orders.
		Body CollideBody1 = contact.getFixtureA().getBody();
		Body CollideBody2 = contact.getFixtureB().getBody();
		
		// touching the mesh or a fan while playing fails the level
		if (	(CollideBody1 == Mesh && CollideBody2 == player.rearWheel) || (CollideBody1 == player.rearWheel && CollideBody2 == Mesh) 
				||(CollideBody1 == Mesh && CollideBody2 == player.frontWheel) || (CollideBody1 == player.frontWheel && CollideBody2 == Mesh)
				||(CollideBody1 == Mesh && CollideBody2 == player.tempBody) || (CollideBody1 == player.tempBody && CollideBody2 == Mesh) 
				
			){
			// Sets player.levelState to 1 and Global.game.gameState to 4; this only happens while
			// gameState is 0, so the result is not applied again once play has left that state.
			if(gameState==0){
				player.levelState = 1;
				Global.game.gameState = 4;
			}
			
		}
		
		// Every fan gets the same check and outcome as the box.
		for(int i=0;i<fansList.size();i++){
			
			if (	(CollideBody1 == fansList.get(i) && CollideBody2 == player.rearWheel) || (CollideBody1 == player.rearWheel && CollideBody2 == fansList.get(i)) 
					||(CollideBody1 == fansList.get(i) && CollideBody2 == player.frontWheel) || (CollideBody1 == player.frontWheel && CollideBody2 == fansList.get(i))
					||(CollideBody1 == fansList.get(i) && CollideBody2 == player.tempBody) || (CollideBody1 == player.tempBody && CollideBody2 == fansList.get(i)) 
					
				){
				if(gameState==0){
					player.levelState = 1;
					Global.game.gameState = 4;
				}
			}
		}
		
	}
	
	@Override
	public void nullObjects() {
		super.nullObjects();
		// Runs after the base cleanup and removes every child node, the sprites included.
		removeAllChildren(true);
	}
	@Override
	public void nullObjects1() {
		super.nullObjects1();
		// The player's second-stage cleanup runs after the base one.
		player.nullObjects1();
	}
}
