/*
 * Rides every level and a few chosen ones on the Robolectric device. Each level must load its
 * group's background and one track body per screen, settle the bike, and move it forward under
 * throttle. Level 12's spike and level 32's pickups are checked against their geometry. A cleared
 * level 31 must save its results under keys ending in 31.
 */
package velsalia.MotoStunts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
	/**
	 * Indexed by (n - 1) / 10, so levels 1–10 use the first entry, 11–20 the second, and level 40
	 * the fourth; all 40 levels need exactly these four.
	 */
	static final String[] BACKGROUNDS = { "twilightRideBG", "hillStationBG", "armyAreaBG", "santFactoryBG" };

	float bikeX() {
		return Global.game.player.bikeImg.getPosition().x;
	}

	/** Past the start (and level 1's help overlay), holding the throttle until the run ends or time is up. */
	void ride(float seconds) {
		// The 2.5 s covers the start countdown, and the tap at the lower middle then closes level
		// 1's help overlay.
		Device.run(2.5f);
		Device.tap(400, 100);
		Device.touch(MotionEvent.ACTION_DOWN, 700, 100);
		// Half-second steps, so a 3 s ride takes at most six. The loop stops early at gameState 3,
		// which a cleared run shows, or at any state of 4 and above, which includes the 5 that a
		// failed run shows.
		for (float t = 0; t < seconds && Global.game.gameState != 3 && Global.game.gameState < 4; t += 0.5f)
			Device.run(0.5f);
		Device.touch(MotionEvent.ACTION_UP, 700, 100);
	}

	@Test
	public void everyLevelEntersWithItsTrackAndRidesForwardUnderThrottle() throws Exception {
		for (int n = 1; n <= 40; n++) {
			Game game = Device.level(n);
			assertEquals(n, Global.levelIndex);
			level scene = (level) Device.layer();
			assertTrue(scene.backGroundImg.getTexture().path.contains(BACKGROUNDS[(n - 1) / 10]));
			// Each level is expected to build exactly one base body per screen, and each body
			// needs at least one fixture.
			assertEquals("level " + n, game.noOfScreens, game.baseBodylist.size());
			for (Body track : game.baseBodylist)
				assertTrue("level " + n, track.getFixtureList().size > 0);
			float start = bikeX();
			Device.run(2f);
			// After 2 s without input the cart's vertical speed must be under 0.5, so a track that
			// doesn't catch the bike fails here.
			assertTrue("level " + n + " bike stands", Math.abs(game.player.cart.getLinearVelocity().y) < 0.5f);
			assertTrue("level " + n, game.gameState == 0 || game.gameState == 10);
			// Level 23 has turning wheels: its first wheel's angle is read before the ride and
			// must differ by more than 0.5 rad afterwards.
			float angle = n == 23 ? ((level23) game).wheelList.get(0).wheelBody.getAngle() : 0;
			ride(3f);
			assertTrue("level " + n + " moves forward", bikeX() > start + 100);
			if (n == 23)
				assertNotEquals(angle, ((level23) game).wheelList.get(0).wheelBody.getAngle(), 0.5f);
		}
	}

	@Test
	public void level12SpikeEndsTheRun() throws Exception {
		Game game = Device.level(12);
		Device.run(2.5f);
		// Positions are pixels and Device.move takes metres at 32 px each, so this puts the bike
		// at pixel (920, 330), where level 12's spike is expected.
		Device.move(0, (920 - bikeX()) / 32, (330 - game.player.bikeImg.getPosition().y) / 32);
		Device.run(1f);
		assertEquals(5, game.gameState, 0);
	}

	/** Every pickup that level 32 places lies on its track or at most a jump (200 px) above it. */
	@Test
	public void level32BonusPointsLieOverItsTrack() throws Exception {
		Game game = Device.level(32);
		Vector2 a = new Vector2(), b = new Vector2();
		for (bonusPoints point : game.bonusPointsList) {
			float below = Float.MAX_VALUE;
			for (Body track : game.baseBodylist)
				for (Fixture edge : track.getFixtureList()) {
					((EdgeShape) edge.getShape()).getVertex1(a);
					((EdgeShape) edge.getShape()).getVertex2(b);
					// Edge vertices are body-local metres, so adding the body position and scaling
					// by 32 gives world pixels comparable with posX and posY.
					a.add(track.getPosition()).scl(32);
					b.add(track.getPosition()).scl(32);
					// Only edges spanning the pickup's x count; vertical edges (a.x == b.x) are
					// skipped so the interpolation never divides by zero.
					if (Math.min(a.x, b.x) <= point.posX && point.posX <= Math.max(a.x, b.x) && a.x != b.x) {
						// Linear interpolation, for example an edge from (0, 100) to (100, 300)
						// gives y = 200 at posX 50.
						float y = a.y + (b.y - a.y) * (point.posX - a.x) / (b.x - a.x);
						// The track must lie at or below the pickup with 1 px slack, and the
						// smallest gap over all edges is kept; a pickup with no track under it
						// keeps Float.MAX_VALUE and fails.
						if (y <= point.posY + 1)
							below = Math.min(below, point.posY - y);
					}
				}
			assertTrue(point.posX + "," + point.posY, below < 200);
		}
	}

	@Test
	public void finishSavesTheScoreAndStarsUnderTheLevelsOwnNumber() throws Exception {
		Game game = Device.level(31);
		// 40 s is only a cap, since ride returns once gameState reaches 3.
		ride(40f);
		assertEquals(3, game.gameState, 0);
		// 7 s lets the finish sequence reach the level-end screen, currentLayer 9, before the
		// saved values are read.
		Device.run(7f);
		assertEquals(9, Global.currentLayer);
		assertEquals(game.score, RacingActivity.race.preferences.getInt("score31", -1));
		assertEquals(game.starCount, RacingActivity.race.preferences.getInt("starCount31", -1));
		assertEquals(31, RacingActivity.race.preferences.getInt("index31", -1));
		assertEquals(31, RacingActivity.race.preferences.getInt("maxTemp", -1));
	}
}
