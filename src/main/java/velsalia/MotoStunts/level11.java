/*
 * Builds and runs a six-screen level on top of Game with no vertical track offset. initObjects
 * calls createTrack, which creates one body per screen and invokes the public tracksetN method
 * with the same number by reflection. That method adds the screen's outline fixtures and, for
 * screens 0 and 5, places the start and finish gates; the player is then created. initObjects1
 * resets gameState and the player and rebuilds the first part of the bonus list, and tick advances
 * Game before updating the player.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class level11 extends Game {
	
	public level11() {
		
		// trackMoveHeight is 0, so every y value below that subtracts it is used as written.
		noOfScreens = 6;
		trackMoveHeight=0;
		
	}

	@Override
	public void onEnter() {  
		
		super.onEnter();
		
		setIsTouchEnabled(true);
		
	}
	
	@Override
	public void initObjects() {
		
		super.initObjects();
		
		// createTrack reads baseList and the gate sprites, so it runs after super.initObjects and
		// before the player is created.
		createTrack();
		
		// With a screen height of 480 this is 2*480/5 = 192.
		bikeYposToDestroy=2*Global.game.s.height/5-trackMoveHeight;
		
		// Player starts 100 left of the first screen's centre at y 563, with 35 as its third
		// argument, on layer 1.
		player=new Player(s.width/2-100, 563-trackMoveHeight, 35);
		addChild(player,1);
		
	}
	
	@Override
	public void initObjects1() {
		
		super.initObjects1();
		
		gameState=0;
		
		player.initObjects1();
		
		// Cleared first so repeated calls rebuild the list from the table rather than appending to
		// it.
		bonusPointsList.clear();
		
		// Twelve bonus positions on screens 1 to 4. Each x is an offset plus the screen index
		// times s.width; totalBonusCount counts all 12.
		float pointsArray[][]={{67+s.width,  529},
				               {552+s.width, 528},
				               {731+s.width, 535},
				               {108+2*s.width, 600},
				               {626+2*s.width, 563},
				               {19+s.width*3,518},
				               {244+s.width*3, 520},
				               {442+s.width*3, 602},
				               {728+s.width*3, 521},
				               {226+s.width*4, 720},
				               {503+s.width*4, 720},
				               {800+s.width*4, 718}				               
				              };
		pointsArray2=pointsArray;
		totalBonusCount=pointsArray.length;
		
		for (int i = 0; i < pointsArray.length; i++) {
			
			// noOfScreens/2 = 3 by integer division, so only points left of 3*s.width are created.
			// With s.width 800 that is the five on screens 1 and 2, while the seven on screens 3
			// and 4 remain only in pointsArray2.
			if(pointsArray[i][0]<noOfScreens/2*s.width){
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
		
		// Runs after super.tick on every call; synchronized like Game's tick override.
		player.update();
		
	}

	@Override
	public void nullObjects() {
		
		super.nullObjects();
		
		// After Game's cleanup, every child node is removed with the cleanup flag true.
		this.removeAllChildren(true);
		
	}

	@Override
	public void nullObjects1() {
		
		super.nullObjects1();
		
		// player must exist here, so initObjects has to have run first.
		player.nullObjects1();
		
	}
	
	/**
	 * Creates one body per screen, centred on its base sprite at x = i*s.width plus half the
	 * sprite width and y = half its height. It then finds the public method trackset<i>(int) by
	 * name and calls it. The try surrounds the whole loop, so the first reflection failure prints
	 * a trace and leaves the remaining screens unbuilt.
	 */
	private void createTrack(){
		
		try {
			for (int i = 0; i < noOfScreens; i++) {
				createTrackBody(s.width*i+baseList.get(i).getContentSize().width/2, baseList.get(i).getContentSize().height/2, i);
				Method method=this.getClass().getMethod("trackset"+i,int.class);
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
	
	public void trackset0(int trackIndex){
		
		float[][] pointsArray={{0,   525},
				               {0,   710},
				               {30,  759},
				               {114, 760},
				               {166, 682},
				               {127, 663},
				               {124, 607},
				               {126, 528},
				               {797, 528},
				               {799, 489},
				               {686, 302},
				               {555, 263},
				               {416, 362},
				               {260, 362},
				               {1,   484},
				               {0,   525}};
		
		createTrackFixture(pointsArray, trackIndex);
		// The start gate sits 100 right of the first screen's centre, on y 525, with its centre
		// raised by half the gate height; gate 2 copies it.
		startGate1.setPosition(s.width/2+100, 525+startGate1.getContentSize().height/2-trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
			
		
	}
	
    /**
     * Begins at y 527, one unit from where screen 0 ends (528). It ends at (799, 552), next to
     * screen 2's start at 551.
     */
    public void trackset1(int trackIndex){
		
		float[][] pointsArray={{0,   527},
				               {181, 528},
				               {195, 551},
				               {340, 551},
				               {355, 527},
				               {436, 526},
				               {490, 527},
				               {552, 528},
				               {635, 528},
				               {676, 529},
				               {735, 535},
				               {772, 543},
				               {799, 552},
				               {799, 391},
				               {532, 490},
				               {327, 491},
				               {295, 256},
				               {166, 364},
				               {1,   491},
				               {0,   527}};
		
		createTrackFixture(pointsArray, trackIndex);
			
		
	}
	
public void trackset2(int trackIndex){
		
		float[][] pointsArray={{0,   551},
				               {54,  573},
				               {110, 601},
				               {151, 624},
				               {186, 647},
				               {206, 646},
				               {206, 610},
				               {197, 611},
				               {178, 598},
				               {172, 580},
				               {313, 308},
				               {304, 425},
				               {275, 634},
				               {270, 654},
				               {239, 683},
				               {260, 676},
				               {272, 665},
				               {305, 656},
				               {308, 669},
				               {301, 693},
				               {312, 684},
				               {316, 674},
				               {323, 675},
				               {304, 634},
				               {310, 630},
				               {341, 674},
				               {347, 689},
				               {354, 675},
				               {310, 630},
				               {330, 611},
				               {377, 680},
				               {389, 680},
				               {381, 648},
				               {390, 636},
				               {424, 614},
				               {432, 630},
				               {417, 650},
				               {423, 663},
				               {423, 673},
				               {432, 664},
				               {427, 651},
				               {438, 634},
				               {454, 658},
				               {457, 672},
				               {462, 657},
				               {469, 664},
				               {482, 663},
				               {472, 665},
				               {459, 563},
				               {437, 332},
				               {437, 63 },
				               {457, 23 },
				               {433, 11 },				               
				               {240, 102},
				               {0,   394},
				               {0,   551}};
		
		createTrackFixture(pointsArray, trackIndex);
		
		// Second outline for screen 2; it reaches the right edge at y 520, near the 518 where
		// trackset3 begins.
		float[][] pointsArray1={{485, 616},
				                {575, 579},
				                {666, 549},
				                {741, 531},
				                {799, 520},
				                {799, 484},
				                {703, 340},
				                {674, 343},
				                {520, 387},
				                {504, 573},
				                {485, 584},
				                {485, 616}
				                };
		
		createTrackFixture(pointsArray1, trackIndex);
		
	}

/**
 * Three separate outlines. The first two are small pieces at the left edge facing the shapes that
 * trackset3 ends with near x 799. The third reaches (799, 718), where trackset5 begins.
 */
public void trackset4(int trackIndex){

	float[][] pointsArray={{0,   448},
			               {6,   448},
			               {14,  441},
			               {18,  424},
			               {35,  402},
			               {32,  396},
			               {21,  394},
			               {1,   372}};

	createTrackFixture(pointsArray, trackIndex);
	
	float[][] pointsArray1={{1,   586},
            {8,   580},
            {11,  569},
            {21,  565},
            {30,  555},
            {35,  547},
            {0,   535},
            {1,   586}};

createTrackFixture(pointsArray1, trackIndex);
	
	float[][] pointsArray2={{105,  649},
            {163,  693},
            {226,  719},
            {799,  718},
            {799,  678},
            {629,  555},
            {496,  447},
            {268,  439},
            {243,  432},
            {188,  629},
            {175,  635},
            {128,  628},
            {105,  649}};

createTrackFixture(pointsArray2, trackIndex);

}

public void trackset5(int trackIndex){

	float[][] pointsArray={{0,    718},
            {48,   718},
            {233,  718},
            {580,  718},
            {580,  909},
            {873,  714},
            {873,  678},
            {809,  554},
            {673,  446},
            {227,  450},
            {69,   487},
            {0,    678},
            {0,    718}};

createTrackFixture(pointsArray, trackIndex);

// The finish gate is 50 left of the last base sprite (baseList.get(5)) and rests on y 715, with
// its centre raised by half its height.
finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x-50, 715+finishGate1.getContentSize().height/2 -trackMoveHeight);
finishGate2.setPosition(finishGate1.getPosition());

// targetXpos follows the finish gate's x, so moving the gate moves this target too.
targetXpos=finishGate1.getPosition().x;

}

/**
 * Declared after trackset5 but still run as screen 3, because createTrack finds each method by its
 * name, not by where it is declared.
 */
public void trackset3(int trackIndex){

	float[][] pointsArray={{0,    518},
            {84,   510},
            {164,  510},
            {222,  515},
            {301,  535},
            {352,  556},
            {426,  591},
            {481,  629},
            {506,  625},
            {501,  596},
            {471,  578},
            {469,  561},
            {753,  6 },
            {726,  1 },
            {532,  84},
            {48,   306},
            {0,    486},
            {0,    518}};

createTrackFixture(pointsArray, trackIndex);

// Small extra outline at the right edge, between y 431 and 586, facing the left-edge pieces that
// trackset4 starts with.
float[][] pointsArray1={{651,  468},
		{741,  530},
		{788,  562},
		{798,  586},
		{799,  535},
		{649,  431}};

createTrackFixture(pointsArray1, trackIndex);

float[][] pointsArray2={{730, 289},
{725, 328},
{759, 367},
{796, 409},
{796, 440},
{799, 370},
{730, 289}};

createTrackFixture(pointsArray2, trackIndex);

}

}
