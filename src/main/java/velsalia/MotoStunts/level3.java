/*
 * Builds a nine-screen motorbike level: the constructor sets the screen count and a vertical
 * shift, initObjects lays down the ground and the player, and initObjects1 resets state and places
 * bonus points. The ground is built screen by screen: createTrack makes each body, then calls the
 * matching tracksetN method by reflection to attach its outline. trackset0 places the start gates,
 * and trackset8 places the finish gates and sets targetXpos. Player, gate and bonus y values all
 * subtract trackMoveHeight.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;

public class level3 extends Game
{
	public level3()
	{
		// createTrack calls trackset0 up to trackset(noOfScreens - 1), so this count must match
		// the trackset methods below, 0 to 8.
		noOfScreens = 9;
		trackMoveHeight = 200;
	}
	
	@Override
	public void onEnter() 
	{
		super.onEnter();
		
		this.setIsTouchEnabled(true);
	}
	
	//Initialize the game objects
	public void initObjects()
	{
		super.initObjects();
		
		createTrack();
		
		// Worked example: with a screen height of 480, this is 2 * 480 / 5 - 200 = 192 - 200 = -8.
		bikeYposToDestroy = 2 * Global.game.s.height/5 - trackMoveHeight;
		
		// The start height 524 becomes 524 - 200 = 324 after the shift.
		player = new Player(s.width/4, 524 - trackMoveHeight, 30);
		addChild(player, 1);
	}
	
	public void initObjects1()
	{
		super.initObjects1();
		
		gameState = 0f;
		
		player.initObjects1();
		
		bonusPointsList.clear();
		
		//x position, y position
		float[][] pointsArray = {
				{945, 480}, {1329, 490}, {1648, 371}, {1955, 250}, {2340, 380}, {2619, 450},
				{2885, 371}, {3373, 435}, {3660, 498}, {3916, 440}, {4210, 350}, {4790, 410},
				{5037, 545}, {5284, 679}, {5560, 759}, {5850, 737}, {6133, 545}
		};
		
		// pointsArray2 keeps the full table, including the points the loop below skips.
		pointsArray2 = pointsArray;
		totalBonusCount = pointsArray.length;
		
		//Initialize the list
		for (int i = 0; i < pointsArray.length; i++)
		{
			// noOfScreens / 2 is integer division, 9 / 2 = 4, so with a width of 800 the cutoff is
			// x = 3200. Point 2885 is added and 3373 is skipped.
			if (pointsArray[i][0] >= (noOfScreens/2) * s.width)
				continue;
			
			bonusPointsList.add(
					new bonusPoints(pointsArray[i][0], pointsArray[i][1] - trackMoveHeight)
					);
			// Attaches the marker just appended, which is the last element of the list.
			addChild(bonusPointsList.get(bonusPointsList.size() - 1), 1);
		}
	}
		
	public void onExit()
	{
		super.onExit();
	}
	
	public boolean ccTouchesBegan(MotionEvent event)
	{
		return super.ccTouchesBegan(event);
	}
	
	public boolean ccTouchesMoved(MotionEvent event)
	{
		return super.ccTouchesMoved(event);
	}
	
	public boolean ccTouchesEnded(MotionEvent event)
	{
		return super.ccTouchesEnded(event);
	}
	
	public synchronized void tick(float dt)
	{
		super.tick(dt);
		
		player.update();
	}
	
	//Builds each screen's track body, then calls the matching tracksetN method by reflection
	private void createTrack()
	{
		int i = 0;
		
		try
		{
			while (i < noOfScreens)
			{
				// Screen i's body is centred at i * width plus half the base width, so each
				// screen's points are local to that body.
				createTrackBody(s.width * i + baseList.get(i).getContentSize().width/2, baseList.get(i).getContentSize().height/2, i);
				
				// getMethod finds only public methods, so each trackset method must stay public.
				// Any exception is printed and ends the loop, leaving later screens without a
				// track.
				getClass().getMethod("trackset" + i, int.class).invoke(this, i);
				
				i++;
			}
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (SecurityException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		} catch (InvocationTargetException e)
		{
			e.printStackTrace();
		} catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
	}
	
	public void trackset0(int screen)
	{
		// Each outline starts and ends at {0, 0} and runs up the left edge, across the surface and
		// down the right edge, closing the polygon.
		float[][] trackPoints = {
				{0, 0}, 
				{0, 547}, {40, 545}, {79, 488}, {760, 488},
				{800, 490},
				{800, 0}, {0, 0}
		};
		
		createTrackFixture(trackPoints, screen);
		
		// trackPoints[4][1] is the flat surface at 488, so the gate's bottom edge rests on the
		// ground.
		startGate1.setPosition(s.width/2, trackPoints[4][1] + startGate1.getContentSize().height/2 - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	
	public void trackset1(int screen)
	{
		float[][] trackPoints = {
				{0, 0},
				{0, 490}, {67, 499}, {144, 519}, {152, 517}, {152, 504}, {129, 474}, {169, 439}, {162, 423},
				{181, 417}, {202, 431}, {212, 431}, {223, 414}, {216, 392}, {232, 400}, {245, 396}, {254, 368},
				{252, 347}, {279, 328}, {281, 311}, {352, 314}, {421, 334}, {446, 357}, {479, 404}, {501, 432},
				{513, 439}, {527, 439},
				{800, 301},
				{800, 0}, {0, 0}
		};
		
		createTrackFixture(trackPoints, screen);
	}
	
	public void trackset2(int screen)
	{
		float[][] trackPoints = {
				{0, 0},
				{0, 301}, {40, 285}, {121, 270}, {196, 264}, {263, 265}, {319, 272},
 				{387, 284}, {488, 312}, {601, 355}, {703, 396}, {800, 437},
				{800, 0}, {0, 0}
		};
		
		createTrackFixture(trackPoints, screen);
	}
	
	public void trackset3(int screen)
	{
		float[][] trackPoints = {
				{0, 0},
				{0, 437},
				{52, 459}, {86, 467}, {129, 468}, {174, 459}, {264, 437}, {342, 422},
				{414, 415}, {488, 410}, {604, 412}, {700, 422}, {751, 430}, {800, 440},
				{800, 0}, {0, 0}
		};
		
		createTrackFixture(trackPoints, screen);
	}
	
	public void trackset4(int screen)
	{
		float[][] trackPoints = {
				{0, 0},
				{0, 440}, {183, 477}, {248, 490}, {296, 493}, {366, 493}, {415, 488}, {459, 481},
				{631, 441}, {800, 404},
				{800, 0}, {0, 0}
		};
		
		createTrackFixture(trackPoints, screen);
	}
	
	public void trackset5(int screen)
	{
		float[][] trackPoints = {
				{0, 0},
				{0, 404}, {132, 382}, {279, 367}, {387, 365},
				{467, 367}, {537, 372}, {612, 383}, {662, 392}, {747, 413}, {800, 430},
				{800, 0}, {0, 0}
		};
		
		createTrackFixture(trackPoints, screen);
	}
	
	public void trackset6(int screen)
	{
		// Between x 442 and 585 the outline drops to near y 0 before climbing back to 343.
		float[][] trackPoints = {
				{0, 0},
				{0, 430}, {66, 455}, {122, 481}, {185, 517}, {253, 564}, {311, 610},
				{359, 650}, {374, 597}, {364, 507}, {401, 431}, {399, 342}, {442, 2},
 				{585, 9}, {509, 343}, {522, 509}, {475, 616}, {460, 667}, {529, 652},
 				{633, 630}, {733, 610}, {800, 599},
				{800, 0}, {0, 0}
		};
		
		createTrackFixture(trackPoints, screen);
	}
	
	public void trackset7(int screen)
	{
		float[][] trackPoints = {
				{0, 0}, {0, 599}, {203, 576}, {345, 570}, {800, 568},
				{800, 0}, {0, 0}
		};
		
		createTrackFixture(trackPoints, screen);
	}
	
	public void trackset8(int s)
	{
		float[][]trackPoints = {
				{0, 0},
				{0, 568}, {800, 568},
				{800, 0}, {0, 0}
		};
		
		createTrackFixture(trackPoints, s);
		
		// The finish gate is placed at the last base's x and stands on the flat surface at 568.
		finishGate1.setPosition(baseList.get(noOfScreens - 1).getPosition().x, trackPoints[1][1] + finishGate1.getContentSize().height/2 - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		
		// targetXpos takes the finish gate's x position.
		targetXpos = finishGate1.getPosition().x;
	}
	
	@Override
	public void nullObjects()
	{
		super.nullObjects();
		
		removeAllChildren(true);
	}
	
	@Override
	public void nullObjects1()
	{
		super.nullObjects1();
		
		player.nullObjects1();
	}
}
