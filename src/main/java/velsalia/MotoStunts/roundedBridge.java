/*
 * Builds one ring-shaped bridge as two sprite halves plus six kinematic Box2D bodies, and moves
 * those bodies between their drawn place and a parked spot one screen width left of the world
 * origin. onEnter loads both images and creates every body from hard-coded pixel outlines measured
 * inside each image. initPositions then parks part 1's three bodies and centres part 2's three
 * under their sprite. After that, outside code writes bridgeState, and each update() call performs
 * the one move that state asks for and advances the state so the move runs once. The sprites never
 * move; only the collision bodies do.
 */
package velsalia.MotoStunts;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

/**
 * Each part of the ring is three bodies that are always moved together: a full outline body, plus
 * a top piece and a bottom piece whose edges partly retrace that outline.
 */
public class roundedBridge extends CCLayer{
	
	/**
	 * Outside code sets 1, 3, 5 or 8, and update() answers with one move and then writes 2, 4, 7
	 * or 0. Since no branch tests 2, 4 or 7, further update() calls do nothing until the next
	 * value is set, and 8 leads back to 0 so the cycle can restart.
	 */
	public int bridgeState = 0; // 0 = idle, 1 = place part 1, 3 = remove part 2, 5 = place part 2, 8 = remove part 1
	/**
	 * Bottom-left corner of both images in screen pixels. Every body position is this plus half an
	 * image size, divided by Global.game.PTM_RATIO to get Box2D units.
	 */
	private float posX;
	private float posY;
	public CCSprite roundedImg1;// part 1 of the bridge;
	public CCSprite roundedImg2;// part 2 of the bridge;
	
	/**
	 * All six bodies are kinematic, so only setTransform moves them; gravity and contacts do not.
	 */
	public Body roundBridgeBody1 = null;//texture body1
	public Body roundBridgeBody2 = null;//texture body2
	public Body tempBodyTop1 = null;//Temp Body top part of the ring 1;
	public Body tempBodyBotom1 = null;//Temp Body bot part of the ring 1;
	public Body tempBodyTop2 = null;//Temp Body top part of the ring 2;
	public Body tempBodyBotom2 = null;//Temp Body bottom part of the ring 2;
	
	

	/**
	 * Only stores the corner, with the int y widened to float; sprites and bodies are built in
	 * onEnter.
	 */
	public roundedBridge(float x,int y){
		super();
		posX = x;
		posY = y;		
	}
	@Override
	public void onEnter(){
		super.onEnter();
		// Re-entering starts again from state 0, the same as a fresh bridge.
		this.bridgeState = 0;
		roundedImg1=CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/ringBridge1.png");
		this.addChild(roundedImg1,1);
		// Adding half the content size puts the sprite's centre there, because cocos2d sprites are
		// anchored at their centre by default; this makes (posX, posY) the image's bottom-left
		// corner.
		roundedImg1.setPosition(posX+roundedImg1.getContentSize().width/2,posY+roundedImg1.getContentSize().height/2);
		
		roundedImg2=CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/ringBridge2.png");
		this.addChild(roundedImg2,1);
		roundedImg2.setPosition(posX+roundedImg2.getContentSize().width/2,posY+roundedImg2.getContentSize().height/2);
		
		// The body builders read the sizes of roundedImg1 and roundedImg2, so they must run after
		// both sprites exist. initPositions must run last because it calls setTransform on all six
		// bodies, which are null before this point.
		createRoundBridgeBody1();
		createRoundBridgeBody2();
		createTempBodyTop1();
		createTempBodyBotom1();
		createTempBodyTop2();
		createTempBodyBotom2();
		initPositions();	
	}
	/**
	 * Part 1's x is -s.width / PTM_RATIO: with s.width 800 and PTM_RATIO 32, that is -25 units.
	 * Every y is the image's vertical centre, (posY + height/2) / PTM_RATIO.
	 */
	protected void initPositions() {
		// part 1 starts off screen, part 2 starts in place
		tempBodyTop1.setTransform(new Vector2(((-Global.game.s.width)/Global.game.PTM_RATIO), (posY+roundedImg1.getContentSize().height/2)/Global.game.PTM_RATIO),0);
		tempBodyBotom1.setTransform(new Vector2(((-Global.game.s.width)/Global.game.PTM_RATIO), (posY+roundedImg1.getContentSize().height/2)/Global.game.PTM_RATIO),0);
		
		tempBodyTop2.setTransform(new Vector2((posX+roundedImg2.getContentSize().width/2)/Global.game.PTM_RATIO, (posY+roundedImg2.getContentSize().height/2)/Global.game.PTM_RATIO),0);
		// x here comes from roundedImg1's width, while the other two part-2 bodies use
		// roundedImg2's width.
		tempBodyBotom2.setTransform(new Vector2((posX+roundedImg1.getContentSize().width/2)/Global.game.PTM_RATIO, (posY+roundedImg2.getContentSize().height/2)/Global.game.PTM_RATIO),0);
		
		
		roundBridgeBody1.setTransform(new Vector2(((-Global.game.s.width)/Global.game.PTM_RATIO), (posY+roundedImg1.getContentSize().height/2)/Global.game.PTM_RATIO),0);
		roundBridgeBody2.setTransform(new Vector2((posX+roundedImg2.getContentSize().width/2)/Global.game.PTM_RATIO, (posY+roundedImg2.getContentSize().height/2)/Global.game.PTM_RATIO),0);
						
	}
	/************************PART1*************************************/
	
