// Stand-in for the cocos2d-android engine (not served anywhere): a menu item with a normal and a
// selected image; its content size is the normal image's.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem {
	private CCMenuItemImage(String normal, String selected, Object target, String selector) {
		super(target, selector);
		CCSprite.sprite(selected);
		CCSprite image = CCSprite.sprite(normal);
		setContentSize(image.getContentSize().width, image.getContentSize().height);
	}

	public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
		return new CCMenuItemImage(normal, selected, target, selector);
	}
}
