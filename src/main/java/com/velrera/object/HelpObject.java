/*
 * Tracks help sprites in two groups, single and multi. Each sprite is paired with a PhysicsHandler
 * that the scene updates every frame, so a velocity set on the handler moves the sprite. The add
 * methods register the handler and then attach the sprite. The point setters store the left value
 * shifted down by 341 and the right value unchanged.
 */
package com.velrera.object;

import java.util.HashMap;
import java.util.Map;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class HelpObject {

	public Map<Sprite,PhysicsHandler> mHelp_single_Map=new HashMap<Sprite,PhysicsHandler>();
	public Map<Sprite,PhysicsHandler> mHelp_multi_Map=new HashMap<Sprite,PhysicsHandler>();
	public int single_left_point;
	public int multi_left_point;
	public int single_right_point;
	public int multi_right_point;
	public void addHelp_multiChild(Sprite help,Scene scene)
	{
		PhysicsHandler handler=new PhysicsHandler(help);
		mHelp_multi_Map.put(help,handler);
		scene.registerUpdateHandler(handler);
		scene.attachChild(help);
	}
	public void addHelp_singleChild(Sprite help,Scene scene)
	{
		PhysicsHandler handler=new PhysicsHandler(help);
		mHelp_single_Map.put(help,handler);
		scene.registerUpdateHandler(handler);
		scene.attachChild(help);
	}
	public void setSinglePoint(int eggPoint_left,int eggPoint_right)
	{
		// Example: setSinglePoint(500, 900) stores 159 and 900.
		single_left_point=eggPoint_left-341;
		single_right_point=eggPoint_right;
	}
	public void setMultiPoint(int eggPoint_left,int eggPoint_right)
	{
		multi_left_point=eggPoint_left-341;
		multi_right_point=eggPoint_right;
	}
}
