/*
 * Hosts the cocos2d game in a full-screen GL surface view and connects the Android lifecycle to
 * the director, the sound engine and the static Global state. onCreate builds the view, registers
 * a receiver for screen on and off broadcasts, opens the "Racing" preferences and prepares a
 * loading spinner. onStart attaches the director, records the screen metrics and starts the splash
 * scene only when no scene is running yet. Pause and resume silence or restore sound and pause the
 * director, while the back key is routed by Global.currentLayer to a quit dialog, a scene change
 * or the pause flag. writeP and Write save progress to the preferences opened in onCreate.
 */
package velsalia.MotoStunts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

public class RacingActivity extends Activity {

	/**
	 * Set in onCreate and passed as the context when the back key restarts the menu music.
	 */
	public static RacingActivity race;
	public ProgressDialog progressDialog;
	CCScene scene;
	AlertDialog.Builder alertbox;
	CCGLSurfaceView surfaceView;
	BroadcastReceiver mReceiver = null;
	int value = 1;

	static {
		// Runs once, when the class is first initialized, so the native gdx library is loaded
		// before any onCreate.
		System.loadLibrary("gdx");
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("onCreate");
		race = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		surfaceView = new CCGLSurfaceView(this);

		// The receiver registered here is unregistered in onDestroy.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		mReceiver = new LockScreenReceiver();
		registerReceiver(mReceiver, filter);

		// writeP and Write use these preferences, so neither may be called before onCreate reaches
		// this line.
		preferences = getSharedPreferences("Racing", MODE_PRIVATE);
		setContentView(surfaceView);

		progressDialog = new ProgressDialog(this);
		progressDialog.setIcon(R.drawable.bikeimg);
		progressDialog.setTitle("Loading");
		progressDialog.setMessage("Please wait...");
		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// The dismiss is only posted here, and onCreate runs on the main thread, so it runs after
		// the show() below once onCreate returns: the spinner is shown and then dismissed on a
		// later turn of the main loop.
		changeLayout(2);
		progressDialog.show();
	}

	/**
	 * Keys carry the level number, so level 3 with score 120 writes "score3"=120, "index3"=3 and
	 * "starCount3"=starc, while "maxTemp" is one shared key that each call overwrites. commit()
	 * writes before returning.
	 */
	public void writeP(int score, int level, int maxLevel, int starc) {

		editor = preferences.edit();
		editor.putInt("score" + level, score);
		editor.putInt("index" + level, level);
		editor.putInt("maxTemp", maxLevel);
		editor.putInt("starCount" + level, starc);
		editor.commit();
	}

	/**
	 * Stores mode[i] under "Mode" + i, so {1,0,2} gives Mode0=1, Mode1=0 and Mode2=2; keys left by
	 * an earlier, longer array are not removed.
	 */
	public void Write(int[] mode) {
		editor = preferences.edit();
		for (int i = 0; i < mode.length; i++) {
			editor.putInt("Mode" + i, mode[i]);
		}
		editor.commit();
	}

	/**
	 * progressState is set on the calling thread, but the dialog calls are posted to the main
	 * looper so they run on the UI thread whoever calls this. 2 dismisses the spinner, 3 shows it,
	 * and any other value does nothing.
	 */
	public void changeLayout(int value) {
		Global.progressState = 1;
		Handler refresh = new Handler(Looper.getMainLooper());
		final int layoutState = value;
		refresh.post(new Runnable() {
			public void run() {
				switch (layoutState)

				{
				case 2:
					progressDialog.dismiss();
					break;

				case 3:
					progressDialog.show();
					break;

				}
			}
		});
	}

	protected void onDestroy() {

		super.onDestroy();
		System.out.println("onDestroy");
		// Sound is paused on destroy only when Global.screenLock is false.
		if (Global.screenLock == false) {
			SoundEngine.sharedEngine().pauseSound();
		}

		// Clearing the field after unregistering means a second call does not unregister again.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	protected void onPause() {
		super.onPause();
		System.out.println("onPause");
		// The game layer shows its pause menu. Sound is muted on every pause and restored in
		// onResume, which also resumes the director paused here.
		if (Global.currentLayer == 7) {
			Global.game.gameGuiScreen.Bg.setVisible(true);
			Global.game.gameGuiScreen
					.gamePauseVisible(Global.game.gameGuiScreen.pauseMenu);
			Global.gamePaused = true;
		}
		SoundEngine.sharedEngine().setSoundVolume(0.0f);
		CCDirector.sharedDirector().onPause();
	}

	protected void onResume() {
		super.onResume();
		System.out.println("onResume");
		CCDirector.sharedDirector().onResume();
		// Volume goes back to 1 or 0 according to Global.playSounds rather than to its level
		// before the pause.
		SoundEngine.sharedEngine().setSoundVolume(Global.playSounds ? 1.f : 0.f);
	}

