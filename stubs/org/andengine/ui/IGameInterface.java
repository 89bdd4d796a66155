/* Stand-in for AndEngine's IGameInterface (org.andengine.ui.IGameInterface): the game's lifecycle callbacks. */
package org.andengine.ui;

import java.io.IOException;

/**
 * onCreateResources and onPopulateScene lack AndEngine's completion callbacks.
 */
public interface IGameInterface {
	org.andengine.engine.options.EngineOptions onCreateEngineOptions();

	void onCreateResources() throws IOException;

	void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback);

	void onPopulateScene(org.andengine.entity.scene.Scene pScene);

	interface OnCreateSceneCallback {
		/** onCreateSceneFinished */
		void a(org.andengine.entity.scene.Scene pScene);
	}
}
