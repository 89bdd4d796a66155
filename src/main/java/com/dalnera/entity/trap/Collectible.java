/*
 * Base for an animated pickup whose subclass's onTrigger() runs on every frame update. When
 * collect() is called, it adds one coin to the level captured at construction and refreshes that
 * level's coin text.
 */
package com.dalnera.entity.trap;

import com.dalnera.level.LevelScene;
import com.dalnera.manager.ResourceManager;

public abstract class Collectible extends org.andengine.entity.sprite.AnimatedSprite {
	LevelScene level;

	public Collectible(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager, final boolean collected) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		e(true);
		// Eight frame durations: four of 200 ms followed by four of 0 ms.
		a(new long[] { 200, 200, 200, 200, 0, 0, 0, 0 });
		// The level (ResourceManager's gameState) is looked up once at construction; collect() adds
		// a coin to it and refreshes the coin display.
		level = ResourceManager.getInstance().gameState;
	}

	@Override
	protected void b(org.andengine.opengl.util.GLState pSpriteBatch, org.andengine.engine.camera.Camera pShaderProgram) {
		super.b(pSpriteBatch, pShaderProgram);
		pSpriteBatch.d();
	}

	public void collect() {
		// collect() has no guard of its own, so each call adds another coin; whether the item was
		// already taken is left to the caller.
		level.coins += 1;
		level.updateCoinText();
		W();
		d(false);
		f(true);
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		onTrigger();
	}

	public abstract void onTrigger();
}
