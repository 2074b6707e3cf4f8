/*
 * Shows a logo over a background for a short time, then replaces itself with the main menu.
 * onEnter builds the sprites and schedules tick for every frame. tick adds up the elapsed time,
 * and splashState makes the scene switch happen only once. onExit unschedules tick before it
 * removes the children.
 */
package velsalia.MotoStunts;

import android.view.MotionEvent;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

public class splashscreen  extends CCLayer{

	private float time = 0;
	public CCSprite logoImg = null;
	public CCSprite backGroundImg = null;
	public int splashState = 0;
	private UpdateCallback tickCallback = new UpdateCallback() {
		@Override
		public void update(final float dt) {
			tick(dt);
		}
	};
	splashscreen(){
		System.out.println("splashscreen.....");
	}
	@Override
	public void onEnter() {
		super.onEnter();
		Global.currentLayer = 0;
		initObjects();
		schedule(tickCallback);
		setIsTouchEnabled(true);
	}
	private void initObjects () {
		splashState = 0;
		logoImg = CCSprite.sprite( Global.portView + "/splashScreen/logoImg.png");
		addChild(logoImg,2);
		logoImg.setPosition(Global.sWidth/2,Global.sHeight/2);
		backGroundImg =	CCSprite.sprite(Global.portView + "/splashScreen/backGroundImg.png");
		addChild(backGroundImg,1);
		backGroundImg.setPosition(Global.sWidth/2,Global.sHeight/2);
		// Stretches the logo along the axis with the smaller scale factor by the difference plus
		// one; with scaleFactorX 1.5 and scaleFactorY 1.2, the Y scale becomes 1.3.
		if(Global.scaleFactorX > Global.scaleFactorY) {
			logoImg.setScaleY(Global.scaleFactorX-Global.scaleFactorY+1);

		}else if(Global.scaleFactorY > Global.scaleFactorX){
			logoImg.setScaleX(Global.scaleFactorY-Global.scaleFactorX+1);

		}
	}
	@Override
	public void onExit() {
		super.onExit();
		unschedule(tickCallback);
		nullObjects();
	}
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		return super.ccTouchesBegan(event);
	}
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		return super.ccTouchesMoved(event);
	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		return super.ccTouchesEnded(event);
	}


	private void tick(float dt) {
		time += dt;
		// The cast truncates, so the test passes only once time reaches 1.0; at 0.9 it gives 0.
		if((int)time > 0.3f){
			if(splashState == 0 ) {
				splashState = 1;
				CCScene scene = CCScene.node();
				// Level index is reset to 1 before the main menu is built.
				Global.levelIndex = 1;
				scene.addChild(new mainMenu(),0);
				CCDirector.sharedDirector().replaceScene(scene);
			}
		}
	}

	
	private void nullObjects()
	{
		removeAllChildren(true);
		cleanup();
		// Purge all manager caches
		org.cocos2d.nodes.CCDirector.sharedDirector().purgeCachedData();

	}


}
