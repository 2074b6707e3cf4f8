// Stand-in for the cocos2d-android engine (not served anywhere): a sprite sheet node holding one
// texture; setContentSize overrides the loaded size.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSpriteSheet extends CCNode {
	private final CCTexture2D texture;

	private CCSpriteSheet(CCTexture2D texture) {
		this.texture = texture;
		setContentSize(texture.width, texture.height);
	}

	public static CCSpriteSheet spriteSheet(String path) {
		return new CCSpriteSheet(CCTexture2D.load(path));
	}

	public CCTexture2D getTexture() {
		return texture;
	}
}
