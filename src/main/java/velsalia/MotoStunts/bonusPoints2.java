/*
 * On enter, adds an animation layer cut from an 18-frame, 3-by-6 sheet, positioned at
 * Global.game.s raised by 95, and removes it on exit.
 */
package velsalia.MotoStunts;

import org.cocos2d.layers.CCLayer;

public class bonusPoints2 extends CCLayer {
	public animation bonusAnimation1;

	public void onEnter() {
		super.onEnter();
		bonusAnimation1 = new animation(
				Global.portView + "/inGameImages/bonusEffect2.png", 720, 360,
				3, 6, 18, Global.game.s.width, Global.game.s.height + 95, 5,
				0.020f);
		addChild(bonusAnimation1);
	}

	public void onExit() {
		super.onExit();
		removeAllChildren(true);
	}

}
