/*
 * Builds one six-screen level on a Box2D world drawn with cocos2d sprites, layering its own
 * objects on the Game base class. initObjects runs createTrack, which creates each screen's base
 * body and then calls that screen's tracksetN method by reflection to add its ground polygons and
 * place the start and finish gates. It then adds the ring sprites, two static bars, deadly bricks
 * and the player. initObjects1 resets gameState and adds bonus points. beginContact watches for
 * the player's body touching a ring bar, and tick advances the base game and then updates the
 * player.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.cocos2d.nodes.CCSprite;

public class level36 extends Game{
	
	/**
	 * Holds the two ring bars so beginContact can match contact bodies against them by reference.
	 */
	ArrayList<Body> horizontalBodyList = new ArrayList<Body>();
	private CCSprite ringImg1=null, ringImg2=null;

	
	public level36()
	{
		super();
		// Six screens means createTrack calls trackset0 through trackset5, so a method must exist
		// for each index.
		noOfScreens = 6;
		// Zero here leaves every hard-coded y below unshifted, since each one subtracts this
		// value.
		trackMoveHeight = 0f;	
	}
	
	public void onEnter(){
		super.onEnter();
		
		this.setIsTouchEnabled(true);
	}

	public void initObjects() {
		
		
		super.initObjects();
		
		createTrack();
		
		// The track must be built first; this threshold is two fifths of the screen height,
		// shifted by trackMoveHeight.
		bikeYposToDestroy = (Global.game.s.height*2/5) - trackMoveHeight;
		
			
		ringImg1 = CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/ringImg1.png");
	    addChild(ringImg1);
	    ringImg2 = CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/ringImg2.png");
	    addChild(ringImg2,2);
	   
		
	    // Only the 800 layout positions the rings; other layouts keep the sprites' default
	    // position.
	    if (Global.portView == 800){
		    ringImg1.setPosition(s.width*2+251,1502-ringImg1.getContentSize().height/2);
		    ringImg2.setPosition(s.width*2+310,1502-ringImg2.getContentSize().height/2);
	    }
				
		// Sensor bars at the top and bottom of the ring
		createHorizontalBodyAtRing(s.width*2+251,s.width*2+310,1502);
		// The second bar sits one ring-image height below the first, so the pair spans the top and
		// bottom of the ring.
		createHorizontalBodyAtRing(s.width*2+251,s.width*2+310,1502-ringImg1.getContentSize().height);
	    
		
		if (Global.portView == 800){
			deadlyBrickList.add(new deadlyBrick(1,2*s.width+750,(int)(738 - trackMoveHeight)));
			deadlyBrickList.add(new deadlyBrick(1,3*s.width+646,(int)(805 - trackMoveHeight)));
			deadlyBrickList.add(new deadlyBrick(1,3*s.width+600,(int)(507 - trackMoveHeight)));
		}
		
		// Reads indexes 0 to 2, which only the three adds in the 800 branch above supply.
		addChild(deadlyBrickList.get(0),5);
		addChild(deadlyBrickList.get(1),5);
		addChild(deadlyBrickList.get(2),5);
	
	    player = new Player(s.width/2,772 - trackMoveHeight,30);
	    addChild(player,1);
		
	}

	
	private void createHorizontalBodyAtRing(float posX1, float posX2, float posY) {
		BodyDef horizontalBodyDef;
		PolygonShape horizontalBodyShape;

		horizontalBodyDef = new BodyDef();
		horizontalBodyDef.type = BodyDef.BodyType.StaticBody;
		// The body is centred between the two x values. For 251 and 310 past the second screen,
		// the centre is 29.5 pixels right of 251, then divided by PTM_RATIO into world units.
		horizontalBodyDef.position.set((posX1 + (posX2 - posX1)/2)/ PTM_RATIO, posY / PTM_RATIO);
		horizontalBodyShape = new PolygonShape();
		// setAsBox takes half extents, so the bar is posX2 - posX1 pixels wide and 0.3125 world
		// units tall.
		horizontalBodyShape.setAsBox(0.5f * (posX2 - posX1) / PTM_RATIO, 0.15625f);
		Body horizontalBody = bxWorld.createBody(horizontalBodyDef);
		horizontalBodyList.add(horizontalBody);
		
		FixtureDef horizontalBodyFixtureDef = new FixtureDef();
		horizontalBodyFixtureDef.shape = horizontalBodyShape;
		
		// The fixture definition leaves the sensor flag unset, so the bar collides as well as
		// reporting contact.
		horizontalBody.createFixture(horizontalBodyFixtureDef);
		
	}

	public void initObjects1() {
		super.initObjects1();
	
		// beginContact only ends the level while this is 0, so a restart re-arms the ring bars.
		gameState = 0;
	
		player.initObjects1();
		bonusPointsList.clear();
		
		float pointsArray[][] = {
				{756,695},
				{982,705},
				{1182,671},
				{1340,589},
				{612,1131},
				{968,1091},
				{1318,1097},
				{1596,1215},
				{1880,1283},
				{2054,1119},
				{2062,911},
				{1900,755},
				{1660,675},
				{2094,1285},
				{2340,1155},
				{2510,959},
				{2428,707},
				{2730,711},
				{2964,885},
				{3206,829},
				{3370,653},
				{3516,421},
				{3174,419},
				{3798,417},
		};
		// The full table is kept in pointsArray2, and totalBonusCount counts every entry, even
		// those not added below.
		pointsArray2 = pointsArray;
		
		totalBonusCount = pointsArray.length;
		for (int i=0; i< pointsArray.length; i++){
			// noOfScreens/2 is integer division, giving 3. With an 800-wide screen only points
			// with x below 2400 are added here, so the last eight (x from 2428 up) are skipped.
			if (pointsArray[i][0] < (s.width*(noOfScreens/2)) ){
				bonusPointsList.add(new bonusPoints(pointsArray[i][0],pointsArray[i][1] - trackMoveHeight));
				addChild(bonusPointsList.get(bonusPointsList.size()-1),1);
			}
		}
		
	}


	
	public void onExit() {
		super.onExit();

	}
	

	public boolean ccTouchesBegan(MotionEvent event) {
		return super.ccTouchesBegan(event);
	}


	public boolean ccTouchesMoved(MotionEvent event) {
		return super.ccTouchesMoved(event);
	}


	public boolean ccTouchesEnded(MotionEvent event) {
		return super.ccTouchesEnded(event);
	}


	/**
	 * Synchronized so a tick cannot interleave with other synchronized calls on this level. The
	 * base tick runs before the player update.
	 */
	public synchronized void tick(float dt) {
		super.tick(dt);
		
		player.update();
		
	}

	
	// Builds each screen's body and calls its tracksetN method by name
	private void createTrack() {
		int i;
		try {
			for (i=0; i<noOfScreens; i++){
				// The base body is centred on screen i: x = s.width*i plus half the base sprite's
				// width.
				createTrackBody((s.width*i + baseList.get(i).getContentSize().width/2),baseList.get(i).getContentSize().height/2,i);	
				Method method = getClass().getMethod("trackset"+i,int.class);
				// The single try wraps the whole loop, so the first failed lookup or call prints
				// its trace and the remaining screens are not built.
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
	
    public void trackset0(int i) {
    	
    	float pointsArray[][];
    	pointsArray = new float[][] {
				{5,705},
				{58,1096},
				{80,1096},
				{80,848},
				{88,803},
				{133,803},
				{133,738},//highway
				{766,738},//highway
				{800,730},
				{800,692},
				{5,705},
		};
		// Each polygon repeats its first point at the end to close the outline.
		createTrackFixture(pointsArray,i);
			
    	float pointsArray1[][] = new float[][]{
				{416,1076},
				{386,1248},
				{451,1244},
				{448,1180},
				{540,1250},
				{579,1199},
				{554,1179},
				{621,1179},
				{621,1112},
				{800,1112},
				{800,1076},
				{416,1076},
		};
		createTrackFixture(pointsArray1,i);
		
		// Row 7 is the right end of the highway at y 738, so the gate stands on it, raised by half
		// its own height.
		startGate1.setPosition(3*s.width/4, pointsArray[7][1]+startGate1.getContentSize().height/2 - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	
    public void trackset1(int i) {
    	
    	float pointsArray[][] = {
				{0,1076},
				{0,1112},
				{539,1112},
				{800,1212},
				{800,1076},
				{0,1076},
		};
		createTrackFixture(pointsArray,i);
		
		pointsArray = new float[][] {						
				{0,692},
				{0,730},
				{130,695},
				{148,724},
				{166,735},
				{196,725},
				{208,743},
				{342,706},
				{404,697},
				{437,674},

				{479,633},
				{597,633},
				{608,666},
				{621,681},
				{704,681},/// fan part
				{800,689},/// fan part
				{800,600},/// fan part
				{352,600},/// fan part
				{0,692},
		};
		
		createTrackFixture(pointsArray,i);
	}
    
    public void trackset2(int i) {
    	float pointsArray[][];
    	pointsArray = new float[][] {
				{0,1076},
				{0,1212},
				{155,1265},
				{163,1231},
				{31,1184},
				{31,1113},
				{117,1113},
				{117,1076},
				{0,1076},
		};
    	createTrackFixture(pointsArray,i);	
    	
		pointsArray = new float[][] {						
		{0,638},
		{0,689},
			{81,701},
			{171,722},
			{266,756},
			{348,795},
			{434,855},

			{490,916},//plank
			{524,964},//plank
			{544,1015},//plank
			{557,1069},

			{562,1125},
			{553,1190},
			{525,1243},
			{487,1279},
			{446,1300},

			{463,1331},//room
			{495,1315},//room
			{529,1292},//room
			{572,1244},//room
			{627,1214},//room

			{743,1181},

			{733,1148},
			{591,1189},
			{599,1119},
			{593,1055},
			{574,988},
			{547,931},

			{483,850},//platform
			{506,844},//platform
			{531,868},//platform
			{544,856},//platform
			{585,856},
			{584,819},
			{682,819},
			{682,769},
			
			{750,770},
			{750,738},
			{800,738},
			{800,638},
			{0,638},
		};
		createTrackFixture(pointsArray,i);
	}
    
    public void trackset3(int i) {
    	
    	float pointsArray[][] = {
            	{0,1354},
            	{0,1392},
            	{42,1391},
            	{91,1380},
            	{137,1354},
            	{177,1315},
            	{204,1273},
            	{227,1224},
            	{241,1160},
            	{248,1075},

				{210,1082},
				{207,1151},
				{190,1217},
				{159,1280},
				{116,1323},
				{74,1348},
				{34,1354},
            	{0,1354},
        };
        createTrackFixture(pointsArray,i);
        
		pointsArray = new float[][] {						
				{0,697},
            	{0,738},
            	{290,739},
            	{332,742},
            	{381,756},
            	{416,778},
            	{443,809},
            	{465,803},//room
            	{488,803},//room
            	{488,836},//room            	
            	{647,836},
            	{646,805},
            	{678,805},
            	{678,738},
            	{711,737},
            	{712,697},
            	{0,697},
		};
		createTrackFixture(pointsArray,i);
		
		pointsArray = new float[][] {						
				{406,400},
				{417,507},
				{442,507},
				{442,540},
				{600,540},
				{600,507},
				{631,507},
				{631,441},
				{800,441},
				{800,400},
				{406,400},
        };
		createTrackFixture(pointsArray,i);
	}
    
    public void trackset4(int i) {
    	
    	float pointsArray[][];
    	pointsArray = new float[][] {						
				{0,400},
				{0,441},
				{800,441},
				{800,400},
				{0,400},
        };
		createTrackFixture(pointsArray,i);
	}
    
    public void trackset5(int i) {
    	
    	float pointsArray[][] = {						
				{0,400},
					{0,441},
					{677,441},
					{677,521},
					{688,550},
					{770,550},
					{770,400},
					{0,400},
    };
		createTrackFixture(pointsArray,i);
        
      // The finish gate's x is the last base's left edge plus a tenth of the gate's width. Its y
      // uses row 1, the ground top at 441.
      finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x - baseList.get(noOfScreens-1).getContentSize().width/2 + finishGate1.getContentSize().width/10, 
      		pointsArray[1][1]+finishGate1.getContentSize().height/2 - trackMoveHeight);
      finishGate2.setPosition(finishGate1.getPosition());
      // targetXpos takes the finish gate's x.
      targetXpos = finishGate1.getPosition().x;
      
    }

	public void beginContact(Contact contact) {
		 
		super.beginContact(contact);
		
		Body  collideBody1 = contact.getFixtureA().getBody();
		Body  collideBody2 = contact.getFixtureB().getBody();
		
		for (int i=0; i< horizontalBodyList.size(); i++){
			// Box2D may report either fixture as A, so both orderings of ring bar and player body
			// are tested.
			if ((collideBody1 == horizontalBodyList.get(i) && collideBody2 == player.tempBody ||
				collideBody1 == player.tempBody && collideBody2 == horizontalBodyList.get(i))
				&& gameState==0){
				
				player.levelState = 1;
				// Writes the shared Global.game state, while the guard above reads this level's
				// own gameState.
				Global.game.gameState  = 4;
				
				
			}
		}
		
	}

	public void endContact(Contact contact) {
		
		super.endContact(contact);
		
		
	}

	public void nullObjects() {
		super.nullObjects();
		
		// Runs after the base cleanup and detaches every child node, passing true to
		// removeAllChildren.
		removeAllChildren(true);
		
		
	}

	public void nullObjects1() {
		super.nullObjects1();
		// The player's second-stage cleanup runs after the base class's.
		player.nullObjects1();
		
	}
	

}
