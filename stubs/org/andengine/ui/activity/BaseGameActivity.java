/* Stand-in for AndEngine's BaseGameActivity (org.andengine.ui.activity.BaseGameActivity): onCreate runs engine options,
 * engine, surface view, resources, scene and scene population in AndEngine's order; the surface view turns its touches
 * into engine touches in camera pixels (y up). A failing step is logged and ends the chain, as in AndEngine. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseGameActivity extends Activity implements org.andengine.ui.IGameInterface {
	protected org.andengine.engine.Engine mEngine;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new org.andengine.engine.Engine(this.onCreateEngineOptions());
		this.setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(final MotionEvent pEvent) {
				final org.andengine.engine.camera.Camera camera = BaseGameActivity.this.mEngine.getCamera();
				BaseGameActivity.this.mEngine.onTouch(new org.andengine.input.touch.TouchEvent(pEvent.getAction(), pEvent.getX() * camera.j() / this.getWidth(),
						(this.getHeight() - pEvent.getY()) * camera.k() / this.getHeight()));
				return true;
			}
		});
		// Runs at once inside onCreate, while AndEngine starts this chain only once its GL surface
		// exists.
		try {
			this.onCreateResources();
			this.onCreateScene(new org.andengine.ui.IGameInterface.OnCreateSceneCallback() {
				@Override
				public void a(final org.andengine.entity.scene.Scene pScene) {
					BaseGameActivity.this.mEngine.a(pScene);
					BaseGameActivity.this.onPopulateScene(pScene);
				}
			});
		} catch (final Throwable t) {
			Log.e("AndEngine", this.getClass().getSimpleName() + ".onCreateGame failed.", t);
		}
	}

	public org.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	/** getTextureManager */
	public org.andengine.opengl.texture.TextureManager n() {
		return this.mEngine.getTextureManager();
	}

	/** getFontManager */
	public org.andengine.opengl.font.FontManager o() {
		return this.mEngine.getFontManager();
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.a(pRunnable);
	}
}
