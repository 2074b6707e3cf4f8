/*
 * Builds level 2 on the shared Game base: seven track screens, the player and thirteen bonus
 * points, with the y values of the player, bonus points and gates lowered by a trackMoveHeight of
 * 100. initObjects builds each screen with createTrackBody plus the matching tracksetN found by
 * reflection, then adds the player. initObjects1 resets the state and the player and re-adds the
 * bonus points. tick steps the base game and then the player, and continueGamePlay sets the shared
 * game's state back to 0.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class level2 extends Game{
	public level2() {
		super();
		noOfScreens = 7;
		trackMoveHeight = 100;
	}
	
	public void onEnter(){
		super.onEnter();
		setIsTouchEnabled(true);
	}
	
	public void initObjects () {
		super.initObjects();
		createTrack();
		// The destroy line is two fifths of the screen height minus the same 100 shift that is
		// applied to the player.
		bikeYposToDestroy = 2.0f* Global.game.s.height / 5 - trackMoveHeight;

			// Starts a quarter screen in, at y 263 - 100 = 163; the unshifted 263 is above screen
			// 0's floor at 227.
			player = new Player(s.width / 4, 263 - trackMoveHeight, 30);
			addChild(player, 1);
	}
	
	public void initObjects1() {
		super.initObjects1();
		
		gameState = 0;
		player.initObjects1();
		bonusPointsList.clear();
		float[][] pointsArray;
		pointsArray = new float[][]{
									{552,227},{790,227},{s.width+800,250},{s.width*2+179,281},{s.width*2+386,306},{s.width*3+212,368},
							   {s.width*3+440,386},{s.width*3+620,350},{s.width*4+615,399},{s.width*4+800,447},{s.width*5+163,504},
						{s.width*5+348,456},{s.width*5+521,396}
						   };
		pointsArray2 = pointsArray;
		totalBonusCount = pointsArray.length;
		for(int i = 0; i < pointsArray.length; i++)
		{
			// Integer division gives 7/2 = 3, so only points with x below 3*s.width get sprites.
			// For example, {s.width*3+212,368} is left out, yet all 13 points are counted in
			// totalBonusCount.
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
	
	
	public synchronized void tick(float del)
	{	
		super.tick(del);
	
		
		player.update();
	}
	
	public void continueGamePlay() {
		// Writes the state through Global.game instead of this instance's own field.
		Global.game.gameState = 0;
	}
	
	private void createTrack() {
		// The try spans the whole loop, so one reflection failure prints its trace and stops the
		// remaining screens from being built.
		try {
			for(int i = 0; i < noOfScreens; i++) {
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
	public void trackset0(int index) {
		float[][] pointsArray;
		
		// Each polygon in this level runs down to y 0, filling the ground solid below the surface.
		// On this screen a 44-wide wall rises to 447 at the left edge.
		pointsArray = new float[][] {	
			   {0,0},{0,447},{44,447},{44,227},{800,228},{800,0},{0,0}	
			   			   };
		createTrackFixture(pointsArray,index);
		// Uses point 3 (y 227), the floor top past the wall, rather than point 1, which is the top
		// of the wall at 447.
		startGate1.setPosition(s.width/2,pointsArray[3][1] + startGate1.getContentSize().height/2 - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	public void trackset1(int index) {
		float[][] pointsArray;
		pointsArray = new float[][] {
						   {0,0},{0,228},{669,229},{800,250},{800,0},{0,0}
						   			   };
		createTrackFixture(pointsArray,index);
	}	
	public void trackset2(int index) {
		float[][] pointsArray;
		pointsArray = new float[][] {
					   {0,0},{0,250},{127,271},{279,300},{752,320},{800,326},{800,0},{0,0}
					   			   };
		createTrackFixture(pointsArray,index);
	}
	public void trackset3(int index) {
		float[][] pointsArray;
		pointsArray = new float[][] {
								   {0,0},{0,326},{170,354},{245,374},{291,381},{371,386},
								   {422,387},{481,375},{696,335},{800,333},{800,0},{0,0}
								   			   };
		createTrackFixture(pointsArray,index);
	}
	public void trackset4(int index) {
		float[][] pointsArray;
		pointsArray = new float[][] {
					   {0,0},{0,333},{100,329},{145,330},{251,342},{413,364},
					   {573,391},{739,426},{800,448},{800,0},{0,0}
					   			   };
		createTrackFixture(pointsArray,index);
	}
	public void trackset5(int index) {
		float[][] pointsArray;
		pointsArray = new float[][] {		
		 	   				{0,0},{0,448},{45,467},{68,481},{104,494},{143,501},{187,502},{229,496},{273,485},
		 	   				{355,452},{499,403},{652,366},{712,354},{752,352},{800,354},{800,0},{0,0}};
		
	
		createTrackFixture(pointsArray,index);
	}
	public void trackset6(int index) {
		float[][] pointsArray;
		pointsArray = new float[][] {		
				   				{0,0},{0,354},{800,354},{800,0},{0,0}
				   			   };
		createTrackFixture(pointsArray,index);
		// Places the finish gate at the last base's x (index 6) on the flat 354 surface.
		// targetXpos copies that x.
		finishGate1.setPosition(baseList.get(noOfScreens -1).getPosition().x,
				pointsArray[1][1] + finishGate1.getContentSize().height/2 - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		targetXpos = finishGate1.getPosition().x;
	}
	
	public void nullObjects() {
		super.nullObjects();
		// After the base teardown, all children of this layer are removed, including the player
		// and bonus points.
		removeAllChildren(true);
	}
	
	public void nullObjects1() {
		super.nullObjects1();
		// This second stage also resets the player, matching initObjects1.
		player.nullObjects1();
	}
}
