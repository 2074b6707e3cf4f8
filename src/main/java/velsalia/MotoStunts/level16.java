/*
 * Builds one ten-screen level of the bike game. initObjects calls createTrack, which adds one
 * track body per screen and fills it through the matching public tracksetN method, and then places
 * the player. initObjects1 resets the state and adds bonus markers from a fixed coordinate table,
 * but only those in the first half of the level. tick runs the base game step and then updates the
 * player. The touch handlers and onExit hand straight back to Game.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class level16 extends Game{

	//c'tor
	public level16() {

		super();

		// With zero vertical shift, every y value below that subtracts trackMoveHeight is used
		// exactly as written in the tables.
		trackMoveHeight = 0f;
		// createTrack runs once per screen, so trackset0 through trackset9 must all exist, and
		// baseList needs at least ten entries.
		noOfScreens = 10;
	}

	@Override
	public void onEnter(){

		super.onEnter();
		setIsTouchEnabled(true);
	}


	//init objects
	public void initObjects(){

		super.initObjects();

		// The track is built before the player, and trackset0 and trackset9 place the start and
		// finish gates while it is built.
		createTrack();
		
		// With trackMoveHeight at zero this is exactly half the screen height.
		bikeYposToDestroy = Global.game.s.height / 2 - trackMoveHeight;

		// The player starts a quarter of a screen in, at y 678, which is just above the top edge
		// (644) of the flat strip in trackset0.
		player = new Player(s.width / 4, 678 - trackMoveHeight, 30);
		addChild(player,1);

	}

	public void initObjects1(){

		super.initObjects1();	

		gameState = 0;

		player.initObjects1();

		bonusPointsList.clear();

		// Coordinates are in whole-level space: x runs across all screens and is not local to one
		// screen.
		float[][] pointsArray = {

				{930,633},
				{1227,803},
				{1534,683},
				{1787,510},
				{2061,640},
				{2340,837},
				{2700,865},
				{3030,707},
				{3230,453},
				{3532,278},
				{3707,570},
				{3443,712},
				{3205,890},
				{4123,690},
				{4888,690},
				{5150,820},
				{5404,685},
				{5882,685},
				{6145,930},
				{6470,810},
				{6755,540},

		};

		// The full table is kept in pointsArray2, including entries that are not added below.
		pointsArray2 = pointsArray;

		// The total counts all 21 entries, not only those added here.
		totalBonusCount = pointsArray.length;

		for(int i = 0; i < pointsArray.length; i++) {

			// noOfScreens / 2 is integer division, so 10 / 2 = 5. With a width of 800 the cutoff
			// is 4000, so the first 13 entries are added (up to {3205,890}) and the entries from
			// {4123,690} on are skipped.
			if(pointsArray[i][0] < noOfScreens / 2 * s.width) {

				bonusPointsList.add(new bonusPoints(pointsArray[i][0], pointsArray[i][1] - trackMoveHeight));
				// The marker just appended is fetched by size() - 1 and attached at z-order 1.
				addChild(bonusPointsList.get(bonusPointsList.size() - 1),1);

			}

		}
	}

	public void onExit(){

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


	// tick function
	@Override
	public synchronized void tick(float dt){

		super.tick(dt);
		// The player is updated after the base tick, so it sees the state that step produced.
		player.update();
	}

	//create track
	private void createTrack(){

		try {

			for(int i = 0; i < noOfScreens; i++){

				// The body's x is half the base sprite width plus i screen widths. For example,
				// with an 800-wide base on screen 3 this is 400 + 2400 = 2800.
				createTrackBody((baseList.get(i).getContentSize().width / 2 + i * s.width), 
						baseList.get(i).getContentSize().height / 2 , i);

				// each screen's fixtures come from the matching tracksetN method
				Method trackset = getClass().getMethod("trackset" + i ,int.class);
				// getMethod only finds public methods, so each tracksetN must stay public and take
				// one int. Any exception ends the whole loop, so later screens get no body.
				trackset.invoke(this, i);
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

	//trackset functions
	public void trackset0(int i){

		// Each polygon repeats its first point to close the outline, and its x values are local to
		// the screen, from 0 to 800.
		float[][] points = {

				{0, 607},
				{0, 644},
				{800, 644},
				{800, 607},
				{0, 607},

		};

		createTrackFixture(points, i);

		// The gate is centred on the screen and lifted by half its height, so its base rests on y
		// 644, the top edge of this strip.
		startGate1.setPosition(s.width / 2, points[1][1] + (startGate1.getContentSize().height / 2) - trackMoveHeight );			
		// Both start-gate sprites share one position.
		startGate2.setPosition(startGate1.getPosition());

	}

	public void trackset1(int i){
		
		float[][] points = {
				
				{0, 607},
				{0, 644},
				{108, 644},
				{157, 653},
				{206, 669},
				{250, 711},
				{238, 643},
				{278, 685},
				{307, 659},
				{315, 716},
				{372, 717},
				{374, 794},
				{494, 794},
				{494, 716},
				{553, 717},
				{555, 689},
				{597, 697},
				{631, 730},
				{665, 696},
				{635, 666},
				{653, 663},
				{667, 670},
				{708, 660},
				{703, 632},
				{800, 583},
				{800, 518},
				{777, 518},
				{775, 555},
				{747, 569},
				{675, 607},
				{0, 607},
				
		};
		
		createTrackFixture(points, i);
		
	}

	public void trackset2(int i){

		float[][] points = {

				{0, 518},
				{0, 583},
				{50, 557},
				{107, 535},
				{158, 523},
				{223, 524},
				{279, 533},
				{338, 560},
				{422, 618},
				{494, 679},
				{500, 634},
				{383, 547},
				{279, 494},
				{177, 486},
				{80, 504},
				{0, 518},
				

		};

		createTrackFixture(points, i);

		// This second, separate shape is added to the same screen's body.
		float[][] points2 = {

				{670, 756},
				{650, 789},
				{705, 820},
				{739, 835},
				{800, 854},
				{800, 812},
				{745, 798},
				{670, 756},
				
		};
		
		createTrackFixture(points2, i);

	}

	public void trackset3(int i) {
		
		float[][] points = {
				
				{0, 812},
				{0, 854},
				{99, 872},
				{194, 876},
				{249, 871},
				{350, 847},
				{430, 810},
				{517, 759},
				{591, 703},
				{671, 626},
				{743, 538},
				{800, 454},
				{800, 380},
				{726, 389},
				{726, 430},
				{712, 475},
				{649, 583},
				{592, 638},
				{507, 695},
				{443, 716},
				{370, 792},
				{306, 819},
				{200, 836},
				{77, 833},
				{0, 812},
				
		};
		
		createTrackFixture(points, i);
		
		// This separate shape is a rising strip on the right-hand side of the screen.
		float[][] pointsS = {
				
					{683, 1116},
					{723, 1116},
					{711, 1083},
					{699, 1035},
					{696, 991},
					{697, 958},
					{706, 904},
					{743, 830},
					{772, 789},
					{800, 761},
					{800, 713},
					{765, 743},
					{728, 787},
					{694, 842},
					{676, 887},
					{662, 940},
					{660, 1003},
					{666, 1059},
					{683, 1116},
				
		};
		
		createTrackFixture(pointsS, i);
		
	}
	
	public void trackset4(int i){
		
		float[][] points = {
				
				{0, 381},
				{0, 452},
				{32, 401},
				{60, 371},
				{107, 329},
				{153, 304},
				{198, 285},
				{258, 276},
				{298, 277},
				{351, 283},
				{389, 294},
				{450, 323},
				{510, 372},
				{544, 417},
				{574, 471},
				{587, 529},
				{594, 589},
				{584, 662},
				{627, 633},
				{629, 561},
				{613, 476},
				{581, 407},
				{530, 342},
				{455, 284},
				{386, 254},
				{308, 241},
				{236, 242},
				{151, 264},
				{69, 312},
				{0, 379},
				
		};
		
		createTrackFixture(points, i);
		
		float[][] points2 = {
				
					{0, 712},
					{0, 762},
					{26, 738},
					{95, 701},
					{162, 682},
					{211, 681},
					{252, 682},
					{301, 697},
					{354, 717},
					{401, 749},
					{401, 726},
					{389, 696},
					{331, 667},
					{263, 649},
					{196, 644},
					{139, 653},
					{92, 665},
					{42, 688},
					{0, 712},
				
		};
		
		createTrackFixture(points2, i);
		
	}
	
	public void trackset5(int i){

		// The x of -4 makes this strip overlap the previous screen slightly.
		float[][] points = {
				
				{-4, 664},
				{-4, 700},
				{800, 700},
				{800, 664},
				{-4, 664},
				
		};
		
		createTrackFixture(points,i);

	}

	public void trackset6(int i){
		
		float[][] points = {
				
				{0, 664},
				{0, 700},
				{120, 700},
				{166, 711},
				{204, 727},
				{222, 744},
				{244, 768},
				{246, 758},
				{233, 743},
				{233, 700},
				{272, 700},
				{272, 740},
				{298, 740},
				{298, 787},
				{322, 787},
				{322, 834},
				{371, 834},
				{371, 787},
				{397, 787},
				{397, 740},
				{423, 740},
				{423, 700},
				{475, 700},
				{463, 770},
				{486, 744},
				{514, 722},
				{543, 710},
				{575, 703},
				{616, 700},
				{800, 700},
				{800, 664},
				{0, 664},

		};
		
		createTrackFixture(points, i);

	}

	public void trackset7(int i){
		
		float[][] points1 = {
				
				{0, 664},
				{0, 700},
				{237, 700},
				{260, 702},
				{285, 705},
				{309, 711},
				{332, 721},
				{357, 737},
				{387, 770},
				{387, 758},
				{375, 745},
				{375, 700},
				{388, 700},
				{388, 664},
				{0, 664},
				
		};
		
		createTrackFixture(points1, i);
		
		float[][] points2 = {
				
				{665, 513},
				{665, 549},
				{800, 549},
				{800, 513},
				{665, 513},

		};
		
		createTrackFixture(points2, i);
			
	}
	
	public void trackset8(int i) {
		
		float[][] points = {

				{0, 513},
				{0, 549},
				{800, 549},
				{800, 513},
				{0, 513},
				
		};
		
		createTrackFixture(points, i);
		
	}
	
	public void trackset9(int i){
		
		float[][] points = {

				{0, 513},
				{0, 549},
				{366, 549},
				{366, 513},
				{0, 513},
				
		};
		
		createTrackFixture(points, i);

		// The finish gate takes its x from the last base sprite and sits on y 549 (points[2][1]),
		// the top edge of this strip.
		finishGate1.setPosition(baseList.get(noOfScreens -1).getPosition().x, points[2][1] + (finishGate1.getContentSize().height / 2) - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		// targetXpos follows the finish gate's x.
		targetXpos = finishGate1.getPosition().x;

	}

	@Override
	public void nullObjects(){

		super.nullObjects();
		// The children are removed only after the base cleanup has run.
		this.removeAllChildren(true);

	}

	@Override
	public void nullObjects1(){

		super.nullObjects1();
		// The player's own reset runs after the base reset.
		player.nullObjects1();
	}
}
