/*
 * Builds a horizontally draggable shop screen whose items are described by parallel arrays that
 * share one index per item, and gives each shown item a card with an icon, a title, a price and a
 * buy button. A buy tap on an item with a non-null key starts a rewarded video chain, a once-only
 * 500-coin reward with an external link, or the billing purchase flow. A tap on a null-key item
 * spends coins read from the "play_games" preferences and sets a flag in "in_app_billing_prefs".
 * The constructor reads the balance, builds the UI and sets game.storeOpen and game.storeScene,
 * and the close button clears both again and copies the balance into the running game state.
 */
package com.dalnera.level;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.byq.superMaxAdventureWorld.R;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.dalnera.manager.ResourceManager;
import com.unity3d.ads.android.UnityAds;
import com.vungle.publisher.VunglePub;

import java.util.Random;

public class StoreScene extends org.andengine.entity.scene.Scene {

	/**
	 * Chooses one of four background offsets in buildUi; 0, 1 and 2 have their own offsets, and
	 * any other value gets the last one.
	 */
	private int pageIndex;
	/**
	 * Zero means no drag is in progress: the move branch scrolls only while this is above 0, so a
	 * press whose value reads exactly 0 never scrolls.
	 */
	private float touchStartX;
	private ResourceManager game;
	private org.andengine.engine.camera.BoundCamera camera;
	private org.andengine.engine.Engine engine;
	private org.andengine.entity.scene.Scene previousScene;
	private SharedPreferences prefs;
	private int coins;
	private int maxItems = 11;
	private org.andengine.entity.Entity scroller;
	private float scrollStart;
	private float scrollPosition;
	/**
	 * Shared by every buy button: a press sets it true and a 0.3-second TimerHandler then sets it
	 * false, so a release only buys if it comes within that window after the latest press.
	 */
	private boolean tapEnabled = true;
	private float scrollMax;
	private float scrollMin;
	private org.andengine.entity.text.Text coinsLabel;
	private org.andengine.opengl.vbo.VertexBufferObjectManager bufferManager;
	/**
	 * Read from the singleton during field initialisation, and it must be declared above the
	 * arrays below because their initialisers call getString on it.
	 */
	Activity activity = ResourceManager.getInstance().activity;
	/**
	 * Index i in itemKeys, itemTitles, itemPrices, itemIcons, itemCosts and purchaseFlags
	 * describes the same item, and every one of these arrays has 13 entries. A null key marks an
	 * item bought with coins; any other key is either handled specially or sent to billing as the
	 * product id.
	 */
	private String[] itemKeys = new String[] {
			"remove_ads",
			"WATCH_VIDEO_REWARDED",
			null,
			null,
			null,
			null,
			"FB_LIKE",
			"mushroom",
			"flower",
			"star",
			"unlock_world_2",
			"unlock_world_3", "unlock_world_4" };
	private String[] itemTitles = new String[] {
			activity.getString(R.string.store_remove_ads),
			activity.getString(R.string.store_20_coins),
			activity.getString(R.string.store_strawberry),
			activity.getString(R.string.store_lollipop),
			activity.getString(R.string.store_shield),
			activity.getString(R.string.store_show_hidden),
			activity.getString(R.string.store_500_coins),
			activity.getString(R.string.store_1000_coins),
			activity.getString(R.string.store_5000_coins),
			activity.getString(R.string.store_10000_coins),
			activity.getString(R.string.store_unlock_world2),
			activity.getString(R.string.store_unlock_world3),
			activity.getString(R.string.store_unlock_world4) };
	private String[] itemPrices = new String[] {
			"1$",
			activity.getString(R.string.store_free),
			activity.getString(R.string.store_200_coins),
			activity.getString(R.string.store_300_coins),
			activity.getString(R.string.store_250_coins),
			activity.getString(R.string.store_300_coins),
			activity.getString(R.string.store_free_fb),
			"3$",
			"9$",
			"13$",
			"3$",
			"3$",
			"3$" };
	private int[] itemIcons = new int[] {
			0,
			8,
			1,
			2,
			3,
			4,
			8, 8, 8, 8, 5, 6, 7, };
	/**
	 * Read only for null-key items, which are indices 2 to 5, costing 200, 300, 250 and 300 coins.
	 */
	private int[] itemCosts = new int[] {
			0,
			0,
			200,
			300,
			250,
			300,
			0,
			0,
			0,
			0, 0, 0, 0 };
	/**
	 * Name of the boolean set to true in the billing preferences after a coin purchase; only the
	 * null-key entries have a name.
	 */
	private String[] purchaseFlags = new String[] {
			null,
			null,
			"mushroom",
			"flower",
			"star",
			"hidden_block",
			null, null, null, null, null, null, null };

