/*
 * Builds and runs one motorbike stunt level on top of Game. The constructor fixes eight screens.
 * initObjects builds a Box2D track screen by screen, then adds a static spike body and deadly
 * bricks, and places the player; initObjects1 resets state and spawns bonus points. Track shapes
 * live in public methods trackset0 to trackset7, found by name through reflection. beginContact
 * ends a run by moving gameState from 0 to 4 and setting the player's levelState to 1 when a
 * player body touches a deadly brick or a wheel touches the spike body.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.nodes.CCSprite;

public class level12 extends Game {

	
	/**
	 * spike1 holds the static body made in createspikebox1; beginContact matches contact bodies
	 * against it by reference.
	 */
	Body spike1,spike2;
public level12(){
	// createTrack loops over this count and calls trackset0 up to trackset7, so each index needs a
	// matching method; half of it also bounds the bonus points spawned in initObjects1.
	noOfScreens = 8;
	// Subtracted from every y position, so at 0 all heights are used exactly as written.
	trackMoveHeight = 0;
}
@Override
public void onEnter(){
	super.onEnter();
	// Touch must be enabled for the ccTouches callbacks below to be delivered.
	setIsTouchEnabled(true);
}
@Override
public void initObjects(){
	super.initObjects();
     createTrack();
     
     bikeYposToDestroy = Global.game.s.height*2/5 - trackMoveHeight;
     
     // Index 1 puts the spike on the second screen, at x = s.width + 120.
     createspikebox1(1);
     
     // The brick offsets on screen 5 are pixel values that apply only when portView is 800.
     if(Global.portView == 800){
		deadlyBrickList.add(new deadlyBrick(1,s.width*5+623,520));
		deadlyBrickList.add(new deadlyBrick(0,s.width*5+475,554));
     }

this.addChild(deadlyBrickList.get(0),5);
this.addChild(deadlyBrickList.get(1),5);
     
     // This overwrites the value from above; with trackMoveHeight at 0 both are the same.
     bikeYposToDestroy = Global.game.s.height*2/5;
   player = new Player(s.width/4+20,239-trackMoveHeight,35);
   this.addChild(player,1);
}



@Override
public void beginContact(Contact c) {
	super.beginContact(c);
	Fixture fixtureA = c.getFixtureA();
    Fixture fixtureB = c.getFixtureB();
	Body A= fixtureA.getBody();
    Body B= fixtureB.getBody();
    // Box2D gives no fixed order for fixtures A and B, so each brick is tested against the rear
    // wheel, front wheel and tempBody in both orders.
    for(int i =0;i<deadlyBrickList.size();i++){
    	if ( (A==deadlyBrickList.get(i).deadlyBrickBody && B==player.rearWheel) || (A==player.rearWheel && B==deadlyBrickList.get(i).deadlyBrickBody) ||
                (A==deadlyBrickList.get(i).deadlyBrickBody && B==player.frontWheel)|| (A==player.frontWheel && B==deadlyBrickList.get(i).deadlyBrickBody)||
                (A==deadlyBrickList.get(i).deadlyBrickBody && B==player.tempBody)|| (A==player.tempBody && B==deadlyBrickList.get(i).deadlyBrickBody)
            ) {
    		// Only a contact while gameState is 0 ends the run, so later contacts in the same
    		// crash change nothing.
    		if(Global.game.gameState==0){
    			player.levelState = 1;
         		Global.game.gameState = 4;
    		}}
         }	
	// Only the two wheels are checked against the spike, not tempBody.
	if((A==player.frontWheel && B==spike1) || (A==spike1 && B ==player.frontWheel)){
	if(Global.game.gameState==0){
		player.levelState = 1;
 		Global.game.gameState = 4;
	}}
else
	if((A==player.rearWheel && B==spike1) || (A==spike1 && B ==player.rearWheel) ){
		if(Global.game.gameState==0){
			player.levelState = 1;
     		Global.game.gameState = 4;
		}}

	
}

