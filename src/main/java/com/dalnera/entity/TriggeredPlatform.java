/*
 * Gives a block a static body and a delayed hit. scheduleTrigger adds a 0.30-second DelayModifier
 * only when triggered is false and D() holds; one listener callback sets triggered, and the other
 * runs takeHit and clears it. takeHit calls k with aH()+1 while aH() is below 2. After that, it
 * calls d(false), deactivates the body and lowers the scene's block count. Subclasses add
 * per-update behaviour through tick().
 */
package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.level.LevelScene;
import com.dalnera.manager.ResourceManager;

/**
 * A static block that shows its next tile each time its delayed hit runs and vanishes after the
 * third hit.
 */
public abstract class TriggeredPlatform extends org.andengine.entity.sprite.AnimatedSprite{
	
	public Body body;
	boolean triggered;
	public boolean damaged = false;
	public boolean active = false;
	public float triggerY = -999;
	int hitCount = 0;
	public float startY;

	public TriggeredPlatform(float posX, float posY, org.andengine.opengl.texture.region.ITiledTextureRegion groundTextureRegion,
			org.andengine.opengl.vbo.VertexBufferObjectManager vboObject, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef) {
		super(posX, posY, groundTextureRegion, vboObject);
		e(true);
		this.triggerY = triggerY;
		
		createBody(physicsWorld, fixtureDef);
		
		// Read from the body, so startY is in body units (pixels divided by 32), not the sprite's
		// pixel y.
		this.startY = body.getPosition().y;
		
		
	}
	
	public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef){
		
		body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this,  BodyDef.BodyType.StaticBody, fixtureDef);
		body.setUserData("ground");
		
		
	}
	
	public void scheduleTrigger(final LevelScene scene){
		if(!triggered && D()){
			a(new org.andengine.entity.modifier.DelayModifier(0.30f, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener(){
				  @Override
				  public void a(org.andengine.util.modifier.IModifier modifier, Object o) {
				    resetAndHit((org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity>)modifier, (org.andengine.entity.IEntity)o);
				  }
				  @Override
				  public void b(org.andengine.util.modifier.IModifier modifier, Object o) {
				    markTriggered((org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity>)modifier, (org.andengine.entity.IEntity)o);
				  }
				  public void markTriggered(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> modifier, org.andengine.entity.IEntity item) {
				    triggered = true;
				  }
				  public void resetAndHit(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> modifier, org.andengine.entity.IEntity item) {
					takeHit(scene);
					triggered = false;
				  }
				}));
		}
	}
	
	// each hit advances the tile; on the third the block disappears
	private void takeHit(final LevelScene scene) {
		// For example, aH() of 0 leads to k(1) and 1 leads to k(2); at 2 the else branch runs
		// instead.
		if(aH() < 2){
			k(aH()+1);
			if(aH() == 0){
				// The sound plays only when iceBlockSound is not null; otherwise it is skipped.
				if(ResourceManager.getInstance().iceBlockSound != null)
				    ResourceManager.getInstance().iceBlockSound.d();
			}
			else{
				if(ResourceManager.getInstance().iceBlockSound != null)
				    ResourceManager.getInstance().iceBlockSound.d();
				
			}
		}
		else{
			if(ResourceManager.getInstance().iceBlockSound != null)
			    ResourceManager.getInstance().iceBlockSound.d();
			
			d(false);
			// Deactivating the body takes it out of collisions and simulation while it stays in
			// the world.
			body.setActive(false);
			scene.setBlockActive(this, false);
			// scene.hud.p() runs before the count drops and scene.hud.s() runs after it.
			scene.hud.p();
			
			scene.remainingBlocks--;
			// Clamped so that extra removals never leave the count below zero.
			if(scene.remainingBlocks < 0){
				scene.remainingBlocks = 0;
			}
			scene.hud.s();

			
		}
		
	}
	
	public abstract void tick();
	
	@Override
	protected void a(float dt) {
		super.a(dt);
		
		tick();
		
		
		
	}

}
