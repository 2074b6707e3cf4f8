/*
 * Robolectric tests of the mode and level selection screens. Each test starts at the main menu
 * through Device.toMainMenu and writes progress with RacingActivity's Write and writeP. It then
 * drives the screens by taps and frame runs and checks which strips and level buttons are open.
 * modes() taps play and steps along the strips, a tap at (400, 240) opens the strip shown, and
 * openLevel taps a button on the level page.
 */
package velsalia.MotoStunts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {
	static CCNode field(Object owner, String name) throws Exception {
		return (CCNode) MenuTest.field(owner, name);
	}

	/** Play, then the shown strip after moving `steps` strips on. */
	static selectionmode modes(int steps) throws Exception {
		Device.tap(field(Device.layer(), "play"));
		selectionmode modes = (selectionmode) Device.layer();
		for (int i = 0; i < steps; i++) {
			Device.tap(field(modes, "next"));
			// 0.6 s of frames lets each strip move finish before the next tap or the scale checks
			// that follow.
			Device.run(0.6f);
		}
		return modes;
	}

	static void openLevel(int level) throws Exception {
		levelSelectionScreen levels = (levelSelectionScreen) Device.layer();
		// (level - 1) % 10 picks the button on the shown page of ten: level 13 gives index 2 and
		// level 14 gives index 3.
		Device.tap(levels.levelItems.get((level - 1) % 10));
	}

	@Test
	public void modeStripsStepAndOnlyOpenModesLeadToTheirLevels() throws Exception {
		RacingActivity game = Device.toMainMenu();
		game.Write(new int[] { 1, 1, 0, 0 });
		game.writeP(900, 12, 12, 2);
		selectionmode modes = modes(0);
		CCNode next = field(modes, "next"), previous = field(modes, "previous");
		for (int mode = 0; mode < 4; mode++) {
			if (mode > 0) {
				Device.tap(next);
				Device.run(0.6f);
			}
			for (int i = 0; i < 4; i++)
				assertEquals(i == mode ? 1f : 0f, modes.spriteList.get(i).getScale(), 0.001f);
			assertEquals(mode > 0, previous.getVisible());
			assertEquals(mode < 3, next.getVisible());
			assertEquals(mode > 1, modes.lockList.get(mode).getVisible());
		}
		// Strip 4 is locked, so the tap leaves the mode layer in place; two steps back reach strip
		// 2, which is open.
		Device.tap(400, 240);
		assertTrue("mode 4 is locked at maxTemp 12", Device.layer() == modes);
		for (int i = 0; i < 2; i++) {
			Device.tap(previous);
			Device.run(0.6f);
		}
		Device.tap(400, 240);
		assertEquals(10, ((levelSelectionScreen) Device.layer()).modeIndex);
		assertEquals(6, Global.currentLayer);

		// Each backImg tap goes back one screen.
		Device.tap(field(Device.layer(), "backImg"));
		assertTrue(Device.layer() instanceof selectionmode);
		Device.tap(field(Device.layer(), "backImg"));
		assertTrue(Device.layer() instanceof mainMenu);
	}

	@Test
	public void aModeOpensOnceThreeLevelsOfTheGroupBeforeItHaveThreeStars() throws Exception {
		RacingActivity game = Device.toMainMenu();
		for (int i = 1; i <= 10; i++)
			game.writeP(500, i, 10, i < 3 ? 3 : 2);
		selectionmode modes = modes(1);
		assertTrue(modes.lockList.get(1).getVisible());
		Device.tap(400, 240);
		assertTrue(Device.layer() == modes);
		assertEquals(0, game.preferences.getInt("Mode1", 0));

		// Leaving and coming back builds the mode screen again, and that is when the newly written
		// level 3 counts and Mode1 becomes 1.
		Device.tap(field(modes, "backImg"));
		game.writeP(500, 3, 10, 3);
		modes = modes(1);
		assertFalse(modes.lockList.get(1).getVisible());
		assertEquals(1, game.preferences.getInt("Mode1", 0));
		assertTrue(modes.lockList.get(2).getVisible());
		Device.tap(400, 240);
		assertEquals(10, ((levelSelectionScreen) Device.layer()).modeIndex);
	}

	@Test
	public void levelButtonsFollowSavedProgressAndOpenLevelsStart() throws Exception {
		RacingActivity game = Device.toMainMenu();
		game.Write(new int[] { 1, 1 });
		game.writeP(700, 11, 11, 1);
		game.writeP(800, 12, 12, 3);
		modes(1);
		Device.tap(400, 240);
		levelSelectionScreen levels = (levelSelectionScreen) Device.layer();
		// lockIndex is reached through the class, so it holds the locks of the last level screen
		// built.
		ArrayList<CCSprite> locks = levelSelectionScreen.lockIndex;
		// Seven locks sit over buttons 4 to 10, so levels 11 to 13 are open here: 14 stays shut
		// and 13 starts.
		assertEquals(7, locks.size());
		for (int i = 0; i < 7; i++)
			assertEquals(levels.levelItems.get(3 + i).getPosition().x, locks.get(i).getPosition().x, 0);
		ArrayList<CCProgressTimer> stars = levels.fillStarList;
		// Each unit of writeP's last argument fills 33 percent: 1 gives 33, 3 gives 99, and an
		// unwritten level gives 0.
		assertEquals(33, stars.get(0).getPercentage(), 0);
		assertEquals(99, stars.get(1).getPercentage(), 0);
		assertEquals(0, stars.get(2).getPercentage(), 0);

		openLevel(14);
		assertTrue(Device.layer() == levels);

		openLevel(13);
		assertTrue(game.progressDialog.isShowing() || Device.layer() instanceof level);
		Device.run(0.1f);
		assertEquals(13, Global.levelIndex);
		assertTrue(Device.layer() instanceof level);
	}

	@Test
	public void freshInstallOpensOnlyTheFirstLevelAndProgressSurvivesARestart() throws Exception {
		RacingActivity game = Device.toMainMenu();
		modes(0);
		Device.tap(400, 240);
		// Nine locks on a fresh install leave only level 1 open; after writeP and a new start, one
		// more level opens.
		assertEquals(9, levelSelectionScreen.lockIndex.size());
		game.writeP(500, 1, 1, 3);

		game = Device.toMainMenu();
		modes(0);
		Device.tap(400, 240);
		assertEquals(8, levelSelectionScreen.lockIndex.size());
		assertEquals(99, ((levelSelectionScreen) Device.layer()).fillStarList.get(0).getPercentage(), 0);
	}
}