	private void createTempBodyTop1(){
		
		// x and y become half the image size, truncated by the int cast (450.5 becomes 450). They
		// shift image pixels into offsets from the body's centre, which sits on the image centre.
		float x = 0;
		float y = 0;
		BodyDef roundBridgeBodyDef;
		roundBridgeBodyDef = new BodyDef();
		roundBridgeBodyDef.type = BodyType.KinematicBody;
		roundBridgeBodyDef.position.set(((-Global.game.s.width)/Global.game.PTM_RATIO), (posY+roundedImg1.getContentSize().height/2)/Global.game.PTM_RATIO);
		tempBodyTop1 = Global.game.bxWorld.createBody(roundBridgeBodyDef);		
		x =(int)(roundedImg1.getContentSize().width/2);
		y =(int)(roundedImg1.getContentSize().height/2);			
		
		// As the conversion reads them, these points are measured from the image's bottom-left
		// corner with y growing upward. The last point repeats the first, so the outline closes.
		float Vertix[][] = new float[][] { 
			{364, 477},
			{340, 545},
			{451, 596},
			{451, 495},
			{408, 492},
			{364, 477} }; 
				
		Vector2[] vertices = new Vector2[Vertix.length];	
				
		for (int i=0; i<Vertix.length;i++){
			// -(x - vx) / PTM_RATIO equals (vx - x) / PTM_RATIO. For a 900 by 600 image with
			// PTM_RATIO 32, {364, 477} becomes ((364-450)/32, (477-300)/32) = (-2.6875, 5.53125).
			vertices[i] = new Vector2(-(x-(Vertix[i][0]))/Global.game.PTM_RATIO, -(y-(Vertix[i][1]))/Global.game.PTM_RATIO);
		}
				
		// One EdgeShape is made per neighbouring pair, so 6 points give 5 edges. Edges enclose no
		// area, so the outline only blocks what crosses one of its lines.
		for (int i=0; i<vertices.length-1; i++){
					
			EdgeShape polygonShape = new EdgeShape();
			polygonShape.set(vertices[i], vertices[i+1]);
			FixtureDef polygonFixtureDef = new FixtureDef();
			polygonFixtureDef.shape = polygonShape;					
			tempBodyTop1.createFixture(polygonFixtureDef);		
			// Box2D copies the shape into the fixture, so the native EdgeShape can be freed at
			// once; leaving it undisposed leaks native memory for every edge.
			polygonShape.dispose();
		} 			
	}
	/**
	 * Same construction as createTempBodyTop1, using the lower stretch of part 1's outline. It is
	 * created at the same parked spot as the other part-1 bodies.
	 */
	private void createTempBodyBotom1(){
		
		float x = 0;
		float y = 0;
		
		BodyDef roundBridgeBodyDef;
		roundBridgeBodyDef = new BodyDef();
		roundBridgeBodyDef.type = BodyType.KinematicBody;
		roundBridgeBodyDef.position.set(((-Global.game.s.width)/Global.game.PTM_RATIO), (posY+roundedImg1.getContentSize().height/2)/Global.game.PTM_RATIO);
		tempBodyBotom1 = Global.game.bxWorld.createBody(roundBridgeBodyDef);		
			
		x =(int)(roundedImg1.getContentSize().width/2);
		y =(int)(roundedImg1.getContentSize().height/2);			

		float Vertix[][] = new float[][] { 
			{260, 224},
			{282, 186},
			{314, 154},
			{353 ,129},
			{200, 0},
			{260, 224}};   	
				
		Vector2[] vertices = new Vector2[Vertix.length];	
				
		for (int i=0; i<Vertix.length;i++){
			vertices[i] = new Vector2(-(x-(Vertix[i][0]))/Global.game.PTM_RATIO, -(y-(Vertix[i][1]))/Global.game.PTM_RATIO);
		}
				
		for (int i=0; i<vertices.length-1; i++){
					
			EdgeShape polygonShape = new EdgeShape();
			polygonShape.set(vertices[i], vertices[i+1]);
			FixtureDef polygonFixtureDef = new FixtureDef();
			polygonFixtureDef.shape = polygonShape;					
			tempBodyBotom1.createFixture(polygonFixtureDef);		
			polygonShape.dispose();
		} 				
	}	
	
