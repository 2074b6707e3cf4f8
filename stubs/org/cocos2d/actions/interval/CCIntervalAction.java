// Stand-in for the cocos2d-android engine (not served anywhere): an action that runs over a duration;
// update(t) gets the progress from 0 to 1.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCIntervalAction extends CCAction {
	private float duration;
	protected float elapsed;

	protected CCIntervalAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void start(CCNode target) {
		super.start(target);
		elapsed = 0;
	}

	public void step(float dt) {
		elapsed += dt;
		float d = getDuration();
		update(d <= 0 ? 1 : Math.min(1, elapsed / d));
	}

	public boolean isDone() {
		return elapsed >= getDuration();
	}

	/** Time stepped past the end, handed on to what follows. */
	public float leftover() {
		return Math.max(0, elapsed - getDuration());
	}

	public void update(float t) {
	}

	public CCIntervalAction reverse() {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " has no reverse");
	}
}
