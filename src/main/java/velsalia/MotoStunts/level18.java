/*
 * Builds a twelve-screen stunt level on top of Game. createTrack makes a base body for each
 * screen, then calls the matching tracksetN method by reflection to add that screen's polygon
 * fixtures and place the start and finish gates. initObjects creates the track, the player and
 * four object sprites. initObjects1 then adds one hinged dynamic body per sprite at the spot
 * trackset7 stored during createTrack, so createTrack must run first. beginContact ends the run
 * when the player's body touches any of those bodies, and the two nullObjects methods tear the
 * sprites and bodies down.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.cocos2d.nodes.CCSprite;

public class level18 extends Game 
{
	/**
	 * noOfScreens drives both the createTrack loop and the bonus-point cutoff. With
	 * trackMoveHeight at 0, every "- trackMoveHeight" offset in this level has no effect.
	 */
	public level18()
	{
		noOfScreens=12;	
		trackMoveHeight=0;
	}
	
	/**
	 * The two lists are parallel by index: body i carries sprite i as its user data.
	 */
	ArrayList<CCSprite> verticalSpriteList = new ArrayList<CCSprite>();
	ArrayList<Body> verticalBodyList = new ArrayList<Body>();
	
	/**
	 * Both stay 0 until trackset7 sets them to 182 and 490, its local pixel position for the first
	 * object.
	 */
	float verticalBodyPosX,verticalBodyPosY;
	
	public void onEnter()
	{
		super.onEnter();
		setIsTouchEnabled(true);
	}
		
	public void initObjects()
	{		
		super.initObjects();
		
		createTrack();

		// The player starts a quarter of a screen in, at y 410, because trackMoveHeight is 0.
		player = new Player(s.width/4, 410-trackMoveHeight,35);
		super.addChild(player,1);
		
		// All four sprites use the same image, built from Global.portView and Global.levelIndex;
		// their physics bodies are added later in initObjects1.
		for(int i=0;i<4;i++)
		{		
			CCSprite verticalSprite = CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/"+"Object.png");
			
			super.addChild(verticalSprite);
			verticalSpriteList.add(verticalSprite);
		}
	}
	
	public void initObjects1()
	{		
		super.initObjects1();
		
		// beginContact only reacts while gameState is 0, so this reset re-arms the collision
		// check.
		gameState=0;

		player.initObjects1();
		
		for(int i=0;i<4;i++)
		{
			// Each x is s.width*7 + 182 plus index*132 (added inside createverticalBody), so the
			// objects sit 182, 314, 446 and 578 px into screen 7.
			createverticalBody(s.width*7+verticalBodyPosX, verticalBodyPosY,i);
		}
	
		bonusPointsList.clear();
	
		float[][] points2 = {
			{720,407},			
			{s.width*1+176,494},
			{s.width*1+590,516},			
			{s.width*1+800,533},
			{s.width*2+260,550},			
			{s.width*2+445,529},			
			{s.width*2+800,374},			
			{s.width*3+232,374},			
			{s.width*3+465,374},			
			{s.width*3+736,500},			
			{s.width*4+176,576},
			{s.width*4+407,546},			
			{s.width*4+706,546},			
			{s.width*5+483,550},			
			{s.width*5+649,791},			
			{s.width*5+696,880},			
			{s.width*6+94,787},			
			{s.width*6+65,870},			
			{s.width*6+158,565},			
			{s.width*6+736,497},			
			{s.width*7+339,498},			
			{s.width*7+561,498},			
			{s.width*7+800,498},			
			{s.width*8+453,498},			
			{s.width*8+800,704},			
			};
	
		pointsArray2 = points2;		
		// totalBonusCount counts all 25 entries, including the ones the loop below does not add.
		totalBonusCount = points2.length;
		
		// only the bonus points in the first half of the level are added up front
		for(int i=0;i<points2.length;i++)
		{
			// noOfScreens/2 is integer 6, so the cutoff is 6*s.width. Every entry written as
			// s.width*6+… or higher is at least that and is skipped: 9 of the 25.
			if(points2[i][0]<(noOfScreens/2)*s.width)
			{
				bonusPointsList.add(new bonusPoints(points2[i][0], points2[i][1]-trackMoveHeight));
				super.addChild(bonusPointsList.get(bonusPointsList.size()-1),1);
			}
		}			
	}
	
	public void onExit()
	{
		super.onExit();
	}
	
	public boolean ccTouchesBegan(MotionEvent event) 
	{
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
		
	public synchronized void tick(float delta)
	{
		// The base class ticks first, then the player updates its own state.
		super.tick(delta);
		
		player.update();
	}
	
	private void createTrack()
	{
		try
		{			
			for(int i=0;i<noOfScreens;i++)
			{		
				// Each base body is centred at half its base sprite's size, shifted right by whole
				// screen widths, so screen i starts at s.width*i.
				createTrackBody(s.width*i+baseList.get(i).getContentSize().width/2,baseList.get(i).getContentSize().height/2, i);
			    
				// each screen's track shape is built by the matching tracksetN method
				Method method = getClass().getMethod("trackset"+i,new Class[] { int.class});
				
				// The try block wraps the whole loop, so an exception on screen i stops the loop
				// and later screens get no track.
				method.invoke(this,i);
			}			
		} 
		catch (IllegalArgumentException e) {			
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
		// Outlines are closed lists of local pixel points per screen, with the last point
		// repeating the first. The top edge here is the flat run at y 376.
		float[][] points = {
				{6,330},
				{6,376},
				{670,376},
				{720,407},
				{740,422},
				{769,433},
				{800,438},
				{780,330},
				{6,330},
				};
		createTrackFixture(points,index);
		
		// points[1][1] is the top surface (376); adding half the gate height rests the gate's
		// bottom on it at mid-screen.
		startGate1.setPosition(s.width/2,points[1][1]+startGate1.getContentSize().height/2-trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	
	public void trackset1(int index)
	{
		float[][] points = {
				{0,422},
				{0,438},
				{176,494},
				{393,498},
				{578,505},
				{800,532},
				{800,330},
				{627,381},
				{490,381},
				{180,376},
				{0,422},
				};

		createTrackFixture(points,index);
	}
	
	public void trackset2(int index)
	{
		float[][] points = {
				{0,330},
				{0,532},
				{123,552},
				{134,503},
				{140,438},
				{124,376},
				{189,376},
				{194,428},
				{206,435},
				{224,436},
				{240,428},
				{254,447},
				{271,437},
				{314,448},
				{333,448},
				{343,411},
				{369,431},
				{381,458},
				{390,430},
				{419,432},
				{433,449},
				{448,397},
				{472,397},
				{372,374},
				{800,374},
				{800,330},
				{0,330},
				};

		createTrackFixture(points,index);
	}
	
	public void trackset3(int index)
	{
		float[][] points = {
				{0,330},
				{0,374},
				{458,374},
				{492,380},
				{529,393},
				{587,421},
				{637,454},
				{670,478},
				{695,500},
				{721,524},
				{746,545},
				{770,562},
				{800,576},
				{800,330},
				{0,330},
				};

		createTrackFixture(points,index);
	}
	
	public void trackset4(int index)
	{
		// The outline closes at {0,326} and then repeats {0,576}.
		float[][] points = {
				{0,326},
				{0,576},
				{27,581},
				{48,582},
				{49,375},
				{154,376},	
				{407,545},
				{800,545},

				{800,507},
				{419,506},
				{403,496},
				{419,470},
				{212,327},
				{0,326},
				{0,576},
				};

		createTrackFixture(points,index);
	}
	
	public void trackset5(int index)
	{
		// Screen 5 gets two separate fixtures: this curved ring high up (y 758–1085) and the
		// rising ramp in points2.
		float[][] points = {
				{678,766},
				{677,759},
				{666,758},
				{611,818},				
				{580,861},
				{560,894},
				{606,964},
				{648,1013},
				{677,1038},
				{705,1054},
				{732,1062},
				{759,1066},
				{759,1085},
				{788,1085},
				{788,1066},
				{800,1065},
				{800,1042},
				{757,1042},
				{732,1038},
				{710,1030},
				{680,1013},
				{657,992},
				{638,967},
				{626,940},
				{619,914},
				{617,887},
				{620,855},
				{631,821},
				{649,791},
				{678,766},
				};

		createTrackFixture(points,index);

		float[][] points2 = {
				{0,507},
				{0,545},
				{440,545},
				{483,550},
				{535,560},
				{571,571},
				{621,587},
				{692,623},
				{753,681},
				{800,634},
				{800,576},
				{758,626},
				{727,607},
				{659,569},
				{553,523},
				{523,515},
				{478,508},
				{443,507},
				{0,507},
				};
		
		createTrackFixture(points2, index);
	}
	
	public void trackset6(int index)
	{
		// The edges at x 0 (y 1042 and 1065) line up with screen 5's right edge at x 800, so the
		// curved shape continues across the boundary.
		float[][] pointsbase = {
			{0,1042},
			{0,1065},
			{35,1056},
			{68,1059},
			{92,1020},
			{143,962},
			{187,893},
			{156,846},
			{127,807},
			{74,751},
			{68,748},
			{62,751},
			{94,787},			
			{114,815},			
			{126,848},
			{130,881},
			{128,914},
			{121,941},
			{108,968},
			{87,995},
			{58,1019},
			{28,1034},
			{0,1042},
			};
		createTrackFixture(pointsbase, index);

		// Carries screen 5's ramp down and flattens it to y 497 for screen 7.
		float[][] points2 = {			
			{0,573},			
			{0,634},			
			{38,601},			
			{78,581},
			{147,555},			
			{232,532},			
			{373,507},			
			{465,497},			
			{800,497},			
			{800,459},			
			{531,458},			
			{358,473},			
			{270,494},			
			{155,529},			
			{45,576},						
			{0,603},			
			};
		
		createTrackFixture(points2, index);
	}
	
	public void trackset7(int index)
	{
		// The 20-px lower strip between x 169 and 692 holds all four objects, whose offsets are
		// 182 to 578.
		float[][] points = {
				{0,459},
				{0,497},
				{169,497},
				{169,477},
				{295,477},
				{339,477},
				{427,477},
				{473,478},
				{561,478},
				{605,478},
				{692,478},
				{692,498},
				{800,498},
				{800,460},
				{0,460},
				};
		createTrackFixture(points, index);
		
		// These are written during createTrack and read in initObjects1.
		verticalBodyPosX = 182;
		verticalBodyPosY = 490;
	}
	
	public void trackset8(int index)
	{
		float[][] points = {
				{0,460},
				{0,498},
				{453,498},
				{726,704},
				{800,704},
				{800,665},
				{741,665},
				{473,462},
				{0,460},
				};
		createTrackFixture(points, index);
	}
	
	public void trackset9(int index)
	{
		float[][] points = {
				{0,665},				
				{0,704},				
				{219,704},				
				{246,720},				
				{294,735},				
				{333,736},				
				{386,729},				
				{430,710},				
				{470,678},				
				{498,644},				
				{518,603},				
				{526,566},				
				{483,566},				
				{473,602},				
				{453,633},				
				{416,670},				
				{372,690},				
				{322,697},				
				{283,688},				
				{221,666},				
				{0,665},				
				};
		createTrackFixture(points, index);
		
		// A separate ramp drops to the y 317 surface that screens 10 and 11 continue flat.
		float[][] points2 = {
				{520,473},				
				{546,503},				
				{666,317},				
				{800,317},				
				{800,277},				
				{643,277},				
				{520,473},				
				};
		createTrackFixture(points2, index);
	}
		
	public void trackset10(int index)
	{
		float[][] points = {
				{0,277},
				{0,317},
				{800,317},
				{800,277},
				{0,277},
				};
		createTrackFixture(points, index);
	}
	
	public void trackset11(int index)
	{
		float[][] points = {
				{0,277},
				{0,317},
				{800,317},
				{800,277},
				{0,277},
				};
		createTrackFixture(points, index);
		
		// The finish gate takes the last base sprite's x and rests on the y 317 surface.
		// targetXpos then copies that gate x.
		finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x,points[2][1]+finishGate1.getContentSize().height/2 - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		
		targetXpos = finishGate1.getPosition().x;
	}
	
	/**
	 * Every body is sized from sprite 0, which matches the others because they share one image.
	 * index must equal the body list's current size, since the body is read back with get(index)
	 * right after add.
	 */
	private void createverticalBody(float xPos,float yPos,int index)
	{	
		BodyDef bodyDef = new BodyDef();	
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		// Pixels are divided by PTM_RATIO to get Box2D metres. Raising the centre by half the sprite
		// height puts the box's bottom edge at yPos.
		bodyDef.position.set((xPos+(index*132))/PTM_RATIO,(yPos+verticalSpriteList.get(0).getContentSize().height/2)/PTM_RATIO);
		PolygonShape verticalShape = new PolygonShape();
		verticalShape.setAsBox(verticalSpriteList.get(0).getContentSize().width*0.5f/PTM_RATIO, verticalSpriteList.get(0).getContentSize().height*0.5f/PTM_RATIO);

		verticalBodyList.add(bxWorld.createBody(bodyDef));		
		verticalBodyList.get(index).setUserData(verticalSpriteList.get(index));
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = verticalShape;		
		// The low density gives the box little mass.
		fixtureDef.density = 0.1f;		

		verticalBodyList.get(index).createFixture(fixtureDef);
		// Box2D copies the shape into the fixture, so the shape's native memory can be freed here.
		verticalShape.dispose();
		
		// hinge the object to the ground at its bottom centre so it can topple
		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		// The anchor is the body centre lowered by half the sprite height (its bottom edge),
		// jointed to the screen-0 base body whichever screen the object stands on.
		revoluteJointDef.initialize(verticalBodyList.get(index), baseBodylist.get(0), new Vector2(verticalBodyList.get(index).getPosition().x, verticalBodyList.get(index).getPosition().y-verticalSpriteList.get(0).getContentSize().height*0.5f/PTM_RATIO));
		
		// The joint is not stored; Box2D destroys it along with the body in nullObjects1.
		bxWorld.createJoint(revoluteJointDef);
	}
	
	/**
	 * Each object body is compared with player.tempBody in both fixture orders, since Box2D does
	 * not fix which fixture comes first.
	 */
	public void beginContact(Contact pContact) 
	{
		super.beginContact(pContact);
		
		Body bodyA = pContact.getFixtureA().getBody();
		Body bodyB = pContact.getFixtureB().getBody();
				
		for(int i=0;i<verticalBodyList.size();i++)
		{	
			if( ((bodyA == player.tempBody && bodyB == verticalBodyList.get(i)) || 
				(bodyA == verticalBodyList.get(i) && bodyB == player.tempBody)) )
			{
				// Moving gameState off 0 makes this fire once per run, even when several objects
				// are touched.
				if(Global.game.gameState==0)
				{
					player.levelState=1;
					Global.game.gameState=4;
				}
			}
		}
	}
	
	public void endContact(Contact arg0) 
	{
		super.endContact(arg0);		
	}
		
	/**
	 * Only sprites and display children are removed here; the bodies are destroyed separately in
	 * nullObjects1.
	 */
	public void nullObjects()
	{
		super.nullObjects();

		removeAllChildren(true);
		verticalSpriteList.clear();
	}

	/**
	 * The body list is cleared at the end so the next initObjects1 refills indexes 0 to 3 in
	 * order, as createverticalBody needs.
	 */
	public void nullObjects1()
	{
		super.nullObjects1();
		
		player.nullObjects1();
		
		for(int i=0;i<verticalSpriteList.size();i++)
		{
			bxWorld.destroyBody(verticalBodyList.get(i));
		}
		verticalBodyList.clear();
	}

}
