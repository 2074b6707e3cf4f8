package velsalia.MotoStunts;

import static org.robolectric.Shadows.shadowOf;

import com.dataeye.DCAgent;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the app on the Robolectric device as a phone's launcher
 * does, lets its frames run and prints the screens it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() throws Exception {
		RacingActivity game = Device.launch();
		System.out.println("launcher " + Device.launcher.get().getClass().getName() + ": DCAgent " + DCAgent.calls
				+ ", finished " + Device.launcher.get().isFinishing());
		System.out.println("opened " + game.getClass().getName() + ", loading dialog showing "
				+ game.progressDialog.isShowing());
		screen(0);
		for (int i = 1; i <= 6; i++) {
			Device.run(0.5f);
			screen(i * 0.5f);
		}
	}

	private static void screen(float t) {
		SoundEngine sound = SoundEngine.sharedEngine();
		System.out.println("t=" + t + "s screen " + Device.layer().getClass().getSimpleName() + " (currentLayer "
				+ Global.currentLayer + "), music " + (sound.sound < 0 ? "none"
				: RacingActivity.race.getResources().getResourceEntryName(sound.sound))
				+ (sound.soundPlaying ? " playing" : " stopped")
				+ (sound.soundLooping ? " looping" : "") + ", volume " + sound.soundVolume);
	}
}
