/*
 * Builds a ten-screen level from hand-placed Box2D outlines, with five deadly bricks, start and
 * finish gates, bonus points and a spinning kinematic fan. createTrack runs from initObjects: for
 * each screen it creates a base body and then calls the matching trackset method by reflection.
 * The player is only created in initObjects, so initObjects1, tick and nullObjects1 rely on that
 * call having run first. beginContact watches for the player's body touching the fan and then
 * freezes the player and writes a new global game state.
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

import org.cocos2d.nodes.CCSprite;

public class level17 extends Game{

	public level17(){
		super();
		// createTrack loops over this count, so it needs trackset0 to trackset9 and at least ten
		// entries in baseList.
		noOfScreens=10;
		// Every Y value below subtracts this, so zero means the outlines are used at their listed
		// heights.
		trackMoveHeight=0*72;
	}
	
	@Override   
	public void onEnter()
	{
		super.onEnter();
		setIsTouchEnabled( true );
	}
	
    CCSprite fanImg = null; 
    Body fanBody = null;
	@Override
	public void initObjects(){
		super.initObjects();
		// The sprite must be loaded before createTrack, because createFanBody reads its size and
		// stores it on the fan body.
		fanImg = CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/fanImg.png");
		addChild(fanImg);
		createTrack();
		bikeYposToDestroy = (Global.game.s.height*2/5 - trackMoveHeight);
		if(Global.portView==800)
		{
			// The X values are offsets into screen 2 or 3 and match track corners there: 700,364
			// and 771,338 sit near points in trackset2, and 56, 112 and 167 at 288 match the flat
			// run in trackset3.
			deadlyBrickList.add(new deadlyBrick(0, (s.width*2+700), 364));
			deadlyBrickList.add(new deadlyBrick(0, (s.width*2+771), 338));
			deadlyBrickList.add(new deadlyBrick(0, (s.width*3+56), 288));
			deadlyBrickList.add(new deadlyBrick(0, (s.width*3+112), 288));
			deadlyBrickList.add(new deadlyBrick(0, (s.width*3+167), 288));
		}

		// Drawn at z 5, above the player and bonus points, which are added at z 1.
		addChild(deadlyBrickList.get(0), 5);
		addChild(deadlyBrickList.get(1), 5);
		addChild(deadlyBrickList.get(2), 5);
		addChild(deadlyBrickList.get(3), 5);
		addChild(deadlyBrickList.get(4), 5);
		
        // Starts a quarter of a screen in, at y 594, above the top of the screen 0 platform at y
        // 560.
        player = new Player(s.width/4, 594-trackMoveHeight, 25); // start player
		addChild(player,1);
	}
	
	@Override
	public void initObjects1(){
		super.initObjects1();
		
		// beginContact only reacts to the fan while this is 0.
		gameState = 0;
		
		player.initObjects1();
		
		//bonus points
		bonusPointsList.clear();
	    // Unlike the track outlines, these X values are positions across the whole level, not
	    // within one screen.
	    float[][] pointsArray = {
	    		{746,520},
	    		{1048,520},
	    		{1330,480},
	    		{1544,309},
	    		{2064,269},
	    		{2304,455},
	    		{2585,497},
	    		{2800,362},
	    		{3047,268},
	    		{3518,277},
	    		{3728,490},
	    		{4028,545},
	    		{4340,545},
	    		{4653,545},
	    		{4943,545},
	    		{5207,535},
	    		{5476,432},
	    		{5843,413},
	    		{6170,365},
	    		{6480,291},
	    		{6800,291},
	    		{7090,349}
	    		};
		// The full array is kept and counted, including the points that are not created below.
		pointsArray2 = pointsArray;
	    totalBonusCount = pointsArray.length;
	    for(int j=0; j<pointsArray.length; j++)
	    {
	    	// noOfScreens/2 is integer division and gives 5. If s.width were 800, the limit is
	    	// 4000, so the first 11 points (up to 3728) are created and 4028 onward are not.
	    	if(pointsArray[j][0]<noOfScreens/2*s.width)
	    	{
	    		bonusPointsList.add(new bonusPoints(pointsArray[j][0], (pointsArray[j][1]-trackMoveHeight)));
	    		addChild(bonusPointsList.get(bonusPointsList.size()-1),1);
	    	}	    	
	    }
	}
	
	@Override
	public void onExit()
	{
		super.onExit();
	}
	
	@Override
    public boolean ccTouchesBegan(MotionEvent event)
	{
		return super.ccTouchesBegan(event);
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{	
		return super.ccTouchesMoved(event);
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{	
		return super.ccTouchesEnded(event);
	}
	
	@Override
	synchronized public void tick(float dt) {
		super.tick(dt);
		player.update();
	}
	
	
	private void createTrack(){
		try{
		    for(int i=0; i< noOfScreens; i++){
		    	// Each base body is centred on its sprite and shifted one screen width per index.
		    	createTrackBody(s.width*i+baseList.get(i).getContentSize().width/2, baseList.get(i).getContentSize().height/2, i);
		    	// If any screen's method fails, the exception is printed and the loop stops, so
		    	// later screens get no outline.
		    	this.getClass().getMethod("trackset"+i, int.class).invoke(this, i);
		    }	    
		}catch(IllegalArgumentException e){
			e.printStackTrace();
		}catch(SecurityException e){
			e.printStackTrace();
		}catch(IllegalAccessException e){
			e.printStackTrace();
		}catch(InvocationTargetException e){
			e.printStackTrace();
		}catch(NoSuchMethodException e){
			e.printStackTrace();
		}

    }
	
	public void trackset0(int i)
	{
		// Each outline repeats its first point at the end so the shape closes. createTrackFixture
		// is given the screen index along with the screen-local points.
		float[][] pointsArray = 
	    	{
	    		{3,520},
	    		{3,560},
	    		{800,560},
	    		{800,520},
	    		{3,520}
			};
	    createTrackFixture(pointsArray, i);
	    
	    //post
	    startGate1.setPosition(s.width/2 + 3*startGate1.getContentSize().width/4, pointsArray[1][1] + startGate1.getContentSize().height/2 - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	
	public void trackset1(int i)
	{
		float[][] pointsArray = 
	    	{
	    		{0,520},
	    		{0,560},
	    		{254,560},
	    		{254,520},
	    		{0,520}
			};
	    createTrackFixture(pointsArray, i);
	    
	    // A second, lower slab from x 120 to 800 that carries on into screen 2.
	    pointsArray = new float[][]
	    	{
	    		{120,240},
	    		{120,288},
	    		{800,288},
	    		{800,240},
	    		{120,240}
			};
		createTrackFixture(pointsArray, i);
    }

	public void trackset2(int i)
	{
		float[][] pointsArray = 
	    	{
	    		{0,240},
	    		{0,288},
	    		{488,288},
	    		{530,302},
	    		{572,327},
	    		{605,352},
	    		{630,380},
	    		{644,401},
	    		{661,364},
	    		{701,364},
	    		{771,338},
	    		{782,337},
	    		{782,289},
	    		{800,288},
	    		{800,240},
	    		{0,240}
			};
	    createTrackFixture(pointsArray, i);
    }

	public void trackset3(int i)
	{
		// Points from 182,295 to 182,483 form a tall wall, and the track then curves back down to
		// the flat at 288.
		float[][] pointsArray = 
	    	{
	    		{0,240},
	    		{0,288},
	    		{56,288},
	    		{112,288},
	    		{168,288},
	    		{182,295},
	    		{182,483},
	    		{176,495},
	    		{214,493},
	    		{253,477},
	    		{296,445},
	    		{336,407},
	    		{375,376},
	    		{422,344},
	    		{472,318},
	    		{519,299},
	    		{573,288},
	    		{800,288},
	    		{800,240},
	    		{0,240}
			};
	    createTrackFixture(pointsArray, i);
    }

	public void trackset4(int i)
	{
		float[][] pointsArray = 
	    	{
				{0,240},
	    		{0,288},
	    		{319,288},
	    		{354,299},
	    		{407,329},
	    		{445,361},
	    		{473,399},
	    		{464,291},
	    		{483,292},
	    		{483,240},
	    		{0,240}
			};
	    createTrackFixture(pointsArray, i);
	    pointsArray = new float[][]
		    {
				{715 ,522},
	    		{715 ,560},
	    		{800 ,560},
	    		{800 ,522},
	    		{715 ,522}
				};
	    createTrackFixture(pointsArray, i);	    
	}
	
	public void trackset5(int i)
	{
		float[][] pointsArray = new float[][]
		    	{
		    		{0,522},
		    		{0,560},
		    		{800,560},
		    		{800,522},
		    		{0,522}
				};
		    createTrackFixture(pointsArray, i);
	}

	public void trackset6(int i)
	{
		float[][] pointsArray = new float[][]
		    	{
		    		{0,522},
		    		{0,560},
		    		{167,560},
		    		{167,522},
		    		{0,522}
				};
		    createTrackFixture(pointsArray, i);
		    float fanHoleX;
		    float fanHoleY;
		    // The far platform has a raised block from 575 to 710 at height 460.
		    float[][] pointsArray1 = new float[][]
		    	{
		    		{572,377},
		    		{572,416},
		    		{575,460},
		    		{710,460},
		    		{710,416},
		    		{800,416},
		    		{800,377},
		    		{572,377}
				};
		    createTrackFixture(pointsArray1, i);
		    
		    // fan sits midway in the gap between the two platforms
		    fanHoleX = pointsArray[2][0]+(pointsArray1[1][0]-pointsArray[2][0])/2;
		    fanHoleY = pointsArray1[1][1];
		    
		    // With 167 and 572, fanHoleX is 369.5 and fanHoleY is 416, so the fan is centred at
		    // 6*s.width+369.5 in this screen.
		    createFanBody(6*s.width + fanHoleX, fanHoleY);
	}
	
	// creates the rotating fan body
    private void createFanBody(float posX, float posY)
    {
        //Initialize kinematic body def
        BodyDef fanBodyDef = new BodyDef();
        // A kinematic body moves only by its set velocity, so contacts never push it.
        fanBodyDef.type = BodyDef.BodyType.KinematicBody;
        // Pixels are divided by PTM_RATIO to get world units, the same scale used for the outline points.
        fanBodyDef.position.set(posX/PTM_RATIO,posY/PTM_RATIO);//set body position
        fanBody = bxWorld.createBody(fanBodyDef); //create kinematic body

        fanBody.setUserData(fanImg);
        // Half sizes, truncated to int, shift the outline from the sprite's corner to the body's
        // centre.
        int adjustX = (int) (fanImg.getContentSize().width/2);
        int adjustY=(int) (fanImg.getContentSize().height/2);
        
        //Clockwise
        float[][] pointsArray = 
    	{
    		{	0,	185	},
    		{	18,	272	},
    		{	107,342	},
    		{	194,339	},
    		{	195,278	},
    		{	226,314	},
    		{	216,268},
    		{	256,315	},
    		{	323,253	},
    		{	339,145	},
    		{	292,68	},
    		{	241,102	},
    		{	260,65	},
    		{	222,86	},
    		{	241,29	},
    		{	155,0	},
    		{	54,41	},
    		{	10,121	},
    		{	61,150	},
    		{	20,151	},
    		{	57,174	},
    		{	0,	185	}
		};
        Vector2[] points = new Vector2[pointsArray.length];
        for(int k=0; k<pointsArray.length; k++)
        {
        	// Gives point minus half size; for a sprite 340 wide, the first point's x of 0 becomes
        	// -170.
        	float vX= - (adjustX-pointsArray[k][0]);
	  		float vY= - (adjustY-pointsArray[k][1]);
	  		points[k]= new Vector2(vX/PTM_RATIO, vY/PTM_RATIO);
        }

        // One edge per pair of neighbours, so the 22 points give 21 edges, and the repeated last
        // point closes the outline.
        for(int j=0; j<points.length-1; j++)//create fixtures
        {
        	//Create edge shape
            EdgeShape edgeShape = new EdgeShape(); //create polygon
            edgeShape.set(points[j], points[j+1]);//set boundaries
            //Create Fixture from Polygon
            FixtureDef fixtureDef = new FixtureDef();//create fixture
            fixtureDef.shape = edgeShape;//fixture definition
            fanBody.createFixture(fixtureDef);//create fixture from shape
        }
        // Positive Box2D angular velocity turns counter-clockwise, and 1.3 rad/s is about 4.8
        // seconds per turn.
        fanBody.setAngularVelocity(1.3f);
    }

	public void trackset7(int i)
	{
		// Points 189,138 and 145,377 cut a narrow notch down into this platform.
		float[][] pointsArray = 
	    	{
	    		{0,377},
	    		{0,416},
	    		{300,416},
	    		{300,377},
	    		{189,377},
	    		{189,138},
	    		{145,377},
	    		{0,377}
			};
	    createTrackFixture(pointsArray, i);
	    pointsArray = new float[][]
	    	{
	    		{324,240},
	    		{324,290},
	    		{800,290},
	    		{800,240},
	    		{324,240}
			};
	    createTrackFixture(pointsArray, i);
    }

	public void trackset8(int i)
	{
		// The ramp ends on a ledge at 365 that lines up with the height of trackset9's finish
		// platform.
		float[][] pointsArray = 
	    	{
	    		{0,240},
	    		{0,290},
	    		{385,290},
	    		{408,321},
	    		{442,301},
	    		{458,324},
	    		{484,310},
	    		{495,331},
	    		{554,331},
	    		{558,358},
	    		{569,369},
	    		{669,369},
	    		{685,365},
	    		{800,365},
	    		{800,316},
	    		{735,316},
	    		{735,240},
	    		{0,240}
			};
	    createTrackFixture(pointsArray, i);

    }

	public void trackset9(int i)
	{
		float[][] pointsArray = 
	    	{
	    		{0,316},
	    		{0,365},
	    		{555,365},
	    		{555,316},
	    		{0,316}
			};
	    createTrackFixture(pointsArray, i);
	    //post
	    finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x, pointsArray[2][1]+finishGate1.getContentSize().height/2 - trackMoveHeight);
		finishGate2.setPosition(finishGate1.getPosition());
	    // The finish X is read back from the gate, so moving the gate also moves the target.
	    targetXpos = finishGate1.getPosition().x;
	}
	
	@Override
	public void beginContact(Contact contact){
		super.beginContact(contact);
		Body a = contact.getFixtureA().getBody();
		Body b = contact.getFixtureB().getBody();
		// check if the collision occurred for player and fan
		if((a == player.tempBody && b == fanBody) || (a == fanBody && b == player.tempBody))
		{
			// Reads this level's gameState but writes 4 to Global.game's.
			if(gameState==0)
			{
				player.levelState = 1; //player remain still
				Global.game.gameState = 4;
			}
		}
		
	}
	
	@Override
	public void endContact(Contact contact){
		super.endContact(contact);
	}
	
	@Override
	public void nullObjects()
	{
		super.nullObjects();
		
		// Runs after the base cleanup and detaches every sprite this level added, including the
		// fan, bricks and player.
		this.removeAllChildren(true);

	}
	
	@Override
	public void nullObjects1(){
		super.nullObjects1();		
		
		// Runs after the base class's own cleanup.
		player.nullObjects1();
	}
}
