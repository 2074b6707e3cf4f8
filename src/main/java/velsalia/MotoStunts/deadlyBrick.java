/*
 * Places an invisible static box obstacle in the physics world. The constructor only stores the
 * type and position, and onEnter loads the sprite for type 0 or 1, positions and hides it, then
 * builds a Box2D body in Global.game.bxWorld sized to that sprite. The body's user data is the
 * sprite, which links physics contacts back to the node.
 */
package velsalia.MotoStunts;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

public class deadlyBrick extends CCLayer{
	protected int brickType = 0;
	protected CCSprite deadlyBrickSprite = null;
	protected float posX;
	protected float posY;
	public Body deadlyBrickBody;
	
	/**
	 * yPos arrives as an int and is widened into the float posY.
	 */
	public deadlyBrick(int type, float xPos, int yPos){
		brickType = type;
		posX = xPos;
		posY = yPos;
	}
	
	public void onEnter(){
		super.onEnter();
		// Only types 0 and 1 create a sprite; createDeadlyBrickBody reads that sprite, so any
		// other type throws a NullPointerException there.
		switch( brickType ) {
			case 0:
				//destroyable brick
				deadlyBrickSprite = CCSprite.sprite( Global.portView + "/destroyableImg.png" );
				// posX acts as the right edge and posY as the bottom edge; for example, xPos 300
				// with a 64-wide sprite gives a centre x of 268.
				deadlyBrickSprite.setPosition(posX - deadlyBrickSprite.getContentSize().width/2, posY + deadlyBrickSprite.getContentSize().height/2);		
				this.addChild(deadlyBrickSprite);
				deadlyBrickSprite.setVisible(false);
			break;

			case 1:
				//deadly brick
				deadlyBrickSprite = CCSprite.sprite( Global.portView + "/deadlyBrick.png" );
				deadlyBrickSprite.setPosition(posX - deadlyBrickSprite.getContentSize().width/2, posY + deadlyBrickSprite.getContentSize().height/2);
				this.addChild(deadlyBrickSprite);
				deadlyBrickSprite.setVisible(false);
			break;
		}
		// The body must follow sprite creation because it takes the sprite's final position and
		// size.
		createDeadlyBrickBody();
	}
	
	private void createDeadlyBrickBody(){
		BodyDef deadlyBrickBodyDef = new BodyDef();
		// 32 pixels per physics metre
		deadlyBrickBodyDef.position.set( deadlyBrickSprite.getPosition().x/Global.game.PTM_RATIO, deadlyBrickSprite.getPosition().y/Global.game.PTM_RATIO );
		PolygonShape deadlyBrickShape = new PolygonShape();
		// setAsBox takes half-extents, hence the 0.5; at a ratio of 32, a 64-pixel width becomes a
		// half-width of 1.
		deadlyBrickShape.setAsBox( deadlyBrickSprite.getContentSize().width*0.5f /Global.game.PTM_RATIO, (deadlyBrickSprite.getContentSize().height)*0.5f /Global.game.PTM_RATIO );
		deadlyBrickBody = Global.game.bxWorld.createBody( deadlyBrickBodyDef );
		deadlyBrickBody.setUserData( deadlyBrickSprite );
		FixtureDef deadlyBrickFixtureDef = new FixtureDef();
		deadlyBrickFixtureDef.shape = deadlyBrickShape;
		deadlyBrickBody.createFixture( deadlyBrickFixtureDef );		
		// The fixture keeps its own copy of the shape, so the native shape can be freed at this
		// point.
		deadlyBrickShape.dispose();
	}
	
	public void onExit()
	{
		super.onExit();
		this.removeAllChildren(true);
		cleanup();
		//purge all managers
		CCDirector.sharedDirector().purgeCachedData();
	}
}
