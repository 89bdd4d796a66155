/*
 * Singleton that owns the game's scenes and moves the engine between them. setScene gives a scene
 * to the engine, records it as current, and stores the SceneType that the scene's createScene
 * returns. start loads menu resources, builds the menu and loading scenes, and disposes the
 * splash, so it needs showSplash to have run first. The level select, level and menu transitions
 * first show the loading scene. They then do their loading in a non-repeating 0.1 s engine timer
 * whose callback passes itself to engine.b and sets the target scene.
 */
package com.dalnera.manager;

import com.dalnera.base.BaseScene;
import com.dalnera.level.LevelScene;
import com.dalnera.level.LevelSelectScene;
import com.dalnera.level.LoadingScene;
import com.dalnera.level.SplashScene;

public class SceneManager {

	// ---------------------------------------------
	// SCENES
	// ---------------------------------------------

	private BaseScene splashScene;
	/**
	 * Built once in start and reused by each returnToMenu.
	 */
	private BaseScene menuScene;
	/**
	 * Replaced with a new LevelScene on every level change and cleared when going to level select.
	 */
	private BaseScene levelScene;
	/**
	 * Also serves as the first-visit marker in showLevelSelect.
	 */
	private BaseScene levelSelectScene;
	/**
	 * Changed only by setScene; showSplash leaves it at SCENE_SPLASH.
	 */
	private SceneType currentSceneType = SceneType.SCENE_SPLASH;
	private BaseScene currentScene;
	/**
	 * The reference is captured once when the singleton is built, so later reassignment in
	 * ResourceManager is not seen here.
	 */
	private org.andengine.engine.Engine engine = ResourceManager.getInstance().engine;
 	public LoadingScene loadingScene;

	// ---------------------------------------------
	// SCENE ENUM
	// ---------------------------------------------

	public enum SceneType {
		SCENE_SPLASH, SCENE_MENU, SCENE_GAME, SCENE_LOADING, SCENE_LEVELSELECT
	}

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------

	public void setScene(BaseScene scene) {
		engine.a(scene);
		currentScene = scene;
		// createScene runs after the engine already holds the scene, and its return value becomes
		// the current type.
		currentSceneType = scene.createScene();
	}

	public void start() {
		
		ResourceManager.getInstance().loadStartupAssets();
		ResourceManager.getInstance().loadMusicAndSounds();
		ResourceManager.getInstance().loadFonts();
		ResourceManager.getInstance().loadMenuAssets();
		ResourceManager.getInstance().loadButtonTextures();
		
		menuScene = new com.dalnera.level.MainMenuScene();
		loadingScene = new com.dalnera.level.LoadingScene();
		
		setScene(menuScene);
		
		// Connection is tried only when play services are not disabled and activity.canConnect()
		// returns true.
		if(!ResourceManager.getInstance().playServicesDisabled && ResourceManager.getInstance().activity.canConnect())
			ResourceManager.getInstance().googleClient.connect();
		
		ResourceManager.getInstance().activity.setMenuMode(true);
		// Runs after the menu is set. It needs splashScene from showSplash, otherwise
		// splashScene.dispose() throws a NullPointerException.
		disposeSplashScene();
	}
		

	public void showLevelSelect(org.andengine.engine.Engine engine) {
		loadingScene.alignBackground();
		// The loading scene goes up before menu textures are unloaded.
		setScene(loadingScene);
		levelScene = null;
		ResourceManager.getInstance().unloadMenuTextures();
		engine.a(new org.andengine.engine.handler.timer.TimerHandler(0.1f, false, new org.andengine.engine.handler.timer.ITimerCallback() {

		      @Override
		            public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
		            engine.b(pTimerHandler);
		            // levelSelectScene is null only on the first visit, so textures are created once
		            // and reloaded afterwards.
		            if (levelSelectScene == null) 
		            	ResourceManager.getInstance().createLevelSelectTextures();
		            else
		            	ResourceManager.getInstance().loadLevelSelect();
		            
		            ResourceManager.getInstance().activity.setMenuMode(false);
		            // A new LevelSelectScene is built on every visit; only the texture step
		            // differs between the first visit and later ones.
		            levelSelectScene = new LevelSelectScene();
					setScene(levelSelectScene);
		      }

		}));
	}

	public void showSplash(org.andengine.ui.IGameInterface.OnCreateSceneCallback host) {
		ResourceManager.getInstance().loadSplashTextures();
		splashScene = new SplashScene();
		// Sets currentScene directly and hands the scene to host.a instead of calling setScene.
		currentScene = splashScene;
		host.a(splashScene);
	}

	private void disposeSplashScene() {
		ResourceManager.getInstance().unloadSplashTextures();
		splashScene.dispose();
		splashScene = null;
	}

	public void switchScene(final org.andengine.engine.Engine engine, final int level) {
		loadingScene.alignBackground();
		setScene(loadingScene); // put on loading scene

		// Boss sounds load by level number before the timer: 30 and 40 both call loadBoss2Sounds,
		// and levels with no case load no sound.
		switch (level) {
		case 10:
		case 20:
			ResourceManager.getInstance().loadBoss1Sound();
			break;
		case 30:
		case 40:
			ResourceManager.getInstance().loadBoss2Sounds();
			break;
		case 50:
			ResourceManager.getInstance().loadBoss5Sound();
			break;
		case 60:
			ResourceManager.getInstance().loadBoss6Sound();
			break;
		case 70:
		case 80:
			ResourceManager.getInstance().loadBoss7Sounds();
			break;
		}
		// Menu and level-select textures unload while the loading scene shows, before loadLevel
		// runs in the timer.
		ResourceManager.getInstance().unloadMenuTextures();
		ResourceManager.getInstance().unloadLevelSelect();
		

		engine.a(new org.andengine.engine.handler.timer.TimerHandler(0.1f, false, new org.andengine.engine.handler.timer.ITimerCallback() {
			@Override
			public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
				engine.b(pTimerHandler);
				ResourceManager.getInstance().loadLevel(level);
				levelScene = new LevelScene(level);
				setScene(levelScene);
			}
		}));
	}
	
	/**
	 * Unlike switchScene, it loads and unloads nothing, so the LevelScene is built from whatever
	 * resources are loaded now.
	 */
	public void showLevel(org.andengine.engine.Engine engine, final int level) {
		loadingScene.alignBackground();
		setScene(loadingScene); // put on loading scene
		
		engine.a(new org.andengine.engine.handler.timer.TimerHandler(0.1f, false, new org.andengine.engine.handler.timer.ITimerCallback() {
			@Override
			public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
				engine.b(pTimerHandler);
				levelScene = new LevelScene(level);
				setScene(levelScene);
			}
		}));
	}

	/**
	 * Reuses the menuScene built in start; menu textures are reloaded inside the timer before the
	 * scene is set.
	 */
	public void returnToMenu(final org.andengine.engine.Engine engine) {
		loadingScene.alignBackground();
		setScene(loadingScene); // put on loading scene
		engine.a(new org.andengine.engine.handler.timer.TimerHandler(0.1f, false, new org.andengine.engine.handler.timer.ITimerCallback() {
			@Override
			public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
				engine.b(pTimerHandler);
				ResourceManager.getInstance().reloadMenuTextures();
				ResourceManager.getInstance().activity.setMenuMode(true);
				setScene(menuScene);
			}
		}));
	}

	// ---------------------------------------------
	// GETTERS
	// ---------------------------------------------

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	// ---------------------------------------------
	// INSTANCE
	// ---------------------------------------------

	private static final SceneManager INSTANCE = new SceneManager();


}
