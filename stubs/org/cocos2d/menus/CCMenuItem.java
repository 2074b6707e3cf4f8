// Stand-in for the cocos2d-android engine (not served anywhere): a menu item. Activating it calls
// the target's public method of the given name with the item as sender, by reflection.
package org.cocos2d.menus;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	private final Object callee;
	private final String selector;

	protected CCMenuItem(Object target, String selector) {
		callee = target;
		this.selector = selector;
		setAnchorPoint(0.5f, 0.5f);
	}

	public void activate() {
		try {
			callee.getClass().getMethod(selector, Object.class).invoke(callee, this);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
