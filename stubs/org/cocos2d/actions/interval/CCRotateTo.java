// Stand-in for the cocos2d-android engine (not served anywhere): turns to an angle the short way.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCIntervalAction {
	private final float angle;
	private float begin, diff;

	private CCRotateTo(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static CCRotateTo action(float duration, float angle) {
		return new CCRotateTo(duration, angle);
	}

	public void start(CCNode target) {
		super.start(target);
		begin = target.getRotation() % 360;
		diff = angle - begin;
		if (diff > 180)
			diff -= 360;
		if (diff < -180)
			diff += 360;
	}

	public void update(float t) {
		target.setRotation(begin + diff * t);
	}
}
