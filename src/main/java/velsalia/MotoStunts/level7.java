/*
 * Builds one eleven-screen motorbike level on top of Game, using the base class's lists, gates and
 * fixture helpers. initObjects lays down the terrain screen by screen and places the player.
 * initObjects1 resets the run and places bonus coins, and tick advances the base game before the
 * player. createTrack uses reflection to call a tracksetN method for each screen index; each one
 * supplies closed outlines in screen-local coordinates that go to createTrackFixture. Player, coin
 * and gate heights subtract trackMoveHeight from their listed y values.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class level7 extends Game{
	
	public level7() {
		super();
		// Must equal the number of tracksetN methods: createTrack calls trackset0 through
		// trackset10 by index.
		noOfScreens=11;
		// Offset taken off listed y values, so the player's 362 becomes 292.
		trackMoveHeight=70;
	
	}

	

	
	
	public void onEnter() {
		super.onEnter();
		setIsTouchEnabled(true);
		
	}
	
	public void initObjects() {
		super.initObjects();
		createTrack();
		// Threshold is two fifths of screen height minus the offset; for a 480-high screen that is
		// 192 - 70 = 122.
		bikeYposToDestroy=2*Global.game.s.height/5-trackMoveHeight;
		
		player=new Player(s.width/4,362-trackMoveHeight,25);
		addChild(player,1);
		
	}
	
	public void initObjects1() {
		super.initObjects1(); 
		
		// Reset before the player re-initialises so a restarted run begins from the initial state.
		gameState=0; 
		//init objects				 
		player.initObjects1();
		
		// Cleared first so re-running initObjects1 does not stack a second set of coins.
		bonusPointsList.clear();
		float [][]pointsArray={{486,291},{802,344},{1105,345},
				{1390,485},{1640,285},{2160,315},{2450,405},{2746,355},
				 {3060,305},{3350,381},{3600,483},{3876,440},{4574,280},
				 {4840,415},{5064,479},{5294,357},{5464,169},{6170,185},
				 
				 {6456,255},{6704,165},
				 		{6904,285},{7095,161},{7350,161}};
		// All 23 coin positions are kept and counted, including those this method does not create.
		pointsArray2=pointsArray;
		totalBonusCount=pointsArray.length;
		
		// only the coins on the first half of the level are created here
		for(int i=0;i<pointsArray.length;i++){
	        // noOfScreens/2 is integer division (11/2 = 5); with an 800-wide screen the cutoff is
	        // x < 4000, so the first 12 points qualify.
	        if(pointsArray[i][0]<(noOfScreens/2*s.width))  {
	        	bonusPointsList.add(new bonusPoints(pointsArray[i][0],pointsArray[i][1]-trackMoveHeight));
	        	addChild(bonusPointsList.get(bonusPointsList.size()-1),1);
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
	
	public synchronized void tick(float dt)
	  {
		super.tick(dt);
		// Runs after super.tick, so the player sees the game state already advanced this frame.
		player.update();
				
	}

	
	
	
	
	
	public void nullObjects() {
		super.nullObjects();
	// Runs after the base teardown and removes every child node with cleanup.
	this.removeAllChildren(true);
	
		
		
		
	}

	
	public void nullObjects1() {
		super.nullObjects1();
		player.nullObjects1();
	}


private void createTrack(){
	try {
		// each screen's fixtures are built by the matching tracksetN method
		for(int track=0;track<noOfScreens;track++) {
			// Each screen's body is centred on its base image, shifted right by one screen width
			// per index, so baseList needs at least noOfScreens entries.
			createTrackBody(baseList.get(track).getContentSize().width/2+track*s.width ,baseList.get(track).getContentSize().height/2,track);
			
			// getMethod only finds public methods taking an int. The try block wraps the whole
			// loop, so any failure prints a stack trace and leaves later screens without fixtures.
			Method method = this.getClass().getMethod("trackset"+track, int.class);
			method.invoke(this, new Object[] { track });
			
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
	
	
	
public void trackset0(int track){
	                        
	// Closed outline that ends on its start point; the right edge height 327 matches the left edge
	// of trackset1 so the ground joins.
	float[][] pointsArray={{0,0},{0,486},
			{13,486},{14,428},{28,424},{28,328},
			{532,328},{694,355},{710,354},{762,334},{800,327},
			{800,0},{0,0}
	};
		createTrackFixture(pointsArray,track);
		//start gate setting
		startGate1.setPosition(s.width/2,pointsArray[5][1]+startGate1.getContentSize().height/2-trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	
	
}

public void trackset1(int track){
	                         
	float[][] pointsArray={{0,0},{0,327},
			{204,329},{234,332},{265,348},{291,369},{299,379},{307,381},{316,379},
			{314,352},{317,329},{327,298},{346,266},{363,246},{379,231},
			{409,216},{438,208},{483,204},{531,208},{579,221},{634,246},
			{669,265},{693,279},{718,290},{747,299},{774,304},{800,304},
			{800,0},{0,0}
	};
		createTrackFixture(pointsArray,track);
	 
	
	
}

public void trackset2(int track){	                         
	float[][] pointsArray={{0,0},{0,304},
			{22,303},{50,297},{81,287},{113,278},{152,273},{194,272},{253,279},
			  {306,285},{356,290},
			{800,410},{800,354},{735,281},{734,204},{666,0},
			{0,0}
	};
		createTrackFixture(pointsArray,track);
	 
	
	
}

public void trackset3(int track){	                         
	// Small separate shape whose 354 and 410 left edge lines up with the 354 and 410 points on
	// trackset2's right edge, continuing that feature across the seam.
	float[][] pointsArray={
			{0,354},{0,410},{49,423},{58,417},{62,377},{0,354}};
		createTrackFixture(pointsArray,track);

	
	float[][] pointsArray1={{0,0},{0,72},
			{35,246},{28,314},{92,349},{127,360},{164,359},
			{505,287},{558,288},{615,300},{662,317},{714,338},{753,345},{800,345},
			{800,0},{0,0}
	};
		createTrackFixture(pointsArray1,track);
	 
	
	
}

public void trackset4(int track){                         
	 
	float[][]pointsArray={{0,0},{0,345},
			{31,347},{63,353},{116,373},{146,395},{164,414},{178,417},{201,411},
			{220,400},{236,382},{249,360},{261,349},{278,343},{331,341},
			{383,345},{401,348},{481,400},{594,432},{654,449},{800,479},
			{800,0},{0,0}};

		createTrackFixture(pointsArray,track);
	  
	
	
}

public void trackset5(int track){                         
	float[][] pointsArray={{0,0},{0,479},
			{27,485},{113,456},{115,440},{131,450},{269,403},{274,386},
			{287,397},{389,350},{483,316},{546,298},{612,288},{678,289},{724,300},{759,315},{800,346},{800,0},
			{0,0},
	};
		createTrackFixture(pointsArray,track);
	 
	
	
}

public void trackset6(int track){                         
	float[][] pointsArray={{0,0},{0,346},
			{18,367},{37,370},{60,363},{116,310},{168,264},{214,234},{267,210},
			{322,198},{375,194},{686,196},{800,186},
			{800,0},{0,0}
	};
		createTrackFixture(pointsArray,track);
	 
	
	
}

public void trackset7(int track){                         
	   //==point set
	float[][] pointsArray={{0,0},{0,186},
			{84,179},{286,216},{350,203},
			{393,197},{542,199},{671,257},{709,266},{757,270},{800,267},{800,0},
			{0,0}
	}; //=point set end
	 
		createTrackFixture(pointsArray,track);
					

	
}

public void trackset8(int track){                         
	   //==point set
	float[][] pointsArray={{0,0},{0,267},
			{36,261},{57,255},{84,238},{126,219},{175,206},{237,197},{333,198},{342,207},
			{350,210},{357,219},{369,220},{389,243},{395,245},
			{415,275},{429,287},{468,286},{605,196},{800,196},
			{800,0},{0,0}
	}; //=point set end
	 
		createTrackFixture(pointsArray,track);
					

	
	
}

public void trackset9(int track){                         
	   //==point set
	float[][] pointsArray={{0,0},{0,196},
			{800,196},{800,0},
			{0,0}
	}; //=point set end
	 
		createTrackFixture(pointsArray,track);
					

	
}

public void trackset10(int track){                         
	   //==point set
	float[][] pointsArray={{0,0},{0,196},{839,196},{839,0},{0,0}}; //=point set end
	 
		createTrackFixture(pointsArray,track);
				
		//finish gate setting
		finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x,pointsArray[1][1]+finishGate1.getContentSize().height/2-trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		// The finish gate's x becomes the level's target position.
		targetXpos=finishGate1.getPosition().x;
	
}
  
}
