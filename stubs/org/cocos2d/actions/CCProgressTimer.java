// Stand-in for the cocos2d-android engine (not served anywhere): a progress timer over an image; it
// keeps its type and percentage.
package org.cocos2d.actions;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;

public class CCProgressTimer extends CCSprite {
	private int type;
	private float percentage;

	private CCProgressTimer(String path) {
		super(CCTexture2D.load(path), null);
	}

	public static CCProgressTimer progress(String path) {
		return new CCProgressTimer(path);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
	}

	public float getPercentage() {
		return percentage;
	}
}
