/*
 * Draws a wheel sprite at a given point and gives it a kinematic Box2D circle body, sized from the
 * sprite, that spins at a constant rate. onEnter must run while Global.game.bxWorld exists,
 * because the body is created in that world.
 */
package velsalia.MotoStunts;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

public class wheel extends CCLayer {

	protected CCSprite wheelSprite = null;
	public Body wheelBody;	
	protected float posX,posY;
	public wheel(float xPos, int yPos){
		posX = xPos;
		posY = yPos;
	}
	@Override
	public void onEnter() {
		super.onEnter();
		wheelSprite = CCSprite.sprite(Global.portView + "/levels/level" + Global.levelIndex + "/track/wheel.png");
		addChild(wheelSprite,5);
		wheelSprite.setPosition(posX,posY);
		createwheelBody();
	}

	private void createwheelBody(){
		CircleShape circle = new CircleShape();
		BodyDef bxBodyDef = new BodyDef();
		bxBodyDef.type = BodyDef.BodyType.KinematicBody;
		// 32 pixels per physics unit
		bxBodyDef.position.set(posX / Global.game.PTM_RATIO, posY / Global.game.PTM_RATIO);

		// The radius is half the sprite width, converted to physics units by PTM_RATIO.
		circle.setRadius( ( ( wheelSprite.getContentSize().getWidth() / 2 ) / Global.game.PTM_RATIO ) );			
		wheelBody = Global.game.bxWorld.createBody(bxBodyDef);				
		synchronized(Global.game.bxWorld) {
			wheelBody.setUserData(wheelSprite);
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = circle;
			wheelBody.createFixture(fixtureDef);
			// Box2D copies the shape into the fixture, so the shape can be disposed right after.
			circle.dispose();
		}
		// Kinematic bodies ignore forces, so this spin of 3 rad/s persists.
		wheelBody.setAngularVelocity(3);
	}
	@Override
	public void onExit() {
		super.onExit();
		nullObjects();
	}
	private void nullObjects()
	{
		removeAllChildren(true);
		cleanup();
		// Purge all manager caches
		CCDirector.sharedDirector().purgeCachedData();

	}

}