	private org.andengine.audio.music.Music music;
	boolean fromGame;

	public StoreScene(org.andengine.engine.camera.BoundCamera camera, ResourceManager game,
			org.andengine.opengl.vbo.VertexBufferObjectManager bufferManager,
			org.andengine.entity.scene.Scene previousScene,
			org.andengine.engine.Engine engine,
			boolean fromGame, int pageIndex,
			org.andengine.audio.music.Music music) {
		touchStartX = 0;

		this.fromGame = fromGame;

		this.camera = camera;
		this.game = game;
		this.bufferManager = bufferManager;
		this.previousScene = previousScene;
		this.engine = engine;
		this.pageIndex = pageIndex;

		this.music = music;

		// Cleared again by the close button. game.storeScene is cleared there too.
		game.storeOpen = true;

		// Key "coinsCollectedGP" in these preferences holds the coin balance; the reward branches
		// write it directly, outside the coins field.
		prefs = ResourceManager.getInstance().activity
				.getSharedPreferences("play_games", Activity.MODE_PRIVATE);
		// Cached balance that coin purchases spend; updateCoinsLabel reloads it after the
		// preferences change elsewhere.
		coins = prefs.getInt("coinsCollectedGP", 0);

		// The UI is built before storeScene points at this scene.
		buildUi();
		game.storeScene = this;
		this.b(true);
	}

