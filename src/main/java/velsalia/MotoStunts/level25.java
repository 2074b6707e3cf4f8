/*
 * Builds a 14-screen level: the constructor sets the screen count and a 100-unit downward shift,
 * initObjects lays the track by calling tracksetN for each screen and then places a deadly brick
 * and the player, and initObjects1 resets state and spawns bonus points. Each tracksetN passes
 * closed polygons in screen-local coordinates to createTrackFixture, and screens 0 and 13 also
 * place the start and finish gates. Touch, contact, tick and cleanup calls go to Game; tick also
 * updates the player, and cleanup removes all children.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Contact;

import java.lang.reflect.InvocationTargetException;

public class level25 extends Game{
	
	
	public level25() {
		// Must equal the number of tracksetN methods (trackset0 to trackset13), because
		// createTrack looks up one method for each index.
		noOfScreens=14;//redef
		// Subtracted from the y of the gates, brick, player and bonus points, which moves each one
		// down by 100.
		trackMoveHeight=100;
	}
	
	
	public void onEnter() {
		super.onEnter();
		setIsTouchEnabled(true);
	}
	
	public void initObjects()
	{
		super.initObjects();
		createTrack();
		// Two tenths of the screen height, lowered by the same 100-unit shift as the other
		// objects.
		bikeYposToDestroy=2*Global.game.s.height/10-trackMoveHeight; 
		if(Global.portView==800){
		// Added only when Global.portView is 800, at offset 438 on screen 8 with y 634-100 = 534.
		deadlyBrickList.add(new deadlyBrick(1, 8*s.width+438,(int) (634-trackMoveHeight)));
		}
		addChild(deadlyBrickList.get(0),5);
		// Starts a quarter screen width minus 70 from the left, at y 739-100 = 639.
		player=new Player(s.width/4-70,739-trackMoveHeight, 30);
		addChild(player, 1);
	}
	
	public void initObjects1()
	{
		super.initObjects1();
		gameState=0;
		player.initObjects1();

		// Clearing first stops repeated calls from appending a second set to the list.
		bonusPointsList.clear();
		
		// x is screen index times width plus an offset within that screen, and y is not yet
		// shifted.
		float pointsArray[][] = {

				{s.width + 45, 697},
				{1*s.width + 255, 825},
				
				{2*s.width + 258, 849},
				{2*s.width + 475, 748},
				{2*s.width + 749, 871},
				
				{3*s.width + 158, 656},
				{3*s.width + 367, 654},
				{3*s.width + 724, 769},
				
				{4*s.width + 202, 727},
				{4*s.width + 624, 749},
				{4*s.width + 791, 769},
				
				{5*s.width + 518, 789},
				
				{6*s.width + 191, 881},
				{6*s.width + 660, 825},
				
				{7*s.width + 149, 858},
				{7*s.width + 531, 881},
				{7*s.width + 789, 769},
				
				{8*s.width + 549, 614},
				{8*s.width + 720, 456},
				
				{9*s.width + 151, 332},
				{9*s.width + 427, 458},
				{9*s.width + 852, 634},
				
				{10*s.width + 407, 425},
				
				{11*s.width + 434, 507},
				{11*s.width + 576, 645},
				
				{12*s.width + 229, 832},
				{12*s.width + 587, 565},
				{12*s.width + 776, 483},
				
		};
		pointsArray2=pointsArray;
		// Counts all 28 entries, although the loop below creates only some of them.
		totalBonusCount = pointsArray.length;
		for (int i = 0; i < pointsArray.length; i++) {
			// noOfScreens/2 is integer division, giving 7, so only points with x < 7*s.width are
			// created: the 14 on screens 1 to 6.
			if(pointsArray[i][0]<noOfScreens/2*s.width) //To add bonus points till a point ahead of player
			{
				bonusPointsList.add(new bonusPoints(pointsArray[i][0], pointsArray[i][1]-trackMoveHeight));
				addChild(bonusPointsList.get(bonusPointsList.size()-1),1);
			}
		}
		
	}

	public void onExit()
	{
		super.onExit();
	}
	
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
	public synchronized void tick(float delta) {
		super.tick(delta);
		
		player.update();
	}
	
	private void createTrack() {
		try {
			for (int i = 0;i < noOfScreens; i++) {
				// Each body is centred on its screen's base sprite, offset horizontally by i
				// screen widths.
				createTrackBody(i*s.width+baseList.get(i).getContentSize().width/2,baseList.get(i).getContentSize().height/2,i);
				// The int i is autoboxed for invoke. The try encloses the whole loop, so any
				// exception is printed and the remaining screens are skipped.
				getClass().getMethod("trackset"+i,new Class[] { java.lang.Integer.TYPE }).invoke(this,i);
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
		// Each outline repeats its first vertex to close it. Its surface height at x=0 matches the
		// previous screen's height at x=800 (705 here at 800, then 705 at 0 on screen 1), so the
		// ground stays continuous.
		float vertices[][]={
				{0,705},{800,705},{800,504},{0,659},{0,705}
		};
		
		createTrackFixture(vertices,i);
		
		// Half a screen minus 40 across, resting on the surface y of 705 plus half the gate
		// height, then shifted down.
		startGate1.setPosition(s.width/2-40, vertices[1][1]+startGate1.getContentSize().height/2-trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	
	
	
	
	public void trackset1(int i) {
		float vertices[][]={
				{0,705},{408,939},{473,958},{800,958},{800,597},{0,504},{0,705}
		
		};
		createTrackFixture(vertices,i);
		
	}

	
	
	public void trackset2(int i){
		float vertices[][]={
				{0,958},{87,958},{87,900},{64,816},{87,816},{87,775},{136,763},{147,937},{442,791},{483,783},{528,795},{574,836},{607,806},{491,665},{600,634},{787,634},{787,448},{800,524},{800,277},{0,597},{0,958}
		};
		createTrackFixture(vertices, i);
	}
	

	
	public void trackset3(int i){
		float vertices[][]={
				{0,524},{6,649},{104,662},{189,650},{198,448},{225,448},{223,608},{308,619},{474,726},{534,706},{585,760},{695,776},{757,776},{800,756},{800,253},{0,277},{0,524}
		};
		createTrackFixture(vertices, i);
		
	}

	
	public void trackset4(int i) {
		float vertices[][]={
		{0,756},{102,710},{106,726},{162,726},{187,714},{290,752},{306,741},{344,762},{358,756},{406,778},{482,785},{535,772},{412,724},{455,657},{332,644},{391,448},{391,253},{0,253},{0,756}	
		};
		createTrackFixture(	vertices, i);
		
		// A second, separate solid begins at x=543, just past the first outline's rightmost point
		// at 535.
		float vertices1[][]={
		{553,721},{609,753},{679,733},{684,760},{714,765},{735,782},{800,782},{800,253},{543,253},{553,721}
		};
		createTrackFixture(vertices1, i);
	}

	
	public void trackset5(int i){
		float vertices[][]={
				{0,782},{470,782},{641,878},{661,871},{739,905},{800,907},{800,586},{0,253},{0,782}
		};
		createTrackFixture(vertices, i);

	
	}
	
	public void trackset6(int i){
		float vertices[][]={
				{0,907},{53,901},{93,868},{171,855},{193,825},{264,858},{296,900},{328,915},{408,933},{519,923},{535,880},{484,857},{487,821},{800,880},{800,586},{0,586},{0,907}
	};
		
		createTrackFixture(vertices, i);
	
	}
	

	public void trackset7(int i){
		float vertices[][]={
				{0,880},{52,896},{92,893},{131,887},{167,863},{191,893},{339,899},{362,903},{394,926},{417,907},{488,914},{499,881},{549,876},{549,898},{576,900},{662,891},{640,869},{660,832},{731,827},{749,783},{800,782},{800,586},{0,586},{0,880}	
		};
		createTrackFixture(vertices, i);
	
	}

	public void trackset8(int i){
		float vertices[][]={
		{0,782},{367,782},{366,724},{268,659},{349,660},{800,405},{800,175},{0,586},{0,782}	
		};
		createTrackFixture(vertices, i);
	
	}
	
	
	
	public void trackset9(int i){
		float vertices[][]={
		{0,405},{54,368},{106,343},{174,333},{249,350},{695,605},{697,382},{0,174},{0,405}
		};
		createTrackFixture(vertices, i);
	
	
	
		// A separate polygon, closed on its own, on the right side of screen 9.
		float vertices1[][]={
				{487,1096},{717,1096},{800,964},{800,787},{717,743},{487,1096}
		};
		createTrackFixture(vertices1, i);
	}
	

	
	


	public void trackset10(int i){
		float vertices[][]={
		{0,964},{87,834},{0,787},{0,964}	
		};
		createTrackFixture(vertices, i);
		
		float vertices1[][]={
		{120,402},{435,404},{716,559},{796,387},{120,223},{120,402}
		};
		createTrackFixture(vertices1, i);
	
	}

	public void trackset11(int i){
		float vertices[][]={
{155,530},{475,530},{491,547},{526,561},{526,581},{544,581},{544,601},{562,601},{562,620},{581,620},{597,659},{616,659},{616,679},{633,679},{633,699},{800,699},{800,148},{141,148},{141,343},{209,343},{209,438},{194,492},{155,494},{155,530}};

		createTrackFixture(vertices, i);
		
	}
	
	public void trackset12(int i) {
		float vertices[][]={
		{0,699},{12,698},{102,744},{107,736},{96,699},{159,699},{153,757},{225,795},{298,756},{292,699},{415,699},{459,687},{463,662},{401,561},{437,530},{415,345},{478,340},{491,552},{587,564},{673,552},{697,506},{800,471},{800,185},{0,148},{0,699}	
		};
		createTrackFixture(vertices, i);
		
	}
	
	public void trackset13(int i){
		float vertices[][]={{0,471},{23,461},{800,460},{800,265},{0,188},{0,471}
	};
		createTrackFixture(vertices, i);
	
		// Placed 175 right of the last base sprite, resting on the surface at y 460.
		finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x+175,
				vertices[2][1]+finishGate1.getContentSize().height/2-trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());

		// targetXpos takes the finish gate's x.
		targetXpos=finishGate1.getPosition().x;
		}
	
	
	public void beginContact(Contact contact) {
		super.beginContact(contact);
	}

	
	public void endContact(Contact contact) {
		super.endContact(contact);
	}
	
	
	public void nullObjects()
	{
		super.nullObjects();
		// Runs after the base cleanup and detaches every child node.
		this.removeAllChildren(true);
	}
	
	public void nullObjects1()
	{
		super.nullObjects1();
		// The player is cleaned up after the base class.
		player.nullObjects1();
	}

}
