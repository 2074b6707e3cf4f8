/*
 * Builds and runs one stunt level: a thirteen-screen track whose ground outlines are made screen
 * by screen, a roundedBridge obstacle, three deadlyBrick objects, bonus points and the player.
 * initObjects builds these once and initObjects1 resets the bridge, player and bonus points, so
 * initObjects must run first because initObjects1 dereferences roundedObj1 and player. Each tick
 * runs the base game tick, then updates the player and the bridge. beginContact advances the
 * bridge's bridgeState as either wheel touches its parts in sequence, and sets player.levelState
 * to 1 and game state 4 when the player's tempBody touches either bridge body while gameState is
 * 0.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class level38 extends Game {
	
	/**
	 * Created in initObjects, reset in initObjects1, updated every tick and matched against
	 * contact bodies in beginContact.
	 */
	private roundedBridge roundedObj1;
	
	public level38() {		
		// noOfScreens sets how many trackset methods createTrack calls (trackset0 to trackset12)
		// and the x cutoff for the first batch of bonus points; with trackMoveHeight 0 every y
		// below is used unchanged.
		noOfScreens=13;	
		trackMoveHeight=0;
	}
	
	public void onEnter()
	{			
		super.onEnter();
		setIsTouchEnabled( true );
	}
	
	public void initObjects() {
		super.initObjects();
		createTrack();
		
		// x is eight screen widths plus 250, inside screen 8, whose flat outline in trackset8 has
		// its top edge at y 635.
		roundedObj1 = new roundedBridge(8*s.width+250, (int)(634-trackMoveHeight));
		this.addChild(roundedObj1,1);
		
		// The bricks are built only when Global.portView is 800; the three addChild calls below
		// read list indices 0 to 2.
		if(Global.portView==800){	
			deadlyBrickList.add(new deadlyBrick(1, 7*s.width+38, (int) (727-trackMoveHeight)));
			deadlyBrickList.add(new deadlyBrick(1, 7*s.width+97, (int) (727-trackMoveHeight)));
			deadlyBrickList.add(new deadlyBrick(0, 7*s.width+203, (int) (635-trackMoveHeight)));
		}
	
		this.addChild(deadlyBrickList.get(0), 5);
		this.addChild(deadlyBrickList.get(1), 5);
		this.addChild(deadlyBrickList.get(2), 5);
		
		// Starts at a quarter of the screen width with y 266, above the start screen's surface at
		// y 232.
		player = new Player(s.width/4, 266-trackMoveHeight,35);
		this.addChild(player,1);
	}
	public void initObjects1() {
		super.initObjects1();
		// gameState 0 is the only state in which beginContact lets a bridge-body contact switch
		// the game to state 4.
		gameState=0;
		roundedObj1.bridgeState=0;
		roundedObj1.initPositions();
		player.initObjects1();
		
		bonusPointsList.clear();
		// Level-wide pixel coordinates for 21 bonus points; totalBonusCount counts all of them
		// while the loop adds only the first half, and the full array stays reachable through
		// pointsArray2.
		float[][] pointsArray={ {905f,187f},{1260f,350f},{1590f,194f},{3026f,190f},{3455f,410f},
								{3900f,610f}, {4316f,683f},{4750f,755f},{5164f,644f},{5630f,864f},
								{6127f,657f},{6667f,583f},{7108f,685f},{7226f,782f},{7182f,940f},
								{7024f,940f}, {6967f,802f},{7622f,590f},{8024f,772f},{8502f,930f},
								{8916f,792f} 	
								};
		pointsArray2=pointsArray ;
		totalBonusCount = pointsArray.length;
		
		for(int i=0;i<pointsArray.length;i++){
			// The integer division 13/2 gives 6, so if s.width is 800 the cutoff is 4800:
			// {4750,755} is added and {5164,644} is not.
			if(pointsArray[i][0]<(((noOfScreens/2)*s.width))){ //loading first half bonus points
				bonusPointsList.add(new bonusPoints(pointsArray[i][0], pointsArray[i][1]-trackMoveHeight));
				this.addChild(bonusPointsList.get(bonusPointsList.size()-1),1);
			}
		}		
	}	
	public void onExit()
	{
		super.onExit();		
	}
			
	public boolean ccTouchesBegan(MotionEvent event) {
		
		return super.ccTouchesBegan(event);
	}
	
	
	public boolean ccTouchesMoved( MotionEvent event ) {
		
		return super.ccTouchesMoved(event);
	}
	
	
	public boolean ccTouchesEnded( MotionEvent event ) {
			
		return super.ccTouchesEnded(event);
	}
	
	/**
	 * The base game tick runs before the player and bridge update, so they see the state that tick
	 * leaves.
	 */
	public synchronized void tick(float delta) {
		super.tick(delta);
		player.update();
		
		roundedObj1.update();
	}
	
	private void createTrack() {
		try {
			for(int i=0;i<noOfScreens;i++){
				// Each body is centred at the screen's x offset plus half its base sprite's width,
				// so screen i's outline coordinates are local to that screen.
				createTrackBody(s.width*i+ baseList.get(i).getContentSize().width/2,
						baseList.get(i).getContentSize().height/2, i);
				// each screen's fixtures come from its tracksetN method
				Method method;				
				// getMethod finds only public methods, so each tracksetN must stay public, take
				// one int and exist for every index below noOfScreens; because the try wraps the
				// whole loop, the first failure is printed and stops the remaining screens.
				method = this.getClass().getMethod("trackset"+ i, int.class);				
				method.invoke(this,i);}
		} 
		catch (IllegalArgumentException e){
				e.printStackTrace();
		} 
		catch (SecurityException e1) {
			e1.printStackTrace();
		} 
		catch (IllegalAccessException e2) {
			e2.printStackTrace();
		} 
		catch (InvocationTargetException e3) {
			e3.printStackTrace();
		} 
		catch (NoSuchMethodException e4) {
			e4.printStackTrace();
		}
	}
	
	
	public void trackset0(int j){
		// Points are screen-local x,y pairs, and most outlines end on their first point;
		// createTrackFixture receives the screen index j to attach them to that screen's body.
		float [][] pointsArray={{0,180},{0,231},{50,525},{76,525},{76,278},{94,313},{105,303},{105,232},{589,232},{800,232},{800,180},{0,180}
								};
		createTrackFixture(pointsArray,j);
		
		// Element 9 has y 232, the top surface, so adding half the gate height rests the gate's
		// bottom on the ground.
		startGate1.setPosition(s.width/2, (pointsArray[9][1]+startGate1.getContentSize().height/2)-trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	public void trackset1(int j){
		float [][] pointsArray={{0,200},{0,232},{194,232},{267,280},{286,293},{300,321},{386,344},{405,344},{430,322},{478,327},{503,310},
								{555,317},{607,318},{625,287},{660,285},{746,232},{800,232},{800,200},{0,200}
								};
		createTrackFixture(pointsArray,j);
	}
	public void trackset2(int j){
		float [][] pointsArray={{0,192},{0,232},{800,232}, {800,169},{778,192},{0,192}
								};
		createTrackFixture(pointsArray,j);
	}
	public void trackset3(int j){
		float [][] pointsArray={{0,192},{0,232},{658,232},{800,306},{800,192},{0,192}
								};
		createTrackFixture(pointsArray,j);
	}
	public void trackset4(int j){
		float [][] pointsArray={{0,192},{0,306},{315,470},{313,455},{149,370},{178,344},{217,333},{220,303},{294,299},{322,291},{328,326},
								{377,326},{377,278},{424,278},{437,298},{441,329},{489,329},{489,281},{522,281},{522,232},{800,232},
								{800,192},{0,192}
								};
		createTrackFixture(pointsArray,j);
		
		// A second, separate outline in the upper part of screen 4; its right edge at y 593 to 636
		// lines up with the left edge of trackset5's upper outline.
		float [][] pointsArray1={{598,533},{589,557},{599,581},{710,636},{800,636},{800,593},{724,593},{598,533}
								};
		createTrackFixture(pointsArray1,j);
	}
	public void trackset5(int j){
		float [][] pointsArray={{0,192},{0,232},{209,232},{209,192},{0,192}
								};
		createTrackFixture(pointsArray,j);
		
		// The upper ground continues here at y 593 to 636 at x 0, while the lower outline ends at
		// x 209.
		float [][] pointsArray1={{0,593},{0,636},{140,635},{147,677},{238,677},{253,684},{277,694},{297,725},{397,740},{463,743},{472,709},
								 {479,680},{509,687},{522,724},{585,742},{622,748},{651,724},{663,726},{663,765},{706,769},{709,760},{749,760},
								 {730,779},{761,810},{791,780},{800,763},{800,593},{0,593}
								};
		createTrackFixture(pointsArray1,j);
	}
	public void trackset6(int j){
		float [][] pointsArray={{0,593},{0,763},{9,784},{43,804},{63,768},{49,755},{71,751},{111,769},
								{164,751},{260,709},{259,682},{333,719},{355,683},{706,850},{706,835},
								{539,756},{565,735},{602,731},{607,699},{675,699},{683,635},{749,635},
								{749,678},{767,680},{767,727},{800,727},{800,593},{0,593}
								};
		createTrackFixture(pointsArray,j);
	}
	public void trackset7(int j){
		float [][] pointsArray={{0,593},{0,727},{128,727},{128,682},{161,682},{161,635},{212,635},{218,696},{290,699},{293,731},
								{325,731},{354,757},{189,834},{188,850},{636,635},{800,635},{800,593}
								};
		createTrackFixture(pointsArray,j);
	}
	public void trackset8(int j){
		float [][] pointsArray={{0,593},{0,635},{800,635},{800,593},{0,593}
								};
		createTrackFixture(pointsArray,j);
	}
	public void trackset9(int j){
		float [][] pointsArray={{0,593},{0,635},{405,635},{465,640},{551,664},{604,682},{659,708},{674,678},{640,658},{565,629},
								{495,610},{434,599},{368,593},{0,593}
								};
		createTrackFixture(pointsArray,j);
	}
	public void trackset10(int j){
		// This outline starts at x 223 rather than 0, so the ground at y 800 to 886 only begins
		// partway into the screen.
		float [][] pointsArray={{223,777},{208,807},{274,844},{294,858},{307,886},{398,884},{410,932},{448,944},{459,978},{549,978},
								{549,936},{575,933},{587,917},{613,954},{648,932},{691,929},{691,886},{800,886},{800,800},{275,800},
								{223,777}
								};
		createTrackFixture(pointsArray,j);
	}
	public void trackset11(int j){
		float [][] pointsArray={{0,802},{0,886},{22,886},{22,842},{800,842},{800,802},{0,802}
								};
		createTrackFixture(pointsArray,j);
	}
	public void trackset12(int j){
		float [][] pointsArray={{0,802},{0,842},{800,842},{800,802},{0,802}
								};
		createTrackFixture(pointsArray,j);
		
		// The finish gate sits at the last base sprite's x and on the surface at y 842; targetXpos
		// copies that x.
		finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x, (pointsArray[1][1]+finishGate1.getContentSize().height/2)-trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		
		targetXpos  = finishGate1.getPosition().x;
	}
	
	public void nullObjects() {				
		super.nullObjects();
		// Children are removed only after the base cleanup has run.
		this.removeAllChildren(true);
	}
	public void nullObjects1() {
		super.nullObjects1();	
		// Pairs with initObjects1, which calls player.initObjects1.
		player.nullObjects1();
	}
	@Override
	public void beginContact(Contact contact) {
		super.beginContact(contact);
		
		Body collideBody1	= contact.getFixtureA().getBody();
		Body collideBody2	= contact.getFixtureB().getBody();
	
		// Bridge progress is updated before the body check below, on every contact.
		checkRoundedBridgeCollision(roundedObj1, collideBody1, collideBody2);
		
		// Box2D does not fix which body is fixture A, so each pairing is tested in both orders.
		if((collideBody1 == player.tempBody && collideBody2 == roundedObj1.roundBridgeBody1) 
				|| (collideBody1 == roundedObj1.roundBridgeBody1 && collideBody2 == player.tempBody)
				|| (collideBody1 == player.tempBody && collideBody2 == roundedObj1.roundBridgeBody2) 
				|| (collideBody1 == roundedObj1.roundBridgeBody2 && collideBody2 == player.tempBody)){
			if(gameState==0){
				player.levelState=1;
				Global.game.gameState = 4f;
			}
		}
	}
	private void checkRoundedBridgeCollision(roundedBridge roundedObj, Body collideBody1, Body collideBody2) {
		
		// bridgeState moves 0 to 1 on tempBodyTop2, 2 to 3 on tempBodyBotom1, 4 to 5 on
		// tempBodyTop1 and 7 to 8 on tempBodyBotom2, each by either wheel; the steps 1 to 2, 3 to
		// 4 and 5 to 7 are not set in this method.
		if((collideBody1 == roundedObj.tempBodyTop2 && collideBody2 == player.rearWheel) 
				|| (collideBody1 == player.rearWheel && collideBody2 == roundedObj.tempBodyTop2)
				|| (collideBody1 == roundedObj.tempBodyTop2 && collideBody2 == player.frontWheel) 
				|| (collideBody1 == player.frontWheel && collideBody2 == roundedObj.tempBodyTop2)
				){
			if(roundedObj.bridgeState==0){
				roundedObj.bridgeState=1;
			}
		}
		
		if((collideBody1 == roundedObj.tempBodyBotom1 && collideBody2 == player.rearWheel) 
				|| (collideBody1 == player.rearWheel && collideBody2 == roundedObj.tempBodyBotom1)
				|| (collideBody1 == roundedObj.tempBodyBotom1 && collideBody2 == player.frontWheel) 
				|| (collideBody1 == player.frontWheel && collideBody2 == roundedObj.tempBodyBotom1)
				){
			// A contact out of sequence leaves the state unchanged, so touching this part first
			// does nothing.
			if(roundedObj.bridgeState==2){
				roundedObj.bridgeState=3;
			}
		}
		
		if((collideBody1 == roundedObj.tempBodyTop1 && collideBody2 == player.rearWheel) 
				|| (collideBody1 == player.rearWheel && collideBody2 == roundedObj.tempBodyTop1)
				|| (collideBody1 == roundedObj.tempBodyTop1 && collideBody2 == player.frontWheel) 
				|| (collideBody1 == player.frontWheel && collideBody2 == roundedObj.tempBodyTop1)
				){
			if(roundedObj.bridgeState==4){
				roundedObj.bridgeState=5;
			}
		}
		
		if((collideBody1 == roundedObj.tempBodyBotom2 && collideBody2 == player.rearWheel) 
				|| (collideBody1 == player.rearWheel && collideBody2 == roundedObj.tempBodyBotom2)
				|| (collideBody1 == roundedObj.tempBodyBotom2 && collideBody2 == player.frontWheel) 
				|| (collideBody1 == player.frontWheel && collideBody2 == roundedObj.tempBodyBotom2)
				){
			if(roundedObj.bridgeState==7){
				roundedObj.bridgeState=8;
			}
		}
	}
	@Override
	public void endContact(Contact contact) {
		// Nothing level-specific happens when contacts end; only the base handler runs.
		super.endContact(contact);
	}
}
