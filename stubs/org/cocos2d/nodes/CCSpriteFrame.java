// Stand-in for the cocos2d-android engine (not served anywhere): a rectangle of a texture.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCSpriteFrame {
	public final CCTexture2D texture;
	public final CGRect rect;
	public final CGPoint offset;

	private CCSpriteFrame(CCTexture2D texture, CGRect rect, CGPoint offset) {
		this.texture = texture;
		this.rect = rect;
		this.offset = offset;
	}

	public static CCSpriteFrame frame(CCTexture2D texture, CGRect rect, CGPoint offset) {
		return new CCSpriteFrame(texture, rect, offset);
	}
}
