// Stand-in for the cocos2d-android engine (not served anywhere): scales to a value.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
	private final float endScale;
	private float startX, startY;

	private CCScaleTo(float duration, float scale) {
		super(duration);
		endScale = scale;
	}

	/**
	 * One scale for both axes here; the cocos2d CCScaleTo also takes separate x and y scales.
	 */
	public static CCScaleTo action(float duration, float scale) {
		return new CCScaleTo(duration, scale);
	}

	public void start(CCNode target) {
		super.start(target);
		startX = target.getScaleX();
		startY = target.getScaleY();
	}

	public void update(float t) {
		target.setScaleX(startX + (endScale - startX) * t);
		target.setScaleY(startY + (endScale - startY) * t);
	}
}
