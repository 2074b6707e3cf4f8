// Stand-in for the cocos2d-android engine (not served anywhere): an action that CCDirector's frames
// step on its target node.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;

	/** Starts, or starts again, on the target: the same action object may be run again. */
	public void start(CCNode target) {
		this.target = target;
	}

	public abstract void step(float dt);

	public abstract boolean isDone();

	public void stop() {
	}
}
