/*
 * Builds a twelve-screen level: it defines the track shape for each screen, places the start and
 * finish gates, the player and the bonus pickups, and steps the player on every tick. On setup,
 * initObjects first calls createTrack, which builds one track body per screen and then uses
 * reflection to call the matching public trackset method for that screen's polygons. The player is
 * created after the track. initObjects1 then resets state and re-places the bonus points. Every y
 * coordinate has trackMoveHeight subtracted so the whole track sits 130 units lower than the raw
 * numbers.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;

public class level9 extends Game {

	/**
	 * Sets the screen count before any setup runs, because createTrack loops over noOfScreens and
	 * needs trackset0 to trackset11 to exist.
	 */
	public level9() {
		noOfScreens = 12;
		trackMoveHeight = 130;
		
	};

	@Override
	public void onEnter() {
		super.onEnter();
		
		setIsTouchEnabled(true);

	}// onenter

	public void initObjects() {
		super.initObjects();

		createTrack();
		
		// Subtracts trackMoveHeight the same way as the track, so this threshold moves together
		// with the lowered track.
		bikeYposToDestroy = 2 * Global.game.s.height / 5 - trackMoveHeight;

		// With trackMoveHeight 130, the player starts at y 626 - 130 = 496, a quarter of a screen
		// in from the left.
		player = new Player(s.width / 4, 626 - trackMoveHeight,25);
		addChild(player, 1);
	}

	public void initObjects1() {
		super.initObjects1();

		gameState = 0;

		player.initObjects1();

		// initializations
		{
			bonusPointsList.clear();
			// Each pair is a screen offset times s.width plus an x and a y within that screen.
			// These match track vertices: for example, (28, 632) on screen 1 is a vertex of
			// trackset1's first polygon, so each pickup sits on the track surface.
			float pointsArray[][] = 
				{   
					{1*s.width+28,632}, {1*s.width+231,749}, 
					{1*s.width+389,843},{1*s.width+686,845},
					{2*s.width+22,743}, {2*s.width+462,700}, 
					{2*s.width+716,705},{2*s.width+784,861},
					{3*s.width+64,920}, {3*s.width+139,849}, 
					{3*s.width+155,704},{3*s.width+550,705}, 
					{3*s.width+800,708},{4*s.width+187,665}, 
					{4*s.width+438,470},{4*s.width+682,431}, 
					{5*s.width+169,432},{5*s.width+443,433}, 
					{5*s.width+679,433},{5*s.width+509,588}, 
					{5*s.width+590,654},{5*s.width+664,577}, 
					{6*s.width+191,429},{6*s.width+785,432}, 
					{7*s.width+180,600},{7*s.width+699,600}, 
					{8*s.width+119,600},{8*s.width+393,429}, 
					{8*s.width+800,424},{9*s.width+421,425}, 
					{9*s.width+800,576},{10*s.width+193,660}
				};
			// The full table, all 32 entries, is kept in pointsArray2 and counted in
			// totalBonusCount, even though the loop below builds only some of them.
			pointsArray2 = pointsArray;
			totalBonusCount = pointsArray.length;

			// only bonus points on the first half of the track are created here
			for (int i = 0; i < pointsArray.length; i++) {
				// noOfScreens / 2 is integer division, so the cutoff is 6 * s.width. An entry at
				// 5*s.width+679 is added here, while one at 6*s.width+191 is not.
				if (pointsArray[i][0] < noOfScreens / 2 * s.width) {
					bonusPointsList.add(new bonusPoints(pointsArray[i][0],
							pointsArray[i][1] - trackMoveHeight));
					addChild(bonusPointsList.get(bonusPointsList.size() - 1), 1);
				}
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
	 * Synchronized, and the superclass tick runs before the player is updated, so the player steps
	 * after the shared game state for this frame.
	 */
	public synchronized void tick(float dt) {
		super.tick(dt);

		player.update();
		
	}// tick

	private void createTrack() {
		// A single try covers the whole loop, so the first exception ends it and every later
		// screen gets neither a body nor fixtures.
		try {
			for (int i = 0; i < noOfScreens; i++) {
				
				// Centres screen i's body on its base sprite, shifted right by i screen widths.
				createTrackBody(baseList.get(i).getContentSize().width / 2 + s.width * i,
						baseList.get(i).getContentSize().height / 2, i);
			
				// each screen's fixtures come from the matching tracksetN method
				java.lang.reflect.Method method =getClass().getMethod( "trackset" + i,
						new Class[] { int.class });
				method.invoke(this, i);
	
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
	

	}// createTrack

	public void trackset0(int no) {

		// Each polygon lists its vertices in order and repeats the first vertex at the end. The
		// right edge at y 618 meets the left edge of trackset1 at {0, 618}, so neighbouring
		// screens join without a step.
		float pointsArray0[][] = { 
				{ 0, 428 }, {0, 592}, 
				{ 683, 592 }, { 706, 594 },
				{ 748, 601 }, { 777, 610 }, {800,618},
				{ 800, 428 },{ 0, 428 }
		};

		createTrackFixture(pointsArray0, no);
		
		// The gate rests on the vertex (706, 594): its centre is half its height above y 594,
		// minus trackMoveHeight.
		startGate1.setPosition(s.width / 2,
				pointsArray0[3][1] + startGate1.getContentSize().height / 2
		-trackMoveHeight);
		// Both start gate sprites share one position, so startGate1 must be placed first.
		startGate2.setPosition(startGate1.getPosition());
	}// trackset0

	public void trackset1(int no) {

		float pointsArray0[][] = { 
				{ 0, 428 }, {0, 618}, 
				{ 28, 632 }, { 64, 656 }, {166, 733}, {231, 749},
				{235, 725}, {231, 696}, {218,658},{197,616}, {146,545},
				{138, 519}, {137, 500}, {142, 470}, {149,451}, {160,430},
				{0, 428 }
		};

		createTrackFixture(pointsArray0, no);
		
		// A second, separate polygon on the same screen. Its right edge reaches x 800 at y 757,
		// next to where trackset2 starts at y 759.
		float pointsArray1[][] = {
				
				{337,428}, {308,445},{288,461}, {271,480},{265,498},{267,512},
				{273,525},{299,555},{328,595},{349,634},{368,682},{384,746},{392,782},
				{675,835}, {702,830},{800,757},{800,263},{337,428}				
		};

		createTrackFixture(pointsArray1,no);
		
	}// trackset1

	public void trackset2(int no) {

		float pointsArray0[][] = {
				
				{0,428}, {0,759}, 
				{22,743},{56,722}, {81,709}, {101,702},{121,700},{691,701},{716,705},{749,716},
			 	{773,727},{800,741}, {800, 428}, 
			 	{0, 428}
				
		};

		createTrackFixture(pointsArray0, no);
		
		// A closed shape hanging below the main surface. It reaches y 1272, the same depth as the
		// lower part of trackset3.
		float pointsArray1[][] = {
				{784,861}, {758,861}, {729,868}, {709,881}, {689,910},{677,940},{658,968},{688,1272},
				{800,1272}, {800,1073}, {791,1068}, {780,1059}, {768,1047}, {756,1031}, {743,1007},{737,980},{737,944},
				{744,912},{761,884},{784,861}
				//1272 for height
		};
		
		createTrackFixture(pointsArray1, no);
		
	}// trackset2

	public void trackset3(int no) {

		float pointsArray0[][] = { 
				{ 0, 428 }, { 0, 741 }, { 52, 789 }, { 73, 764 },
				 { 100, 739 }, { 126, 719 },
				{ 155, 704},{800,708}, { 800, 428 }, {0,428}
		};

		createTrackFixture(pointsArray0, no);

		float pointsArray1[][] = {		
				
				{0, 1073}, {0, 1272}, {305, 1233},
				{274, 955}, {253, 910}, {205, 860}, {190,850},{166,849},{139,849}, {164,875},{180,896},{192,924},{197,950},{197,970},
				{193,993},{186,1016},{173,1037},{151,1061},{134,1073},{109,1086},{80,1091},{58,1092},{35,1089},{16,1083},{0,1073}
		};
		
		createTrackFixture(pointsArray1, no);

	}// trackset3

	public void trackset4(int no) {

		float pointsArray0[][] = { 
				{ 0, 428 }, { 0, 708 }, { 48, 708 }, { 117, 690 }, {152,680} ,
				  { 187, 665 },
				
				{ 232, 639 }, { 268, 613 },
				{ 295, 589 }, { 324, 558 }, { 359, 525 }, { 390, 500 },

				{ 438, 470 }, { 480, 451 }, { 533, 435 }, 
				{ 556, 431 },  { 800, 432 }, { 800, 388 },
				{ 0, 428 }
		};

		createTrackFixture(pointsArray0, no);
	}// trackset4

	public void trackset5(int no) {

		
		float pointsArray0[][] = { 
				{ 0, 388 }, { 0, 432 },
				{ 413, 429 }, { 443, 433 }, { 475, 444 }, { 522, 468 }, 
				{ 574, 516 }, {612,479},{633,460},{661, 441},{679, 433},{698, 430},{800, 430 }, 
				{800, 388 },  { 0, 388 }
		};

		createTrackFixture(pointsArray0, no);

		// The loop of vertices starting and ending at (509, 588) forms a closed ring. The bonus
		// pickups at 5*s.width+509 and +664 sit on its points.
		float pointsArray1[][] = {
				{509,588},{475,589},{444,601},{383,696},{410,1000},{800,1000},{800,684},{750,609},{707,577},{664,577},{688,602},{707,628},{718,658},{721,679},{721,699},{718,718},
				{714,733},{704,755},{692,772},{669,794},{643,809},{618,818},{586,820},{557,816},{531,806},{509,791},{486,768},{473,746},{464,724},{460,693},{463,659},
				{472,634},{489,607},{509,588}
		};

		createTrackFixture(pointsArray1, no);

	}// trackset5

	public void trackset6(int no) {

		float pointsArray0[][] = { 
				{ 0, 388 }, { 0, 430 }, { 772, 430 },  { 785, 432 }, 
				{ 800, 439}, { 800, 388 }, { 0, 388 }
		};

		createTrackFixture(pointsArray0, no);
		
	}// trackset6

	public void trackset7(int no) {

		// This polygon climbs to y 0 near x 584–589. Its left edge at y 439 continues trackset6's
		// right edge.
		float pointsArray0[][] = { 
				{ 0, 388 }, { 0, 439 },
			
				{ 14, 447 },  { 27, 457 }, { 180, 600 }, {190,601}, 
				{ 201, 592 }, { 213, 574 }, { 229, 527 }, {249,427},
				{ 268, 291 }, { 271, 274 }, { 284, 240 }, { 304, 205 },
				{327,179},{354,155},{395,130},{443,109}, {503,92},{532,80}, 
				{552,68}, {566,56},
				{ 580, 39 }, { 589, 19 }, { 589, 9 }, { 584, 0 }, { 190, 166 },
				{ 0, 388 }
		};

		createTrackFixture(pointsArray0, no);
		
		
		float pointsArray1[][] = {
				{ 800, 77 },
				{752,  120 },
				{724, 153},
				{709, 178},
				{706, 192},
				{711,201},
				{770, 208},
				{800,221},
				{800,77}
			};

		createTrackFixture(pointsArray1, no);
		
		// Its right edge at y 600 meets trackset8's left edge at {0, 600}.
		float pointsArray2[][] = { 
				{ 800,306 }, { 754, 372 }, { 723, 428 }, { 701, 496 }, { 695, 552 }, { 699, 600 }, { 800, 600 }
				,{800,306}
		};
		createTrackFixture(pointsArray2, no);

	}// trackset7

	public void trackset8(int no) {

		float pointsArray0[][] = {
				{0, 306},{0, 600},
				{119,600},{264,465},{281,450},{302,437},{322,430},{345,429},{393,429},{396,424},
				{800,424},{800,306},{0,306}
		};

		createTrackFixture(pointsArray0, no);

	}// trackset8

	public void trackset9(int no) {

		float pointsArray0[][] = {
				{0, 306},{0, 424},
				{384,424},{421,425},{466,430},{526,443},{597,468},{639, 489},{800,576},
				{800,306},{0,306}
		};

		createTrackFixture(pointsArray0, no);

	}// trackset9

	public void trackset10(int no) {

		float pointsArray0[][] = {
				{0, 306},{0, 576},
				{94,628},{128,642},{159,652},{193,660},{222,663},{239,664},{283,664},{800, 664},
				{800,306},{0,306}
		};

		createTrackFixture(pointsArray0, no);

	}// trackset10

	public void trackset11(int no) {

		// The last screen is flat at y 664, the height where trackset10 ends.
		float pointsArray0[][] = {
				{0, 306},{0, 664}, {800, 664}, {800, 306}, {0, 306}
		};

		createTrackFixture(pointsArray0, no);

		// The finish gate's x is the left edge of the last base sprite, found as its centre x
		// minus half its width. Its y is the flat surface at 664, plus half the gate height, minus
		// trackMoveHeight.
		finishGate1.setPosition((baseList.get(noOfScreens - 1).getPosition().x - baseList
				.get(noOfScreens - 1).getContentSize().width / 2),
				pointsArray0[2][1] + finishGate1.getContentSize().height / 2 - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());

		// targetXpos is taken from the finish gate, so it must be set after the gate is
		// positioned.
		targetXpos = finishGate1.getPosition().x;
	}// trackset11

	public void nullObjects() {
		super.nullObjects();

		// Runs after the superclass cleanup and detaches every child of this layer, including the
		// player and the bonus points added earlier.
		removeAllChildren(true);

	}

	public void nullObjects1() {
		super.nullObjects1();

		// Clears the player's own per-run state alongside the superclass reset, matching the
		// player.initObjects1 call during setup.
		player.nullObjects1();
	}

}// level9
