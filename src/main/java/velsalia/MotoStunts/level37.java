/*
 * Builds one level of a side-scrolling bike game on a Box2D world: sixteen screens of static track
 * outlines, a hidden spike body, deadly bricks, bonus points and the player. initObjects builds
 * the track first by calling the public method tracksetN for each screen N through reflection,
 * then adds the spike box, the bricks and the player. initObjects1 resets state and spawns bonus
 * points. In beginContact, a spike contact with a wheel or the cart while gameState is 0 sets the
 * player's levelState to 1 and the global game state to 4. The remaining overrides delegate to
 * Game.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.nodes.CCSprite;

public class level37 extends Game{
	/**
	 * Static spike body made in createspikebox1; beginContact finds spike hits by comparing
	 * contact bodies to this reference.
	 */
	private Body spike1;
	public level37(){
		// createTrack loops over this count, so trackset0 through trackset15 must all exist. It
		// also sets the bonus-point cutoff in initObjects1. A trackMoveHeight of zero leaves every
		// pixel height below unchanged.
		noOfScreens = 16;
		trackMoveHeight = 0;
	}
	
	@Override
	public void onEnter(){
		super.onEnter();
		// Lets the ccTouches overrides below receive touch events.
		this.setIsTouchEnabled(true);   
	}
	
	@Override
	public void initObjects(){
		super.initObjects();
		// createTrack reads baseList.get(i) for every screen and createspikebox1 reads
		// baseList.get(0), so baseList must hold at least noOfScreens entries by this point.
		createTrack();
		createspikebox1();
		
		// A quarter of the screen height lowered by trackMoveHeight; for example, a height of 480
		// gives 480*2/8 = 120.
		bikeYposToDestroy = Global.game.s.height*2/8 - trackMoveHeight;
		
		if(Global.portView == 800)
		{
			// x is a pixel offset plus s.width times a screen index, so with an 800-wide screen
			// this brick sits at 310 + 8800 = 9110 on screen 11. The first constructor argument is
			// 1 here and 0 for the other bricks.
			deadlyBrickList.add(new deadlyBrick(1,310 + s.width*11,(int)(1237-trackMoveHeight)));
			deadlyBrickList.add(new deadlyBrick(0,757 + s.width*11,(int)(1237-trackMoveHeight)));
			deadlyBrickList.add(new deadlyBrick(0,720 + s.width*11,(int)(1237-trackMoveHeight)));
			deadlyBrickList.add(new deadlyBrick(0,680 + s.width*11,(int)(1237-trackMoveHeight)));
			deadlyBrickList.add(new deadlyBrick(0,372+s.width*2,(int)(250-trackMoveHeight)));
		}
    	
    	// The five addChild calls index the list directly, so it must hold at least five bricks. A
    	// z-order of 5 draws bricks above the player and bonus points, which are added at z 1.
    	addChild((deadlyBrickList.get(0)),5);
    	addChild((deadlyBrickList.get(1)),5);
    	addChild((deadlyBrickList.get(2)),5);
    	addChild((deadlyBrickList.get(3)),5);
    	addChild((deadlyBrickList.get(4)),5);
		
		// Starts the player one third of the way across the first screen at pixel height 197.
		player = new Player(s.width/3,197-trackMoveHeight,35);
		addChild(player,1);	
	}
	
	private void createspikebox1()
	{
		// The sprite is hidden and only serves as the body's user data and as the source of the
		// size used to centre the outline.
		CCSprite spikesprite = CCSprite.sprite(Global.portView + "/levels/level"+Global.levelIndex+"/track/spikebox1.png");
		addChild(spikesprite);
		spikesprite.setVisible(false);
		// With an 800-wide screen: 1600 + 200 + 50 = 1850, which falls on screen 2.
		float xpos = s.width*2 + s.width/4 + 50;
		float ypos = baseList.get(0).getContentSize().height - 130 - trackMoveHeight;
		
		// Outline in sprite pixels; the last point repeats the first so the edge chain closes.
		float pointsArray[][] =
		{
			{0,14},
			{14,43},
			{40,33},
			{62,56},
			{85,34},
			{62,12},
			{44,30},
			{29,1},
			{0,14},
		};
		
		// pixels are converted to Box2D units at 32 pixels per unit
		Vector2 vertices[] = new Vector2[pointsArray.length];
		// The integer casts truncate odd sizes, so a 57-pixel height gives a centre of 28.
		int centerX = (int) (spikesprite.getContentSize().width/2);
		int centerY = (int) (spikesprite.getContentSize().height/2);
		for( int i=0; i < pointsArray.length;i++) 
		{
			// Each vertex is (point - centre) / PTM_RATIO, relative to the body origin. For an
			// 86x57 sprite, the centre is (43,28) and the point (85,34) becomes (42/32, 6/32).
			float vx =  -(centerX - pointsArray[i][0])/PTM_RATIO;
			float vy =  -(centerY - pointsArray[i][1])/PTM_RATIO;
			vertices[i] = new Vector2(vx,vy);
		}
		
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.StaticBody;
		bd.position.set(xpos/PTM_RATIO,ypos/PTM_RATIO);
		spike1 = bxWorld.createBody(bd);
		spike1.setUserData(spikesprite);
		
		// Joins consecutive vertices, giving length-1 edges: 8 edges for 9 points. Because the
		// last point equals the first, the chain forms a closed loop.
		for( int i=0; i < vertices.length -1 ;i++)
		{
			EdgeShape shape = new EdgeShape();
			shape.set(vertices[i], vertices[i+1]);
			FixtureDef fd = new FixtureDef();
			fd.shape = shape;
			spike1.createFixture(fd);
			// The fixture keeps its own copy of the shape, so the native shape can be freed right
			// away.
			shape.dispose();
		}
		
	}
	
	@Override
	public void initObjects1(){
        super.initObjects1();
		// The spike check in beginContact only runs while gameState is 0.
		gameState = 0;
		player.initObjects1();
		
		// Emptied first so a repeated call refills the list rather than appending to it.
		bonusPointsList.clear();
		float pointsArray[][] = {{1281,122},{1605,290},{1928,406},{2331,410},{3290,238},{3711,376},{4116,514},{4473,660},{4096,832},{3680,1032},
				{3200,974},{4173,1243},{4627,1405},{5013,1614},{5524,1600},{6167,1526},{6704,1548},{7241,1552},{7818,1477},{8282,1281},
				{8810,1232},{9250,1410},{9745,1223},{10253,1194},{10690,1017}};
		
		// The field receives the full array, including points not spawned below.
		pointsArray2 = pointsArray;
		
		// Counts all 25 points, not only those added to bonusPointsList.
		totalBonusCount = pointsArray.length;
		
		for(int i=0; i < pointsArray.length;i++)
		{
			// Only points in the first half of the level spawn. With 16 screens 800 wide, the
			// cutoff is 8*800 = 6400, so the 16 points up to {6167,1526} are added and the 9 from
			// {6704,1548} on are not.
			if(pointsArray[i][0] < (noOfScreens/2)*s.width)
			{
				bonusPointsList.add(new bonusPoints(pointsArray[i][0],pointsArray[i][1]-trackMoveHeight));
				addChild((bonusPointsList.get(bonusPointsList.size()-1)),1);
			}
		}
	}
	

	@Override
	public void onExit(){
		super.onExit();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event){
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
		// Physics and shared game logic run before the player reads its updated state.
		super.tick(dt);

		player.update();
	}
	
	private void createTrack()
	{		
        Method mymethod;
        try 
        {
            for(int i=0;i<noOfScreens;i++)
            {
                    // Places each track body at the centre of its base image, shifted by whole
                    // screen widths; for i = 3 with an 800-wide base, x is 400 + 2400 = 2800.
                    createTrackBody(baseList.get(i).getContentSize().width/2 + s.width*i, 
                                    baseList.get(i).getContentSize().height/2,i);
                    // each screen's track is built by the matching tracksetN method
                    mymethod = this.getClass().getMethod("trackset" + i, int.class);               
                    // Because the try encloses the whole loop, the first failure prints its trace
                    // and skips every later screen. InvocationTargetException wraps anything
                    // thrown inside a trackset method.
                    mymethod.invoke(this, i);
            }
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (SecurityException e) 
        {
            e.printStackTrace();
        } 
        catch (IllegalAccessException e) 
        {
            e.printStackTrace();
        } 
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        } 
        catch (NoSuchMethodException e) 
        {
            e.printStackTrace();
        }		
	}
	
	public void trackset0(int trackIndex)
	{
		// x runs from 0 to 800 within one screen and trackIndex is passed along with the points;
		// the final point repeats the first to close the outline.
		float pointsArray[][] = {
				{	0,	13},
				{	0,	163},
				{	31,	166},
				{	31,	202},
				{	72,	202},
				{	78,	232},
				{	118,	232},
				{	120,	203},
				{	169,	202},
				{	170,	163},
				{	800,	164},
				{	800,	124},
				{	0,	13},
			};
			
			createTrackFixture(pointsArray, trackIndex);
		
			// Places the gate at three quarters of the screen width plus a tenth of the gate's
			// width, with its centre half a gate height above y 160.
			startGate1.setPosition( 3*s.width/4 + startGate1.getContentSize().width/10,160+startGate1.getContentSize().height/2 -trackMoveHeight);
			// Both start gate sprites share one position, so they overlap exactly.
			startGate2.setPosition(startGate1.getPosition());
	}
	
	public void trackset1(int trackIndex)
	{
		float pointsArray[][] = {
				{	0,	123},
				{	0,	164},
				{	501,	166},
				{	800,	306},
				{	800,	125},
				{	0,	123},
			};
			
			createTrackFixture(pointsArray, trackIndex);
	}
	
	public void trackset2(int trackIndex)
	{
				// This screen is made of several separate closed outlines, each given its own
				// createTrackFixture call.
				float pointsArray[][] = {
						{	0,	306},
						{	156,	382},
						{	157,	368},
						{	0,	296},
						{	0,	306},
					};
				createTrackFixture(pointsArray, trackIndex);
				float pointsArray1[][] = 
				{
					{	0,	126},
					{	15,	274},
					{	52,	265},
					{	57,	235},
					{	129,	231},		
					{	143,	212},
					{	171,	215},
					{	157,	255},
					{	201,	273},						
					{	219,	230},
					{	280,	257},
					{	308,	293},		
					{	343,	267},
					{	324,	231},
					{	486,	311},
					{	482,	291},						
					{	504,	280},
					{	199,	123},
					{	0,	126},
			 };
			createTrackFixture(pointsArray1, trackIndex);
				// This local array shadows the pointsArray2 field assigned in initObjects1.
				float pointsArray2[][] = {
						{	351,	423},
						{	348,	435},
						{	800,	437},
						{	800,	425},
						{	351,	423},
					};
				createTrackFixture(pointsArray2, trackIndex);
				float pointsArray3[][] = 
				{
						{	648,	290},	
						{	676,	308},	
						{	681,	372},	
						{	748,	367},	
						{	745,	306},	
						{	800,	302},	
						{	800,	200},	
						{	711,	198},	
						{	648,	290},	
				};
				createTrackFixture(pointsArray3, trackIndex);
				float pointsArray4[][] = 
				{
						{	783,	334},
						{	800,	346},
						{	800,	314},
						{	783,	334},
				};
				createTrackFixture(pointsArray4, trackIndex);
	}
	
	public void trackset3(int trackIndex)
	{
		float pointsArray[][] = 
		{
				{	0,	198},
				{	0,	349},
				{	35,	375},
				{	76,	326},
				{	84,	304},		
				{	117,	304},
				{	118,	238},
				{	800,	238},
				{	800,	202},		
				{	0,	198},
		 };
		createTrackFixture(pointsArray, trackIndex);
		float pointsArray1[][] = {
				{	0,	424},
				{	0,	437},
				{	639,	434},
				{	640,	424},		
				{	0,	424},
			};
		createTrackFixture(pointsArray1, trackIndex);
		float pointsArray2[][] = {
				{	51,	948},
				{	53,	987},
				{	112,	990},
				{	112,	1050},
				{	175,	1053},
				{	155,	1084},
				{	206,	1125},
				{	247,	1076},
				{	227,	1056},
				{	289,	1051},
				{	305,	1035},
				{	337,	1035},
				{	341,	1083},
				{	385,	1083},
				{	387,	1038},
				{	408,	1033},
				{	408,	989},
				{	800,	987},
				{	800,	950},		
				{	51,	948},		
			};
		createTrackFixture(pointsArray2, trackIndex);
	}
	
	public void trackset4(int trackIndex)
	{
		float pointsArray[][] = 
		{
				{	0,	238},
				{	99,	238},
				{	274,	304},
				{	800,	501},
				{	800,	462},		
				{	107,	198},
				{	0,	201},
				{	0,	238},
		 };
		createTrackFixture(pointsArray, trackIndex);
		float pointsArray1[][] = {
				{	0,	948},	
				{	0,	987},	
				{	318,	987},	
				{	377,	1000},
				{	430,	1024},
				{	477,	1054},
				{	506,	1012},
				{	544,	977},
				{	586,	948},	
				{	800,	864},	
				{	800,	829},	
				{	460,	949},
				{	0,	948},	
			};
		createTrackFixture(pointsArray1, trackIndex);
		float pointsArray2[][] = {
				{	723,	1153},
				{	733,	1175},		
				{	741,	1191},		
				{	800,	1205},		
				{	800,	1165},
				{	723,	1153},
			};
		createTrackFixture(pointsArray2, trackIndex);
	}
	
	public void trackset5(int trackIndex)
	{
		float pointsArray[][] = {
				{	0,	501},
				{	63,	525},
				{	245,	568},
				{	466,	622},
				{	509,	651},		
				{	531,	693},
				{	542,	735},
				{	534,	782},
				{	512,	825},		
				{	486,	853},
				{	420,	884},
				{	434,	936},
				{	571,	875},
				{	713,	493},
				{	102,	494},
				{	0,	460},
				{	0,	501},
			};
		createTrackFixture(pointsArray, trackIndex);
		float pointsArray1[][] = {
				{	0,	826},
				{	0,	864},
				{	84,	835},
				{	225,	814},
				{	209,	797},		
				{	221,	780},
				{	71,	797},		
				{	0,	826},		
			};
		createTrackFixture(pointsArray1, trackIndex);
		float pointsArray2[][] = {
				{	0,	1204},
				{	60,	1212},
				{	154,	1244},
				{	580,	1405},
				{	654,	1410},
				{	711,	1432},
				{	754,	1476},		
				{	800,	1487},		
				{	800,	1378},
				{	736,	1367},		
				{	588,	1366},
				{	72,	1174},
				{	0,	1164},
				{	0,	1204},
			};
		createTrackFixture(pointsArray2, trackIndex);
	}
	
	public void trackset6(int trackIndex)
	{
		float pointsArray[][] = {
				{	0,	1485},
				{	69,	1511},
				{	63,	1577},
				{	124,	1598},
				{	132,	1598},
				{	195,	1622},
				{	198,	1628},
				{	261,	1653},
				{	288,	1597},
				{	288,	1661},
				{	355,	1664},
				{	425,	1659},
				{	435, 	1597},
				{	468, 	1593},
				{	528, 	1606},
				{	542, 	1548},
				{	766, 	1628},
				{	758, 	1606},
				{	778, 	1593},
				{	534, 	1504},
				{	0, 		1380},
				{	0, 		1485},
			};
		createTrackFixture(pointsArray, trackIndex);
	}
	
	public void trackset7(int trackIndex)
	{
		float pointsArray[][] = {
				{	225,	1436},
				{	229,	1457},
				{	208,	1469},
				{	244,	1485},
				{	388,	1489},		
				{	452,	1498},
				{	700,	1587},
				{	800,	1585},
				{	800,	1550},		
				{	461,	1460},
				{	225,	1436},			
			};
		createTrackFixture(pointsArray, trackIndex);
	}
	
	public void trackset8(int trackIndex)
	{
		float pointsArray[][] = {
				{	0,	1587},
				{	86,	1587},
				{	72,	1568},
				{	87,	1549},
				{	0,	1550},
				{	0,	1587},
			};
		createTrackFixture(pointsArray, trackIndex);
		
		float pointsArray1[][] = {
				{	247,	1548},
				{	244,	1560},		
				{	800,	1562},		
				{	800,	1550},		
				{	247,	1548},		
			};
		createTrackFixture(pointsArray1, trackIndex);
	}
	
	public void trackset9(int trackIndex)
	{
		float pointsArray[][] = {
				{	0,	1548},
				{	0,	1561},
				{	402,	1561},
				{	402,	1549},
				{	0,	1548},
			};
		createTrackFixture(pointsArray, trackIndex);
		
		float pointsArray1[][] = {
				{	456,	1386},
				{	462,	1405},
				{	444,	1420},
				{	480,	1431},
				{	618,	1431},
				{	800,	1431},
				{	800,	1058},
				{	616,	1059},
				{	616,	1371},
				{	592,	1372},
				{	588,	1392},
				{	456,	1386},
			};
		createTrackFixture(pointsArray1, trackIndex);
	}
	
	public void trackset10(int trackIndex)
	{
		float pointsArray[][] = {
				{	0,	1237},
				{	28,	1238},
				{	0,	1270},
				{	31,	1303},
				{	64,	1272},		
				{	37,	1239},
				{	142,	1241},
				{	142,	1327},		
				{	136,	1339},		
				{	138,	1348},	
				{	171,	1306},
				{	228,	1265},
				{	284,	1240},			
				{	800,	1239},
				{	800,	1180},		
				{	0,	1179},			
				{	0,	1237},
			};
		createTrackFixture(pointsArray, trackIndex);
		
	}
	
	public void trackset11(int trackIndex)
	{
		float pointsArray[][] = {
				{	0,	1180},
				{	0,	1236},
				{	72,	1246},
				{	122,	1268},
				{	159,	1307},		
				{	160,	1296},
				{	148,	1279},
				{	148,	1236},	
				{	236,	1236},
				{	256,	1263},
				{	229,	1295},
				{	263,	1326},		
				{	297,	1287},		
				{	328,	1284},	
				{	338,	1313},
				{	397,	1314},
				{	399,	1387},			
				{	459,	1390},
				{	520,	1385},
				{	519,	1313},
				{	580,	1311},		
				{	580,	1250},		
				{	611,	1277},		
				{	646,	1241},	
				{	769,	1239},
				{	768,	1282},
				{	757,	1295},			
				{	757,	1307},
				{	800,	1265},
				{	800,	1200},
				{	0,	1180},
			};
		createTrackFixture(pointsArray, trackIndex);
	}
	
	public void trackset12(int trackIndex)
	{
		float pointsArray[][] = {
				{	0,	1265},
				{	47,	1245},
				{	111,	1238},
				{	114,	1231},
				{	571,	1231},			
				{	610,	1207},
				{	675,	1181},
				{	752,	1161},
				{	800,	1145},
				{	800,	1089},	
				{	563,	1189},		
				{	0,	1197},
				{	0,	1265},
			};
		createTrackFixture(pointsArray, trackIndex);
	}
	
	public void trackset13(int trackIndex)
	{
		float pointsArray[][] = {
				{	0,	1034},
				{	0,	1141},
				{	72,	1084},
				{	86,	1056},
				{	113,	1035},
				{	140,	997},
				{	171,	970},		
				{	462,	969},
				{	615,	969},
				{	800,	973},
				{	800,	929},	
				{	135,	916},		
				{	0,	1034},
			};
		createTrackFixture(pointsArray, trackIndex);
	}
	
	public void trackset14(int trackIndex)
	{
		float pointsArray[][] = {
				{	0,	973},
				{	207,969},
				{	495,969},
				{	800,973},
				{	800,882},	
				{	0,927},		
				{	0,973},
			};
		createTrackFixture(pointsArray, trackIndex);
	}
	
	public void trackset15(int trackIndex)
	{
		// The sums give x 310 and 381 for the raised step.
		float pointsArray[][] = {
				{	0,	970},
				{	299,969},
				{	299,1050},		
				{	299+11,1077},		
				{	299+11+71,1077},	
				{	382,777},		
				{	0,848},		
				{	0,970},
			};
		createTrackFixture(pointsArray, trackIndex);
		
		// The x comes from the last base's position; the y is pointsArray[1][1] = 969 plus half
		// the gate height, so the gate stands on that ledge.
		finishGate1.setPosition(baseList.get(noOfScreens - 1).getPosition().x, 
				pointsArray[1][1] + finishGate1.getContentSize().height/2 - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		// targetXpos is taken from the finish gate's resolved x.
		targetXpos = finishGate1.getPosition().x;
	}
	
	@Override    
	public void beginContact(Contact contact){
		super.beginContact(contact);
		
		Body CollideBody1 = contact.getFixtureA().getBody();
		Body CollideBody2 = contact.getFixtureB().getBody();
		
		// Contacts not involving the spike body are left entirely to super.beginContact.
		if((CollideBody1 == spike1) || (CollideBody2 == spike1))
		{
			if(gameState == 0)
			{
				checkCollision(CollideBody1, CollideBody2);
			}	
		}
	}
	
	private void checkCollision(Body CollideBody1, Body CollideBody2)
	{
		// The front wheel, rear wheel and cart are checked in turn. All three lead to the same
		// result, and other bodies touching the spike change nothing.
		if(CollideBody1 == player.frontWheel || CollideBody2 == player.frontWheel )
		{
			player.levelState = 1;
			Global.game.gameState = 4;
		}
		else if(CollideBody1 == player.rearWheel || CollideBody2 == player.rearWheel)
		{
			player.levelState = 1;
			Global.game.gameState = 4;
		}
		else if(CollideBody1 == player.cart || CollideBody2 == player.cart)
		{
			player.levelState = 1;
			Global.game.gameState = 4;
		}
	}
	
	@Override
	public void nullObjects()
	{
		super.nullObjects();
		// Called after the base cleanup; passing true also stops each child's actions and
		// schedules.
		this.removeAllChildren(true);
	}
	
	@Override
	public void nullObjects1() 
	{
		super.nullObjects1();
		player.nullObjects1();
	}
}
