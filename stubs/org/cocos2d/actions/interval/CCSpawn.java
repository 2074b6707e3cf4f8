// Stand-in for the cocos2d-android engine (not served anywhere): runs its actions together.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/**
 * There is no reverse here, so the inherited one throws, whereas cocos2d's CCSpawn reverses each
 * of its actions.
 */
public class CCSpawn extends CCIntervalAction {
	private final CCIntervalAction[] actions;
	private final boolean[] finished;

	private CCSpawn(CCIntervalAction[] actions) {
		super(0);
		this.actions = actions;
		finished = new boolean[actions.length];
	}

	public static CCSpawn actions(CCIntervalAction... actions) {
		return new CCSpawn(actions);
	}

	public float getDuration() {
		float max = 0;
		for (CCIntervalAction a : actions)
			max = Math.max(max, a.getDuration());
		return max;
	}

	public void start(CCNode target) {
		super.start(target);
		for (int i = 0; i < actions.length; i++) {
			finished[i] = false;
			actions[i].start(target);
		}
	}

	public void step(float dt) {
		elapsed += dt;
		for (int i = 0; i < actions.length; i++) {
			if (finished[i])
				continue;
			actions[i].step(dt);
			if (actions[i].isDone()) {
				finished[i] = true;
				actions[i].stop();
			}
		}
	}

	public boolean isDone() {
		for (boolean f : finished)
			if (!f)
				return false;
		return true;
	}
}
