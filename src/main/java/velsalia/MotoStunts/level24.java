/*
 * Builds one level of a side-scrolling bike game on top of Game: a 13-screen track whose ground
 * comes from polygon tables, four ring sprites, the player and a set of bonus points. initObjects
 * calls createTrack, which makes a body for each screen and then invokes the matching trackset
 * method by reflection to add that screen's polygons; the first and last of these also place the
 * start and finish gates. initObjects1 resets the state and seeds the bonus points, and tick
 * forwards each frame to the superclass and then the player. Every authored y value is lowered by
 * trackMoveHeight before use.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.nodes.CCSprite;

public class level24 extends Game
{
	/**
	 * Two pairs of ring sprites share a position within each pair; ring1 and ring11 sit at z 0 and
	 * ring2 and ring21 at z 2, so the player, added at z 1, is drawn between the back and front
	 * halves.
	 */
	private CCSprite ring1,ring2,ring11,ring21;
	public level24() 
	{
		super();
		// Must equal the number of trackset methods (trackset0 to trackset12), since createTrack
		// builds the method name from each index below this count.
		noOfScreens = 13;
		// Subtracted from every authored y coordinate so that the whole layout sits 150 units
		// lower.
		trackMoveHeight = 150f;
		
		ring1	=	null;
		ring2	=	null;
		ring11	=	null;
		ring21	=	null;
	}
	
	public void onEnter()
	{
		super.onEnter();
		setIsTouchEnabled(true);
	}
	
	public void initObjects()
	{
		super.initObjects();	
		System.out.println("level 24 24 24 24 initObjects");
		
		createTrack();
		
		// Height below which the bike counts as lost; with a screen height of 480 this gives 96 -
		// 150 = -54.
		bikeYposToDestroy = Global.game.s.height*2/10-trackMoveHeight;
		
		// rings
		ring1 	= 	CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/Objects/ring1.png");
		addChild(ring1,0);
		
		ring2 	= 	CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/Objects/ring2.png");
		addChild(ring2,2);
		
		ring11 	= 	CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/Objects/ring11.png");
		addChild(ring11,0);
		
		ring21 	= 	CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/Objects/ring21.png");
		addChild(ring21,2);
		
		
		// ring positions
		if(Global.portView == 800) 
		{
			// Centres the ring vertically over the surface at 359, less 17 and the track shift, on
			// screen 6 at x 160, which matches the bonus point at s.width*6+160.
			ring1.setPosition(s.width*6+160,(359+ring1.getContentSize().height/2-17-trackMoveHeight));
			ring2.setPosition(s.width*6+160,(359+ring2.getContentSize().height/2-17-trackMoveHeight));
			
			ring11.setPosition(s.width*6+494,(352+ring1.getContentSize().height/2-17-trackMoveHeight));
			ring21.setPosition(s.width*6+494,(352+ring2.getContentSize().height/2-17-trackMoveHeight));
		}
		
		// Starts a quarter of a screen in, at 456 - 150 = 306.
		player = new Player(s.width/4,456-trackMoveHeight,30);
		addChild(player,1);
	}
	
	public void initObjects1()
	{
		super.initObjects1();
		gameState = 0;
		player.initObjects1();
		// bonus list
		bonusPointsList.clear();
		
		// Bonus coordinates are absolute: the screen index times s.width plus an offset within
		// that screen, with y in the same unshifted units as the track tables.
		float pointsArray[][] = 
			{	
					// screen 1
					{1*s.width+449,424},
					{1*s.width+800,236},
					// screen 2
					{2*s.width+258,329},
					{2*s.width+598,236},
					// screen 3	
					{3*s.width+268,236},
					{3*s.width+706,490},
					// screen 4
					{4*s.width+384,580},
					{4*s.width+719,195},
					// screen 5	
					{5*s.width+160,195},
					{5*s.width+583,195},
					{5*s.width+767,263},
					// screen 6
					{s.width*6+160,380},
					{s.width*6+324,422},
					{s.width*6+497,376},
					{s.width*6+691,240},
					// screen 7
					{7*s.width+130,195},
					{7*s.width+451,195},
					{7*s.width+800,195},
					// screen 8
					{8*s.width+222,195},
					{8*s.width+532,195},
					{8*s.width+800,329},
					// screen 9
					{9*s.width+220,383},
					{9*s.width+541,425},
					{9*s.width+800,344},
					// screen 10
					{10*s.width+268,334},
					{10*s.width+558,300},
					// screen 11
					{11*s.width+125,344},
					{11*s.width+399,266},			
			};
			// The full table of 28 points is kept in pointsArray2 and counted in totalBonusCount,
			// even though only some of them are added to the scene below.
			pointsArray2 = pointsArray;
			totalBonusCount = pointsArray.length;
			for(int i=0;i<pointsArray.length;i++)
			{
				// (noOfScreens/2) uses integer division, so 13/2 = 6 and only points left of
				// 6*s.width are created now; the first 11 points (screens 1 to 5) pass, and
				// s.width*6+160 does not.
				if(pointsArray[i][0] < (((noOfScreens/2)*s.width)))
				{
					bonusPointsList.add(new bonusPoints(pointsArray[i][0],(pointsArray[i][1]-trackMoveHeight)));
					addChild(bonusPointsList.get(bonusPointsList.size()-1),1);
				}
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
	
	/**
	 * The superclass step runs before the player update within the same synchronized frame.
	 */
	public synchronized void tick(float delta)
	{
		super.tick(delta);
		player.update();
	}
	
	private void createTrack()
	{
		try 
		{
			// Each body is centred on its base sprite and offset by i screen widths; baseList
			// therefore needs at least noOfScreens entries.
			for(int i=0;i<noOfScreens;i++)
			{
				createTrackBody(((i)*s.width)+baseList.get(i).getContentSize().width/2,(baseList.get(i).getContentSize().height/2), i);
				// The reflective call needs a public method named trackset plus the index that
				// takes an int. The catch blocks sit outside the loop, so one failure stops the
				// remaining screens from getting their track.
				getClass().getMethod("trackset"+i, int.class).invoke(this,i);
			}
		}  
		catch (IllegalArgumentException e) {e.printStackTrace();} 
		catch (SecurityException e) 		{e.printStackTrace();} 
		catch (IllegalAccessException e) 	{e.printStackTrace();} 
		catch (InvocationTargetException e) {e.printStackTrace();} 
		catch (NoSuchMethodException e) 	{e.printStackTrace();}
	}
	
	public void trackset0(int i)
	{
		// A closed outline that ends where it started; this screen is a flat slab whose top is at
		// 422.
		float track00[][] = 
		{
				{0,226},
				{0,422},
				{800,422},
				{800,226},
				{0,226}				
		};
		createTrackFixture(track00,i);
		// Centres the start gate on the screen, with its base on the slab top (track00[2][1] =
		// 422) and lowered by trackMoveHeight.
		startGate1.setPosition(s.width/2, track00[2][1]+startGate1.getContentSize().height/2-trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	
	public void trackset1(int i)
	{
		float track1[][] = 
		{
				{0,226},
				{0,422},
				{413,422},
				{449,424},
				{490,427},
				{490,370},
				{473,368},
				{472,350},
				{439,349},
				{446,287},
				{485,287},
				{499,287},
				{519,285},
				{521,318},
				{540,321},
				{593,321},
				{604,318},
				{608,289},
				{629,289},
				{633,271},
				{631,213},
				{655,236},			
				{800,236},
				{800,83},
				{134,83},
				{0,226}
		};
		createTrackFixture(track1,i);
	}
	
	public void trackset2(int i)
	{
		float track2[][] = 
		{
				{0,41},
				{0,236},
				{106,236},
				{109,245},
				{116,255},
				{134,259},
				{138,272},
				{145,280},
				{168,283},
				{170,297},
				{177,303},
				{199,306},
				{206,324},
				{215,328},
				{258,329},
				{277,324},
				{287,306},
				{303,324},
				{316,299},
				{323,284},
				{343,280},
				{355,275},
				{362,259},				
				{386,256},
				{397,251},
				{403,236},
				{800,236},
				{800,41},
				{0,41},
		};
		
		createTrackFixture(track2,i);
	}
	
	public void trackset3(int i)
	{
		float track3[][] = 
		{
				{0,48},
				{0,236},
				{269,236},
				{706,490},
				{800,328},
				{800,320},
				{330,48},
				{0,48}
		};
		createTrackFixture(track3,i);
		
		// A second, separate polygon high on the right of screen 3 (y 634 to 986) that continues
		// into screen 4's track4.
		float track31[][] = 
		{
				{736,634},
				{589,889},
				{757,986},
				{800,986},
				{800,671},
				{736,634},
		};
		createTrackFixture(track31,i);
		
		
	}
	
	public void trackset4(int i)
	{
		float track4[][] = 
		{
				{0,671},
				{0,986},
				{644,986},
				{644,867},
				{481,867},
				{481,850},
				{215,850},
				{215,867},
				{73,867},
				{54,820},
				{105,732},
				{0,671}
		};
		createTrackFixture(track4,i);
		
		// A thin floating ledge near y 560 to 605, apart from the ground pieces of this screen.
		float track41[][] = 
		{
				{144,559},
				{144,572},
				{418,570},
				{451,575},
				{511,592},
				{572,605},
				{567,589},
				{534,575},
				{441,554},
				{305,550},
				{144,559},
				{144,559},
		};
		createTrackFixture(track41,i);
		
		// Ground that rises from 106 to 301 at x 298 and then falls to the flat level of 195 used
		// on screens 5, 7 and 8.
		float track42[][] = 
		{
				{298,106},
				{298,301},
				{719,195},
				{800,195},
				{800,0},
				{718,0},
				{298,106},		
		};
		createTrackFixture(track42,i);
		
		
	}

	public void trackset5(int i)
	{
		float track5[][] = 
		{
				{0,0},
				{0,195},				
				{583,195},
				{636,205},
				{686,221},
				{725,238},
				{767,263},
				{800,287},
				{800,0},
				{0,0}
		};
		createTrackFixture(track5,i);
	}
	
	public void trackset6(int i)
	{
		// A small wedge at the left edge of screen 6, kept apart from the main ground outline
		// below it.
		float track60[][] = 
		{
				{0,276},
				{0,287},
				{6,292},
				{6,278},
				{0,276}
		};
		createTrackFixture(track60,i);
		
		float track6[][] = 
		{
				{0,0},
				{0,234},
				{8,234},
				{8,194},
				{18,194},
				{75,272},
				{116,272},
				{152,356},
				{165,359},
				{197,272},
				{218,272},
				{280,318},
				{280,349},
				{265,357},
				{273,378},
				{288,403},
				{324,422},
				{355,400},
				{369,373},
				{380,363},
				{358,350},
				{359,320},
				{422,271},
				{453,271},
				{485,350},
				{497,352},
				{527,272},
				{560,272},
				{612,195},
				{612,233},
				{635,233},
				{635,262},
				{616,276},
				{616,291},
				{647,267},
				{691,240},
				{733,220},
				{769,209},
				{800,202},
				{800,0},
				{0,0},
		};
		createTrackFixture(track6,i);
	}
	
	public void trackset7(int i)
	{
		float track7[][] = 
		{
				{0,0},
				{0,202},
				{14,199},
				{30,195},
				{800,195},
				{800,0},
				{0,0}				
		};
		createTrackFixture(track7,i);
	}
	
	public void trackset8(int i)
	{
		float track8[][] = 
		{
				{0,0},
				{0,195},
				{532,195},
				{800,329},
				{800,0},
				{0,0}				
		};
		createTrackFixture(track8,i);
	}
	
	public void trackset9(int i)
	{
		float track9[][] = 
		{
				{0,0},
				{0,297},
				{5,297},
				{4,246},
				{29,244},
				{29,195},
				{120,195},
				{120,159},
				{111,160},
				{107,111},
				{249,111},
				{249,0},
				{0,0}
		};
		createTrackFixture(track9,i);
		
		// A small separate wedge at the left edge of screen 9, between 314 and 348.
		float track91[][] = 
		{
				{0,314},
				{0,329},
				{38,348},		
				{43,336},
				{0,314}
		};
		createTrackFixture(track91,i);
		
		float track92[][] = 
		{
				{414,70},
				{414,302},
				{416,388},
				{430,424},
				{541,425},
				{575,419},
				{595,382},
				{651,382},
				{669,375},
				{680,345},
				{706,344},
				{800,344},
				{800,70},
				{414,70},
		};
		createTrackFixture(track92,i);
	}
	
	public void trackset10(int i)
	{
		float track10[][] = 
		{
				{0,70},
				{0,344},
				{80,344},
				{84,334},
				{268,334},
				{272,344},
				{446,344},
				{444,335},
				{434,333},
				{446,184},
				{481,184},
				{481,300},
				{628,300},
				{642,295},
				{666,307},
				{684,326},				
				{792,333},
				{800,340},
				{800,70},
				{0,70},
		};
		createTrackFixture(track10,i);
	}
	
	public void trackset11(int i)
	{
		float track11[][] = 
		{
				{0,70},
				{0,340},
				{5,334},
				{20,336},
				{27,350},
				{39,350},
				{40,354},
				{56,355},
				{62,345},
				{68,344},
				{125,344},
				{129,338},
				{135,330},	
				{125,297},
				{104,236},
				{159,236},
				{159,266},
				{399,266},
				{399,214},
				{800,214},
				{800,70},	
				{0,70}
		};
		createTrackFixture(track11,i);
	}
	
	public void trackset12(int i)
	{
		// The last screen is a flat block 540 wide with its top at 214, the same height where
		// track11 ends.
		float track12[][] = 
		{
				{0,70},
				{0,214},
				{540,214},
				{540,70},
			    {0,70}
		};
		createTrackFixture(track12,i);
		// Puts the finish gate at the x of the last base sprite, resting on the 214 surface less
		// trackMoveHeight.
		finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x,(track12[1][1]+finishGate1.getContentSize().height/2)-trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		// The finish x is copied into targetXpos once the gate has its position.
		targetXpos = finishGate1.getPosition().x;
	}
	
	
	public void nullObjects()
	{
		super.nullObjects();
		// Runs after the superclass cleanup and then detaches every child, including the rings,
		// the player and the bonus points.
		removeAllChildren(true);		
	}
	
	public void nullObjects1()
	{
		super.nullObjects1();
		// Player teardown comes after the superclass step, the reverse of the order used in
		// initObjects1.
		player.nullObjects1();		
	}
}
