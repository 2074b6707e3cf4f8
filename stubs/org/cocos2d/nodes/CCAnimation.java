// Stand-in for the cocos2d-android engine (not served anywhere): named frames with a delay each.
package org.cocos2d.nodes;

import java.util.ArrayList;

public class CCAnimation {
	private final String name;
	private final float delay;
	private final ArrayList<CCSpriteFrame> frames;

	private CCAnimation(String name, float delay, ArrayList<CCSpriteFrame> frames) {
		this.name = name;
		this.delay = delay;
		this.frames = frames;
	}

	public static CCAnimation animation(String name, ArrayList<CCSpriteFrame> frames) {
		return new CCAnimation(name, 0, frames);
	}

	public static CCAnimation animation(String name, float delay, ArrayList<CCSpriteFrame> frames) {
		return new CCAnimation(name, delay, frames);
	}

	public String getName() {
		return name;
	}

	public float getDelay() {
		return delay;
	}

	public ArrayList<CCSpriteFrame> frames() {
		return frames;
	}
}
