/* Stand-in for AndEngine's Engine (org.andengine.engine.Engine): the frame step, the scene, the managers, and the
 * renderer's plain stand-in that draws the scene and the HUD onto a Bitmap. No threads: the host calls onUpdate. */
package org.andengine.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.ArrayList;

public class Engine {
	private final org.andengine.engine.camera.Camera mCamera;
	private final org.andengine.audio.sound.SoundManager mSoundManager = new org.andengine.audio.sound.SoundManager();
	private final org.andengine.audio.music.MusicManager mMusicManager = new org.andengine.audio.music.MusicManager();
	private final org.andengine.opengl.texture.TextureManager mTextureManager = new org.andengine.opengl.texture.TextureManager();
	private final org.andengine.opengl.font.FontManager mFontManager = new org.andengine.opengl.font.FontManager();
	private final ArrayList<Runnable> mRunnables = new ArrayList<>();
	private final ArrayList<org.andengine.engine.handler.IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private org.andengine.entity.scene.Scene mScene;

	public Engine(final org.andengine.engine.options.EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public org.andengine.engine.camera.Camera getCamera() {
		return this.mCamera;
	}

	public org.andengine.entity.scene.Scene getScene() {
		return this.mScene;
	}

	/** setScene */
	public void a(final org.andengine.entity.scene.Scene pScene) {
		this.mScene = pScene;
	}

	/** registerUpdateHandler */
	public void a(final org.andengine.engine.handler.IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	/** unregisterUpdateHandler */
	public void b(final org.andengine.engine.handler.IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	/** runOnUpdateThread: runs at the start of the next frame step. */
	public synchronized void a(final Runnable pRunnable) {
		this.mRunnables.add(pRunnable);
	}

	/** getSoundManager */
	public org.andengine.audio.sound.SoundManager j() {
		return this.mSoundManager;
	}

	/** getMusicManager */
	public org.andengine.audio.music.MusicManager k() {
		return this.mMusicManager;
	}

	public org.andengine.opengl.texture.TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public org.andengine.opengl.font.FontManager getFontManager() {
		return this.mFontManager;
	}

	/** One frame step in AndEngine's order: queued runnables, update handlers (last registered first), camera, scene. */
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables;
		synchronized (this) {
			runnables = new ArrayList<>(this.mRunnables);
			this.mRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (int i = this.mUpdateHandlers.size() - 1; i >= 0; i--) {
			if (i < this.mUpdateHandlers.size()) {
				this.mUpdateHandlers.get(i).a_(pSecondsElapsed);
			}
		}
		this.mCamera.a_(pSecondsElapsed);
		if (this.mScene != null) {
			this.mScene.a_(pSecondsElapsed);
		}
	}

	/** The renderer's stand-in: loads pending textures, then draws the scene through the camera and the HUD over it
	 * (screen coordinates) onto a camera-sized bitmap. The canvas is flipped to y up. */
	public Bitmap onDrawFrame() {
		this.mTextureManager.updateTextures();
		final int width = Math.round(this.mCamera.j());
		final int height = Math.round(this.mCamera.k());
		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		canvas.translate(0, height);
		canvas.scale(1, -1);
		final org.andengine.opengl.util.GLState glState = new org.andengine.opengl.util.GLState(canvas);
		if (this.mScene != null) {
			canvas.save();
			canvas.translate(-this.mCamera.getXMin(), -this.mCamera.getYMin());
			this.mScene.a(glState, this.mCamera);
			canvas.restore();
		}
		if (this.mCamera.p() != null) {
			this.mCamera.p().a(glState, this.mCamera);
		}
		return bitmap;
	}

	/** A surface touch (camera pixels, y up, origin bottom-left): the HUD gets it first in screen coordinates, then the
	 * scene in scene coordinates. */
	public boolean onTouch(final org.andengine.input.touch.TouchEvent pSurfaceTouchEvent) {
		if (this.mCamera.p() != null && this.mCamera.p().a(pSurfaceTouchEvent)) {
			return true;
		}
		return this.mScene != null && this.mScene.a(new org.andengine.input.touch.TouchEvent(pSurfaceTouchEvent.e(),
				this.mCamera.getXMin() + pSurfaceTouchEvent.b(), this.mCamera.getYMin() + pSurfaceTouchEvent.c()));
	}
}