	/******************PART2**************************/
	
	private void createTempBodyTop2(){
		
		float x = 0;
		float y = 0;
		BodyDef roundBridgeBodyDef;
		roundBridgeBodyDef = new BodyDef();
		roundBridgeBodyDef.type = BodyType.KinematicBody;
		// Part 2 is created already centred on roundedImg2, where initPositions leaves it.
		roundBridgeBodyDef.position.set((posX+roundedImg2.getContentSize().width/2)/Global.game.PTM_RATIO, (posY+roundedImg2.getContentSize().height/2)/Global.game.PTM_RATIO);
		tempBodyTop2 = Global.game.bxWorld.createBody(roundBridgeBodyDef);		
		x =(int)(roundedImg2.getContentSize().width/2);
		y =(int)(roundedImg2.getContentSize().height/2);			
		
		float Vertix[][] = new float[][] { 
			{532, 479},
			{492, 492},
			{451, 495},
			{451, 596},
			{550, 550},
			{532, 479}  }; 
				
		Vector2[] vertices = new Vector2[Vertix.length];	
				
		for (int i=0; i<Vertix.length;i++){
			// For a 900 by 600 image, {532, 479} becomes (82, 179) pixels from the centre before
			// the division by PTM_RATIO.
			vertices[i] = new Vector2(-(x-(Vertix[i][0]))/Global.game.PTM_RATIO, -(y-(Vertix[i][1]))/Global.game.PTM_RATIO);
		}
				
		for (int i=0; i<vertices.length-1; i++){
					
			EdgeShape polygonShape = new EdgeShape();
			polygonShape.set(vertices[i], vertices[i+1]);
			FixtureDef polygonFixtureDef = new FixtureDef();
			polygonFixtureDef.shape = polygonShape;					
			tempBodyTop2.createFixture(polygonFixtureDef);		
			polygonShape.dispose();
		} 			
	}
	private void createTempBodyBotom2(){
		
		float x = 0;
		float y = 0;
		BodyDef roundBridgeBodyDef;
		roundBridgeBodyDef = new BodyDef();
		roundBridgeBodyDef.type = BodyType.KinematicBody;
		// Unlike createTempBodyTop2, both this body's x and its vertex shift come from
		// roundedImg1's size, while its y uses roundedImg2's height.
		roundBridgeBodyDef.position.set((posX+roundedImg1.getContentSize().width/2)/Global.game.PTM_RATIO, (posY+roundedImg2.getContentSize().height/2)/Global.game.PTM_RATIO);
		tempBodyBotom2 = Global.game.bxWorld.createBody(roundBridgeBodyDef);		
			
		x =(int)(roundedImg1.getContentSize().width/2);
		y =(int)(roundedImg1.getContentSize().height/2);			

		float Vertix[][] = new float[][] { 
			{640, 223},
			{616, 184},
			{584 ,152},
			{540 , 127},
			{706 , 0},
			{640 , 223}};   	
				
		Vector2[] vertices = new Vector2[Vertix.length];	
				
		for (int i=0; i<Vertix.length;i++){
			vertices[i] = new Vector2(-(x-(Vertix[i][0]))/Global.game.PTM_RATIO, -(y-(Vertix[i][1]))/Global.game.PTM_RATIO);
		}
				
		for (int i=0; i<vertices.length-1; i++){
					
			EdgeShape polygonShape = new EdgeShape();
			polygonShape.set(vertices[i], vertices[i+1]);
			FixtureDef polygonFixtureDef = new FixtureDef();
			polygonFixtureDef.shape = polygonShape;					
			tempBodyBotom2.createFixture(polygonFixtureDef);		
			polygonShape.dispose();
		} 				   
	}	

