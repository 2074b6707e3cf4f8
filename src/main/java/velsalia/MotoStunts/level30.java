/*
 * Builds a 17-screen stunt level and ends the run when the bike touches either of two static
 * obstacles. The constructor fixes the screen count and a vertical shift; initObjects then lays
 * down the ground screen by screen, with createTrack calling the matching public tracksetN method
 * by name. It also places the two hidden static box bodies and creates the player. initObjects1
 * resets per-run state and spawns the first part of the bonus points. beginContact compares
 * contacting bodies with the two obstacles and the bike parts, moving the game from state 0 to
 * state 4 on the first hit.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.nodes.CCSprite;

public class level30 extends Game 
{
	/**
	 * The two obstacle bodies returned by createMesh; beginContact identifies them by reference
	 * equality, so they must stay the same objects for the whole run.
	 */
	Body Mesh;
	Body Mesh1;
	float degreesToRadians   = 0.017453292f;
	public level30()
	{
		// Must match the tracksetN methods: createTrack looks up trackset0 to trackset16, so
		// raising this without adding trackset17 makes getMethod throw and track building stops.
		noOfScreens    = 17;
		// Shifts the level down by 100: it is subtracted from the y of the obstacles, player,
		// bonus points and gates.
		trackMoveHeight= 100;
	}
	public void onEnter()
	{
		super.onEnter();
		
		// Touches then reach the ccTouches handlers below, which all defer to Game.
		setIsTouchEnabled(true);
	}
	public void initObjects()
	{
        super.initObjects();
		
       	// Builds every screen's ground before the obstacles and player are added to the scene.
       	createTrack();
       	
       	// Two fifths of screen height minus the shift; for a height of 480 this gives 192 - 100 =
       	// 92.
       	bikeYposToDestroy = Global.game.s.height*2/5 - trackMoveHeight;

        // Obstacles sit half a screen into screens 2 and 6 (x = 2.5 and 6.5 widths), 300 below the
        // first base sprite's height, then shifted down by trackMoveHeight.
        Mesh = createMesh(s.width/2 + s.width*2, baseList.get(0).getContentSize().height - 300 - trackMoveHeight);
        Mesh1 = createMesh(s.width/2 + s.width*6, baseList.get(0).getContentSize().height - 300 - trackMoveHeight);
        
	    // Starts a quarter screen in, at y 872 - 100 = 772.
	    player = new Player(s.width/4.0f,872 - trackMoveHeight,35);
	    addChild(player,1);
	}

	public void initObjects1()
	{
		super.initObjects1();

		gameState    = 0;
		player.initObjects1();
		
		// Clearing first keeps a restart from stacking a second set of bonus points on the list.
		bonusPointsList.clear();
		// World positions written as screen index times width plus an offset, with y raised by 10;
		// for example {s.width*4+177, 690+10} ends at y 700 - 100 = 600 once spawned.
		float[][] pointsArray =
		{
			{683,830},
			{s.width*1+180+100 + 4 - 100, 900+ 10}, 
			{s.width*1+706, 1030 + 10},
			{s.width*2+315, 1140 + 10},
			{s.width*3+0 ,  1195 + 10},
			{s.width*4+177, 690 + 10},
			{s.width*4+520, 800 + 10},
			{s.width*4+800 , 692 + 10},
			{s.width*5+515 , 680 + 10},
			{s.width*6+30, 924 + 10},
			{s.width*7+7 , 840 + 10},
			{s.width*7+454,   862 + 10},
			{s.width*7+800, 780+ 10},
			{s.width*8+644, 742+ 10},
			{s.width*9+392, 947+ 10},
			{s.width*10+100, 1014 + 10},
			{s.width*10+534, 1146+ 10},
			{s.width*11+290, 1014 + 10},
			{s.width*11+687, 1180+ 10},
			{s.width*12+243, 1340+ 10},
			{s.width*12+800, 1400+ 10},
			{s.width*14+180, 865+ 10},
			{s.width*14+680, 1050+ 10},
			{s.width*15+320, 800+ 10},
			{s.width*15+746, 636 + 10},
		};
		
		// The full table and its 25 entries are kept even though only the points in the first
		// screens are spawned here.
		pointsArray2 = pointsArray;
		totalBonusCount = pointsArray.length;
		
		for(int i = 0; i < pointsArray.length ; i++)
		{
			// noOfScreens/2 is integer division, 17/2 = 8, so only x below 8 screen widths passes;
			// with a width of 800 the limit is 6400, the entry at 7*800+800 is skipped and 12
			// points are created.
			if(pointsArray[i][0] < noOfScreens/2*s.width)
			{
				bonusPointsList.add( new bonusPoints(pointsArray[i][0] , pointsArray[i][1] - trackMoveHeight));
				addChild(bonusPointsList.get(bonusPointsList.size() - 1),1);
			}	 
		}
	}
	public void onExit()
	{		
		super.onExit();
	}
	public boolean ccTouchesBegan(MotionEvent event)
	{
		return super.ccTouchesBegan(event);
	}
	public boolean ccTouchesMoved(MotionEvent event) 
	{
		return super.ccTouchesMoved(event);
	}
	public boolean ccTouchesEnded(MotionEvent event) 
	{
		return super.ccTouchesEnded(event);	
	}
	/**
	 * Synchronized on the level object, so a tick never overlaps another synchronized call on it.
	 */
	public synchronized void tick(float d)
	{	
		super.tick(d);
		player.update();
	}
	private void createTrack() 
	{
		// One try wraps the whole loop, so the first failing screen stops all later screens and
		// the error is only printed.
		try
		{
	    	for(int i = 0; i < noOfScreens ;i++)
	    	{	
	    		// The body is centered on screen i: screen start plus half the base width, and
	    		// half the base height; for i = 3 and 800-wide bases, x = 2400 + 400.
	    		createTrackBody(  (s.width*i + baseList.get(i).getContentSize().width/2),      baseList.get(i).getContentSize().height/2,i);
	    		
	    		// getMethod only finds public methods, so every tracksetN must stay public and
	    		// take one int, the screen index.
	    		this.getClass().getMethod("trackset"+i,int.class).invoke(this,i);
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

	private Body createMesh(float x,float y) 
	{
		// The sprite is loaded only to size the box and is hidden right after being added.
		CCSprite meshsprite = CCSprite.sprite(Global.portView+"/levels/level"+Global.levelIndex+"/track/static.png"); 
		addChild(meshsprite);
		meshsprite.setVisible(false);
		
		//Creating base object of track
		BodyDef MeshBodyDef = new BodyDef();
		MeshBodyDef.type = BodyDef.BodyType.StaticBody;

		MeshBodyDef.position.set(x / PTM_RATIO, y / PTM_RATIO);
 
		Body meshBody = bxWorld.createBody(MeshBodyDef);
		// The sprite is kept as user data so the body can be matched back to its sprite.
		meshBody.setUserData(meshsprite);
 
		PolygonShape shape = new PolygonShape();
		
		float wid  = meshsprite.getContentSize().width/2;
		float heig = meshsprite.getContentSize().height/2;
 
		// setAsBox takes half extents, so the halved sprite size gives a box as large as the whole
		// sprite, converted to physics units by PTM_RATIO.
		shape.setAsBox( wid/PTM_RATIO,heig/PTM_RATIO);    
 
		// Density 0 suits a static body, which never moves.
		meshBody.createFixture(shape, 0.0f);  
		
		return meshBody;
	}

	public void trackset0(int i)
	{
		// Ground outline for screen 0 in screen-local coordinates, closed by repeating its first
		// point; the other tracksetN tables follow the same form.
		float[][] pointsArray = 
		{
			{0, 344},
			{2, 1047},
			{22, 1047},
			{22, 839},
			{635, 837},
			{799, 879},
			{799, 343},
			{0,   344},
		};
		createTrackFixture(pointsArray, i);
	
		// The start gate stands 20 right of screen center on the ground at y 820; the second gate
		// sprite copies its position so both overlap.
		startGate1.setPosition(s.width/2 + 20,820 + startGate1.getContentSize().height/2  - trackMoveHeight);
		startGate2.setPosition(startGate1.getPosition());
	}
	public void trackset1(int i)
	{
		float[][] pointsArray = 
		{
			{0, 878},
			{800, 1086},
			{800, 341},
			{0, 341},
			{0, 878},
		};
		createTrackFixture(pointsArray, i);
	}
	public void trackset2(int i)
	{
		float[][] pointsArray = 
		{
			{0, 1086},
			{391, 1187},
			{413, 1112},
			{322, 1023},
			{298,1022},
			{257, 866},
			{249, 750},
			{278, 716},
			{514, 715},
			{514, 858},
			{503, 867},
			{539, 895},
			{539, 943},
			{527, 950},
			{725, 1094},
			{798, 1041},
			{797, 341},
			{1, 341},
			{0, 1086},
		};
		createTrackFixture(pointsArray, i);
	}
	public void trackset3(int i)
	{
		float[][] pointsArray = 
		{
			{0, 1038},
			{124, 947},
			{111, 940},
			{115, 840},
			{301, 836},
			{329, 783},
			{319, 836},
			{556, 838},
			{580, 829},
			{552, 824},
			{549, 717},
			{800, 717},
			{800, 344},
			{0, 341},
			{0, 1038},
		};
		createTrackFixture(pointsArray, i);
	}
	public void trackset4(int i)
	{
		float[][] pointsArray = 
		{
			{0, 717},
			{232, 718},
			{255, 747},
			{268, 755},
			{283, 750},
			{295, 768},
			{336, 768},
			{351, 767},
			{371, 808},
			{423, 806},
			{438, 821},
			{478, 819},
			{489, 806},
			{542, 807},
			{569, 766},
			{618, 767},
			{628, 741},
			{644, 755},
			{666, 746},
			{674, 737},
			{690, 755},
			{714, 743},
			{723, 716},
			{801, 716},
			{800, 345},
			{0, 341},
			{0, 717},
		};
		createTrackFixture(pointsArray, i);
	}
	public void trackset5(int i)
	{
		float[][] pointsArray = 
		{
			{0, 715},
			{542, 717},
			{800, 927},
			{800, 342},
			{0, 342},
			{0, 715},
		};
		createTrackFixture(pointsArray, i);
	}
	public void trackset6(int i)
	{
		float[][] pointsArray = 
		{
			{0, 928},
			{24, 948},
			{35, 939},
			{0, 908},
			{0, 928},
		};
		createTrackFixture(pointsArray, i);
		
		// Main ground for screen 6, separate from the small wedge added just above.
		float[][] pointsArray1 = 
		{
			{0, 879},
			{10, 879},
			{10, 828},
			{39, 825},
			{40, 770},
			{63, 772},
			{63, 810},
			{117, 809},
			{117, 771},
			{146, 771},
			{146, 820},
			{167, 823},
			{190, 820},
			{189, 772},
			{218, 769},
			{220, 718},
			{628, 717},
			{586, 736},
			{586, 760},
			{551, 765},
			{555, 882},
			{577, 879},
			{601, 883},
			{625, 878},
			{655, 882},
			{684, 880},
			{709, 883},
			{733, 881},
			{759, 883},
			{783, 880},
			{800, 882},
			{800, 345},
			{0, 342},
			{0, 879},
		};	

		createTrackFixture(pointsArray1, i);
		
	}
	public void trackset7(int i)
	{
		float[][] pointsArray = 
		{
			{0, 879},
			{11, 879},
			{25, 866},
			{34, 851},
			{70, 851},
			{89, 810},
			{172, 806},
			{185, 737},
			{199, 806},
			{282, 809},
			{303, 848},
			{340, 851},
			{347, 866},
			{364, 880},
			{387, 879},
			{411, 883},
			{436, 880},
			{463, 883},
			{487, 880},
			{520, 883},
			{541, 879},
			{572, 882},
			{595, 880},
			{619, 882},
			{620, 765},
			{655, 717},
			{652, 774},
			{657,790},
			{676, 786},
			{674, 810},
			{682, 820},
			{704,823},
			{735, 823},
			{753, 822},
			{760, 816},
			{763,788},
			{785, 787},
			{786, 718},
			{800, 717},
			{800, 342},
			{1, 342},
			{0,879},
		};
		createTrackFixture(pointsArray, i);
	}
	public void trackset8(int i)
	{
		float[][] pointsArray = 
		{
			{0, 717},
			{21, 761},
			{8, 786},
			{35, 800},
			{54, 825}, 
			{99, 829},  
			{133,834},
			{209,834},
			{232, 853},
			{256,851},
			{266, 832},
			{332, 843},
			{342, 796},
			{336, 770},
			{660, 770},
			{800, 823},
			{800, 460},
			{0, 342},
			{0,717},
		};
		createTrackFixture(pointsArray, i);
	}
	public void trackset9(int i)
	{
		float[][] pointsArray = 
		{
			{0, 823},
			{439, 986},
			{748, 896},
			{800, 895},
			{800, 622},
			{0,460},
			{0,823},
		};
		createTrackFixture(pointsArray, i);
	
		// Separate small piece near the right edge of screen 9.
		float[][] pointsArray1 = 
		{
			{711, 983},
			{775, 1012},  
			{800,1011},
			{800, 969},
			{733, 936},
			{743, 958}, 
			{731, 981},
			{711, 983},  
		};
		createTrackFixture(pointsArray1, i);
	
		createTrackFixture(pointsArray, i);
	}
	public void trackset10(int i)
	{
		float[][] pointsArray = 
		{
			{0, 1009},
			{172,1087},  
			{236,1107}, 
			{250, 1106},
			{147, 1046}, 
			{232, 1044},  
			{238, 1029},
			{279, 1028},
			{288, 985},
			{380, 982},
			{402, 982},
			{461, 1010},
			{497, 1012},
			{669, 1090},
			{737, 1109},
			{708, 1083},
			{638, 1047},
			{721, 1044},
			{728,1030},
			{769, 1028},
			{774, 987},
			{800, 982},
			{800,622},
			{0, 624},
			{0, 1009},
		};
		createTrackFixture(pointsArray, i);
	}
	public void trackset11(int i)
	{
		float[][] pointsArray = 
		{
			{0, 982},
			{75, 981},
			{81, 895},
			{111, 946},
			{148, 925},
			{156, 943},
			{158, 915},
			{181, 924},
			{198, 943},
			{199, 904},
			{214,929},
			{221, 913},
			{231, 1016}, 
			{212, 989}, 
			{220, 1016},
			{195, 1033}, 
			{232, 1026},
			{252, 1029},
			{452, 1100},
			{588, 1156},
			{800, 1260},
			{800, 623},
			{0, 624},
			{0,982},
		};
		createTrackFixture(pointsArray, i);
	}
	public void trackset12(int i)
	{
		float[][] pointsArray = 
		{
			{0, 1259},   
			{118, 1320},
			{298, 1355}, 
			{355, 1366},
			{385, 1367}, 
			{401,1387},
			{444, 1412}, 
			{507, 1423},
			{576, 1424},
			{641,1410},
			{681, 1387},  
			{712,1353},
			{756, 1267},
			{800, 1199},
			{800, 763},
			{0, 622},
			{0, 1259},
		};
		createTrackFixture(pointsArray, i);
	}
	public void trackset13(int i)
	{
		float[][] pointsArray = 
		{
			{0, 1197},
			{47, 1137},
			{100, 1087},
			{158,1049},
			{202, 1031},
			{800, 934},
			{800, 398},
			{1, 760},
			{0, 1197},
		};
		createTrackFixture(pointsArray,i);
	}	
	public void trackset14(int i)
	{
		float[][] pointsArray = 
		{
			{1, 934},
			{158, 689},
			{158, 803},
			{146,806},
			{146, 818},
			{160, 830},
			{178, 840},
			{193, 833},
			{221, 851},
			{249, 856},
			{269,885},  
			{330,885},
			{343, 863},
			{359, 885},
			{396, 886},
			{407, 897},
			{418,910},
			{440, 903},
			{461, 925},
			{669, 1073},
			{800, 975},
			{800, 398},
			{0, 396},
			{1,934}
		};
		createTrackFixture(pointsArray,i);
	}	
	public void trackset15(int i)
	{
		float[][] pointsArray = 
		{
	
			{0,977}, 
			{74, 922},
			{61, 912},
			{66,864},
			{243,834},
			{198, 827}, 
			{197, 687},
			{311, 684}, 
			{312, 661}, 
			{800,662},
			{800, 398},
			{0, 398},
			{0,977}
		};
		createTrackFixture(pointsArray,i);
	}	
	public void trackset16(int i)
	{
		float[][] pointsArray = 
		{
	
			{0,662}, 
			{800,662},
			{800, 398},
			{0, 398},
			{0,662}
		};
		createTrackFixture(pointsArray,i);
		
		// The finish gate sits 100 right of the last base's position, resting on the ground at y
		// 660, close to this screen's surface at 662.
		finishGate1.setPosition(baseList.get(noOfScreens-1).getPosition().x +  100,660 + finishGate1.getContentSize().height/2 - trackMoveHeight);
        finishGate2.setPosition(finishGate1.getPosition());
        
        // The finish gate's x is stored as the target x for the run.
        targetXpos = finishGate1.getPosition().x;
	}	
	public void beginContact(Contact contact)
	{
		// The base handling runs first; the checks below only add the obstacle rule.
		super.beginContact(contact);
		Body CollideBody1 = contact.getFixtureA().getBody();
		Body CollideBody2 = contact.getFixtureB().getBody();
			
		// Either fixture can belong to the obstacle, so both sides of the contact are tested.
		if(CollideBody1 == Mesh || CollideBody2 == Mesh)
		{
			if(CollideBody1 == player.frontWheel || CollideBody2 == player.frontWheel)
			{
				// The state 0 check makes only the first hit count; once the state is 4, later
				// contacts change nothing.
				if(Global.game.gameState == 0)
				{
					player.levelState = 1;
					Global.game.gameState = 4;
				}
			}
			else if(CollideBody1 == player.rearWheel || CollideBody2 == player.rearWheel)
			{
				if(Global.game.gameState == 0)
				{
					player.levelState = 1;
					Global.game.gameState = 4;
				}
			}
			else if(CollideBody1 == player.cart|| CollideBody2 == player.cart) 
			{
				if(Global.game.gameState == 0)
				{
					player.levelState = 1;
					Global.game.gameState = 4;
				}
			}
		}
		 // A separate if, not else-if, so Mesh1 is checked on its own with the same three bike
		 // parts.
		 if(CollideBody1 == Mesh1 || CollideBody2 == Mesh1)
		 {
			if(CollideBody1 == player.frontWheel || CollideBody2 == player.frontWheel)
			{
				if(Global.game.gameState == 0)
				{
					player.levelState = 1;
					Global.game.gameState = 4;
				}
			}
			else if(CollideBody1 == player.rearWheel || CollideBody2 == player.rearWheel)
			{
				if(Global.game.gameState == 0)
				{
					player.levelState = 1;
					Global.game.gameState = 4;
				}
			}
			else if(CollideBody1 == player.cart|| CollideBody2 == player.cart) 
			{
				if(Global.game.gameState == 0)
				{
					player.levelState = 1;
					Global.game.gameState = 4;
				}
			}
		}
	}
	@Override
	public void nullObjects()
	{
		super.nullObjects();
		
		// Passing true removes every child with cleanup, including the player, bonus points and
		// hidden obstacle sprites.
		this.removeAllChildren(true);
	}
	@Override
	public void nullObjects1()
	{
		super.nullObjects1();
		// Lets the player reset its own per-run state after the base reset.
		player.nullObjects1();
	}
}
