/*
 * Builds a twelve-screen level on a Box2D world: per-screen track outlines, a hinged upright
 * block, a spinning kinematic obstacle, bonus points, and start and finish gates. initObjects
 * creates the sprites and calls createTrack. For each screen, createTrack builds a track body and
 * then runs the matching public tracksetN method through reflection. trackset8 records where the
 * upright block goes and trackset10 builds the spinning body, so fanImg must exist before
 * createTrack runs. initObjects1 later builds the hinged block from the recorded coordinates and
 * places the bonus points, beginContact watches for the player's body touching either obstacle,
 * and nullObjects1 tears down the player and the hinged block.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.nodes.CCSprite;

public class level20 extends Game {
	CCSprite verticalSprite;
	Body verticalBody;
	/**
	 * Screen-local pixel position written by trackset8 during createTrack and read by
	 * initObjects1, which adds 8*s.width; createTrack must therefore run before initObjects1.
	 */
	float verticalBodyPosX,verticalBodyPosY;
	/**
	 * Must be created before createTrack, because trackset10 calls createFanBody, which reads this
	 * sprite's content size and attaches it to the body as user data.
	 */
	CCSprite fanImg=null;
	Body fanBody=null;
	
	public level20() {
		super();
		// createTrack runs one loop pass per screen and needs a public trackset0 to trackset11;
		// initObjects1 also uses noOfScreens/2 to decide which bonus points to place at once.
		noOfScreens=12;
		// Subtracted from the y of the player, the gates, the bonus points and bikeYposToDestroy;
		// at zero those values are used exactly as written.
		trackMoveHeight=0;
	}
	
	@Override
	public void onEnter() {
		super.onEnter();	 
		setIsTouchEnabled(true);
	}
	
	@Override
	public void initObjects() {
		super.initObjects();	
		// Created ahead of createTrack on purpose; see the note on fanImg.
		fanImg=CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/fanImg.png");
		addChild(fanImg);
		
		createTrack();
		
		// With trackMoveHeight at 0 this is two fifths of the screen height, so a 480-pixel-high
		// screen gives 192.
		bikeYposToDestroy=2*Global.game.s.height/5-trackMoveHeight;
		
		if(Global.portView==800){
			// x = s.width*4+252 puts the brick 252 pixels into screen index 4.
			deadlyBrickList.add(new deadlyBrick(1, s.width*4+252, 613));   	
		}
		addChild(deadlyBrickList.get(0),5);	
		
		player=new Player(s.width/4,862-trackMoveHeight,30);  //Enter 'Player' creation
		addChild(player,1); 
		
		// Made after createTrack but before initObjects1, because createverticalBody reads this
		// sprite's size to shape and place the body.
		verticalSprite=CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/verticalImg.png");
    	addChild(verticalSprite);
	}
	
	
	
	@Override
	public void initObjects1(){
		super.initObjects1();
		gameState=0;
		
    	player.initObjects1();
    	
		// verticalBodyPosX/Y come from trackset8, so the block lands on screen 8; with an
		// 800-pixel screen width, x = 6400+212 = 6612.
		createverticalBody(8*s.width+verticalBodyPosX, verticalBodyPosY);		
		
		bonusPointsList.clear();
		
		float pointsArray[][]={
				{660+2,920+1},
				{997, 837},
				{1484, 787},
				{1650, 846},
				{1670, 1016+1},
				{1536-2, 1078+2},
				{1394-2, 968-2},
				
				{2207, 648},
				{2528+1,909+1},
				{2865, 630},
				{3373, 724},
				{3830, 737},
				{4536, 646},
				{4794-1, 800},
				{5042, 642-1},
				{5447, 647},
				{5600, 717},
				{5595, 893},
				{5460, 925},
				{5358, 814},
				
				{6090, 458},
				{6575,  652},
				{7011,  528},
				{7975, 365},
				{8410,  474},
				
				};
		// The full list goes into the field pointsArray2 and totalBonusCount counts all 25
		// entries. The loop adds only points with x below noOfScreens/2*s.width; 12/2 is integer
		// 6, so at width 800 the limit is 4800 and the first 14 entries (up to 4794) are placed
		// now.
		pointsArray2=pointsArray;
		
		totalBonusCount=pointsArray.length;
		for (int i = 0; i < pointsArray.length; i++) {
			if(pointsArray[i][0]<noOfScreens/2*s.width){
				bonusPointsList.add(new bonusPoints(pointsArray[i][0] ,pointsArray[i][1]-trackMoveHeight));
				addChild(bonusPointsList.get(bonusPointsList.size()-1),1);
			}
		}
	
	}
	
	private void createverticalBody(float xpos,float ypos){
		BodyDef verticalBodyDef = new BodyDef();
		verticalBodyDef.type = BodyDef.BodyType.DynamicBody;
		// The centre is raised by half the sprite height so the bottom edge sits at ypos, where
		// the hinge anchor is placed below.
		verticalBodyDef.position.set(xpos/PTM_RATIO, (ypos+verticalSprite.getContentSize().height/2)/PTM_RATIO);
		PolygonShape verticalShape = new PolygonShape();
		// The collision box is 60% of the sprite width and the full sprite height. Sizes are
		// pixels divided by PTM_RATIO to give world units.
		verticalShape.setAsBox((verticalSprite.getContentSize().width*0.3f / PTM_RATIO), (verticalSprite.getContentSize().height*0.5f / PTM_RATIO));

		verticalBody = bxWorld.createBody(verticalBodyDef);
		verticalBody.setUserData(verticalSprite);
		FixtureDef verticalFixtureDef = new FixtureDef();
		verticalFixtureDef.shape = verticalShape;
		// Low density keeps the block light; restitution 0.3 gives a small bounce on impact.
		verticalFixtureDef.density = 0.1f;
		verticalFixtureDef.restitution = 0.3f;
		verticalBody.createFixture(verticalFixtureDef);
		
		RevoluteJointDef verticalRevoluteJointDef = new RevoluteJointDef();
		// The hinge is at the bottom centre (xpos, ypos) and joins the block to the first base
		// body, so the block swings about its foot instead of falling freely.
		verticalRevoluteJointDef.initialize(verticalBody, baseBodylist.get(0), new Vector2(xpos/PTM_RATIO, ypos/PTM_RATIO));
		bxWorld.createJoint(verticalRevoluteJointDef);
	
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
		player.update();		
    }

	private void createTrack() {
		// One try covers the whole loop, so the first exception stops it and the remaining screens
		// are left unbuilt; the caught exception is only printed.
		try {
			for (int i = 0; i < noOfScreens; i++) {
				// Screen i's track body is centred horizontally on that screen's base sprite, at x
				// = s.width*i plus half the base width.
				createTrackBody(s.width*i+baseList.get(i).getContentSize().width/2, 
						baseList.get(i).getContentSize().height/2,i
						);
				// each screen's track shape is defined by a tracksetN method
				getClass().getMethod("trackset"+i,new Class<?>[]{Integer.TYPE}).invoke(this, i);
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
	
	
	
	//------------------------------------------------------------------
		public void trackset0(int index){
			// Track outlines are in pixel coordinates local to one 800-wide screen, and each one
			// repeats its first point at the end to close the shape.
			float pointsArray[][]={
					{ 0 , 793},
					{ 0, 828},
					{ 534 , 828},
					{ 568, 863},
					{ 609 , 827},
					{ 609 , 874},
					{ 710 , 874},
					{ 710, 828},
					{ 800 , 828},
					{ 800, 793},
					{ 0 , 793},
					};
			createTrackFixture(pointsArray, index);
			
			// The gates stand on the track top at y = 828 (pointsArray[1][1]), raised by half the
			// gate height so their base rests there.
			startGate1.setPosition(s.width/2, pointsArray[1][1]+startGate1.getContentSize().height/2-trackMoveHeight);
			startGate2.setPosition(startGate1.getPosition());
			
		}
			
		
		
		//---------------------------------------------------------
		public void trackset1(int index){
			float pointsArray[][]={
					{ 0 , 793},
					{ 0, 828},
					{ 441 , 828},
					{ 497, 842},
					{ 500 , 807},
					{ 511, 769},
					{ 538 , 725},
					{ 538+29, 725-26},
					{ 599 , 682},
					{ 654, 673},
					{ 800 , 672},
					{ 800, 631},
					{ 0 , 793},
					};
			createTrackFixture(pointsArray, index);
			
			
			float pointsArray1[][]={
					{ 507, 1049},
					{ 547, 1163},
					{ 632, 1236},
					{ 710, 1260},
					{ 800, 1252},
					
					
					{ 800, 1221},
					{ 749, 1230},
					{ 703, 1227},
					{ 668, 1217},
					{ 637, 1203},
					{ 600, 1174},
					{ 569, 1139},
					{ 548, 1097},
					{ 543, 1049},
					{ 507, 1049},
					};
			createTrackFixture(pointsArray1, index);
			
			
			
			// This local array shadows the pointsArray2 field assigned in initObjects1 and leaves
			// that field unchanged.
			float[][] pointsArray2 = { { 635, 841}, 
					{ 693, 830},
					{ 751, 825},
					{ 800, 833},
					{ 800, 801},
					{ 745, 794},
					{ 691, 797},
					{ 632, 811},
					{ 635, 841}

					};
			createTrackFixture(pointsArray2, index);
		}

		//===========================================================
		public void trackset2(int index){
			float pointsArray[][]={
					{ 0 , 802},
					{ 0 , 833},
					{ 38, 851},
					{ 75 , 877},
					{ 101 , 906},
					{ 123, 941},
					{ 136 , 980},
					{ 140, 1016},
					{ 140 , 1055},
					{ 129, 1100},
					{ 109 , 1137},
					{ 78 , 1174},
					{ 40 ,  1203},
					{ 0, 1221},
					{ 0 , 1254},
					{ 120, 1175},
					{ 172 , 1044},
					{ 134 , 898},
					{ 69, 832},
					{ 0 , 802},
					
					};
			createTrackFixture(pointsArray, index);
			
			
			
			float[][] pointsArray1 = { { 0, 632}, 
					{ 0, 672},
					{ 585, 671},
					{ 610, 671},
					{ 648, 682},
					{ 693, 704},
					{ 747, 736},
					{ 800, 772},
					{ 800, 730},
					{ 602, 632},
					{ 0, 632}
					};
			createTrackFixture(pointsArray1, index);
			
			
			
			
		}
		
		
		//============================================================
			public void trackset3(int index){	
				float[][] pointsArray = { { 0, 730},
						{ 0, 772},
						{ 32, 798},
						{ 71 , 837},
						{ 103, 879},
						{ 120, 898},
						{ 133, 903},
						{ 151, 895},
						{ 173, 869},
						{ 195, 839},
						{ 231 , 798},
						{ 273, 754},
						{ 314, 719},
						{ 361, 688},
						{ 431, 648},
						{ 483, 623},
						{ 537, 602},
						{ 588 , 589},
						{ 632, 583},
						{ 663, 585},
						{ 694, 591},
						{ 724, 603},
						{ 752, 616},
						{ 785, 637},
						{ 782, 584},
						{ 800, 584},
						{ 800, 547},
						{ 502 , 572},
						{ 355, 649},
						{ 134, 855},
						{ 0, 730},
						};
				createTrackFixture(pointsArray, index);
				
			}
			
		//=============================================================
		public void trackset4(int index){
			float[][] pointsArray = {{0,548}, 
					{ 0, 623},
					{ 335,623},
					{ 340, 614},
					{ 350 , 614},
					{ 390 , 641},
					{ 422 , 612},
					{ 141 , 540},
					{ 0, 548},
					};
			createTrackFixture(pointsArray, index);
			
			
			float[][] pointsArray1 = {{478,719}, 
					{ 464, 757},
					{ 500,766},
					{ 541 , 772},
					{ 574 , 772},
					{ 616 , 769},
					{ 658, 762},
					{ 694 , 748},
					{ 730, 729},
					{ 762, 710},
					{ 784, 699},
					{ 800 , 693},
					{ 800 , 655},
					{ 629 , 726},
					{ 613, 689},
					{ 610 , 485},
					{ 583, 484},
					{ 583, 688},
					{ 563, 735},
					{ 478,719},
					};
			createTrackFixture(pointsArray1, index);
			
		}
		//=============================================================
			public void trackset5(int index){
				float[][] pointsArray = {{0,633},
						{ 0, 693},
						{ 55, 679},
						{ 630 , 678},
						{ 651, 681},
						{ 730 , 737},
						{ 725 , 692},
						{ 663, 646},
						{ 0,633},
						};
				createTrackFixture(pointsArray, index);
			}
		//=============================================================
		public void trackset6(int index){
			float[][] pointsArray = {{ 32, 775}, 
					{ 56, 800},
					{ 174, 684},
					{ 191 , 678},
					{ 405 , 678},
					{ 458 , 693},
					{ 459, 661},
					{ 465 , 631},
					{ 491, 582},
					{ 530, 543},
					{ 575, 515},
					{ 622 , 501},
					{ 800 , 497},
					{ 800 , 462},
					{ 447, 462},
					{ 164, 644},
					{ 32,775},
					};
			createTrackFixture(pointsArray, index);
			
			float[][] pointsArray1 = {{594, 693}, 
					{ 645, 648},
					{ 645, 682},
					{ 675, 676},
					{ 710 , 675},
					{ 743 , 680},
					{ 772, 688},
					{ 800, 703},
					{ 800, 665},
					{ 592 , 662},
					{ 594 , 693},			
			};
			createTrackFixture(pointsArray1, index);
			
			float[][] pointsArray2 = { { 466, 899}, 
					{ 482, 969},
					{ 592, 1087}, 
					{ 729, 1109},
					{ 800, 1088}, 
					{ 800, 1051},
					{ 775, 1064}, 
					{ 749, 1073},
					{ 715, 1078}, 
					{ 680, 1078},
					{ 646, 1072}, 
					{616, 1062},
					{586, 1045},
					{ 560, 1024}, 
					{ 540, 1002},
					{ 523, 980}, 
					{ 512, 956},
					{503, 930}, 
					{ 500, 899},
					{ 466, 899 }				
			};
			createTrackFixture(pointsArray2, index);
			
		}
		//=============================================================
		
		
		
		private void createFanBody(float posX,float posY){
			BodyDef fanBodyDef= new BodyDef();
			fanBodyDef.type = BodyDef.BodyType.KinematicBody;
			fanBodyDef.position.set(posX / PTM_RATIO, posY/ PTM_RATIO);
			
			fanBody = bxWorld.createBody(fanBodyDef);
			fanBody.setUserData(fanImg);
			
			// Half the sprite size, truncated to int, used to move the outline origin from the
			// sprite corner to the body centre.
			int X= (int)(fanImg.getContentSize().width/2);
			int Y=  (int)(fanImg.getContentSize().height/2);
			float[][] pointsArray = {
					{ 0 , 185},
					{ 18, 272},
					{ 107 , 342},
					{ 194, 339},
					{ 195 , 278},
					{ 226 , 314},
					{ 216 , 268},
					{ 256, 315},
					{ 323 , 253},
					{ 339, 145},
					{ 292 , 68},
					{ 241 ,102},
					{ 260 ,  65},
					{ 222, 86},
					{ 241 , 29},
					{ 155 , 0},
					{ 54 ,  41},
					{ 10, 121},
					{ 61, 150},
					{ 20 , 151},
					{ 57 , 174},
					{ 0 , 185},
					};
			
			// outline points are relative to the sprite's top-left; shift them to the body's center
			Vector2[] vertices=new Vector2[pointsArray.length];
			for (int i = 0; i < pointsArray.length; i++) {
				// Each point becomes an offset from the centre; for example {0,185} becomes
				// (-X/PTM_RATIO, (185-Y)/PTM_RATIO).
				vertices[i]=new Vector2((-(X-pointsArray[i][0]))/PTM_RATIO, (-(Y-pointsArray[i][1]))/PTM_RATIO);
			}
			
			
			// The outline is a chain of single edges rather than one polygon, so it can be concave
			// with many vertices. Its 22 points give 21 edges, and the repeated last point closes
			// the loop.
			for (int i = 0; i < vertices.length-1; i++) {
				 EdgeShape shape = new EdgeShape(); 
				 shape.set(vertices[i], vertices[i+1]);
				 FixtureDef fixtureDef = new FixtureDef();
				fixtureDef.shape = shape;
				fanBody.createFixture(fixtureDef);
			}
			
			
			// A kinematic body keeps this angular velocity of 1.3 rad/s regardless of collisions,
			// so the obstacle spins steadily for the whole level.
			fanBody.setAngularVelocity(1.3f);
		}
		
		
		//=============================================================
		public void trackset7(int index){
			float[][] pointsArray = {{ 0, 666},
					{ 0, 703},
					{ 26, 721},
					{ 50 , 743},
					{ 70 , 770},
					{ 86 , 799},
					{ 96 , 836},
					{ 100 , 869},
					{ 99 , 902},
					{ 92 , 934},
					{ 82 , 963},
					{ 65 , 991},
					{ 44 ,  1016},
					{ 21, 1038},
					{ 0, 1051},
					{ 0 , 1088},
					{ 94, 1005},
					{ 131 , 889},
					{ 96, 752},
					{ 0 , 666},
					};
			createTrackFixture(pointsArray, index);
			
			
			float[][] pointsArray1 = {{ 0, 462},
					{ 0, 497},
					{ 520, 497},
					{ 702, 585},
					{ 716, 558},
					{ 659, 529},
					{ 722, 529},
					{ 722, 497},
					{ 800, 504},
					{ 800, 469},
					{ 0, 462},
					};
			createTrackFixture(pointsArray1, index);
					
		}
		//=============================================================
		public void trackset8(int index){
			float[][] pointsArray = {{ 0, 470},
					{ 0, 504},
					{ 199, 521},
					{ 201, 488},
					{ 0, 470},
										
					};
			createTrackFixture(pointsArray, index);
			
			
			float[][] pointsArray1 = {{ 576, 523},
					{ 800, 503},
					{ 800, 470},
					{ 642, 483},
					{ 627, 457},
					{ 627, 256},
					{ 601, 256},
					{ 601, 455},
					{ 585, 488},
					{ 561, 491},
					{ 561, 506},
					{ 575, 505},
					{ 576, 523},
					
										
					};
			createTrackFixture(pointsArray1, index);
			// Recorded for initObjects1, which adds the screen-8 offset; 212 lies just past the
			// right end of the first outline (x 199 to 201).
			verticalBodyPosX=212;
			verticalBodyPosY=506;		
		}
		
		//=============================================================
				public void trackset9(int index){
					float[][] pointsArray = {{ 0, 469},
							{ 0, 503},
							{ 65, 498},
							{442, 498},
							{471, 492},
							{730, 417},
							{800, 399},
							{800, 362},
							{430, 463},
							
							{ 0, 469},
												
							};
					createTrackFixture(pointsArray, index);
					
				}
				//=============================================================
				public void trackset10(int index){
					float[][] pointsArray = {{ 0, 399},
							{ 38, 395},
							{ 81, 395},
							{ 125, 402},
							{ 170, 418},
							{92, 291},
							{ 0, 330},
							{ 0, 399},
												
							};
					createTrackFixture(pointsArray, index);
					
					
					float[][] pointsArray1 = {{ 687, 293},
							{ 741, 276},
							{ 800, 277},
							{ 800, 234},
							{ 740, 234},
							{683, 252},
							{687, 293},
						
												
							};
					createTrackFixture(pointsArray1, index);
					
					// The fan is centred between x=125 on the left ledge and x=687 where the right
					// ledge starts: 125 + (687-125)/2 = 406, so x = 10*s.width + 406 and y = 276.
					createFanBody(10*s.width+pointsArray[3][0]+(pointsArray1[0][0]-pointsArray[3][0])/2, pointsArray1[1][1]);
				}

				//=============================================================
				public void trackset11(int index){
					float[][] pointsArray = {{ 0, 277},
							{ 542, 277},
							{ 542, 234},
							{ 0, 234},
							{ 0, 277},
												
							};
					
					createTrackFixture(pointsArray, index);
					
					// The finish gate sits one eighth of the last base's width to the right of
					// that base's position, and stands on the top edge at y = 277.
					finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x +
							+baseList.get(noOfScreens-1).getContentSize().width/8, 
							pointsArray[1][1]+finishGate1.getContentSize().height/2-trackMoveHeight);
					
					finishGate2.setPosition(finishGate1.getPosition());
					
					// The gate's x becomes targetXpos, so moving the gate moves the target with
					// it.
					targetXpos=finishGate1.getPosition().x;
				}				
				
				//=============================================================
				
				@Override
				public void beginContact(Contact contact) {
					super.beginContact(contact);
					Body collideBody1 = contact.getFixtureA().getBody();
					Body collideBody2 = contact.getFixtureB().getBody();
															
					
					// Box2D gives no fixed order for fixtures A and B, so each obstacle is checked
					// both ways round. Contact counts only while this level's gameState is 0.
					if(((collideBody1==player.tempBody && collideBody2==fanBody) ||
							(collideBody1==fanBody && collideBody2==player.tempBody)) && gameState==0){
						player.levelState=1;
						Global.game.gameState=4;
					}
					
					if(((collideBody1==player.tempBody && collideBody2==verticalBody) ||
							(collideBody1==verticalBody && collideBody2==player.tempBody)) && gameState==0){
						player.levelState=1;
						Global.game.gameState=4;
					}
				}
				
				@Override
				public void endContact(Contact contact) {
					super.endContact(contact);
				}
				
			
				
				@Override
				public void nullObjects() {
					super.nullObjects();
					// Runs after super.nullObjects, detaching every remaining child node including
					// the sprites this level added.
					removeAllChildren(true);
										
				}
				
				@Override
				public void nullObjects1() {
					super.nullObjects1();
					player.nullObjects1();
										
					// Destroying the block body also removes the revolute joint attached to it.
					bxWorld.destroyBody(verticalBody);
					
				}

		
			
}
