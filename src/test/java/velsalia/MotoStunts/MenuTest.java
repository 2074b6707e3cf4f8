/*
 * Exercises the main menu, with each test starting there through the @Before method. Each of its
 * four buttons must open its screen with the matching currentLayer, and the sound icons toggle
 * mute. The help screen steps through three pages. Quit's no and yes icons return to the menu or
 * end the activity. Buttons are found by their private field names through reflection.
 */
package velsalia.MotoStunts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	RacingActivity game;

	@Before
	public void mainMenu() throws Exception {
		game = Device.toMainMenu();
	}

	/**
	 * getDeclaredField sees only fields declared on the owner's own class, not inherited ones; a
	 * wrong name throws NoSuchFieldException and fails the test.
	 */
	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void eachButtonOpensItsScreenAndATapBesideThemDoesNothing() throws Exception {
		// A tap at (20, 20), near the bottom-left corner, is expected to hit no button and leave
		// the menu in place.
		Device.tap(20, 20);
		Device.run(0.1f);
		assertTrue(Device.layer() instanceof mainMenu);

		// Each row holds the field name, the expected layer class and the expected
		// Global.currentLayer.
		Object[][] buttons = { { "play", selectionmode.class, 2 }, { "help", help.class, 3 },
				{ "about", about.class, 4 }, { "quit", exit.class, 5 } };
		for (Object[] button : buttons) {
			mainMenu menu = (mainMenu) Device.layer();
			Device.tap((CCNode) field(menu, (String) button[0]));
			assertEquals(button[1], Device.layer().getClass());
			assertEquals(button[2], Global.currentLayer);
			// The quit screen has no back step, so its row comes last and the loop ends there.
			if (button[1] != exit.class)
				Device.tap((CCNode) field(Device.layer(), "backImg"));
		}
	}

	@Test
	public void soundIconMutesAndUnmutes() throws Exception {
		mainMenu menu = (mainMenu) Device.layer();
		// Volume is forced to 0 first, so the later check for 1 proves that unmuting sets the
		// volume.
		SoundEngine.sharedEngine().setSoundVolume(0);
		Device.tap(menu.soundOn);
		assertFalse(Global.playSounds);
		assertTrue(SoundEngine.sharedEngine().muted);
		assertTrue(menu.soundOff.getVisible());
		assertFalse(menu.soundOn.getVisible());
		Device.tap(menu.soundOff);
		assertTrue(Global.playSounds);
		assertFalse(SoundEngine.sharedEngine().muted);
		assertEquals(1f, SoundEngine.sharedEngine().soundVolume, 0);
		assertTrue(menu.soundOn.getVisible());
		assertFalse(menu.soundOff.getVisible());
	}

	@Test
	public void helpPagesStepForwardAndBackAndBackReturnsToTheMenu() throws Exception {
		Device.tap((CCNode) field(Device.layer(), "help"));
		help page = (help) Device.layer();
		CCNode next = (CCNode) field(page, "next"), previous = (CCNode) field(page, "previous");
		// Sprites visible on help pages 1, 2 and 3; every listed sprite must be visible on its own
		// page only.
		String[][] shown = { { "deviceImg", "handsImg1", "tapOnScreenTextImg", "forwardImg", "backwardImg" },
				{ "handsImg2", "bikeImg", "tiltDeviceTextImg" }, { "helpscreenImg3" } };
		// Page index per step: next moves 0 to 1 to 2, a third next on the last page keeps page 2,
		// then previous twice returns to 0; helpState is that index plus one.
		int[] order = { 0, 1, 2, 2, 1, 0 };
		for (int step = 0; step < order.length; step++) {
			int state = order[step];
			if (step > 0)
				Device.tap(step <= 3 ? next : previous);
			assertEquals(state + 1, field(page, "helpState"));
			for (int p = 0; p < shown.length; p++)
				for (String name : shown[p])
					assertEquals(name + " on page " + (state + 1), p == state, ((CCSprite) field(page, name)).getVisible());
			// Previous shows only after page 1, and next only before page 3.
			assertEquals(state > 0, previous.getVisible());
			assertEquals(state < 2, next.getVisible());
		}
		Device.tap((CCNode) field(page, "backImg"));
		assertTrue(Device.layer() instanceof mainMenu);
	}

	@Test
	public void aboutBackReturnsToTheMenu() throws Exception {
		Device.tap((CCNode) field(Device.layer(), "about"));
		Device.tap((CCNode) field(Device.layer(), "backImg"));
		assertTrue(Device.layer() instanceof mainMenu);
		assertEquals(1, Global.currentLayer);
	}

	@Test
	public void quitNoReturnsAndYesEndsTheGame() throws Exception {
		Device.tap((CCNode) field(Device.layer(), "quit"));
		// Set to 3 so the next check shows that "no" resets Global.levelIndex to 1.
		Global.levelIndex = 3;
		Device.tap((CCNode) field(Device.layer(), "noIcon"));
		assertTrue(Device.layer() instanceof mainMenu);
		assertEquals(1, Global.levelIndex);

		Device.tap((CCNode) field(Device.layer(), "quit"));
		// Yes on the quit screen ends the game just as the back-key dialog's positive button does.
		Device.tap((CCNode) field(Device.layer(), "yesIcon"));
		assertFalse(SoundEngine.sharedEngine().soundPlaying);
		assertNull(Device.layer());
		assertTrue(game.isFinishing());
	}
}
