/*
 * Builds and runs a sixteen-screen stunt level: each screen gets a base body plus a hand-drawn
 * ground outline, and screens 6 and 7 also get an animated wings decoration with a static
 * collision box. Setup runs in two phases: initObjects builds the track and player once, and
 * initObjects1 resets state and places bonus points. createTrack finds each screen's outline
 * method by name through reflection, so those methods must stay public and be named trackset0 to
 * trackset15. During play, tick advances the base game and then the player. beginContact ends the
 * run when a wheel hits either wings body.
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

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class level28 extends Game {
	
	public level28(){
		// The track loop runs once per screen, so this count must match the number of trackset
		// methods.
		noOfScreens = 16;
		// Outline, gate, bonus and wings y values are written unshifted, and this amount is
		// subtracted from them when they are placed.
		trackMoveHeight = 100.f;
	}
	
	@Override
	public void onEnter() {	
		super.onEnter();
		setIsTouchEnabled(true);
	}
	 
	@Override
	public void initObjects() {
		super.initObjects();
		createTrack();
		// The y threshold is two fifths of the screen height, lowered by the same 100 track shift.
		bikeYposToDestroy = (2.0f * Global.game.s.height / 5.0f) - trackMoveHeight;
		// The start y is 382 - 100 = 282, which keeps the bike level with the shifted ground.
		player = new Player(s.width/4,382 - trackMoveHeight,35);
		addChild(player,1);
	
	}
	
	@Override
	public void initObjects1() {
		super.initObjects1(); 
		
		// Zero marks a run in progress; beginContact only ends the run while this is still 0.
		gameState = 0.f;
		player.initObjects1();
		
		bonusPointsList.clear();
		
		float [][] pointsArray = {
				{1050,	317},		
				{1460,	360},		
				{1820,	310},		
				{2180,	325},		
				{2555,	332},		
				{2882,	457},		
				{3266,	582},		
				{3600,	714},		
				{3968,	714},		
				{4890,	720},		
				{5286,	888},		
				{5690,	932},		
				{6116,	920},		
				{6486,	796},		
				{6882,	714},		
				{7290,	677},		
				{7698,	516},		
				{8082,	352},		
				{8807,	410},		
				{9633,	405},		
				{10000,	580},		
				{10345,	400},		
				{10790,	290},		
				{11192,	200}		
				};
		
		// The full list is kept in pointsArray2, and totalBonusCount counts all 24 entries,
		// including those not added below.
		pointsArray2 = pointsArray;	
		totalBonusCount = pointsArray.length;
		for (int i=0; i<pointsArray.length;i++){
			// noOfScreens/2 is integer division, giving 8, so only points in the first eight
			// screens are created now. For example, if s.width is 800 the cutoff is 6400, and the
			// first 13 points (up to x = 6116) are added.
			if (pointsArray[i][0]< (noOfScreens/2 )* s.width){
				bonusPointsList.add(new bonusPoints(pointsArray[i][0],pointsArray[i][1]-trackMoveHeight));
				addChild(bonusPointsList.get(bonusPointsList.size()-1), 1);
			}
		}
	}
	
	CCSprite wings;
	private CCSpriteSheet spriteSheetWings;
	private int noOfRowsWings;
	private int noOfColumnsWings;
	private CCSprite sprWings;
	private CCAnimation animationWings;
	private CCAnimate animateWings;
	Body bodyWings;
	
	/**
	 * Places the wings sheet over screen 6 at the same point as bodyWings. It then loops the 2x2
	 * frames forward and backward without end.
	 */
	private void wingsanimation(){
		
		spriteSheetWings =  CCSpriteSheet.spriteSheet(Global.portView+"/levels/level"+Global.levelIndex+"/track/wings.png");	
		// This x,y must match the position in createwings, or the drawn wings and the collision
		// box drift apart.
		spriteSheetWings.setPosition(s.width *6 + 723,874-trackMoveHeight);	
		spriteSheetWings.setContentSize(754, 80);
		noOfRowsWings = 2;
		noOfColumnsWings = 2;
		addChild(spriteSheetWings,5); 
		
		// Sprite showing a single frame of the sheet
		sprWings = CCSprite.sprite(spriteSheetWings.getTexture(), CGRect.make(0, 0, spriteSheetWings.getContentSize().width/noOfColumnsWings, spriteSheetWings.getContentSize().height/noOfRowsWings)); 
		spriteSheetWings.addChild(sprWings,5);	
		
		// Create the list of animation frames 
		float frameWidth = spriteSheetWings.getContentSize().width/noOfColumnsWings;
		float frameHeight = spriteSheetWings.getContentSize().height/noOfRowsWings;
		int frameCount = 0; 
		ArrayList<CCSpriteFrame> animFrames = new ArrayList<CCSpriteFrame>();
		for(int i=0; i < noOfRowsWings; i++)
		{
			for(int j=0; j < noOfColumnsWings; j++)
			{		
				CCSpriteFrame frame = CCSpriteFrame.frame(spriteSheetWings.getTexture(), CGRect.make(j * frameWidth, i * frameHeight, frameWidth, frameHeight),CGPoint.ccp(0, 0));
				animFrames.add(frame); 					
				// The break only leaves the inner loop, and with 2x2 cells it fires only after the
				// last frame, so all four frames are kept.
				frameCount++;if(frameCount == 4) break;
			}
		}
		
		sprWings.setAnchorPoint(0.5f, 0.5f);
		
		animationWings = CCAnimation.animation("wings", animFrames); 
		animateWings = CCAnimate.action(animationWings);
		// Each pass takes 0.1 s, so a full forward and reverse cycle lasts 0.2 s.
		animateWings.setDuration(0.1f);
		CCRepeatForever wingsrepeat = CCRepeatForever.action(CCSequence.actions(animateWings,animateWings.reverse()));
		sprWings.runAction(wingsrepeat);
	}
	
	/**
	 * The static body sits at the wings sprite's centre, and beginContact compares against it.
	 */
	private void createwings(){
		BodyDef bWings = new BodyDef();
		bWings.type = BodyDef.BodyType.StaticBody;
		bWings.position.set( (s.width*6+ 723) /PTM_RATIO,(874-trackMoveHeight) /PTM_RATIO);
		bodyWings = bxWorld.createBody(bWings);
	    
	    PolygonShape polyShape = new PolygonShape();
	    // The half-extents give a 200x40 pixel box, scaled to Box2D units. It is smaller than the
	    // 377-pixel drawn frame.
	    polyShape.setAsBox(100f /PTM_RATIO, 20f /PTM_RATIO);

	    // Create a fixture from our polygon shape and add it to the wings body
	    FixtureDef fixtureDef = new FixtureDef();
	    fixtureDef.shape = polyShape;
	    bodyWings.createFixture(fixtureDef);
	    // Box2D copies the shape into the fixture, so the native shape can be freed once the
	    // fixture is made.
	    polyShape.dispose();
		
	} 
	
	/**
	 * Same setup as wingsanimation, but for screen 7. It overwrites the shared wings fields, so
	 * after both run those fields refer to this second instance.
	 */
	private void wingsanimation1(){
		
		spriteSheetWings =  CCSpriteSheet.spriteSheet(Global.portView+"/levels/level"+Global.levelIndex+"/track/wings.png");	
		// Keep this position in step with createwings1.
		spriteSheetWings.setPosition((s.width *7 + 316),876-trackMoveHeight);	
		spriteSheetWings.setContentSize(754, 80);
		noOfRowsWings = 2;
		noOfColumnsWings = 2;
		addChild(spriteSheetWings,5); 
		
		// Sprite showing a single frame of the sheet
		sprWings = CCSprite.sprite(spriteSheetWings.getTexture(), CGRect.make(0, 0, spriteSheetWings.getContentSize().width/noOfColumnsWings, spriteSheetWings.getContentSize().height/noOfRowsWings)); 
		spriteSheetWings.addChild(sprWings,5);	
		
		// Create the list of animation frames 
		float frameWidth = spriteSheetWings.getContentSize().width/noOfColumnsWings;
		float frameHeight = spriteSheetWings.getContentSize().height/noOfRowsWings;
		int frameCount = 0; 
		ArrayList<CCSpriteFrame> animFrames = new ArrayList<CCSpriteFrame>();
		for(int i=0; i < noOfRowsWings; i++)
		{
			for(int j=0; j < noOfColumnsWings; j++)
			{		
				CCSpriteFrame frame = CCSpriteFrame.frame(spriteSheetWings.getTexture(), CGRect.make(j * frameWidth, i * frameHeight, frameWidth, frameHeight),CGPoint.ccp(0, 0));
				animFrames.add(frame); 					
				frameCount++;if(frameCount == 4) break;
			}
		}
		
		sprWings.setAnchorPoint(0.5f, 0.5f);
		
		animationWings = CCAnimation.animation("wings", animFrames); 
		animateWings = CCAnimate.action(animationWings);
		animateWings.setDuration(0.1f);
		CCRepeatForever wingsrepeat = CCRepeatForever.action(CCSequence.actions(animateWings,animateWings.reverse()));
		sprWings.runAction(wingsrepeat);
	}
	
	Body bodyWings1;
	/**
	 * A second wings obstacle with the same 200x40 box. Its body is kept apart so beginContact can
	 * tell it apart from bodyWings.
	 */
	private void createwings1(){
		BodyDef bWings1 = new BodyDef();
		bWings1.type = BodyDef.BodyType.StaticBody;
		bWings1.position.set( ((s.width*7 + 316)) /PTM_RATIO,(876-trackMoveHeight) /PTM_RATIO);
		bodyWings1 = bxWorld.createBody(bWings1);
	    
	    PolygonShape polyShape = new PolygonShape();
	    polyShape.setAsBox(100f /PTM_RATIO, 20f /PTM_RATIO);

	    // Create a fixture from our polygon shape and add it to the wings body
	    FixtureDef fixtureDef = new FixtureDef();
	    fixtureDef.shape = polyShape;
	    bodyWings1.createFixture(fixtureDef);
	    polyShape.dispose();
		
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
	/**
	 * For screen i, the base body is centred at x = s.width*i + half the base width. Then
	 * trackset+i adds that screen's outline.
	 */
	private void createTrack(){ 
		try {
			for (int i=0;i<noOfScreens; i++){ 
				createTrackBody((s.width * i) + (baseList.get(i).getContentSize().width/2), baseList.get(i).getContentSize().height/2, i);
				// getMethod only finds public methods, and the int parameter type must match
				// exactly.
				Method m = getClass().getMethod("trackset"+i,new Class[]{ int.class });
		        m.invoke(this, new Object[] { Integer.valueOf(i) });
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
	
	
	
	public void trackset0(int trackNo){
		// Outline points run around the ground polygon in screen-local pixels and close back on
		// the first point.
		float pointsArray[][]={{0,136},{0,534},{30,534},{30,348},{566,348},{800,348},{800,136},{0,136} };
		 createTrackFixture(pointsArray,trackNo);
		
		//Start Gate
		startGate1.setPosition(s.width/2, pointsArray[5][1] + (startGate1.getContentSize().height/2)-trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	
	public void trackset1(int trackNo){
		float pointsArray[][]={{0,138},{0,348},{252,348},{478,388},{518,328},{726,348},{740,311},{800,312},{800,138},{0,138} };
		createTrackFixture(pointsArray,trackNo);
	}
	
	public void trackset2(int trackNo){
		float pointsArray[][]={{0,138},{0,312},{12,321},{56,321},{57,306},{99,313},{104,286},{115,294},{126,300},{162,327},{180,330},{225,330},{244,325},{260,312},{266,300},{289,296},{310,271},{340,266},{357,305},{396,288},{412,321},{452,306},{468,308},{491,345},{527,323},{542,347},{647,323},{701,252},{800,277},{800,156},{0,138} };
		createTrackFixture(pointsArray,trackNo);
	}
	
	public void trackset3(int trackNo){
		float pointsArray[][]={{0,36},{0,277},{30,285},{161,355},{186,310},{225,343},{239,360},{258,368},{282,373},{301,382},{343,404},{388,422},{395,419},{526,490},{535,491},{623,539},{622,546},{687,580},{699,569},{696,550},{603,500},{648,445},{800,530},{800,296},{320,36},{0,36} };
		createTrackFixture(pointsArray,trackNo);
	}
	
	public void trackset4(int trackNo){
		float pointsArray[][]={{0,296},{0,530},{393,744},{800,743},{800,508},{396,513},{0,296} };
		createTrackFixture(pointsArray,trackNo);
	}
	
	public void trackset5(int trackNo){
		float pointsArray[][]={{0,508},{0,743},{800,743},{800,508},{0,508} };
		createTrackFixture(pointsArray,trackNo);
	}
	
	public void trackset6(int trackNo){
		float pointsArray[][]={{0,508},{0,743},{120,743},{398,905},{409,862},{390,850},{390,734},{800,734},{800,510},{0,508} };
		createTrackFixture(pointsArray,trackNo);
		// The physics box is created before the animation, and both use the same screen-6
		// position.
		createwings();
		wingsanimation();
	}
	
	public void trackset7(int trackNo){
		float pointsArray[][]={{0,508},{0,734},{515,734},{517,930},{721,796},{763,786},{800,790},{800,514},{0,514} };
		createTrackFixture(pointsArray,trackNo);
		createwings1();
		wingsanimation1();
	}
	
	public void trackset8(int trackNo){
		float pointsArray[][]={{0,514},{0,788},{98,834},{98,732},{770,732},{800,692},{800,260},{625,508},{0,514} };
		createTrackFixture(pointsArray,trackNo);
	}
	
	public void trackset9(int trackNo){
		float pointsArray[][]={{0,260},{0,692},{38,683},{272,634},{581,480},{800,392},{800,0},{177,0},{0,260} };
		createTrackFixture(pointsArray,trackNo);
	}
	
	public void trackset10(int trackNo){
		float pointsArray[][]={{0,0},{0,392},{142,342},{196,349},{179,297},{194,256},{235,256},{268,296},{328,325},{371,329},{542,406},{597,421},{601,415},{566,392},{506,362},{589,356},{600,342},{636,341},{646,297},{736,297},{800,325},{800,0},{0,0} };
		createTrackFixture(pointsArray,trackNo);
	}
	
	public void trackset11(int trackNo){
		float pointsArray[][]={{0,0},{0,325},{30,325},{202,403},{267,422},{269,414},{217,381},{170,360},{169,264},{245,264},{244,300},{256,314},{256,356},{263,342},{305,342},{320,324},{308,320},{311,296},{402,296},{469,325},{499,325},{674,404},{738,423},{738,415},{683,381},{641,359},{636,264},{709,265},{725,358},{738,342},{774,342},{790,324},{778,320},{779,296},{800,296},{800,0},{0,0} };
		createTrackFixture(pointsArray,trackNo);
	}
	
	public void trackset12(int trackNo){
		float pointsArray[][]={{0,0},{0,296},{76,296},{90,340},{43,345},{44,352},{216,377},{218,442},{402,577},{600,433},{580,394},{597,376},{800,376},{800,0},{0,0} };
		createTrackFixture(pointsArray,trackNo);
	}
	
	public void trackset13(int trackNo){
		float pointsArray[][]={{0,0},{0,376},{100,337},{99,325},{87,316},{86,207},{800,207},{800,0},{0,0} };
		createTrackFixture(pointsArray,trackNo);
	}
	
	public void trackset14(int trackNo){
		float pointsArray[][]={{0,0},{0,207},{800,207},{800,0},{0,0} };
		createTrackFixture(pointsArray,trackNo);
	}
	
	public void trackset15(int trackNo){
		float pointsArray[][]={{0,0},{0,207},{800,207},{800,0},{0,0} };
		createTrackFixture(pointsArray,trackNo);
		
		// Finish Gate
		finishGate1.setPosition(baseList.get(noOfScreens - 1).getPosition().x, pointsArray[1][1]+ (finishGate1.getContentSize().height/2) - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		
		targetXpos = finishGate1.getPosition().x;//Seting the TargetX at last base (world limit)
	}
	
	@Override
	public void nullObjects() {
		super.nullObjects();
		// This runs after the base cleanup and detaches every child node of the level, including
		// the player, wings and bonus sprites.
		removeAllChildren(true);
	}
	
	@Override
	public void nullObjects1() {
		super.nullObjects1();
		player.nullObjects1();
	}
	
	private Body collideBody1 = null;
	private Body collideBody2 = null;
	
	@Override
	public void beginContact(Contact contact) {
		// Wheel touching the wings ends the run
		collideBody1 = contact.getFixtureA().getBody();
		collideBody2 = contact.getFixtureB().getBody();
		if(((collideBody1 == player.frontWheel && collideBody2 == bodyWings) ||
			(collideBody1 == bodyWings && collideBody2 == player.frontWheel) ||
			(collideBody1 == player.rearWheel && collideBody2 == bodyWings) ||
			(collideBody1 == bodyWings && collideBody2 == player.rearWheel)) && Global.game.gameState == 0.f){
			player.levelState = 1;
			Global.game.gameState = 4.f;
		}
		if(((collideBody1 == player.frontWheel && collideBody2 == bodyWings1) ||
				(collideBody1 == bodyWings1 && collideBody2 == player.frontWheel) ||
				((collideBody1 == player.rearWheel && collideBody2 == bodyWings1) ||
				(collideBody1 == bodyWings1 && collideBody2 == player.rearWheel)) && Global.game.gameState == 0.f) && gameState == 0.f){
				player.levelState = 1;
				Global.game.gameState = 4.f;
		}
		// The wings checks run before the base class handles the contact.
		super.beginContact(contact);
	}
	
	@Override
	public void endContact(Contact contact) {
		super.endContact(contact);
	}
}
