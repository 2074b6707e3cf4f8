// Stand-in for the cocos2d-android engine (not served anywhere): opacity 255 to 0.
package org.cocos2d.actions.interval;

public class CCFadeOut extends CCIntervalAction {
	private CCFadeOut(float duration) {
		super(duration);
	}

	public static CCFadeOut action(float duration) {
		return new CCFadeOut(duration);
	}

	public void update(float t) {
		target.setOpacity((int) (255 * (1 - t)));
	}
}
