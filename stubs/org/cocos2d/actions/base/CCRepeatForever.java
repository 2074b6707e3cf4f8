// Stand-in for the cocos2d-android engine (not served anywhere): restarts its inner action without end.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCIntervalAction other;

	private CCRepeatForever(CCIntervalAction other) {
		this.other = other;
	}

	public static CCRepeatForever action(CCIntervalAction other) {
		return new CCRepeatForever(other);
	}

	public void start(CCNode target) {
		super.start(target);
		other.start(target);
	}

	/** A finished round restarts at once, carrying its extra time once (a zero-length round carries none). */
	public void step(float dt) {
		other.step(dt);
		if (other.isDone()) {
			float left = other.leftover();
			other.stop();
			other.start(target);
			if (left > 0 && other.getDuration() > 0)
				other.step(left);
		}
	}

	public boolean isDone() {
		return false;
	}

	public void stop() {
		other.stop();
	}
}
