package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class GroundBuilder {

	/**
	 * With no properties, a box body covers the object; otherwise the first property's value picks
	 * the slope direction as an edge body.
	 */
	public static void buildGround(org.andengine.extension.tmx.TMXObject mapObject, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef, FixtureDef slopeFixtureDef){
		org.andengine.extension.tmx.TMXObjectProperty slopeType = null;
		// Only the first property is read; any others have no effect.
		org.andengine.extension.tmx.TMXProperties<org.andengine.extension.tmx.TMXObjectProperty> properties = mapObject.e();
		if(properties.size() != 0)
		slopeType = properties.get(0);
		
		if(properties.size() == 0){
			org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, 
					mapObject.a()+(mapObject.c()/2), 
					704-mapObject.b()-(mapObject.d()/2), 
					mapObject.c(), 
					mapObject.d(), 
					BodyDef.BodyType.StaticBody, 
					fixtureDef).setUserData("ground");
	}else{
		// a slope is a line running down ("-1") or up ("1") across the object
		if(slopeType.a().equals("-1")){
			org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, 
					mapObject.a(), 
					704-mapObject.b()-1, 
					mapObject.a()+mapObject.c(),
					704-mapObject.b()-mapObject.d(), 
					slopeFixtureDef).setUserData("ground");
		}
		else if(slopeType.a().equals("1")){
			org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, 
					mapObject.a(), 
					704-mapObject.b()-mapObject.d(), 
					mapObject.a()+mapObject.c(), 
					704-mapObject.b()-1, 
					slopeFixtureDef).setUserData("ground");
		}
	}
}

/**
 * Tile units are 32 pixels: y=3 from 2 to 5 gives an edge at height 704-96+2=610 from x 64 to 160.
 */
public static Body createGroundTile(int y, int startX, int endX, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef, FixtureDef fixtureDef2){
	Body body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, 
			startX*32, 704-y*32+2, 
			endX*32, 704-y*32+2, 
			fixtureDef);
	body.setUserData("ground");
	return body;
	
}
}
