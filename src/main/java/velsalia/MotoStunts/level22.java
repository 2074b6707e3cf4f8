/*
 * Builds a fourteen-screen bike level on top of Game by filling in the track shapes, gate
 * positions and bonus pickups that Game's hooks ask for. initObjects runs createTrack, which loops
 * over the screens and uses reflection to call the public tracksetN method whose number matches
 * each screen; each of those methods passes one or more closed point lists to createTrackFixture.
 * initObjects1 resets the run and places bonus points, while tick, touch, contact and teardown
 * calls go to Game first and then to the Player where needed. All y values from the tables are
 * lowered by trackMoveHeight before use.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Contact;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class level22 extends Game
{

    public level22()
    {
        // The value 14 sets how many times createTrack loops, so public methods trackset0 through
        // trackset13 must all exist. It also sets the 7 * s.width cutoff for bonus points in
        // initObjects1.
        noOfScreens = 14;
        // This offset is subtracted from the player, gate and bonus y values. With 100, a gate
        // placed on the 612 track edge ends up based at 512.
        trackMoveHeight = 100;
    }

    @Override
    public void onEnter()
    {
        super.onEnter();
        setIsTouchEnabled(true);
    }

    @Override
    public void initObjects()
    {
        // createTrack below indexes baseList per screen, so the superclass setup must come first.
        super.initObjects();

        createTrack();
        // The threshold sits trackMoveHeight below a fifth of the screen height, for example 2 *
        // 480 / 10 - 100 = -4 when the height is 480.
        bikeYposToDestroy = 2 * Global.game.s.height / 10 - trackMoveHeight;
        player = new Player(s.width / 4 - 100, 646 - trackMoveHeight, 30);
        // The player is added on layer 1, the same layer as the bonus points.
        addChild(player, 1);
    }

    @Override
    public void initObjects1()
    {
        super.initObjects1();
        // This resets the run state before the player and the bonus list are rebuilt, so repeated
        // calls start from the same state.
        gameState = 0;
        player.initObjects1();
        // Clearing first stops repeated calls from stacking duplicate bonusPoints objects in the
        // list. Earlier sprites are not removed from the scene here.
        bonusPointsList.clear();
        // Each row holds a world x, written as a screen offset times s.width plus a position
        // inside that screen, and an unshifted y.
        float pointsArray[][] = { { 2 * s.width + 250, 590 },
                { 2 * s.width + 590, 540 }, { 3 * s.width + 215, 618 },
                { 3 * s.width + 452, 400 }, { 3 * s.width + 760, 265 },

                { 4 * s.width + 250, 230 }, { 4 * s.width + 504, 213 },
                { 4 * s.width + 739, 320 }, { 5 * s.width + 295, 484 },
                { 5 * s.width + 562, 546 }, { 5 * s.width + 800, 540 },

                { 6 * s.width + 457, 316 }, { 6 * s.width + 793, 310 },
                { 7 * s.width + 295, 315 }, { 7 * s.width + 657, 313 },

                { 8 * s.width + 607, 186 }, { 9 * s.width + 150, 304 },
                { 9 * s.width + 540, 316 }, { 10 * s.width + 420, 190 },
                { 10 * s.width + 800, 277 }, { 11 * s.width + 330, 350 },
                { 11 * s.width + 660, 480 }, { 12 * s.width + 280, 607 },
                { 12 * s.width + 785, 455 } };
        // The full table, including points not created below, stays reachable through
        // pointsArray2. totalBonusCount counts all 24 entries.
        pointsArray2 = pointsArray;
        totalBonusCount = pointsArray.length;
        for (int i = 0; i < pointsArray.length; ++i)
        {
            // Only points left of the level's midpoint are created now. With 14 screens the cutoff
            // is 7 * s.width, so the 13 entries from screens 2 to 6 pass, and 7 * s.width + 295
            // and every later entry fail.
            if (pointsArray[i][0] < (noOfScreens / 2) * s.width)
            {
                // The y value is shifted by trackMoveHeight here, the same way the player and
                // gates are shifted.
                bonusPointsList.add(new bonusPoints(pointsArray[i][0],
                        pointsArray[i][1] - trackMoveHeight));
                addChild(bonusPointsList.get(bonusPointsList.size() - 1), 1);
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

    public synchronized void tick(float dt)
    {

        // Game's tick runs before the player is updated within the same locked frame.
        super.tick(dt);
        player.update();
    }

    // Builds each screen's body and calls the matching tracksetN method by name.
    private void createTrack()
    {

        try
        {
            // baseList must hold at least noOfScreens entries, or get(i) will throw an exception
            // that none of the catches handle.
            for (int i = 0; i < noOfScreens; ++i)
            {

                // Each body is centred in its screen slot. For screen 2 the x is 2 * s.width plus
                // half the base width, and the y is half the base height.
                createTrackBody(
                        s.width * i + baseList.get(i).getContentSize().width
                                / 2, baseList.get(i).getContentSize().height
                                / 2, i);

                // getMethod finds only public methods, so every tracksetN must stay public and
                // take one int.
                Method method = this.getClass().getMethod("trackset" + i,
                        int.class);
                // Because the try block wraps the whole loop, any caught exception ends the loop,
                // and screens after the failing one get a body but no fixtures.
                method.invoke(this, i);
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
   
    public void trackset0(int i)
    {
       // Each polygon repeats its first point at the end to close the outline. The x values run
       // from 0 to 800 within the screen, and the index is passed on to createTrackFixture.
       float pointsArray[][] = {
       						 {0,612},
                         	 {800,612},
                                 {800,355},
                                 {0,355},
                                 {0,612},
                         };
		createTrackFixture(pointsArray, i);
		// The gate is placed 60 to the left of the screen's centre, with its base on the 612
		// surface edge, lowered by trackMoveHeight.
		startGate1.setPosition(s.width / 2 - 60, pointsArray[1][1]
		                    					+ startGate1.getContentSize().height
		                    					/ 2 - trackMoveHeight);
		// Both gate sprites share one position, so the pair draws as a single gate.
		startGate2.setPosition(startGate1.getPosition());
    }

   public void trackset1(int i)
    {
       float pointsArray[][] = {
       						 {0,612},
                         	 {800,612},
                                 {800,355},
                                 {0,355},
                                 {0,612},
                         };
       
       	createTrackFixture(pointsArray, i);
    }

   public void trackset2(int i)
    {
      
	   	// The step from 612 down to 553 at x = 461 gives the right edge a height of 553, which is
	   	// where trackset3 begins.
	   	float pointsArray[][] = { 
	   							   {0,612},
	   							   {461,612},
 							   {461,553},
 							   {800,553},
 							   {800,355},
	   							   {0,355},
	   							   {0,612}};
	   	createTrackFixture(pointsArray, i);
   }
   
   public void trackset3(int i)
   {
      
      	// The outline runs along the surface, turns at (800, 0) and comes back. Its first point,
      	// 553, matches the right edge of the previous screen.
      	float pointsArray[][] = {   {0,553},
      								{53,552},
      								{108,562},
      								{186,604},
      								{267,651},
	   							   {479,278},
	   							   {551,278},
	   							   {574,274},
	   							   {745,277},
	   							   {800,285},
	   							   {800,0},
	   							   {0,355},
	   							   {0,553} };
      

      createTrackFixture(pointsArray, i);

      // A second, separate shape in the same screen is passed to createTrackFixture with the same
      // index.
      float pointsArray1[][] = {{294,1024},
    		  					{528,1024},
    		  					{758,627},
    		  					{524,627},
    		  					{294,1024} };
		createTrackFixture(pointsArray1, i);
		
		
   }
   public void trackset4(int i)
   {
      
      	// The left edge at 285 continues trackset3's right edge at x = 800.
      	float pointsArray[][] = {   {0,285},
      								{28,283},
      								{60,293},
      								{89,285},
      								{116,278},
	   							   {118,242},
	   							   {94,241},
	   							   {80,202},
	   							   {422,202},
	   							   {800,380},
	   							   {800,154},
	   							   {0,0},
	   							   {0,285}
	  							 };
      

      createTrackFixture(pointsArray, i);
      

   }
   
   public void trackset5(int i)
   {
      
      	// The first shape begins at 380, the right-edge height of trackset4, and ends before x =
      	// 300. The ridge from x = 338 onward is a separate shape.
      	float pointsArray[][] = {   {0,380},
	   								{297,522},
	   								{299,499},
	   							   {220,316},
	   							   {240,314},
	   							   {0,154},
	   							   {0,380}
	  							 };
      
      	createTrackFixture(pointsArray, i);
      	
      	
      	// The last point repeats (338, 214) to close this irregular ridge shape.
      	float pointsArray1[][] = {
      								{338,214},     
                                     {335,275},
                                     {335,314},
                                     {381,314},
                                     {381,369},
                                     {419,369},
                                     {419,398},
                                     {390,410},

                                     {373,445},
                                     {392,482},
                                     {414,479},
                                     {415,503},
                                     {461,515},
                                     {474,472},
                                     {531,428},

                                     {550,480},
                                     {588,470},
                                     {582,446},
                                     {609,450},
                                     {628,461},
                                     {664,500},
                                     {701,461},
                                     {724,457},
                                     {746,413},

                                     {746,314},
                                     {800,314},
                                     {800,275},
      							   {338,214},
		  						 };
      

      createTrackFixture(pointsArray1, i);
      
      
   }
   
   public void trackset6(int i)
   {
      	   	// This outline starts at x = 29 instead of 0, and its right edge at 314 carries on
      	   	// into trackset7.
      	   	float pointsArray[][] = {
		   							{29,513},
		   							{398,339},
		   							{460,327},
		   							{597,325},
		   							{549,269},
		   							{687,204},
		   							{766,202},
		   							{753,232},
		   							{729,237},
		   							{724,254},
		   							{727,282},
		   							{780,283},
		   							{789,314},
		   							{800,314},
		   							{800,0},
		   							{94,256},
		   							{65,275},
		   							{65,314},
		   							{88,314},
		   							{31,482},
		   							{29,513}
		 							};
      
      	createTrackFixture(pointsArray, i);
   }
   
   public void trackset7(int i)
   {
	  
      	// The repeated runs 314-340-321-314-355 form two matching bumps 389 units apart along x.
      	float pointsArray[][] = {
		   							{0,314},
		   							{64,317},
		   							{116,340},
		   							{122,321},
		   							{207,314},
		   							{329,355},
		   							{188,286},
		   							{303,269},
		   							{324,282},
		   							{393,283},
		   							{378,314},
		   							{454,317},
		   							{506,340},
		   							{512,321},
		   							{596,314},
		   							{718,355},
		   							{583,281},
		   							{663,280},
		   							{692,270},
		   							{686,236},
		   							{631,203},
		   							{800,202},
		   							{800,0},
		   							{0,0},
		   							{0,314}
		 							};
      
      	createTrackFixture(pointsArray, i);

   }
   public void trackset8(int i)
   {
	   // A level edge at 202 continues from trackset7's end and leads to 243, where trackset9
	   // starts.
	   float pointsArray[][] = {
								{0,202},											
								{698,202},
								{699,225},
								{772,223},
								{800,243},
								{800,0},
								{0,0},
								{0,202}
							  };
      
      	createTrackFixture(pointsArray, i);

   }
   public void trackset9(int i)
   {
      	
      	// The 254 height on the right edge is where trackset10 starts.
      	float pointsArray[][] = {
								{0,243},													
								{23,218},	
								{27,245},
								{65,245},
								{57,263},
								{113,317},	
								{135,302},
								{142,330},
								{338,330},
								{347,338},
								{366,345},
								{620,345},	
								{724,339},
								{712,272},	
								{800,254},
								{800,0},
								{0,0},
								{0,243}
							  };
      
      	createTrackFixture(pointsArray, i);
    

   }
   public void trackset10(int i)
   {

		// This surface ends at 302 on the right edge, the starting height of trackset11.
		float pointsArray[][] = {
								{0,254},													
								{16,202},	
								{411,202},
								{463,209},
								{511,223},
								{521,203},
								{612,201},	
								{585,231},	
								{800,302},
								{800,0},
								{0,0},
								{0,254}
							  };
      
      	createTrackFixture(pointsArray, i);

   }
   public void trackset11(int i)
   {
      
      	// The long rise from (226, 315) to (800, 546) leads into trackset12's left edge at 546.
      	float pointsArray[][] = {
								{0,302},													
								{101,346},	
								{194,373},
								{219,369},
								{226,315},
								{800,546},	
								{800,237},	
								{0,0},
								{0,302}
							  };
      
      	createTrackFixture(pointsArray, i);
 
   }
   public void trackset12(int i)
   {
     
		// After a short step near x = 36, the surface settles at 469 for the rest of the screen
		// and into trackset13.
		float pointsArray[][] = {
								{0,546},													
								{36,561},	
								{37,469},
								{800,469},	
								{800,266},	
								{0,239},	
								{0,546}
							  };
      
      	createTrackFixture(pointsArray, i);

   }
	
   public void trackset13(int i)
   {
      	
      	// This is a flat closed block at 469, and the finish gate rests on its top edge.
      	float pointsArray[][] = {
								{0,266},
								{0,469},	
								{800,469},
								{800,266},
								{0,266}
							  };
      
      	createTrackFixture(pointsArray, i);
      	// The finish gate uses the x of the last base and sits on the 469 edge the same way the
      	// start gate sits on 612.
      	finishGate1.setPosition(
		                        baseList.get(noOfScreens - 1).getPosition().x,
		                        pointsArray[2][1]
		                                + finishGate1.getContentSize().height
		                                / 2 - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		
		// targetXpos is copied from the finish gate after it has been placed, so it matches the
		// gate's final x.
		targetXpos = finishGate1.getPosition().x;
   }
   

    public void beginContact(Contact contact)
    {
        super.beginContact(contact);

    }

    public void endContact(Contact contact)
    {
        super.endContact(contact);

    }

    public void nullObjects()
    {
        super.nullObjects();
        // The superclass teardown runs before every child node is detached. The true argument is
        // passed to removeAllChildren.
        this.removeAllChildren(true);

    }
    public void nullObjects1()
    {
        super.nullObjects1();
        // The player's own second-stage cleanup runs after Game's.
        player.nullObjects1();
    }

}
