/*
 * Builds a seven-screen level on top of Game. The constructor sets the screen count and a vertical
 * offset, initObjects builds the track and places the player, and initObjects1 resets state and
 * places bonus items. createTrack creates one body per screen and calls that screen's tracksetN
 * method by reflection, which adds polygon fixtures from hard-coded vertex lists and places the
 * start or finish gates. Most overrides only delegate to Game, while tick also updates the player
 * each frame.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Contact;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class level4 extends Game{

	public level4() {
		super();

		noOfScreens = 7;
		// The player, bonus point and gate y values in this class are all lowered by this 160-unit
		// offset.
		trackMoveHeight = 160;
	}

	@Override
	public void onEnter(){
		super.onEnter();
		setIsTouchEnabled(true);		
	}

	@Override
	public void initObjects(){
		super.initObjects();
		
		createTrack();
		
		// Two fifths of the screen height, lowered by the same 160-unit offset.
		bikeYposToDestroy = 2*Global.game.s.height/5 - trackMoveHeight;
		
		// The player starts a quarter of a screen in, at y 799 - 160 = 639.
		player = new Player(s.width/4, 799- trackMoveHeight,28);
		addChild(player,1);

	}

	@Override
	public void initObjects1() {
		super.initObjects1();
		
		gameState = 0;
		
		player.initObjects1();
		
		// The list is emptied before it is refilled from the table below.
		bonusPointsList.clear();
		// Each x is a whole number of screen widths plus a pixel offset, which places the point on
		// a given screen.
		float[][] pos = 
			{{s.width+615+50,636},
			 {s.width+690+50,466},
			 {s.width+800+50,323},
			 {2*s.width+217+50,200},
			 {3*s.width-50,250},
			 {3*s.width+111,338},
			 {3*s.width+338,508},
			 {3*s.width+591,638},
			 {3*s.width+731,710},
			 {4*s.width+74,790},
			 {4*s.width+231,872},
			 {4*s.width+503,923},
			 {4*s.width+724,809},
			 {5*s.width+524+50,640}
			 
			};
		pointsArray2 = pos;
		// totalBonusCount counts every entry, even those the loop below does not create.
		totalBonusCount = pointsArray2.length;
		for (int i = 0; i < pos.length; i++) {
			// noOfScreens/2 is integer division, so 7/2 = 3. Only points with x under 3*s.width
			// are created, so {3*s.width-50,250} is added but {3*s.width+111,338} is not.
			if(pos[i][0]<noOfScreens/2*s.width){
				bonusPointsList.add(new bonusPoints(pos[i][0],pos[i][1]-trackMoveHeight));
				addChild(bonusPointsList.get(bonusPointsList.size()-1), 1);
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
	public synchronized void tick(float delta){
		super.tick(delta);
		player.update();
	}

	@Override
	public void beginContact(Contact contact){
		super.beginContact(contact);
	}

	@Override
	public void endContact(Contact contact){
		super.endContact(contact);
	}

	@Override
	public void nullObjects() {
		super.nullObjects();
		removeAllChildren(true);
	}

	@Override
	public void nullObjects1() {
		super.nullObjects1();

		player.nullObjects1();
	}

	
	private void createTrack(){
		try {
			for (int i = 0; i < noOfScreens; i++) {
				// The body centre x is the left edge of screen i plus half the width of its base
				// sprite, and y is half the sprite's height. baseList needs at least noOfScreens
				// entries.
				createTrackBody(0+s.width*i+baseList.get(i).getContentSize().width/2, baseList.get(i).getContentSize().height/2,i);
				// each screen's shape is defined in the matching tracksetN method
				Method m = this.getClass().getMethod("trackset"+i, int.class );
				// getMethod only finds public methods, so every tracksetN must stay public and
				// take an int.
				m.invoke(this,i);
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

	
	public void trackset0(int i){	
		// Each outline is closed by repeating its first vertex as the last one.
		float[][] fvertexTemp = {{0,765},{800,763},{800,3},{0,5},{0,765}};
		createTrackFixture(fvertexTemp,i);

		// The gate sits on the floor top at y 763, raised by half its own height and lowered by
		// the offset. Gate 2 copies its position.
		startGate1.setPosition(s.width/2, fvertexTemp[1][1]+startGate1.getContentSize().height/2 - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	
	public void trackset1(int i){
		float[][] fvertexTemp = {{0,763},{514,758},{615,736},{648,649},{690,566},{733,501},{800,423},{800,3},{0,4},{0,763}};
		createTrackFixture(fvertexTemp,i);
	}
	
	public void trackset2(int i){
		float[][] fvertexTemp = {{0,423},{114,325},{217,267},{329,234},{369,229},{513,230},{582,237},{714,268},{800,300},{800,3},{0,3},{0,423}};
		createTrackFixture(fvertexTemp,i);
	}

	public void trackset3(int i){
		// Screen 3 gets two fixtures from separate outlines on the same body.
		float[][] fvertexTemp2 = {{563,0},{597,37},{642,70},{757,117},{776,140},{778,168},{757,206},{725,239},{595,349},{532,413},{494,481},{491,541},{521,594},{800,746},{800,1},{563,0}};
		float[][] fvertexTemp = {{0,300},{85,343},{168,397},{226,434},{246,433},{285,415},{345,367},{412,296},{440,247},{441,211},{424,186},{345,139},{286,90},{261,49},{252,3},{0,3},{0,300}};
		createTrackFixture(fvertexTemp,i);
		createTrackFixture(fvertexTemp2,i);
	}

	public void trackset4(int i){
		float[][] fvertexTemp2 = {{591,0},{565,16},{556,36},{563,88},{621,197},{649,298},{647,430},{658,502},{659,568},{642,662},{603,770},{597,806},{609,827},{641,831},{800,780},{800,3},{591,0}};
		float[][] fvertexTemp = {{0,746},{327,920},{361,880},{389,824},{415,700},{418,596},{409,516},{390,436},{349,336},{342,300},{352,224},{405,92},{407,32},{381,0},{0,746}};
		createTrackFixture(fvertexTemp,i);
		createTrackFixture(fvertexTemp2,i);
	}


	public void trackset5(int i){
		float[][] fvertexTemp = {{0,780},{343,654},{800,652},{800,0},{0,0},{0,780}};
		createTrackFixture(fvertexTemp,i);
	}

	public void trackset6(int i){
		float[][] fvertexTemp = {{0,652},{800,652},{800,0},{0,0},{0,652}};
		createTrackFixture(fvertexTemp,i);

		// The finish gate x is the position of the last base sprite, and its y sits on the floor
		// top at 652.
		finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x, fvertexTemp[1][1]+finishGate1.getContentSize().height/2 - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		
		// targetXpos is taken from the finish gate, so it depends on the setPosition call above.
		targetXpos = finishGate1.getPosition().x;
	}

}
