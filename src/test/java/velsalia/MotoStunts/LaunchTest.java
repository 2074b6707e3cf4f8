/*
 * Launches the app the way a phone's launcher does and checks the handoff from splash to menu.
 * Analytics is set up first and the launcher activity finishes. The splash layer runs at
 * currentLayer 0 until past 0.9 s, and by 1.1 s the main menu is up at currentLayer 1 with the
 * menu music looping.
 */
package velsalia.MotoStunts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dataeye.DCAgent;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launcherOpensTheGameWhichReachesTheMainMenuAfterTheSplash() throws Exception {
		RacingActivity game = Device.launch();
		assertTrue(DCAgent.calls.get(0).startsWith("initConfig"));
		assertTrue(Device.launcher.get().isFinishing());
		assertFalse(game.progressDialog.isShowing());
		assertTrue(Device.layer() instanceof splashscreen);
		assertEquals(0, Global.currentLayer);

		// Idling on each side of one second pins the splash switch between 0.9 s and 1.1 s after
		// launch.
		Device.run(0.9f);
		assertTrue(Device.layer() instanceof splashscreen);
		Device.run(0.2f);
		assertTrue(Device.layer() instanceof mainMenu);
		assertEquals(1, Global.currentLayer);
		SoundEngine sound = SoundEngine.sharedEngine();
		assertEquals(R.raw.menusound, sound.sound);
		assertTrue(sound.soundPlaying && sound.soundLooping);
	}
}
