// Stand-in for the cocos2d-android engine (not served anywhere): a parallax node. Its children move
// with its own position (the game only uses ratio 1 and offset 0).
package org.cocos2d.nodes;

public class CCParallaxNode extends CCNode {
	public static CCParallaxNode node() {
		return new CCParallaxNode();
	}

	public void addChild(CCNode child, int z, float ratioX, float ratioY, float offsetX, float offsetY) {
		child.setPosition(offsetX, offsetY);
		addChild(child, z);
	}
}
