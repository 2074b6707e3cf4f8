/*
 * Defines the first stage as a Game layer five screens long. initObjects builds the physics track
 * by calling trackset0 to trackset4 through reflection and places the player, and initObjects1
 * resets the run and lays out the bonus pickups. Each tracksetN gives one screen's closed outline
 * in that screen's coordinates; the first also places the start gate, and the last places the
 * finish gate and sets targetXpos, which level.tick checks. tick adds the first-level help prompt
 * after Game's per-frame work.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;

public class level1 extends Game 
{
	
	public level1()
	{				
		// createTrack reads baseList.get(i) for each of these screens, so baseList needs at least
		// five entries.
		noOfScreens=5;	
		// Subtracted from the design heights of the player, gates and bonus points, lowering each
		// by 130.
		trackMoveHeight=130;
	}
	
	@Override
   	public void onEnter() 
	{		 
		super.onEnter();
		setIsTouchEnabled(true);
	}
	
	public void initObjects()
	{
		super.initObjects();
		createTrack();		
		// Two fifths of the screen height less trackMoveHeight: with a height of 480 this is 192 -
		// 130 = 62.
		bikeYposToDestroy = 2*Global.game.s.height/5f-trackMoveHeight; 
		// Starts a quarter screen in, at y 502 - 130 = 372.
		player = new Player((s.width/4f),(502-trackMoveHeight),30);		
		addChild(player,1);
	}
	
	public void initObjects1()
	{	
		super.initObjects1();	
		// Resets to the running state; clearing the bonus list keeps repeated calls from stacking
		// pickups.
		gameState=0;		
		player.initObjects1();
		bonusPointsList.clear();

		float pointsArray[][]={{1*s.width+235,467},{1*s.width+610,467},{2*s.width+134,570},{2*s.width+471,730},{3*s.width+50, 676},{3*s.width+400, 526}};
		pointsArray2 = pointsArray;
		// The total counts all six points, including those not created here.
		totalBonusCount = pointsArray.length;
		
		for(int i=0; i<pointsArray.length;i++)
		{
			// noOfScreens/2 is integer division, 5/2 = 2, so only points before the third screen
			// are added now. With an 800-wide screen, that is the first two (x 1035 and 1410),
			// while 1734 and beyond are skipped. Their y is lowered by trackMoveHeight, so 467
			// becomes 337.
			if(pointsArray[i][0]<noOfScreens/2*s.width)
			{
				bonusPointsList.add(new bonusPoints(pointsArray[i][0],(pointsArray[i][1]-trackMoveHeight)));
				addChild(bonusPointsList.get(bonusPointsList.size()-1),1);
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
	   
    public synchronized void tick(float delta) 
    {
    	super.tick(delta);
    	
		player.update();	
		
		// While the instructions are at helpState 0, a running game is switched to gameState 10.
		if(Global.game.gameGuiScreen.userInstructions.helpState==0 && Global.game.gameState==0)
		{
			Global.game.gameState=10;
		}
		
		// helpState -1 means the prompt has not been shown; setting it to 1 keeps this from firing
		// again. By level.tick's formula with an 800-wide layer, voidNode.x below -1550 means the
		// bike is past x 1550 + 400 = 1950, inside the third screen.
		if(level.voidNode.getPosition().x<-1550 && Global.game.gameState==0 && Global.game.gameGuiScreen.userInstructions.helpState==-1)
		{
			Global.game.gameGuiScreen.userInstructions.helpState=1;
			Global.game.gameGuiScreen.userInstructions.instructionsState();   
			Global.game.gameGuiScreen.userInstructions.runAction(CCSequence.actions(CCScaleTo.action(0.5f, 0.8f),CCDelayTime.action(2)));
			Global.game.gameState=10;
		}	
	}
	    
	/**
	 * Builds one body per screen, centred on that screen's base image shifted by i screen widths,
	 * then calls the matching public tracksetI by name to add its outline. getMethod finds only
	 * public methods; any reflection error is printed and ends the loop, leaving the later screens
	 * without a track.
	 */
	private void createTrack() 
	{	
		try {
			int i=0;
			while(i<noOfScreens)
			{
				createTrackBody((i*s.width+baseList.get(i).getContentSize().width/2f),baseList.get(i).getContentSize().height/2f,i);
				// each screen's track shape is built by its tracksetN method
				Method method = getClass().getMethod("trackset"+i,int.class);
				method.invoke(this,i);
				i++;    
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
	
	public void trackset0(int index)
	{	
		// Each outline is closed (its last point repeats the first) and spans x 0 to 800. Its
		// top-right y equals the next screen's top-left y (466, 488, 517), so the surface joins
		// across screens.
		float trackArray[][]={{0,468},{800,466},{800,135},{0,135},{0,468}};
		createTrackFixture(trackArray,index);	
		// The start gate stands at the screen centre with its base on the 468 surface, lowered by
		// trackMoveHeight, and the second gate sprite takes the same position.
		startGate1.setPosition((s.width/2f), 468+startGate1.getContentSize().height/2f - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	
	public void trackset1(int index)
	{
		float trackArray[][]={{0,466},{701,463},{751,472},{800,488},{800,132},{0,132},{0,466}};
		createTrackFixture(trackArray,index);	
	}

	public void trackset2(int index)
	{
		// A ramp rising to a crest of 656 near x 319, then dropping to a flat 517.
		float trackArray[][]={{0,488},{104,536},{289,644},{319,656},{341,648},{361,625},{376,563},{431,518},{800,517},{800,131},{0,131},{0,488}};
		createTrackFixture(trackArray,index);		
	}
	

	public void trackset3(int index)
	{
		float trackArray[][]={{0,517},{800,517},{800,131},{0,131},{0,517}};
		createTrackFixture(trackArray,index);	
	}
	

	public void trackset4(int index)
	{
		float trackArray[][]={{0,517},{800,517},{800,131},{0,131},{0,517}};
		createTrackFixture(trackArray,index);	
		// The '- +' subtracts trackMoveHeight, as for the start gate. The x comes from the last
		// base image, and targetXpos copies it so level.tick starts the win when the bike reaches
		// the gate.
		finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x, 517+finishGate1.getContentSize().height/2f- + trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());		
		targetXpos = finishGate1.getPosition().x;
	}

	
	@Override
	public void nullObjects()
	{	
	  super.nullObjects();
	  // After Game's own cleanup, every child of this layer, including the player and bonus
	  // points, is removed with cleanup.
	  removeAllChildren(true);
	}
	
	@Override
	public void nullObjects1()
	{			
		super.nullObjects1();		
		player.nullObjects1();
	}
	
}
