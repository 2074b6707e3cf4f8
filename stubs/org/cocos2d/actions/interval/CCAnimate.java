// Stand-in for the cocos2d-android engine (not served anywhere): steps a sprite through the frames
// of an animation over its duration.
package org.cocos2d.actions.interval;

import java.util.ArrayList;
import java.util.Collections;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

/**
 * The last frame stays shown at the end, whereas cocos2d's CCAnimate by default puts back the
 * sprite's original frame on stop.
 */
public class CCAnimate extends CCIntervalAction {
	private final CCAnimation animation;

	private CCAnimate(CCAnimation animation) {
		super(animation.frames().size() * animation.getDelay());
		this.animation = animation;
	}

	public static CCAnimate action(CCAnimation animation) {
		return new CCAnimate(animation);
	}

	public void update(float t) {
		ArrayList<CCSpriteFrame> frames = animation.frames();
		if (!frames.isEmpty())
			((CCSprite) target).setDisplayFrame(frames.get(Math.min(frames.size() - 1, (int) (t * frames.size()))));
	}

	public CCAnimate reverse() {
		ArrayList<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>(animation.frames());
		Collections.reverse(frames);
		CCAnimate reversed = new CCAnimate(CCAnimation.animation(animation.getName(), animation.getDelay(), frames));
		reversed.setDuration(getDuration());
		return reversed;
	}
}
