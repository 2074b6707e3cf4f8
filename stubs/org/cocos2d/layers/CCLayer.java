// Stand-in for the cocos2d-android engine (not served anywhere): a layer. Its content size is the
// window size. With touches enabled while running it gets the touches that no menu claimed; with
// the accelerometer enabled it gets the readings of the Android accelerometer.
package org.cocos2d.layers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCLayer extends CCNode {
	private boolean touchEnabled, accelerometerEnabled;
	private final SensorEventListener sensorListener = new SensorEventListener() {
		public void onSensorChanged(SensorEvent event) {
			ccAccelerometerChanged(event.values[0], event.values[1], event.values[2]);
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	public CCLayer() {
		CGSize size = CCDirector.sharedDirector().winSize();
		setContentSize(size.width, size.height);
	}

	public void onEnter() {
		super.onEnter();
		register(true);
	}

	public void onExit() {
		register(false);
		super.onExit();
	}

	public void setIsTouchEnabled(boolean enabled) {
		if (isRunning())
			register(false);
		touchEnabled = enabled;
		if (isRunning())
			register(true);
	}

	public void setIsAccelerometerEnabled(boolean enabled) {
		if (isRunning())
			register(false);
		accelerometerEnabled = enabled;
		if (isRunning())
			register(true);
	}

	private void register(boolean on) {
		if (touchEnabled) {
			if (on)
				CCTouchDispatcher.sharedDispatcher().addDelegate(this);
			else
				CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
		}
		if (accelerometerEnabled) {
			SensorManager sensors = (SensorManager) CCDirector.sharedDirector().getActivity()
					.getSystemService(Context.SENSOR_SERVICE);
			if (on)
				sensors.registerListener(sensorListener, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
						SensorManager.SENSOR_DELAY_GAME);
			else
				sensors.unregisterListener(sensorListener);
		}
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
	}
}
