/*
 * Covers the back key, the quit dialog and Android lifecycle events. Back on the splash or menu
 * raises the quit dialog: its neutral button keeps the app running, and its positive button ends
 * it. Back from each sub-screen returns one step. Leaving a ride pauses and mutes it, and coming
 * back restores the volume and keeps the same scene. The screen-lock broadcast decides whether
 * destroying the activity stops the music.
 */
package velsalia.MotoStunts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.dataeye.DCAgent;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	static void back() {
		Device.key(KeyEvent.KEYCODE_BACK);
	}

	static AlertDialog quitDialog() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The exact message, trailing space included, identifies the game's quit dialog among any
		// other dialogs.
		assertEquals("Are you sure you want to Quit ? ", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void backOnSplashAndMenuAsksBeforeQuitting() throws Exception {
		RacingActivity game = Device.launch();
		back();
		// Neutral dismisses the dialog only, so the splash still advances to the menu within 1.5
		// s.
		quitDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Device.run(1.5f);
		assertTrue(Device.layer() instanceof mainMenu);

		back();
		// Positive ends the game: music stops, no scene runs and the activity finishes.
		quitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Device.run(0.05f);
		assertFalse(SoundEngine.sharedEngine().soundPlaying);
		assertNull(Device.layer());
		assertTrue(game.isFinishing());
	}

	@Test
	public void backReturnsFromEachScreen() throws Exception {
		Device.toMainMenu();
		for (String button : new String[] { "play", "help", "about", "quit" }) {
			// Buttons are private fields of the screen, read by name through MenuTest.field.
			Device.tap((CCNode) MenuTest.field(Device.layer(), button));
			back();
			assertTrue(button, Device.layer() instanceof mainMenu);
		}
		SelectionTest.modes(0);
		Device.tap(400, 240);
		back();
		// Back from a mode's level selection returns to the mode strip.
		assertTrue(Device.layer() instanceof selectionmode);

		Device.tap(400, 240);
		SelectionTest.openLevel(1);
		// 2.5 s covers the countdown, and the tap closes level 1's help overlay, so back hits a
		// running ride.
		Device.run(2.5f);
		Device.tap(400, 100);
		back();
		// Back during a ride pauses rather than leaving: currentLayer 8 and gameState 1, the same
		// values the pause-icon tests expect.
		assertEquals(8, Global.currentLayer);
		assertEquals(1, Global.game.gameState, 0);

		// With sound off, back from the pause panel still starts the looping menu music but at
		// volume 0, so the mute choice survives the switch.
		Global.playSounds = false;
		back();
		assertTrue(Device.layer() instanceof selectionmode);
		SoundEngine sound = SoundEngine.sharedEngine();
		assertTrue(sound.sound == R.raw.menusound && sound.soundPlaying && sound.soundLooping);
		assertEquals(0, sound.soundVolume, 0);

		Global.playSounds = true;
		Device.tap(400, 240);
		SelectionTest.openLevel(1);
		Device.run(2.5f);
		Device.tap(400, 100);
		// A rigid turn by π leaves the bike upside down, and 4 s later the failed run is on the
		// level-end screen; back from there also reaches the mode strip, at volume 1 since sound
		// is on again.
		Device.move((float) Math.PI, 0, 0);
		Device.run(4f);
		assertEquals(9, Global.currentLayer);
		back();
		assertTrue(Device.layer() instanceof selectionmode);
		sound = SoundEngine.sharedEngine();
		assertTrue(sound.sound == R.raw.menusound && sound.soundPlaying);
		assertEquals(1, sound.soundVolume, 0);
	}

	@Test
	public void leavingARideShowsThePausePanelAndComingBackKeepsTheScenes() throws Exception {
		Game game = Device.level(1);
		Device.run(0.5f);
		CCNode ride = Device.layer();
		// pause().stop() is what Android does when the user leaves; the ride must show its pause
		// panel and drop the volume to 0.
		Device.controller.pause().stop();
		assertEquals(8, Global.currentLayer);
		assertTrue(game.gameGuiScreen.gamePausedImg.getVisible());
		assertEquals(0, SoundEngine.sharedEngine().soundVolume, 0);
		Device.controller.restart().resume();
		Device.run(0.5f);
		assertEquals(1, SoundEngine.sharedEngine().soundVolume, 0);
		// assertSame, because resuming must reuse the running layer rather than build a new scene.
		assertSame(ride, Device.layer());

		// Pausing the launcher activity must report onPause to the analytics agent as its last
		// call, after an earlier onResume.
		Device.launcher.pause();
		assertTrue(DCAgent.calls.contains("onResume"));
		assertEquals("onPause", DCAgent.calls.get(DCAgent.calls.size() - 1));
	}

	@Test
	public void nothingRunsWhileAwayAndSoundLeftOffStaysOff() throws Exception {
		Device.launch();
		Device.controller.pause().stop();
		// 2 s of clock would carry the splash past its one-second switch, so still seeing it
		// proves frames don't run while stopped.
		Device.run(2f);
		assertTrue(Device.layer() instanceof splashscreen);
		Device.controller.restart().resume();
		Device.run(1.5f);
		// Muting on the menu and then leaving and returning must leave the volume at 0 instead of
		// restoring it.
		Device.tap(((mainMenu) Device.layer()).soundOn);
		Device.controller.pause().stop();
		Device.controller.restart().resume();
		assertEquals(0, SoundEngine.sharedEngine().soundVolume, 0);
	}

	@Test
	public void screenLockKeepsTheSoundWhenTheActivityIsDestroyed() throws Exception {
		Device.toMainMenu();
		// LockScreenReceiver sets Global.screenLock from this broadcast, and the 0.05 s idle lets
		// the main looper deliver it.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		Device.run(0.05f);
		assertTrue(Global.screenLock);
		Device.controller.pause().stop().destroy();
		assertTrue(SoundEngine.sharedEngine().soundPlaying);

		Device.toMainMenu();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Screen on after screen off clears the flag again, so this destroy does stop the music.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		Device.run(0.05f);
		assertFalse(Global.screenLock);
		Device.controller.pause().stop().destroy();
		assertFalse(SoundEngine.sharedEngine().soundPlaying);
	}
}
