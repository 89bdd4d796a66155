/*
 * Loading screen with the same 5000-wide background as level select and the localized loading text
 * at (600, 352); alignBackground places the background for game.chosenLevel, which a level button
 * sets before switching scenes.
 */
package com.dalnera.level;

import android.view.KeyEvent;

import com.byq.superMaxAdventureWorld.R;
import com.dalnera.base.BaseScene;
import com.dalnera.manager.SceneManager;

public class LoadingScene extends BaseScene {
	org.andengine.entity.sprite.Sprite background;

	@Override
	public void init() {
		background = new org.andengine.entity.sprite.Sprite(2475f, 352f, 5000, 720f, game.loadingBackground, vboManager){
			@Override
			protected void b(org.andengine.opengl.util.GLState pGLState, org.andengine.engine.camera.Camera pCamera) {
				super.b(pGLState, pCamera);
				pGLState.d();
			}
		};
		c(background);
		c(new org.andengine.entity.text.Text(600f, 352f, game.fontTitle, activity.getString(R.string.loading), vboManager));
	}

	@Override
	public void onBackKey() {
	}

	/**
	 * Each 20-level world moves the background 1250 units left: levels up to 20 give 2475, 21 to
	 * 40 give 1225, 41 to 60 give -25, and anything above 60 gives -1275.
	 */
	public void alignBackground() {
		int level = game.chosenLevel;
		if (level <= 20)
			background.c(2475f);
		else if (level > 20 && level <= 40)
			background.c(1225f);
		else if (level > 40 && level <= 60)
			background.c(-25f);
		else {
			background.c(-1275f);
		}
	}
	@Override
	public SceneManager.SceneType createScene() {
		return SceneManager.SceneType.SCENE_LOADING;
	}

	@Override public void dispose() {}

	@Override
	public boolean handleKey(int keyCode, KeyEvent event) {
		return false;
	}

}
