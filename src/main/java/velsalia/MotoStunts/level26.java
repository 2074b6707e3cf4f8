/*
 * Defines one twelve-screen bike level on top of Game. The constructor sets the screen count and a
 * 190-unit vertical shift that is subtracted from every hard-coded y below. initObjects builds the
 * ground through createTrack, which looks up public trackset0 to trackset11 methods by name and
 * calls them, then adds hazards and the player. initObjects1 resets the per-run state and places
 * bonus points, and tick advances the base game before the player.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class level26 extends Game {
	
	public level26() {
		super();
		// Drives both the createTrack loop (screens 0 to 11) and the bonus-point cutoff in
		// initObjects1.
		noOfScreens=12;
		trackMoveHeight=190;
	}
	
	@Override
	public void onEnter() {
		super.onEnter();				
		// Touch must be on for the ccTouches handlers below to be called; each one only passes the
		// event to Game.
		setIsTouchEnabled(true);
	}

	@Override
	public void initObjects() {
		super.initObjects();
		createTrack();		
		
		// Worked example: with a screen height of 480 this is 480*2/5 - 190 = 192 - 190 = 2.
		bikeYposToDestroy=Global.game.s.height*2/5-trackMoveHeight;
		
		if(Global.portView==800){
        	// Brick x values are offsets plus whole screen widths, so with a width of 800 this one
        	// sits at 635 + 1600 = 2235.
        	deadlyBrickList.add(new deadlyBrick(1, 635+2*s.width, (int)(366-trackMoveHeight)));
        	deadlyBrickList.add(new deadlyBrick(1, 358+2*s.width+160, (int)(366-trackMoveHeight)));        	       		
        	deadlyBrickList.add(new deadlyBrick(1, 393+8*s.width, (int)(430-trackMoveHeight)));        	            	
        }
        
		// These three calls read indexes 0 to 2, so they need the three bricks added in the
		// portView branch above.
		addChild(deadlyBrickList.get(0),5);        
		addChild(deadlyBrickList.get(1),5);
		addChild(deadlyBrickList.get(2),5);		
		
		// The y of 300 is shifted down by trackMoveHeight like the track, which gives 110.
		player = new Player(s.width/4+50,300-trackMoveHeight,30);
		addChild(player,1);
	}
	
	@Override
	public void initObjects1() {
		super.initObjects1();		
		gameState=0;				
		player.initObjects1();
		
		bonusPointsList.clear();
		float pointsArray[][] = null;
		// Each row is an {x, y} pair in whole-level coordinates, with y not yet shifted by
		// trackMoveHeight.
		pointsArray = new float[][]{ {1565,235},{1876,375},{2200,430},{2302,309},{2527,408},{3067,397},{3317,588},{3627,715},{3960,697},{4227,567},{4452,397},{4930,455},{5266,545},{5600,537},{5930,412},{6555,459},{6824,562},{7010,740},{7200,770},{7372,862},{7525,760},{7642,575},{7897,567},{8255,475},{8470,382} }; 
		pointsArray2=pointsArray;
		// The total counts all 25 entries, even though only some of them become bonusPoints
		// objects in the loop below.
		totalBonusCount=pointsArray.length;
		// only the bonus points on the first half of the track are created here
    	for(int i=0;i<pointsArray.length;i++){
    		// With a width of 800 the cutoff is 6*800 = 4800, so the first 11 points, up to x
    		// 4452, are created and the one at 4930 is not.
    		if(pointsArray[i][0]<(noOfScreens/2)*s.width){		
    			bonusPointsList.add(new bonusPoints(pointsArray[i][0],pointsArray[i][1]-trackMoveHeight));
    			addChild(bonusPointsList.get(bonusPointsList.size()-1),1);    		
    		}		
    	}
			
	}

	@Override
	public void onExit() {
		super.onExit();
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent e) {
		return super.ccTouchesBegan(e);
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent e) {		
		return super.ccTouchesMoved(e);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent e) {		
		return super.ccTouchesEnded(e);
	}

	@Override
	public synchronized void tick(float dt) {
		super.tick(dt);
		player.update();
	}
	
	private void createTrack(){		
		try {
	        int i;
	        for(i=0;i<noOfScreens;i++){
	        	// The body's x is the screen's left edge plus half the base sprite's width, so
	        	// screen i is centred at s.width*i when the base is one screen wide.
	        	createTrackBody(s.width*i+baseList.get(i).getContentSize().width/2, baseList.get(i).getContentSize().height/2, i);
				// each screen's fixture is built by the matching tracksetN method
				Method method=null;					
				// getMethod finds only public methods, so each tracksetN must stay public and take
				// an int. A missing one throws NoSuchMethodException, which is caught below and
				// stops the loop, leaving the later screens unbuilt.
				method = getClass().getMethod("trackset"+i,int.class);				
				// Any exception thrown inside a trackset method arrives here wrapped in an
				// InvocationTargetException.
				method.invoke(this,i);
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
	
	public void trackset0(int j){		
		// Vertices are local to one screen, running from x 0 to 800. The edge heights must match
		// the neighbours: this screen ends at 266, and trackset1 starts at 266 and ends at 268,
		// where trackset2 begins.
		float vertices[][] = {
				{0,0},{0,800},
				{0,282},{41,286},
				{69,334},{96-10,315},
				{96+53,315},{149,266},
				{800,266},{800,0},{0,0},
				};		
		createTrackFixture(vertices,j);
		
		// vertices[7] is {149,266}, the top of the flat ground. For a gate 100 high, the y is 266
		// + 50 - 190 = 126.
		startGate1.setPosition(s.width/2+100, vertices[7][1]+startGate1.getContentSize().height/2-trackMoveHeight);			
		startGate2.setPosition(startGate1.getPosition());
	}
		
	public void trackset1(int j){		
		float vertices[][] = {
				{0,0},{0,266},
				{800,268},{800,0},{0,0},
				};
		createTrackFixture(vertices,j);
	}
	
	public void trackset2(int j){		
		float vertices[][] = {				
				{0,100},{0,268},
				{253+82,412},{253+82,347},				
				{253+376+80,347+2},{800,383},										
				{800,163},{0,100},
				};
		createTrackFixture(vertices,j);
	}	
	
	public void trackset3(int j){
		float vertices[][] = {
				{0,250},{0,383},
				{80+43,429},{695,429},
				{800,515},{800,250},{0,250},
				};
		createTrackFixture(vertices,j);
	}
	
	public void trackset4(int j){		
		// The right edge at 568 must equal trackset5's left edge, in the same way that 515 matches
		// the end of trackset3.
		float vertices[][] = {
				{0,236},
				{0,515},
				{80+144,697},{80+152,685},
				{72+152,667},{-14+152,601},
				{167,597},{165,544},
				{32+165,543},{32+165,490},				
				{26+200,485},{40+200,429},
				
				{61+240,579},{75+240,579},
				{71+240,644},{332,651},
				{341,683},{416,685},
				{424,654},{443,651},
				{446,582},{478,582},
				{481,649},{501,651},
				{505,684},{583,684},
				{589,656},{610,651},
				{610,582},{648,582},
				{647,644},{667,651},
				{669,685},{750,685},
				{756,653},{776,651},
				{775,580},{794,580},
				{800,568},								
				{800,236},				
				{0,236},
				};
		createTrackFixture(vertices,j);
	}
	
	public void trackset5(int j){
		float vertices[][] = {
				{0,236},
				{0,568},
				{70,428},{78,486},
				{105,489},{105,542},
				{135,544},{135,595},
				{163,600},{104,649},
				{71,687},{80,699},
				{80+323,433},{504,404},								
				{580,390},{639,386},{708,397},				
				{800,430},
				{800,236},				
				{0,236},
				};
		createTrackFixture(vertices,j);
	}
	
	public void trackset6(int j){
		float vertices[][] = {
				{0,236},
				{0,430},				
				{145,482},
				{213,430},
				{278,430},
				{271,461},{238,491},
				{288,534},{441,543},
				{449,560},{449+32,564},
				{449+45,543},{555,542},
				{560,502},{581,495},
				{630,534},{780,542},
				{780+9,560},{800,560},
				{800,236},				
				{0,236},
				};
		createTrackFixture(vertices,j);
	}
	
	public void trackset7(int j){
		float vertices[][] = {
				{0,236},
				{0,560},				
				{21,565},{34,542},
				{95,544},{99,510},
				{88,474},{61,476},
				{55,431},{744,431},
				{744+56,440},
				{800,236},				
				{0,236},
				};
		createTrackFixture(vertices,j);
	}
	
	public void trackset8(int j){
		// The steps from {478,641} to {597,774} trace a descent in even pieces about 17 units
		// across and 19 down.
		float vertices[][] = {
				{0,236},
				{0,440},{76,458},
				{136,482},{193-1,510},
				{237,543},
				{237-17,487},{237-55,430},
				{394,430},{392,559},
				{392-16,578},
				{375-32,580},
				{375-32,612},
				{459,612},
				{461,627},
				{478,641},{495,659},{512,680},{529,698},{547,717},{563,736},{581,755},{597,774},
				{597+123,774},
				{720+6,791},
				{726+32,796},
				{758+8,814},
				{800,816},
				{800,236},				
				{0,236},
				};
		createTrackFixture(vertices,j);
	}
	
	public void trackset9(int j){
		float vertices[][] = {
				{0,236},
				{0,816},{11,832},{11+44,845},{67+12,859},
				{102,857},
				{172,910},
				{245,857},
				{237,851},
				{237,774},
				{353,775},
				{352,756},
				{342,756},
				{342,641},
				{353,641},
				{353,611},
				{615,612},
				{615,578},
				{588,579},
				{588-15,533},
				{588-15,431},
				{757,430},
				{750,461},
				{711,474},
				{684,478},
				{685,594},
				{800,592},
				{800,236},				
				{0,236},
				};
		createTrackFixture(vertices,j);
	}
	public void trackset10(int j){
		float vertices[][] = {
				{0,236},
				{0,592},{141,592},
				{154,579},
				{161,564},
				{201,563},
				{218,522},
				{301,520},
				{307,447},
				{286,430},
				{800,430},
				{800,236},				
				{0,236},
				};
		createTrackFixture(vertices,j);
	}
	
	public void trackset11(int j){
		float vertices[][] = {
				{0,236},
				{0,430},{686,431},
				{686,431+43},
				{686+41,431+43},
				{686+41,431+43+44},
				{686+86,431+43+44},
				{686+86,431+43},
				{686+100,431+43},{686+100,430},
				{800,430},
				{800,235},				
				{0,236},
				};
		createTrackFixture(vertices,j);
		
		// 430 is the ground height on this screen, so the gate's bottom rests on the track. Its x
		// is the centre of the last screen.
		finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x, 430+finishGate1.getContentSize().height/2-trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
		// targetXpos takes the gate's x only after that position has been set on the line above.
		targetXpos=finishGate1.getPosition().x;
	}	
	
	@Override
	public void nullObjects(){
		super.nullObjects();
		// Runs after Game's cleanup and detaches every child of this layer, including the bricks,
		// the bonus points and the player.
		removeAllChildren(true);
	}
	
	@Override
	public void nullObjects1(){
		super.nullObjects1();
		// Needs player to be set, which happens in initObjects.
		player.nullObjects1();		
	}
}
