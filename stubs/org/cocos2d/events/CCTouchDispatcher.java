// Stand-in for the cocos2d-android engine (not served anywhere): the touch dispatcher. A running,
// visible menu claims a touch that lands on one of its visible items and swallows it: the item is
// selected, and on release over the same item it is activated. Touches that no menu claims go to
// every registered touch-enabled layer.
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class CCTouchDispatcher {
	private static final CCTouchDispatcher shared = new CCTouchDispatcher();
	private final ArrayList<CCLayer> delegates = new ArrayList<CCLayer>();
	private CCMenu claimedBy;

	public static CCTouchDispatcher sharedDispatcher() {
		return shared;
	}

	public void addDelegate(CCLayer layer) {
		if (!delegates.contains(layer))
			delegates.add(layer);
	}

	public void removeDelegate(CCLayer layer) {
		delegates.remove(layer);
		if (claimedBy == layer)
			claimedBy = null;
	}

	public void removeAllDelegates() {
		delegates.clear();
		claimedBy = null;
	}

	public void dispatch(MotionEvent event) {
		CGPoint gl = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			claimedBy = null;
			for (CCLayer layer : new ArrayList<CCLayer>(delegates)) {
				if (layer instanceof CCMenu && layer.getVisible()) {
					CCMenuItem item = ((CCMenu) layer).itemForTouch(gl);
					if (item != null) {
						claimedBy = (CCMenu) layer;
						claimedBy.setSelectedItem(item);
						return;
					}
				}
			}
		}
		if (claimedBy != null) {
			CCMenu menu = claimedBy;
			CCMenuItem item = menu.itemForTouch(gl);
			if (action == MotionEvent.ACTION_MOVE) {
				menu.setSelectedItem(item);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				CCMenuItem selected = menu.getSelectedItem();
				menu.setSelectedItem(null);
				claimedBy = null;
				if (action == MotionEvent.ACTION_UP && item != null && item == selected)
					item.activate();
			}
			return;
		}
		for (CCLayer layer : new ArrayList<CCLayer>(delegates)) {
			if (layer instanceof CCMenu || !delegates.contains(layer) || !layer.isRunning())
				continue;
			if (action == MotionEvent.ACTION_DOWN)
				layer.ccTouchesBegan(event);
			else if (action == MotionEvent.ACTION_MOVE)
				layer.ccTouchesMoved(event);
			else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				layer.ccTouchesEnded(event);
		}
	}
}
