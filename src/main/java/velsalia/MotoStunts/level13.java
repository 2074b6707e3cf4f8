/*
 * Builds and runs a fifteen-screen bike level on cocos2d sprites and a Box2D world. initObjects
 * lays out the track by calling the public tracksetN method for each screen by reflection, then
 * places the spinning fan, the player and the sprites for four standing planks and two hanging
 * boxes. initObjects1 then gives those sprites dynamic bodies pinned to base body 0 and adds the
 * bonus points. tick drops each box once the bike comes near it, and beginContact reacts when the
 * player's tempBody touches a plank or a box. The nullObjects methods tear the sprites and the
 * physics objects down again.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.nodes.CCSprite;

public class level13 extends Game
{
	/**
	 * Four plank sprites; the same index links each one to its body in verticalBodyList.
	 */
	ArrayList<CCSprite> verticalSpriteList = new ArrayList<CCSprite>();
	ArrayList<Body> verticalBodyList = new ArrayList<Body>();
	private CCSprite verticalSprite;
	/**
	 * Filled from the first vertex of trackset8's polygon, which holds the raw value, so callers
	 * add 8*s.width to it themselves.
	 */
	float verticalBodyPosX,verticalBodyPosY;
	CCSprite fanImg = null;
	private CCSprite fallBoxImg;
	ArrayList<CCSprite> fallBoxSpriteList = new ArrayList<CCSprite>();
	ArrayList<Body> fallBoxBodyList = new ArrayList<Body>();
	/**
	 * Joints that hold the boxes up; tick destroys each one and removes it from this list when the
	 * bike comes near.
	 */
	ArrayList<RevoluteJoint> fallRevoluteJointList = new ArrayList<RevoluteJoint>();
	public level13()
	{
		super();
		noOfScreens = 15;
		trackMoveHeight = 0;
	}
	@Override
	public void onEnter() {
		super.onEnter();
		this.setIsTouchEnabled(true);
	}
	@Override
	public void initObjects() 
	{
		super.initObjects();
		createTrack();
		// Must run before any use of verticalBodyPosX/Y, because trackset8 is only called from
		// inside createTrack.
		bikeYposToDestroy = Global.game.s.height * 2/5 - trackMoveHeight;
		fanImg= CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/fanImg.png");
		addChild(fanImg);
		// Sets the fan three quarters of its width left of the plank anchor and half its height
		// below it.
		fanImg.setPosition(8*s.width+verticalBodyPosX-3*fanImg.getContentSize().width/4, verticalBodyPosY - fanImg.getContentSize().height/2);
		// Turns the fan 2 degrees every 0.01 s, which is 200 degrees per second, until the sprite
		// is removed.
		fanImg.runAction(CCRepeatForever.action(CCRotateBy.action(0.01f, 2)));
		// verticalSprite keeps the last sprite created in this loop; createverticalBody reads its
		// size for all four planks.
		player = new Player(s.width/2,285-trackMoveHeight,27);
		addChild(player,1);
		for (int i = 0; i < 4; i++) {
			verticalSprite = CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/verticalImg.png");
			addChild(verticalSprite);
			verticalSpriteList.add(verticalSprite);
		}
		for(int i =0;i<2;i++)
		{
			// fallBoxImg also ends up as the last box sprite, and createFallBox uses its size for
			// both boxes.
			fallBoxImg= CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/boxImg.png");
			addChild(fallBoxImg);
			fallBoxSpriteList.add(fallBoxImg);
		}
	}
	@Override
	public void initObjects1() 
	{
		super.initObjects1();
		gameState = 0;
		for (int i = 0; i < 4; i++)
		{		
				// All four calls get the same anchor; createverticalBody spreads the planks out by
				// their index.
				createverticalBody(8*s.width+verticalBodyPosX,verticalBodyPosY, i);
		}
		player.initObjects1();
		// The index argument must match the order of the calls, since createFallBox reads
		// fallBoxBodyList.get(indexVal) right after adding to it.
		createFallBox(3*s.width+412,820f, 0);
		createFallBox(6*s.width+408,820f, 1);
		bonusPointsList.clear();
		float pointsArray[][] = { {1415, 225}, {1712, 345}, {2054, 390}, {2930, 530},{3234, 635},
				{3540, 662}, {3827, 535}, {4237, 651}, {4653, 545},{5840, 515},
				{6110, 445}, {6382, 460}, {6612, 435}, {6853, 348},{7487, 389},
				{7816, 428}, {8105, 372}, {8397, 475}, {8660, 589},{8928, 480},
				{9163, 333}, {9436, 522}, {9750, 629}, {10022, 545},{10350, 489},
				{10694, 489}};
		// pointsArray2 and totalBonusCount cover all 26 points, though the loop below adds only
		// some of them.
		pointsArray2 = pointsArray;			
		totalBonusCount = pointsArray.length;
		for (int i = 0; i < pointsArray.length; i++) 
		{
			// noOfScreens/2 is integer division, 15/2 = 7, so only points left of 7*s.width get a
			// bonusPoints node here.
			if(pointsArray[i][0]<noOfScreens/2*s.width)
			{
			bonusPointsList.add(new bonusPoints(pointsArray[i][0], pointsArray[i][1] - trackMoveHeight));
			addChild(bonusPointsList.get(bonusPointsList.size() - 1), 1);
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
	@Override
	public synchronized void tick(float dt) {
		super.tick(dt);
		player.update();
		for (int i = 0; i <fallRevoluteJointList.size(); i++) {
			// BodyA is the box, whose centre sits at the pivot x; with the pivot at 3*s.width+412
			// and a box width w, the joint goes once the bike passes 3*s.width+412-2w, and the
			// dynamic box is then free to fall.
			if(player.bikeImg.getPosition().x>fallRevoluteJointList.get(i).getBodyA().getPosition().x*PTM_RATIO - fallBoxSpriteList.get(i).getContentSize().width*2)
			{
				RevoluteJoint joint = fallRevoluteJointList.get(i);
				bxWorld.destroyJoint(fallRevoluteJointList.get(i));
				fallRevoluteJointList.remove(joint);
			}
		}
	}
	/**
	 * Hangs a dynamic box so its top edge centre sits at (posX, posY), in pixels, and pins it
	 * there to base body 0 with a revolute joint.
	 */
	private void createFallBox(float posX,float posY,int indexVal)
	{
		BodyDef fallBoxBodyDef= new BodyDef();
		fallBoxBodyDef.type=BodyType.DynamicBody;		
		// The centre is set half a box height below posY so that the pivot lies on the box's top
		// edge.
		fallBoxSpriteList.get(indexVal).setPosition(posX, posY - fallBoxImg.getContentSize().height/2);
		fallBoxBodyDef.position.set(posX/PTM_RATIO, (posY - fallBoxImg.getContentSize().height/2) /PTM_RATIO);
		PolygonShape fallBodyShape = new PolygonShape();
		fallBodyShape.setAsBox((0.5f*fallBoxImg.getContentSize().width)/PTM_RATIO, (0.5f*fallBoxImg.getContentSize().height)/PTM_RATIO);	
		// Bodies are appended, so indexVal must equal the list's size before this call.
		fallBoxBodyList.add(bxWorld.createBody(fallBoxBodyDef));
		// The sprite stored as user data ties this body to its sprite.
		fallBoxBodyList.get(indexVal).setUserData(fallBoxSpriteList.get(indexVal));
		FixtureDef fallBoxFixtureDef = new FixtureDef();
		fallBoxFixtureDef.shape = fallBodyShape;
		fallBoxFixtureDef.density = 0.3f;
		fallBoxFixtureDef.restitution = 0.3f;
		fallBoxBodyList.get(indexVal).createFixture(fallBoxFixtureDef);
		RevoluteJointDef fallRevoluteJointDef = new RevoluteJointDef();
		fallRevoluteJointDef.initialize(fallBoxBodyList.get(indexVal), baseBodylist.get(0), new Vector2(posX/PTM_RATIO,posY/PTM_RATIO));
		// The joint is kept in a list so tick can destroy it later; the body stays in the world
		// after that.
		fallRevoluteJointList.add((RevoluteJoint) bxWorld.createJoint(fallRevoluteJointDef));
	}
	/**
	 * For each screen i, builds the base track body centred on the base sprite at x = s.width*i,
	 * then runs trackseti to add that screen's shape.
	 */
	private void createTrack()
	{
		float xpos = 0,ypos = 0;
		try 
		{
			for(int i = 0;i<noOfScreens;i++)
			{
				xpos = s.width*i+baseList.get(i).getContentSize().width/2;
				ypos = baseList.get(i).getContentSize().height/2;
				createTrackBody(xpos, ypos, i);
				// each screen's shape is built by the matching public tracksetN method
				Method m = getClass().getMethod("trackset" + i, int.class);
				// Any exception thrown inside tracksetN arrives wrapped in
				// InvocationTargetException.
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
	public void trackset0(int indexVal)
	{
		// Each polygon ends on its first vertex so the outline is closed.
		float a[][] = { { 0, 212 }, { 150, 531 }, { 194, 251 }, { 800, 251 },{800,214}, { 0, 212 }};
		createTrackFixture(a,indexVal);
		// The start gate stands on the flat top at y 251, which is a[2][1], raised by half its
		// height so its base sits on the track.
		startGate1.setPosition(3*s.width / 4,  a[2][1] + startGate1.getContentSize().height / 2 - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	public void trackset1(int indexVal)
	{
		float a[][] = { { 0, 211 }, { 0, 251 }, { 617, 251 }, { 663, 264 },
				{ 687, 272 }, { 721, 287 }, { 760, 312 }, { 750, 299 },
				{ 749, 255 }, { 766, 255 }, { 800, 266 }, { 813, 270 },
				{ 817, 231 }, { 800, 225 }, { 0, 211 } };
		createTrackFixture(a,indexVal);
	}
	public void trackset2(int indexVal)
	{
		// This polygon spans only x 291 to 800, so the screen has no ground from this fixture
		// before x 291.
		float a[][] = { { 291, 395 }, { 356, 395 }, { 419, 417 }, { 482, 431 },
				{ 800, 520 }, { 800, 479 }, { 329, 353 }, { 291, 395 } };
		createTrackFixture(a,indexVal);
	}
	public void trackset3(int indexVal)
	{
		float a[][] = { { 0, 520 }, { 111, 550 }, { 515, 550 }, { 559, 562 },
				{ 586, 572 }, { 609, 583 }, { 627, 594 }, { 648, 608 }, { 650, 604 },
				{ 637, 596 }, { 637, 550 }, { 800, 550 }, { 800, 500 },
				{ 0, 500 }, {0, 520} };
		createTrackFixture(a,indexVal);
	}
	public void trackset4(int indexVal)
	{
		float a[][] = { { 0, 550 }, { 598, 550 }, { 639, 560 }, { 673, 571 },
				{ 706, 587 }, { 725, 598 }, { 741, 609 }, { 744, 606 }, { 731, 597 },
				{ 731, 550 }, { 800, 550 }, { 800, 500 }, { 0, 500 }, {0, 550} };
		createTrackFixture(a,indexVal);
	}
	public void trackset5(int indexVal)
	{
		float a[][] = { { 0, 550 }, { 58, 551 }, { 584, 551 }, { 614, 558 },
				{ 653, 570 }, { 686, 586 }, { 707, 598 }, { 726, 611 }, { 728, 607 },
				{ 716, 598 }, { 716, 551 }, { 800, 551 }, { 800, 500 }, { 0, 500 }, {0, 550} };
		createTrackFixture(a,indexVal);
	}
	public void trackset6(int indexVal)
	{
		float a[][] = { { 0, 551 }, { 61, 551 }, { 800, 551 }, { 800, 500 }, { 0, 500 }, {0, 551} };
		createTrackFixture(a,indexVal);
	}
	public void trackset7(int indexVal)
	{
		float a[][] = { { 0, 551 }, { 236, 551 }, { 467, 489 }, { 493, 477 },
				{ 520, 468 }, { 553, 460 }, { 588, 454 }, { 630, 453 }, { 657, 455 },
				{ 658, 450 }, { 621, 411 }, { 228, 512 }, { 0, 512 }, {0, 551} };
		createTrackFixture(a,indexVal);
	}
	public void trackset8(int indexVal)
	{
		float a[][] = { { 356, 373 }, { 406, 357 }, { 420, 357 }, { 419, 403 },
				{ 407, 412 }, { 409, 415 }, { 433, 399 }, { 464, 383 },
				{ 493, 371 }, { 525, 362 }, { 551, 355 }, { 800, 355 }, { 800, 320 },
				{ 352, 334 }, { 356, 373 } };
		createTrackFixture(a,indexVal);
		// The first vertex of this screen's shape becomes the anchor for the fan and the planks.
		verticalBodyPosX = a[0][0];
		verticalBodyPosY = a[0][1];
	}
	public void trackset9(int indexVal)
	{
		float a[][] = { { 0, 355 }, { 43, 356 }, { 86, 376 }, { 116, 392 },
				{ 140, 398 }, { 176, 402 }, { 343, 436 }, { 800, 408 }, { 800, 375 },
				{ 149, 390 }, { 0, 310 }, { 0, 355 } };
		createTrackFixture(a,indexVal);
	}
	public void trackset10(int indexVal)
	{
		float a[][] = { { 0, 408 }, { 105, 410 }, { 251, 418 }, { 268, 423 },
				{ 283, 434 }, { 295, 445 }, { 278, 419 }, { 291, 406 }, { 296, 391 },
				{ 267, 382 }, { 272, 370 }, { 252, 372 }, { 269, 345 }, { 328, 346 },
				{ 328, 360 }, { 351, 360 }, { 353, 383 }, { 332, 390 }, { 343, 397 },
				{ 364, 396 }, { 381, 391 }, { 385, 405 }, { 398, 405 }, { 402, 399 },
				{ 416, 400 }, { 433, 398 }, { 440, 408 }, { 465, 407 }, { 470, 394 },
				{ 472, 368 }, { 507, 399 }, { 510, 418 }, { 517, 411 }, { 513, 399 },
				{ 516, 392 }, { 545, 392 }, { 556, 407 }, { 563, 405 }, { 571, 381 },
				{ 574, 360 }, { 599, 360 }, { 599, 354 }, { 800, 355 }, { 800, 317 },
				{ 0, 336 }, { 0, 408 } };
		createTrackFixture(a,indexVal);
	}
	public void trackset11(int indexVal)
	{
		float a[][] = { { 0, 355 }, { 333, 355 }, { 377, 363 }, { 425, 380 },
				{ 473, 405 }, { 525, 440 }, { 573, 479 }, { 608, 512 }, { 632, 530 },
				{ 659, 544 }, { 684, 553 }, { 716, 554 }, { 711, 546 }, { 711, 355 },
				{ 800, 355 }, { 800, 327 }, { 0, 327 }, { 0, 355 } };
		createTrackFixture(a,indexVal);
	}
	public void trackset12(int indexVal)
	{
		float a[][] = { { 0, 355 }, { 12, 356 }, { 172, 515 }, { 800, 515 },
				{ 800, 487 }, { 183, 487 }, { 0, 327 }, { 0, 355 } };
		createTrackFixture(a,indexVal);
	}
	public void trackset13(int indexVal)
	{
		float a[][];
		a= new float[][] { { 0, 515 }, { 800, 515 }, { 800, 487 }, { 0, 487 }, {0, 515}};
		createTrackFixture(a,indexVal);
		float b[][] = { { 0, 0 }, { 0, 72 }, { 35, 246 }, { 28, 314 }, { 92,
				349 }, { 127, 360 }, { 164, 359 }, { 505, 287 }, { 558, 288 },
				{ 615, 300 }, { 662, 317 }, { 714, 338 }, { 753, 345 },
				{ 800, 345 }, { 800, 0 }, { 0, 0 } };
		// A second polygon on the same screen index, below the first one.
		createTrackFixture(b,indexVal);
	}
	public void trackset14(int indexVal)
	{
		float a[][] = { { 0, 515 }, { 377, 515 }, { 377, 552 }, { 397, 552 },
				{ 397, 588 }, { 418, 588 }, { 418, 625 }, { 440, 625 },
				{ 440, 661 }, { 476, 661 }, { 523, 487 }, { 0, 487 },
				{ 0, 515 } };
		createTrackFixture(a,indexVal);
		// The finish gate stands at the last base sprite's x, on the track top at y 515.
		finishGate1.setPosition(baseList.get(noOfScreens - 1).getPosition().x,  a[0][1] + finishGate1.getContentSize().height / 2 - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		// targetXpos is set from the finish gate's final position.
		targetXpos = finishGate1.getPosition().x;
	}
	/**
	 * Places plank indexVal standing upright and hinges its bottom edge centre to base body 0.
	 */
	private void createverticalBody(float xpos,float ypos,int indexVal)
	{
		BodyDef verticalBodyDef= new BodyDef();
		verticalBodyDef.type=BodyType.DynamicBody;
		// For a sprite 20 wide and 100 tall, plank 0 centres at xpos-80, ypos+60 and plank 3 at
		// xpos-320, ypos+90, so each plank stands further left and higher than the one before.
		verticalBodyDef.position.set((xpos-(indexVal+1)*(verticalSprite.getContentSize().height-verticalSprite.getContentSize().width))/PTM_RATIO, (verticalSprite.getContentSize().height/2+ypos+((indexVal+1))*(verticalSprite.getContentSize().width)/2)/PTM_RATIO);
		PolygonShape verticalShape = new PolygonShape();
		// setAsBox takes half-extents, so the box matches the full sprite size.
		verticalShape.setAsBox((0.5f* verticalSprite.getContentSize().width)/PTM_RATIO, (0.5f*verticalSprite.getContentSize().height)/PTM_RATIO);	
		verticalBodyList.add(bxWorld.createBody(verticalBodyDef));
		verticalBodyList.get(indexVal).setUserData(verticalSpriteList.get(indexVal));
		FixtureDef verticalFixtureDef = new FixtureDef();
		verticalFixtureDef.shape = verticalShape;
		verticalFixtureDef.density = 0.1f;
		verticalBodyList.get(indexVal).createFixture(verticalFixtureDef);
		RevoluteJointDef verticalRevoluteJointDef = new RevoluteJointDef();
		// The hinge is half a sprite height below the body centre, at the plank's bottom edge.
		verticalRevoluteJointDef.initialize(verticalBodyList.get(indexVal), baseBodylist.get(0), new Vector2(verticalBodyList.get(indexVal).getPosition().x,(verticalBodyList.get(indexVal).getPosition().y-(0.5f*verticalSprite.getContentSize().height)/PTM_RATIO)));
		// This joint is not stored, so tick never releases it.
		bxWorld.createJoint(verticalRevoluteJointDef);
	}
	@Override
	public void beginContact(Contact contact) 
	{
		super.beginContact(contact);	
		Body collideBody1 = contact.getFixtureA().getBody();
		Body collideBody2 = contact.getFixtureB().getBody();
		// The planks and the boxes are checked the same way, with the player's tempBody on either
		// fixture side.
		for (int i = 0; i < verticalBodyList.size(); i++) 
		{
			// The check on gameState == 0 makes only the first such contact change the state,
			// since the state then becomes 4.
			if (((collideBody1 == player.tempBody && collideBody2 == verticalBodyList.get(i))|| (collideBody1==verticalBodyList.get(i) && collideBody2==player.tempBody))&&(Global.game.gameState == 0))
			{	
				player.levelState = 1;
				Global.game.gameState = 4;
			}
		}		
		for (int i = 0; i < fallBoxBodyList.size(); i++) 
		{
			if (((collideBody1 == player.tempBody && collideBody2 == fallBoxBodyList.get(i))|| (collideBody1==fallBoxBodyList.get(i) && collideBody2==player.tempBody))&&(Global.game.gameState == 0))
			{	
				player.levelState = 1;
				Global.game.gameState = 4;
			}
		}
	}	
	@Override
	public void endContact(Contact contact) 
	{
		super.endContact(contact);		
	}
	@Override
	public void nullObjects() {
		super.nullObjects();
		// Removes every child node, including the fan and the player sprites, and empties the
		// sprite lists.
		removeAllChildren(true);
		verticalSpriteList.clear();
		fallBoxSpriteList.clear();
	}
	@Override
	public void nullObjects1() {
		super.nullObjects1();
		player.nullObjects1();
		// The loop counts come from the sprite lists, so bodies are destroyed here only while
		// those lists still hold their entries.
		for (int i = 0;i< verticalSpriteList.size();i++) 
		{
			bxWorld.destroyBody(verticalBodyList.get(i));
		}
		verticalBodyList.clear();
		for (int i = 0;i< fallBoxSpriteList.size();i++) 
		{
			// In Box2D, destroying a body also destroys its joints, so clearing the joint list
			// afterwards leaves no joint referenced.
			bxWorld.destroyBody(fallBoxBodyList.get(i));
		}
		fallBoxBodyList.clear();
		fallRevoluteJointList.clear();
	}
	
}
