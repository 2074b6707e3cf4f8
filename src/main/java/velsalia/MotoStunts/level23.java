/*
 * Builds one level of a side-scrolling bike game: a fourteen-screen Box2D track, three wheel
 * hazards, bonus points and a player, and ends the run as a loss when the player's body touches a
 * wheel. initObjects calls createTrack, which makes a body for each screen and then invokes that
 * screen's trackset method by reflection. Each trackset method adds polygon fixtures from
 * hard-coded screen-local points; the first and last also place the start and finish gates.
 * initObjects1 resets run state and spawns bonus points, and tick advances the inherited game
 * before the player.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class level23 extends Game {

	/**
	 * Wheel hazards that beginContact scans on every contact; initObjects fills it and adds
	 * entries 0 to 2 as children.
	 */
	ArrayList<wheel> wheelList=new ArrayList<wheel>();
    public level23()
    {
    	// createTrack loops this many times, so trackset0 through trackset13 must all exist;
    	// initObjects1 also halves it to choose which bonus points to spawn.
    	noOfScreens=14;
    	// Subtracted from every y position this class places (wheels, player, bonus points,
    	// gates), shifting them down by 100.
    	trackMoveHeight=100;
    }
    public void onEnter()
    {
    	super.onEnter();		
    	this.setIsTouchEnabled(true);
    }
    
    public void initObjects()
    {
    	super.initObjects();	
    	
    	createTrack();  
    	
    	// Worked example: a screen height of 800 gives 0.2*800-100 = 60.
    	bikeYposToDestroy=2.0f*Global.game.s.height/10.0f-trackMoveHeight;
    	
    	if(Global.portView==800)
    	{
    		// With a width of 800 this is x = 3081, local x 681 on screen 3, where trackset3 has
    		// its notch point (681,450); the next two sit on trackset4's notches at 51 and 221.
    		// Each wheel's y is 450-100 = 350.
    		wheelList.add(new wheel(3*s.width+681,(int)(450-trackMoveHeight)));
			wheelList.add(new wheel(4*s.width+51,(int)(450-trackMoveHeight)));
			wheelList.add(new wheel(4*s.width+221,(int)(450-trackMoveHeight)));
    	}
		// Z-order 5 draws the wheels above the player and bonus points, which use 1.
		this.addChild(wheelList.get(0), 5);	
		this.addChild(wheelList.get(1), 5);	
		this.addChild(wheelList.get(2), 5);	
    	player=new Player(s.width/2-50, 678-trackMoveHeight, 30);//initial position of bike
    	this.addChild(player,1);
    }

   
    
    public void initObjects1()
    {
    	super.initObjects1();	
    	
    	// beginContact only counts a wheel hit as a loss while this is 0.
    	gameState=0;
    	
    	player.initObjects1();
    	
    	bonusPointsList.clear();
    	
        float width=s.width;//screen width
    	float[][] pointsArray = 
    		{{width+57,657},{1*width+317,217},{1*width+519,693},{2*width+135,191},{2*width+282,696},{2*width+450,310},{2*width+764,186},{3*width+205,179},{3*width+417,388},{3*width+774,481},{4*width+126,479},{4*width+438,445},{4*width+624,245},{5*width+48,174},{5*width+683,181},{6*width+31,281},{6*width+390,360},{6*width+583,367},{7*width+176,262},{7*width+719,174},{8*width+262,215},{8*width+555,267},{9*width+90,455},{9*width+617,600},{10*width+38,343},{10*width+276,441},{10*width+514,379},{11*width+384,417},{12*width+188,436}};
    	
    	// Keeps the full list, including the second-half points that the loop below does not
    	// create.
    	pointsArray2=pointsArray;
    	
    	// Matches the 29 entries in pointsArray.
    	totalBonusCount=29;
    	
    	for(int i=0;i<pointsArray.length;i++)
    	{
    		// noOfScreens/2 is integer 7, so with a width of 800 the cutoff is x < 5600:
    		// {6*width+583} is created, {7*width+176} is not.
    		if(pointsArray[i][0]<(noOfScreens/2)*width)//only bonus points in the first half of the track are created here
    		{
	    		bonusPointsList.add(new bonusPoints(pointsArray[i][0], pointsArray[i][1]-trackMoveHeight));
	    		// The point just appended is the last element, so get(size-1) adds the new object.
	    		this.addChild(bonusPointsList.get(bonusPointsList.size()-1),1);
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
     * The base game is ticked first, then the player is updated from the resulting state.
     */
    synchronized public void tick(float delta)
    {    	
    	super.tick(delta);
    	
    	player.update();
    }

    private void createTrack()
    {    	
    	try
    	{
	    	for(int i=0;i<noOfScreens;i++)
	    	{
	    		// Centres screen i's body at half its base sprite's size, offset by i screen
	    		// widths, so baseList needs at least noOfScreens entries.
	    		createTrackBody(s.width*i+baseList.get(i).getContentSize().width/2,baseList.get(i).getContentSize().height/2, i);
	    		// getMethod only finds public methods, so each trackset method must stay public,
	    		// take one int, and keep the exact name "trackset" plus its index.
	    		Method method = getClass().getMethod("trackset"+i,new Class[]{int.class});  
	    		method.invoke(this, i);
	    	}
		}
		catch (IllegalArgumentException e)
		{
			// Because the whole loop is inside one try, a failure at screen i leaves screen i and
			// all later screens without their trackset call. InvocationTargetException wraps
			// anything thrown inside a trackset method.
			e.printStackTrace();
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
    }
	
	public void trackset0(int index)
	{	
		// Closed outline in screen-local coordinates (x 0 to 800), with the first point repeated
		// at the end; the right edge at heights 644 and 438 is where trackset1 begins.
		float[][] pointsArray = {{0.0f,731.0f},{105.0f,731.0f},{105.0f,692.0f},{259.0f,692.0f},{259.0f,659.0f},{240.0f,644.0f},{800.0f,644.0f},{800.0f,438.0f},{0.0f,438.0f},{0.0f,731.0f}};
		createTrackFixture(pointsArray,index);
		
		//move start gate to correct position
		startGate1.setPosition(s.width/2+200,pointsArray[0][1]-trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());	

		// A separate triangle in the upper right, not joined to the floor outline.
		float[][] pointsArray2 = {{689,366.0f},{800.0f,366.0f},{800.0f,201.0f,},{689,366.0f}};
		createTrackFixture(pointsArray2,index);
	}
	
	public void trackset1(int index)
	{
		// Starts at 644 and 438, the heights where trackset0 ends, so the two screens meet without
		// a step.
		float[][] pointsArray = {{0.0f,644.0f},{46.0f,649.0f},{122.0f,675.0f},{122.0f,457.0f},{87.0f,440.0f},{0.0f,438.0f},{0.0f,644.0f}};
		createTrackFixture(pointsArray,index);
		
		// Ceiling shape whose left edge at 366 continues the triangle on the right edge of
		// trackset0.
		float[][] pointsArray1 = {{0.0f,366.0f},{133.0f,366.0f},{201.0f,272.0f},{260.0f,220.0f},{311.0f,200.0f},{800.0f,199.0f},{800.0f,0.0f},{0.0f,198.0f},{0.0f,366.0f}};
		createTrackFixture(pointsArray1,index);
		
		float[][] pointsArray2 = {{314.0f,727.0f},{597.0f,727.0f},{740.0f,760.0f},{741.0f,723.0f},{532.0f,701.0f},{322.0f,711.0f},{314.0f,727.0f}};
		createTrackFixture(pointsArray2,index);
		
		float[][] pointsArray3 = {{143.0f,1270.0f},{143.0f,1030.0f},{184.0f,1004.0f},{800.0f,1004.0f},{800.0f,1270.0f},{143.0f,1270.0f}};
		createTrackFixture(pointsArray3,index);
	}

	public void trackset2(int index)
	{
		// Matches trackset1's right edge at 199 and 0.
		float[][] pointsArray = {{0.0f,199.0f},{89.0f,200.0f},{241.0f,234.0f},{244.0f,54.0f},{0.0f,0.0f},{0.0f,199.0f}};
		createTrackFixture(pointsArray,index);
		
		float[][] pointsArray1 = {{682.0f,213.0f},{800.0f,200.0f},{800.0f,0.0f},{653.0f,2.0f},{682.0f,213.0f}};
		createTrackFixture(pointsArray1,index);
		
		float[][] pointsArray2 = {{83.0f,728.0f},{365.0f,728.0f},{509.0f,761.0f},{506.0f,722.0f},{310.0f,711.0f},{83.0f,715.0f},{83.0f,728.0f}};
		createTrackFixture(pointsArray2,index);
		
		float[][] pointsArray3 = {{0.0f,1270.0f},{0.0f,1004.0f},{616.0f,1004.0f},{657.0f,1030.0f},{657.0f,1270.0f},{0.0f,1270.0f}};
		createTrackFixture(pointsArray3,index);
	}
	
	public void trackset3(int index) 
	{
		float[][] pointsArray = {{0.0f,200.0f},{221.0f,196.0f},{265.0f,213.0f},{501.0f,445.0f},{547.0f,468.0f},{592.0f,478.0f},{592.0f,353.0f},{647.0f,353.0f},{681.0f,450.0f},{717.0f,357.0f},{761.0f,377.0f},{800.0f,367.0f},{800.0f,172.0f},{0.0f,0.0f},{0.0f,200.0f}};
		createTrackFixture(pointsArray,index);		
	}
	
	public void trackset4(int index) 
	{
		// Begins at heights 367 and 172, matching trackset3's right edge; the V points at x 51 and
		// 221 are where the second and third wheels stand.
		float[][] pointsArray = {{0.0f,367.0f},{17.0f,353.0f},{51.0f,449.0f},{86.0f,355.0f},{114.0f,374.0f},{160.0f,376.0f},{183.0f,355.0f},{221.0f,450.0f},{255.0f,355.0f},{313.0f,353.0f},{313.0f,478.0f},{368.0f,468.0f},{414.0f,443.0f},{610.0f,231.0f},{665.0f,205.0f},{723.0f,196.0f},{800.0f,197.0f},{800.0f,0.0f},{0.0f,172.0f},{0.0f,367.0f}};
		createTrackFixture(pointsArray,index);
	}
	
	public void trackset5(int index) 
	{
		float[][] pointsArray = {{0.0f, 197.0f},{661.0f, 197.0f},{732.0f, 213.0f},{800.0f, 264.0f},{800.0f, 0.0f},{0.0f, 0.0f},{0.0f, 197.0f}};
		createTrackFixture(pointsArray,index);
	}
	
	public void trackset6(int index) 
	{
		float[][] pointsArray = {{0.0f,264.0f},{166.0f,398.0f},{173.0f,386.0f},{150.0f,292.0f},{174.0f,289.0f},{202.0f,241.0f},{217.0f,372.0f},{300.0f,384.0f},{394.0f,372.0f},{481.0f,384.0f},{579.0f,371.0f},{662.0f,384.0f},{735.0f,374.0f},{779.0f,287.0f},{800.0f,292.0f},{800.0f,0.0f},{0.0f,0.0f},{0.0f,264.0f}};
			createTrackFixture(pointsArray,index);
	}
	
	public void trackset7(int index)
	{
		float[][] pointsArray = {{0.0f,292.0f},{6.0f,335.0f},{0.0f,389.0f},{239.0f,197.0f},{756.0f,196.0f},{786.0f,226.0f},{800.0f,215.0f},{800.0f,0.0f},{0.0f,0.0f},{0.0f,292.0f}};
		createTrackFixture(pointsArray,index);			
	}
	
	public void trackset8(int index) 
	{
		float[][] pointsArray = {{0.0f,215.0f},{15.0f,201.0f},{17.0f,241.0f},{115.0f,241.0f},{142.0f,273.0f},{178.0f,242.0f},{369.0f,241.0f},{369.0f,197.0f},{431.0f,197.0f},{800.0f,396.0f},{800.0f,169.0f},{0.0f,0.0f},{0.0f,215.0f}};
		createTrackFixture(pointsArray,index);
	}
	
	public void trackset9(int index)
	{
		float[][] pointsArray = {{0.0f,396.0f},{84.0f,443.0f},{124.0f,371.0f},{125.0f,293.0f},{256.0f,369.0f},{177.0f,415.0f},{151.0f,460.0f},{218.0f,490.0f},{256.0f,496.0f},{416.0f,567.0f},{484.0f,586.0f},{386.0f,524.0f},{458.0f,428.0f},{466.0f,521.0f},{529.0f,495.0f},{523.0f,463.0f},{623.0f,459.0f},{626.0f,396.0f},{607.0f,368.0f},{800.0f,366.0f},{800.0f,169.0f},{0.0f,169.0f},{0.0f,396.0f}};
		createTrackFixture(pointsArray,index);			
	}
	
	public void trackset10(int index)
	{
		float[][] pointsArray = {{0.0f,366.0f},{93.0f,366.0f},{124.0f,395.0f},{156.0f,365.0f},{164.0f,426.0f},{252.0f,456.0f},{322.0f,455.0f},{432.0f,410.0f},{587.0f,417.0f},{588.0f,366.0f},{800.0f,366.0f},{800.0f,169.0f},{0.0f,169.0f},{0.0f,366.0f}};
		createTrackFixture(pointsArray,index);		
	}
		
	public void trackset11(int index)
	{
		float[][] pointsArray = {{0.0f,366.0f},{284.0f,366.0f},{626.0f,525.0f},{626.0f,499.0f},{719.0f,469.0f},{775.0f,465.0f},{800.0f,479.0f},{800.0f,169.0f},{0.0f,169.0f},{0.0f,366.0f}};
		createTrackFixture(pointsArray,index);
	}
	
	public void trackset12(int index) 
	{
		float[][] pointsArray = {{0.0f,479.0f},{19.0f,491.0f},{38.0f,492.0f},{43.0f,478.0f},{150.0f,466.0f},{141.0f,436.0f},{212.0f,433.0f},{228.0f,438.0f},{800.0f,438.0f},{800.0f,169.0f},{0.0f,169.0f},{0.0f,479.0f}};
		createTrackFixture(pointsArray,index);
	}
	
	public void trackset13(int index)
	{
		// A plain rectangle; pointsArray[1][1] = 438 is the floor height used for the finish gate.
		float[][] pointsArray = {{0.0f,169.0f},{0.0f,438.0f},{800.0f,438.0f},{800.0f,169.0f},{0.0f,169.0f}};
		createTrackFixture(pointsArray,index);
	
		//move finish gate to correct position		
		finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x,pointsArray[1][1]+finishGate1.getContentSize().height/2-trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		
		// The race ends at this x.
		targetXpos=finishGate1.getPosition().x;//limit = x position of finish gate
	}
	
	public void beginContact(Contact contact)
	{
		super.beginContact(contact);

		Body body1  = contact.getFixtureA().getBody();
		Body body2  = contact.getFixtureB().getBody();
		
		for(int i=0;i<wheelList.size();i++)
		{
			// Both fixture orders are tested because either body can be A or B in a contact. The
			// loop does not break, so every wheel is checked even after a hit.
			if(((body1 == wheelList.get(i).wheelBody && body2 == player.tempBody) || (body1 == player.tempBody && body2 == wheelList.get(i).wheelBody)) && gameState==0)//if level is running
			{
				player.levelState=1;//player lost
				// Sets the shared game's state to 4, separate from this level's own gameState test
				// above.
				Global.game.gameState=4.0f;
			}
		}
	}
	public void endContact(Contact contact)
	{
		super.endContact(contact);	
	}
	
    public void nullObjects()
    {  	
    	super.nullObjects();
    	
    	// Runs after the inherited cleanup and then detaches every child (player, wheels, bonus
    	// points).
    	this.removeAllChildren(true);
    }
    public void nullObjects1()
    {  	
    	super.nullObjects1();
    	
    	// The player's second-stage cleanup runs after the base class's.
    	player.nullObjects1();
    }

}
