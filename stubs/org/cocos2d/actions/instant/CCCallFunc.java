// Stand-in for the cocos2d-android engine (not served anywhere): calls the target's public
// no-argument method of the given name, by reflection, when the action is reached.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCCallFunc extends CCIntervalAction {
	private final Object callee;
	private final String selector;

	private CCCallFunc(Object callee, String selector) {
		super(0);
		this.callee = callee;
		this.selector = selector;
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	public void update(float t) {
		try {
			callee.getClass().getMethod(selector).invoke(callee);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
