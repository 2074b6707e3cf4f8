// Stand-in for the cocos2d-android engine (not served anywhere): the sound engine. It plays nothing
// aloud; it checks that each sound resource exists and keeps the state the game sets.
package org.cocos2d.sound;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Every call only records state in public fields and plays no audio; playedEffects keeps each
 * playEffect id in order, duplicates included, and getResourceName throws for an unknown id.
 */
public class SoundEngine {
	private static SoundEngine shared;

	public int sound = -1;
	public boolean soundPlaying, soundLooping, muted;
	public float soundVolume = 1;
	public final HashSet<Integer> preloadedEffects = new HashSet<Integer>();
	public final HashSet<Integer> playingEffects = new HashSet<Integer>();
	public final ArrayList<Integer> playedEffects = new ArrayList<Integer>();

	public static SoundEngine sharedEngine() {
		if (shared == null)
			shared = new SoundEngine();
		return shared;
	}

	public static void purgeSharedEngine() {
		shared = null;
	}

	public void preloadEffect(Context context, int resId) {
		context.getResources().getResourceName(resId);
		preloadedEffects.add(resId);
	}

	public void playEffect(Context context, int resId) {
		context.getResources().getResourceName(resId);
		playingEffects.add(resId);
		playedEffects.add(resId);
	}

	public void stopEffect(Context context, int resId) {
		playingEffects.remove(resId);
	}

	public void playSound(Context context, int resId, boolean loop) {
		context.getResources().getResourceName(resId);
		sound = resId;
		soundLooping = loop;
		soundPlaying = true;
	}

	public void pauseSound() {
		soundPlaying = false;
	}

	public void setSoundVolume(float volume) {
		soundVolume = volume;
	}

	public void mute() {
		muted = true;
	}

	public void unmute() {
		muted = false;
	}

	public void realesSound(int resId) {
		if (sound == resId) {
			sound = -1;
			soundPlaying = false;
		}
	}

	public void realesAllSounds() {
		sound = -1;
		soundPlaying = false;
	}

	public void realesAllEffects() {
		preloadedEffects.clear();
		playingEffects.clear();
	}
}
