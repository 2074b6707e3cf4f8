/*
 * Builds a fourteen-screen level on top of Game, with most shape and placement data hard-coded for
 * the 800 layout. The constructor sets the screen count and trackMoveHeight, which every later y
 * coordinate subtracts. initObjects builds the physics track by calling trackset0 to trackset13
 * through reflection, then places hazard bricks, a two-layer ring and the player. initObjects1
 * resets play state and spawns bonus pickups. tick advances the base game before updating the
 * player, and nullObjects ends by removing all children.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.cocos2d.nodes.CCSprite;

public class level21 extends Game {

	private CCSprite ringImg1,ringImg2;
	
	ArrayList<Body> horizontalBodyList = new ArrayList<Body>();
	public level21(){	
		// Must equal the number of tracksetN methods, because createTrack looks up one per screen
		// index from 0 to noOfScreens-1.
		noOfScreens=14;
		// Every y value below has 100 taken off, so the whole track and its props sit 100 units
		// lower than the raw numbers.
		trackMoveHeight=100;
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		setIsTouchEnabled(true);
	}
	
	public void initObjects(){
		super.initObjects();	
		createTrack();
		// The bike is destroyed below one fifth of the screen height minus the shift; for a height
		// of 480 that is 96 - 100 = -4.
		bikeYposToDestroy=Global.game.s.height*2.0f/10.0f-trackMoveHeight;
		if(Global.portView==800){
			deadlyBrickList.add(new deadlyBrick(1,s.width*2+777,(int)(473-trackMoveHeight)));
			deadlyBrickList.add(new deadlyBrick(1,s.width*2+737,(int)(473-trackMoveHeight)));
			deadlyBrickList.add(new deadlyBrick(1,s.width*7+156,(int)(272-trackMoveHeight)));
			deadlyBrickList.add(new deadlyBrick(1,s.width*7+92,(int)(272-trackMoveHeight)));
		}
		// z-order 5 draws the bricks above the player at 1 and the front ring layer at 2.
		addChild(deadlyBrickList.get(0),5);
		addChild(deadlyBrickList.get(1),5);	
		addChild(deadlyBrickList.get(2),5);
		addChild(deadlyBrickList.get(3),5);
		
		// The asset path is made from the layout width and the current level index.
		ringImg1 = CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/ringImg1.png");
		addChild(ringImg1);
		ringImg2 = CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/ringImg2.png");
		// ringImg1 uses the default z-order and ringImg2 uses 2, so the player at 1 is drawn
		// between the two ring layers.
		addChild(ringImg2,2);
		if(Global.portView==800){
			// Both layers share one point on screen 9; adding half the height puts each sprite's
			// bottom 16 units under 568, before the shift.
			ringImg1.setPosition(s.width*9+753, 568+ringImg1.getContentSize().height/2-16-trackMoveHeight);
			ringImg2.setPosition(s.width*9+753, 568+ringImg2.getContentSize().height/2-16-trackMoveHeight);
		}
		
		player = new Player(s.width/4-100, 644-trackMoveHeight,27);
		addChild(player,1);
	}
	
	public void initObjects1(){
		super.initObjects1();
		gameState=0;
		player.initObjects1();
		bonusPointsList.clear();
		
		// Each pair is {x, y} before the shift; x is a screen index times the screen width plus an
		// offset within that screen.
		float[][] pointsArray={{s.width+100,569},{1*s.width+428,679},{1*s.width+645, 730},{2*s.width+443, 540},{2*s.width+608, 606},{2*s.width+776, 666},
							   {3*s.width+288, 565},{3*s.width+435, 651},
							   {4*s.width+237, 597},{4*s.width+391,539},{4*s.width+778,461},
							   {5*s.width+95, 390},{5*s.width+316,305},{5*s.width+728,272},
							   {6*s.width+409, 226},{6*s.width+675,331},
							   {7*s.width+265, 412},{7*s.width+486,335},{7*s.width+649,254},
							   {8*s.width+669, 246},
							   {9*s.width+27, 340},{9*s.width+322,459},{9*s.width+753,603},
							   {10*s.width+439, 331},{10*s.width+688,312},
							   {11*s.width+250, 389},
							   {12*s.width+214,326},{12*s.width+471,256},
							   };
		pointsArray2=pointsArray;
		// All 28 points count toward the total, even those that are not created below.
		totalBonusCount=pointsArray.length;
		for(int i=0;i<pointsArray.length;i++){
			// noOfScreens/2 is integer division, giving 7, so only points left of screen 7 are
			// created now: 16 of them, up to {6*s.width+675,331}, while {7*s.width+265,412} is
			// skipped.
			if(pointsArray[i][0]<noOfScreens/2*s.width){
				bonusPointsList.add(new bonusPoints(pointsArray[i][0], pointsArray[i][1]-trackMoveHeight));
				addChild(bonusPointsList.get(bonusPointsList.size()-1),1);
			}
		}
	}
	

	@Override
	public void onExit() {
		super.onExit();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		return super.ccTouchesBegan(event);
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		return super.ccTouchesMoved(event);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {	
		return super.ccTouchesEnded(event);		
	}

	@Override
	public synchronized void tick(float dt) {
		super.tick(dt);	
		// Runs after the base tick, so the player sees the world state for this step.
		player.update();
	} 

	// Builds each screen's body, then adds its fixtures through the matching tracksetN method.
	private void createTrack(){
		try {
			for(int i=0;i<noOfScreens;i++){
				// The body is centred on screen i: x is i screen widths plus half the width of
				// that screen's base sprite.
				createTrackBody(s.width*i+baseList.get(i).getContentSize().width/2,baseList.get(i).getContentSize().height/2,i);
				// getMethod finds only public methods, so each tracksetN must stay public and take
				// one int. A missing one throws NoSuchMethodException, which is caught here and
				// ends the loop, leaving later screens without a body.
				Method method = getClass().getMethod("trackset"+i, new Class[] { int.class });
				// Any exception thrown inside a tracksetN reaches this method wrapped in
				// InvocationTargetException.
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
	
	public void trackset0(int i){
		// Each outline is a closed polygon in screen-local x from 0 to 800, with its first point
		// repeated at the end; the top edge is the riding surface and the lower corners close it.
		float[][] pointsArray={{0,610},{800,610},{800,387},{0,387},{0,610}};
		createTrackFixture(pointsArray,i);
		
		// The gate is centred on the screen, with its bottom resting on the surface height of 610
		// after the shift.
		startGate1.setPosition(s.width/2,pointsArray[1][1]+startGate1.getContentSize().height/2-trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	
	public void trackset1(int i){
		// Starts at the height where the previous screen ended (610) and ends at 578, where screen
		// 2 starts, so the surfaces join at each seam.
		float[][] pointsArray={{0,610},{245,611},{302,624},{345,651},{378,694},{403,696},{416,586},{442,586},{442,605},{566,580},{800,578},{800,387},{0,387},{0,610}};
		createTrackFixture(pointsArray,i);
	}
	
	public void trackset2(int i){
		float[][] pointsArray={{0,578},{408,579},{498,610},{500,387},{0,387},{0,578}};
		createTrackFixture(pointsArray,i);
		// A separate fixture leaves open space between x 500 and 577, which the bike has to jump.
		float[][] pointsArray1={{577,465},{800,466},{800,248},{577,248},{577,465}};
		createTrackFixture(pointsArray1,i);
	}
	
	public void trackset3(int i){
		float[][] pointsArray={{0,466},{44,466},{44,582},{7,582},{7,598},{279,598},{524,740},{530,733},{694,851},{733,861},{778,851},{800,839},{800,248},{0,248},{0,466}};
		createTrackFixture(pointsArray,i);
	}
	
	public void trackset4(int i){
		float[][] pointsArray={{0,839},{159,720},{141,716},{141,659},{271,607},{276,594},{273,519},{304,518},{321,577},{583,578},{683,574},{714,556},{718,501},{800,481},{800,419},{773,248},{0,248},{0,839}};
		createTrackFixture(pointsArray,i);
	}
	
	public void trackset5(int i){
		float[][] pointsArray={{0,481},{118,418},{134,422},{146,400},{197,378},{235,388},{263,371},{269,346},{350,352},{363,338},{458,332},{644,326},{800,307},{800,76},{0,419},{0,481}};
		createTrackFixture(pointsArray,i);
	}
	
	public void trackset6(int i){
		float[][] pointsArray={{0,307},{287,272},{376,266},{469,272},{773,423},{780,411},{741,367},{800,268},{800,44},{0,76},{0,307}};
		createTrackFixture(pointsArray,i);
	}
	
	public void trackset7(int i){
		float[][] pointsArray={{0,268},{182,267},{163,291},{169,325},{234,330},{248,358},{229,373},{308,384},{323,364},{367,364},{393,313},{429,381},{378,411},{386,425},{697,267},{800,267},{800,44},{0,44},{0,268}};
		createTrackFixture(pointsArray,i);
	}
	
	public void trackset8(int i){
		float[][] pointsArray={{0,267},{588,267},{684,275},{800,300},{800,57},{0,44},{0,267}};
		createTrackFixture(pointsArray,i);
	}
	
	public void trackset9(int i){
		float[][] pointsArray={{0,300},{474,533},{531,384},{636,384},{638,432},{669,432},{669,485},{717,485},{747,557},{728,584},{753,568},{772,583},{800,481},{800,203},{0,59},{0,300}};
		createTrackFixture(pointsArray,i);
	}
	
	public void trackset10(int i){
		float[][] pointsArray={{0,481},{13,431},{45,431},{52,203},{0,203},{0,481}};
		createTrackFixture(pointsArray,i);
		// Same pattern as screen 2: the surface breaks between x 52 and 163.
		float[][] pointsArray1={{163,454},{507,351},{650,346},{800,379},{800,117},{164,279},{163,454}};
		createTrackFixture(pointsArray1,i);
	}
	
	public void trackset11(int i){
		float[][] pointsArray={{0,379},{153,421},{155,284},{219,300},{225,353},{319,355},{309,379},{323,397},{363,397},{383,425},{800,427},{800,43},{0,117},{0,379}};
		createTrackFixture(pointsArray,i);
	}
	
	public void trackset12(int i){
		float[][] pointsArray={{0,427},{92,427},{106,412},{166,387},{160,355},{254,353},{260,282},{280,320},{542,302},{542,291},{434,266},{800,266},{800,43},{0,43},{0,427}};
		createTrackFixture(pointsArray,i);
	}
	
	public void trackset13(int i){
		float[][] pointsArray={{0,266},{511,268},{644,301},{671,218},{800,219},{800,0},{0,43},{0,266}};
		createTrackFixture(pointsArray,i);
		// pointsArray[7] is the closing point {0,266}, so the gate stands on the surface height at
		// the start of the last screen, with x taken from the last base sprite.
		finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x,pointsArray[7][1]+finishGate1.getContentSize().height/2-trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		// targetXpos is read from the gate after it is placed, so it follows the gate's x.
		targetXpos=finishGate1.getPosition().x;
	}	
	
	@Override
	public void beginContact(Contact contact) {
		super.beginContact(contact);	
	}
	
	@Override
	public void endContact(Contact contact) {	
		super.endContact(contact);
	}
	
	public void nullObjects(){
		super.nullObjects();	
		// Runs after the base cleanup; true also clears the children's scheduled actions.
		removeAllChildren(true);
	}

	@Override
	public void nullObjects1() {
		super.nullObjects1();
		player.nullObjects1();
	}
	
}
