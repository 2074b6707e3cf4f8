/*
 * A layer showing a minutes:seconds clock near the top-right corner, made of a clock image, a
 * minute label, a colon and a second label. The labels change only when update() is called, since
 * nothing here schedules it. Each call adds 0.4 to the seconds, rolls over into minutes at 60 and
 * redraws both labels with a leading zero below 10.
 */
package velsalia.MotoStunts;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.ccColor3B;

public class Timer extends CCLayer {
	CCBitmapFontAtlas label, label2, label3;
	int min = 0;
	float sec = 0, secint = 0;

	public Timer() {

		// S_Base is never added as a child, so it is not drawn; only its size and position are
		// used to place the other nodes 20 units in from the top-right corner.
		CCSprite S_Base = CCSprite.sprite(Global.portView
				+ "/inGameImages/gamein11.png");
		S_Base.setPosition(getContentSize().width
				- S_Base.getContentSize().width / 2.0f - 20, getContentSize().height
				- S_Base.getContentSize().height / 2.0f - 20);

		CCSprite S_Clock = CCSprite.sprite(Global.portView
				+ "/inGameImages/time.png");
		this.addChild(S_Clock);
		S_Clock.setPosition(
				getContentSize().width - S_Base.getContentSize().width / 2.0f
						- 20, getContentSize().height
						- S_Base.getContentSize().height / 2.0f - 20);

		 label = CCBitmapFontAtlas.bitmapFontAtlas("00", "25.fnt");
		this.addChild(label);
		label.setPosition(S_Base.getPosition().x - 3
				* (label.getContentSize().width) / 2.0f - 15, S_Base
				.getPosition().y);

		label.setColor(ccColor3B.ccWHITE);
		label.setScale(0.8f);

		label2 = CCBitmapFontAtlas.bitmapFontAtlas("00", "25.fnt");
		this.addChild(label2);
		label2.setPosition(S_Base.getPosition().x
				+ (label.getContentSize().width) - 5 - 45,
				S_Base.getPosition().y);
		label2.setColor(ccColor3B.ccWHITE);
		label2.setScale(0.8f);
		label3 = CCBitmapFontAtlas.bitmapFontAtlas(":", "25.fnt");
		this.addChild(label3);
		label3.setPosition(S_Base.getPosition().x - 30, S_Base.getPosition().y);
		label3.setColor(ccColor3B.ccWHITE);
		label3.setScale(0.8f);

	}

	public void onEnter() {
		super.onEnter();
		setIsTouchEnabled(true);
	}

	public void update() {
		// Rollover sets sec to 0 and raises min by one, so a value of 59.6 plus 0.4 shows 01:00
		// rather than carrying the extra fraction over.
		sec += 0.4f;

		if (sec >= 60) {
			sec = 0;
			min++;
		}
		if (sec >= 10) {
			// The cast truncates, so sec 9.6 shows "09" and 12.8 shows "12".
			label2.setString(Integer.toString((int) sec));
		}
		if (sec < 10) {
			label2.setString("0" + Integer.toString((int) sec));
		}

		if (min >= 10) {
			// Minutes have no cap, so 100 or more shows three digits.
			label.setString(Integer.toString(min));
		}
		if (min < 10) {
			label.setString("0" + Integer.toString(min));
		}
	}
}
