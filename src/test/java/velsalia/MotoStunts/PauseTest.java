/*
 * Tests the in-ride pause panel and the level-end screen, both parts of gameGuiScreen. Each test
 * rides a level through riding(n), which waits out the countdown, closes level 1's overlay and
 * throttles for a second. Pause and continue move currentLayer between 8 and 7, and retry rebuilds
 * the level at its start. Next level either loads the following level or, at the end of a
 * ten-level group, shows counts before opening the next mode. Saved progress is seeded with writeP
 * to set up those cases.
 */
package velsalia.MotoStunts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	Game game;
	gameGuiScreen gui;

	/** Level n, past its start (and level 1's help overlay), after a second of throttle. */
	void riding(int n) throws Exception {
		game = Device.level(n);
		gui = game.gameGuiScreen;
		Device.run(2.5f);
		Device.tap(400, 100);
		throttle(1f);
	}

	void throttle(float seconds) {
		// x 700 lies in the right half of the screen, where RideTest shows that a hold
		// accelerates.
		Device.touch(MotionEvent.ACTION_DOWN, 700, 100);
		Device.run(seconds);
		Device.touch(MotionEvent.ACTION_UP, 700, 100);
	}

	float bikeX() {
		return game.player.bikeImg.getPosition().x;
	}

	void pause() {
		Device.tap(gui.pauseIcon);
		// The extra half second lets the panel appear and the volume drop before anything is
		// checked.
		Device.run(0.5f);
	}

	/** The level's finish, then its level-end screen. */
	void cleared() {
		// toFinish moves the bike past the gate, and 7 s covers the finish sequence up to the
		// level-end screen.
		Device.toFinish();
		Device.run(7f);
		assertEquals(9, Global.currentLayer);
	}

	@Test
	public void pauseStopsTheRideAndContinueResumesIt() throws Exception {
		riding(1);
		pause();
		assertEquals(8, Global.currentLayer);
		assertEquals(1, game.gameState, 0);
		assertEquals(0, SoundEngine.sharedEngine().soundVolume, 0);
		assertTrue(gui.gamePausedImg.getVisible());
		float x = bikeX();
		// The bike position and timer text are sampled, then a second of clock must change neither
		// while paused.
		String time = gui.timer.label2.getString();
		Device.run(1f);
		assertEquals(x, bikeX(), 0);
		assertEquals(time, gui.timer.label2.getString());

		Device.tap(gui.continueIcon);
		assertEquals(7, Global.currentLayer);
		Device.run(0.5f);
		assertEquals(0, game.gameState, 0);
		assertEquals(1, SoundEngine.sharedEngine().soundVolume, 0);
		assertFalse(gui.gamePausedImg.getVisible());
		// After continue, half a second of throttle must carry the bike past where it paused.
		throttle(0.5f);
		assertTrue(bikeX() > x);
	}

	@Test
	public void panelSoundIconTogglesAndMenuGoesToModeSelection() throws Exception {
		riding(1);
		pause();
		CCNode on = (CCNode) MenuTest.field(gui, "soundOn"), off = (CCNode) MenuTest.field(gui, "soundOff");
		Device.tap(on);
		assertFalse(Global.playSounds);
		assertTrue(SoundEngine.sharedEngine().muted);
		assertTrue(off.getVisible() && !on.getVisible());
		Device.tap(off);
		assertTrue(Global.playSounds);
		assertFalse(SoundEngine.sharedEngine().muted);

		Device.tap(on);
		Device.tap(gui.menuIcon);
		assertTrue(Device.layer() instanceof selectionmode);
		SoundEngine sound = SoundEngine.sharedEngine();
		assertTrue(sound.sound == R.raw.menusound && sound.soundPlaying);
		assertEquals(0, sound.soundVolume, 0);
	}

	/**
	 * Level 1's start: timers at "00", score and pickups at zero, only the two near pickups
	 * placed, the bike at x 200 within 2 px and the camera node back at 0.
	 */
	void assertAtStart() {
		assertEquals(7, Global.currentLayer);
		assertEquals("00", gui.timer.label.getString());
		assertEquals("00", gui.timer.label2.getString());
		assertEquals(0, game.score);
		assertEquals(0, game.collectedBonusCount);
		assertEquals(2, game.bonusPointsList.size());
		assertEquals(200, bikeX(), 2);
		assertEquals(0, level.voidNode.getPosition().x, 0);
	}

	@Test
	public void retryRestartsTheLevelFromThePanelAndFromTheLevelEnd() throws Exception {
		riding(1);
		// 2.5 s more throttle makes the score non-zero, so the reset to zero after retry can be
		// seen.
		throttle(2.5f);
		assertTrue(game.score > 0);
		pause();
		Device.tap(gui.retryIcon);
		Device.run(0.05f);
		assertAtStart();
		Device.run(2.5f);
		Device.tap(400, 100);
		throttle(1f);
		assertTrue(bikeX() > 400);

		// Turning upside down ends the run, so retry is also checked from the level-end screen.
		Device.move((float) Math.PI, 0, 0);
		Device.run(4f);
		assertEquals(9, Global.currentLayer);
		Device.tap(gui.retryIcon);
		Device.run(0.05f);
		assertAtStart();
	}

	@Test
	public void nextLevelLoadsTheFollowingLevelOrTheNextMode() throws Exception {
		riding(1);
		cleared();
		// Clearing the recorded dialogs makes the contains check prove that next level itself
		// showed the loading dialog, which is already dismissed once the level is up.
		ShadowDialog.reset();
		Device.tap(gui.nextLevelIcon);
		assertTrue(ShadowDialog.getShownDialogs().contains(RacingActivity.race.progressDialog));
		assertFalse(RacingActivity.race.progressDialog.isShowing());
		assertEquals(2, Global.levelIndex);
		assertTrue(Global.game instanceof level2);

		riding(10);
		for (int i = 1; i < 10; i++)
			RacingActivity.race.writeP(0, i, 9, i < 4 ? 3 : 1);
		cleared();
		Device.tap(gui.nextLevelIcon);
		assertEquals("3", ((CCBitmapFontAtlas) MenuTest.field(gui, "font1")).getString());
		Device.tap(gui.nextLevelIcon);
		assertEquals(11, Global.levelIndex);
		selectionmode modes = (selectionmode) Device.layer();
		// posCount 1 with the second lock hidden: the strip stands on the next mode, and that mode
		// is open.
		assertEquals(1, modes.posCount);
		assertFalse(modes.lockList.get(1).getVisible());
	}

	@Test
	public void groupEndWithFewerThanThreeGoldLevelsOffersOnlyBack() throws Exception {
		riding(10);
		for (int i = 1; i < 10; i++)
			RacingActivity.race.writeP(0, i, 9, i < 3 ? 3 : 2);
		cleared();
		Device.tap(gui.nextLevelIcon);
		assertEquals("2", ((CCBitmapFontAtlas) MenuTest.field(gui, "font1")).getString());
		assertEquals("7", ((CCBitmapFontAtlas) MenuTest.field(gui, "font2")).getString());
		assertFalse(gui.nextLevelIcon.getVisible());
		Device.tap(gui.backIcon);
		assertEquals(0, ((levelSelectionScreen) Device.layer()).modeIndex);
	}

	@Test
	public void level40ShowsTheSumOfTheSavedScores() throws Exception {
		riding(40);
		// Levels 1–38 are seeded with a score of 100 each, so the total shown is 38 × 100 = 3800
		// plus this run's score.
		for (int i = 1; i < 39; i++)
			RacingActivity.race.writeP(100, i, 39, 1);
		pause();
		// Retry restarts level 40 after the seeding, and 2.5 s covers its countdown before the
		// bike is moved to the finish.
		Device.tap(gui.retryIcon);
		Device.run(2.5f);
		cleared();
		assertTrue(((CCNode) MenuTest.field(gui, "congratulationsTitleImg")).getVisible());
		// The total is shown with one leading space.
		assertEquals(" " + (3800 + game.score), gui.totalBonusCountDisplay.getString());
	}
}
