// Stand-in for the cocos2d-android engine (not served anywhere): the scene-graph node. It draws
// nothing; it keeps the tree, the transform values, the scheduled callbacks and the running actions
// that CCDirector's frames step.
package org.cocos2d.nodes;

import java.util.ArrayList;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCNode {
	final ArrayList<CCNode> children = new ArrayList<CCNode>();
	final ArrayList<CCAction> actions = new ArrayList<CCAction>();
	final ArrayList<UpdateCallback> callbacks = new ArrayList<UpdateCallback>();
	CCNode parent;
	int zOrder, tag = -1;
	boolean running, visible = true;
	float x, y, anchorX, anchorY, scaleX = 1, scaleY = 1, rotation;
	int opacity = 255;
	ccColor3B color = ccColor3B.ccWHITE;
	protected CGSize contentSize = CGSize.make(0, 0);

	public CCNode addChild(CCNode child) {
		return addChild(child, 0);
	}

	public CCNode addChild(CCNode child, int z) {
		return addChild(child, z, child.tag);
	}

	/** Children stay ordered by z, then by insertion; a child added to a running node enters at once. */
	public CCNode addChild(CCNode child, int z, int tag) {
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z)
			i++;
		children.add(i, child);
		child.parent = this;
		child.zOrder = z;
		child.tag = tag;
		if (running)
			child.onEnter();
		return this;
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (!children.remove(child))
			return;
		if (child.running)
			child.onExit();
		if (cleanup)
			child.cleanup();
		child.parent = null;
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children))
			removeChild(child, cleanup);
	}

	public ArrayList<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public void onEnter() {
		running = true;
		for (CCNode child : new ArrayList<CCNode>(children))
			if (child.parent == this && !child.running)
				child.onEnter();
	}

	public void onExit() {
		running = false;
		for (CCNode child : new ArrayList<CCNode>(children))
			if (child.running)
				child.onExit();
	}

	public boolean isRunning() {
		return running;
	}

	/** The callback runs on every frame while this node is running. */
	public void schedule(UpdateCallback callback) {
		if (!callbacks.contains(callback))
			callbacks.add(callback);
	}

	public void unschedule(UpdateCallback callback) {
		callbacks.remove(callback);
	}

	public CCAction runAction(CCAction action) {
		if (!actions.contains(action))
			actions.add(action);
		action.start(this);
		return action;
	}

	public void stopAction(CCAction action) {
		if (actions.remove(action))
			action.stop();
	}

	public void stopAllActions() {
		for (CCAction action : new ArrayList<CCAction>(actions))
			stopAction(action);
	}

	/** Stops actions and callbacks of this node and of its subtree. */
	public void cleanup() {
		stopAllActions();
		callbacks.clear();
		for (CCNode child : new ArrayList<CCNode>(children))
			child.cleanup();
	}

	/** Runs one frame of this node's callbacks or actions: called by CCDirector. */
	void stepCallbacks(float dt) {
		for (UpdateCallback callback : new ArrayList<UpdateCallback>(callbacks))
			if (running && callbacks.contains(callback))
				callback.update(dt);
	}

	void stepActions(float dt) {
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (!running || !actions.contains(action))
				continue;
			action.step(dt);
			if (action.isDone() && actions.remove(action))
				action.stop();
		}
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(x, y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setContentSize(float width, float height) {
		contentSize = CGSize.make(width, height);
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	public void setScale(float scale) {
		scaleX = scaleY = scale;
	}

	public float getScale() {
		return scaleX;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}

	public ccColor3B getColor() {
		return color;
	}

	/** The rectangle in the parent's space, from position, anchor point, content size and scale. */
	public CGRect getBoundingBox() {
		float w = contentSize.width * scaleX, h = contentSize.height * scaleY;
		return CGRect.make(x - anchorX * w, y - anchorY * h, w, h);
	}

	/** A point in world space (origin bottom-left) in this node's own space, rotation aside. */
	public CGPoint convertToNodeSpace(float wx, float wy) {
		CGPoint p = parent == null ? CGPoint.ccp(wx, wy) : parent.convertToNodeSpace(wx, wy);
		return CGPoint.ccp((p.x - x) / scaleX + anchorX * contentSize.width,
				(p.y - y) / scaleY + anchorY * contentSize.height);
	}
}
