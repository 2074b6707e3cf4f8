/*
 * Builds and runs one level of a track game: a 13-screen track whose outlines come from the
 * trackset0 to trackset12 methods, two rounded bridges, two deadly bricks and a set of bonus
 * points. initObjects builds the track and places the objects once, initObjects1 resets bridges,
 * player and bonus points for a run, and tick updates the player and both bridges each frame.
 * beginContact reads each physics contact: wheel contacts with a bridge's sensor bodies step that
 * bridge's bridgeState forward, while the player touching a brick or a bridge body sets
 * player.levelState to 1 and Global.game.gameState to 4, but only while gameState is 0.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;

import java.lang.reflect.InvocationTargetException;

public class level35 extends Game{
	/**
	 * Both bridges are created in initObjects and must exist before initObjects1, tick or
	 * beginContact run, since those use them without null checks.
	 */
	private roundedBridge roundedObj1,roundedObj2;	
	public level35(){
		super();
		// createTrack loops over this count, so it must equal the number of tracksetN methods and
		// the size of baseList.
		noOfScreens=13;
		// With 0, every y value subtracted by trackMoveHeight below is used exactly as written.
		trackMoveHeight=0;
	}

	public void onEnter(){
		super.onEnter();
		this.setIsTouchEnabled(true);	
	}

	public void initObjects(){
		super.initObjects();
		// The track is built before any object is placed on it.
		createTrack();	
		roundedObj1 = new roundedBridge(6*s.width+150, (int)(314-trackMoveHeight));
		addChild(roundedObj1,1);
		// The second bridge starts half of the first bridge's image width past 7*s.width, so its x
		// depends on roundedObj1 being created first.
		roundedObj2 = new roundedBridge(7*s.width+roundedObj1.roundedImg1.getContentSize().width/2, (int)(314-trackMoveHeight));
		addChild(roundedObj2,1);
		// The bricks are added only when Global.portView is 800, yet both are added as children
		// just below.
		if (Global.portView==800){
			deadlyBrickList.add(new deadlyBrick(0, (667+2*s.width), (int)(842-trackMoveHeight)));
			deadlyBrickList.add(new deadlyBrick(0, (724+2*s.width), (int)(843-trackMoveHeight)));
		}
		addChild(deadlyBrickList.get(0),5);
		addChild(deadlyBrickList.get(1),5);
		// The player starts at a quarter of s.width, at height 784 minus the track offset.
		player = new Player(s.width/4.f, 784-trackMoveHeight,25);
		addChild(player,1);
	}

	public void initObjects1() {
		super.initObjects1();
		// Resetting gameState to 0 re-arms the brick and bridge checks in beginContact for the new
		// run.
		gameState=0;
		// Each bridge's state machine goes back to 0 so checkRoundedBridgeCollision can start at
		// its first step again.
		roundedObj1.bridgeState=0;
		roundedObj1.initPositions();
		roundedObj2.bridgeState=0;
		roundedObj2.initPositions();
		player.initObjects1();
		bonusPointsList.clear();	
		// Each pair is {x, y}; x is a local offset plus the screen index times s.width, so
		// {474+1*s.width,842} sits 474 into screen 1.
		float pointsArray[][] = {
				{378+1*s.width,750},{474+1*s.width,842},{573+1*s.width,750},
				{117+2*s.width,750},{566+2*s.width,954},{786+2*s.width,966},
				{430+3*s.width,823},{704+3*s.width,878},{172+4*s.width,838},{710+4*s.width,751},
				{164+5*s.width,750},{418+5*s.width,566},{748+5*s.width,509},
				{320+6*s.width,345},{600+6*s.width,640},{750+6*s.width,504},{460+6*s.width,504},
				{50+7*s.width,314},{750+7*s.width,540},
				{250+8*s.width,540},{100+8*s.width,640},{100+8*s.width,360},
				{0+9*s.width,312},{507+9*s.width,455},
				{146+10*s.width,614},{417+10*s.width,736},
				{221+11*s.width,916},
		};
		// The full array is kept in pointsArray2 and its length in totalBonusCount, even though
		// only part of it is added now.
		pointsArray2=pointsArray;
		totalBonusCount = pointsArray.length;
		for (int i=0;i<pointsArray.length;i++){
			// noOfScreens/2 is integer division, so with 13 screens the limit is 6*s.width;
			// {320+6*s.width,345} and later points are not added here.
			if (pointsArray[i][0]<(noOfScreens/2*s.width)){
				bonusPointsList.add(new bonusPoints(pointsArray[i][0], pointsArray[i][1]-trackMoveHeight));
				addChild(bonusPointsList.get(bonusPointsList.size()-1),1);
			}
		}

	}
	public void onExit(){					
		super.onExit();
	}
	public boolean ccTouchesBegan(MotionEvent event){
		return super.ccTouchesBegan(event);
	}
	public boolean ccTouchesMoved(MotionEvent event) {
		return super.ccTouchesMoved(event);
	}
	public boolean ccTouchesEnded(MotionEvent event) {
		return super.ccTouchesEnded(event);
	}	
	/**
	 * Subclass objects are updated after super.tick, in order player, then bridge 1, then bridge
	 * 2.
	 */
	public synchronized void tick(float dt) {
		super.tick(dt);
		player.update();
		roundedObj1.update();
		roundedObj2.update();
	}

	private void createTrack(){
		try{
			for (int i=0;i<noOfScreens;i++){
				// For each screen the body is created first, then trackset0 to trackset12 is found
				// by name and called with the same index to add its fixtures.
				createTrackBody(i*s.width+baseList.get(i).getContentSize().width/2,baseList.get(i).getContentSize().height/2 , i);
				// each screen's track shape is built by its tracksetN method
				getClass().getMethod("trackset"+i, int.class).invoke(this, i);
			}
		}catch (IllegalArgumentException e) {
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



	public void trackset0(int index){
		// Each outline is a closed polygon in local screen coordinates: the last point repeats the
		// first.
		float pointsArray[][]={
				{0,690},{0,750},{800,750},{800,690},{0,690}
		};
		createTrackFixture(pointsArray, index);
		// The start gate is centred in the first screen, resting on the track height 750 taken
		// from the third point.
		startGate1.setPosition(s.width/2, pointsArray[2][1]+startGate1.getContentSize().height/2-trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	public void trackset1(int index){
		float pointsArray[][]={
				{0,690},{0,750},
				{378,750}, {394,759}, {411,770}, {427,784}, {447,805}, {474,842},
				{497,810}, {529,778}, {550,763}, {573,750},
				{800,750},{800,690},{0,690}
		};
		createTrackFixture(pointsArray, index);

	}
	public void trackset2(int index){
		float pointsArray[][]={
				{0,710},{0,750},{117,750},
				{566,964},{566,952},{397,871},{425,858},{463,846},{473,834},{473,814},{539,814},
				{542,750},{570,750},{570,797},{603,797},{603,844},{634,844},
				{634,874},{667,874},{667,842},{692,842},{692,874},{724,874},{724,843},{763,843},{763,795},{781,795},{781,750},
				{800,750}, {800,710},{0,710}
		};
		createTrackFixture(pointsArray, index);
		// A second, separate small polygon on screen 2, added to the same body as the main
		// outline.
		float pointsArray1[][]={
				{786,952},{786,966},
				{800,958},{800,945}, {786,952}
		};
		createTrackFixture(pointsArray1, index);

	}
	public void trackset3(int index){
		float pointsArray[][]={
				{0,710},{0,750},{9,750}, {15,814}, {80,814}, {80,834}, {90,847}, {129,858}, {157,856}, {155,871},
				{0,945}, {0,959},
				{404,766}, {388,790}, {418,811}, {435,786}, {430,823}, {502,856}, {582,885},
				{616,867}, {648,872}, {658,864}, {664,870}, 
				{704,878}, {713,836}, {717,876},{768,876},
				{800,879}, {800,710}, {0,710}
		};
		createTrackFixture(pointsArray, index);

	}
	public void trackset4(int index){
		float pointsArray[][]={
				{0,710},{0,879},
				{9,880}, {16,876}, {55,876}, {53,868}, {49,847}, {69,863}, {92,861}, {151,846},
				{172,838}, {179,805}, {212,794}, {222,785}, {279,751}, 
				{800,750},
				{800,710}, {0,710}
		};
		createTrackFixture(pointsArray, index);

	}
	public void trackset5(int index){
		float pointsArray[][]={
				{0,710},{0,750},
				{164,750}, {398,573}, {418,566}, {748,509}, 
				{800,440},{800,376},{726,474},{382,538},{154,710},
				{0,710}
		};
		createTrackFixture(pointsArray, index);		
	}
	public void trackset6(int index){
		float pointsArray[][]={
				{0,376},{0,440},
				{74,338},{101,315},{118,314},
				{800,314},{800,272},{91,278},{47,312},
				{0,376}
		};
		createTrackFixture(pointsArray, index);
	}
	public void trackset7(int index){
		float pointsArray[][]={
				{0,272},{0,314},
				{442,314},{445,312},
				{800,312},{800,272},
				{0,272}
		};
		createTrackFixture(pointsArray, index);		
	}
	public void trackset8(int index){
		float pointsArray[][]={
				{0,272},{0,312},
				{800,312},
				{800,272},
				{0,272}
		};
		createTrackFixture(pointsArray, index);
	}
	public void trackset9(int index){
		float pointsArray[][]={
				{0,272},{0,312},{185,312},{256,327},{299,339},{355,361},{431,401},{469,427},
				{507,455},{511,449},{507,432},{526,431},{529,426},{458,374},{410,347},{356,319},{290,298},{188,272},
				{0,272}										
		};
		createTrackFixture(pointsArray, index);	
	}
	public void trackset10(int index){
		float pointsArray[][]={
				{24,541},{23,547},
				{38,562},{21,573},{21,578},{48,582},{87,587},{146,614},{245,666},
				{281,681},{349,704},{365,708},{390,723},{417,736},{766,736},
				{800,749},{800,678},{406,678},{297,647},{99,541},{24,541}
		};
		createTrackFixture(pointsArray, index);
	}
	public void trackset11(int index){
		float pointsArray[][]={
				{0,678},{0,749},
				{31,759},{67,774},{116,799},{149,826},{175,850},{205,888},{221,916},
				{261,890},{296,872},{328,861},{365,850},
				{800,850},
				{800,678},{0,678}
		};
		createTrackFixture(pointsArray, index);
	}
	public void trackset12(int index){
		float pointsArray[][]={
				{0,678},{0,850}, {211,850},{211,882},{248,884},{248,916},{316,916},{387,916},{387,850},{472,850},{414,788},{0,678}								
		};
		createTrackFixture(pointsArray, index);
		// The finish gate is placed at the left edge of the last base and on top of its track
		// height 850 from the second point; targetXpos copies that x.
		finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x-baseList.get(noOfScreens-1).getContentSize().width/2, 
				pointsArray[1][1]+finishGate1.getContentSize().height/2-trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		targetXpos=finishGate1.getPosition().x;
	}

	public void nullObjects(){
		super.nullObjects();
		// Runs after super.nullObjects, removing every child node of the level, including the
		// bridges, bricks, bonus points and player added above.
		removeAllChildren(true);
	}
	public void nullObjects1() {
		super.nullObjects1();
		player.nullObjects1();
	}

	public void beginContact(Contact contact){
		super.beginContact(contact);
		// Box2D gives no fixed order for fixtures A and B, so each test below checks both
		// orderings.
		Body collideBody1 = contact.getFixtureA().getBody();
		Body collideBody2 = contact.getFixtureB().getBody();
		checkRoundedBridgeCollision(roundedObj1, collideBody1, collideBody2);
		checkRoundedBridgeCollision(roundedObj2, collideBody1, collideBody2);		
		// The player's rear wheel, front wheel or tempBody touching any brick counts as a hit.
		for (int i=0;i<deadlyBrickList.size();i++){
			if ((collideBody1 == deadlyBrickList.get(i).deadlyBrickBody && collideBody2 == player.rearWheel) ||
					(collideBody1 == player.rearWheel && collideBody2 == deadlyBrickList.get(i).deadlyBrickBody) ||
					(collideBody1 == deadlyBrickList.get(i).deadlyBrickBody && collideBody2 == player.frontWheel) ||
					(collideBody1 == player.frontWheel && collideBody2 == deadlyBrickList.get(i).deadlyBrickBody) ||
					(collideBody1 == deadlyBrickList.get(i).deadlyBrickBody && collideBody2 == player.tempBody) ||
					(collideBody1 == player.tempBody && collideBody2 == deadlyBrickList.get(i).deadlyBrickBody)){
				// The gameState guard stops later contacts from setting the state again once it
				// has left 0.
				if (gameState==0){
					player.levelState=1;
					Global.game.gameState=4;
				}
			}
		}
		// Only tempBody is checked against the bridge bodies here; wheel contacts with bridges are
		// handled in checkRoundedBridgeCollision.
		if ((collideBody1 == player.tempBody && collideBody2 == roundedObj1.roundBridgeBody1) ||
				(collideBody1 == roundedObj1.roundBridgeBody1 && collideBody2 == player.tempBody) ||
				(collideBody1 == player.tempBody && collideBody2 == roundedObj1.roundBridgeBody2) ||
				(collideBody1 == roundedObj1.roundBridgeBody2 && collideBody2 == player.tempBody)){
			if (gameState==0){
				player.levelState=1;
				Global.game.gameState=4;
			}
		}
		if ((collideBody1 == player.tempBody && collideBody2 == roundedObj2.roundBridgeBody1) ||
				(collideBody1 == roundedObj2.roundBridgeBody1 && collideBody2 == player.tempBody) ||
				(collideBody1 == player.tempBody && collideBody2 == roundedObj2.roundBridgeBody2) ||
				(collideBody1 == roundedObj2.roundBridgeBody2 && collideBody2 == player.tempBody)){
			if (gameState==0){
				player.levelState=1;
				Global.game.gameState=4;
			}
		}
	}
	private void checkRoundedBridgeCollision(roundedBridge roundedObj, Body collideBody1, Body collideBody2) {
		// Only the wheels move the bridge state; each sensor advances it one step and only from
		// the expected state, 0 to 1 on tempBodyTop2, 2 to 3 on tempBodyBotom1, 4 to 5 on
		// tempBodyTop1, 7 to 8 on tempBodyBotom2.
		if ((collideBody1 == roundedObj.tempBodyTop2 && collideBody2 == player.rearWheel) ||
				(collideBody1 == player.rearWheel && collideBody2 == roundedObj.tempBodyTop2) ||
				(collideBody1 == roundedObj.tempBodyTop2 && collideBody2 == player.frontWheel) ||
				(collideBody1 == player.frontWheel && collideBody2 == roundedObj.tempBodyTop2)
				){
			// States 2, 4 and 7 are never set here, so a repeated contact in the wrong state does
			// nothing and the steps must happen in order.
			if (roundedObj.bridgeState==0){
				roundedObj.bridgeState=1;
			}						
		}
		if ((collideBody1 == roundedObj.tempBodyBotom1 && collideBody2 == player.rearWheel) ||
				(collideBody1 == player.rearWheel && collideBody2 == roundedObj.tempBodyBotom1) ||
				(collideBody1 == roundedObj.tempBodyBotom1 && collideBody2 == player.frontWheel) ||
				(collideBody1 == player.frontWheel && collideBody2 == roundedObj.tempBodyBotom1)
				){
			if (roundedObj.bridgeState==2){
				roundedObj.bridgeState=3;
			}						
		}
		if ((collideBody1 == roundedObj.tempBodyTop1 && collideBody2 == player.rearWheel) ||
				(collideBody1 == player.rearWheel && collideBody2 == roundedObj.tempBodyTop1) ||
				(collideBody1 == roundedObj.tempBodyTop1 && collideBody2 == player.frontWheel) ||
				(collideBody1 == player.frontWheel && collideBody2 == roundedObj.tempBodyTop1)
				){
			if (roundedObj.bridgeState==4){
				roundedObj.bridgeState=5;
			}						
		}
		if ((collideBody1 == roundedObj.tempBodyBotom2 && collideBody2 == player.rearWheel) ||
				(collideBody1 == player.rearWheel && collideBody2 == roundedObj.tempBodyBotom2) ||
				(collideBody1 == roundedObj.tempBodyBotom2 && collideBody2 == player.frontWheel) ||
				(collideBody1 == player.frontWheel && collideBody2 == roundedObj.tempBodyBotom2)
				){
			if (roundedObj.bridgeState==7){
				roundedObj.bridgeState=8;
			}						
		}
	}
	public void endContact(Contact contact){
		super.endContact(contact);
	}
}
