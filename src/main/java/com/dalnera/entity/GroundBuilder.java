package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class GroundBuilder {

	/**
	 * With no children, a box body covers the object; with a child, the child's a() picks the
	 * slope direction as an edge body.
	 */
	public static void buildGround(org.andengine.d.b.d parent, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef, FixtureDef fixtureDef2){
		org.andengine.d.b.g slopeType = null;
		// Only the first child is read; any others have no effect.
		org.andengine.d.b.i<org.andengine.d.b.g> tileChildren = parent.e();
		if(tileChildren.size() != 0)
		slopeType = tileChildren.get(0);
		
		if(tileChildren.size() == 0){
			org.andengine.d.a.a.d.a(physicsWorld, 
					parent.a()+(parent.c()/2), 
					704-parent.b()-(parent.d()/2), 
					parent.c(), 
					parent.d(), 
					BodyDef.BodyType.StaticBody, 
					fixtureDef).setUserData("ground");
	}else{
		// a slope is a line running down ("-1") or up ("1") across the object
		if(slopeType.a().equals("-1")){
			org.andengine.d.a.a.d.a(physicsWorld, 
					parent.a(), 
					704-parent.b()-1, 
					parent.a()+parent.c(),
					704-parent.b()-parent.d(), 
					fixtureDef2).setUserData("ground");
		}
		else if(slopeType.a().equals("1")){
			org.andengine.d.a.a.d.a(physicsWorld, 
					parent.a(), 
					704-parent.b()-parent.d(), 
					parent.a()+parent.c(), 
					704-parent.b()-1, 
					fixtureDef2).setUserData("ground");
		}
	}
}

/**
 * Tile units are 32 pixels: y=3 from 2 to 5 gives an edge at height 704-96+2=610 from x 64 to 160.
 */
public static Body createGroundTile(int y, int startX, int endX, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef, FixtureDef fixtureDef2){
	Body body = org.andengine.d.a.a.d.a(physicsWorld, 
			startX*32, 704-y*32+2, 
			endX*32, 704-y*32+2, 
			fixtureDef);
	body.setUserData("ground");
	return body;
	
}
}
