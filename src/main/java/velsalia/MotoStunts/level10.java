/*
 * Builds and runs a twelve-screen riding level on top of Game. initObjects calls createTrack,
 * which creates one track body per screen and then invokes the public tracksetN method with the
 * same number by reflection; that method adds the screen's outline fixtures and, on screens 0 and
 * 11, places the start and finish gates. The player is created after the track. initObjects1
 * resets gameState and the player and rebuilds the bonus point list, and tick advances Game before
 * updating the player. nullObjects1 releases the player's state and nullObjects removes every
 * child node.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Contact;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class level10 extends Game {
	
	/**
	 * Sets the screen count that createTrack loops over and an offset of 80. That offset is
	 * subtracted from the hard-coded y values of the gates, player, bonus points and destroy line.
	 */
	public level10() {
		
		noOfScreens = 12;
		trackMoveHeight=80;
		
	}

	@Override
	public void onEnter() {  
		
		super.onEnter();
		
		// Touch input is turned on after Game's onEnter; the touch handlers below only forward to
		// Game.
		setIsTouchEnabled(true);
		
	}
	
	@Override
	public void initObjects() {
		
		super.initObjects();
		
		// createTrack reads baseList, startGate1 and finishGate1, so it runs after
		// super.initObjects. The player is added only after the track is built.
		createTrack();
		
		// With a screen height of 480 this evaluates to 2*480/10-80 = 16.
		bikeYposToDestroy=2*Global.game.s.height/10-trackMoveHeight;
		
		// Player starts a quarter of the way across the first screen at y 425-80 = 345, on layer
		// 1.
		player=new Player(s.width/4, 425-trackMoveHeight, 30);
		addChild(player,1);
		
	}
	
	@Override
	public void initObjects1() {
		
		super.initObjects1();
		
		gameState=0;
		
		player.initObjects1();
		
		// Cleared first so each call rebuilds the list from the table below instead of appending
		// to its earlier contents.
		bonusPointsList.clear();
		
		// Bonus positions in level coordinates: x is an offset within a screen plus the screen
		// index times s.width. y is lowered by trackMoveHeight when each point is created. The
		// table holds 26 entries on screens 0 to 10.
		float pointsArray[][]={{582,           374                  },
				               {199+s.width,   537                  },
				               {339+s.width,   244                  },
				               {721+s.width,   350                  },
				               {174+s.width*2, 537                  },
				               {443+s.width*2, 636                  },
				               {443+s.width*2, 371                  },
				               {448+s.width*3, 543                  },
				               {249+s.width*4, 226                  },
				               {138+s.width*5, 165                  },
				               {399+s.width*5, 299                  },
				               {574+s.width*5, 457                  },				               
				               {241+s.width*6, 273                  },
				               {516+s.width*6, 162                  },
				               {108+s.width*7, 151                  },
				               {300+s.width*7, 433                  },
				               {475+s.width*7, 630                  },
				               {724+s.width*7, 323                  },
				               {131+s.width*8, 147                  },
				               {455+s.width*8, 128                  },
				               {702+s.width*8, 215                  },
				               {141+s.width*9, 377                  },
				               {416+s.width*9, 437                  },
				               {408+s.width*10,447                  },
				               {294+s.width*10,198                  },
				               {686+s.width*10,188                  },
				              };
		// The full table and its length are kept even though only part of it becomes nodes below,
		// so totalBonusCount counts all 26 points.
		pointsArray2=pointsArray;
		totalBonusCount=pointsArray.length;
		
		for (int i = 0; i < pointsArray.length; i++) {
			
			// noOfScreens/2 is integer division, 12/2 = 6, so only points left of 6*s.width are
			// created now. With s.width 800 that is the first 12 entries, up to 574+5*800 = 4574,
			// while 241+6*800 = 5041 is skipped.
			if(pointsArray[i][0]<noOfScreens/2*s.width){
				bonusPointsList.add(new bonusPoints(pointsArray[i][0], pointsArray[i][1]-trackMoveHeight));
				// Each new bonusPoints node is added at layer 1, the same layer as the player.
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
		
		// Runs after super.tick on every call. Because the method is synchronized, it cannot
		// interleave with another synchronized method on the same level object.
		player.update();
		
	}

	@Override
	public void beginContact(Contact contact) {
		
		super.beginContact(contact);		
	}

	@Override
	public void endContact(Contact contact) {
		
		super.endContact(contact);		
	}

	@Override
	public void nullObjects() {
		
		super.nullObjects();
		
		// After Game's cleanup, every child node is removed with the cleanup flag set to true,
		// including the player and bonus points added here.
		this.removeAllChildren(true);
		
	}

	@Override
	public void nullObjects1() {
		
		super.nullObjects1();
		
		// player must already exist here, so initObjects has to have run before this is called.
		player.nullObjects1();
		
	}
	
	/**
	 * For each screen i, creates a body centred on that screen's base sprite: x is i*s.width plus
	 * half the sprite width, and y is half its height. It then calls trackset<i>(int) found by
	 * name. getMethod only finds public methods, which is why every trackset method is public. The
	 * try wraps the whole loop, so a missing or throwing trackset method prints its stack trace
	 * and ends the loop, leaving the later screens without bodies.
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
	
	/**
	 * Screen 0 outline; its last vertex repeats the first. Its right edge ends at y 561, the
	 * height where trackset1 starts. Each following pair of screens joins at a shared height in
	 * the same way, so changing one end means changing its neighbour.
	 */
	public void trackset0(int trackIndex){
		
		float[][] pointsArray={{0,   471},
				               {13,  472},
				               {13,  391},
				               {531, 389},
				               {699, 472},
				               {800, 561},
				               {800, 0  },
				               {0,   0  },
				               {0,   471}};
		
		createTrackFixture(pointsArray, trackIndex);
		// The start gate sits at the horizontal middle of the screen on the flat at y 391
		// (pointsArray[2][1]). Its centre is raised by half the gate height and lowered by
		// trackMoveHeight, and gate 2 copies the same position.
		startGate1.setPosition(s.width/2, pointsArray[2][1]+startGate1.getContentSize().height/2-trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
			
		
	}
	
    public void trackset1(int trackIndex){
		
		// Starts at y 561 to meet screen 0 and ends at (800, 470), where screen 2 begins.
		float[][] pointsArray={{0,   561},
				               {18,  573},
				               {63,  576},
				               {435, 573},
				               {447, 565},
				               {430, 499},
				               {402, 454},
				               {316, 460},
				               {285, 447},
				               {267, 422},
				               {256, 360},
				               {286, 323},
				               {374, 284},
				               {470, 260},
				               {538, 257},
				               {598, 272},
				               {646, 303},
				               {800, 470},
				               {800, 0  },
				               {0,   0  },
				               {0,   561}};
		
		createTrackFixture(pointsArray, trackIndex);
			
		
	}
	
public void trackset2(int trackIndex){
		
		float[][] pointsArray={{0,   470},
				               {41,  506},
				               {100, 546},
				               {127, 550},
				               {154, 521},
				               {182, 477},
				               {219, 454},
				               {429, 364},
				               {459, 362},
				               {532, 384},
				               {609, 423},
				               {656, 461},
				               {768, 592},
				               {800, 604},
				               {800, 0  },
				               {0,   0  },
				               {0,   470}};
		
		createTrackFixture(pointsArray, trackIndex);
		
		// A second, separate closed outline spanning x 255 to 642, added under the same screen
		// index.
		float[][] pointsArray1={{255, 615},
				                {296, 634},
				                {376, 649},
				                {507, 648},
				                {630, 664},
				                {642, 653},
				                {614, 620},
				                {576, 602},
				                {477, 597},
				                {371, 609},
				                {285, 604},
				                {255, 615}};
		
		createTrackFixture(pointsArray1, trackIndex);	
		
	}

public void trackset3(int trackIndex){
	
	float[][] pointsArray={{0,   604},
			               {322, 604},
			               {390, 579},
			               {434, 521},
			               {513, 467},
			               {800, 365},
			               {800, 0  },
			               {0,   0  },
			               {0,   604}};
	
	createTrackFixture(pointsArray, trackIndex);	
	
}

public void trackset4(int trackIndex){
	
	float[][] pointsArray={{0,   365},
			               {467, 202},
			               {800, 198},
			               {800, 0  },
			               {0,   0  },
			               {0,   365}};
	
	createTrackFixture(pointsArray, trackIndex);	
	
}

public void trackset5(int trackIndex){
	
	float[][] pointsArray={{0,   198},
			               {142, 201},
			               {192, 226},
			               {300, 331},
			               {315, 318},
			               {326, 292},
			               {326, 237},
			               {248, 0  },
			               {0,   0  },
			               {0,   198}};
	
	createTrackFixture(pointsArray, trackIndex);	
	
	// A second outline for screen 5; its vertex (800, 426) is the height where trackset6 begins.
	float[][] pointsArray1={{665, 554},
			                {756, 554},
			                {800, 426},
			                {800, 0  },
			                {367, 110},
			                {376, 135},
			                {404, 146},
			                {427, 163},
			                {434, 219},
			                {443, 266},
			                {465, 304},
			                {528, 352},
			                {665, 554}};
	
	createTrackFixture(pointsArray1, trackIndex);	
	
}

public void trackset6(int trackIndex){
	
	float[][] pointsArray={{0,   426},
			               {640, 127},
			               {690, 115},
			               {750, 113},
			               {800, 121},
			               {800, 0  },
			               {0,   0  },
			               {0,   426}};
	
	createTrackFixture(pointsArray, trackIndex);	
	
}

public void trackset7(int trackIndex){
	
	float[][] pointsArray={{0,   121},
			               {47,  141},
			               {108, 175},
			               {163, 222},
			               {221, 282},
			               {273, 351},
			               {324, 445},
			               {420, 655},
			               {475, 671},
			               {541, 639},
			               {578, 536},
			               {640, 428},
			               {717, 335},
			               {800, 268},
			               {800, 0  },
			               {0,   0  },
			               {0,   121}};
	
	createTrackFixture(pointsArray, trackIndex);	
	
}

public void trackset8(int trackIndex){
	
	// Ends its top edge at (800, 320), where trackset9 starts. The vertices from (800, 185) to
	// (774, 45) step back inside the screen before the bottom edge.
	float[][] pointsArray={{0,   268},
			               {78,  218},
			               {152, 189},
			               {238, 170},
			               {419, 175},
			               {519, 201},
			               {604, 226},
			               {682, 257},
			               {756, 293},
			               {800, 320},
			               {800, 185},
			               {667, 63 },
			               {774, 45 },
			               {774, 0  },
			               {0,   0  },
			               {0,   268}};
	
	createTrackFixture(pointsArray, trackIndex);	
	
}

public void trackset9(int trackIndex){
	
	// The first outline is a small shape at the left edge (x 0 to 39). The second outline ends at
	// (800, 548), where trackset10 starts.
	float[][] pointsArray={{0,   320},
			               {33,  342},
			               {39,  273},
			               {25,  225},
			               {0,   186},
			               {0,   294}};
	
	createTrackFixture(pointsArray, trackIndex);	
	
	float[][] pointsArray1={{365, 473},
			                {519, 518},
			                {666, 542},
			                {800, 548},
			                {800, 0  },
			                {232, 0  },
			                {219, 41 },
			                {232, 69 },
			                {301, 107},
			                {588, 169},
			                {637, 193},
			                {649, 216},
			                {544, 313},
			                {534, 343},
			                {481, 376},
			                {343, 415},
			                {321, 428},
			                {321, 445},
			                {365, 473}};
	
	createTrackFixture(pointsArray1, trackIndex);	
	
}

public void trackset10(int trackIndex){
	
	float[][] pointsArray={{0,   548},
			               {141, 548},
			               {311, 528},
			               {471, 489},
			               {515, 466},
			               {524, 442},
			               {476, 414},
			               {387, 379},
			               {243, 350},
			               {238, 310},
			               {174, 235},
			               {800, 235},
			               {800, 0  },
			               {0,   0  },
			               {0,   548}};
	
	createTrackFixture(pointsArray, trackIndex);	
	
}

public void trackset11(int trackIndex){
	
	// On the last screen the outline runs to x 892, past the 800 used on the other screens.
	float[][] pointsArray={{0,   235},
			               {892, 240},
			               {892, 0  },
			               {0,   0  },
			               {0,   235}};
	
	createTrackFixture(pointsArray, trackIndex);	
	
	// The finish gate is placed 100 to the right of the last base sprite's position
	// (baseList.get(11) for 12 screens). It rests on y 240 (pointsArray[1][1]), raised by half the
	// gate height and lowered by trackMoveHeight.
	finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x+100, pointsArray[1][1]+finishGate1.getContentSize().height/2 -trackMoveHeight);
	finishGate2.setPosition(finishGate1.getPosition());
	
	// targetXpos follows the finish gate's x, so moving the gate also moves this target.
	targetXpos=finishGate1.getPosition().x;
	
}

}
