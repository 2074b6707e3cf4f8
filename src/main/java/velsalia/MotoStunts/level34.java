/*
 * Builds and runs a ten-screen level. Setup runs in two stages: initObjects builds the track and
 * ring, and initObjects1 resets the level state and places bonus points. initObjects calls
 * createTrack, which builds one track body per screen and fills it by reflectively calling
 * trackset0 to trackset9. It then places two ring sprites on screen index 2, adds a static bar at
 * the ring's top and bottom edges, and creates the player. beginContact watches for the player's
 * tempBody touching either bar while gameState is 0 and then sets the player's levelState and the
 * global game state.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.cocos2d.nodes.CCSprite;

public class level34 extends Game {
	public level34() {
		// Must equal the number of tracksetN methods, because createTrack looks up "trackset" + i
		// for every i below this value and also reads baseList.get(i).
		noOfScreens = 10;
		// Subtracted from every y coordinate in this class, so zero leaves all the tabled heights
		// as written.
		trackMoveHeight = 0;
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		
		setIsTouchEnabled( true );
	}
	
	@Override
	public void initObjects() {
		super.initObjects();
		
		// Runs after super.initObjects() because createTrack reads baseList and positions
		// startGate and finishGate, none of which this class creates.
		createTrack();
		ringImg1 = CCSprite.sprite(Global.portView + "/levels/level" + Global.levelIndex + "/track/ringImg1.png");
		addChild(ringImg1);
		// For any other portView the sprites are still added but keep their default position.
		if(Global.portView == 800) {
			// x is 364 px into screen index 2; subtracting half the height puts the sprite's top
			// edge at y 980.
			ringImg1.setPosition(364 + 2 * s.width, 980 - ringImg1.getContentSize().height / 2 - trackMoveHeight);
		}
		
		ringImg2 = CCSprite.sprite(Global.portView + "/levels/level" + Global.levelIndex + "/track/ringImg2.png");
		// Layer 2 draws ringImg2 over the player, which is added at layer 1; ringImg1 takes
		// addChild's default order.
		addChild(ringImg2, 2);
		if(Global.portView == 800) {
			ringImg2.setPosition(422 + 2 * s.width, 980 - ringImg2.getContentSize().height / 2 - trackMoveHeight);
		}
		
		// The bars span x 364 to 422 on screen 2, the same range as the two ring sprites. One sits
		// at the ring's top edge (980) and the other at its bottom edge (980 minus ringImg1's
		// height).
		createHorizontalBodyAtRing(364 + 2 * s.width, 422 + 2 * s.width, 980 - trackMoveHeight);
		createHorizontalBodyAtRing(364 + 2 * s.width, 422 + 2 * s.width, 980 - ringImg1.getContentSize().height - trackMoveHeight);
		
		// Starts on the first screen, a quarter of the width plus 50 px in, at y 419, above the
		// start platform top at 385.
		player = new Player(s.width / 4 + 50, 419 - trackMoveHeight, 30);
		addChild(player, 1);
	}
	
	@Override
	public void initObjects1() {
		super.initObjects1();
		
		// beginContact only reacts to the ring bars while this is 0.
		gameState = 0.0F;
		
		player.initObjects1();
		
		bonusPointsList.clear();
		
		// Each x is a pixel offset plus s.width times a screen index, and each y is unshifted. For
		// example, {230 + s.width * 1, 367} sits on the vertex {230,367} of trackset1's slope.
		float[][] bonusPos = {
				{s.width * 1 + 0, 385},
				{230 + s.width * 1, 367},
				{523 + s.width * 1, 198},
				{800 + s.width * 1, 138},
				{192 + s.width * 2, 160},
				{573 + s.width * 2, 500},
				{226 + s.width * 2, 711},
				{639 + s.width * 1, 566},
				{222 + s.width * 1, 566},
				{736 + s.width * 2, 657},
				{216 + s.width * 3, 590},
				{552 + s.width * 3, 377},
				{0 + s.width * 4, 377},
				{248 + s.width * 4, 377},
				{384 + s.width * 4, 441},
				{706 + s.width * 4, 595},
				{239 + s.width * 5, 709},
				{432 + s.width * 5, 585},
				{604 + s.width * 5, 619},
				{780 + s.width * 5, 940},
				{234 + s.width * 6, 618},
				{441 + s.width * 6, 606},
				{665 + s.width * 6, 703},
				{319 + s.width * 7, 829},
				{615 + s.width * 7, 940},
				{727 + s.width * 7, 1048},
				{79 + s.width * 8, 981}
		};
		
		// The full table of 27 points is kept and counted, even though the loop below creates only
		// some of them.
		pointsArray2 = bonusPos;
		totalBonusCount = bonusPos.length;
		
		// only the bonuses in the first half of the level are created up front
		for (int i = 0; i < bonusPos.length; i++) {
			// noOfScreens / 2 is integer division, giving 5. If s.width is 800, then {0 + s.width
			// * 4, 377} has x 3200, below 4000, and is created; {239 + s.width * 5, 709} has x
			// 4239 and is not.
			if (bonusPos[i][0] < (noOfScreens / 2 * s.width)) {
				bonusPointsList.add(new bonusPoints(bonusPos[i][0], bonusPos[i][1] - trackMoveHeight));
				// The element just added is the last one in the list, and it is shown at the
				// player's layer 1.
				this.addChild(bonusPointsList.get(bonusPointsList.size() - 1), 1);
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
		// The base game tick runs before the player's own update each frame.
		super.tick(dt);
		
		player.update();
	}
	
	private void createTrack() {
		try {
			// each screen's track is built by its own tracksetN method
			for ( int i = 0; i < noOfScreens; i++ ) {
				// Each screen gets a body centred on its base sprite: x is i * s.width plus half
				// the sprite's width, and y is half its height. The trackset call on the next line
				// adds fixtures to that body through baseindex.
				createTrackBody(i * s.width + baseList.get(i).getContentSize().width / 2, baseList.get(i).getContentSize().height / 2, i);
				// getMethod only finds public methods taking an int, which is why every tracksetN
				// is public. An exception thrown inside a trackset arrives wrapped in
				// InvocationTargetException.
				getClass().getMethod("trackset" + i, Integer.TYPE).invoke(this, i);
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
	
	/**
	 * Each table is a closed outline in pixels local to the screen, with the first point repeated
	 * as the last.
	 */
	public void trackset0(int baseindex) {
		//---start line track			
		float[][] start = {   
				{0, 347},				
				{0, 447},				
				{155, 447},				
				{155, 385},				
				{800, 385},				
		 {800, 347},				
				{0, 347}				
		};				
		createTrackFixture(start,baseindex);   
		
		//----ring 1        
		float [][] ring1 = {				
		{562, 619},				
		{634, 695},				
		{681, 649},				
		{728, 632},				
		{728, 566},				
		{800, 566},				
		{800, 529},				
		{632, 529},				
		{562, 619},};			
		createTrackFixture(ring1,baseindex); 				
	
		
		// Centred 50 px right of the screen middle, with its bottom on start[4][1] (385), the top
		// of the start platform; startGate2 shares the same spot.
		startGate1.setPosition(s.width / 2 + 50, start[4][1] + startGate1.getContentSize().height / 2 - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	
	public void trackset1(int baseindex) {
		float line[][] = {				
				{0,347},				
				{0,385},				
				{155,385},				
				{191,379},				
				{230,367},
				{263,345},				
				{294,322},				
				{377,271},				
				{450,233},				
				{523,198},				
				{627,163},
				{694,146},				
				{753,139},				
				{800,138},				
				{800,101},
				{704,105},				
				{642,120},				
				{512,162},				
				{365,234},				
				{269,294},
				{213,334},				
				{174,343},				
				{143,347},				
				{0,347},				
		};				
		createTrackFixture(line,baseindex);    

		// Its {639, 566} edge matches the bonus point at 639 + s.width * 1, 566.
		float[][] line1 = {
				{0, 529},
				{0, 566},
				{639, 566},
				{800, 626},
				{800, 529},
				{766, 529},				
				{768, 386},				
				{793, 386},				
				{794, 319},				
				{728, 319},				
				{728, 385},				
				{754, 385},				
				{754, 529},				
				{0, 529},				
		};					  
		createTrackFixture(line1,baseindex);   
	}
	
	public void trackset2(int baseindex) {
		float line[][] = {				
				{0,101},
				{0,138},				
				{39,140},				
				{105,146},				
				{192,160},				
				{237,169},				
				{307,190},				
				{382,218},				
				{452,252},				
				{489,275},
				{542,312},				
				{583,356},				
				{610,391},				
				{631,427},				
				{653,492},				
				{661,540},				
				{661,588},				
				{658,614},				
				{652,640},				
				{643,664},
				{605,725},				
				{584,743},				
				{557,761},				
				{578,792},				
				{613,768},
				{635,747},				
				{671,689},				    
				{700,672},
				{736,657},				
				{800,640},
				{800,601},
				{694,631},
				{700,568},				
				{694,502},				
				{673,426},				    
				{637,364},				    
				{567,284},
				{508,243},				    
				{456,212},				    
				{379,176},				    
				{242,132},				
				{122,110},
				{0,101},				
		};    
		createTrackFixture(line,baseindex);    

		//---  foot track 			
		float line2[][] = {
				{0,529},				
				{0,626},				
				{226,711},				
				{260,720},				
				{269,683},				
				{234,675},				
				{138,639},
				{138,569},				
				{225,569},				
				{225,529},				
				{0,529},
		};    
		createTrackFixture(line2,baseindex);    
	
	}
	
	public void trackset3(int baseindex) {
		float[][] line = {
				{0,601},				
				{0,640},				
				{28,632},				
				{216,590},
				{208,553},				
				{70,584},				
				{70,434},				
				{100,434},				
				{100,367},				
				{34,367},
				{34,434},				
				{63,434},				
				{62,585},				
				{0,601},
		};    
		createTrackFixture(line,baseindex);    

		float[][] line1 = {				//2nd flat				
				{354,340},				
				{354,377},				
				{800,377},				
				{800,340},				
				{354,340},				
		};					
		createTrackFixture(line1,baseindex);   
	}
	
	public void trackset4(int baseindex) {
		float[][] line = {				
				{0,340},				
				{0,377},				
				{248,377},
				{706,595},				
				{706,581},				
				{537,501},				
				{565,488},				
				{572,477},				
				{601,477},				
				{609,469},				
				{611,465},				
				{604,444},				    
				{679,444},				    
				{683,377},
				{800,377},				
				{800,340},				
				{0,340},
		};				
		createTrackFixture(line,baseindex);    
	
	}
	
	public void trackset5(int baseindex) {
		float[][] line2 = {				
				{0,340},				
				{0,377},				
				{59,377},				
				{59,340},				
				{0,340},				
		};
		createTrackFixture(line2,baseindex);   

		float[][] line = {				
				{208,687},
				{239,709},
				{265,675},				    
				{281,656},				    
				{304,637},
				{324,626},				
				{369,603},				
				{391,594},				
				{432,585},				
				{456,581},
				{481,581},				
				{545,593},				
				{573,602},				
				{604,619},
				{630,636},
				{650,659},				
				{662,680},
				{780,940},
				{800,922},
				{800,714},				
				{719,714},				
				{682,639},
				{655,608},				
				{585,566},
				{494,545},				
				{417,550},				
				{359,566},				
				{286,604},				
				{249,634},				
				{208,687},
		};
		createTrackFixture(line,baseindex);   
	}
	
	public void trackset6(int baseindex) {
		float line[][] = {				
				{0,714},				
				{0,824},				
				{29,832},				
				{37,820},				
				{66,838},				
				{190,662},				
				{212,638},				
				{234,618},				
				{284,589},				
				{311,582},				
				{340,578},
				{400,586},
				{665,703},
				{679,669},				
				{448,566},
				{401,548},
				{317,542},				
				{270,556},				
				{208,589},				
				{161,638},				
				{106,714},
				{0,714},     				
		};    
		createTrackFixture(line,baseindex);    

		float line1[][] = {
				{0,895},				
				{0,926},				
				{15,924},				
				{0,895},
		};    
		createTrackFixture(line1,baseindex);    
	}
	
	public void trackset7(int baseindex) {
		float[][] line = {				
				{182,770},				
				{176,808},
				{319,829},				
				{615,940},				
				{649,963},				
				{673,983},				
				{700,1011},				
				{727,1048},
				{757,1027},				
				{780,1014},				
				{800,1004},				
				{800,943},				
				{733,943},
				{330,792},
				{182,770},
		};				
		createTrackFixture(line,baseindex);   
	}
	
	public void trackset8(int baseindex) {
		float [][] line1 = {
				{0,943},				
				{0,1004},				
				{22,996},				
				{48,988},				
				{79,983},				
				{112,983},
				{800,983},				
				{800,943},
				{0,943},
		};    
		createTrackFixture(line1,baseindex);   
	}
	
	public void trackset9(int baseindex) {
		float [][] track = {
				{0,983},				
				{800,983},				
				{800,943},				
				{0,943},				
				{0,983},				
		};				
		createTrackFixture( track,baseindex);   
		
		// Placed at the last base sprite's x, standing on the finish flat whose top is track[1][1]
		// (983).
		finishGate1.setPosition(baseList.get(noOfScreens - 1).getPosition().x, track[1][1] + finishGate1.getContentSize().height / 2 - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		
		// targetXpos takes the finish gate's x.
		targetXpos = finishGate1.getPosition().x;
	}
	
	private void createHorizontalBodyAtRing(float startPointX, float endPointX, float yPos) {
		BodyDef bd = new BodyDef(); 
		bd.type = BodyDef.BodyType.StaticBody; 	
		// Box2D works in metres, so pixels are divided by PTM_RATIO. The body is centred between
		// the two x values; for 364 and 422 the centre is 393.
		bd.position.set(((endPointX - startPointX) / 2.0f + startPointX) / PTM_RATIO, yPos / PTM_RATIO);

		PolygonShape shape = new PolygonShape();
		// setAsBox takes half extents, so this bar is the full span wide (58 px for the ring) and
		// 10 px tall.
		shape.setAsBox((endPointX - startPointX) * 0.5f / PTM_RATIO, 5.0f / PTM_RATIO);
		Body body = bxWorld.createBody(bd);
		// Kept so that beginContact can recognise the bars among all contacts.
		horizontalBodyList.add(body);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		body.createFixture(fixtureDef);
	}

	ArrayList<Body> horizontalBodyList = new ArrayList<Body>();

	private CCSprite ringImg1 = null, ringImg2 = null;
	
	@Override
	public void beginContact(Contact contact) {
		super.beginContact(contact);
		
		Body bodyA = contact.getFixtureA().getBody();
		Body bodyB = contact.getFixtureB().getBody();
		
		// Box2D gives no fixed order for fixtures A and B, so both pairings are tested. The loop
		// does not break, but a repeat match only writes the same values again.
		for (int i = 0; i < horizontalBodyList.size(); i++) {
			if (((bodyA == horizontalBodyList.get(i)) && (bodyB == player.tempBody) || ((bodyA == player.tempBody) && (bodyB == horizontalBodyList.get(i)))) && (gameState == 0.0F)) {
				player.levelState = 1;
				Global.game.gameState = 4.0F;
			}
		}
	}
	
	@Override
	public void endContact(Contact contact) {
		super.endContact(contact);
	}
	
	@Override
	public void nullObjects() {
		super.nullObjects();
		
		// Every child node is removed after the base cleanup has run.
		removeAllChildren(true);
	}
	
	@Override
	public void nullObjects1() {
		super.nullObjects1();
		
		// The player's second-stage cleanup runs after the base one.
		player.nullObjects1();
	}
}