	/**********************PART1**************************************************/
	private void createRoundBridgeBody1(){

		float x = 0;
		float y = 0;

		BodyDef roundBridgeBodyDef;
		roundBridgeBodyDef = new BodyDef();
		roundBridgeBodyDef.type = BodyType.KinematicBody;
		roundBridgeBodyDef.position.set(((-Global.game.s.width)/Global.game.PTM_RATIO), (posY+roundedImg1.getContentSize().height/2)/Global.game.PTM_RATIO);
		roundBridgeBody1 = Global.game.bxWorld.createBody(roundBridgeBodyDef);

		x =(int)(roundedImg1.getContentSize().width/2);
		y =(int)(roundedImg1.getContentSize().height/2);
		

		// Points 3 to 6 here match tempBodyTop1's outline and points 13 to 16 match
		// tempBodyBotom1's, so the bodies overlap along those stretches.
		float Vertix[][] = new float[][] { 
		    {200,0},
			{200,482},
			{451, 596},
			{451, 495},
			{408, 492},
			{364, 477},
			{325, 457},
			{294, 430},
			{270, 391},
			{253, 354},
			{245, 312},
			{249, 267},
			{260, 224},
			{282, 186},
			{314, 154},
			{353 ,129},
			{896 ,0},
		    {200,0}};

		Vector2[] vertices = new Vector2[Vertix.length];	

		for (int i=0; i<Vertix.length;i++){
			vertices[i] = new Vector2(-(x-(Vertix[i][0]))/Global.game.PTM_RATIO, -(y-(Vertix[i][1]))/Global.game.PTM_RATIO);
		}

		// The 18 points give 17 edges, and the last edge returns to {200, 0}.
		for (int i=0; i<vertices.length-1; i++){

			EdgeShape polygonShape = new EdgeShape();
			polygonShape.set(vertices[i], vertices[i+1]);
			FixtureDef polygonFixtureDef = new FixtureDef();
			polygonFixtureDef.shape = polygonShape;					
			roundBridgeBody1.createFixture(polygonFixtureDef);		
			polygonShape.dispose();
		} 		

	}
	/*******************PART2**************************************************/
	

