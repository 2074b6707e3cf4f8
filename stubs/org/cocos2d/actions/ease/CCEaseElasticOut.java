// Stand-in for the cocos2d-android engine (not served anywhere): elastic-out timing of an action.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

/**
 * There is no reverse here, so the inherited one throws; cocos2d's CCEaseElasticOut reverses into
 * an elastic-in action.
 */
public class CCEaseElasticOut extends CCIntervalAction {
	private final CCIntervalAction other;
	private final float period;

	private CCEaseElasticOut(CCIntervalAction other, float period) {
		super(other.getDuration());
		this.other = other;
		this.period = period;
	}

	public static CCEaseElasticOut action(CCIntervalAction other, float period) {
		return new CCEaseElasticOut(other, period);
	}

	public void start(CCNode target) {
		super.start(target);
		other.start(target);
	}

	public void update(float t) {
		if (t > 0 && t < 1)
			t = (float) (Math.pow(2, -10 * t) * Math.sin((t - period / 4) * Math.PI * 2 / period) + 1);
		other.update(t);
	}

	public void stop() {
		other.stop();
	}
}
