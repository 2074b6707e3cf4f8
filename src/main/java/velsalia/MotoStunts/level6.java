/*
 * Builds an eleven-screen riding level on Game, following the same sequence as the other levels.
 * initObjects lays the track through reflective calls to trackset0 to trackset10 and then places
 * the player, and initObjects1 resets the state and spawns pickups from the first half of the
 * track. Each tracksetN hands closed outlines in screen-local units to createTrackFixture; two
 * screens pass two separate shapes, which leaves gaps in the riding surface. Touch, tick, contact
 * and teardown overrides defer to Game, adding only the player's update and teardown.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Contact;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class level6 extends Game
{	
	public level6()
	{
		// Must match the eleven trackset methods and stay within the size of baseList, because
		// createTrack walks indices 0 to 10.
		noOfScreens = 11;
		trackMoveHeight = 100.0f;
	}
	
	@Override
	public void onEnter()
	{
		super.onEnter();
		this.setIsTouchEnabled(true);
	}
	
	@Override
	public void initObjects()
	{
		super.initObjects();
		//Creating the track at first
		createTrack();
		
		bikeYposToDestroy = (2 * Global.game.s.height)/5.0f - trackMoveHeight; 
		// Spawn y is 364 - 100 = 264, which is 35 units above the 329 start surface before the
		// shift.
		player = new Player(s.width/4, 364.0f - trackMoveHeight, 28);
		addChild(player, 1);
		
	}
	
	@Override
	public void initObjects1()
	{
		super.initObjects1();
		gameState = 0.0f;
		player.initObjects1();
		//Creating bonus points
		bonusPointsList.clear();
		// Entries are written as k * s.width plus a local offset, so each pickup sits within
		// screen k. For example, {s.width*2 + 107, 326} lies 107 units into the third screen.
		pointsArray2 = new float[][] {
				{s.width + 265, 274},
				{s.width + 397, 344},
				{s.width + 756, 406},
				{s.width*2 + 107, 326},
				{s.width*2 + 409, 389},
				{s.width*2 + 609, 560},
				{s.width*3 + 79, 345},
				{s.width*3 + 395, 349},
				{s.width*3 + 641, 484},
				{s.width*4 + 618, 433},
				{s.width*4 + 721, 370},
				{s.width*5 + 604, 244},
				{s.width*6 + 228, 205},
				{s.width*6 + 360, 381},
				{s.width*6 + 526, 408},
				{s.width*6 + 625, 261},
				{s.width*7 + 297, 212},
				{s.width*7 + 456, 294},
				{s.width*8 + 342, 473},
				{s.width*8 + 698, 346},
				{s.width*9 + 366, 350}
		};
		
		// Includes every table entry, even those the half-track cutoff below skips.
		totalBonusCount = pointsArray2.length;
		for(int i=0;i<pointsArray2.length;i++)
		{	
			// Only the bonus points in the first half of the track are added here
			if(pointsArray2[i][0] < (noOfScreens/2*s.width))
			{
				// Lowered by trackMoveHeight, so the first entry's y becomes 274 - 100 = 174.
				bonusPointsList.add(new bonusPoints(pointsArray2[i][0], pointsArray2[i][1] - trackMoveHeight));
				addChild(bonusPointsList.get(bonusPointsList.size() - 1), 1);
			}
		}
	}
	
	@Override
	public void onExit()
	{
		super.onExit();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{

		return super.ccTouchesBegan(event);
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		
		return super.ccTouchesMoved(event);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		return super.ccTouchesEnded(event);
	}

	@Override
	public synchronized void tick(float delta)
	{
		super.tick(delta);
		player.update();
		
	}
	
	
	private void createTrack()
	{
		try {
			// Screen i's shape comes from trackset + i. A missing or failing method ends the loop
			// in the catch below, leaving later screens without track.
			for(int i=0; i < noOfScreens; i++)
			{
				
				createTrackBody(i * s.width + baseList.get(i).getContentSize().width/2, baseList.get(i).getContentSize().height/2, i);
				// Each screen's track shape is defined in its own tracksetN method
				Method tracksetMethod = getClass().getMethod(
						"trackset" + i, int.class);
				Object[] params = {i};
				tracksetMethod.invoke(this, params);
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
	
	public void trackset0(int N)
	{
		// A flat block whose top runs from 330 at x=0 to 329 at x=800, the height where trackset1
		// starts.
		float[][] pointsArray1 = new float[][] {
				{0, 330},
				{800, 329},
				{800, 1},
				{0, 3},
				{0, 330}
		};
		
		createTrackFixture(pointsArray1, N);
		// Uses the top at x=800 (329), raised by half the gate height and lowered by
		// trackMoveHeight.
		startGate1.setPosition(s.width/2, pointsArray1[1][1] + startGate1.getContentSize().height/2 - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
		
	}
	
	public void trackset1(int N)
	{
		float[][] pointsArray1 = new float[][] {
				{0, 329},
				{223, 327},
				{283, 337},
				{359, 364},
				{501, 470},
				{671, 449},
				{705, 426},
				{800, 393},
				{800, 6},
				{0, 1},
				{0, 329}
		};
		

		createTrackFixture(pointsArray1, N);

	}
	
	public void trackset2(int N)
	{
		float[][] pointsArray1 = new float[][] {
				{0, 393},
				{120, 341},
				{150, 331},
				{250, 335},
				{333, 364},
				{389, 400},
				{544, 578},
				{688, 577},
				{800, 456},
				{800, 1},
				{0, 1},
				{0, 393}
		};
		
		createTrackFixture(pointsArray1, N);
		
	}
	
	public void trackset3(int N)
	{
		// First shape of the screen. Its surface rises to 459 at x=616, then its edge turns back
		// down and ends near x=668, leaving the area on its right open.
		float[][] pointsArray1 = new float[][] {
				{0, 456},
				{24, 418},
				{102, 355},
				{165, 323},
				{236, 314},
				{305, 325},
				{616, 459},
				{598, 204},
				{668, 2},
				{0, 6},
				{0, 456}
		};
		

		createTrackFixture(pointsArray1, N);
		
		// Second shape covering x 668 to 800. Its edge reaches 594 at x=800, which is where
		// trackset4 begins.
		pointsArray1 = new float[][] {
				{800, 594},
				{763, 563},
				{708, 495},
				{674, 419},
				{668, 332},
				{800, 191},
				{800, 594}
		};
		

		createTrackFixture(pointsArray1, N);
		
	}
	
	public void trackset4(int N)
	{
		// The outline climbs to about 686, runs right to x=754, then turns back leftward and down
		// before reaching 800 at 251. This gives one shape a lower inner surface that joins
		// trackset5's 251.
		float[][] pointsArray1 = new float[][] {
				{0, 594},
				{45, 631},
				{87, 653},
				{148, 674},
				{230, 686},
				{313, 682},
				{382, 666},
				{449, 636},
				{501, 599},
				{559, 544},
				{627, 466},
				{664, 442},
				{717, 426},
				{754, 417},
				{732, 403},
				{663, 389},
				{588, 393},
				{546, 417},
				{479, 429},
				{407, 459},
				{368, 457},
				{303, 421},
				{282, 392},
				{339, 373},
				{451, 370},
				{475, 358},
				{484, 334},
				{472, 301},
				{455, 269},
				{458, 250},
				{800, 251},
				{800, 0},
				{0, 0},
				{0, 594}
		};
		

		createTrackFixture(pointsArray1, N);
		
	}
	
	public void trackset5(int N)
	{
		float[][] pointsArray1 = new float[][] {
				{0, 251},
				{800, 252},
				{800, 0},
				{0, 0},
				{0, 251}
		};
		
		createTrackFixture(pointsArray1, N);
		
	}
	
	public void trackset6(int N)
	{
		float[][] pointsArray1 = new float[][] {
				{0, 252},
				{218, 252},
				{270, 269},
				{317, 308},
				{372, 406},
				{428, 555},
				{464, 557},
				{504, 454},
				{548, 373},
				{619, 296},
				{684, 254},
				{751, 222},
				{800, 215},
				{800, 0},
				{0, 0},
				{0, 252}
		};
		
		createTrackFixture(pointsArray1, N);
		
	}
	
	public void trackset7(int N)
	{
		// The first shape's outline reaches no farther right than x=571, so open space remains
		// before the block that starts at x=672.
		float[][] pointsArray1 = new float[][] {
				{0, 215},
				{73, 210},
				{231, 243},
				{352, 282},
				{448, 331},
				{559, 425},
				{571, 362},
				{569, 294},
				{534, 117},
				{553, 53},
				{491, 0},
				{0, 0},
				{0, 215}
		};
		
		createTrackFixture(pointsArray1, N);
		
		// Block from x=672 to 800 with a top near 480, matching trackset8's opening height of 481.
		pointsArray1 = new float[][] {
				{672, 479},
				{800, 481},
				{800, 0},
				{672, 0},
				{672, 479}
		};
		
		createTrackFixture(pointsArray1, N);
		
	}
	
	
	public void trackset8(int N)
	{
		float[][] pointsArray1 = new float[][] {
				{0, 481},
				{94, 486},
				{239, 510},
				{250, 437},
				{284, 350},
				{616, 351},
				{657, 375},
				{687, 400},
				{720, 395},
				{761, 364},
				{800, 351},
				{800, 0},
				{0, 0},
				{0, 481}
		};
		
		createTrackFixture(pointsArray1, N);
		
	}
	
	public void trackset9(int N)
	{
		float[][] pointsArray1 = new float[][] {
				{0, 351},
				{266, 350},
				{299, 356},
				{336, 385},
				{364, 401},
				{393, 393},
				{449, 356},
				{800, 352},
				{800, 0},
				{0, 0},
				{0, 351}
		};
		
		createTrackFixture(pointsArray1, N);
		
	}
	
	public void trackset10(int N)
	{
		// The surface at 352 to 348 steps up to 427 between x=495 and 588, and the outline stops
		// at x=588.
		float[][] pointsArray1 = new float[][] {
				{0, 352},
				{495, 348},
				{495, 427},
				{588, 427},
				{588, 0},
				{0, 0},
				{0, 352}
		};
		
		createTrackFixture(pointsArray1, N);
		// The gate takes its height from the 348 surface point and its x from base noOfScreens -
		// 1, and targetXpos copies that x.
		finishGate1.setPosition(baseList.get(noOfScreens - 1).getPosition().x, pointsArray1[1][1] + finishGate1.getContentSize().height/2 - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		targetXpos = finishGate1.getPosition().x;
		
	}

	
	@Override
	public void beginContact(Contact contact)
	{
		super.beginContact(contact);
	}

	@Override
	public void endContact(Contact contact)
	{
		super.endContact(contact);
	}
	
	@Override
	public void nullObjects()
	{
		super.nullObjects();
		// After Game's cleanup, every child node is detached, including the player and the
		// pickups.
		removeAllChildren(true);
		
	}

	@Override
	public void nullObjects1()
	{
		super.nullObjects1();
		player.nullObjects1();
		
	}
	
}
