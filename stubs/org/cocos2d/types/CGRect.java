// Stand-in for the cocos2d-android engine (not served anywhere): a rectangle (origin bottom-left).
package org.cocos2d.types;

public class CGRect {
	public CGPoint origin;
	public CGSize size;

	public static CGRect make(float x, float y, float w, float h) {
		CGRect r = new CGRect();
		r.origin = CGPoint.ccp(x, y);
		r.size = CGSize.make(w, h);
		return r;
	}

	/** Half-open, as the engine's containsPoint: an empty rectangle contains nothing. */
	public boolean contains(float x, float y) {
		return x >= origin.x && y >= origin.y && x < origin.x + size.width && y < origin.y + size.height;
	}
}
