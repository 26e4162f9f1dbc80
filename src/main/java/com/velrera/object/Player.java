/*
 * Builds and drives the player's chick: an animated sprite chosen from a tile sheet by the
 * selected character, with a Box2D body that the sprite follows in position only.
 * setLinearVelocity acts only in the ALIVE state and steps a seven-step wing cycle. setDie removes
 * the body, resizes the sprite to the first death tile and plays the death tiles. When those end
 * it sets STATE back to READY and, in single play, shows the game-over scene with the summed
 * score.
 */
package com.velrera.object;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.velrera.MainActivity;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class Player {
	public int READY=0;
	public int ALIVE=1;
	public int DYING=2;
	public int DIED=3;
	
	
	/**
	 * Holds one of READY, ALIVE, DYING or DIED. The constructor sets READY, so setLinearVelocity
	 * does nothing until STATE is set to ALIVE.
	 */
	public int STATE;
	public AnimatedSprite mSprite;
	public Body mBody;
	public MainActivity mGame;
	public int currentIndex=1;// step of the flying animation
	public int loopCount=0;
	long[] frameDurations2={100,
			100,
			100,
			100,
			100};
	public int CHAKA_ALIVE_START=0;
	public int CHAKA_ALIVE_END=4;
	public int CHAKA_DIE_START=15;
	public int CHAKA_DIE_END=19;
	public int CHIKI_ALIVE_START=5;
	public int CHIKI_ALIVE_END=9;
	public int CHIKI_DIE_START=20;
	public int CHIKI_DIE_END=24;
	public int CHOKO_ALIVE_START=10;
	public int CHOKO_ALIVE_END=14;
	public int CHOKO_DIE_START=25;
	public int CHOKO_DIE_END=29;
	/**
	 * First tile of the selected character's alive frames; tiles +0 to +4 from it make up the wing
	 * cycle.
	 */
	public int currentCharator_index=0;
	public int currentCharator_die_start=0;
	public int currentCharator_die_end=0;
	public Player (float pX, float pY,final MainActivity game,Scene scene,PhysicsWorld physicsWorld,FixtureDef fixtureDef,FixtureDef fixture_in)
	{
		currentIndex=0;
		loopCount=0;
		mGame=game;
		STATE=READY;
		// player sprite and body
		mSprite=new AnimatedSprite(pX, pY, game.mChicks_Texture_Region.deepCopy());
		
		// If CHARACTOR is not 1, 2 or 3, the alive tile and both death indexes stay 0.
		if(MainActivity.mOptionData.CHARACTOR==1)//chiki
    	{
			
			mSprite.setCurrentTileIndex(CHIKI_ALIVE_START);
			currentCharator_index+=CHIKI_ALIVE_START;
			currentCharator_die_start=CHIKI_DIE_START;
			currentCharator_die_end=CHIKI_DIE_END;
    	}
    	else if(MainActivity.mOptionData.CHARACTOR==2)//chaka
    	{
    		mSprite.setCurrentTileIndex(CHAKA_ALIVE_START);
    		currentCharator_index+=CHAKA_ALIVE_START;
    		currentCharator_die_start=CHAKA_DIE_START;
			currentCharator_die_end=CHAKA_DIE_END;
    	}
    	else if(MainActivity.mOptionData.CHARACTOR==3)
    	{
    		mSprite.setCurrentTileIndex(CHOKO_ALIVE_START);
    		currentCharator_index+=CHOKO_ALIVE_START;
    		currentCharator_die_start=CHOKO_DIE_START;
			currentCharator_die_end=CHOKO_DIE_END;
    	}
		
		mBody=PhysicsFactory.createBoxBody_Chick(physicsWorld, mSprite, BodyDef.BodyType.DynamicBody, fixtureDef);
		mBody.setUserData("chick");
		add_chick_fixture(mBody, fixture_in);// inner fixture
		// The connector copies the body's position to the sprite but not its rotation, so
		// setLinearVelocity sets the rotation by hand.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(mSprite, mBody, true, false));
		scene.attachChild(mSprite);
		
	}
	/**
	 * easy control local chick position by some vector
	 * @param vector
	 */
	public void setLinearVelocity(Vector2 vector)
	{
		//set chick position only when it is alive
		if(STATE==ALIVE)
		{
			mBody.setLinearVelocity(vector);
			// An x speed of 1 or less counts as standing still and resets the cycle; a faster
			// speed steps it.
			if(Math.abs(vector.x)>1)
			{
				// when touch is up,the tile index must jump to the index which is the last time->currentCharator_index;
					if(currentIndex%7==0)
					{
						// currentIndex mod 7 picks the tile offset 0, 1, 2, 3, 2, 4, 1 for steps 0
						// to 6, and the pattern repeats. For example, step 11 has remainder 4 and
						// shows offset 2.
						mSprite.setCurrentTileIndex(currentCharator_index);
					}
					else if(((currentIndex-1)>=0&&(currentIndex-1)%7==0)||((currentIndex-6)>=0&&(currentIndex-6)%7==0))
					{
						mSprite.setCurrentTileIndex(currentCharator_index+1);
						
					}
					else if(((currentIndex-2)>=0&&(currentIndex-2)%7==0)||((currentIndex-4)>=0&&(currentIndex-4)%7==0))
					{
						mSprite.setCurrentTileIndex(currentCharator_index+2);
						
					}
					else if(((currentIndex-3)>=0&&(currentIndex-3)%7==0))
					{
						mSprite.setCurrentTileIndex(currentCharator_index+3);
					
					}
					else if(((currentIndex-5)>=0&&(currentIndex-5)%7==0) )
					{
						mSprite.setCurrentTileIndex(currentCharator_index+4);
						
					}
					else 
					{
						Log.i("player", "currentIndex="+currentIndex);
					}
				
				
					loopCount++;
					// currentIndex advances on every fourth moving call, so each wing tile is held
					// for four calls. The flap sound plays when the step reaches remainder 3
					// (steps 3, 10, 17, and so on), which is once per cycle.
					if(loopCount%4==0)
					{
						currentIndex++;
						if((currentIndex-3)>=0&&(currentIndex-3)%7==0)
							mGame.mFly.play();
					}
				
					// The tilt in degrees is x times 5; for example, x = 2 gives 10 degrees.
					mSprite.setRotation(vector.x*5);
				
			}
			else 
			{
					mSprite.setRotation(0);
					mSprite.setCurrentTileIndex(currentCharator_index);
					loopCount=0;
					currentIndex=0;
			}
				
		}
	}
	public void setDie(final PhysicsWorld physicsWorld,final MainActivity game)
	{
		game.mBurn.play();
		mSprite.setRotation(0);
		// The connector is unregistered before its body is destroyed, so the sprite stops
		// following a body that no longer exists.
		final PhysicsConnector physicsConnector=physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(mSprite);
		physicsWorld.unregisterPhysicsConnector(physicsConnector);
		physicsWorld.destroyBody(physicsConnector.getBody());
		setReadyForDie();
		// Plays the character's death tiles at 100 ms each, once, with a loop count of 0.
		// frameDurations2 has five entries, one for each of the five tiles from start to end.
		mSprite.animate(frameDurations2, currentCharator_die_start, currentCharator_die_end, 0,new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				STATE=READY;
				if(!game.isMulti)
				{
					// single game over set total time
					int total_time=Integer.parseInt(mGame.mTime.getText());
					// Both texts must parse as plain integers or parseInt throws
					// NumberFormatException. The total is time plus distance; for example, 40 and
					// 120 give 160.
					int total_distance=Integer.parseInt(mGame.mDistance.getText());
					mGame.mTotal.setText(String.valueOf(total_time+total_distance));
					mGame.mTotal.setVisible(true);
					// The game-over scene is modal for updates and touches but not for drawing, so
					// the game stays visible and frozen behind it.
					mGame.mEngine.getScene().setChildScene(mGame.mSingleGameOver,false,true,true);
				}
			}
		});
	}
	
	public void setReadyForDie()
	{
		int width_alive=mSprite.getTextureRegion().getWidth(currentCharator_index);
		int height_alive=mSprite.getTextureRegion().getHeight(currentCharator_index);
		int width_die=mSprite.getTextureRegion().getWidth(currentCharator_die_start);
		int height_die=mSprite.getTextureRegion().getHeight(currentCharator_die_start);
		mSprite.setWidth(width_die);
		mSprite.setHeight(height_die);
		// Keeps the sprite's bottom edge and horizontal center in place. For example, an alive
		// tile of 40x40 and a death tile of 60x50 move the sprite 10 left and 10 up. With an odd
		// width difference, integer division drops the half unit.
		mSprite.setPosition(mSprite.getX()-(width_die-width_alive)/2, mSprite.getY()-(height_die-height_alive));
		
	}
	/**
	 * add fixture to body;
	 */
	public  void add_chick_fixture(Body body,FixtureDef inFixture)
	{
		PolygonShape shape=new PolygonShape();
		// A square 0.625 Box2D units on a side, centered on the body, added next to the box
		// fixture from the constructor.
		Vector2[] vector={
				new Vector2(0.3125f, -0.3125f),
				new Vector2(0.3125f, 0.3125f),
				new Vector2(-0.3125f, 0.3125f),
				new Vector2(-0.3125f, -0.3125f)
		};
		shape.set(vector);
		// The caller's FixtureDef is given this shape. The shape can be disposed right after
		// createFixture because the fixture keeps its own copy.
		inFixture.shape=shape;
		body.createFixture(inFixture);
		shape.dispose();
	}


}
