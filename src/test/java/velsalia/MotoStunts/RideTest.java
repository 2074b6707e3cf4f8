/*
 * Rides level 1 to check its controls and rules. These cover the ready/go countdown and the help
 * overlay, right-half throttle, and left-half brake and reverse. Tilt steering and flip scoring
 * are checked, and so are pickups and the later placement of far ones. Crashes and falls end the
 * run, and the finish gives stars, cups and saved progress. Most tests start from ready(), which
 * leaves gameState 0 with the overlay closed. rideTo holds the throttle and closes hint overlays,
 * gameState 10, as they appear.
 */
package velsalia.MotoStunts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.ccColor3B;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RideTest {
	Game game;

	/** Level 1 from level selection, its help overlay closed by a tap once touches are on. */
	Game ready() throws Exception {
		game = Device.level(1);
		Device.run(2.5f);
		Device.tap(400, 100);
		assertEquals(0, game.gameState, 0);
		return game;
	}

	float bikeX() {
		return game.player.bikeImg.getPosition().x;
	}

	/** Holds the throttle until the bike passes x, closing the hints on the way. */
	void rideTo(float x) {
		Device.touch(MotionEvent.ACTION_DOWN, 700, 100);
		// At most 100 steps of 0.2 s, that is 20 s. The loop stops once the bike is past x or
		// gameState leaves 0, for example at 3 on the finish; a hint that appears during a step is
		// handled inside the body, before the condition is checked again.
		for (int i = 0; i < 100 && bikeX() < x && game.gameState == 0; i++) {
			Device.run(0.2f);
			if (game.gameState == 10 && bikeX() < x) {
				// Release first so the closing tap is a separate touch, then press again to keep
				// riding.
				Device.touch(MotionEvent.ACTION_UP, 700, 100);
				Device.tap(400, 100);
				Device.touch(MotionEvent.ACTION_DOWN, 700, 100);
			}
		}
		Device.touch(MotionEvent.ACTION_UP, 700, 100);
	}

	@Test
	public void startShowsReadyGoAndGreenLightsAndTheHelpOverlayHoldsTheGameUntilATap() throws Exception {
		game = Device.level(1);
		assertFalse(RacingActivity.race.progressDialog.isShowing());
		assertEquals(7, Global.currentLayer);
		Device.run(0.5f);
		// Opacity above 200 of 255 means the text has faded in: light 0 is orange at 0.5 s and
		// light 2 green by 1.8 s.
		assertTrue(game.gameGuiScreen.readyTextImg.getOpacity() > 200);
		assertEquals(ccColor3B.ccORANGE, game.Warnings.get(0).getColor());
		Device.run(1.3f);
		assertTrue(game.gameGuiScreen.goTextImg.getOpacity() > 200);
		assertEquals(ccColor3B.ccGREEN, game.Warnings.get(2).getColor());
		Device.tap(400, 100);
		assertEquals("touches are off for 2.4 s", 10, game.gameState, 0);
		// Still 10 after a further 0.7 s, about 2.55 s after the level returned; the next tap is
		// then accepted, giving state 0 and helpState -1.
		Device.run(0.7f);
		assertEquals(10, game.gameState, 0);
		Device.tap(400, 100);
		assertEquals(0, game.gameState, 0);
		assertEquals(-1, game.gameGuiScreen.userInstructions.helpState);

		Device.touch(MotionEvent.ACTION_DOWN, 700, 100);
		// Holding the throttle for up to 12 s must reach the next hint: state 10, help page 1, and
		// the camera node scrolled past -1550.
		for (int i = 0; i < 60 && game.gameState == 0; i++)
			Device.run(0.2f);
		assertEquals(10, game.gameState, 0);
		assertEquals(1, game.gameGuiScreen.userInstructions.helpState);
		assertTrue(level.voidNode.getPosition().x < -1550);
	}

	@Test
	public void rightHalfAcceleratesLeftHalfBrakesAndReversesReleaseCoasts() throws Exception {
		ready();
		float start = bikeX();
		Device.touch(MotionEvent.ACTION_DOWN, 700, 100);
		Device.run(1.5f);
		float x = bikeX();
		assertTrue(x > start + 300);
		// The camera node tracks the bike so that it sits about 400 px from the left: voidNode.x ≈
		// -(bikeX - 400), within 40 px.
		assertEquals(-(x - 400), level.voidNode.getPosition().x, 40);
		assertNotEquals("00", game.gameGuiScreen.timer.label2.getString());
		Device.touch(MotionEvent.ACTION_UP, 700, 100);
		Device.run(0.3f);
		float coasted = bikeX();
		// After release the bike keeps rolling forward for the 0.3 s.
		assertTrue(coasted > x);

		// x 100 is in the left half, and 4 s of holding must brake and then reverse, leaving a
		// negative x velocity.
		Device.touch(MotionEvent.ACTION_DOWN, 100, 100);
		Device.run(4f);
		assertTrue(bikeX() < coasted);
		assertTrue(game.player.cart.getLinearVelocity().x < 0);
	}

	@Test
	public void tiltTurnsTheBikeAndSwitchesTheRiderAndAFullTurnScoresAFlip() throws Exception {
		ready();
		Player p = game.player;
		// A y reading of -1.5 shows the back animation and spins the cart with positive angular
		// velocity, and a reading of +2.5 shows the front animation and spins it the other way.
		Device.tilt(0, -1.5f, 0);
		assertTrue(p.playerBackAnimation.animSprite.getVisible());
		assertFalse(p.playerIdleAnimation.animSprite.getVisible());
		Device.run(0.04f);
		assertTrue(p.cart.getAngularVelocity() > 0);
		Device.tilt(0, 0, 0);
		Device.tilt(0, 2.5f, 0);
		assertTrue(p.playerFrontAnimation.animSprite.getVisible());
		assertFalse(p.playerBackAnimation.animSprite.getVisible());
		Device.run(0.04f);
		assertTrue(p.cart.getAngularVelocity() < 0);

		// A rigid turn of 2π + 0.2 rad, just past one whole turn, must count as one flip worth 500
		// points, with the flip text shown.
		Device.move((float) (2 * Math.PI) + 0.2f, 0, 0);
		Device.run(1f);
		assertEquals(1, game.flipCount);
		assertEquals(500, game.score);
		assertTrue(game.backFlipTextImg.getVisible());
		assertEquals("  1", game.gameGuiScreen.flipCountDisplay.getString());
	}

	@Test
	public void pickupsAddScoreAndTheFarOnesAppearOnceTheBikeIsNear() throws Exception {
		ready();
		// Only 2 pickups exist at the start; riding to x 1100 places 3 more, and the one collected
		// is worth 100 points.
		assertEquals(2, game.bonusPointsList.size());
		rideTo(1100);
		assertEquals(5, game.bonusPointsList.size());
		assertEquals(1, game.collectedBonusCount);
		assertEquals(100, game.score);
		assertEquals(" 1", game.gameGuiScreen.bonusCountDisplay.getString());
	}

	@Test
	public void headOnTheTrackEndsTheRunWithTheFailedScreen() throws Exception {
		ready();
		// Turning by π puts the rider head down on the track, which within 0.2 s gives gameState
		// 5, levelState 1 and the fail sound.
		Device.move((float) Math.PI, 0, 0);
		Device.run(0.2f);
		assertEquals(5, game.gameState, 0);
		assertEquals(1, game.player.levelState);
		assertTrue(SoundEngine.sharedEngine().playedEffects.contains(R.raw.failsound));
		// 1.2 s brings the oops image and 2.5 s more the level-end screen, which after a failure
		// offers retry and menu but not next level.
		Device.run(1.2f);
		assertTrue(game.gameGuiScreen.oopsImg.getVisible());
		Device.run(2.5f);
		assertEquals(9, Global.currentLayer);
		assertTrue(game.gameGuiScreen.retryIcon.getVisible());
		assertTrue(game.gameGuiScreen.menuIcon.getVisible());
		assertFalse(game.gameGuiScreen.nextLevelIcon.getVisible());
	}

	@Test
	public void fallingBelowTheLevelEndsTheRun() throws Exception {
		ready();
		// 12 m, or 384 px, straight down drops the bike below the level.
		Device.move(0, 0, -12);
		Device.run(0.2f);
		assertEquals(5, game.gameState, 0);
	}

	@Test
	public void finishGateClearsTheLevelWithStarsCupAndSavedProgress() throws Exception {
		ready();
		// maxTemp is seeded to 5 and must still be 5 after clearing level 1, so clearing a lower
		// level keeps it.
		RacingActivity.race.writeP(0, 5, 5, 0);
		rideTo(4000);
		assertEquals(3, game.gameState, 0);
		assertTrue(game.player.playerWinningAnimation.animSprite.getVisible());
		Device.run(7f);
		assertEquals(9, Global.currentLayer);
		// Level 1's route yields 6 pickups and 3 stars.
		assertEquals(6, game.collectedBonusCount);
		assertEquals(3, game.starCount);
		assertTrue(game.gameGuiScreen.nextLevelIcon.getVisible());
		android.content.SharedPreferences prefs = RacingActivity.race.preferences;
		assertEquals(game.score, prefs.getInt("score1", -1));
		assertEquals(game.starCount, prefs.getInt("starCount1", -1));
		assertEquals(1, prefs.getInt("index1", -1));
		assertEquals(5, prefs.getInt("maxTemp", -1));
	}

	@Test
	public void starsAndCupFollowTheMissedPickups() throws Exception {
		// Each case gives collected pickups and expected stars with 20 in total: missing 0, 5, 10
		// and 11 gives 3, 2, 1 and 0 stars.
		int[][] cases = { { 20, 3 }, { 15, 2 }, { 10, 1 }, { 9, 0 } };
		// Indexed by star count; with 0 stars no cup shows.
		String[] cups = { null, "bronzeCupImg", "silverCupImg", "goldCupImg" };
		for (int[] c : cases) {
			ready();
			rideTo(3400);
			// The counts are overwritten near the finish, at x 3400, before the gate is crossed.
			game.totalBonusCount = 20;
			game.collectedBonusCount = c[0];
			rideTo(4000);
			// 9 s covers the finish sequence; each case starts afresh through ready(), since
			// Device.level resets the static state.
			Device.run(9f);
			assertEquals(c[1], RacingActivity.race.preferences.getInt("starCount1", -1));
			for (int star = 0; star < 3; star++)
				assertEquals(star < c[1], game.gameGuiScreen.yellowstarList.get(star).getVisible());
			for (int cup = 1; cup <= 3; cup++)
				assertEquals(cup == c[1], ((org.cocos2d.nodes.CCNode) MenuTest.field(game.gameGuiScreen, cups[cup])).getVisible());
		}
	}
}
