/*
 * Builds a camera-sized rectangle, a background rectangle and two buttons, and keeps the given
 * scene and parentScene for the cancel path. Confirm wipes the whole "levels" preferences file,
 * clears the scene through ResourceManager and shows level select. The constructor reads the
 * camera size, the vbo manager and the button regions from ResourceManager, so those must be
 * loaded first.
 */
package com.dalnera.screen;

import android.content.Context;
import android.content.SharedPreferences;

import org.andengine.entity.sprite.ButtonSprite;

import com.dalnera.manager.ResourceManager;
import com.dalnera.manager.SceneManager;

/**
 * Confirmation overlay built by level select: confirm clears all stored level progress and reopens
 * level select; cancel removes it. It dims the screen with a half-alpha background.
 */
public class LevelFailScene extends org.andengine.entity.primitive.Rectangle {
	private String levelTag = "0";
	private org.andengine.entity.Entity parentScene;
	private float halfWidth, halfHeight;

	public LevelFailScene(final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, final org.andengine.entity.scene.Scene scene, final org.andengine.entity.Entity parentScene) {
		super(0, 0, ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight, vbo);
		a(org.andengine.util.adt.color.Color.i);

		float cameraWidth = ResourceManager.getInstance().cameraWidth;
		float cameraHeight = ResourceManager.getInstance().cameraHeight;

		halfWidth = cameraWidth / 2;
		halfHeight = cameraHeight / 2;

		org.andengine.entity.primitive.Rectangle background = new org.andengine.entity.primitive.Rectangle(0 + this.J() / 2, 0 + this.L() / 2, cameraWidth, cameraHeight, vbo);
		background.a(org.andengine.util.adt.color.Color.b);
		background.k(0.5f);
		this.c(background);

		this.parentScene = parentScene;
		this.addButtons(ResourceManager.getInstance(), scene);
	}

	/**
	 * Both buttons must be attached to this overlay and also registered with the given scene. Only
	 * the scene's registration lets them receive touches, so cancel takes it back.
	 */
	private void addButtons(final ResourceManager res, final org.andengine.entity.scene.Scene scene) {
		org.andengine.opengl.vbo.VertexBufferObjectManager vbo = res.vboManager;

		// No pressed flag is kept here: any event for which g() holds triggers the wipe, whether
		// or not f() was seen on this button first.
		ButtonSprite confirmButton = new ButtonSprite(halfWidth + 120, halfHeight - 400, res.confirmButton, vbo) {
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.input.touch.TouchEvent _pSceneTouchEvent, float x, float y) {
				super.a(_pSceneTouchEvent, x, y);
				if (_pSceneTouchEvent.g()) {
					SharedPreferences sp = ResourceManager.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
					// clear() removes every key in "levels", so every pack's score string is gone
					// and all stars reset; commit finishes the write before showLevelSelect is
					// called.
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

		ButtonSprite cancelButton = new ButtonSprite(halfWidth - 120, halfHeight - 400, res.cancelButton, vbo) {
			@Override
			public boolean a(org.andengine.input.touch.TouchEvent _pSceneTouchEvent, float x, float y) {
				super.a(_pSceneTouchEvent, x, y);
				if (_pSceneTouchEvent.g()) {
					// Inside the Runnable, this would refer to the Runnable, so the button is
					// captured here for the later unregistering.
					final ButtonSprite cancel = this;
					// The removal is wrapped in a Runnable handed to the engine rather than done
					// inside the touch handler itself, and it also calls parentScene.d(0)
					// afterwards.
					res.engine.a(new Runnable() {
						@Override
						public void run() {
							scene.d(LevelFailScene.this);
							scene.b((org.andengine.entity.scene.ITouchArea) confirmButton);
							scene.b((org.andengine.entity.scene.ITouchArea) cancel);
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
		scene.a((org.andengine.entity.scene.ITouchArea) confirmButton);
		scene.a((org.andengine.entity.scene.ITouchArea) cancelButton);
	}
}
