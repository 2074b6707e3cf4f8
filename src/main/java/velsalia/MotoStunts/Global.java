/*
 * Static fields shared by the activity and every cocos2d layer, holding screen metrics and scale
 * factors filled in by RacingActivity.onStart, the active layer code, and pause, sound and
 * transition flags.
 */
package velsalia.MotoStunts;

public class Global {
	
	public static float screenWidth=0;
	public static float screenHeight=0;
	public static int levelIndex=1;//Refers to levels
	/**
	 * Prefix for every asset path, as in portView + "/inGameImages/...", and set to 800 in
	 * onStart.
	 */
	public static int portView;
	public static float sWidth=0,sHeight=0;
	public static Game game;
	public static float scaleFactorX;
	public static float scaleFactorY;
	public static int currentLayer=0;
	public static boolean gamePaused=false;
	public static boolean screenLock=false;
	public static boolean transitionFinish=true;
	public static boolean playSounds=true;
	public static int progressState=0; 
	public static boolean menuItemSelected=false;
	
}
