/*
 * Builds an eight-screen riding level on top of Game. initObjects lays the track screen by screen
 * and places the player, and initObjects1 resets the run state and spawns bonus pickups.
 * createTrack pairs each screen index i with the public method tracksetI, called by reflection.
 * That method passes the screen's outline points to createTrackFixture, and the first and last of
 * them also place the start and finish gates. Heights read from the point tables are lowered by
 * trackMoveHeight before objects are placed, and the touch, tick and teardown overrides defer to
 * Game, adding only the player's update and teardown.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class level5 extends Game
{	
	public level5()
	{
		// Must equal the number of trackset methods and stay within the size of baseList, since
		// createTrack walks indices 0 to noOfScreens - 1.
		noOfScreens = 8;
		// Subtracted from every y taken from the point tables when placing the player, the pickups
		// and the gates.
		trackMoveHeight = 130.0f;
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
		
		// Two fifths of the screen height, lowered by the same trackMoveHeight shift.
		bikeYposToDestroy = (2 * Global.game.s.height)/5.0f - trackMoveHeight; 
		// Spawn y is 1081 - 130 = 951, which is 34 units above the first screen's 1047 surface,
		// since both values are shifted alike.
		player = new Player(s.width/4, 1081.0f - trackMoveHeight, 35);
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
		
		pointsArray2 = new float[][] {
				{500, 1025},
				{860, 1088},
				{1170, 995},
				{1440, 845},
				{1737, 725},
				{2262, 885},
				{2600, 851},
				{2867, 775},
				{3144, 675},
				{3577, 805},
				{3932, 860},
				{4242, 800},
				{4584, 705},
				{4940, 688},
				{5515, 630}
		};
		
		// Counts every entry in the table, including the ones the loop below does not add.
		totalBonusCount = pointsArray2.length;
		for(int i=0;i<pointsArray2.length;i++)
		{	
			// Only the bonus points in the first half of the track are added here
			if(pointsArray2[i][0] < (noOfScreens/2*s.width))
			{
				// A pickup's y is lowered like the track. The first entry, for example, lands at
				// 1025 - 130 = 895.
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
		// The player's own update runs after Game's tick on every frame.
		player.update();
		
	}
	
	
	private void createTrack()
	{
		// One try wraps the whole loop. If a trackset method is missing or throws, the exception
		// is printed and the remaining screens get no track.
		try {
			for(int i=0; i < noOfScreens; i++)
			{
				
				// The body's x is offset by i screen widths plus half of base i's width, and its y
				// is half of that base's height.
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
		// Closed outline in screen-local units, starting and ending at (0,0). The right edge ends
		// at 1090, the height where trackset1 begins, so adjacent screens join; each later table
		// likewise starts at the previous table's last surface height.
		float[][] pointsArray1 = new float[][] {
				{0, 0},
				{0, 1314},
				{60, 1314},
				{60, 1047},
				{493, 1051},
				{553, 1059},
				{651, 1078},
				{693, 1086},
				{760, 1091},
				{800, 1090},
				{800, 0},
				{0, 0}
				
		};
		
		createTrackFixture(pointsArray1, N);
		// The gate is centred half its height above the 1047 surface point, then lowered by
		// trackMoveHeight.
		startGate1.setPosition(s.width/2, pointsArray1[3][1] + startGate1.getContentSize().height/2 - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
		
	}
	
	public void trackset1(int N)
	{
		float[][] pointsArray1 = new float[][] {
				{0, 0},
				{0, 1090},
				{33, 1091},
				{83, 1085},
				{127, 1065},
				{148, 1045},
				{214, 972},
				{306, 890},
				{411, 814},
				{502, 765},
				{585, 729},
				{673, 705},
				{738, 693},
				{800, 690},
				{800, 0},
				{0, 0}
		};
		

		createTrackFixture(pointsArray1, N);

	}
	
	public void trackset2(int N)
	{
		float[][] pointsArray1 = new float[][] {
				{0, 0},
				{0, 690},
				{85, 697},
				{164, 716},
				{233, 744},
				{290, 775},
				{310, 788},
				{331, 794},
				{362, 787},
				{491, 683},
				{588, 607},
				{673, 558},
				{740, 530},
				{800, 511},
				{800, 0},
				{0, 0}
		};
		
		createTrackFixture(pointsArray1, N);
		
	}
	
	public void trackset3(int N)
	{
		float[][] pointsArray1 = new float[][] {
				{0, 0},
				{0, 511},
				{59, 499},
				{123, 492},
				{191, 490},
				{261, 496},
				{323, 504},
				{397, 519},
				{468, 538},
				{543, 565},
				{657, 631},
				{717, 669},
				{756, 692},
				{800, 711},
				{800, 0},
				{0, 0}
		};
		

		createTrackFixture(pointsArray1, N);
		
	}
	
	public void trackset4(int N)
	{
		float[][] pointsArray1 = new float[][] {
				{0, 0},
				{0, 711},
				{49, 726},
				{109, 737},
				{185, 743},
				{217, 746},
				{323, 793},
				{408, 830},
				{465, 848},
				{535, 865},
				{601, 876},
				{660, 881},
				{736, 882},
				{800, 877},
				{800, 0},
				{0, 0}
		};
		

		createTrackFixture(pointsArray1, N);
		
	}
	
	public void trackset5(int N)
	{
		float[][] pointsArray1 = new float[][] {
				{0, 0},
				{0, 877},
				{81, 863},
				{144, 847},
				{208, 826},
				{281, 794},
				{315, 779},
				{604, 687},
				{705, 707},
				{782, 666},
				{800, 670},
				{800, 0},
				{0, 0}
		};
		
		createTrackFixture(pointsArray1, N);
		
	}
	
	public void trackset6(int N)
	{
		float[][] pointsArray1 = new float[][] {
				{0, 0},
				{0, 670},
				{71, 688},
				{133, 649},
				{221, 666},
				{292, 628},
				{800, 628},
				{800, 0},
				{0, 0}
		};
		
		createTrackFixture(pointsArray1, N);
		
	}
	
	public void trackset7(int N)
	{
		float[][] pointsArray1 = new float[][] {
				{0, 0},
				{0, 628},
				{800, 628},
				{800, 0},
				{0, 0}
		};
		
		createTrackFixture(pointsArray1, N);
		// The finish gate stands on the flat 628 surface at base noOfScreens - 1's x, and
		// targetXpos copies that x.
		finishGate1.setPosition(baseList.get(noOfScreens - 1).getPosition().x, pointsArray1[1][1] + finishGate1.getContentSize().height/2 - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		targetXpos = finishGate1.getPosition().x;
		
	}

	@Override
	public void nullObjects()
	{
		super.nullObjects();
		// Runs after Game's cleanup and detaches every child node, including the player, gates and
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
