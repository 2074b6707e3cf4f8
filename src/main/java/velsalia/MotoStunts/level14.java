/*
 * Builds one level of a motorbike stunt game on top of Game, with eleven screens of Box2D track
 * polygons, start, middle and finish gates, a deadly brick, bonus points and a hinged vertical
 * obstacle. initObjects creates the sprites and calls createTrack, which makes a base body for
 * each screen and then reflectively calls that screen's trackset method to add polygons and place
 * gates. trackset6 records the obstacle's position, and initObjects1 reads it later to build the
 * jointed body, so initObjects must run before initObjects1. beginContact ends play when the bike
 * hits the obstacle, and nullObjects1 destroys the body that initObjects1 created.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.nodes.CCSprite;

public class level14 extends Game {

	public level14() {
		// This count must match the trackset0 to trackset10 methods, because createTrack builds
		// each method name from the screen index.
		noOfScreens = 11;
		trackMoveHeight = 0;
	}

	public void onEnter() {
		super.onEnter();
		setIsTouchEnabled(true);
	}

	Body verticalBody;
	CCSprite verticalSprite;
	float verticalBodyPosX, verticalBodyPosY;
	CCSprite gateImg1 = null, gateImg2 = null,
			gateImg3 = null, gateImg4 = null;

	public void initObjects() {
		super.initObjects();
		//Gate
		gateImg1 = CCSprite.sprite(Global.portView + "/levels/level"+Global.levelIndex+"/track/gate1.png");
		this.addChild(gateImg1, 0);
		gateImg2 = CCSprite.sprite(Global.portView + "/levels/level"+Global.levelIndex+"/track/gate2.png");
		this.addChild(gateImg2, 2);

		gateImg3 = CCSprite.sprite(Global.portView + "/levels/level"+Global.levelIndex+"/track/gate1.png");
		this.addChild(gateImg3, 0);
		gateImg4 = CCSprite.sprite(Global.portView + "/levels/level"+Global.levelIndex+"/track/gate2.png");
		this.addChild(gateImg4, 2);

		//Track
		createTrack();

		// Two fifths of the screen height, less the track offset; for a height of 480 this is 192.
		bikeYposToDestroy = 2*Global.game.s.height/5-trackMoveHeight;

		//deadlyBrick
		if (Global.portView == 800) {
			// Screen 7 at x 186 puts the brick on the ledge near height 334 that trackset7 draws
			// between x 149 and 212.
			deadlyBrickList.add(new deadlyBrick(0,
					7 * s.width + 186, 334));
		}
		this.addChild(deadlyBrickList.get(0), 5);

		//Bike
		player = new Player(s.width / 4, 284 - trackMoveHeight, 25);
		addChild(player, 1);

		//vertical image
		verticalSprite = CCSprite.sprite(Global.portView + "/levels/level"+Global.levelIndex+"/track/verticalImg.png");
		addChild(verticalSprite);

	}

	public void initObjects1() {
		super.initObjects1();
		gameState = 0;
		player.initObjects1();
		// verticalBodyPosX and verticalBodyPosY were set by trackset6 during createTrack, so this
		// places the obstacle at x 212 and y 400 of screen 6, just past that screen's upper
		// platform.
		createverticalBody(6 * s.width + verticalBodyPosX, verticalBodyPosY);

		bonusPointsList.clear();
		float pointsArray[][] = { { 2070, 229 }, { 2244, 328 }, { 2460, 377 },
				{ 2670, 305 }, { 2890, 255 }, { 3172, 315 }, { 3436, 371 },
				{ 3705, 480 }, { 4038, 512 }, { 4318, 511 }, { 3708, 262 },
				{ 4000, 265 }, { 4276, 323 }, { 4532, 403 }, { 4740, 531 },
				{ 4980, 553 }, { 5306, 248 }, { 5534, 325 }, { 5760, 357 },
				{ 5990, 285 }, { 6216, 299 }, { 6462, 301 }, { 6704, 251 },
				{ 6964, 251 }, { 7480, 249 }, { 7760, 249 } };
		// The full array is kept, and totalBonusCount counts every point, although the loop below
		// adds only some of them.
		pointsArray2 = pointsArray;
		totalBonusCount = pointsArray.length;
		for (int i = 0; i < pointsArray.length; i++) {
			// noOfScreens / 2 is integer division, so 11 gives 5. For a width of 800 the limit is
			// 4000, so {3708, 262} is added but {4000, 265} is not, because the test is strict.
			if (pointsArray[i][0] < noOfScreens / 2 * s.width) {
				bonusPointsList.add(new bonusPoints(pointsArray[i][0],
						pointsArray[i][1] - trackMoveHeight));
				this.addChild(bonusPointsList.get(bonusPointsList.size() - 1),
						1);
			}
		}
	}

	public void onExit() {
		super.onExit();
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return super.ccTouchesBegan(event);
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return super.ccTouchesMoved(event);
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return super.ccTouchesEnded(event);
	}

	/**
	 * The base class advances first, then the player updates from that new state.
	 */
	public synchronized void tick(float dt) {
		super.tick(dt);
		player.update();
	}

	/**
	 * The try wraps the whole loop, so the first reflection failure is printed and all later
	 * screens are left unbuilt.
	 */
	private void createTrack() {
		try {
			for (int i = 0; i < noOfScreens; i++) {
				// Each base body is centred on its screen, offset by i screen widths.
				createTrackBody(s.width * i + baseList.get(i).getContentSize().width / 2, baseList
						.get(i).getContentSize().height / 2, i);
				// getMethod finds only public methods, so every trackset method must stay public
				// and take a single int.
				this.getClass().getMethod("trackset" + i, int.class)
						.invoke(this, i);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	public void trackset0(int i) {
		// Each track polygon repeats its first point at the end to close it, and its x values run
		// from 0 to 800 within one screen.
		float pointsArray[][] = {{24,333},{64,333},{64,291},{91,291},{91,250},
				{800,250},
				{800,212},{58,212},{24,333}};

		createTrackFixture(pointsArray, i);

		// The start gate stands on the top edge at height 250, given by point 4.
		startGate1.setPosition(s.width/2,
				pointsArray[4][1] + startGate1.getContentSize().height / 2 - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());

		// The first middle gate sits just past the right edge of screen 0, resting on the same
		// height.
		gateImg1.setPosition(s.width + gateImg1.getContentSize().width / 2,
				pointsArray[4][1] + gateImg1.getContentSize().height / 2 );
		gateImg2.setPosition(gateImg1.getPosition());
	}

	public void trackset1(int i) {
		float pointsArray[][] = {{0, 250}, {139, 251},
				{800, 251}, {800, 217}, {0, 217}, {0, 250} };

		createTrackFixture(pointsArray, i);
	}

	public void trackset2(int i) {
		float pointsArray[][] = { { 0, 251 }, { 426, 252 }, { 469, 263 },
				{ 524, 287 }, {579, 320}, {630, 359},
				{630, 253}, { 800, 253 }, { 800, 210 }, { 0, 210 },
				{ 0, 251 } };
		createTrackFixture(pointsArray, i);
	}

	public void trackset3(int i) {
		float pointsArray[][] = { { 0, 253 }, { 304, 252 }, { 387, 252 },
				{ 436, 266 }, { 477, 286 }, { 506, 304 }, { 513, 290 },
				{ 594, 290 }, { 598, 299 }, { 775, 299 }, { 791, 322 },
				{ 800, 319 }, { 800, 218 }, { 0, 218 }, { 0, 253 } };
		createTrackFixture(pointsArray, i);
	}

	public void trackset4(int i) {
		// This first polygon is a ramp climbing to 533. The ledge at 373 and the raised slab from
		// 712 continue onto the next screen.
		float pointsArray[][] = { { 0, 319 }, { 35, 308 }, { 41, 324 },
				{ 500, 533 }, { 515, 502 }, { 148, 331 }, { 168, 295 },
				{ 159, 253 }, { 205, 253 }, { 205, 217 }, { 0, 217 },
				{ 0, 319 } };
		createTrackFixture(pointsArray, i);

		float pointsArray1[][] = { { 373,303}, {718,299}, {800,298},
				{800, 260}, {373, 266}, {373, 303} };

		createTrackFixture(pointsArray1, i);

		float pointsArray2[][] = { { 712, 559 }, { 800, 559 }, { 800, 521 },
				{ 712, 521 }, { 712, 559 } };
		createTrackFixture(pointsArray2, i);
	}

	public void trackset5(int i) {
		// This continues the raised slab from trackset4 at the same 521 to 559 band, ending at x
		// 420.
		float pointsArray[][] = {{0, 559},{420, 559},{420, 521},{0, 521},{0, 559} };
		createTrackFixture(pointsArray, i);

		// A long climb from 298 up to 597 at the screen's right edge.
		float pointsArray1[][] = {{0, 298}, {77, 298},	{537, 434},
				{582, 461}, {630, 496}, {686, 545},	{704, 561},
				{725,576}, {750, 588}, {775, 596}, {800, 597},
				{800, 397}, {544, 397}, {81, 260}, {0, 260}, {0, 298} };

		createTrackFixture(pointsArray1, i);
	}

	public void trackset6(int i) {
		// A platform ending near x 190 to 200 at height about 403; the obstacle is hinged just
		// beyond it.
		float pointsArray[][] = {{0 ,403},{190,404},{200,360},{0,360},{0,403} };
		createTrackFixture(pointsArray, i);

		float pointsArray1[][] = {{427,259},{465,287},{489,286},{491,302},
				{536,303},{554,334},{590 ,314},{603,337},{636,321},{640,343},
				{700,343},{700,378},{800,378},{800,224},{492,223},{427,259} };
		createTrackFixture(pointsArray1, i);

		verticalBodyPosX = 212;
		verticalBodyPosY = 400;
	}

	public void trackset7(int i) {
		float pointsArray[][] = {{0,378},{8,378},{19,341},{39,343},{43,375},
				{100,378},{100,410},{168,412},{168,379},{149,334},{212,333},{212,363-60},
				{520,303},{593,348},{773,348},{800,338},{800,268},{0,268},{0,378}};
		createTrackFixture(pointsArray, i);
	}

	public void trackset8(int i) {
		float pointsArray[][] = {{0,338},{107,303},{800,304},{800,270},{0,270},{0,338}};
		createTrackFixture(pointsArray, i);

		// The second gate pair uses the gate1 size, which is also gateImg3's image, and sits three
		// quarters of a gate width into screen 8 on height 304.
		gateImg3.setPosition(8*s.width + 3 * gateImg1.getContentSize().width / 4,
				pointsArray[2][1] + gateImg1.getContentSize().height / 2 );
		gateImg4.setPosition(gateImg3.getPosition());
	}

	public void trackset9(int i) {
		float pointsArray[][] = {{0,304},{800,304},{800,270},{0,270},{0,304}};
		createTrackFixture(pointsArray, i);
	}

	public void trackset10(int i) {
		float pointsArray[][] = {{0,304},{800,304},{800,270},{0,270},{0,304}};
		createTrackFixture(pointsArray, i);

		// The finish gate takes the last base's x, and targetXpos copies it once the gate is
		// placed.
		finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x,
				pointsArray[1][1] + finishGate1.getContentSize().height / 2 - trackMoveHeight );
		finishGate2.setPosition(finishGate1.getPosition());

		targetXpos = finishGate1.getPosition().x;
	}

	private void createverticalBody(float x, float y) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		// Pixels are divided by PTM_RATIO to get Box2D units; the centre is raised by half the sprite
		// height so that y is the bottom edge.
		bodyDef.position.set(x / PTM_RATIO, (y + verticalSprite.getContentSize().height
				/ 2) / PTM_RATIO);
		PolygonShape dynamicpolygonShape = new PolygonShape();
		dynamicpolygonShape.setAsBox((verticalSprite.getContentSize().width
				* 0.5f / PTM_RATIO), (verticalSprite.getContentSize().height * 0.5f / PTM_RATIO));
		// The body's user data holds the sprite it carries.
		verticalBody = bxWorld.createBody(bodyDef);
		verticalBody.setUserData(verticalSprite);
		FixtureDef dynamicFixtureDef = new FixtureDef();
		dynamicFixtureDef.shape = dynamicpolygonShape;
		// A low density keeps the box light, so the bike can swing it on its hinge.
		dynamicFixtureDef.density = 0.1f;
		dynamicFixtureDef.restitution = 0.3f;
		verticalBody.createFixture(dynamicFixtureDef);

		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		// The anchor at (x, y) is the box's bottom centre, so the box pivots about its foot on
		// base body 0.
		revoluteJointDef.initialize(verticalBody, baseBodylist.get(0),
				new Vector2(x / PTM_RATIO, y / PTM_RATIO));
		bxWorld.createJoint(revoluteJointDef);
	}

	public void beginContact(Contact contact) {
		super.beginContact(contact);
		Body body1 = contact.getFixtureA().getBody();
		Body body2 = contact.getFixtureB().getBody();
		// The gameState check makes this fire at most once, since the state becomes 4 on the first
		// hit.
		if (((body1 == player.tempBody && body2 == verticalBody)
				|| (body1 == verticalBody && body2 == player.tempBody))
				&& Global.game.gameState == 0) {
			player.levelState = 1;
			Global.game.gameState = 4;
		}
	}

	public void endContact(Contact contact) {
		super.endContact(contact);
	}

	public void nullObjects() {
		super.nullObjects();
		removeAllChildren(true);
	}

	public void nullObjects1() {
		super.nullObjects1();
		player.nullObjects1();
		// This frees the body that initObjects1 creates, so those two calls must stay paired.
		bxWorld.destroyBody(verticalBody);
	}
}
