// Stand-in for the cocos2d-android engine (not served anywhere): the director. It runs no GL thread;
// once a scene runs it posts a frame to the main thread's Handler every animation interval: a frame
// applies a pending scene change, then calls the scheduled callbacks of the running nodes, then
// steps their actions, each with dt = the interval.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static CCDirector shared;

	public ArrayList<CCScene> CCScenesStack_ = new ArrayList<CCScene>();
	private View view;
	private float width, height;
	private double interval = 1.0 / 60;
	private CCScene runningScene, nextScene;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean framesPosted, paused;
	private final Runnable frame = new Runnable() {
		public void run() {
			framesPosted = false;
			drawScene();
			postFrame();
		}
	};

	public static CCDirector sharedDirector() {
		if (shared == null)
			shared = new CCDirector();
		return shared;
	}

	/** Keeps the view and its activity; the window and display sizes are the display's pixel size now. */
	public void attachInView(View view) {
		this.view = view;
		DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	public CGSize winSize() {
		return CGSize.make(width, height);
	}

	public CGSize displaySize() {
		return CGSize.make(width, height);
	}

	public void setAnimationInterval(double interval) {
		this.interval = interval;
	}

	public double getAnimationInterval() {
		return interval;
	}

	public void setLandscape(boolean landscape) {
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(CCScene scene) {
		CCScenesStack_.add(scene);
		runningScene = scene;
		scene.onEnter();
		postFrame();
	}

	/** Takes effect at the start of the next frame. */
	public void replaceScene(CCScene scene) {
		if (CCScenesStack_.isEmpty())
			CCScenesStack_.add(scene);
		else
			CCScenesStack_.set(CCScenesStack_.size() - 1, scene);
		nextScene = scene;
	}

	public void end() {
		if (runningScene != null)
			runningScene.onExit();
		runningScene = nextScene = null;
		CCScenesStack_.clear();
		handler.removeCallbacks(frame);
		framesPosted = false;
		CCTouchDispatcher.sharedDispatcher().removeAllDelegates();
	}

	/** Stops the frames until onResume. */
	public void onPause() {
		paused = true;
		handler.removeCallbacks(frame);
		framesPosted = false;
	}

	public void onResume() {
		paused = false;
		postFrame();
	}

	public void purgeCachedData() {
		CCTexture2D.purge();
	}

	public boolean getSendCleanupToScene() {
		return true;
	}

	/** View coordinates (origin top-left) to GL coordinates (origin bottom-left). */
	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, height - p.y);
	}

	public boolean onKeyDown(KeyEvent event) {
		return false;
	}

	private void postFrame() {
		if (!framesPosted && !paused && runningScene != null) {
			framesPosted = true;
			handler.postDelayed(frame, Math.round(interval * 1000));
		}
	}

	private void drawScene() {
		if (nextScene != null) {
			CCScene old = runningScene;
			runningScene = nextScene;
			nextScene = null;
			if (old != null)
				old.onExit();
			runningScene.onEnter();
		}
		if (runningScene == null)
			return;
		float dt = (float) interval;
		ArrayList<CCNode> nodes = new ArrayList<CCNode>();
		collect(runningScene, nodes);
		for (CCNode node : nodes)
			node.stepCallbacks(dt);
		for (CCNode node : nodes)
			node.stepActions(dt);
	}

	private static void collect(CCNode node, ArrayList<CCNode> nodes) {
		nodes.add(node);
		for (CCNode child : node.children)
			collect(child, nodes);
	}
}