	@Override
	public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent) {
		// A press records the event's b() value and the scroller's H() value as the start of a
		// drag.
		if (pSceneTouchEvent.f()) {
			touchStartX = pSceneTouchEvent.b();
			scrollStart = scroller.H();
		} else if (pSceneTouchEvent.g()) {
			touchStartX = 0;
		} else if (pSceneTouchEvent.h()) {
			if (touchStartX > 0) {
				// New value is the start minus how far the finger moved left. Example: start 0,
				// press at 500, move to 300 gives 0 - (500 - 300) = -200. That is below the start,
				// so it is compared with scrollMin, while values above the start are capped at
				// scrollMax.
				scrollPosition = scrollStart
						- (touchStartX - pSceneTouchEvent.b());
				if (scrollPosition >= scrollStart) {
					if (scrollPosition <= scrollMax) {
						scroller.c(scrollPosition);
					} else {
						scroller.c(scrollMax);
					}
				} else {
					if (scrollPosition >= scrollMin) {
						scroller.c(scrollPosition);
					} else {
						scroller.c(scrollMin);
					}
				}
			}
		}
		// Passing the event on keeps the buy buttons and close button receiving touches while the
		// scene also handles dragging.
		return super.a(pSceneTouchEvent);
	}

	public void buildUi() {
		// Captured as final so that every buy button can record coin purchases in it.
		final SharedPreferences billingPrefs = game.activity
				.getSharedPreferences("in_app_billing_prefs",
						Activity.MODE_PRIVATE);

		scroller = new org.andengine.entity.Entity(H(), I());
		// Taking the scroller's initial value as the upper bound stops a drag from pushing the
		// cards past where they start.
		scrollMax = scroller.H();

		b(camera.n() - 600, camera.o()
				- 352);
		a(false);
		org.andengine.entity.sprite.Sprite background = new org.andengine.entity.sprite.Sprite(
				2475, 352, 5000, 730, game.loadingBackground,
				bufferManager) {
			@Override
			protected void b(
					org.andengine.opengl.util.GLState pGLState,
					org.andengine.engine.camera.Camera pCamera) {
				super.b(pGLState, pCamera);

				pGLState.d();
			}
		};
		c(background);
		c(scroller);

		// The long placeholder text reserves room for later coin updates
		coinsLabel = new org.andengine.entity.text.Text(600, 650, game.fontSmall,
				game.activity.getString(R.string.coins) + " XXXXXXXXXXXXXXXXX"
						+ coins, game.vboManager);
		coinsLabel.a(game.activity.getString(R.string.coins) + " " + coins);
		c(coinsLabel);

		// Offsets step down by 1250: page 0 gives 2475, 1 gives 1225, 2 gives -25, and anything
		// else gives -1275.
		if (pageIndex == 0) {
			background.c(2475);
		} else if (pageIndex == 1) {
			background.c(1225);
		} else if (pageIndex == 2) {
			background.c(-25);
		} else {
			background.c(-1275);
		}
		int j = 0;
		// With Play services disabled, only the coin items (null keys) are shown, starting further
		// right. j counts only the buttons actually built, so spacing stays 260 with no gaps. For
		// example, the third shown button sits at 2*260+210 = 730.
		int startX = game.playServicesDisabled ? 210 : 150;
		for (int i = 0; i < itemKeys.length; i++) {
			// With Play services disabled only the four null-key items, indices 2 to 5, get cards;
			// otherwise all 13 do.
			if ((game.playServicesDisabled && itemKeys[i] == null) || !game.playServicesDisabled) {
				final int index = i;
				org.andengine.entity.primitive.Rectangle button = new org.andengine.entity.primitive.Rectangle(j * 260
						+ startX, 400, 220, 400,
						bufferManager);
				button.a(org.andengine.util.adt.color.Color.b);
				button.k(0.5f);

				scroller.c(button);

				org.andengine.entity.sprite.TiledSprite icon = new org.andengine.entity.sprite.TiledSprite(
						button.J() / 2f, button.L() / 6f * 4f,
						game.storeIcons, bufferManager);
				icon.k(itemIcons[i]);
				icon.i(1.4f);
				button.c(icon);

				// Title, icon, price and buy button are stacked at 7/8, 4/6, 3/8 and 1/8 of the
				// same card dimension.
				org.andengine.entity.text.Text title = new org.andengine.entity.text.Text(
						button.J() / 2f, button.L() / 8f * 7f,
						game.fontSmall, itemTitles[i], new org.andengine.entity.text.TextOptions(
								org.andengine.util.adt.align.HorizontalAlign.CENTER),
						bufferManager);
				title.i(0.7f);
				button.c(title);

				org.andengine.entity.text.Text price = new org.andengine.entity.text.Text(
						button.J() / 2f, button.L() / 8f * 3f,
						game.fontSmall, itemPrices[i],
						new org.andengine.entity.text.TextOptions(org.andengine.util.adt.align.HorizontalAlign.CENTER),
						bufferManager);
				price.i(0.7f);
				button.c(price);

				new Random();

				org.andengine.entity.sprite.ButtonSprite buyButton = new org.andengine.entity.sprite.ButtonSprite(
						button.J() / 2f, button.L()
								/ 8f * 1f, game.buyButton,
						bufferManager) {
					// Per-button flag, so a release only counts when the press began on this
					// button.
					boolean pressed = false;

					@Override
					public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {

						if (pSceneTouchEvent.f()) {
							pressed = true;
							tapEnabled = true;

							a(new org.andengine.engine.handler.timer.TimerHandler(0.3f,
									new org.andengine.engine.handler.timer.ITimerCallback() {
										@Override
										public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
											tapEnabled = false;
										};
									}));

						} else if (pSceneTouchEvent.g() && pressed
								&& tapEnabled) {
							if (game.clickSound != null) {
								game.clickSound.d();
							}

							// Keyed items never touch the coins field or itemCosts.
							if (itemKeys[index] != null) {
								if (itemKeys[index]
										.equals("WATCH_VIDEO_REWARDED")) {
									Log.e("Store", "Watch video");

									Log.e("AdColony", "Showing AdColony");

									// Rewarded video falls back in order: AdColony first; if that
									// attempt is canceled, unfilled or skipped, Unity Ads in zone
									// "rewardedVideo" when canShow is true, and Vungle otherwise.
									new AdColonyVideoAd().withListener(new com.jirbo.adcolony.AdColonyAdListener() {
										@Override
										public void onAdColonyAdStarted(com.jirbo.adcolony.AdColonyAd ad) {
										}

										@Override
										public void onAdColonyAdAttemptFinished(com.jirbo.adcolony.AdColonyAd ad) {
											if (ad.canceled()
													|| ad.noFill()
													|| ad.skipped()) {
												Log.e("AdColony",
														"Adcolony error, backfill - Loading unity");
												if (UnityAds.canShow()) {
													Log.e("AdColony",
															"Showing unity");

													UnityAds.setZone("rewardedVideo");
													UnityAds.show();
												} else {
													Log.e("AdColony",
															"UnityAds error, backfill - Loading vungle");
													VunglePub.getInstance()
															.playAd();
												}
											}
										}
									}).show();
								} else if (itemKeys[index]
										.equals("RATE_GAME")) {

									// The 500 coins are granted only while "gameRated" is false in
									// the "sound" preferences, and the flag is then set, so repeat
									// taps only open the store listing for this package.
									SharedPreferences soundPrefs = ResourceManager
											.getInstance().activity
											.getSharedPreferences("sound",
													Activity.MODE_PRIVATE);

									if (!soundPrefs
											.getBoolean("gameRated", false)) {
										SharedPreferences playGamesPrefs = ResourceManager
												.getInstance().activity
												.getSharedPreferences(
														"play_games",
														Activity.MODE_PRIVATE);
										// Written straight to preferences, so updateCoinsLabel
										// must reload the coins field; without it a later coin
										// purchase would save the older cached balance over this
										// reward.
										playGamesPrefs.edit()
												.putInt("coinsCollectedGP",
														playGamesPrefs.getInt(
																"coinsCollectedGP",
																0) + 500)
												.commit();
										updateCoinsLabel();
									}
									soundPrefs.edit()
											.putBoolean("gameRated", true)
											.commit();

									ResourceManager
											.getInstance().activity
											.startActivity(new Intent(
													Intent.ACTION_VIEW, Uri
															.parse("market://details?id="
																	+ ResourceManager
																			.getInstance().activity
																			.getPackageName())));
								} else if (itemKeys[index].equals("FB_LIKE")) {
									// Same once-only 500-coin reward as the rating branch, guarded
									// by "fbLiked".
									SharedPreferences soundPrefs = ResourceManager
											.getInstance().activity
											.getSharedPreferences("sound",
													Activity.MODE_PRIVATE);

									if (!soundPrefs.getBoolean("fbLiked", false)) {
										SharedPreferences playGamesPrefs = ResourceManager
												.getInstance().activity
												.getSharedPreferences(
														"play_games",
														Activity.MODE_PRIVATE);
										playGamesPrefs.edit()
												.putInt("coinsCollectedGP",
														playGamesPrefs.getInt(
																"coinsCollectedGP",
																0) + 500)
												.commit();

										updateCoinsLabel();
									}
									soundPrefs.edit().putBoolean("fbLiked", true)
											.commit();

									// The app link is tried first, and when no activity can handle
									// it the web URL is opened instead.
									try {
										Intent intent = new Intent(
												Intent.ACTION_VIEW,
												Uri.parse("fb://page/100000000000000"));
										game.activity.startActivity(intent);
									} catch (ActivityNotFoundException e) {
										Intent intent = new Intent(
												Intent.ACTION_VIEW,
												Uri.parse("http://facebook.com/Example-Studio-100000000000000"));
										game.activity.startActivity(intent);
									}
								} else {
									// Every other key is passed as the product id with request
									// code 10001, and the activity's purchaseFinishedListener
									// receives the result.
									game.activity.billingHelper.launchPurchaseFlow(
											game.activity,
											itemKeys[index], 10001, game.activity.purchaseFinishedListener);
								}

							} else {
								// Example: with 450 coins, buying index 3 (cost 300) saves 150 and
								// sets "flower" true; with 250 coins nothing changes and the
								// no-coins toast is shown.
								if (coins >= itemCosts[index]) {
									coins = coins - itemCosts[index];
									prefs.edit()
											.putInt("coinsCollectedGP", coins)
											.commit();
									coinsLabel.a(game.activity
											.getString(R.string.coins)
											+ " "
											+ coins);
									billingPrefs
											.edit()
											.putBoolean(
													purchaseFlags[index],
													true)
											.commit();

									showToast(game.activity
											.getString(R.string.store_purchase_successfull));

								} else {
									showToast(game.activity
											.getString(R.string.store_purchase_no_coins));
								}
							}
						} else if (pSceneTouchEvent.j()) {
							// The event kinds tested by j() and i() both cancel the press, so a
							// later release does nothing.
							pressed = false;
						} else if (pSceneTouchEvent.i()) {
							pressed = false;
						}
						return super
								.a(pSceneTouchEvent, pTouchAreaLocalX,
										pTouchAreaLocalY);
					}
				};
				// Registering the button as a touch area is what makes the scene send its a()
				// calls.
				a((org.andengine.entity.scene.ITouchArea) buyButton);
				button.c(buyButton);

				// Only advances for cards that were built, so positions stay packed.
				j++;

				if (i == itemKeys.length - 1) {
					// Set only when the last index gets a card. If the last card's H() value is
					// 3270, this gives -(3270 - 1200 + 150) = -2220.
					scrollMin = -(button.H() - 1200 + 150);
				}
			}
		}

		org.andengine.entity.sprite.ButtonSprite closeButton = new org.andengine.entity.sprite.ButtonSprite(600, 85, game.cancelButton,
				bufferManager) {
			@Override
			public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The super call comes first, and returning true afterwards consumes every event
				// on this button.
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.g()) {
					previousScene.p();
					// Undoes the storeOpen and storeScene assignments made by the constructor.
					game.storeOpen = false;

					if (game.clickSound != null) {
						game.clickSound.d();
					}

					game.storeScene = null;

					if (music != null) {
						music.f();
					}

					// Pushes the store's balance into the running game state, but only when the
					// game state exists and levelInactive is false.
					if (ResourceManager.getInstance().gameState != null
							&& !ResourceManager.getInstance().levelInactive) {
						// The store's cached balance replaces the game's balance, which is then
						// shown and saved.
						ResourceManager.getInstance().gameState.coins = coins;
						ResourceManager.getInstance().gameState.updateCoinText();
						ResourceManager.getInstance().gameState.saveCoins();
					}

					// Only a store opened from the game changes the camera on close.
					if (fromGame) {
						camera.p().d(0.0f);
					}

					if (game.bossActivated) {
						try {
							// Errors from resuming the boss's sound are ignored so that closing
							// still finishes.
							game.currentSound.f();
						} catch (Exception e) {
						}
					}
				}
				return true;
			}
		};
		closeButton.i(0.7f);
		a((org.andengine.entity.scene.ITouchArea) closeButton);
		c(closeButton);
	}

	/**
	 * Reloads the balance from preferences, so the cached coins field and the label match what the
	 * reward branches wrote.
	 */
	public void updateCoinsLabel() {
		coins = prefs.getInt("coinsCollectedGP", 0);
		coinsLabel.a(game.activity.getString(R.string.coins) + " "
				+ coins);
	}

	/**
	 * Toasts are posted to the activity's UI thread, because touch callbacks call this from
	 * outside that thread.
	 */
	private void showToast(final String message) {
		game.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(game.activity, message, Toast.LENGTH_LONG)
						.show();
			}
		});
	}
}
