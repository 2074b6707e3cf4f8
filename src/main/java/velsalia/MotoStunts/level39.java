/*
 * Builds level 39 of the stunt game from thirteen screen-wide track polygons, two rounded bridges,
 * deadly bricks, bonus points and a player bike. initObjects must run before initObjects1, because
 * the reset code uses the bridges and player that it creates. Each physics tick advances the
 * player and both bridges after the base game's own step. Wheel contacts with a bridge's sensor
 * bodies step that bridge's bridgeState forward. Contact between the player's tempBody and a
 * bridge body ends the run.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;

import java.lang.reflect.InvocationTargetException;

public class level39 extends Game{
	
	private roundedBridge roundedObj1; 
	private roundedBridge roundedObj2; 
	
	public level39(){ 
		// Thirteen screens means createTrack calls trackset0 through trackset12. With
		// trackMoveHeight at zero, every "- trackMoveHeight" below leaves the literal y values
		// unchanged.
		noOfScreens = 13;
		trackMoveHeight = 0.0f;
	}
	
	public void onEnter(){
		super.onEnter();
		// Touch input is enabled only after the base class has finished entering.
		this.setIsTouchEnabled(true);
	}
	
	public void initObjects(){
		super.initObjects();
		createTrack();
		
		//y position at which the bike is destroyed
		bikeYposToDestroy = 2 * (Global.game.s.height / 5f) - trackMoveHeight;
		
		roundedObj1 = new roundedBridge(s.width * 4, (int)(963 - trackMoveHeight));
		addChild(roundedObj1, 1); 
		
		// The second bridge starts one and a quarter bridge-image widths after the first. With an
		// 800 wide screen and a 400 wide image: 3200 + 400 + 100 = 3700.
		roundedObj2 = new roundedBridge(s.width * 4 + roundedObj1.roundedImg1.getContentSize().width + roundedObj1.roundedImg1.getContentSize().width /4, (int)(963 - trackMoveHeight));
		addChild(roundedObj2, 1); 
		
		if(Global.portView == 800){
			deadlyBrickList.add(new deadlyBrick(1,341 + s.width * 8, (int) (500 - trackMoveHeight)));
			deadlyBrickList.add(new deadlyBrick(1,557 + s.width * 10, (int) (514 - trackMoveHeight)));
			deadlyBrickList.add(new deadlyBrick(0,627 + s.width * 10, (int) (514 - trackMoveHeight)));	
		}
		
		// These take the first three entries of deadlyBrickList and add them at z-order 5, above
		// the track and player layers, which use 1.
		addChild(deadlyBrickList.get(0),5); 	
		addChild(deadlyBrickList.get(1),5); 	
		addChild(deadlyBrickList.get(2),5); 	
				
		// The player is created last, on the flat road of screen 0, whose top is at y 560.
		player = new Player(s.width / 3f, 594 - trackMoveHeight, 45); 
		addChild(player, 1);
	}
	
	public void initObjects1(){
		super.initObjects1();
		// The level state and both bridges are set back to 0 before the player reset, so a restart
		// begins with the bridges in their first state.
		gameState = 0; 
		roundedObj1.bridgeState = 0;
		roundedObj1.initPositions(); 
		roundedObj2.bridgeState = 0;
		roundedObj2.initPositions(); 
		player.initObjects1(); 
		
		bonusPointsList.clear(); 
		
		float pointsArray2[][] = new float[][]{{970,538},{1330,664},{1682,500},{2227,514},
				{2440,820},{2825,845},{3274,950},{3650,1046},{3795,1177},{3654,1310},{3505,1186},
				{4270,955},{4770,1050},{4940,1185},{4770,1313},{4630,1185},
				{5574,966},{6428,1197},{6848,1288},{7447,1025},{7873,903},
				{6864,430},{7293,430},{7716,415},{8133,348},{8382,654},{8658,646},{8973,443}};//bonus point positions

		this.pointsArray2 = pointsArray2;
		// The count covers all 28 positions, even though only some of them get sprites in the loop
		// below.
		totalBonusCount = pointsArray2.length;
		
		for(int i = 0; i < pointsArray2.length; i++){
			// noOfScreens / 2 is integer division, so 13 / 2 = 6. With an 800 wide screen only
			// points with x below 4800 are added here: the first sixteen, up to {4630,1185}, and
			// {5574,966} is left out.
			if(pointsArray2[i][0] < noOfScreens / 2 * s.width){ 
				bonusPointsList.add(new bonusPoints(pointsArray2[i][0],pointsArray2[i][1] - trackMoveHeight));
				addChild(bonusPointsList.get(bonusPointsList.size()-1), 1);	
			} 
		}//end for
	}//end fun
	
	 
	public void onExit(){
		super.onExit(); 
	}//end fun 
	
	public boolean ccTouchesBegan(MotionEvent e){ 
		return super.ccTouchesBegan(e); 
	} 
  
	public boolean ccTouchesMoved(MotionEvent e){ 
		return super.ccTouchesMoved(e);
	} 
  
	public boolean ccTouchesEnded(MotionEvent e){
		return super.ccTouchesEnded(e);
	} 
	
	/**
	 * The base tick runs first, then the player, then each bridge. Synchronized, so it cannot run
	 * at the same moment as another synchronized call on this level.
	 */
	public synchronized void tick(float dt){
		super.tick(dt);
		player.update();
		roundedObj1.update();
		roundedObj2.update(); 
	}

	private void createTrack(){
		try 
         {
			//each screen's track points are set by its tracksetN method
			for(int i = 0; i < noOfScreens; i++){
				// The body for screen i is centred on its base image. For example, the x is
				// s.width * i plus half the base width, and the y is half the base height.
				createTrackBody(s.width * i+ baseList.get(i).getContentSize().width / 2, baseList.get(i).getContentSize().height / 2, i);
				// getMethod only finds public methods, so every tracksetN must stay public and
				// take a single int. The try block wraps the whole loop, so any exception here
				// prints its stack trace and skips the remaining screens.
				getClass().getMethod("trackset"+i, int.class).invoke(this,i);
			}
         } 
         catch(IllegalArgumentException e)
         {
                 e.printStackTrace();
         }
         catch(SecurityException e)
         {
                 e.printStackTrace();
         }
         catch(IllegalAccessException e)
         {
                 e.printStackTrace();
         }
         catch(InvocationTargetException e)
         {
                 e.printStackTrace();
         }
         catch(NoSuchMethodException e)
         { 
                 e.printStackTrace();
         }
	}
	   
	public void trackset0(int index){   
		// Each polygon repeats its first point at the end. Its edge points on x = 0 and x = 800
		// match those of the neighbouring screen, so the road runs on without a gap.
		float pointsArray[][] = new float[][]{{0,508},{100,730},{150,646},{146, 560},{800,560},{800, 508},{0,508}};//for road, ground texture, sand texture
		createTrackFixture(pointsArray, index);
		  
		// The gate sits on the road top, pointsArray[3][1] = 560, raised by half its height. Its x
		// is the screen centre plus a tenth of the gate width plus 50.
		startGate1.setPosition(s.width / 2 + startGate1.getContentSize().width / 10f + 50, pointsArray[3][1] +startGate1.getContentSize().height / 2 - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());	
	}//end fun 
	 
	public void trackset1(int index){   
		// This screen starts at {0,519},{0,560} to match trackset0's right edge, and ends at
		// {800,524},{800,484}, which trackset2 picks up.
		float pointsArray[][] = new float[][]{{0,519},{0, 560},{153,560},{363,524},{403, 523},{442,567},{465,548},{469,564},{484,565},{484,595},{501,608},{573,608},{573,567},{633,550},{645,564},{687,564},{687,524},{800,524},{800, 484},{366,484},{155, 521},{0,519}};//for road, ground texture, sand texture
		createTrackFixture(pointsArray, index); 
	}  
	
	public void trackset2(int index){   
		float pointsArray[][] = new float[][]{{0,482},{0, 524},{646,524},{674,538},{800,708},{800,648},{707,518},{640,482},{0,482}};//for road, ground texture, sand texture
		createTrackFixture(pointsArray, index); 
	}  
	
	public void trackset3(int index){  
		float pointsArray[][] = new float[][]{{0,648},{0, 708},{9,720},{354,779},{593,963},{800,963},{800,926},{606,926},{370,745},{0,648}};//for road, ground texture, sand texture
		createTrackFixture(pointsArray, index); 
	}  
	
	public void trackset4(int index){   
		float pointsArray[][] = new float[][]{{0,926},{0, 963},{800,963},{800,926},{0,926}};//for road, ground texture, sand texture
		createTrackFixture(pointsArray, index);
	}  
	
	public void trackset5(int index){   
		float pointsArray[][] = new float[][]{{0,926},{0, 963},{800,963},{800,926},{0,926}};//for road, ground texture, sand texture
		createTrackFixture(pointsArray, index);
	}  
	
	public void trackset6(int index){  
		float pointsArray[][] = new float[][]{{0,926},{0, 963},{719,963},{747,965}, {800,974},{800,936},{0,926}};//for road, ground texture, sand texture
		createTrackFixture(pointsArray, index);
	}  
	
	public void trackset7(int index){
		float pointsArray[][] = new float[][]{{0,936},{0, 974},{79,995},{175,1036},{191,1004},{100,963},{0,936}};//for road, ground texture, sand texture
		createTrackFixture(pointsArray, index);
		
		// A second, separate fixture sits at the right edge of this screen, between y 340 and 400.
		// It is the start of the lower road that trackset8 continues from {0,340},{0,400}.
		float pointsArray1[][] = new float[][]{{762,340},{740, 365},{769,373},{800,400},{800,340},{762,340}};//for road, ground texture, sand texture
		createTrackFixture(pointsArray1, index);
	}  
	
	public void trackset8(int index){  
		float pointsArray[][] = new float[][]{{0,340},{0, 400},{11,411},{24,398},{50,433},{134,433},{152,465},{152,485},{182,500},{182,532},
				{341,532},{341,500},{368,500},{368,433},{800,433},{800,394},{270,394},{0,340}};//for road, ground texture, sand texture
		createTrackFixture(pointsArray, index);
		
		//upper track
		float pointsArray1[][] = new float[][]{{3,1200},{44,1218},{454,1313},{478,1313},{510,1178},{35,1065},{3,1200}};//for road, ground texture, sand texture
		createTrackFixture(pointsArray1, index);
	}  
	
	public void trackset9(int index){    
		float pointsArray[][] = new float[][]{{0,394},{0,433},{473,433},{512,427},{710,336},{754,331},{800,330},{800,293},{698,301},{495,394},{0,394}}
		;//for road, ground texture, sand texture
		createTrackFixture(pointsArray, index);
		
		//upper track
		float pointsArray1[][] = new float[][]{{175,905},{210,1036},{238,1036},{655,928},{680,914},{645,784},{175,905}};//for road, ground texture, sand texture
		createTrackFixture(pointsArray1, index);
	}
	
	public void trackset10(int index){
		float pointsArray[][] = new float[][]{{0,293},{0,330},{62,332},{97,338},{269,417},{316,461},{342,517},{371,446},{
				371,514},{398,514},{398,546},{626,546},{626,515},{657,515},{657,448},{800,448},{800,410},{356,410},{73,296},{0,293}};
		createTrackFixture(pointsArray, index);
	}
	
	public void trackset11(int index){
		float pointsArray[][] = new float[][]{{0,410},{0,448},{800,448},{800,410},{0,410}};
		createTrackFixture(pointsArray, index);
	}
	
	public void trackset12(int index){
		float pointsArray[][] = new float[][]{{0,410},{0,448},{669,448},{680,557},{753,557},{753,410},{0,410}};
		createTrackFixture(pointsArray, index);
		
		// The finish gate stands at the x of the last base and on its road top, 448. targetXpos
		// copies the gate's x.
		finishGate1.setPosition(baseList.get(noOfScreens - 1).getPosition().x, pointsArray[1][1] + finishGate1.getContentSize().height / 2 - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		targetXpos = finishGate1.getPosition().x; 
	}
	 
	public void beginContact(Contact contact){
		// The base class handles the contact first, then this level's bridge logic.
		super.beginContact(contact);
		Body collideBody1 = contact.getFixtureA().getBody();
		Body collideBody2 = contact.getFixtureB().getBody();   
		
		// Box2D does not fix which body is fixture A and which is B, so every test here checks
		// both orders.
		checkRoundedBridgeCollision(roundedObj1, collideBody1, collideBody2); 
		checkRoundedBridgeCollision(roundedObj2, collideBody1, collideBody2); 
		
		//player body touching a rounded bridge body ends the run
		
		if((collideBody1 == player.tempBody && collideBody2 == roundedObj1.roundBridgeBody1) || (collideBody1 == roundedObj1.roundBridgeBody1 && collideBody2 == player.tempBody)
				|| (collideBody1 == player.tempBody && collideBody2 == roundedObj1.roundBridgeBody2) || (collideBody1 == roundedObj1.roundBridgeBody2 && collideBody2 == player.tempBody)){
			// The run only ends while gameState is still 0. A contact after the level has already
			// changed state does nothing.
			if(gameState == 0){
				player.levelState = 1;
				Global.game.gameState = 4;
			}
		}//end if
		
		if((collideBody1 == player.tempBody && collideBody2 == roundedObj2.roundBridgeBody1) || (collideBody1 == roundedObj2.roundBridgeBody1 && collideBody2 == player.tempBody)
				|| (collideBody1 == player.tempBody && collideBody2 == roundedObj2.roundBridgeBody2) || (collideBody1 == roundedObj2.roundBridgeBody2 && collideBody2 == player.tempBody)){
			if(gameState == 0){
				player.levelState = 1;
				Global.game.gameState = 4;
			}
		}//end if 

	}

	/**
	 * Each test only moves bridgeState on by one step, and only from the exact state it expects: 0
	 * to 1, 2 to 3, 4 to 5 or 7 to 8. Repeated contacts therefore cannot skip a stage. This method
	 * never sets states 2, 4, 6 or 7. It only reacts when the bridge already holds them.
	 */
	private void checkRoundedBridgeCollision(roundedBridge roundedObj, Body collideBody1, Body collideBody2){
		
		//wheel collisions advance the bridge state
		//case 0..1
		if((collideBody1 == roundedObj.tempBodyTop2 && collideBody2 == player.rearWheel) || (collideBody1 == player.rearWheel && collideBody2 == roundedObj.tempBodyTop2) 
				|| (collideBody1 == roundedObj.tempBodyTop2 && collideBody2 == player.frontWheel) || (collideBody1 == player.frontWheel && collideBody2 == roundedObj.tempBodyTop2)){
			// Either wheel counts. The guard stops a second contact from restarting the step.
			if(roundedObj.bridgeState == 0){
				roundedObj.bridgeState = 1;	
			}
		}
		
		//case 2..3
		if((collideBody1 == roundedObj.tempBodyBotom1 && collideBody2 == player.rearWheel) || (collideBody1 == player.rearWheel && collideBody2 == roundedObj.tempBodyBotom1) 
				|| (collideBody1 == roundedObj.tempBodyBotom1 && collideBody2 == player.frontWheel) || (collideBody1 == player.frontWheel && collideBody2 == roundedObj.tempBodyBotom1)){
			if(roundedObj.bridgeState == 2){
				roundedObj.bridgeState = 3;
			}
		}
		
		//case 4..5
		if((collideBody1 == roundedObj.tempBodyTop1 && collideBody2 == player.rearWheel) || (collideBody1 == player.rearWheel && collideBody2 == roundedObj.tempBodyTop1) 
				|| (collideBody1 == roundedObj.tempBodyTop1 && collideBody2 == player.frontWheel) || (collideBody1 == player.frontWheel && collideBody2 == roundedObj.tempBodyTop1)){
			if(roundedObj.bridgeState == 4){
				roundedObj.bridgeState = 5;	
			}
		}//end if
  		
		//case 7..8
		if((collideBody1 == roundedObj.tempBodyBotom2 && collideBody2 == player.rearWheel) || (collideBody1 == player.rearWheel && collideBody2 == roundedObj.tempBodyBotom2) 
				|| (collideBody1 == roundedObj.tempBodyBotom2 && collideBody2 == player.frontWheel) || (collideBody1 == player.frontWheel && collideBody2 == roundedObj.tempBodyBotom2)){
			if(roundedObj.bridgeState == 7){
				roundedObj.bridgeState = 8;	
			}
		}//end if
	}
 	
	public void endContact(Contact contact){
		super.endContact(contact);
	}
	
	public void nullObjects(){
		super.nullObjects();
		// After the base clean-up, every child node is removed from this layer.
		removeAllChildren(true);
	}//end fun  
	
	public void nullObjects1(){
		super.nullObjects1();
		// Only the player's own reset runs here. The bridges are reset in initObjects1.
		player.nullObjects1(); 
	}//end fun
}//end game