	protected void onStart() {
		super.onStart();
		System.out.println("onStart");
		// The director must be attached to the surface before its display and window sizes are
		// read below.
		CCDirector.sharedDirector().attachInView(surfaceView);
		CGSize s = CCDirector.sharedDirector().displaySize();
		Global.screenWidth = s.width;
		Global.screenHeight = s.height;
		// Fixed at 800, which picks the "800/..." asset folders the layers load and the 800 branch
		// of animation.playAnimationWithIndex.
		Global.portView = 800;
		Global.sWidth = CCDirector.sharedDirector().winSize().width;
		Global.sHeight = CCDirector.sharedDirector().winSize().height;
		// Each factor is display size divided by window size; a display 1080 wide with a window
		// 540 wide gives scaleFactorX 2.0.
		Global.scaleFactorX = Global.screenWidth
				/ CCDirector.sharedDirector().winSize().width;
		Global.scaleFactorY = Global.screenHeight
				/ CCDirector.sharedDirector().winSize().height;

		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60);
		CCDirector.sharedDirector().setLandscape(false);
		// An empty scene stack means the game has not started, so the splash scene is run.
		// Otherwise the running scene is kept, and the pause flag is cleared unless the game layer
		// (7) is showing.
		if (CCDirector.sharedDirector().CCScenesStack_.size() == 0) {
			Global.levelIndex = 1;
			CCScene scene = CCScene.node();
			scene.addChild(new splashscreen(), 0);
			CCDirector.sharedDirector().runWithScene(scene);
		} else {
			if (Global.gamePaused == true && Global.currentLayer != 7)
				Global.gamePaused = false;
		}
	}

	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		System.out.println("onSaveInstaceState");

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back is handled, not auto-repeats. It is always consumed by
		// returning true, even while a transition is running and nothing else happens; other keys
		// go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			if (Global.transitionFinish == true) {
				switch (Global.currentLayer) {
				// Layers 0 and 1 ask before quitting. Yes clears the pause and lock flags, pauses
				// sound, ends the director and finishes the activity, and No only closes the
				// dialog.
				case 0:
				case 1: {
					alertbox = new AlertDialog.Builder(this);
					alertbox.setTitle("Message");
					alertbox.setMessage("Are you sure you want to Quit ? ");
					alertbox.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {

									Global.gamePaused = false;
									Global.screenLock = false;
									SoundEngine.sharedEngine().pauseSound();
									CCDirector.sharedDirector().end();
									((Activity) surfaceView.getContext())
											.finish();
								}
							});
					alertbox.setNeutralButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
								}
							});
					alertbox.show();
				}
					break;
				// Layers 2 to 5 go back to the main menu, while 6, 8 and 9 go to selectionmode(0).
				case 2: {
					scene = CCScene.node();
					scene.addChild(new mainMenu());
					CCDirector.sharedDirector().getSendCleanupToScene();
					CCDirector.sharedDirector().replaceScene(scene);
					break;
				}

				case 3: {
					scene = CCScene.node();
					scene.addChild(new mainMenu());
					CCDirector.sharedDirector().getSendCleanupToScene();
					CCDirector.sharedDirector().replaceScene(scene);
				}
					break;
				case 4: {
					scene = CCScene.node();
					scene.addChild(new mainMenu());
					CCDirector.sharedDirector().getSendCleanupToScene();
					CCDirector.sharedDirector().replaceScene(scene);
				}
					break;
				case 5: {
					scene = CCScene.node();
					scene.addChild(new mainMenu());
					CCDirector.sharedDirector().getSendCleanupToScene();
					CCDirector.sharedDirector().replaceScene(scene);
				}
					break;
				case 6: {
					scene = CCScene.node();
					scene.addChild(new selectionmode(0));
					CCDirector.sharedDirector().getSendCleanupToScene();
					CCDirector.sharedDirector().replaceScene(scene);
				}
					break;
				case 7: {
					// In the game layer, back only raises the pause flag and changes no scene.
					Global.gamePaused = true;
				}
					break;
				case 8: {
					scene = CCScene.node();
					scene.addChild(new selectionmode(0));
					CCDirector.sharedDirector().replaceScene(scene);
					// The menu track is restarted looping in both branches; when sounds are off it
					// still plays, only at volume 0.
					if (Global.playSounds == true)
					{
						SoundEngine.sharedEngine().pauseSound();
						SoundEngine.sharedEngine().playSound(
								race, R.raw.menusound, true);
						SoundEngine.sharedEngine().setSoundVolume(1.0f);
					}
					else
					{
						SoundEngine.sharedEngine().pauseSound();
						SoundEngine.sharedEngine().playSound(
								race, R.raw.menusound, true);
						SoundEngine.sharedEngine().setSoundVolume(0.0f);
					}
				}
					break;
				case 9: {
					scene = CCScene.node();
					scene.addChild(new selectionmode(0));
					CCDirector.sharedDirector().replaceScene(scene);
					if (Global.playSounds == true)
					{
						SoundEngine.sharedEngine().pauseSound();
						SoundEngine.sharedEngine().playSound(
								race, R.raw.menusound, true);
						SoundEngine.sharedEngine().setSoundVolume(1.0f);
					}
					else
					{
						SoundEngine.sharedEngine().pauseSound();
						SoundEngine.sharedEngine().playSound(
								race, R.raw.menusound, true);
						SoundEngine.sharedEngine().setSoundVolume(.0f);
					}
				}
					break;

				default:
					break;
				}
				// Every layer, including unlisted ones, still passes the event on to the director
				// after its own handling.
				CCDirector.sharedDirector().onKeyDown(event);
			}
			return true;

		}
		return super.onKeyDown(keyCode, event);

	}

	SharedPreferences.Editor editor;
	SharedPreferences preferences;

}
