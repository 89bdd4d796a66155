package com.dalnera;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.android.billing.BillingHelper;
import com.dalnera.base.BaseScene;
import com.dalnera.manager.ResourceManager;
import com.dalnera.manager.SceneManager;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;

/**
 * The activity Android starts: it builds the engine on a 1200 x 704 camera, hands engine, camera
 * and activity to the ResourceManager, shows the splash and starts the menu once it has shown.
 */
public class GameActivity extends org.andengine.ui.activity.BaseGameActivity {

	private org.andengine.engine.camera.BoundCamera camera;

	// Modes the scenes report to the activity.
	public boolean menuMode;
	public boolean levelSelectMode;
	public boolean paused;
	public boolean levelFinished;
	public boolean resultsShown;
	public boolean overlayShown;
	public int menuOpenCount;

	public final BillingHelper billingHelper = new BillingHelper();

	/**
	 * A paid SKU gets what the store offers for it: coins for mushroom, flower and star, a world
	 * for unlock_world_N, no ads for remove_ads. An unpaid answer changes nothing.
	 */
	public final BillingHelper.OnPurchaseFinishedListener purchaseFinishedListener = new BillingHelper.OnPurchaseFinishedListener() {
		@Override
		public void onPurchaseFinished(final BillingHelper.Result result) {
			// A failed or cancelled purchase returns before any preference is written or any scene
			// is refreshed.
			if (result.isFailure()) {
				return;
			}
			final String sku = result.getSku();
			final SharedPreferences billing = getSharedPreferences("in_app_billing_prefs", MODE_PRIVATE);
			if (sku.startsWith("unlock_world_")) {
				// Store world N is level select's world index N - 1.
				billing.edit().putBoolean("world_unlocked" + (Integer.parseInt(sku.substring(13)) - 1), true).commit();
			} else if (sku.equals("remove_ads")) {
				billing.edit().putBoolean("remove_ads", true).commit();
			} else {
				// Any other SKU adds 0 coins, yet the write and the scene refresh below still run.
				final int coins = sku.equals("mushroom") ? 1000 : sku.equals("flower") ? 5000 : sku.equals("star") ? 10000 : 0;
				final SharedPreferences games = getSharedPreferences("play_games", MODE_PRIVATE);
				// The balance is read and written back under the same key LevelScene loads its
				// coins from and saves them to.
				games.edit().putInt("coinsCollectedGP", games.getInt("coinsCollectedGP", 0) + coins).commit();
			}
			final ResourceManager game = ResourceManager.getInstance();
			// Either scene may not exist yet; then only the preferences change.
			if (game.storeScene != null) {
				game.storeScene.updateCoinsLabel();
			}
			if (game.levelSelectScene != null) {
				game.levelSelectScene.refreshUnlockedWorlds();
			}
		}
	};

	@Override
	public org.andengine.engine.options.EngineOptions onCreateEngineOptions() {
		// LevelScene lays out its HUD and camera for this 1200 x 704 view, centred at 600, 352.
		camera = new org.andengine.engine.camera.BoundCamera(0, 0, 1200, 704);
		return new org.andengine.engine.options.EngineOptions(camera);
	}

	@Override
	public void onCreateResources() throws IOException {
		ResourceManager.initialize(mEngine, this, camera, new org.andengine.opengl.vbo.VertexBufferObjectManager());
		ResourceManager.getInstance().googleClient = new GoogleApiClient.Builder(this).build();
	}

	@Override
	public void onCreateScene(final org.andengine.ui.IGameInterface.OnCreateSceneCallback callback) {
		SceneManager.getInstance().showSplash(callback);
	}

	@Override
	public void onPopulateScene(final org.andengine.entity.scene.Scene scene) {
		// The splash logo scales in from 0.2 s to 2 s; then the menu takes over.
		mEngine.a(new org.andengine.engine.handler.timer.TimerHandler(2f, new org.andengine.engine.handler.timer.ITimerCallback() {
			@Override
			public void a(final org.andengine.engine.handler.timer.TimerHandler timer) {
				mEngine.b(timer);
				// Runs once, 2 s after the splash scene is populated.
				SceneManager.getInstance().start();
			}
		}));
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		final BaseScene scene = SceneManager.getInstance().getCurrentScene();
		// The scene takes the key first; if it does not, its back action onBackKey() runs (level select
		// returns to the menu, the main menu quits).
		if (keyCode == KeyEvent.KEYCODE_BACK && scene != null) {
			if (!scene.handleKey(keyCode, event)) {
				scene.onBackKey();
			}
			// With a scene showing, the back key is always consumed, so the activity's default
			// back handling never runs. Without a scene it falls through to super.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Whether Play Games should be connected: there is a client and it is not connected yet. */
	public boolean canConnect() {
		final GoogleApiClient client = ResourceManager.getInstance().googleClient;
		// Also false when there is no client.
		return client != null && !client.isConnected();
	}

	public void setMenuMode(final boolean menuMode) {
		this.menuMode = menuMode;
	}

	public void setLevelSelectMode(final boolean levelSelectMode) {
		this.levelSelectMode = levelSelectMode;
	}

	public void setPaused(final boolean paused) {
		this.paused = paused;
	}

	public void setLevelFinished(final boolean levelFinished) {
		this.levelFinished = levelFinished;
	}

	/** Called 2.5 s after the level results appear. */
	public void onResultsShown() {
		resultsShown = true;
	}

	/** Runs before System.exit(0): lets go of Play Games. */
	public void prepareExit() {
		final GoogleApiClient client = ResourceManager.getInstance().googleClient;
		if (client != null) {
			client.disconnect();
		}
	}

	/** An overlay (level-failed menu, countdown) is shown (true) or play resumes (false). */
	public void setOverlayShown(final boolean shown) {
		overlayShown = shown;
	}

	/** The level-failed menu opens. */
	public void onFailMenuOpened() {
		// Only ever grows; nothing here resets it.
		menuOpenCount++;
	}
}
