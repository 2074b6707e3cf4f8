// Stand-in for the cocos2d-android engine (not served anywhere): a menu layer. While running it
// claims the touches that land on a visible item (see CCTouchDispatcher).
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenu extends CCLayer {
	private CCMenuItem selectedItem;

	private CCMenu(CCMenuItem[] items) {
		for (CCMenuItem item : items)
			addChild(item);
		setIsTouchEnabled(true);
	}

	public static CCMenu menu(CCMenuItem... items) {
		return new CCMenu(items);
	}

	public CCMenuItem getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(CCMenuItem item) {
		selectedItem = item;
	}

	/** The visible item under a point in GL coordinates, or null. */
	public CCMenuItem itemForTouch(CGPoint gl) {
		CGPoint p = convertToNodeSpace(gl.x, gl.y);
		for (CCNode child : getChildren())
			if (child instanceof CCMenuItem && child.getVisible() && child.getBoundingBox().contains(p.x, p.y))
				return (CCMenuItem) child;
		return null;
	}

	/** Items side by side with 5 px between them, centred on the menu's origin. */
	public void alignItemsHorizontally() {
		float width = -5;
		for (CCNode child : getChildren())
			width += child.getContentSize().width * child.getScaleX() + 5;
		float x = -width / 2;
		for (CCNode child : getChildren()) {
			float w = child.getContentSize().width * child.getScaleX();
			child.setPosition(x + w / 2, 0);
			x += w + 5;
		}
	}
}
