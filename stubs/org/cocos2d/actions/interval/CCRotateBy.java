// Stand-in for the cocos2d-android engine (not served anywhere): turns by an angle.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCIntervalAction {
	private final float angle;
	private float begin;

	private CCRotateBy(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static CCRotateBy action(float duration, float angle) {
		return new CCRotateBy(duration, angle);
	}

	public void start(CCNode target) {
		super.start(target);
		begin = target.getRotation();
	}

	public void update(float t) {
		target.setRotation(begin + angle * t);
	}
}
