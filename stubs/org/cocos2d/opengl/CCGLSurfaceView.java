// Stand-in for the cocos2d-android engine (not served anywhere): the GL view, here a plain View
// that renders nothing and hands its touch events to CCTouchDispatcher.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.events.CCTouchDispatcher;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	public boolean onTouchEvent(MotionEvent event) {
		CCTouchDispatcher.sharedDispatcher().dispatch(event);
		return true;
	}
}
