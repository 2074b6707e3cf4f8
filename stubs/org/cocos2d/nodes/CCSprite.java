// Stand-in for the cocos2d-android engine (not served anywhere): a sprite. It loads its image from
// the app's assets and takes the image's pixel size (or the given rect's) as its content size.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
	private final CCTexture2D texture;
	private CCSpriteFrame displayFrame;
	private boolean flipX;

	protected CCSprite(CCTexture2D texture, CGRect rect) {
		this.texture = texture;
		setAnchorPoint(0.5f, 0.5f);
		if (rect == null)
			setContentSize(texture.width, texture.height);
		else
			setContentSize(rect.size.width, rect.size.height);
	}

	public static CCSprite sprite(String path) {
		return new CCSprite(CCTexture2D.load(path), null);
	}

	public static CCSprite sprite(CCTexture2D texture, CGRect rect) {
		return new CCSprite(texture, rect);
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		displayFrame = frame;
	}
}
