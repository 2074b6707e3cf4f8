/*
 * Spins a bonus image 95 units above the given point, 10 degrees every 0.1 seconds and never
 * stopping, and removes the image on exit. It is created on each enter.
 */
package velsalia.MotoStunts;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;

public class bonusPoints extends CCLayer {
	public CCSprite bonusImg = null;
	public float posX;
	public float posY;
	public int bonusObjState;
	

	public bonusPoints(float x, float y) {
		posX = x;
		posY = y;
	}

	public void onEnter() {
		super.onEnter();
		bonusImg = CCSprite.sprite(Global.portView+"/inGameImages/bonusImg.png");
		this.addChild(bonusImg, 1);
		bonusImg.setPosition(posX, posY + 95);
		bonusObjState = 0;
		CCRepeatForever  spin = CCRepeatForever.action(CCRotateBy.action(0.1f, 10));
		bonusImg.runAction(spin);
	}

	public void onExit() {
		super.onExit();
		
		removeAllChildren(true);
	}

}
