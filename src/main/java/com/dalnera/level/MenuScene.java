/*
 * Builds the menu as one layer of buttons over a translucent backdrop, fades it in, and wires each
 * button's touch handling. The constructor notifies the activity and then calls buildMenu, which
 * marks the level inactive and shows the overlay. Restart and level select reset the camera and
 * the level scene, clear this menu and ask SceneManager for the next screen. The Play Games and
 * store buttons act only on a g() event that follows an f() event on the same button.
 */
package com.dalnera.level;

import com.google.android.gms.games.Games;
import com.dalnera.manager.ResourceManager;
import com.dalnera.manager.SceneManager;

/**
 * Menu shown over the level when the last life is lost: the level's name, restart, level select,
 * store and the optional Play Games buttons.
 */
public class MenuScene extends org.andengine.entity.scene.Scene {

	// ===========================================================
	// Fields
	// ===========================================================

	private org.andengine.engine.camera.BoundCamera camera;
	private ResourceManager game;
	private org.andengine.opengl.vbo.VertexBufferObjectManager vboManager;
	private LevelScene levelScene;
	private org.andengine.engine.Engine engine;
	/**
	 * Used to restart this level and, through (levelIndex - 1) / 20, to pick the world: levels 1
	 * to 20 give 0 and levels 21 to 40 give 1.
	 */
	private int levelIndex;
	private String levelName;
	

	// ===========================================================
	// Constructors
	// ===========================================================

