/*
 * Builds one thirteen-screen level: it lays down the ground, places the player and bonus pickups,
 * and sets the start and finish gates. initObjects first calls createTrack, which makes one track
 * body per screen and then calls the matching tracksetN method to add polygon fixtures for that
 * screen. initObjects1 resets the level state and recreates the bonuses. Every y value is lowered
 * by trackMoveHeight before use. tick lets the base class move everything and then updates the
 * player.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class level8 extends Game{
	
    public level8(){
    	
    	// The value sets how many tracksetN methods createTrack looks up, so trackset0 through
    	// trackset12 must all exist.
    	noOfScreens=13;  	// one extra for finishing line
    	trackMoveHeight=130f;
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
				
		// The destroy height is two fifths of the screen height, lowered by the same shift as the
		// track; for a height of 1280 it is 512 - 130 = 382.
		bikeYposToDestroy=Global.game.s.height*2/5-trackMoveHeight;
		
		// This reads baseList.get(0), and createTrack reads entries 0 to 12, so baseList must
		// already hold thirteen entries after super.initObjects.
		player=new Player(s.width/2-200, baseList.get(0).getContentSize().height*3/4+20-trackMoveHeight, 30);
		 
		addChild(player, 1);
		
	} //end of initObjects
	
	
	@Override
	public void initObjects1(){
		
		super.initObjects1();
		  
		gameState=0; 
		
		player.initObjects1();		

		// Clearing first stops bonuses from piling up when initObjects1 runs again on a restart.
		bonusPointsList.clear(); 					
		// Each x is a position within its screen plus screen index times s.width, and each y is
		// unshifted; trackMoveHeight is subtracted when the bonus is created.
		float pointsArray[][]={ 
				{218+1*s.width, 281}, {755+1*s.width, 281}, // screen 1
				{189+2*s.width, 347}, {672+2*s.width, 672}, // screen 2
				{34+3*s.width, 516}, {360+3*s.width, 841}, {594+3*s.width, 1059}, {800+3*s.width, 955},  {557+3*s.width, 443}, {800+3*s.width, 462},
				{183+4*s.width, 878}, {186+4*s.width, 458}, {660+4*s.width, 362},
				{154+5*s.width, 339}, {492+5*s.width, 523}, {695+5*s.width, 653},
				{117+6*s.width, 453}, {371+6*s.width, 404}, {703+6*s.width, 504},
				{197+7*s.width, 639}, {346+7*s.width, 664}, {534+7*s.width, 572}, {341+7*s.width, 389},
				{62+8*s.width,418}, {330+8*s.width,504}, {696+8*s.width,729},
				{180+9*s.width,965}, {383+9*s.width,1097}, {530+9*s.width,1078}, {800+9*s.width,888},
				{267+10*s.width, 960}
			};
		
		// pointsArray2 keeps the whole table, including entries the loop below skips.
		pointsArray2=pointsArray;
		
		// The total counts all 31 entries, although only those on screens 1 to 5 are created here.
		totalBonusCount=pointsArray.length;
		
		for(int i=0;i<pointsArray.length;i++)
		{
			// noOfScreens/2 is integer division, 13/2 = 6, so the cutoff is 6*s.width; with a
			// width of 800, 117+6*800 = 4917 is at least 4800 and is skipped, which leaves 16
			// bonuses created.
			if(pointsArray[i][0]>=noOfScreens/2*s.width)
			{
				continue; // only bonuses in the first half of the track are created here
			}
			bonusPointsList.add(new bonusPoints(pointsArray[i][0], pointsArray[i][1]-trackMoveHeight));
			// The bonus just appended is added to the scene at z-order 1.
			addChild(bonusPointsList.get(bonusPointsList.size()-1), 1);
		}
		

	} //end of InitObjects1
	
	
	@Override
    public void onExit(){  
    	
    	super.onExit();
    } 
	
	
	@Override
    public boolean ccTouchesBegan(MotionEvent event){  

        return super.ccTouchesBegan(event);
    }  
    
    @Override
    public boolean ccTouchesMoved(MotionEvent event){ 
		
    	return super.ccTouchesMoved(event);
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event){

		return super.ccTouchesEnded(event);
    }
  
    
    @Override
    public synchronized void tick(float dt)
    {     //TICK() CALLS ENTIRE ANIMATION      
    	
    	super.tick(dt);
    
    	player.update(); // players postition is updated after all other sprites are moved
    	
    }
    

    private void createTrack()
    {
    	// getMethod finds only public methods, so each tracksetN must stay public and take one
    	// int.
    	try{        // calls trackset0..tracksetN by name instead of listing each one
        	for(int i=0;i<noOfScreens;i++) 
        	{        		
        		// The body is centred on base sprite i, shifted right by i screen widths.
        		createTrackBody(s.width*i+baseList.get(i).getContentSize().width/2, baseList.get(i).getContentSize().height/2, i);
        		Method m=this.getClass().getMethod("trackset"+i, int.class);
        		// If a lookup or call throws, the catch blocks only print it, and the loop ends
        		// there, so later screens get neither a body nor fixtures.
        		m.invoke(this, i);
        	}
    	}
    	catch(IllegalArgumentException e){
    		e.printStackTrace();
    	}
    	catch(SecurityException e){
    		e.printStackTrace();
    	} 
    	catch(IllegalAccessException e){
    		e.printStackTrace();
    	} 
    	catch(InvocationTargetException e){
    		e.printStackTrace();
    	} 
    	catch(NoSuchMethodException e){
    		e.printStackTrace();
    	} 
    }
    
	public void trackset0(int srn)
	{
		// The outline is closed by repeating its first point, and y = 110 forms the bottom edge;
		// the top edge ends at (800, 274), which is where trackset1 starts.
		float pointsArray[][]={ 
				{0,110}, {0,396}, 
				{10,379}, 
				{13,327}, {45,322}, 
				{55,303}, {74,312}, 
				{106,308}, {135,268}, 
				{250,279}, {329,297}, 
				{440,297}, {572,282},
				{606,285}, {651,278}, {711,270}, {800,274},
				{800,110}, {0,110}
				
			};
		
			createTrackFixture(pointsArray, srn);
			// The gate height comes from point 10, (440, 297): the gate's bottom edge sits 10
			// below 297 before the shift.
			startGate1.setPosition(s.width/2+50, pointsArray[10][1]+startGate1.getContentSize().height/2-10-trackMoveHeight);
			startGate2.setPosition(startGate1.getPosition());

	}// end of trackset0
	
	/**
	 * Each screen's ground starts at x = 0 with the y the previous screen ended on at x = 800, so
	 * the surface joins up between screens.
	 */
	public void trackset1(int srn)
	{
		float pointsArray[][]={
				
				{0,110}, 
				{0,274},
				{218,281}, {522,279},
				{755,281},
				{800,288},
				{800,110}, {0,110}
				
			};
		createTrackFixture(pointsArray, srn);
		
	}// end of trackset1
	
	public void trackset2(int srn)
	{
		  	
		float pointsArray[][]={
				
				{0,110},
				{0,288},{54,299}, {115,318}, {189,347}, {255,378}, {327,419}, {401,464}, {512,542}, {672,672},
				{694,667}, {714,642}, {721,610}, {719,577}, {702,554}, {679,547}, {659,532}, {643,504}, {640,453}, {658,411},
				{696,379}, {732,357}, {767,346}, {800,343},
				{800,110}, {0,110}
				
			};
		createTrackFixture(pointsArray, srn);
		
	}// end of trackset2
	
	public void trackset3(int srn)
	{
		// This second, separate polygon reaches x = 800 between y = 732 and 955, and trackset4's
		// first polygon begins at x = 0 with those same y values, so the shape continues onto the
		// next screen.
		float pointsArray[][]={
				
				{260,695},{243,707},{241,729},{247,760},{291,798},{360,841},{416,867},{458,899},{515,962},{594,1059},
				{651,1059},{674,1049},{693,1017},{732,978},{762,960},{800,955},
				{800,732},{619,732},{448,721},{260,695}
				
			};
		createTrackFixture(pointsArray, srn);
		
		float pointsArray1[][]={
				{0,110},
				{0,343},{22,346},{50,365},{76,395},{97,442},{120,481},{168,516},{182,510},{200,491},{277,433},{323,416},{363,411},{435,418},{499,434},{557,443},
				{650,456},{800,462},{800,110},{0,110}
				
			};
		createTrackFixture(pointsArray1, srn);
		
	}// end of trackset3
	
	public void trackset4(int srn)
	{
		
		// This polygon closes off the shape that trackset3 carries across the screen edge.
		float pointsArray[][]={
				
				{0,732},{0,955},{417,784},{438,753},{457,709},{452,691},{437,688},{207,718},
				{0,732}
				
			};
		createTrackFixture(pointsArray, srn);
		
		float pointsArray1[][]={
				
				{0,110},
				{0,462},{186,458},{284,443},{422,415},
				{660,362},{800,339},
				{800,110}, {0,110}
				
				
			};
		createTrackFixture(pointsArray1, srn);
		
	}// end of trackset4
	
	public void trackset5(int srn)
	{
	
		float pointsArray[][]={
				
				{0,110},
				{0,339},{79,336},{154,339},{229,356},{286,383},{331,413},{441,500},{492,523},{562,546},{616,577},{659,613},
				{695,653},{732,652},{772,624},{800,595},
				{800,110}, {0,110}
				
			};
		createTrackFixture(pointsArray, srn);
		
	}// end of trackset5
	
	public void trackset6(int srn)
	{
		
		float pointsArray[][]={
				
				{0,110},
				{0,595}, {49,539}, {88,485}, {117,453}, {147,432}, {188,414}, {240,402}, {292,398}, {371,404}, {463,421}, {553,446}, {617,468},
				{703,504}, {782,537}, {800,545},
				{800,110}, {0,110}
				
			};
		createTrackFixture(pointsArray, srn);
		
	}// end of trackset6
	
	public void trackset7(int srn)
	{
		
		float pointsArray[][]={
				
				{0,110},
				{0,545}, {197,639}, {242,644}, {267,642}, {279,634}, {285,621}, {287,600}, {268,507}, {265,479}, {266,459}, {273,437}, {289,416}, {310,402},
				{341,389}, {390,381}, {412,380},  {440,383},  {467,397},  {483,410},  {497,425},  {521,461},  {529,466},  {549,464},  {607,440},
				{654,425},  {715,414},  {762,411},  {800,412},
				{800,110}, {0,110}
				
				
				
				
				
			};
		createTrackFixture(pointsArray, srn);
		
		
		
	}// end of trackset7
	
	public void trackset8(int srn)
	{
		
		float pointsArray[][]={
				
				{0,110},
				{0,412}, {22,413}, {42,415}, {62,418}, {83,421}, {110,427}, {136,433}, {180,445}, {216,457}, {268,476}, {330,504}, {526,614},
				{610,675}, {696,729}, {800,811},
				{800,110}, {0,110}
				
				
			};
		createTrackFixture(pointsArray, srn);
		
		
		
	}// end of trackset8
	
	public void trackset9(int srn)
	{

		float pointsArray[][]={
				
				{0,110}, {0,811},{55,858},
				{100,893},
				{180,965},
				{280,1058},
				{310,1078},
				{334,1088},
				{363,1095},
				{383,1097},
				{413,1095},
				{443,1085},
				{477,1067},
				{508,1044},
				{562,993},
				{615,936},
				{646,898},
				{655,886},
				{660,877},
				{774,876},
				{800,884},
				{800,110},
				{0,110}
				
			};
		createTrackFixture(pointsArray, srn);
		
		


	}// end of trackset9
	

	public void trackset10(int srn)
	{
		
		float pointsArray[][]={
				
				{0,110},{0,884},
				{267,960},
				{337,1002},
				{429,1013},
				{460,994},
				{484,975},
				{501,957},
				{524,927},
				{538,913},
				{557,899},
				{582,887},
				{606,880},
				{642,876},
				{699,877},
				{770,877},
				{800,877},
				{800,110},
				{0,110}
				
			};
		createTrackFixture(pointsArray, srn);
		
	}// end of trackset10
	
	public void trackset11(int srn)
	{
		
		float pointsArray[][]={
				
				{0,110},{0,877},
				{800,877},
				{800,110},{0,110}
				
			};
		createTrackFixture(pointsArray, srn);
		
		
		
		
	}// end of trackset11
	
	public void trackset12(int srn)
	{
		
		float pointsArray[][]={
				
				{0,110},{0,877},
				{800,877},
				{800,110},{0,110}
				
			};
		createTrackFixture(pointsArray, srn);
		

		// The gate is placed 200 right of the last base sprite, on the flat top at y = 877 given
		// by pointsArray[2].
		finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x+200, pointsArray[2][1]+finishGate1.getContentSize().height/2-trackMoveHeight); // on the straight part
		finishGate2.setPosition(finishGate1.getPosition());
		// targetXpos takes the finish gate's x, so moving the gate also moves this target.
		targetXpos=finishGate1.getPosition().x;
	}// end of trackset12

	
	@Override
    public void nullObjects(){

    	super.nullObjects();
    	// Children are removed only after the base class has done its own cleanup.
    	removeAllChildren(true);
    } 
    
    @Override
    public void nullObjects1(){
        	
    	super.nullObjects1();
		// The player is reset after the base class's nullObjects1 has run.
		player.nullObjects1();
	}
}
