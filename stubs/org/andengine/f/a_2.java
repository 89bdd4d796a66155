/* Stand-in for AndEngine's IGameInterface (org.andengine.ui.IGameInterface): the game's lifecycle callbacks. */
package org.andengine.f;

import java.io.IOException;

public interface a_2 {
	org.andengine.b.c.a onCreateEngineOptions();

	void onCreateResources() throws IOException;

	void onCreateScene(b_2 pOnCreateSceneCallback);

	void onPopulateScene(org.andengine.c.c.e pScene);

	/** OnCreateSceneCallback */
	interface b_2 {
		/** onCreateSceneFinished */
		void a(org.andengine.c.c.e pScene);
	}
}
