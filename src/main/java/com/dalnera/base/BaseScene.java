/*
 * Abstract base for game scenes. Both constructors copy the engine, activity, vertex buffer
 * manager and camera from the ResourceManager singleton and then call init(), so that singleton
 * must be filled before any scene is built.
 */
package com.dalnera.base;

import android.app.Activity;
import android.view.KeyEvent;

import com.dalnera.manager.ResourceManager;
import com.dalnera.manager.SceneManager.SceneType;

public abstract class BaseScene extends org.andengine.entity.scene.Scene {
	public ResourceManager game;
	protected org.andengine.engine.Engine engine;
	protected Activity activity;
	public org.andengine.opengl.vbo.VertexBufferObjectManager vboManager;
	public org.andengine.engine.camera.BoundCamera camera;

	public BaseScene() {
		this.game = ResourceManager.getInstance();
		this.engine = this.game.engine;
		this.activity = this.game.activity;
		this.vboManager = this.game.vboManager;
		this.camera = this.game.camera;
		// init() runs from this constructor, before subclass field initializers and constructor
		// bodies, so subclass fields still hold their defaults inside init().
		init();
	}

	public BaseScene(int levelID) {
		this.game = ResourceManager.getInstance();
		this.engine = this.game.engine;
		this.activity = this.game.activity;
		this.vboManager = this.game.vboManager;
		this.camera = this.game.camera;

		init();
	}

	public abstract void init();
	public abstract boolean handleKey(int keycode, KeyEvent e);
	public abstract void onBackKey();
	public abstract SceneType createScene();
	public abstract void dispose();

}
