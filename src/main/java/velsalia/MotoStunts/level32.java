/*
 * Builds one stunt level for a Box2D game: eleven screens of static track side by side, a deadly
 * brick, the player, bonus points and start and finish gates. createTrack makes a body for each
 * screen, then calls that screen's trackset method by name; each method passes closed point lists
 * to createTrackFixture, and the first and last ones also place the gates. initObjects builds the
 * track before adding the player, initObjects1 resets state and bonus points, and beginContact
 * ends the run when the player touches the brick.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;

import java.lang.reflect.InvocationTargetException;

public class level32 extends Game {

	public level32() {
		super();
		// createTrack loops over this count and trackset10 reads baseList at index noOfScreens -
		// 1, so each screen index from 0 to 10 needs a matching trackset method.
		noOfScreens = 11;
		// Every y value below subtracts this offset, so at 0 the listed heights are used
		// unchanged.
		trackMoveHeight = 0;
	}

	public void onEnter() {
		super.onEnter();
		setIsTouchEnabled(true);
	}

	public void initObjects() {
		super.initObjects();
		createTrack();

		// The brick sits 346 px into the third screen, since x is 2*s.width+346.
		if (Global.portView == 800)
			deadlyBrickList.add(new deadlyBrick(1, 2*s.width+346, (int) (946 - trackMoveHeight)));
		addChild(deadlyBrickList.get(0), 5);
		
		// The player starts a quarter of a screen in, just above the 865 top surface of screen 0.
		player = new Player(s.width / 4, 899 - trackMoveHeight, 30);
		addChild(player, 1);
	}

	public void initObjects1() {
		super.initObjects1();
		gameState = 0;
		player.initObjects1();

		bonusPointsList.clear();
		// Each x is a screen index times s.width plus an offset inside that screen, so
		// {2*s.width+265, 1120} lies 265 px into the third screen.
		float[][] pointsArray = {{1*s.width+223, 864}, {1*s.width+497, 768},  
								{1*s.width+680, 767}, {2*s.width, 822}, 
								{2*s.width+128, 951}, {2*s.width+265, 1120},
								{2*s.width+445, 946}, {2*s.width+800, 879},
								{3*s.width+455, 832}, {3*s.width+619, 752},
								{3*s.width+800, 589}, {4*s.width+161, 452},
								{4*s.width+343, 344}, {5*s.width+115, 522},
								{5*s.width+434, 592}, {5*s.width+690, 676},
								{6*s.width+139, 606}, {6*s.width+597, 522},
								{6*s.width+739, 588}, {7*s.width+223, 589},
								{7*s.width+587, 519}, {8*s.width+172, 528},
								{8*s.width+296, 588}, {8*s.width+372, 504},
								{8*s.width+697, 370}, {9*s.width+109, 304},
								{9*s.width+562, 389}};
		// Keeps the full list, including points that are not created below.
		pointsArray2 = pointsArray;

		// Counts all 27 points, though only some are created here.
		totalBonusCount = pointsArray.length;
		for (int i = 0; i < pointsArray.length; i++)
			if (pointsArray[i][0] < (noOfScreens/2)*s.width) {
				bonusPointsList.add(new bonusPoints(pointsArray[i][0], pointsArray[i][1] - trackMoveHeight));
				// Adds the point that was just appended, at z-order 1.
				this.addChild(bonusPointsList.get(bonusPointsList.size() - 1), 1);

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

	public synchronized void tick(float dt) {
		super.tick(dt);
		// The player updates after the superclass tick for the same frame.
		player.update();

	}

	// ////////////////////////////////////////////////////////////////////////////
	// CREATE BASE TRACK ///////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////

	private void createTrack() {
		// Any reflection failure is printed and exits the loop, so later screens get no track.
		try {
			for (int i = 0; i < noOfScreens; i++) {
				// Centres the screen's body at half its base's size, shifted right by one screen
				// width per index.
				createTrackBody(s.width * i
								+ baseList.get(i).getContentSize().width / 2,
						baseList.get(i).getContentSize().height / 2, i);
				// each screen's track points are set by its tracksetN method
				getClass().getMethod("trackset" + i, int.class)
						.invoke(this, i);
			}

		} catch (IllegalArgumentException e) {e.printStackTrace();} 
		  catch (SecurityException e) {e.printStackTrace();} 
		  catch (IllegalAccessException e) {e.printStackTrace();} 
		  catch (InvocationTargetException e) {e.printStackTrace();}
		  catch (NoSuchMethodException e) {e.printStackTrace();} 
	}

	// CREATE TRACK POINTS /////////////////////////////////////////////////
	public void trackset0(int i) {
		// Closed outline whose first and last points match; x runs from 0 to 800 within the
		// screen.
		float[][] pointsArray = { { 0, 824}, {0, 865}, {12, 918}, {125, 918}, {125, 865}, {800, 865}, {800, 824}, {0, 824} };
		createTrackFixture(pointsArray, i);

		// Sets the gate at mid-screen, resting on pointsArray[4], whose y of 865 is the top
		// surface.
		startGate1.setPosition(s.width / 2, pointsArray[4][1] + startGate1.getContentSize().height / 2 - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());

	}

	public void trackset1(int i) {
		float[][] pointsArray = { { 0, 824 }, {0, 865}, {223, 865}, {223, 864}, {260, 864},{298, 858},
							{497, 768}, {523, 763}, {568, 761}, {650, 761}, {680, 767}, {800, 822}, {800, 780}, {690, 730}, 
							{636, 723}, {520, 725}, {582, 732}, {289, 820}, {263, 825}, { 0, 824} };

		createTrackFixture(pointsArray, i);
	}

	public void trackset2(int i) {
		float[][] pointsArray = { { 0,780}, {0, 822}, {32, 837}, {55, 849}, {78, 866}, {104, 894}, {115, 913}, 
									{128, 952}, {133, 940}, {127, 923}, {147, 878}, {159, 878}, {159, 946}, 
									{445, 946}, {445, 879}, {800, 879}, {800, 837}, {182, 840}, {134, 840}, {0, 780} };
		createTrackFixture(pointsArray, i);
		
	}

	public void trackset3(int i) {
		float[][] pointsArray = { { 0, 837 }, {0, 879}, {312, 879}, {363, 867},{394, 862},{426, 850}, {443, 840}, 
								{455, 832}, {619,752}, {800, 589},  {800, 428}, {540, 662}, {429, 836},{0, 837} };
		createTrackFixture(pointsArray, i);
	}

	public void trackset4(int i) {
		float[][] pointsArray = { {0, 428}, {0, 589}, {86, 512}, {161, 452}, {310, 344}, {343, 344},
								{388, 350}, {429, 360},{476, 376},{514, 392},{548, 409},{562, 360},{530, 348},
								{385, 308}, {529, 104}, {214, 104}, {77, 349}, {0,428}};
		createTrackFixture(pointsArray, i);
	}
	
	public void trackset5(int i) {
		float[][] pointsArray = { {50, 468}, {42, 505}, {115, 522}, {253, 522}, {635, 666}, {667, 673},
				{690, 676},{712, 677}, {748, 675}, {800, 660}, {800, 619}, {747, 636}, {694, 639}, {652, 631}, {261, 484},
				{114, 484}, {50, 468} };
		createTrackFixture(pointsArray, i);
	}

	public void trackset6(int i) {
		float[][] pointsArray = { { 0, 619}, {0, 660}, {363, 522}, {597, 522}, {675,568},{727,568}, 
								{739,588}, {800, 588}, {800, 484}, {359, 484}, { 0, 619}};
		createTrackFixture(pointsArray, i);
	}

	public void trackset7(int i) {
		float[][] pointsArray = { {0, 484} ,{0, 588}, {223, 589}, {230, 569}, {277, 569}, {284, 568}, {363, 521}, {800, 521},
				{800, 484}, {0, 484} };
		createTrackFixture(pointsArray, i);
	}

	public void trackset8(int i) {
		float[][] pointsArray = { {0, 484} ,{0, 521}, {148, 521}, {172, 528}, {200, 538}, {232, 548}, {264, 566},
								{296, 588}, {316, 558}, {346, 526}, {372, 504}, {408, 480}, {697, 370}, {800, 370},
									{800 , 332}, {690, 332}, {289, 484}, {0, 484}};
		createTrackFixture(pointsArray, i);
	}

	public void trackset9(int i) {
		// Two separate fixtures leave a gap in the track between x 113 and 436 of this screen.
		float[][] pointsArray = { { 0, 332}, {0, 370}, {109, 384}, {113, 347}, {0, 332} };
		createTrackFixture(pointsArray, i);
		float[][] pointsArray1 = { {436, 346}, {436, 390}, {800, 390}, {800, 346}, {436, 346} };
		createTrackFixture(pointsArray1, i);
	}

	public void trackset10(int i) {
		float[][] pointsArray = { { 0, 346}, {0, 390}, {363, 390}, {363, 438}, {382, 438}, {382, 486}, {430, 486},
				{430, 437}, {462, 438}, {463, 390}, {472, 390}, {472, 346}, {0, 346} };
		createTrackFixture(pointsArray, i);

		// x is the last base's x minus a quarter of its width plus 50; y rests on pointsArray[1],
		// the top surface at 390.
		finishGate1.setPosition(baseList.get(noOfScreens - 1).getPosition().x
										- baseList.get(noOfScreens - 1).getContentSize().width / 4 + 50, pointsArray[1][1]
										+ finishGate1.getContentSize().height / 2 - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		// Stores the finish gate's x as the level's target position.
		targetXpos = finishGate1.getPosition().x;

	}


	public void beginContact(Contact contact) {
		super.beginContact(contact);
		Body collideBody1, collideBody2;
		collideBody1 = contact.getFixtureA().getBody();
		collideBody2 = contact.getFixtureB().getBody();

		// Box2D does not fix which body is fixture A or B, so each player body is checked against
		// each brick in both orders.
		for (int i = 0; i < deadlyBrickList.size(); i++) {
			if (((collideBody1 == deadlyBrickList.get(i).deadlyBrickBody && collideBody2 == player.rearWheel)
				|| (collideBody1 == player.rearWheel && collideBody2 == deadlyBrickList.get(i).deadlyBrickBody)
				|| (collideBody1 == deadlyBrickList.get(i).deadlyBrickBody && collideBody2 == player.frontWheel)
				|| (collideBody1 == player.frontWheel && collideBody2 == deadlyBrickList.get(i).deadlyBrickBody)
				|| (collideBody1 == deadlyBrickList.get(i).deadlyBrickBody && collideBody2 == player.tempBody)
				|| (collideBody1 == player.tempBody && collideBody2 == deadlyBrickList.get(i).deadlyBrickBody))
				&& gameState == 0) {
					// Fires only while this level's gameState is 0, so repeated contacts after
					// that change nothing here.
					player.levelState = 1;
				Global.game.gameState = 4;

			}
		}
	}


	public void endContact(Contact contact) {
		super.endContact(contact);
	}

	public void nullObjects() {
		super.nullObjects();
		// Removes every child node after the superclass cleanup has run.
		removeAllChildren(true);
	}

	public void nullObjects1() {
		super.nullObjects1();
		// Lets the player clear its own state after the superclass cleanup.
		player.nullObjects1();
	}
}