	public MenuScene(org.andengine.engine.camera.BoundCamera camera, ResourceManager game, org.andengine.opengl.vbo.VertexBufferObjectManager vboManager, LevelScene levelScene, org.andengine.engine.Engine engine, int currentLevelIndex, String levelName) {
		this.camera = camera;
		this.game = game;
		this.vboManager = vboManager;
		this.levelScene = levelScene;
		this.engine = engine;
		this.levelIndex = currentLevelIndex;
		this.levelName = levelName;
		
		ResourceManager.getInstance().activity.onFailMenuOpened();

		this.buildMenu();

	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void buildMenu() {

		
		
		game.levelInactive = true;
		game.activity.setOverlayShown(true);



		a(false);
		org.andengine.entity.Entity menuLayer = new org.andengine.entity.Entity();
		menuLayer.b(camera.n(), camera.o());
		menuLayer.k(0.0f);
		
		// Sized to the camera and added to the layer, so it fades in together with the buttons.
		final org.andengine.entity.primitive.Rectangle border = new org.andengine.entity.primitive.Rectangle(0, 0,  game.cameraWidth, game.cameraHeight, vboManager);
		border.a(org.andengine.util.adt.color.Color.b);
		border.k(0.5f);
		menuLayer.c(border);

		org.andengine.entity.text.Text level = new org.andengine.entity.text.Text(0, 0,  game.fontLarge, levelName, vboManager);

		menuLayer.c(level);

		org.andengine.entity.sprite.ButtonSprite  restartButton = new org.andengine.entity.sprite.ButtonSprite(- 120, - 250, game.restartButton, vboManager) {

			@Override
			public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				// The camera is put back to bounds 0 to 1200 by 0 to 704, with no chased entity
				// and its centre at (600, 352), so the restarted level does not inherit this run's
				// camera. The level scene is reset and this menu cleared before showLevel.
				if (pSceneTouchEvent.g()) {
					camera.a(0, 0,  1200.0f, 704.0f);
					camera.a((org.andengine.entity.IEntity) null);
					camera.a(600.0f, 352.0f);
					levelScene.reset();
					game.clearScene(MenuScene.this);
					SceneManager.getInstance().showLevel(engine, levelIndex);

				} else if (pSceneTouchEvent.f()) {
					if (game.clickSound != null) {
						game.clickSound.d();
					}
				}
				return super.a(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		

		org.andengine.entity.sprite.ButtonSprite  levelSelectButton = new org.andengine.entity.sprite.ButtonSprite(120, - 250, game.selectLevelButton, vboManager) {

			@Override
			public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if (pSceneTouchEvent.g()) {

					// Level select also removes the HUD and centres the camera at (600, 240).
					// isLoading is cleared and resources are resumed before showLevelSelect.
					camera.a((org.andengine.engine.camera.hud.HUD) null);
					camera.a( 0,0 , 1200.0f, 704.0f);
					camera.a((org.andengine.entity.IEntity) null);
					camera.a(600.0f, 240.0f);
					
					// For example, levelIndex 21 gives (21 - 1) / 20 = 1, and levelIndex 20 gives
					// 19 / 20 = 0.
					game.selectedWorld = (levelIndex -1) / 20;
					ResourceManager.getInstance().onResumeResources();
					levelScene.reset();
					game.clearScene(MenuScene.this);
					game.isLoading = false;
					SceneManager.getInstance().showLevelSelect(engine);

				} else if (pSceneTouchEvent.f()) {
					if (game.clickSound != null) {
						game.clickSound.d();
					}
				}
				return super.a(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		
		// Without game services the achievements and leaderboards buttons go off screen and the store is centred
		float storeX = 120;
		float achievementsX;
		float leaderboardsX;
		if (game.playServicesDisabled) {
			achievementsX = -1000;
			leaderboardsX = -1000;
			storeX = 0;
		} else {
			leaderboardsX = 0;
			achievementsX = -120;
		}

		org.andengine.entity.sprite.ButtonSprite  achievementsButton = new org.andengine.entity.sprite.ButtonSprite(achievementsX, 250, game.achievementsButton, vboManager) {

			// pressed belongs to this button alone, so a g() event acts only after this button saw
			// the f() event; returning true always reports the touch as handled.
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
				// The up event opens the screen only after a down on the same button has set
				// pressed. That up clears it.
				if (pSceneTouchEvent.f()) {

					if (game.clickSound != null) {
						ResourceManager.getInstance().clickSound.d();
					}
					pressed = true;
					
				} else if (pSceneTouchEvent.g()) {
					if (pressed){
						pressed = false;

						
						// When the client is not connected, this press only calls connect() and
						// nothing opens.
						if (ResourceManager.getInstance().googleClient
								.isConnected()) {
							ResourceManager
							.getInstance()
							.activity
							.startActivityForResult(
									Games.Achievements
									.getAchievementsIntent(game.googleClient),
									1234567); // request code
						} else {
							ResourceManager.getInstance().googleClient.connect();
						}
					
						}
				}
				return true;
			}
		};
		
		
		org.andengine.entity.sprite.ButtonSprite  leaderboardsButton = new org.andengine.entity.sprite.ButtonSprite(leaderboardsX, 250, game.leaderboardsButton, vboManager) {

			boolean pressed = false;

			@Override
			public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.f()) {

					if (game.clickSound != null) {
						ResourceManager.getInstance().clickSound.d();
					}
					pressed = true;
				} else if (pSceneTouchEvent.g()) {
					if (pressed){
						pressed = false;
						// Same order as achievements: open the leaderboards screen when connected,
						// otherwise only request a connection.
						if (game.googleClient.isConnected()) {
							game.activity.startActivityForResult(
									Games.Leaderboards
									.getAllLeaderboardsIntent(game.googleClient),
									123456); // request code
						} else {
							game.googleClient.connect();
						}
					}
				}
				return true ;
			}
		};
		

		org.andengine.entity.sprite.ButtonSprite  storeButton = new org.andengine.entity.sprite.ButtonSprite(storeX, 250, game.storeButton, vboManager) {

			boolean pressed = false;
			
			@Override
			public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
				if (pSceneTouchEvent.f()) {

					if (game.clickSound != null) {
						ResourceManager.getInstance().clickSound.d();
					}
					pressed = true;
				} else if (pSceneTouchEvent.g()) {
					if (pressed){
						pressed = false;
						// The store receives this menu as its parent and the world from
						// (levelIndex - 1) / 20, and is set as this scene's child, so the menu
						// stays beneath it.
						StoreScene store = new StoreScene(camera, game, vboManager, MenuScene.this, engine, false, (levelIndex -1) / 20, null);
						MenuScene.this.a(store, false, true, true);

					}
				}
				return true;
			}
		};
		
		achievementsButton.i(0.6f);
		leaderboardsButton.i(0.6f);
		storeButton.i(0.6f);
		
		
		menuLayer.c(achievementsButton);
		menuLayer.c(leaderboardsButton);
		menuLayer.c(storeButton);
		
		
		


		// All five buttons are registered here; being a child of the layer alone does not route
		// touches to a button.
		a((org.andengine.entity.scene.ITouchArea) achievementsButton);
		a((org.andengine.entity.scene.ITouchArea) leaderboardsButton);
		a((org.andengine.entity.scene.ITouchArea) storeButton);
		a((org.andengine.entity.scene.ITouchArea) restartButton);
		a((org.andengine.entity.scene.ITouchArea) levelSelectButton);

		menuLayer.c(restartButton);
		menuLayer.c(levelSelectButton);


		b(true);


		this.c(menuLayer);
		// The layer fades from alpha 0 to 1 over one second after it is attached.
		menuLayer.a(new org.andengine.entity.modifier.AlphaModifier(1.0f, 0.0f, 1.0f));
	}
}