	private void createRoundBridgeBody2(){

		float x = 0;
		float y = 0;

		BodyDef roundBridgeBodyDef;
		roundBridgeBodyDef = new BodyDef();
		roundBridgeBodyDef.type = BodyType.KinematicBody;
		roundBridgeBodyDef.position.set((posX+roundedImg2.getContentSize().width/2)/Global.game.PTM_RATIO, (posY+roundedImg2.getContentSize().height/2)/Global.game.PTM_RATIO);
		roundBridgeBody2 = Global.game.bxWorld.createBody(roundBridgeBodyDef);

		x =(int)(roundedImg2.getContentSize().width/2);
		y =(int)(roundedImg2.getContentSize().height/2);
		

		// Points 2 to 5 reappear in tempBodyBotom2 and points 12 to 15 in tempBodyTop2. The
		// trailing comma after the last row is legal Java and adds no element.
		float Vertix[][] = new float[][] { 
		    {4, 0},
			{540 ,127},
			{584 ,152},
			{616, 184},
			{640, 223},
			{651, 269},
			{655, 312},
			{647, 351},
			{630, 391},
			{606, 429},
			{572, 461},
			{532, 479},
			{492, 492},
			{451, 495},
			{451, 596},
			{706 ,480},
			{706 ,0},
			{4, 0},
		};

		Vector2[] vertices = new Vector2[Vertix.length];	

		for (int i=0; i<Vertix.length;i++){
			vertices[i] = new Vector2(-(x-(Vertix[i][0]))/Global.game.PTM_RATIO, -(y-(Vertix[i][1]))/Global.game.PTM_RATIO);
		}

		for (int i=0; i<vertices.length-1; i++){

			EdgeShape polygonShape = new EdgeShape();
			polygonShape.set(vertices[i], vertices[i+1]);
			FixtureDef polygonFixtureDef = new FixtureDef();
			polygonFixtureDef.shape = polygonShape;					
			roundBridgeBody2.createFixture(polygonFixtureDef);		
			polygonShape.dispose();
		} 		

	}
	
	
	/**
	 * Only the cocos2d side is torn down here: the sprites are removed with cleanup and the
	 * director's cached data is purged. The six Box2D bodies stay in Global.game.bxWorld.
	 */
	@Override
	public void onExit(){
		super.onExit();	
		this.removeAllChildren(true);
		this.cleanup();
		CCDirector.sharedDirector().purgeCachedData();
	}
	/**
	 * The branches are separate ifs, but each writes a value that no later branch tests (2, 4, 7
	 * or 0), so one call performs at most one move.
	 */
	public void update(){
		
		// Part 1's three bodies move from the parked spot to the image centre, (posX + width/2,
		// posY + height/2) / PTM_RATIO, under the sprite.
		if (this.bridgeState == 1){
			//place part 1
			
			roundBridgeBody1.setTransform(new Vector2((posX+roundedImg1.getContentSize().width/2)/Global.game.PTM_RATIO, (posY+roundedImg1.getContentSize().height/2)/Global.game.PTM_RATIO),0);
			tempBodyBotom1.setTransform(new Vector2((posX+roundedImg1.getContentSize().width/2)/Global.game.PTM_RATIO, (posY+roundedImg1.getContentSize().height/2)/Global.game.PTM_RATIO),0);
			tempBodyTop1.setTransform(new Vector2((posX+roundedImg1.getContentSize().width/2)/Global.game.PTM_RATIO, (posY+roundedImg1.getContentSize().height/2)/Global.game.PTM_RATIO),0);
			this.bridgeState = 2;//Idle
		}
		// Part 2's three bodies go to part 1's parked x, -s.width / PTM_RATIO, and keep their
		// height.
		if (this.bridgeState == 3){
			//move part 2 off screen
		
			roundBridgeBody2.setTransform(new Vector2((-Global.game.s.width)/Global.game.PTM_RATIO, (posY+roundedImg2.getContentSize().height/2)/Global.game.PTM_RATIO),0);
			tempBodyTop2.setTransform(new Vector2((-Global.game.s.width)/Global.game.PTM_RATIO, (posY+roundedImg2.getContentSize().height/2)/Global.game.PTM_RATIO),0);
			tempBodyBotom2.setTransform(new Vector2((-Global.game.s.width)/Global.game.PTM_RATIO, (posY+roundedImg2.getContentSize().height/2)/Global.game.PTM_RATIO),0);
			this.bridgeState = 4;//idle
		}

	    // Here x comes from roundedImg1's width for all three bodies, whereas initPositions placed
	    // roundBridgeBody2 and tempBodyTop2 using roundedImg2's width.
	    if (this.bridgeState == 5){
		//place part 2
		
			roundBridgeBody2.setTransform(new Vector2((posX+roundedImg1.getContentSize().width/2)/Global.game.PTM_RATIO, (posY+roundedImg2.getContentSize().height/2)/Global.game.PTM_RATIO),0);
			tempBodyTop2.setTransform(new Vector2((posX+roundedImg1.getContentSize().width/2)/Global.game.PTM_RATIO, (posY+roundedImg2.getContentSize().height/2)/Global.game.PTM_RATIO),0);
			tempBodyBotom2.setTransform(new Vector2((posX+roundedImg1.getContentSize().width/2)/Global.game.PTM_RATIO, (posY+roundedImg2.getContentSize().height/2)/Global.game.PTM_RATIO),0);
				
			this.bridgeState = 7;//idle
		}
		// Part 1 is parked again and the state returns to 0. Part 2 stays wherever states 3 and 5
		// last put it.
		if (this.bridgeState == 8){
			//Recycle
			
			roundBridgeBody1.setTransform(new Vector2((-Global.game.s.width)/Global.game.PTM_RATIO, (posY+roundedImg1.getContentSize().height/2)/Global.game.PTM_RATIO),0);
			tempBodyBotom1.setTransform(new Vector2((-Global.game.s.width)/Global.game.PTM_RATIO, (posY+roundedImg1.getContentSize().height/2)/Global.game.PTM_RATIO),0);
			tempBodyTop1.setTransform(new Vector2((-Global.game.s.width)/Global.game.PTM_RATIO, (posY+roundedImg1.getContentSize().height/2)/Global.game.PTM_RATIO),0);	
			
			this.bridgeState = 0;//IDLE
		}
	}
	
}
