/*
 * Builds a nine-screen stunt level on top of Game: one static terrain body per screen, a static
 * iron bar tilted on screen 5, a dynamic bar hinged to the first base body, start and finish
 * gates, and bonus pickups. initObjects must run before initObjects1, because createIronBar reads
 * BarSprite1, which initObjects creates. createIronBar is called from initObjects1 and its body is
 * destroyed in nullObjects1, so the dynamic bar is rebuilt on each reset while the static bar
 * stays. When the player's tempBody touches either bar while the game state is 0, the level state
 * is set to 1 and the game state to 4.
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

import org.cocos2d.nodes.CCSprite;

public class level15 extends Game {

	/**
	 * Static bar from createBar, one of the two bodies that beginContact checks.
	 */
	private Body IronBar;
	/**
	 * Dynamic hinged bar from createIronBar, destroyed in nullObjects1 and recreated in
	 * initObjects1.
	 */
	Body IronBar1;
	/**
	 * Multiplying by this converts degrees to radians, for example -75 gives about -1.309 radians
	 * in createBar.
	 */
	float degreesToRadians = 0.01745329251994329500f;
	public level15() {
		// The createTrack loop runs over this many screens, and the bonus filter in initObjects1
		// uses it too.
		noOfScreens = 9;
		// Because this is zero, each "-trackMoveHeight" in this level leaves its y value
		// unchanged.
		trackMoveHeight = 0;
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		setIsTouchEnabled(true);
	}
	CCSprite BarSprite1;
	@Override
	public void initObjects() {
		super.initObjects();
		
		createTrack();
		createBar(5);
		// The limit is two fifths of the screen height.
		bikeYposToDestroy=Global.game.s.height*2/5-trackMoveHeight;
		player=new Player(s.width/2,425-trackMoveHeight,33);
		addChild(player,1);
		
		// Sprite for the dynamic bar; createIronBar reads its size later, so this line has to run
		// before initObjects1.
		BarSprite1 = CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/Iron bar.png");
	    addChild(BarSprite1);
	}

	@Override
	public void initObjects1() {
		super.initObjects1();
		gameState=0;
		player.initObjects1();
		createIronBar(5);
		bonusPointsList.clear();
		// Pixel positions given as screen offset plus local x; 22 points across screens 1 to 6.
		float bonusPoints[][]={
				
				{1*s.width+301,508},
				{1*s.width+439,593},
				{1*s.width+580,511},
				{1*s.width+719,372},
				
				{2*s.width+527,395},
				{2*s.width+798,486},
				{2*s.width+140,530},
				{2*s.width+450,642},
				{2*s.width+150,268},
				
				{3*s.width+225,472},
				{3*s.width+520,661},
				{3*s.width+566,541},
				{3*s.width+519,296},
				
				{4*s.width+30,550},
				{4*s.width+409,665},
				{4*s.width+568,765},
				{4*s.width+707,844},
				
				{5*s.width+202,828},
				{5*s.width+389,884},
				
				{6*s.width+103,919},
				{6*s.width+362,919},
				{6*s.width+625,919}
				
		};
		pointsArray2=bonusPoints;
		// Counts all 22 points, including those the loop below does not add.
		totalBonusCount=bonusPoints.length;
		for (int i = 0; i < bonusPoints.length; i++) {
			// noOfScreens/2 is integer division, so 9/2 gives 4 and the limit is 4*s.width. Points
			// on screens 1 to 3 are added; points on screens 4 to 6 are not.
			if(bonusPoints[i][0]<noOfScreens/2*s.width)
			{bonusPointsList.add(new bonusPoints(bonusPoints[i][0],bonusPoints[i][1]-trackMoveHeight));
			addChild(bonusPointsList.get(bonusPointsList.size()-1),1);}
		}
	}
	
	/**
	 * Places a static box the size of the sprite at x = index*s.width + half its width + 200 and y
	 * = 825. It is then rotated by -75 degrees, and the sprite is stored as user data.
	 */
	public void createBar(int index)
	{
		CCSprite BarSprite = CCSprite.sprite(Global.portView+"/levels/level" +Global.levelIndex+"/track/Iron bar.png");
		
		addChild(BarSprite);
		float posx=index*s.width+BarSprite.getContentSize().width/2+200;
		float posy=825;		
		BodyDef barBodyDef=new BodyDef();
		barBodyDef.type=BodyDef.BodyType.StaticBody;
		
		// Pixel coordinates are divided by PTM_RATIO to get physics units.
		barBodyDef.position.set(posx/Global.game.PTM_RATIO,posy/Global.game.PTM_RATIO);
		IronBar =bxWorld.createBody(barBodyDef);
		IronBar.setUserData(BarSprite);
		PolygonShape shape=new PolygonShape();
		// setAsBox takes half extents, so half the sprite size gives a box the full size of the
		// sprite.
		shape.setAsBox((float)((BarSprite.getContentSize().width*0.5)/PTM_RATIO),(float)((BarSprite.getContentSize().height*0.5)/PTM_RATIO));
		FixtureDef barFixtureDef=new FixtureDef();
		barFixtureDef.shape=shape;			
		IronBar.createFixture(barFixtureDef);
		
		// Keeps the same position and applies the tilt, since the BodyDef set no angle.
		IronBar.setTransform(new Vector2(posx/Global.game.PTM_RATIO,posy/Global.game.PTM_RATIO), (-75f*degreesToRadians));
	}

	/**
	 * With y = 870 plus half the sprite height, the bar's bottom edge sits at 870 pixels. The
	 * joint anchor below is the bottom-centre point, so the bar pivots there against the first
	 * entry of baseBodylist.
	 */
	public void createIronBar(int index)
	{
		float posx=index*s.width+BarSprite1.getContentSize().width/2+580;
		float posy=870+BarSprite1.getContentSize().height/2;		
		BodyDef barBodyDef=new BodyDef();
		barBodyDef.type=BodyDef.BodyType.DynamicBody;
		
		barBodyDef.position.set(posx/Global.game.PTM_RATIO,posy/Global.game.PTM_RATIO);
		IronBar1 =bxWorld.createBody(barBodyDef);
		IronBar1.setUserData(BarSprite1);
		PolygonShape shape=new PolygonShape();
		shape.setAsBox((float)((BarSprite1.getContentSize().width*0.5)/PTM_RATIO),(float)((BarSprite1.getContentSize().height*0.5)/PTM_RATIO));
		FixtureDef barFixtureDef=new FixtureDef();
		barFixtureDef.shape=shape;			
		// Low density keeps the bar light. Friction affects how the bike grips it.
		barFixtureDef.density=0.1f;
		barFixtureDef.friction=0.5f;
		IronBar1.createFixture(barFixtureDef);
		
		// Hinge the bar at its bottom edge to the first base body
		RevoluteJointDef jointdef=new RevoluteJointDef();
        jointdef.initialize(IronBar1, baseBodylist.get(0), new Vector2(posx/Global.game.PTM_RATIO, (posy-BarSprite1.getContentSize().height/2)/Global.game.PTM_RATIO));
        jointdef.enableMotor=true;
        bxWorld.createJoint(jointdef);
		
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

	/**
	 * Runs the base game step first, then updates the player.
	 */
	@Override
	public synchronized void tick(float dt) {
		super.tick(dt);
		player.update();
	}
	
	
	// Creates each screen's base body, then calls the matching tracksetN method
	private void createTrack() {
		// The try wraps the whole loop, so a reflection failure on one screen is printed and skips
		// every later screen.
		try {
			for (int i = 0; i < noOfScreens; i++) {
				createTrackBody(i * s.width + baseList.get(i).getContentSize().width/2, baseList.get(i).getContentSize().height/2,i);
				// getMethod finds only public methods, so each tracksetN has to stay public and
				// take a single int.
				getClass().getMethod("trackset" + i, new Class[] { int.class }).invoke(this, new Object[] { i });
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
	 * Builds screen 0's terrain polygon and places both start gates.
	 */
	public void trackset0(int index)
	{
		float[][] point_earth ={
				{45,351},
				{48,391},{50,561},{189,561},{189,393},{249,392},{800,393},{800,359},
				{45,351}
                                   };
		createTrackFixture(point_earth, index);
		// The gate's bottom edge lands at y 390, on the ground line that runs near 392 to 393
		// here.
		startGate1.setPosition(s.width/2+200,390+startGate1.getContentSize().height/2-trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	public void trackset1(int index)
	{
		float[][] point_earth ={
				{0,393},{125,393},{172,399},{203,408},{234,428},{263,457},{264,448},{254,434},{253,393},{262,398},{293,431},{323,401},{323,462},
				{340,466},{382,464},{382,535},{409,538},{439,535},{461,537},{498,534},{498,463},{531,466},{556,461},{556,437},{598,444},
				{631,475},{661,444},{633,412},{649,412},{652,390},{694,381},{758,354},{800,333},{800,287},
				{0,358},{0,393}
                                   };
		createTrackFixture(point_earth, index);
	}
	public void trackset2(int index)
	{
		float[][] point_earth ={
				{89,511},{511,657},{521,621},{103,478},{89,511}
                                   };
		createTrackFixture(point_earth, index);
		
		// Second, separate polygon on the same screen, forming the lower ground.
		float[][] point_earth1 ={
				{0,335},{74,295},{107,283},{143,279},{195,281},{250,288},{301,299},{354,321},{427,358},{484,394},
				{484,350},{473,307},{507,278},{505,339},{527,344},{564,341},{567,412},{671,414},{682,410},{682,343},{740,343},{741,306},{796,305},{796,424},{783,441},{761,434},{758,472},{799,487},{800,19},
				{0,295},{0,335}
                                   };
		createTrackFixture(point_earth1, index);
	}
	public void trackset3(int index)
	{
		float[][] point_earth ={
				{380,878},{429,878},{429,698},{438,657},{456,620},
				{488,583},{536,550},{591,536},{640,536},{691,551},{691,510},{603,498},{545,508},{487,537},{426,599},{401,655},{392,724},{372,725},{380,878}
                                   };
		createTrackFixture(point_earth, index);
		float[][] point_earth1 ={
				{0,487},{41,496},{96,503},{148,500},{184,491},{238,463},{319,388},{377,350},{450,314},{530,293},{612,285},{691,289},{745,303},
				{800,336},{799,297},{1,18},{0,487}
                                   };
		createTrackFixture(point_earth1, index);
	}
	public void trackset4(int index)
	{
		float[][] point_earth ={
				{0,337},{33,382},{53,434},{56,482},{41,531},{71,491},{71,443},{79,407},{70,351},{93,338},{87,323},{78,318},{76,193},
				{0,296},{0,337}
                                   };
		createTrackFixture(point_earth, index);
		float[][] point_earth1 ={
				{140,577},{166,596},{232,628},{297,643},{369,651},{459,683},{527,726},{587,784},{621,812},
				{677,836},{723,843},{799,837},{799,798},{549,662},{319,604},{244,592},{156,548},{159,570},{140,577}
                                   };
		createTrackFixture(point_earth1, index);
	}
	public void trackset5(int index)
	{
		float[][] point_earth ={
		                  {0,587},{4,835},{70,812},{69,633},{441,613},{441,846},
		                  {392,856},{348,850},{346,871},{457,901},{566,871},{565,852},{520,857},
		                  {473,848},{472,616},{564,616},{799,630},{800,589},{575,587},
		                  {0,587}
                                   };
		createTrackFixture(point_earth, index);
	}
	public void trackset6(int index)
	{
		float[][] point_earth ={
				{1,507},{29,918},{799,917},{799,510},{1,507}
                                   };
		createTrackFixture(point_earth, index);
	}
	public void trackset7(int index)
	{
		float[][] point_earth ={
				{0,508},{0,916},{800,916},{800,508},{0,508}
                                   };
		createTrackFixture(point_earth, index);
	}
	public void trackset8(int index)
	{
		// This polygon ends by dropping into a pit below y 916 near x 236 to 389.
		float[][] point_earth ={
				{0,508},{0,916},{236,916},{234,1084},{389,1080},{389,920},{0,508}
                               };
		createTrackFixture(point_earth, index);
		// The finish gates go 200 pixels left of the last base sprite's x, resting at y 913.
		finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x-200,913+finishGate1.getContentSize().height/2-trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		// targetXpos equals the finish gate's x, so the goal line is the gate.
		targetXpos=finishGate1.getPosition().x;
	}
	
	@Override
	public void nullObjects() {
		super.nullObjects();
		// Runs after the superclass cleanup and removes every child node, including sprites this
		// class added.
		removeAllChildren(true);
	}

	@Override
	public void nullObjects1() {
		super.nullObjects1();
		player.nullObjects1();
		// Only the dynamic bar is destroyed here, so the next createIronBar does not leave a
		// second hinged bar. The static bar is left in place.
		bxWorld.destroyBody(IronBar1);
	}
	
	@Override
	public void beginContact(Contact contact) {
		super.beginContact(contact);
		Body ContactBody1 = contact.getFixtureA().getBody();
		Body ContactBody2 = contact.getFixtureB().getBody();

		// Box2D does not fix the order of fixtures A and B, so both pairings are tested. The
		// gameState check lets only the first contact in state 0 change the states.
		if (
				((ContactBody1==player.tempBody && ContactBody2==IronBar)||
				(ContactBody1==IronBar && ContactBody2==player.tempBody))&&
				Global.game.gameState==0) {
			player.levelState=1;
			Global.game.gameState = 4;
		}
		
		// Same test for the dynamic bar, with the same result.
		if (
				((ContactBody1==player.tempBody && ContactBody2==IronBar1)||
				(ContactBody1==IronBar1 && ContactBody2==player.tempBody))&&
				Global.game.gameState==0) {
			player.levelState=1;
			Global.game.gameState = 4;
		}
	}
}
