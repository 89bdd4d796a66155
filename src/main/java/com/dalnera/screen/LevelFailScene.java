package com.dalnera.screen;

import android.content.Context;
import android.content.SharedPreferences;

import org.andengine.c.e.c;

import com.dalnera.manager.ResourceManager;
import com.dalnera.manager.SceneManager;

/**
 * Confirmation overlay built by level select: confirm clears all stored level progress and reopens
 * level select; cancel removes it. It dims the screen with a half-alpha background.
 */
public class LevelFailScene extends org.andengine.c.b.b_2 {
	private String levelTag = "0";
	private org.andengine.c.a_2 parentScene;
	private float halfWidth, halfHeight;

	public LevelFailScene(final org.andengine.opengl.d.e vbo, final org.andengine.c.c.e scene, final org.andengine.c.a_2 parentScene) {
		super(0, 0, ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight, vbo);
		a(org.andengine.g.a.c.a_2.i);

		float cameraWidth = ResourceManager.getInstance().cameraWidth;
		float cameraHeight = ResourceManager.getInstance().cameraHeight;

		// The halves are the reference point for both button positions: 120 px either side of
		// centre, 400 px below it.
		halfWidth = cameraWidth / 2;
		halfHeight = cameraHeight / 2;

		org.andengine.c.b.b_2 background = new org.andengine.c.b.b_2(0 + this.J() / 2, 0 + this.L() / 2, cameraWidth, cameraHeight, vbo);
		background.a(org.andengine.g.a.c.a_2.b);
		background.k(0.5f);
		this.c(background);

		this.parentScene = parentScene;
		this.addButtons(ResourceManager.getInstance(), scene);
	}

	/**
	 * Both buttons must be attached to this overlay and also registered with the given scene. Only
	 * the scene's registration lets them receive touches, so cancel takes it back.
	 */
	private void addButtons(final ResourceManager res, final org.andengine.c.c.e scene) {
		org.andengine.opengl.d.e vbo = res.vboManager;

		c confirmButton = new c(halfWidth + 120, halfHeight - 400, res.confirmButton, vbo) {
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 _pSceneTouchEvent, float x, float y) {
				super.a(_pSceneTouchEvent, x, y);
				if (_pSceneTouchEvent.g()) {
					SharedPreferences sp = ResourceManager.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
					// This wipes every stored pack score string under "levels", not just the
					// current level's entry.
					sp.edit().clear().commit();

					ResourceManager.getInstance().clearScene(scene);
					SceneManager.getInstance().showLevelSelect(res.engine);
				} else if (_pSceneTouchEvent.f()) {
					if (ResourceManager.getInstance().clickSound != null)
						ResourceManager.getInstance().clickSound.d();
				}
				return true;
			}
		};

		c cancelButton = new c(halfWidth - 120, halfHeight - 400, res.cancelButton, vbo) {
			@Override
			public boolean a(org.andengine.e.b.a_2 _pSceneTouchEvent, float x, float y) {
				super.a(_pSceneTouchEvent, x, y);
				if (_pSceneTouchEvent.g()) {
					final c cancel = this;
					// Detaching the overlay is handed to the engine as a Runnable rather than done
					// inside the touch callback itself.
					res.engine.a(new Runnable() {
						@Override
						public void run() {
							scene.d(LevelFailScene.this);
							scene.b((org.andengine.c.c.d) confirmButton);
							scene.b((org.andengine.c.c.d) cancel);
							parentScene.d(0);
						}
					});
				} else if (_pSceneTouchEvent.f()) {
					if (ResourceManager.getInstance().clickSound != null)
						ResourceManager.getInstance().clickSound.d();
				}
				return true;
			}
		};

		this.c(confirmButton);
		this.c(cancelButton);
		scene.a((org.andengine.c.c.d) confirmButton);
		scene.a((org.andengine.c.c.d) cancelButton);
	}
}
