// Stand-in for the cocos2d-android engine (not served anywhere): runs its actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/**
 * There is no reverse here, so the inherited one throws, whereas cocos2d's CCSequence reverses its
 * actions in reverse order.
 */
public class CCSequence extends CCIntervalAction {
	private final CCIntervalAction[] actions;
	private int current;

	private CCSequence(CCIntervalAction[] actions) {
		super(0);
		this.actions = actions;
	}

	public static CCSequence actions(CCIntervalAction... actions) {
		return new CCSequence(actions);
	}

	public float getDuration() {
		float sum = 0;
		for (CCIntervalAction a : actions)
			sum += a.getDuration();
		return sum;
	}

	public void start(CCNode target) {
		super.start(target);
		current = 0;
		if (actions.length > 0)
			actions[0].start(target);
	}

	public void step(float dt) {
		elapsed += dt;
		while (current < actions.length) {
			CCIntervalAction a = actions[current];
			a.step(dt);
			if (!a.isDone())
				return;
			dt = a.leftover();
			a.stop();
			if (++current < actions.length)
				actions[current].start(target);
		}
	}

	public boolean isDone() {
		return current >= actions.length;
	}

	public void stop() {
		if (current < actions.length)
			actions[current].stop();
	}
}
