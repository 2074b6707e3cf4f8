package velsalia.MotoStunts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.dataeye.DCAgent;

import java.time.Duration;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Drives the app on the Robolectric device as a person would: launches it from the launcher
 * intent, advances the clock so that frames run, taps the screen.
 */
class Device {
	static ActivityController<RacingActivity> controller;
	static ActivityController<Activity> launcher;

	/** The engine and the game keep static state; a new run starts from a fresh install's. */
	static void reset() {
		CCDirector.sharedDirector().end();
		CCTexture2D.purge();
		SoundEngine.purgeSharedEngine();
		DCAgent.calls.clear();
		Global.levelIndex = 1;
		Global.currentLayer = 0;
		Global.gamePaused = false;
		Global.screenLock = false;
		Global.playSounds = true;
		Global.game = null;
	}

	/** Starts the launcher activity of the manifest, as a phone's launcher does, and the activity it opens. */
	@SuppressWarnings("unchecked")
	static RacingActivity launch() throws ClassNotFoundException {
		reset();
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null)
			shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		launcher = Robolectric.buildActivity(
				(Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
		Intent next = shadowOf(launcher.get()).getNextStartedActivity();
		controller = Robolectric.buildActivity(
				(Class<RacingActivity>) Class.forName(next.getComponent().getClassName()), next).setup();
		return controller.get();
	}

	/** Launches and waits on the main menu. */
	static RacingActivity toMainMenu() throws ClassNotFoundException {
		RacingActivity game = launch();
		run(1.5f);
		return game;
	}

	/**
	 * From a fresh launch with levels up to n open (saved as the game saves them, modes included):
	 * Play, the mode strip of level n, its button; returns the level's game once its scene runs.
	 */
	static Game level(int n) throws Exception {
		RacingActivity game = toMainMenu();
		if (n > 1)
			game.writeP(0, n - 1, n - 1, 0);
		if (n > 10)
			game.Write(new int[] { 1, 1, 1, 1 });
		SelectionTest.modes((n - 1) / 10);
		tap(400, 240);
		SelectionTest.openLevel(n);
		run(0.05f);
		return Global.game;
	}

	/** Turns the bike's bodies rigidly about the cart's centre and moves them by (dx, dy) metres. */
	static void move(float angle, float dx, float dy) {
		Player p = Global.game.player;
		Vector2 c = p.cart.getPosition().cpy();
		for (Body b : new Body[] { p.cart, p.rearWheel, p.frontWheel, p.tempBody }) {
			Vector2 r = b.getPosition().cpy().sub(c).rotateRad(angle).add(c).add(dx, dy);
			b.setTransform(r, b.getAngle() + angle);
		}
	}

	/** Puts the bike just past the finish gate; the level clears on the next frame. */
	static void toFinish() {
		move(0, (Global.game.targetXpos + 5 - Global.game.player.bikeImg.getPosition().x) / 32, 0);
		run(0.1f);
	}

	static void run(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** The layer of the running scene. */
	static CCNode layer() {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		return scene == null || scene.getChildren().isEmpty() ? null : scene.getChildren().get(0);
	}

	static void key(int keyCode) {
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		run(0.05f);
	}

	/** One accelerometer reading. */
	static void tilt(float x, float y, float z) {
		SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { x, y, z }).build());
	}

	static void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, CCDirector.sharedDirector().winSize().height - y, 0);
		controller.get().dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap at a point in GL coordinates (origin bottom-left), then one frame. */
	static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.05f);
	}

	/** A tap on the centre of the part of a node that lies on the screen, then one frame. */
	static void tap(CCNode node) {
		CGRect box = node.getBoundingBox();
		for (CCNode parent = node.getParent(); parent != null; parent = parent.getParent()) {
			box.origin.x += parent.getPosition().x;
			box.origin.y += parent.getPosition().y;
		}
		CGSize screen = CCDirector.sharedDirector().winSize();
		float left = Math.max(0, box.origin.x), right = Math.min(screen.width, box.origin.x + box.size.width);
		float bottom = Math.max(0, box.origin.y), top = Math.min(screen.height, box.origin.y + box.size.height);
		tap((left + right) / 2, (bottom + top) / 2);
	}
}
