/*
 * Builds a thirteen-screen stunt level: a ground track made from per-screen polygon sets, two
 * deadly bricks, the player's bike, two boxes hanging from hinges, and a list of bonus points.
 * initObjects must run before initObjects1, because createFallBox reads the box sprites and their
 * size that initObjects loads. On each tick, a box's hinge is destroyed once the bike comes near,
 * so the box drops under gravity. beginContact ends the run when the bike touches a box or a
 * brick, while gameState is 0. nullObjects and nullObjects1 remove the sprites, the box bodies and
 * the list entries.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.cocos2d.nodes.CCSprite;

public class level40 extends Game {

	/**
	 * Box bodies, hinge joints and box sprites are kept in three parallel lists and matched by the
	 * index passed to createFallBox.
	 */
	ArrayList <Body> fallBoxBodyList = new ArrayList<Body>();
	ArrayList <RevoluteJoint> fallRevoluteJointList = new ArrayList<RevoluteJoint>();

	
	private CCSprite fallBoxImg;
	ArrayList<CCSprite> fallBoxSpriteList = new ArrayList<CCSprite>();

	//---------Level Initiatoin------------

	public level40() {

		// Thirteen screens drive the loop in createTrack, which calls trackset0 to trackset12, and
		// the bonus-point cutoff in initObjects1.
		noOfScreens = 13;
		
		// With trackMoveHeight at 0, every "- trackMoveHeight" in this class leaves y values
		// unchanged.
		trackMoveHeight = 0f;

	}
	@Override
	public void onEnter() {

		super.onEnter();

		setIsTouchEnabled(true);	

	}


	public void initObjects() {

		super.initObjects();
		createTrack();

		// The destroy height is two fifths of the screen height, offset by the track shift.
		bikeYposToDestroy = (Global.game.s.height*2/5)- trackMoveHeight;
		
		
		
		// Deadly bricks are only added for the 800 layout; their x positions are counted in whole
		// screen widths plus an offset.
		if(Global.portView == 800){
			deadlyBrickList.add(new deadlyBrick(0, s.width*3+500 , (int) (200 - trackMoveHeight)));
			deadlyBrickList.add(new deadlyBrick(1, s.width*6+682 , (int) (904 - trackMoveHeight)));
		}
		addChild(deadlyBrickList.get(0), 5);
		addChild(deadlyBrickList.get(1), 5);

		// The bike starts half a screen in, at y 367.
		player = new Player(s.width/2, 367 - trackMoveHeight, 35);
		addChild(player, 1);


		// One sprite is loaded per box, both from the same image; fallBoxImg ends up pointing at
		// the last one, and createFallBox uses its size for both boxes.
		for (int i=0;i<2;i++){
			fallBoxImg = CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/boxImg.png");
			addChild(fallBoxImg);
			fallBoxSpriteList.add(fallBoxImg);
		}




	

	}
	public void initObjects1(){

		super.initObjects1();
		// Resetting gameState to 0 re-arms the collision checks in beginContact.
		gameState = 0.0f;


		
		
		// Indexes 0 and 1 must match the sprite order built in initObjects.
		createFallBox(s.width*2+561, 467 - trackMoveHeight, 0);
		createFallBox(s.width*6+420, 740 - trackMoveHeight, 1);

		player.initObjects1();


		bonusPointsList.clear();

		float bonusArray[][]={			
				{1763, 266},{2164, 224},{2533, 214},{2814, 393},
				{3130, 214},{3773, 213},{4036, 400},{4308, 237},
				{4770, 342},{5180, 458},{5576, 363},{6250, 433},
				{6678, 370},{7144, 370},{7506, 507},
				{7160, 640},{6697, 814},{6237, 988},{5713, 903},
				{6648, 1096},{7058, 1230},{7502, 1095},
				{7990, 1151},{8492, 1083},{8511, 360},{8973, 351}

		};

		// The full array is stored in pointsArray2 and totalBonusCount counts every entry, even
		// though only the first part is placed below.
		pointsArray2 = bonusArray;
		totalBonusCount = bonusArray.length;


		for (int i=0; i<bonusArray.length;i++){

			// noOfScreens/2 is integer division, 13/2 = 6, so only points left of six screen
			// widths are added now. With an 800-pixel screen the cutoff is 4800, so {4770, 342} is
			// added and {5180, 458} is not.
			if (bonusArray[i][0] < (noOfScreens/2)*s.width)
			{
				bonusPointsList.add(new bonusPoints(bonusArray[i][0], bonusArray[i][1] - trackMoveHeight));
				addChild(bonusPointsList.get(bonusPointsList.size() - 1), 1);
			}

		}



		


	}

	/**
	 * Creates one dynamic box body with a sprite and hinges it to the first track body at (posX,
	 * posY); the index is the box's slot in the three parallel lists.
	 */
	private void createFallBox(float posX,float posY, int index){
		BodyDef fallBodyDef = new BodyDef();

		fallBodyDef.type = BodyDef.BodyType.DynamicBody;
		// The sprite and body centre sit half the box height below posY, so the hinge point at
		// posY is the box's top edge. With a 60-pixel box and posY 467, the centre is at 437.
		fallBoxSpriteList.get(index).setPosition(posX, posY - fallBoxImg.getContentSize().height/2);
		fallBodyDef.position.set((posX)/PTM_RATIO,(posY - fallBoxImg.getContentSize().height/2)/PTM_RATIO);

		PolygonShape fallBodyShape = new PolygonShape();
		// setAsBox takes half extents, so the shape matches the full sprite size once divided by
		// PTM_RATIO.
		fallBodyShape.setAsBox(fallBoxImg.getContentSize().width*0.5f/PTM_RATIO, fallBoxImg.getContentSize().height*0.5f/PTM_RATIO);

		// Appending here assumes the boxes are created in index order, so that get(index) returns
		// the body just added.
		fallBoxBodyList.add(bxWorld.createBody(fallBodyDef));
		// The sprite is stored as the body's user data so the two stay linked.
		fallBoxBodyList.get(index).setUserData(fallBoxSpriteList.get(index));	

		FixtureDef fallBodyFixtureDef = new FixtureDef();
		fallBodyFixtureDef.shape = fallBodyShape; 
		fallBodyFixtureDef.density = 0.3f;
		// A restitution of 0.3 makes a dropped box bounce a little on the track.
		fallBodyFixtureDef.restitution = 0.3f;
		fallBoxBodyList.get(index).createFixture(fallBodyFixtureDef); 

		// Pin the box to the track so it hangs until the player approaches
		RevoluteJointDef fallRevoluteJointDef = new RevoluteJointDef();
		// The joint connects the box as body A to baseBodylist.get(0), the first track body. tick
		// later reads body A to find the box position.
		fallRevoluteJointDef.initialize(fallBoxBodyList.get(index), baseBodylist.get(0), new Vector2(posX/PTM_RATIO,posY/PTM_RATIO));
		fallRevoluteJointList.add((RevoluteJoint) bxWorld.createJoint(fallRevoluteJointDef));

	}

	//---------Touch Control Functions------------


	@Override
	public void onExit() {

		super.onExit();



	}


	/**
	 * The three touch handlers only pass events on to Game.
	 */
	public boolean ccTouchesBegan (MotionEvent event) {


		return super.ccTouchesBegan(event);

	}

	public boolean ccTouchesMoved (MotionEvent event) {


		return super.ccTouchesMoved(event);
	}

	public boolean ccTouchesEnded (MotionEvent event) {


		return super.ccTouchesEnded(event);
	}


		public synchronized void tick(float dt) {

				super.tick(dt);

			player.update();


			// Release a box once the bike gets close to it
			for (int i=0;i <fallRevoluteJointList.size(); i++){

				// A hinge is released when the bike's x passes the box centre minus two box
				// widths. For a 50-pixel box at x 2161, release happens once the bike is beyond
				// 2061. Destroying the joint leaves the box free to fall.
				if (player.bikeImg.getPosition().x>fallRevoluteJointList.get(i).getBodyA().getPosition().x*PTM_RATIO - fallBoxSpriteList.get(i).getContentSize().width*2){
					RevoluteJoint jointToDestroy = fallRevoluteJointList.get(i);
					bxWorld.destroyJoint(fallRevoluteJointList.get(i));
					// The joint is removed from the list after destroying it, so it is not tested
					// or destroyed again on later ticks.
					fallRevoluteJointList.remove(jointToDestroy);
				}
			}
			
			

			
	}

	//---------Initialize Sprites and fixtures for Track------------
	private void createTrack() {


		try {
			// Screen i's track body is centred on its base sprite, shifted right by i screen
			// widths; the matching trackset method then adds that screen's polygons.
			for (int i = 0; i < noOfScreens; i++){

				createTrackBody(baseList.get(i).getContentSize().width/2 + i*s.width, baseList.get(i).getContentSize().height/2, i);	

				// getMethod only finds public methods, so each tracksetN must stay public, take a
				// single int, and exist for every N below noOfScreens.
				Method method = getClass().getMethod("trackset"+i, Integer.TYPE);
				method.invoke(this, i);


			}
		} catch (IllegalArgumentException e) {
			// The try wraps the whole loop, so the first failing reflection call stops the
			// remaining screens from being built.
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
	
	//---------Collision detection for player and objects.------------

	public void beginContact(Contact contact) {

		super.beginContact(contact);

		// Box2D gives no fixed fixture order, so each test below checks both orders of the pair.
		Body collideBody1 = contact.getFixtureA().getBody();
		Body collideBody2 = contact.getFixtureB().getBody();



		// bike collide with object.
		
		for (int i=0;i<fallBoxBodyList.size();i++){

			// Only the player's tempBody counts as hitting a box; a wheel touching a box does
			// nothing here.
			if (((collideBody1 == player.tempBody && collideBody2 == fallBoxBodyList.get(i)) || 
				(((collideBody1 == fallBoxBodyList.get(i) && collideBody2 == player.tempBody))))
				&& gameState == 0.0f)

			{
				// levelState 1 and a global gameState of 4 mark the run as lost.
				player.levelState = 1;
				Global.game.gameState = 4.0f;			

			}
		}
		
for (int i=0;i<deadlyBrickList.size();i++){
			
			// For a brick, either wheel or tempBody touching it ends the run.
			if (((collideBody1 == deadlyBrickList.get(i).deadlyBrickBody && collideBody2 == player.rearWheel) || 
				(((collideBody1 == player.rearWheel && collideBody2 == deadlyBrickList.get(i).deadlyBrickBody))) ||
				(((collideBody1 == deadlyBrickList.get(i).deadlyBrickBody && collideBody2 == player.frontWheel))) ||
				(((collideBody1 == player.frontWheel && collideBody2 == deadlyBrickList.get(i).deadlyBrickBody))) ||
				(((collideBody1 == deadlyBrickList.get(i).deadlyBrickBody && collideBody2 == player.tempBody))) || 
				(((collideBody1 == player.tempBody && collideBody2 == deadlyBrickList.get(i).deadlyBrickBody))))
				&& gameState == 0.0f)
			{
				player.levelState = 1;
				Global.game.gameState = 4.0f;
			}
		}

	}


	public void trackset0(int i){

		// Vertices are screen-local pixels; each set repeats its first point to close the outline
		// before createTrackFixture builds it.
		float vertexSet[][] = {
				{0 , 437},  {58, 437}, {59, 363},
				{119, 361}, {120, 334},{166, 338},{195, 374},
				{232, 339},{263, 339},{296, 372},{331, 333},
				{476, 333},{477, 287},{800, 287},
				{800, 1},{9, 0}, {0 , 437}
		};


		createTrackFixture(vertexSet,i);
		// The start gate stands at the end of the first screen, resting on the 287-high floor with
		// its base at y 283.
		startGate1.setPosition(s.width, 283 + startGate1.getContentSize().height/2 - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());

	}

	public void trackset1(int i){
		float vertexSet[][] = {
				{0 , 287},			  
				{800, 287},
				{800, 0}, 
				{0 , 0},
				{0, 287}
		};

		createTrackFixture(vertexSet,i);		
	}
	public void trackset2(int i){

		float vertexSet[][] = {
				{0 , 287},{131, 287}, {312, 243}, 
				{501, 197},{501, 117}, {632, 117},
				{632, 198},{800, 199}, {800, 3},
				{0, 0}, {0 , 287}
		};
		createTrackFixture(vertexSet,i);

		// This second, higher outline at about y 540 to 727 begins the upper route that runs above
		// the lower floor.
		float vertexSet1[][] = {
				{56 , 727},{115, 664}, {259, 654}, 			  
				{317, 627},{313, 586},{343, 572},{430, 587},
				{478, 581},{504, 546}, {549, 536}, 			  
				{667, 538}, {772, 579}, {800, 573},
				{800, 727},{56, 727}
		};
		createTrackFixture(vertexSet1,i);


	}
	public void trackset3(int i){

		float vertexSet[][] = {
				{0 , 199},{76, 199}, {147, 210}, {197, 232}, 
				{232, 272}, {238, 266},{302, 266}, {301, 162},
				{0, 2}, 
				{0 , 199}
		};
		createTrackFixture(vertexSet,i);

		float vertexSet1[][] = {
				{308 , 132},{313, 270},{453, 268}, 			  
				{454, 202},{503, 201}, {502, 132},
				{308, 132}
		};
		createTrackFixture(vertexSet1,i);

		float vertexSet2[][] = {
				{516 , 266},{583, 266},{582, 200}, 			  
				{800, 200},{800, 2}, {591, 3},
				{517, 168},{516, 266}
		};
		createTrackFixture(vertexSet2,i);

		// The higher outlines continue the upper route on this screen, with vertexSet3 and
		// vertexSet4 as ledges near y 574 to 757.
		float vertexSet3[][] = {
				{0 , 726},{301, 727},{261, 696}, 			  
				{240, 664}, {166, 657},{92, 653},{43, 630},
				{40, 581},{0, 574},
				{0, 726}
		};
		createTrackFixture(vertexSet3,i);

		float vertexSet4[][] = {
				{513 , 753},{513, 718},{535, 716}, 			  
				{536, 686}, {549, 669},{552, 718},{636, 718},
				{637, 606},{651, 610},{649, 716},{800, 716}, 
				{800, 747}, {761, 757}, {513, 753}
		};
		createTrackFixture(vertexSet4,i);


	}
	public void trackset4(int i){
		float vertexSet[][] = {
				{0 , 200},{552, 201}, {601, 210}, {647, 230}, 			 
				{684, 268},{685, 258}, {674, 245}, 
				{767, 248}, {767, 293}, {800, 296},
				{800, 0}, {0, 0}, {0 , 200}
		};
		createTrackFixture(vertexSet,i);

		// This long outline carries the upper route across the screen, with narrow posts rising
		// from it near x 40, 330 and 614.
		float vertexSet1[][] = {
				{0 , 717},{3, 685}, {18, 667}, 			  
				{16, 714},{40, 719},{43, 606},{55, 606},
				{53, 720},{107, 730},{271, 730}, 			  
				{295, 715}, {291, 683},{309, 670},{308, 719},
				{330, 718},{330, 609},{346, 607},
				{348, 720},{365, 730}, {473, 732}, {476, 800},
				{552, 799}, {577, 782},{574, 750},{586, 736},
				{590, 784}, {609, 788},{614, 517},{628, 521},
				{630, 790},{649, 799}, {800, 800},{800, 874},
				{164, 874}, {0, 745},{0, 717}
		};
		createTrackFixture(vertexSet1,i);

	}

	public void trackset5(int i){
		float vertexSet[][] = {
				{0 , 296},{14, 296}, {16, 273}, {43, 305},			 
				{82, 278},{76, 259},{149, 270}, 
				{320, 223}, {395, 227}, {541, 247},
				{703, 300}, {800, 347}, 
				{800, 150}, {0, 0}, {0 , 296}
		};
		createTrackFixture(vertexSet,i);

	}
	public void trackset6(int i){
		float vertexSet[][] = {
				{0 , 147},{0, 347}, {68, 397}, {257, 397},
				{243, 378},{258, 359}, {230, 356}, 
				{95, 226}, {168, 222}, {169, 147},
				{0, 147}
		};
		createTrackFixture(vertexSet,i);

		float vertexSet1[][] = {
				{478 , 359},{496, 366}, {800, 366}, {800, 231},
				{476, 234},{478, 359}
		};
		createTrackFixture(vertexSet1,i);

		// The outline near y 761 to 970 carries the route that the second deadly brick, placed at
		// y 904, sits beside.
		float vertexSet2[][] = {
				{377 , 902},{441, 838}, {510, 833}, {566, 830},
				{632,808},{637, 761}, {800, 763}, {800, 903},
				{603, 904}, {601, 969},{465, 970},{462, 903},
				{377, 902}
		};
		createTrackFixture(vertexSet2,i);


	}
	public void trackset7(int i){
		float vertexSet[][] = {
				{0 , 366},{369, 367}, {453, 413}, {499, 414},			 
				{513, 431},{800, 432}, 		    
				{800, 256},{0, 230}, 
				{0 , 366}

		};
		createTrackFixture(vertexSet,i);


		float vertexSet1[][] = {
				{0 , 903},{0, 751}, {13, 752}, {27, 720},
				{199, 720}, {238, 735}, {262, 720}, {328, 719}, 
				{395, 716}, {449, 694}, {447, 649},{488, 634}, 
				{550, 648}, {623, 639}, {655, 598}, {800, 598}, 
				{800, 820}, {733, 855}, {699, 882}, {664, 918},
				{630, 970},{557, 923},{480, 903},{0, 903}

		};
		createTrackFixture(vertexSet1,i);



	}
	public void trackset8(int i){
		float vertexSet[][] = {
				{0 , 365},{8, 367}, {8, 414}, {57, 413},			 
				{142, 367},{729, 367}, {800, 384}, 
				{800, 256}, {0, 257}, 
				{0 , 365}

		};
		createTrackFixture(vertexSet,i);

		float vertexSet1[][] = {
				{0 , 819},{88, 789}, {435, 789}, {489, 760},			 
				{605, 720},{761, 642},{800, 633}, 
				{800, 597},{755, 602},{552, 700},{444, 731},
				{212, 713},{175, 685},{179, 641}, {135, 631}, 
				{98, 642}, {0, 600}, {0, 819}

		};
		createTrackFixture(vertexSet1,i);

		// A third band near y 1022 to 1227 starts the highest route, which continues into screens
		// 9 and 10.
		float vertexSet2[][] = {
				{16 , 1022},{11, 1058}, {79, 1075}, {219, 1074},			 
				{629, 1226},{717, 1227},{800, 1200}, 
				{800, 1162},{711, 1188},{643, 1188},{232,1037},
				{84, 1036},{16, 1022}

		};
		createTrackFixture(vertexSet2,i);
	}

	public void trackset9(int i){
		// One large outline joins the lower floor to the high section, with vertices climbing from
		// y 257 to about 1199 and back.
		float vertexSet[][] = {
				{0 , 257},{0, 384}, {282, 450}, {329, 478},			 
				{357,515},{371, 575}, {362, 624}, 
				{336, 667}, {300, 698}, {248, 717},
				{262, 769}, {540, 828}, 
				{326, 1035}, {0, 1158}, {2, 1199},
				{335, 1074}, {563, 1075}, {644, 1121},
				{692, 1120}, {708, 1141}, {800, 1142},
				{800, 1020}, {593, 818}, {592, 622},
				{601, 602}, {653, 599}, {659, 579},
				{651, 564}, {669, 540}, {705, 564},
				{740, 566}, {753, 518}, {800, 489},
				{800, 241}, {0, 257} 

		};
		createTrackFixture(vertexSet,i);

		float vertexSet1[][] = {
				{0 , 597},{26, 595}, {15, 612}, {31, 630},
				{0, 634},{0, 597} 

		};
		createTrackFixture(vertexSet1,i);
	}

	public void trackset10(int i){
		float vertexSet[][] = {
				{0 , 238},{20, 506}, {51, 511},{84, 467},
				{279, 417}, {464, 369}, {800, 370}, 
				{800, 298}, {0, 238}

		};
		createTrackFixture(vertexSet,i);

		float vertexSet1[][] = {
				{0 , 1038},{0, 1141}, {186, 1142},{196, 1122},
				{247, 1121}, {328, 1076}, {346, 1073}, 
				{331, 1056}, {345, 1036}, {0, 1038}, 
		};
		createTrackFixture(vertexSet1,i);

		// A thin vertical wall rises from y 800 to 1251 between x 684 and 725.
		float vertexSet2[][] = {
				{561 , 1251},{685, 1128}, {684, 800},{724, 801},
				{725, 1251}, {561, 1251}
		};
		createTrackFixture(vertexSet2,i);
	}

	public void trackset11(int i){
		float vertexSet[][] = {
				{0 , 299},{0, 369}, {800, 370}, {800, 281}, {0, 299}

		};
		createTrackFixture(vertexSet,i);



	}
	public void trackset12(int i){
		float vertexSet[][] = {
				{0 , 281},{0, 370}, {494, 370}, {494, 433},
				{538, 436}, {539, 400}, {679, 501}, 
				{803, 475}, {803, 175}, {0, 281}

		};
		createTrackFixture(vertexSet,i);
		// The finish gate sits 400 pixels left of the last base sprite's x position, and
		// targetXpos takes the gate's x.
		finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x - 400, 365 + finishGate1.getContentSize().height/2 - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		targetXpos = finishGate1.getPosition().x;

	}
	public void nullObjects(){

		super.nullObjects();
		// After removing all children, the box sprite list is cleared so that a fresh initObjects
		// can add two new sprites.
		removeAllChildren(true);
		fallBoxSpriteList.clear();
		
	}
	@Override
	public void nullObjects1() {
		super.nullObjects1();
		player.nullObjects1();	
		for(int i=0; i<fallBoxSpriteList.size(); i++)
		{	
			// The loop runs over fallBoxSpriteList's size, so it destroys box bodies only while
			// the sprite list still holds entries. Destroying a body also removes the joints
			// attached to it.
			bxWorld.destroyBody(fallBoxBodyList.get(i));		
		}
		
		fallBoxBodyList.clear();
		// Clearing the joint list keeps tick from testing joints that belong to bodies destroyed
		// above.
		fallRevoluteJointList.clear();
		
	}
}
