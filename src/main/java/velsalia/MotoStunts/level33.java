/*
 * Builds and runs one 14-screen level of a Box2D motorbike game drawn with cocos2d. initObjects
 * lays static track bodies screen by screen through reflectively called trackset methods, then
 * places two roundedBridge objects, two ring sprites with two static bars, and the player.
 * initObjects1 resets game and bridge state and spawns bonus points. It uses roundedObj1,
 * roundedObj2 and player, so it must run after initObjects. Each tick updates the player and both
 * bridges, while beginContact advances each bridge's bridgeState from wheel contacts and flags
 * player and game state when the player body hits a bridge body.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.cocos2d.nodes.CCSprite;

public class level33 extends Game {

	private roundedBridge roundedObj1, roundedObj2;
	/**
	 * Collects the static bars made by createHorizontalBodyAtRing; initObjects clears it before
	 * new bars are added.
	 */
	ArrayList<Body> horizontalBodyList;
	private CCSprite ringImg1, ringImg2;
	
	public level33() {

		super();
		
		horizontalBodyList = new ArrayList<Body>();
		
		ringImg1 = null;
		ringImg2 = null;
		// One screen per trackset method, trackset0 to trackset13; createTrack looks up one per
		// index, so baseList must hold at least this many entries.
		noOfScreens = 14;
		// Zero here, so every "- trackMoveHeight" in this level leaves y values unchanged.
		trackMoveHeight = 0;
	}

	@Override
	public void onEnter() {

		super.onEnter();
		
		// Touch input is switched on each time the scene is entered.
		setIsTouchEnabled(true);
	}

	@Override
	public void initObjects() {

		super.initObjects();

		horizontalBodyList.clear();
		
		createTrack();
		
		// Two fifths of the screen height minus the offset; for a height of 480 this gives 192.
		bikeYposToDestroy = ((Global.game.s.height * 2 )/5) - trackMoveHeight;
		// Bridges start at the left edge of screens 5 and 9. Their y values, 383 and 1052, match
		// the track surface heights in trackset4-6 and trackset8-10.
		roundedObj1 = new roundedBridge(s.width * 5, 	(int) (383 	- trackMoveHeight));
		addChild(roundedObj1, 1);
		
		roundedObj2 = new roundedBridge(s.width * 9, 	(int) (1052 - trackMoveHeight));
		addChild(roundedObj2, 1);
		
		// The asset path is built from Global.portView and the current level index.
		ringImg1 = CCSprite.sprite(Global.portView + "/levels/level" + Global.levelIndex + "/track/ringImg1.png");
		addChild(ringImg1);
		
		ringImg2 = CCSprite.sprite(Global.portView + "/levels/level" + Global.levelIndex + "/track/ringImg2.png");
		addChild(ringImg2, 2);
		
		// Ring positions are set only when portView is 800; otherwise the sprites keep their
		// default position.
		if(Global.portView == 800 ) {
			
			// Centre is half a sprite height below y 1345, so each sprite's top edge lines up with
			// the upper bar.
			ringImg1.setPosition(s.width * 2 + 36, 1345 - ringImg1.getContentSize().height / 2 -  trackMoveHeight);
			ringImg2.setPosition(s.width * 2 + 94, 1345 - ringImg2.getContentSize().height / 2 -  trackMoveHeight);
		}
		
		// Static bars closing the top and bottom of the ring
		createHorizontalBodyAtRing(s.width*2 + 36, s.width*2 + 94, 1345 - trackMoveHeight);
		// The lower bar is one ringImg1 height below the upper one, so ringImg1 must be
		// loaded above.
		createHorizontalBodyAtRing(s.width*2 + 36, s.width*2 + 94, 1345 - ringImg1.getContentSize().height - trackMoveHeight);
		
		player = new Player			(s.width / 2, 	(907 - trackMoveHeight), 30);
		addChild(player, 1);
	}
	
	/**
	 * Makes one static box spanning posX1..posX2 at height posY, given in pixels and converted by
	 * PTM_RATIO. For posX1 = 2w+36 and posX2 = 2w+94, the box is 58 px wide and 10 px tall,
	 * centred at x 2w+65. The fixture keeps FixtureDef defaults for density, friction and
	 * restitution.
	 */
	private void createHorizontalBodyAtRing(float posX1, float posX2, float posY) {
		
		BodyDef tempBodyDef = new BodyDef();
		tempBodyDef.type 	= BodyDef.BodyType.StaticBody;
		tempBodyDef.position.set(((posX2 - posX1)/2 + posX1)/PTM_RATIO, posY/PTM_RATIO);
		PolygonShape tempShape = new PolygonShape();
		// setAsBox takes half extents, hence the 0.5 factor on the width and 5 px for a 10 px
		// thickness.
		tempShape.setAsBox((posX2 - posX1) * 0.50f/PTM_RATIO, 5.0f /PTM_RATIO);

		Body tempBody = bxWorld.createBody(tempBodyDef);
		horizontalBodyList.add(tempBody);

		FixtureDef fix = new FixtureDef();
		fix.shape = tempShape;
		tempBody.createFixture(fix);
	}

	@Override
	public void initObjects1() {

		super.initObjects1();
		
		
		// Back to 0 so the player-to-bridge checks in beginContact take effect again.
		gameState = 0;
		
		// Each bridge restarts its state sequence from 0 before its positions are reset.
		roundedObj1.bridgeState = 0;
		roundedObj1.initPositions();
		
		roundedObj2.bridgeState = 0;
		roundedObj2.initPositions();
		
		player.initObjects1();

		bonusPointsList.clear();

		float[][] pointsArray = {
					{s.width * 1 + 366, 929},
					{s.width * 2 + 60, 1081},
					{s.width * 2 + 450, 986},
					{s.width * 3 + 414, 812},
					{s.width * 3 + 510, 694},
					{s.width * 3 + 719, 559},
					{s.width * 4 + 91, 431},
					{s.width * 5 + 490, 444},
					{s.width * 5 + 616, 575},
					{s.width * 5 + 538, 717},
					{s.width * 5 + 330, 678},
					{s.width * 5 + 311, 511},
					{s.width * 5 + 762, 365},
					{s.width * 5 + 143, 365},
					{s.width * 6 + 739, 383},
					
					{s.width * 7 + 167, 598},
					{s.width * 7 + 512, 827},
					
					{s.width * 8 + 44, 1007},
					{s.width * 9 + 490, 1113},
					{s.width * 9 + 616, 1244},
					{s.width * 9 + 538, 1386},
					{s.width * 9 + 330, 1347},
					{s.width * 9 + 311, 1180},
					
					{s.width * 9 + 143, 1034},
					{s.width * 9 + 762, 1034},
					
					{s.width * 10 + 519, 989},
					{s.width * 10 + 748, 886},
					{s.width * 11 + 221, 797},
					
					{s.width * 12 + 96, 1088}
			};


		// pointsArray2 keeps the full list, and totalBonusCount counts all 29 entries, including
		// those this loop does not create.
		pointsArray2 = pointsArray;
		totalBonusCount = pointsArray.length;

		for (int i = 0; i < pointsArray.length; i++) {

			// Integer division gives 14/2 = 7, so only points left of 7 screen widths are created.
			// The 15 entries up to s.width*6+739 pass, while s.width*7+167 and the 13 after it are
			// skipped here.
			if (pointsArray[i][0] < (noOfScreens / 2) * s.width) {

				bonusPointsList.add(new bonusPoints(pointsArray[i][0], pointsArray[i][1] - trackMoveHeight));
				addChild(bonusPointsList.get(bonusPointsList.size() - 1), 1);
			}
		}
	}

	@Override
	public void onExit() {

		super.onExit();
	}

	/**
	 * The touch handlers pass straight to Game without level-specific behaviour.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {

		return super.ccTouchesBegan(event);
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {

		return super.ccTouchesMoved(event);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {

		return super.ccTouchesEnded(event);
	}

	@Override
	public synchronized void tick(float dt) {

		super.tick(dt);

		// Player first, then both bridges, once per physics tick after Game's own step.
		player.update();
		roundedObj1.update();
		roundedObj2.update();
	}

	/**
	 * For each screen it creates the track body centred on that screen's base sprite, then invokes
	 * the matching trackset method to add its outline. Any reflection error is printed and ends
	 * the loop, leaving later screens without track.
	 */
	private void createTrack() {

		try {

			int i;

			for (i = 0; i < noOfScreens; i++) {

				// x is the screen's left edge plus half the base width; with width 800 and an
				// 800-wide base, screen 3 gives 2800.
				createTrackBody(s.width * i + baseList.get(i).getContentSize().width / 2,
						baseList.get(i).getContentSize().height / 2, i);

				// Each screen's track shape is defined in a tracksetN method
				Method method = this.getClass().getMethod("trackset" + i, new Class[] { int.class });

				// getMethod finds only public methods, so every tracksetN must stay public and
				// take one int; the screen index is passed as screenNo.
				method.invoke(this, i);
			}

		} catch (IllegalArgumentException e1) {

			e1.printStackTrace();
		} catch (SecurityException e1) {

			e1.printStackTrace();
		} catch (IllegalAccessException e1) {

			e1.printStackTrace();
		} catch (InvocationTargetException e1) {

			e1.printStackTrace();
		} catch (NoSuchMethodException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * Points are pixel coordinates within the screen, and each outline ends on its first point to
	 * close the polygon.
	 */
	public void trackset0(int screenNo) {

		float[][] pointsArray = { 
				{0, 930},
				{34, 944},
				{39, 1008},
				{104, 1005},
				{103, 942},
				{164, 940},
				{144, 970},
				{193, 1009},
				{233, 961},
				{210, 940},
				{277, 940},
				{277, 873},
				{800, 873},
				{800, 839},
				{69, 834},
				{0, 930} 
			};
		
		createTrackFixture(pointsArray, screenNo);

		// The start gate stands on point 12, the surface at y 873, raised by half its height so
		// its base touches the track.
		startGate1.setPosition(3 * s.width / 4, pointsArray[12][1] + startGate1.getContentSize().height / 2 - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}

	public void trackset1(int screenNo) {

		float[][] pointsArray = {
				{0, 873},
				{192, 873},
				{575, 1018},
				{612, 1026},
				{620, 990},
				{489, 945},
				{490, 874},
				{577, 874},
				{577, 837},
				{0, 834},
				{0, 873}
			};
		createTrackFixture(pointsArray, screenNo);
	}

	public void trackset2(int screenNo) {

		float[][] pointsArray = {
				{351, 1025},
				{386, 1016}, 
				{771, 872},
				{800, 873},
				{800, 834}, 
				{386, 835},
				{388, 874},
				{473, 874},
				{473, 943},
				{342, 991},
				{351, 1025}
			};
		createTrackFixture(pointsArray, screenNo);
	}

	public void trackset3(int screenNo) {

		float[][] pointsArray = {
				{0, 873},
				{303, 874},
				{367, 857},
				{418, 821},
				{456, 774},
				{519, 658},
				{572, 619},
				{687, 582},
				{738, 570},
				{800, 533},
				{800, 389},
				{483, 641},
				{405, 778},
				{0, 838},
				{0, 873}
			};
		createTrackFixture(pointsArray, screenNo);
	}

	public void trackset4(int screenNo) {

		float[][] pointsArray = {
				{0, 533}, 
				{41, 491},
				{52, 472},
				{88, 436},
				{101, 412},
				{132, 384}, 
				{800, 383},
				{800, 302},
				{0, 375},
				{0, 533} 
			};
		createTrackFixture(pointsArray, screenNo);
	}

	public void trackset5(int screenNo) {

		float[][] pointsArray = { 
				{0, 383},
				{800, 384}, 
				{800, 0},
				{0, 314},
				{0, 383}
			};
		createTrackFixture(pointsArray, screenNo);
	}

	public void trackset6(int screenNo) {

		float[][] pointsArray = { 
				{0, 384}, 
				{746, 380},
				{800, 447},
				{800, 338},
				{0, 302},
				{0, 384}
			};
		createTrackFixture(pointsArray, screenNo);
	}

	public void trackset7(int screenNo) {

		float[][] pointsArray = {
				{0, 447}, 
				{126, 608},
				{208, 613},
				{286, 637}, 
				{330, 672},
				{472, 843},
				{564, 851},
				{625, 869},
				{681, 914}, 
				{765, 1017}, 
				{800, 1038}, 
				{800, 986},
				{0, 385}, 
				{0, 447}
			};
		createTrackFixture(pointsArray, screenNo);
	}

	public void trackset8(int screenNo) {

		float[][] pointsArray = { 
				{0, 1038},
				{62, 1052},
				{800, 1052},
				{800, 978},
				{0, 988},
				{0, 1038}
			};
		createTrackFixture(pointsArray, screenNo);
	}

	public void trackset9(int screenNo) {

		float[][] pointsArray = { 
				{0, 1052}, 
				{800, 1052}, 
				{800, 1008}, 
				{0, 966},
				{0, 1052}
			};
		createTrackFixture(pointsArray, screenNo);
	}

	public void trackset10(int screenNo) {

		float[][] pointsArray = {
				{0, 1052},
				{395, 1052}, 
				{800, 868},
				{800, 819}, 
				{0, 1008},
				{0, 1052}
			};
		createTrackFixture(pointsArray, screenNo);
	}

	public void trackset11(int screenNo) {

		float[][] pointsArray = { 
				{0, 868},
				{140, 805},
				{317, 804},
				{518, 950},
				{514, 890},
				{313, 760},
				{0, 819}, 
				{0, 868}
			};
		createTrackFixture(pointsArray, screenNo);
	}

	/**
	 * Three separate outlines: two 39 px wide pillars at x 60-99 and the main surface with its
	 * ramp.
	 */
	public void trackset12(int screenNo) {

		float[][] pointsArray = { 
				{60, 1656}, 
				{99, 1656},
				{99, 1323}, 
				{60, 1325},
				{60, 1656}
			};
		createTrackFixture(pointsArray, screenNo);

		float[][] pointsArray1 = { 
				{60, 1001},
				{99, 1001},
				{99, 596}, 
				{60, 596},
				{60, 1001}
			};
		createTrackFixture(pointsArray1, screenNo);

		float[][] pointsArray2 = { 
				{236, 1111}, 
				{800, 1112},
				{800, 1036}, 
				{405, 692},
				{382, 933},
				{366, 1003},
				{329, 1014},
				{329, 1036},
				{279, 1035},
				{279, 1072},
				{234, 1072}, 
				{236, 1111}
			};
		createTrackFixture(pointsArray2, screenNo);
	}

	public void trackset13(int screenNo) {

		float[][] pointsArray = { 
				{0, 1111}, 
				{280, 1112},
				{280, 1080},
				{0, 1081}, 
				{0, 1111}
			};
		createTrackFixture(pointsArray, screenNo);

		// The finish gate's x is the left edge of the last base sprite plus a tenth of the gate
		// width. Its y rests on point 1, at y 1112.
		finishGate1.setPosition(baseList.get(noOfScreens - 1).getPosition().x - baseList.get(noOfScreens - 1).getContentSize().width / 2 + finishGate1.getContentSize().width / 10,
								pointsArray[1][1] + finishGate1.getContentSize().height / 2 - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());

		// targetXpos is copied from the finish gate's x, so it depends on the gate being placed
		// first.
		targetXpos = finishGate1.getPosition().x;
	}
	
	@Override
	public void beginContact(Contact contact) {

		super.beginContact(contact);
		
		// Box2D gives the two fixtures in no fixed order, so every check below tests both
		// orderings.
		Body collideBody1 = contact.getFixtureA().getBody();
		Body collideBody2 = contact.getFixtureB().getBody();
		
		checkRoundedBridgeCollision(roundedObj1, collideBody1, collideBody2);
		checkRoundedBridgeCollision(roundedObj2, collideBody1, collideBody2);
		
		// Any contact between the player's body and either body of the first bridge counts, but
		// only while gameState is 0.
		if(	(collideBody1 == player.tempBody 				&& collideBody2 == roundedObj1.roundBridgeBody1) ||
				(collideBody1 == roundedObj1.roundBridgeBody1 	&& collideBody2 == player.tempBody) ||
				(collideBody1 == player.tempBody 				&& collideBody2 == roundedObj1.roundBridgeBody2) ||
				(collideBody1 == roundedObj1.roundBridgeBody2	&& collideBody2 == player.tempBody)) {
			
			if(gameState == 0) {

				// Sets the player's levelState to 1 and Global.game's gameState to 4.
				player.levelState = 1;
				Global.game.gameState = 4;
			}
		}
		
		// The same check and outcome as above, for the second bridge.
		if(	(collideBody1 == player.tempBody 				&& collideBody2 == roundedObj2.roundBridgeBody1) ||
				(collideBody1 == roundedObj2.roundBridgeBody1 && collideBody2 == player.tempBody) ||
				(collideBody1 == player.tempBody 				&& collideBody2 == roundedObj2.roundBridgeBody2) ||
				(collideBody1 == roundedObj2.roundBridgeBody2	&& collideBody2 == player.tempBody)) {
			
			if(gameState == 0) {

				player.levelState = 1;
				Global.game.gameState = 4;
			}
		}
	}
	
	/**
	 * Moves bridgeState forward only on a wheel contact at the expected stage: Top2 takes 0 to 1,
	 * Botom1 takes 2 to 3, Top1 takes 4 to 5 and Botom2 takes 7 to 8. A contact at any other state
	 * leaves it unchanged. States 2, 4 and 7 are not set here.
	 */
	private void checkRoundedBridgeCollision(roundedBridge roundedObj, Body collideBody1, Body collideBody2) {
		
		if (	(collideBody1 == roundedObj.tempBodyTop2 	&& collideBody2 == player.rearWheel) 	||
				(collideBody1 == player.rearWheel 			&& collideBody2 == roundedObj.tempBodyTop2) ||
				(collideBody1 == roundedObj.tempBodyTop2 	&& collideBody2 == player.frontWheel) 	||
				(collideBody1 == player.frontWheel 		&& collideBody2 == roundedObj.tempBodyTop2)) {
		
			if(roundedObj.bridgeState == 0)
				roundedObj.bridgeState = 1;
		}
		
		if (	(collideBody1 == roundedObj.tempBodyBotom1 	&& collideBody2 == player.rearWheel) 	||
				(collideBody1 == player.rearWheel 				&& collideBody2 == roundedObj.tempBodyBotom1) ||
				(collideBody1 == roundedObj.tempBodyBotom1 	&& collideBody2 == player.frontWheel) 	||
				(collideBody1 == player.frontWheel 			&& collideBody2 == roundedObj.tempBodyBotom1)) {
		
			if(roundedObj.bridgeState == 2)
				roundedObj.bridgeState = 3;
		}
		
		if (	(collideBody1 == roundedObj.tempBodyTop1 	&& collideBody2 == player.rearWheel) 	||
				(collideBody1 == player.rearWheel 			&& collideBody2 == roundedObj.tempBodyTop1) ||
				(collideBody1 == roundedObj.tempBodyTop1 	&& collideBody2 == player.frontWheel) 	||
				(collideBody1 == player.frontWheel 		&& collideBody2 == roundedObj.tempBodyTop1)) {
		
			if(roundedObj.bridgeState == 4)
				roundedObj.bridgeState = 5;
		}
		
		if (	(collideBody1 == roundedObj.tempBodyBotom2 	&& collideBody2 == player.rearWheel) 	||
				(collideBody1 == player.rearWheel 				&& collideBody2 == roundedObj.tempBodyBotom2) ||
				(collideBody1 == roundedObj.tempBodyBotom2 	&& collideBody2 == player.frontWheel) 	||
				(collideBody1 == player.frontWheel 			&& collideBody2 == roundedObj.tempBodyBotom2)) {
		
			if(roundedObj.bridgeState == 7)
				roundedObj.bridgeState = 8;
		}
	}

	@Override
	public void endContact(Contact contact) {

		super.endContact(contact);
	}

	@Override
	public void nullObjects() {

		super.nullObjects();

		// After Game's own cleanup, every child node of this layer is removed, including the
		// bridges, rings, player and bonus sprites.
		removeAllChildren(true);
	}

	@Override
	public void nullObjects1() {

		super.nullObjects1();

		// Game's reset runs first, then the player's own.
		player.nullObjects1();
	}
}
