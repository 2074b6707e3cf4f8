package velsalia.MotoStunts;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class animation extends CCLayer {

	protected CCSpriteSheet spriteSheet;
	protected CCSprite animSprite;
	protected CCAnimation spriteAnimation;
	protected CCAnimate spriteAnimate;
	protected CCRepeatForever repeat;
	protected CCSpriteFrame Frames;
	protected int frameCount = 0;
	ArrayList<CCSpriteFrame> displayAnimFrames1 = new ArrayList<CCSpriteFrame>();
	protected static int displayFrame = 0;

	/**
	 * @param String
	 *            spritepath : path to the spritsheet
	 * @param int       width : width of spritesheet
	 * @param int       height : height of spritesheet
	 * @param int       row : number of rows in the sprite sheet
	 * @param int         column : number of column in spriteSheet
	 * @param int         noframes : number of frames to be added for the animation
	 * @param float       posx : position i.e x axis
	 * @param float       posy : position i.e y axis
	 * @param int       gameindex : index of the animation (not used here)
	 * @param float       animSpeed : Speed of the animation.
	 */
	public animation(String spritepath, int width, int height, int row,
			int column, int noframes, float posx, float posy, int gameindex,
			float animSpeed) {

		// The content size is set explicitly because every frame rectangle below is derived from
		// it. For example, 720x360 with 3 rows and 6 columns gives 120x120 cells.
		spriteSheet = CCSpriteSheet.spriteSheet(spritepath);
		spriteSheet.setContentSize(width, height);
		this.addChild(spriteSheet);
		animSprite = CCSprite.sprite(spriteSheet.getTexture(), CGRect.make(0, 0,
				spriteSheet.getContentSize().width / column,
				spriteSheet.getContentSize().height / row));
		spriteSheet.addChild(animSprite, 1);

		animSprite.setPosition(posx, posy);
		frameCount = 0;
		{
			// Cells are taken row by row, left to right, and stop after noframes. The inner break
			// leaves only the column loop, so the outer check is needed too.
			for (int recty = 0; recty < row; recty++) {
				for (int rectx = 0; rectx < column; rectx++) {
					{

						Frames = CCSpriteFrame.frame(spriteSheet.getTexture(), CGRect
								.make(rectx
										* (spriteSheet.getContentSize().width / column),
										recty
												* (spriteSheet.getContentSize().height / row),
										spriteSheet.getContentSize().width / column,
										spriteSheet.getContentSize().height / row),
								CGPoint.ccp(0, 0));

						displayAnimFrames1.add(Frames);

						frameCount++;
						if (frameCount >= noframes) {
							break;
						}
					}
				}
				if (frameCount >= noframes) {
					break;
				}
			}
		}
		spriteAnimation = CCAnimation.animation("dance", animSpeed,
				displayAnimFrames1);
		spriteAnimate = CCAnimate.action(spriteAnimation);
		// Built but not run here. A caller has to run repeat on animSprite. gameindex is not used.
		repeat = CCRepeatForever.action(spriteAnimate);
	}

	/**
	 * Always returns null.
	 */
	public animation spriteanimation() {
		return null;
	}

	/**
	 * @param int Index : Along with the index number animation will start
	 *        //Index number depending on the animation.
	 */
	public void playAnimationWithIndex(int index) {
		// For 800 the sheet is read as 5 columns by 4 rows, taking columns 2 to 4 of rows 2 and 3.
		// With index 0 that gives all six cells. framecount starts at index, and the ==6 test
		// breaks only the inner loop.
		if (Global.portView == 800) {

			ArrayList<CCSpriteFrame> deathAnim = new ArrayList<CCSpriteFrame>();
			int framecount = index;

			for (int recty = 2; recty < 4; recty++) {

				for (int rectx = 2; rectx < 5; rectx++) {
					{

						CCSpriteFrame Frames1 = CCSpriteFrame.frame(
								spriteSheet.getTexture(), CGRect.make(rectx
										* (spriteSheet.getContentSize().width / 5.0f),
										recty
												* (spriteSheet.getContentSize().height / 4.0f),
										spriteSheet.getContentSize().width / 5.0f,
										spriteSheet.getContentSize().height / 4.0f),
								CGPoint.ccp(0, 0));

						deathAnim.add(Frames1);

						framecount++;
						if (framecount == 6) {
							break;
						}
					}
				}
			}

			CCAnimation deathAnimation = CCAnimation.animation("dance", 0.100f,
					deathAnim);
			CCAnimate deathAnimate = CCAnimate.action(deathAnimation);
			animSprite.runAction(deathAnimate);

		} else {
			// Otherwise the sheet is one row of 18 cells, starting at column index. For example,
			// index 5 plays cells 5 to 17, which is 13 frames.
			ArrayList<CCSpriteFrame> deathAnim = new ArrayList<CCSpriteFrame>();
			int framecount = index;

			for (int recty = 0; recty < 1; recty++) {
				for (int rectx = index; rectx < 18; rectx++) {
					{

						CCSpriteFrame Frames1 = CCSpriteFrame.frame(
								spriteSheet.getTexture(), CGRect.make(rectx
										* (spriteSheet.getContentSize().width / 18.0f),
										recty
												* (spriteSheet.getContentSize().height / 1.0f),
										spriteSheet.getContentSize().width / 18.0f,
										spriteSheet.getContentSize().height / 1.0f),
								CGPoint.ccp(0, 0));

						deathAnim.add(Frames1);

						framecount++;

						if (framecount == 18) {
							break;
						}
					}
				}
			}

			CCAnimation deathAnimation = CCAnimation.animation("dance", 0.100f,
					deathAnim);
			CCAnimate deathAnimate = CCAnimate.action(deathAnimation);
			// Plays once at 0.1 s per frame, with no repeat.
			animSprite.runAction(deathAnimate);
		}

	}

	public void onExit() {
		super.onExit();
		destroyAnim();
	}

	public void destroyAnim() {
		removeAllChildren(true);
	}
}
