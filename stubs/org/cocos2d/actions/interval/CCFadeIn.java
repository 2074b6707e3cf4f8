// Stand-in for the cocos2d-android engine (not served anywhere): opacity 0 to 255.
package org.cocos2d.actions.interval;

public class CCFadeIn extends CCIntervalAction {
	private CCFadeIn(float duration) {
		super(duration);
	}

	public static CCFadeIn action(float duration) {
		return new CCFadeIn(duration);
	}

	public void update(float t) {
		target.setOpacity((int) (255 * t));
	}
}
