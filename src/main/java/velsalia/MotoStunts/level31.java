/*
 * Builds an eleven-screen stunt track on top of Game. It creates a ground polygon for each screen,
 * places the start and finish gates, adds two static mounds on screens 8 and 9, and pins a light
 * dynamic slider to each mound with a revolute joint. initObjects builds all of this once, then
 * adds the player. createTrack must run first, because trackset8 and trackset9 fill in the slider
 * offsets that the slider builders read, and each mound must exist before its slider because the
 * joint links the two bodies. initObjects1 resets per-run state: the player, both sliders' tilt
 * and the bonus points. tick advances the base game, then the player.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.nodes.CCSprite;

public class level31 extends Game {
	CCSprite bottomImg;
	Body bottomBody;
	CCSprite bottom1Img;
	Body bottom1Body;
	Body HorizontalBody;
	CCSprite HorizontalSprite;
	float HorizontalBodyPosX;
	float HorizontalBodyPosY;
	Body Horizontal1Body;
	CCSprite HorizontalSprite1;
	float HorizontalBodyPosX1;
	float HorizontalBodyPosY1;

	public level31() {
		// noOfScreens sets how many trackset methods createTrack calls (trackset0 to trackset10)
		// and the bonus-point cutoff in initObjects1. A trackMoveHeight of zero leaves every y
		// coordinate as written.
		noOfScreens = 11;
		trackMoveHeight = 0;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// Turns on touch delivery so the ccTouches handlers below receive events; each one simply
		// passes the event to Game.
		this.setIsTouchEnabled(true);
	}

	@Override
	public void initObjects() {
		super.initObjects();
		createTrack();
		// The mound offsets 37 and 61 match the slider offsets set in trackset8 and trackset9. As
		// a result, each slider's pivot sits directly above its mound's origin, 41 units higher
		// (545 against 504).
		createBottom(37 + s.width * 8, 504 - trackMoveHeight);
		createBottom1(61 + s.width * 9, 504 - trackMoveHeight);
		createHorizontalBody(HorizontalBodyPosX + s.width * 8,
				HorizontalBodyPosY - trackMoveHeight);
		createHorizontalBody1(HorizontalBodyPosX1 + s.width * 9,
				HorizontalBodyPosY1 - trackMoveHeight);
		// The player starts a quarter of a screen width in, at height 668, above screen 0's top
		// edge at 634.
		player = new Player(s.width / 4, 668 - trackMoveHeight, 25);
		this.addChild(player, 1);
	}

	@Override
	public void initObjects1() {
		super.initObjects1();
		gameState = 0;
		player.initObjects1();
		// Each run puts both sliders back to a 0.5 radian tilt at their current position, so every
		// run starts with the same slider angle.
		HorizontalBody.setTransform(
				new Vector2(HorizontalBody.getPosition()), 0.5f);
		Horizontal1Body.setTransform(
				new Vector2(Horizontal1Body.getPosition()), 0.5f);

		// Clearing the list before refilling means a restart does not add to the previous run's
		// entries.
		bonusPointsList.clear();
		float[][] pointsArray = { { 662, 634 },
				{ 46 + s.width * 1, 518 },
				{ 369 + s.width * 1, 440 },
				{ 665 + s.width * 1, 451 },
				{ 28 + s.width * 2, 561 },
				{ 264 + s.width * 2, 590 },
				{ 465 + s.width * 2, 541 },
				{ 800 + s.width * 2, 441 }, 
				{ 476 + s.width * 3, 441 },
				{ 800 + s.width * 3, 596 },
				{ 253 + s.width * 4, 718 },
				{ 600 + s.width * 4, 730 },
				{ 20 + s.width * 5, 730 },
				{ 270 + s.width * 5, 730 },
				{ 530 + s.width * 5, 730 },
				{ 146 + s.width * 6, 577 },
				{ 415 + s.width * 6, 577 },
				{ 650 + s.width * 6, 577 },
				{ 132 + s.width * 7, 356 },
				{ 479 + s.width * 7, 452 },
				{ 479 + s.width * 8, 452 },
				{ 518 + s.width * 9, 452 } };
		// pointsArray2 keeps the whole table, including points past the cutoff below. Its length
		// of 22 is taken as the level's total bonus count.
		pointsArray2 = pointsArray;
		totalBonusCount = pointsArray.length;

		for (int i = 0; i < pointsArray.length; i++) {
			// noOfScreens / 2 is integer division, 11 / 2 = 5, so only points left of five screen
			// widths are created here. With a width of 800 the cutoff is 4000: 600 + 4*800 = 3800
			// is added, while 20 + 5*800 = 4020 is not. Each created point becomes a child at
			// z-order 1.
			if (pointsArray[i][0] < noOfScreens / 2 * s.width) {
				bonusPointsList.add(new bonusPoints(pointsArray[i][0],
						pointsArray[i][1] - trackMoveHeight));
				this.addChild(bonusPointsList.get(bonusPointsList.size() - 1),
						1);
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
	public boolean ccTouchesMoved(MotionEvent event) {
		return super.ccTouchesMoved(event);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		return super.ccTouchesEnded(event);
	}

	public synchronized void tick(float dt) {
		super.tick(dt);
		player.update();
	}

	private void createTrack() {
		try {
			for (int i = 0; i < noOfScreens; i++) {
				// Each screen's track body is centred on that screen's base image: x is the
				// screen's left edge plus half the image width, and y is half the image height.
				// For screen 2 with an 800-wide image, x = 1600 + 400.
				createTrackBody(
						i * s.width + baseList.get(i).getContentSize().width
								/ 2, baseList.get(i).getContentSize().height
								/ 2, i);
				// each screen's track shape comes from the matching trackset<i> method
				Method m = getClass().getMethod("trackset" + i,
						new Class[] { int.class });
				// getMethod only finds public methods, so each trackset method must stay public
				// with a single int parameter; the screen index is passed on as that argument.
				m.invoke(this, i);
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

	public void trackset0(int trackIndex) {
		// Each track polygon closes by repeating its first point. Screen 0's top edge runs at y
		// 634 out to x 662, where the raised shape begins; a second, tiny polygon sits at the
		// right border.
		float[][] pointsArray = { { 0, 575 }, { 0, 634 }, { 662, 634 },
				{ 662, 476 }, { 695, 507 }, { 728, 472 }, 
				{ 696, 441 }, { 789, 441 }, { 789, 445 },
				{ 800, 445 }, { 800, 420 }, { 479, 420 }, { 479,  575 }, 
				{ 0, 575 } };
		createTrackFixture(pointsArray, trackIndex);
		float[][] pointsArray1 = { { 798, 541 }, { 798, 553 }, { 800, 554 },
				{ 800, 540 }, { 798, 541 }};
		createTrackFixture(pointsArray1, trackIndex);
		// Both start gates stand at screen centre, resting on the 634 edge: pointsArray[2][1] plus
		// half the gate's height.
		startGate1.setPosition(s.width / 2, pointsArray[2][1]
				+ startGate1.getContentSize().height / 2 - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}

	public void trackset1(int trackIndex) {
		float[][] pointsArray = { { 0, 390 }, { 0, 554 },
				{ 9, 538 }, { 22, 522 },
				{ 46, 498 }, { 74, 478 }, { 108, 458 },
				{ 150, 440 }, { 585, 440 }, { 626, 444 },
				{ 665, 451 }, { 702, 462 }, { 736, 477 }, 
				{ 762, 493 }, { 780, 508 }, { 800, 529 }, 
				{ 800, 390 }, { 0, 390 } };
		createTrackFixture(pointsArray, trackIndex);
	}

	public void trackset2(int trackIndex) {
		float[][] pointsArray = { { 0, 390 }, { 0, 529 },
				{ 28, 561 }, { 27, 538 }, { 8, 516 }, { 8, 441 }, { 103, 441 },
				{ 103, 462 }, { 124, 462 }, { 91, 495 }, { 125, 529 }, {160, 493}, 
				{ 202, 487}, { 202, 590}, { 232, 592},
				{ 264, 590 }, { 290, 592 }, { 321, 590 }, 
				{ 321, 517}, { 442, 516 }, { 442, 448 }, 
				{ 475, 481 }, { 509, 447 }, { 505, 441 }, { 800, 441 }, { 800, 390 },
				{ 0, 390 } };
		createTrackFixture(pointsArray, trackIndex);
	}

	public void trackset3(int trackIndex) {
		float[][] pointsArray = { { 0, 390}, { 0, 441 },
				{ 476, 441 }, { 800, 596 }, 
				{ 800, 390 }, 
				{ 0, 390 } };
		createTrackFixture(pointsArray, trackIndex);
	}

	public void trackset4(int trackIndex) {
		// Screen 4 gets three separate pieces: a thin sloped ramp on the left, a raised strip at y
		// 718 to 730 from x 514 onward, and the lower ground block.
		float[][] pointsArray = { { 0, 582 }, { 0, 596 },
				{ 135, 660 }, { 135, 647 }, 
				{ 0, 582 } };
		createTrackFixture(pointsArray, trackIndex);
		float[][] pointsArray1 = { { 514, 718 }, { 514, 730 }, { 800, 730 },
				{ 800, 718 }, { 514, 718 } };
		createTrackFixture(pointsArray1, trackIndex);
		float[][] pointsArray2 = { { 0, 390 }, { 0, 542 },
				{ 30, 542 }, { 49, 511 },
				{ 104, 507 }, { 110, 456 }, { 147, 456 }, { 147, 390 },
				{ 0, 390 } };
		createTrackFixture(pointsArray2, trackIndex);
	}

	public void trackset5(int trackIndex) {
		// This strip continues screen 4's raised strip at the same height, ending at x 673.
		float[][] pointsArray = { { 0, 718 }, { 0, 730 }, {673,  730 },
				{673, 718 }, { 0, 718 } };
		createTrackFixture(pointsArray, trackIndex);
	}

	public void trackset6(int trackIndex) {
		float[][] pointsArray = { { 47, 565 }, { 47, 577 }, {732, 577 },
				{732, 565 }, { 47, 565 } };
		createTrackFixture(pointsArray, trackIndex);
		float[][] pointsArray1 = { { 793, 330 }, { 791, 335 }, { 800, 340 },
				{ 800, 327 }, { 793, 330 } };
		createTrackFixture(pointsArray1, trackIndex);
	}

	public void trackset7(int trackIndex) {
		float[][] pointsArray = { { 0, 298 }, { 0, 340 }, { 28, 350},
				{ 65, 355 }, {132, 356 }, {174, 355 }, {239, 364}, {479, 452}, 
				{800, 452},  {800, 415}, {488, 415}, 
				{ 249, 329}, {178, 318}, {67, 318}, {37,314}, {0, 298} };
		createTrackFixture(pointsArray, trackIndex);
	}

	public void trackset8(int trackIndex) {
		float[][] pointsArray = { { 0, 415 }, { 0, 452 }, { 114, 452}, 
				{345, 452}, {387, 467 }, {431, 452 }, {479, 452}, {519, 467},
				{563, 452}, {800, 452},
				{ 800, 415}, 
				{ 0, 415} };
		createTrackFixture(pointsArray, trackIndex);
		// These values are screen-local; initObjects adds eight screen widths to put the first
		// slider over the first mound.
		HorizontalBodyPosX = 37;
		HorizontalBodyPosY = 545;
	}

	public void trackset9(int trackIndex) {
		float[][] pointsArray = { { 0, 415 }, { 0, 452 }, { 138, 452}, 
				{800, 452}, {800, 415},  
				{ 0, 415} };
		createTrackFixture(pointsArray, trackIndex);
		// Same for the second slider, which initObjects shifts by nine screen widths.
		HorizontalBodyPosX1 = 61;
		HorizontalBodyPosY1 = 545;
	}

	public void trackset10(int trackIndex) {
		float[][] pointsArray = { { 0, 415 }, { 0, 452},
				{ 436, 452}, { 436, 415},{ 0, 415}
				};
		createTrackFixture(pointsArray, trackIndex);
		// The finish gate sits 100 units right of the last base image's position, resting on the y
		// 452 top edge. targetXpos takes the gate's x.
		finishGate1.setPosition(
				baseList.get(noOfScreens - 1).getPosition().x + 100,
				pointsArray[2][1] + finishGate1.getContentSize().height / 2
						- trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		targetXpos = finishGate1.getPosition().x;
	}

	/**
	 * Builds a static mound from an outline given in image pixels. Each point is shifted by the
	 * image centre (77, 52) and divided by PTM_RATIO, so the body origin is the image centre; for
	 * example, the apex {76, 92} becomes (-1, 40) / PTM_RATIO.
	 */
	private void createBottom(float xpos, float ypos) {
		bottomImg = CCSprite.sprite(Global.portView + "/levels/level"
				+ Global.levelIndex + "/track/bottom.png");
		addChild(bottomImg);
		float[][] pointsArray = { { 0, 0 }, { 20, 30 },
				{ 30, 17 }, { 40, 48 },
				{ 59, 50 }, { 76, 92 }, { 94, 48 }, { 113, 47}, 
				{ 125, 16}, { 134, 27 }, 
				{ 154, 0 },
				{ 0, 0 } };
		Vector2[] vertices = new Vector2[pointsArray.length];
		int centerX = 77;
		int centerY = 52;
		for (int i = 0; i < pointsArray.length; i++) {
			vertices[i] = new Vector2(-(centerX - pointsArray[i][0])
					/ PTM_RATIO, -(centerY - pointsArray[i][1])
					/ PTM_RATIO);
		}
		BodyDef bottomBodyDef = new BodyDef();
		bottomBodyDef.type = BodyDef.BodyType.StaticBody;
		bottomBodyDef.position.set(xpos / PTM_RATIO, ypos / PTM_RATIO);
		bottomBody = bxWorld.createBody(bottomBodyDef);
		bottomBody.setUserData(bottomImg);
		// Because the outline's last point repeats the first, 12 points give 11 edges that close
		// the shape, each created as its own fixture.
		for (int i = 0; i < vertices.length - 1; i++) {
			EdgeShape shape = new EdgeShape();
			shape.set(vertices[i], vertices[i + 1]);
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = shape;
			// In Box2D, fixtures that share the same negative group index never collide with each
			// other. The mound and its slider (both -3) therefore pass through each other but
			// still meet bodies outside the group.
			fixtureDef.filter.groupIndex = -3;
			bottomBody.createFixture(fixtureDef);
		}
	}

	/**
	 * Same outline and filtering as createBottom, stored in bottom1Body for the second slider on
	 * screen 9.
	 */
	private void createBottom1(float xpos1, float ypos1) {
		bottom1Img = CCSprite.sprite(Global.portView + "/levels/level"
				+ Global.levelIndex + "/track/bottom.png");
		addChild(bottom1Img);
		float[][] pointsArray = { { 0, 0 }, { 20, 30 },
				{ 30, 17 }, { 40, 48 },
				{ 59, 50 }, { 76, 92 }, { 94, 48 }, { 113, 47}, 
				{ 125, 16}, { 134, 27 }, 
				{ 154, 0 },
				{ 0, 0 } };
		Vector2[] vertices = new Vector2[pointsArray.length];
		int centerX = 77;
		int centerY = 52;
		for (int i = 0; i < pointsArray.length; i++) {
			vertices[i] = new Vector2(-(centerX - pointsArray[i][0])
					/ PTM_RATIO, -(centerY - pointsArray[i][1])
					/ PTM_RATIO);
		}
		BodyDef bottom1BodyDef = new BodyDef();
		bottom1BodyDef.type = BodyDef.BodyType.StaticBody;
		bottom1BodyDef.position.set(xpos1 / PTM_RATIO, ypos1
				/ PTM_RATIO);
		bottom1Body = bxWorld.createBody(bottom1BodyDef);
		bottom1Body.setUserData(bottom1Img);
		for (int i = 0; i < vertices.length - 1; i++) {
			EdgeShape shape = new EdgeShape();
			shape.set(vertices[i], vertices[i + 1]);
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = shape;
			fixtureDef.filter.groupIndex = -3;
			bottom1Body.createFixture(fixtureDef);
		}
	}	
	
	/**
	 * The collision box uses half the sprite width and a quarter of its height as half-extents, so
	 * it is as wide as the image but half as tall. The sprite's anchor is set at 80% of its
	 * height.
	 */
	private void createHorizontalBody(float xpos, float ypos) {
		HorizontalSprite = CCSprite.sprite(Global.portView + "/levels/level"
				+ Global.levelIndex + "/track/slider.png");
		addChild(HorizontalSprite);
		HorizontalSprite.setAnchorPoint(0.5f, 0.8f);
		BodyDef HorizontalBodyDef = new BodyDef();
		HorizontalBodyDef.type = BodyDef.BodyType.DynamicBody;
		HorizontalBodyDef.position.set(xpos / PTM_RATIO, ypos / PTM_RATIO);
		PolygonShape HorizontalShape = new PolygonShape();
		HorizontalShape.setAsBox(HorizontalSprite.getContentSize().width
				* 0.5f / PTM_RATIO, HorizontalSprite.getContentSize().height
				* 0.25f / PTM_RATIO);
		HorizontalBody = bxWorld.createBody(HorizontalBodyDef);
		HorizontalBody.setUserData(HorizontalSprite);
		FixtureDef HorizontalFixtureDef = new FixtureDef();
		HorizontalFixtureDef.shape = HorizontalShape;
		HorizontalFixtureDef.density = 0.01f;
		HorizontalFixtureDef.filter.groupIndex = -3;
		HorizontalBody.createFixture(HorizontalFixtureDef);
		RevoluteJointDef HorizontalRevoluteJointDef = new RevoluteJointDef();
		// The joint anchor is the slider's own start position, so the slider turns about its
		// centre on the mound. bottomBody must already exist, which is why initObjects calls
		// createBottom before this method.
		HorizontalRevoluteJointDef.initialize(HorizontalBody, bottomBody,
				new Vector2(xpos / PTM_RATIO, ypos / PTM_RATIO));
		bxWorld.createJoint(HorizontalRevoluteJointDef);
	}
	
	private void createHorizontalBody1(float xpos1, float ypos1) {
		HorizontalSprite1 = CCSprite.sprite(Global.portView + "/levels/level"
				+ Global.levelIndex + "/track/slider.png");
		addChild(HorizontalSprite1);
		HorizontalSprite1.setAnchorPoint(0.5f, 0.8f);
		BodyDef Horizontal1BodyDef = new BodyDef();
		Horizontal1BodyDef.type = BodyDef.BodyType.DynamicBody;
		Horizontal1BodyDef.position.set(xpos1 / PTM_RATIO, ypos1
				/ PTM_RATIO);
		PolygonShape Horizontal1Shape = new PolygonShape();
		Horizontal1Shape.setAsBox(HorizontalSprite1.getContentSize().width
				* 0.5f / PTM_RATIO, HorizontalSprite1.getContentSize().height
				* 0.25f / PTM_RATIO);
		Horizontal1Body = bxWorld.createBody(Horizontal1BodyDef);
		Horizontal1Body.setUserData(HorizontalSprite1);
		FixtureDef Horizontal1FixtureDef = new FixtureDef();
		Horizontal1FixtureDef.shape = Horizontal1Shape;
		Horizontal1FixtureDef.density = 0.01f;
		Horizontal1FixtureDef.filter.groupIndex = -3;
		Horizontal1Body.createFixture(Horizontal1FixtureDef);
		RevoluteJointDef Horizontal1RevoluteJointDef = new RevoluteJointDef();
		// Links to bottom1Body, so createBottom1 must run before this method.
		Horizontal1RevoluteJointDef.initialize(Horizontal1Body, bottom1Body,
				new Vector2(xpos1 / PTM_RATIO, ypos1 / PTM_RATIO));
		bxWorld.createJoint(Horizontal1RevoluteJointDef);
	}

	public void nullObjects() {
		super.nullObjects();
		// After the base cleanup, removeAllChildren(true) drops every node this scene added,
		// including the sprites, player and bonus points.
		this.removeAllChildren(true);
	}

	public void nullObjects1() {
		super.nullObjects1();
		// player.nullObjects1 pairs with the player.initObjects1 call in initObjects1.
		player.nullObjects1();
	}
}