@Override
public void initObjects1() {
	
	super.initObjects1();
		gameState = 0;
		player.initObjects1();
		
		// Clearing first means a restart starts from an empty list.
		bonusPointsList.clear();
		
		
			
			// Each x is a screen index times the screen width plus a pixel offset, so the points
			// spread over screens 1 to 6.
			float[][] pointsArray =new float[][]{{(1*s.width+274),302},{(1*s.width+471),369},{(1*s.width+661),434},{(2*s.width+29),492},{(2*s.width+433),555},{(2*s.width+562),616},{(2*s.width+697),615},{(3*s.width+464),566},{(3*s.width+675),566},{(4*s.width+50),566},{(4*s.width+676),518},{(5*s.width+41),518},{(5*s.width+447),630},{(5*s.width+534),676},{(5*s.width+669),669},{(5*s.width+763),596},{(6*s.width+124),519},{(6*s.width+286),519},{(6*s.width+491),519}};
			pointsArray2 = pointsArray;
			// totalBonusCount counts all 19 points, while the loop below creates only some of
			// them; pointsArray2 keeps the full list.
			totalBonusCount = pointsArray.length;
			for(int i =0;i<pointsArray.length;i++){//creates the bonus points lying in the first half of the level
				// The bound is (8/2)*s.width = 4*s.width: 3*s.width+675 is created here,
				// 4*s.width+50 is not.
				if(pointsArray[i][0]<(noOfScreens/2)*s.width){
					bonusPointsList.add(new bonusPoints(pointsArray[i][0],pointsArray[i][1]-trackMoveHeight));
				this.addChild(bonusPointsList.get(bonusPointsList.size()-1),1);
				}
			}
		
	}
	
	
	


