/*
 * Builds level 19 on the shared Game base: eleven screen-wide track pieces, two deadly bricks, the
 * player and a set of bonus points. initObjects builds the track by calling createTrackBody and
 * then the matching tracksetN method for each screen, places the bricks and adds the player.
 * initObjects1 then resets the game state and the player and refills the bonus points, so it needs
 * the player that initObjects created. tick steps the base game and then the player, and
 * nullObjects and nullObjects1 tear things down in the same two stages.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Contact;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class level19 extends Game{
	public level19() {
		super();
		// Eleven screens means createTrack looks up trackset0 through trackset10. A
		// trackMoveHeight of 0 leaves every hard-coded y unshifted.
		noOfScreens = 11;
		trackMoveHeight = 0;
	}
	
	public void onEnter(){
		super.onEnter();
		setIsTouchEnabled(true);
	}
	public void initObjects() {
		super.initObjects();
		createTrack();
		// The destroy line is at one fifth (2/10) of the screen height. With trackMoveHeight 0,
		// nothing is subtracted from it.
		bikeYposToDestroy = 2.0f* Global.game.s.height / 10 - trackMoveHeight;
		// Brick coordinates are laid out for an 800-wide view; each x is s.width plus an offset,
		// which puts both bricks on the second screen.
		if(Global.portView == 800) {
			deadlyBrickList.add(new deadlyBrick(0, s.width+515, 534));
			deadlyBrickList.add(new deadlyBrick(0, s.width+554, 504));
		}
		// Both bricks use z-order 5, above the player and bonus points, which are added at 1.
		addChild(deadlyBrickList.get(0),5);
		addChild(deadlyBrickList.get(1),5);
		
		// Starts a quarter of the way across the first screen at y 394, just above that screen's
		// top edge near y 360.
		player = new Player(s.width / 4, 394 - trackMoveHeight, 30);
		addChild(player, 1);
	}
	
	public void initObjects1() {
		super.initObjects1();
		gameState = 0;
		// The player must already exist, so initObjects has to run before this.
		player.initObjects1();
		
		bonusPointsList.clear();
		float[][] pointsArray;
		// Each entry is {x, y} in level coordinates, so k*s.width plus an offset puts a point on
		// screen k.
		pointsArray = new float[][] {
								   {584,323},{776,380},{s.width+203,447},{s.width+392,590},{1*s.width+677,560},
								   {1*s.width+799,472},{2*s.width+156,375},{3*s.width+270,366},{3*s.width+545,536},
								   {4*s.width+204,414},{4*s.width+793,279},{5*s.width+280,394},{5*s.width+327+50,199},{5*s.width+515,549},{5*s.width+683,640},
								   {5*s.width+717,110},{6*s.width+156,196},{6*s.width+342-50,407},{6*s.width+166,733},
								   {6*s.width+309,773},{6*s.width+528,723},{6*s.width+798,723},{7*s.width+150,815},{7*s.width+382,802},
								   {8*s.width+390,671},{8*s.width+594,489},{9*s.width+1,435},{9*s.width+232,389}
										   };
		// The full list of 28 points is kept in pointsArray2 and counted in totalBonusCount, even
		// though only some of them get sprites below.
		pointsArray2 = pointsArray;
		totalBonusCount = pointsArray.length;
		for(int i = 0; i < pointsArray.length; i++)
		{
			// noOfScreens/2 is integer division (11/2 = 5), so only points with x below 5*s.width
			// are created. {5*s.width+280,394} and every later point are skipped. Each kept point
			// is lowered by trackMoveHeight.
			if(pointsArray[i][0] < (noOfScreens/2)*s.width) {
				bonusPointsList.add(new bonusPoints(pointsArray[i][0], pointsArray[i][1] - trackMoveHeight));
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
		

	public boolean ccTouchesMoved(MotionEvent event)
	{	
		return super.ccTouchesMoved(event);
	}
		
		
	public boolean ccTouchesEnded(MotionEvent event)
	{	
		return super.ccTouchesEnded(event);
	}
	
	
	/**
	 * Runs the base game step first and then the player update, both under this object's lock.
	 */
	public synchronized void tick(float del)
	{	
		super.tick(del);
		
		player.update();
	}
	
	private void createTrack() {
		// The try wraps the whole loop, so any reflection failure prints its trace and leaves
		// every later screen unbuilt.
		try {
			for(int i = 0; i < noOfScreens; i++) {
	  	    	// Centres screen i's body on its base sprite, shifted right by i screen widths.
	  	    	// For i = 3 the centre x is half the base width plus 3*s.width.
	  	    	createTrackBody(baseList.get(i).getContentSize().width/2+i*s.width, 
		  	      				baseList.get(i).getContentSize().height/2, i);
				// each screen's shape is built by the matching tracksetN method
			 	Method method = getClass().getMethod("trackset" + i, int.class);
			 	method.invoke(this, i);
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
	/**
	 * Polygon x values run from 0 to 800 within one screen, and each outline closes by repeating
	 * its first point.
	 */
	public void trackset0(int index) {
		float[][] pointsArray;
		
		pointsArray = new float[][] {
				   {0,360},{522,354},{800,436},{796,394},{528,313},{0,320},{0,360}	
				   			   };
		createTrackFixture(pointsArray,index);
		// The start gate stands mid-screen, with its base on the surface height of pointsArray[1]
		// (354) raised by half the gate's own height.
		startGate1.setPosition(s.width/2,
		pointsArray[1][1] + startGate1.getContentSize().height/2 - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	public void trackset1(int index) {
		float[][] pointsArray;
		pointsArray = new float[][] {
									{0,436},{198,495},{287,550},{387,636},{429,659},{462,667},{485,664},
									{481,470},{487,535},{523,470},{525,502},{556,467},{565,459},
									{212,457},{0,394},{0,436}};
		createTrackFixture(pointsArray,index);
		
		// Screen 1 gets a second, separate polygon under the same index.
		pointsArray = new float[][]
				   {{629,615},{666,613},{702,600},{735,579},{776,541},{800,520},{800,335},
				    {621,365},{619,414},{635,418},{629,615}
				   };
		 createTrackFixture(pointsArray, index);
	}	
	public void trackset2(int index) {
		float[][] pointsArray;
		pointsArray = new float[][] {
									{0,520},{89,455},{181,415},{800,416},{800,367},{0,335},{0,520},
									   };
		createTrackFixture(pointsArray,index);
	}
	public void trackset3(int index) {
		float[][] pointsArray;
		pointsArray = new float[][] {
				   				{0,416},{271,417},{545,586},{800,520},{800,467},{0,367},{0,416}
				   			   };
		createTrackFixture(pointsArray,index);
	}
	public void trackset4(int index) {
		float[][] pointsArray;
		pointsArray = new float[][] {
				   				{0,520},{659,340},{735,329},{800,330},{800,253},{0,465},{0,520}
				   			   };
		createTrackFixture(pointsArray,index);
	}
	public void trackset5(int index) {
		float[][] pointsArray;
		pointsArray = new float[][] {	
								{0,330},{80,347},{155,369},{218,399},{274,439},{328,487},{373,536},{373,454},{324,400},{324,252},
								{502,148},{612,146},{712,159},{800,179},{800,135},{597,98},{0,254},{0,330}
									};
		
	
		createTrackFixture(pointsArray,index);
	}
	public void trackset6(int index) {
		float[][] pointsArray;
		pointsArray = new float[][] {
			 {0,179},{65,201},{137,235},{220,290},{258,324},{319,395},{343,463},{343,543},{330,587},{309,626},{269,670},{236,696},{190,722},{134,741},
			 {133,770},{388,844},{527,774},{800,774},{800,723},{367,613},{382,266},{0,132},{0,179}		
				   			   };
		createTrackFixture(pointsArray,index);
	}
	public void trackset7(int index) {
		float[][] pointsArray;
		pointsArray = new float[][]{
								{0,774},{58,775},{87,805},{117,781},{135,810},{174,792},{201,851},{228,836},{241,852},{389,852},
								{405,817},{440,816},{476,774},{800,772},{800,726},{1,723},{0,774}
									   };
		
		createTrackFixture(pointsArray,index);
	}
	
	public void trackset8(int index) {
		float[][] pointsArray;
		pointsArray = new float[][]{
								   {0,772},{233,772},{233,725},{0,726},{0,772}
									   };
		createTrackFixture(pointsArray,index);
	       // Screen 8 is also built from two separate pieces, with no solid between x 233 and 382.
	       pointsArray = new float[][]{
	    		   {382,591},{534,553},{800,487},{800,434},{385,539},{382,591}
		   };  
		
	       
		createTrackFixture(pointsArray,index);
	}
	public void trackset9(int index) {
		float[][] pointsArray;
		pointsArray = new float[][]{
								   {0,487},{146,449},{230,439},{800,439},{800,387},{237,386},{0,434},{0,487}
								   			   };
		
       
		createTrackFixture(pointsArray,index);
	}
	public void trackset10(int index) {
		float[][] pointsArray;
		pointsArray = new float[][]{
								   {0,439},{286,439},{286,387},{0,387},{0,439}
								   			   };
		createTrackFixture(pointsArray,index);
		// The finish gate goes at the x of the last base sprite (index 10), standing on surface y
		// 439 from pointsArray[1]. targetXpos copies that x.
		finishGate1.setPosition(baseList.get(noOfScreens -1).getPosition().x,
				pointsArray[1][1] + finishGate1.getContentSize().height/2 - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		targetXpos = finishGate1.getPosition().x;
	}
	
	public void beginContact(Contact contact) {
		super.beginContact(contact);
	}
	public void endContact(Contact contact) {
		super.endContact(contact);
	}
	
	public void nullObjects() {
		super.nullObjects();
		// After the base teardown, every child node on this layer is removed, including the
		// bricks, bonus points and player.
		removeAllChildren(true);
	}
	
	public void nullObjects1() {
		super.nullObjects1();
		// This second-stage teardown mirrors initObjects1 by also resetting the player.
		player.nullObjects1();
	}
}
