/* Stand-in for AndEngine's BaseGameActivity (org.andengine.ui.activity.BaseGameActivity): onCreate runs engine options,
 * engine, surface view, resources, scene and scene population in AndEngine's order; the surface view turns its touches
 * into engine touches in camera pixels (y up). A failing step is logged and ends the chain, as in AndEngine. */
package org.andengine.f.a;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public abstract class b extends Activity implements org.andengine.f.a_2 {
	protected org.andengine.b.a_2 mEngine;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new org.andengine.b.a_2(this.onCreateEngineOptions());
		this.setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(final MotionEvent pEvent) {
				final org.andengine.b.a.b_2 camera = b.this.mEngine.getCamera();
				b.this.mEngine.onTouch(new org.andengine.e.b.a_2(pEvent.getAction(), pEvent.getX() * camera.j() / this.getWidth(),
						(this.getHeight() - pEvent.getY()) * camera.k() / this.getHeight()));
				return true;
			}
		});
		try {
			this.onCreateResources();
			this.onCreateScene(new org.andengine.f.a_2.b_2() {
				@Override
				public void a(final org.andengine.c.c.e pScene) {
					b.this.mEngine.a(pScene);
					b.this.onPopulateScene(pScene);
				}
			});
		} catch (final Throwable t) {
			Log.e("AndEngine", this.getClass().getSimpleName() + ".onCreateGame failed.", t);
		}
	}

	public org.andengine.b.a_2 getEngine() {
		return this.mEngine;
	}

	/** getTextureManager */
	public org.andengine.opengl.c.e n() {
		return this.mEngine.getTextureManager();
	}

	/** getFontManager */
	public org.andengine.opengl.a.c o() {
		return this.mEngine.getFontManager();
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.a(pRunnable);
	}
}