@Override
public void onExit(){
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
public synchronized void tick(float dt){
	super.tick(dt);
	// The player is updated after the base class tick has run for this frame.
	player.update();
	
	
	
}
	
private void createTrack(){
		// One try surrounds the whole loop, so the first failing screen stops track building for
		// all later screens and only prints the stack trace.
		try {
		
			for(int i=0;i<noOfScreens;i++){
				
			// The track body for screen i is centred on that screen's base sprite, offset by i
			// screen widths.
			createTrackBody(i*s.width+baseList.get(i).getContentSize().width/2,baseList.get(i).getContentSize().height/2, i);

			// getMethod finds only public methods, so each trackset method must stay public and
			// take a single int.
			Method trackset = getClass().getMethod("trackset"+i,int.class);
			
			trackset.invoke(this,i);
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

public void createspikebox1(int i){

	// This local s shadows the screen-size field, which is why the x position below uses
	// this.s.width.
	String s = String.valueOf(Global.portView);
	CCSprite spikesprite = CCSprite.sprite(s+"/levels/level"+Global.levelIndex+"/track/spikebox1.png");
	this.addChild(spikesprite);
	float xpos =i*this.s.width+120;
	float ypos = 220;
	
	// An outline in sprite pixels, closed by repeating the first point at the end.
	float[][] pointsArray = new float[][]{{0,14},{17,47},{39,36},{39,41},{60,60},{84,37},{86,46},{87,51},{115,51},{117,45},{117,14},{0,14}};


	
	Vector2[] vertices = new Vector2[pointsArray.length];

	int xCenter = (int)(spikesprite.getContentSize().width/2);
	int yCenter = (int)(spikesprite.getContentSize().height/2);

	for(int i1 =0;i1<pointsArray.length;i1++){
	
		// Each vertex is made relative to the sprite centre, then scaled to metres. For example,
		// in a sprite 118 pixels wide the centre is 59, so x = 0 becomes -59/PTM_RATIO.
		float xoffset = -(xCenter-pointsArray[i1][0]);
		float yoffset = -(yCenter-pointsArray[i1][1]);
		vertices[i1]= new Vector2(xoffset/PTM_RATIO,yoffset/PTM_RATIO);
	}

	BodyDef bodyDef = new BodyDef();
    bodyDef.type= BodyDef.BodyType.StaticBody;
    bodyDef.position.set(xpos/PTM_RATIO,ypos/PTM_RATIO);
   
    //create a body in the world using the definition
    spike1= bxWorld.createBody(bodyDef);
    spike1.setUserData(spikesprite);
    EdgeShape edgeShape ;
    
	FixtureDef fixtureDef;
	
    // Consecutive points are joined into edges, so 12 points give 11 edge fixtures on one static
    // body.
    for (int a = 0; a < vertices.length-1; a++) {
    	edgeShape = new EdgeShape();
		edgeShape.set(vertices[a], vertices[a+1]);
		 fixtureDef = new FixtureDef();
        fixtureDef.shape = edgeShape;

        spike1.createFixture(fixtureDef);
    }
	
 
}


public void trackset0(int i){

	
	
	// Points are in pixels local to screen i; createTrackFixture receives the index to place them.
	float[][] pointsArray = new float[][]{{26,172},{121,319},{122,275},{122,205},{761,204},{799,216},{791,81},{674,80},{490,19},{370,7},{262,79},{162,80},{26,172}};
	
	
createTrackFixture(pointsArray,i);

// The start gate sits half its height above y = 202, and the second gate sprite is stacked on the
// same spot.
startGate1.setPosition(s.width/2+50,startGate1.getContentSize().height/2+202-trackMoveHeight);
startGate2.setPosition(startGate1.getPosition());
		
}
public void trackset1(int i){

	
	
	float[][] pointsArray = new float[][]{{0,215},{30,227},{61,247},{57,236},{57,204},{191,204},{191,177},{0,167},{0,215}};
	createTrackFixture(pointsArray,i);
	
	// A second, separate outline on the same screen gives the long rising ramp.
	float[][] pointsArray5 =new float[][]{{180,271},{363,333},{555,398},{738,461},{797,480},{798,449},{189,243},{180,271}};
	createTrackFixture(pointsArray5,i);

}
public void trackset2(int i){

	
	float[][] pointsArray = new float[][]{{0,482},{48,499},{97,515},{128,526},{139,499},{0,449},{0,482}};
	createTrackFixture(pointsArray,i);

	float[][] diamondpoints =new float[][]{{281,387},{272,412},{305,427},{283,485},{398,526},{447,567},{470,568},{476,586},{576,622},{596,589},{588,625},{617,637},{632,603},{661,615},{674,480},{687,607},{718,600},{749,614},{767,584},{757,616},{793,627},{799,607},{800,564},{281,387}};
	createTrackFixture(diamondpoints,i);


	
}



public void trackset3(int i){
	
	float[][] pointsArray = new float[][]{{0,606},{5,596},{190,659},{223,670},{233,643},{0,563},{0,606}};
	createTrackFixture(pointsArray,i);

	float[][] diamondpoints =new float[][]{{799,567},{800,559},{348,560},{347,568},{799,567}};
	createTrackFixture(diamondpoints,i);
	
}
public void trackset4(int i){

	
	float[][] pointsArray = new float[][]{{0,566},{161,566},{161,557},{0,558},{0,566}};
	createTrackFixture(pointsArray,i);

	float[][] diamondpoints =new float[][]{{332,487},{333,518},{510,519},{799,519},{700,324},{458,312},{439,310},{438,447},{431,456},{434,466},{423,471},{397,472},{371,487},{332,487}};
	createTrackFixture(diamondpoints,i);
	

	
	
}
public void trackset5(int i){

	
	float[][] pointsArray = new float[][]{{0,519},{143,519},{272,519},{272,519},{290,526},{318,541},{340,556},{357,571},{357,519},{389,519},{388,536},{387,553},{389,574},{413,576},{433,573},{433,520},{442,520},{623,519},{634,529},{635,667},{631,667},{630,673},{645,674},{669,669},{683,662},{697,655},{711,644},{727,630},{738,619},{746,612},{755,604},{762,598},{771,592},{781,584},{800,572},{800,484},{785,325},{6,324},{0,519}};
	createTrackFixture(pointsArray,i);
	
}

	public void trackset6(int i){

		float[][] pointsArray = new float[][]{{0,571},{22,556},{61,536},{96,524},{124,519},{151,518},{498,518},{800,518},{800,488},{710,324},{98,324},{1,488},{0,571}};
		createTrackFixture(pointsArray,i);
	}
	public void trackset7(int i){

		float[][] pointsArray = new float[][]{{2,518},{650,518},{648,667},{770,519},{783,490},{2,488},{2,518}};
		createTrackFixture(pointsArray,i);
	
	
	
	// The finish gate is centred on the x of the last base sprite.
	finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x,finishGate1.getContentSize().height/2+515-trackMoveHeight);	
	finishGate2.setPosition(finishGate1.getPosition());
	
		
	// targetXpos copies the finish gate's x position.
	targetXpos = finishGate1.getPosition().x;

	}

	@Override
	public void nullObjects(){
		super.nullObjects();
		
		// Every child node, including sprites, bricks and the player, is removed after the base
		// cleanup.
		this.removeAllChildren(true);
		
		
	}
	
	@Override
	public void nullObjects1(){
		super.nullObjects1();
		
		// The player releases its own objects after the base class cleanup.
		player.nullObjects1();
	}

}
