/*
 * Builds one level of a motorbike stunt game on top of Game: twelve screens of terrain, a start
 * and a finish gate, the rider and a set of bonus pickups. initObjects calls createTrack, which
 * loops over the screen indexes. For each screen it creates a track body centred on that screen's
 * base sprite, then reflectively calls the matching trackset method. That method outlines the
 * screen's terrain as a closed point loop for createTrackFixture. trackset0 also places the start
 * gates, and trackset11 places the finish gates and sets targetXpos. initObjects1 resets per-run
 * state and re-adds bonus points, and tick advances the superclass before the player.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class level27 extends Game{
		
	
	
	/**
	 * Both fields must be set before initObjects runs, since createTrack loops noOfScreens times
	 * and the player, gates and bonus points all subtract trackMoveHeight from their y.
	 */
	public level27 () {
		
		// Each index from 0 to noOfScreens-1 needs a public tracksetN method; a missing one makes
		// getMethod throw inside createTrack's loop, so that screen and every later one get no
		// terrain shape.
		noOfScreens = 12;
		// Example: the player's spawn height 810 becomes 810-100 = 710.
		trackMoveHeight = 100f;
	
	}
	
	@Override
	public void onEnter ()
	{
		super.onEnter();
		
		 
		// Lets the ccTouches handlers below receive input.
		this.setIsTouchEnabled(true);
        
        
	}
		
	@Override
	public void initObjects(){
		
		super.initObjects();
		
		//initialise objects
		
		//create bodies
		createTrack();
		
		
		// Uses the global game's screen height; with a height of 480 this gives 2*480/5 - 100 =
		// 92.
		bikeYposToDestroy = 2*Global.game.s.height/5 - trackMoveHeight;
		// Starts the rider at one-eighth of the screen width, with its y shifted down by
		// trackMoveHeight like the other placements.
		player = new Player( s.width / 8, 810f-trackMoveHeight, 25);
		
		addChild(player, 1);
	}

	@Override
	public void initObjects1(){
		
		super.initObjects1();
		
		// Resets gameState to 0 on every run, because initObjects1 can run again without
		// initObjects.
		gameState = 0f;
		
		
		player.initObjects1();
		
		// Empties the list first so a rerun does not keep pickups from the previous run.
		bonusPointsList.clear();
		
		// Each row is an x,y pair in level coordinates; y is lowered by trackMoveHeight when the
		// pickup is made.
		pointsArray2 = new float[][] {
			    {497,  692},//1bike
				{695,  739},//2bike
				{874,  692},//3bike
				{1067,  749},//4bike
				{1302,  765},//5bike
				{1545,  815},//6bike
				{1758,  752},//7bike
				{2380,  693},//8bike
				{2612,  875},//9bike
				{2876,  1001},//10bike
				{3130,  949},//11bike
				{3322,  809},//12bike
				{3456,  595},//13bike
				{3698,  325},//14bike
				{3970,  338},//15bike
				{4282,  423},//16bike
				{4530,  253},//17bike
				
				
				{5060,  207},//18bike
				{5294,  343},//19bike
				{5532,  221},//20bike
				{5790,  235},//21bike
				{6063,  307},//22bike
				{6324,  227},//23bike
				
				{7150,  225},//24bike
				{7402,  418},//25bike
				{7712,  500},//26bike
				
				{7693,  239},//27bike
				{7965,  353},//28bike
				{8267,  238},//29bike
				{8597,  238},//30bike
				{8884,  238},//31bike
		};
			
   // Counts every row, including those skipped by the half-level filter below.
   totalBonusCount = pointsArray2.length;
			for (int i = 0; i < pointsArray2.length; i++){
		
				
				// only the first half of the level gets its bonus points here
				if((pointsArray2[i][0])<(noOfScreens/2)*s.width)
				{
					bonusPointsList.add(new bonusPoints(pointsArray2[i][0], pointsArray2[i][1] - trackMoveHeight));
				    // Adds the pickup just appended, at the end of the list, to the scene at
				    // z-order 1.
				    addChild((bonusPointsList.get(bonusPointsList.size()-1)), 1);
				}
				
				
			}
		
			
			
			
			
	}
	
	
	
	@Override
	public void onExit () {
		
		super.onExit();
		
	
		
	}    

	@Override
	public boolean ccTouchesBegan(MotionEvent e){
		
		
		return super.ccTouchesBegan(e);
		
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent e){
	
		
		
		return super.ccTouchesMoved(e);
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent e){
		
		return super.ccTouchesEnded(e);
		
	}

	@Override
	synchronized public void tick(float dt){
		
		// The superclass advances first, then the player reads the updated state.
		super.tick(dt);
	
		player.update();
		
		
	
		}


	
	
	private void createTrack()
	{
			
		//loop in the track elements and invoke their trackset methods
		
		try
		{
			
			// Screen i occupies x from i*s.width to (i+1)*s.width, so the trackset points are
			// local to one screen.
			for(int i=0; i<noOfScreens ; i++)
			{
				
				// Example: for i = 2, a width of 800 and a base width of 800, cx = 1600 + 400 =
				// 2000.
				float cx = i*s.width + baseList.get(i).getContentSize().width/2;
				float cy = baseList.get(i).getContentSize().height/2;
				
				createTrackBody(cx,cy,i);
				// getMethod finds only public methods, so the trackset methods must stay public
				// and take one int.
				Method method = this.getClass().getMethod("trackset" +i, int.class);
				method.invoke(this, i);
				
				
				
			}
			
			
		}catch (IllegalArgumentException e) {
			 // Each failure is printed and swallowed, so the level keeps running with whatever
			 // screens were built before it.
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

	
	//create Track samples
	
	public void trackset0(int i)
	{
		
		
		// The loop closes on its first point, (0,477); its right edge, from 477 to 721, lines up
		// with the left edge of trackset1.
		float[][] trackPoints2 = {
				
				{0,   477},//0
				{0,  776},//1
				{218,776},//2
				{218,721}, //3
				{481,721},//4
				{481,735}, //5
				{492,744},//6
				{541,744}, //7
				{550,733}, //8
				{550,721}, //9
				{569,722}, //10
				{569,734}, //11
				{579,744}, //12
				{616,744}, //13
				{630,767}, //14
				{643,766}, //15
				{683,744}, //16
				{690,734}, //17
				{683,721}, //18
				{800,721}, //19
				{800,477},//20
				{0,   477},	//21
		};
		
		
		//create fixture form trackPoints
		createTrackFixture(trackPoints2,i);
		
		
		
		//set gate points
		startGate1.setPosition(s.width/2, trackPoints2[3][1] + startGate1.getContentSize().height/2 - trackMoveHeight );
		// Both start gate sprites share one position, one drawn over the other.
		startGate2.setPosition(startGate1.getPosition().x , startGate1.getPosition().y);
		
	}
	
	
	
	
	
	public void trackset1(int i)
	{
		// The right edge, at 721, matches the flat floor at the start of the next screen.
		float[][] trackPoints2 = {
				
				{0,  477},//0
				{0,  721},//1
				    {73,721},//2
				{137,785},//3
				{167,754},//4
				{181,762},//5
				{179,808},//6
				{433,808},//7
				{437,768},//8
				{472,812},//9
				{502,790},//10
				{525,826},//11
				{564,801},//12
				{543,772},//13
				{589,766},//14
				{582,722},//15
				{617,722},//16
				{619,745},//17
				{683,745},//18
				{686,722},//19
				{800,721},//20
				{800,477},//21
				{0,  477},   //22
		};
		
		
		//create fixture form trackPoints
		createTrackFixture(trackPoints2,i);
		
		
	}
	
	
	
	public void trackset2(int i)
	{
		
		// A plain flat block whose floor is at 721 across the whole screen.
		float[][] trackPoints2 = {
				
				{0,  477},//0
				{0,  721},//1
				{800,721},//2
				{800,477},//3
				{0,  477},   //4
				
		};
		
		
		//create fixture form trackPoints
		createTrackFixture(trackPoints2,i);
		
		
		
	}  

	
	
	
	
	public void trackset3(int i)
	{
		// The right edge dips to 391, which is where trackset4's left edge starts, so the terrain
		// stays joined across screens.
		float[][] trackPoints2 = {
				
				{0,  477},//0
				{0,  721},//1
				    {10,721},//2
				{284,943},//3
				{291,933},//4
				{240,880},//5
				{266,878},//6
				{266,828},//7
				{295,827},//8
				{295,775},//9
				{322,773},//10
				{322,721},//11
				{800,721},//12
				{800,391},//13
				{717,477},//14
				{0,  477},   //15
				
				
		};
		
		
		//create fixture form trackPoints
		createTrackFixture(trackPoints2,i);
		
		
		
	}
	
	
	public void trackset4(int i)
	{
		// The floor climbs from 721 down to about 340 and ends near 366 on the right, so the track
		// rises across this screen.
		float[][] trackPoints2 = {
				{0,  391},//0
			    {0,  721},//1
				  {74,721},//2
				{473,341},//3
				{505,341},//4
				{519,334},//5			
				{602,336},//6	
				{579,350},//7	
				{580,366},//8			
				{689,378},//9		
				{688,391},//10
			    {708,393},//11
				{750,367},//12
				{800,366},//13
				{800,355},//14
				{795,353},//15
				{796,332},//16
				{800,332},//17
				{800, 23},//18
				{354, 23},//19
				{0,  391},//20
				
		};
		
		
		//create fixture form trackPoints
		createTrackFixture(trackPoints2,i);
		
		
		
	}  
	
	
	
	
	public void trackset5(int i)
	{
		// Starts at (0,23) and rises to 366, meeting the right edge of trackset4.
		float[][] trackPoints2 = {
				{0, 23},//0
			  {0, 366},//1
				{125, 407},//2
				{127, 403},//3
				    {0, 357},//4
				    {1, 330},//5
				   {73, 329},//6
				   {99, 318},//7
				   {89, 288},//8
				   {44, 252},//9
				  {387, 252},//10
				  {446, 261},//11
				  {453, 273},//12
				  {472, 276},//13
				  {476, 252},//14
				  {585, 252},//15
				  {643, 262},//16
				  {648, 270},//17
				  {669, 274},//18
				  {673, 252},//19
				  {800, 252},//20
				  {800,  23},//21
				    {0,  23}//22
				
				
		};
		
		
		//create fixture form trackPoints
		createTrackFixture(trackPoints2,i);
		
		
		
	}
	
	
	
	public void trackset6(int i)
	{
		
		
		// The many short back-and-forth points form a bumpy stretch in the middle of a floor at
		// about 252.
		float[][] trackPoints2 = {
				{0,  23},//0
				{0, 252},//1
				{333, 253},//2
				{321, 265},//3
				{331, 277},//4
				{369, 283},//5
				{355, 294},//6
				{370, 307},//7
				{407, 313},//8
				{397, 327},//9
				{410, 340},//10
				{453, 340},//11
				{438, 353},//12
				{449, 368},//13
				{478, 370},//14
				{528, 367},//15
				{544, 353},//16
				{534, 342},//17
				{566, 338},//18		
				{588, 326},//19	
				{580, 312},//20	
				{628, 306},//21			
				{637, 287},//22		
				{691, 271},//23
				{691, 253},//24
				{800, 252},//25
				{800,  22},//26
				{0,  23}//27
				

						};
		
		
		//create fixture form trackPoints
		createTrackFixture(trackPoints2,i);
		
		
		
	}  
	
	
	
	public void trackset7(int i)
	{
		// Closes on (0,22) and reaches 253 on the right, matching the flat floor of trackset8.
		float[][] trackPoints2 = {
				{0,  22},//0
				{0, 252},//1
				{19, 252},//2
				{39, 234},//3
				{58, 225},//4
				{73, 223},//5
				{113, 243},//6
				{152, 253},//7
				{204, 253},//8
				{244, 243},//9
				{290, 223},//10
				{316, 222},//11
				{332, 225},//12
				{344, 238},//13
				{360, 256},//14
				{399, 271},//15
				{438, 272},//16
				{462, 262},//17			
				{481, 239},//18			
				{499, 227},//19			
				{546, 227},//20		
				{578, 253},//21
				{800,253},//22
				{800,  22},//23
				{0,   22},   //24
				
				
		};
		
		
		//create fixture form trackPoints
		createTrackFixture(trackPoints2,i);
		
		
		
	}
	
	
	
	public void trackset8(int i)
	{
		// The floor steps from 253 to 259 at the right edge to meet trackset9's left edge at 259.
		float[][] trackPoints2 = {
				
				{0,  22},//0
				{0, 253},//1
			  {793, 253},//2
			  {800, 259},//3
			  {800,  22},//4
			   {0,  22}, //5

		};
		
		
		//create fixture form trackPoints
		createTrackFixture(trackPoints2,i);
		
		
		
		
		
	}  
	
	
	
	public void trackset9(int i)
	{
		
		// The points from 253 to 482 form a stepped drop down to a floor at 253.
		float[][] trackPoints2 = {
				
				{0,  22},//0
				{0, 259},//1
			  {271, 482},//2
			  {279, 472},//3
			  {238, 428},//4
			  {253, 416},//5
			  {253, 364},//6
			  {284, 360},//7
			  {284, 309},//8
			  {312, 306},//9
			  {312, 253},//10
			  {800, 253},//11
			  {800,  22},//12
			  {0,   22},   //13
				
				
		};
		
		
		//create fixture form trackPoints
		createTrackFixture(trackPoints2,i);
		
		
		
		
		
		
	}
	
	
	
	public void trackset10(int i)
	{
		
		
		// The lower right corner sits at 21 rather than 22, matching trackset11's left edge.
		float[][] trackPoints2 = {
				
				{0,  22},//0
				{0, 253},//1
			  {800, 253},//2
			  {800,  21},//3
				{0,  22},   //4
				
		};
		
		
		//create fixture form trackPoints
		createTrackFixture(trackPoints2,i);
		
		
		
	}
	
	
	public void trackset11(int i)
	{
		// The finish gate height below comes from point 1, the floor at 253: 253 + half the gate
		// height - 100.
		float[][] trackPoints2 = {
				
				{0,  21},//0
				{0, 253},//1
			  {800, 253},//2
			  {800,  21},//3
				{0,   21},   //4
				
		};
		
		
		//create fixture form trackPoints
		createTrackFixture(trackPoints2,i);
		
		
		//set target gate points
		finishGate1.setPosition((baseList.get(noOfScreens-1)).getPosition().x, trackPoints2[1][1] + finishGate1.getContentSize().height/2 - trackMoveHeight );
		// Both finish gate sprites share one position, like the start gates.
		finishGate2.setPosition(finishGate1.getPosition().x , finishGate1.getPosition().y);
		// The finish x comes from the last base sprite's position, so it depends on that sprite
		// being placed before this call.
		targetXpos = finishGate1.getPosition().x;
		
		
	}
	
	
	
	@Override
	public void nullObjects()
	{
		super.nullObjects();
		// Runs after the superclass teardown and removes every child of the scene, including the
		// player and the pickups.
		removeAllChildren(true);
		
	}
	
	
	@Override
	public void nullObjects1()
	{
		
		super.nullObjects1();
		
		// The player's second-stage teardown runs after the superclass, in the same order as
		// initObjects1.
		player.nullObjects1();
		
	}



}
