/*
 * Level select screen laid out as four 1200-unit-wide world pages over a 5000-wide background that
 * shifts 1250 units per page. Each page has a title, 20 level buttons and arrows to its
 * neighbours. init builds the background first and then the buttons, which read saved progress
 * from the "levels" preferences and world unlock flags from both those and "in_app_billing_prefs".
 * Arrow taps slide the pages and track currentWorld, which the store button passes on. A released
 * level button records game.chosenLevel and switches scenes, and refreshUnlockedWorlds can later
 * open a world's first level once its billing flag is set.
 */
package com.dalnera.level;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.byq.superMaxAdventureWorld.R;
import com.google.android.gms.games.Games;
import com.dalnera.base.BaseScene;
import com.dalnera.manager.ResourceManager;
import com.dalnera.manager.SceneManager;
import com.dalnera.screen.LevelFailScene;

import org.andengine.entity.modifier.MoveXModifier;

public class LevelSelectScene extends BaseScene {
	/**
	 * Index of the page shown, 0 to 3; arrows step it by one, and world 0 has no previous arrow
	 * and world 3 no next arrow, so it stays in that range.
	 */
	private int currentWorld;
	private LevelFailScene resetOverlay;
	private org.andengine.entity.Entity root;
	private org.andengine.entity.Entity levelRoot;
	private org.andengine.entity.sprite.Sprite worldBackground;
	private org.andengine.entity.sprite.ButtonSprite[] worldGates;
	private org.andengine.audio.music.Music soundTrack;
	private SharedPreferences prefs;
	/**
	 * Cleared by an arrow tap, so taps during the 0.35-second slide do nothing until the
	 * background's modifier listener sets it back to true.
	 */
	boolean scrollEnabled = true;

	@Override
	public void init() {
		// World unlock flags are read from this file as well as from "levels";
		// refreshUnlockedWorlds consults only this one.
		prefs = game.activity.getSharedPreferences("in_app_billing_prefs", 0);
		currentWorld = 0;
		worldGates = new org.andengine.entity.sprite.ButtonSprite[4];
		game.activity.setLevelSelectMode(true);
		game.levelInactive = true;
		// root must exist before LevelFailScene, which receives it; levelRoot is added under it at
		// the end of buildLevelButtons.
		root = new org.andengine.entity.Entity();
		resetOverlay = new LevelFailScene(vboManager, this, root);
		
		// Order matters: buildLevelButtons offsets worldBackground to the starting page and the
		// arrow handlers animate it, so it must already exist.
		buildBackground();
		buildLevelButtons();
		soundTrack = ResourceManager.getInstance().menuMusic;
		if (soundTrack != null && !soundTrack.j()) {
			soundTrack.a(0);
			soundTrack.d();
		}
		if (ResourceManager.getInstance().googleClient != null && ResourceManager.getInstance().googleClient.isConnected()) {
			Games.Achievements.unlock(ResourceManager.getInstance().googleClient, ResourceManager.getInstance().activity.getString(R.string.achievement_world_1_unlocked));
		}
		game.levelSelectScene = this;
	}

	private void buildBackground() {
		// Same position and 5000x720 size as LoadingScene's background, whose alignBackground
		// steps by the same 1250 units this screen moves the background per world.
		worldBackground = new org.andengine.entity.sprite.Sprite(2475f, 352f, 5000, 720f, game.loadingBackground, vboManager){
			@Override
			protected void b(org.andengine.opengl.util.GLState pGLState, org.andengine.engine.camera.Camera pCamera) {
				super.b(pGLState, pCamera);
				pGLState.d();
			}
		};
		c(worldBackground);
	}
	
	private void buildLevelButtons() {
		levelRoot = new org.andengine.entity.Entity();
		org.andengine.entity.sprite.ButtonSprite backButton = new org.andengine.entity.sprite.ButtonSprite(120f, 120f, game.prevButton, vboManager) {
			@Override
			public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				// Leaving unloads level select resources and clears game.levelSelectScene and this
				// scene before returning to the menu; on f() only the click plays.
				if (pSceneTouchEvent.g()) {
					game.activity.setLevelSelectMode(false);
					ResourceManager.getInstance().unloadLevelSelect();
					game.levelSelectScene = null;
					game.clearScene(LevelSelectScene.this);
					SceneManager.getInstance().returnToMenu(engine);
				} else if (pSceneTouchEvent.f()) {
					if (game.clickSound != null) { game.clickSound.d(); }
				}
				return true;
			}
		};
		levelRoot.c(backButton);
		a((org.andengine.entity.scene.ITouchArea) backButton);
		org.andengine.entity.sprite.ButtonSprite storeButton = new org.andengine.entity.sprite.ButtonSprite(1080f, 120f, game.resetButton, vboManager) {
			@Override
			public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.g()) {
					Log.e("aa", currentWorld + "");
					// Opens the store for the world currently shown.
					LevelSelectScene.this.a(new StoreScene(camera, game, vboManager, LevelSelectScene.this, engine, false, currentWorld, null), false, true, true);
				} else if (pSceneTouchEvent.f()) {
					if (game.clickSound != null) game.clickSound.d();
				}
				return true;
			}
		};
		levelRoot.c(storeButton);
		a((org.andengine.entity.scene.ITouchArea) storeButton);
		
		SharedPreferences levelPrefs = ResourceManager.getInstance().activity.getSharedPreferences("levels", 0);
		int unlockedWorld = 0;
		// One page per world i, offset by i*1200; for i = 2 the buttons start at x 2700 and the
		// title sits at 2785.
		for (int i = 0; i < 4; i++) {
			// Previous arrows exist for worlds 1 to 3 and next arrows for worlds 0 to 2, which
			// bounds currentWorld.
			if (i > 0) {
				org.andengine.entity.sprite.ButtonSprite prev = new org.andengine.entity.sprite.ButtonSprite(i * 1200 + 80f, 370f, game.changeArrow, vboManager) {
					@Override
					public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						if (pSceneTouchEvent.g() && scrollEnabled) {
							currentWorld--;
							scrollEnabled = false;
							// Pages move 1200 and the background 1250, both over 0.35 seconds, the
							// same per-world offsets applied when the screen opens; only the
							// background modifier has a listener.
							levelRoot.a(new MoveXModifier(0.35f, levelRoot.H(), levelRoot.H() + 1200f, org.andengine.util.modifier.ease.EaseStrongOut.a()));
							worldBackground.a(new MoveXModifier(0.35f, worldBackground.H(), worldBackground.H() + 1250f, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
								// scrolling is allowed again once the slide has finished
								@Override
								public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
										org.andengine.entity.IEntity pItem) {
									scrollEnabled = true;
								}

								@Override
								public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
										org.andengine.entity.IEntity pItem) {
								}
								
							}, org.andengine.util.modifier.ease.EaseStrongOut.a()));
						} else if (pSceneTouchEvent.f()) {
							if (game.clickSound != null) game.clickSound.d();
						}
						return true;
					}
				};
				levelRoot.c(prev);
				a((org.andengine.entity.scene.ITouchArea) prev);
			}
			if (i < 3) {
				org.andengine.entity.sprite.ButtonSprite next = new org.andengine.entity.sprite.ButtonSprite(i * 1200 + 1120f, 370f, game.changeArrow, vboManager) {
					@Override
					public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						if (pSceneTouchEvent.g() && scrollEnabled) {
							currentWorld++;
							scrollEnabled = false;
							levelRoot.a(new MoveXModifier(0.35f, levelRoot.H(), levelRoot.H() - 1200f, org.andengine.util.modifier.ease.EaseStrongOut.a()));
							worldBackground.a(new MoveXModifier(0.35f, worldBackground.H(), worldBackground.H() - 1250f,  new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
								// scrolling is allowed again once the slide has finished
								@Override
								public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
										org.andengine.entity.IEntity pItem) {
									scrollEnabled = true;
								}

								@Override
								public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
										org.andengine.entity.IEntity pItem) {
								}
								
							},org.andengine.util.modifier.ease.EaseStrongOut.a()));
						} else if (pSceneTouchEvent.f()) {
							if (game.clickSound != null) game.clickSound.d();
						}
						return true;
					}
				};
				next.i(true);
				levelRoot.c(next);
				a((org.andengine.entity.scene.ITouchArea) next);
			}

			// Shows the world's level range, e.g. "21 - 40" when i is 1.
			org.andengine.entity.text.Text title = new org.andengine.entity.text.Text(i * 1200 + 385f, 640, game.fontLarge, (i * 20 + 1) + " - " + (i * 20 + 20), vboManager);
			title.i(0.75f);

			// World i's saved progress: ';'-separated entries, one per recorded level, each with a
			// rating after a comma. No saved value splits to [""], length 1, which the lock checks
			// treat as no progress.
			String[] points = levelPrefs.getString("points" + i, "").split(";");
			// Only when no world is preselected, each of worlds 0 to 2 with at least 20 entries
			// sets unlockedWorld to i + 1; the last complete one wins, so complete worlds 0 and 1
			// give 2.
			unlockedWorld = (i != 3 && game.selectedWorld < 0 && points.length >= 20) ? i + 1 : unlockedWorld;
			for (int j = 0; j < 4; j++) {
				for (int k = 0; k < 5; k++) {
					final int worldIndex = i;
					final int columnIndex = k;
					final int rowIndex = j;
					// Level number is i*20 + j*5 + k + 1 at x i*1200 + 300 + k*150, y 590 - j*150;
					// world 1, row 2, column 3 is level 34 at (1950, 290).
					org.andengine.entity.sprite.ButtonSprite levelButton = new org.andengine.entity.sprite.ButtonSprite(i * 1200 + 300 + k * 150f, 590 - j * 150f, game.blankButton, vboManager) {
						// Set on ACTION_DOWN so an ACTION_UP starts a level only after a press on
						// this button.
						boolean pressed = false;
					
						@Override
						public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
							super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
							switch (pSceneTouchEvent.e()) {
							case MotionEvent.ACTION_DOWN:
								if (game.clickSound != null)
									game.clickSound.d();
								pressed = true;
								break;
							case MotionEvent.ACTION_UP:
								if (pressed) {
									if (soundTrack != null)
										soundTrack.e();
									game.levelSelectScene = null;
									game.clearScene(LevelSelectScene.this);
									// LoadingScene.alignBackground reads game.chosenLevel, so it
									// is set before switchScene gets the same number.
									game.chosenLevel = worldIndex * 20 + columnIndex + 1 + rowIndex * 5;
									SceneManager.getInstance().switchScene(engine, worldIndex * 20 + columnIndex + 1 + rowIndex * 5);
								}
								break;
							default:
								return false;
							}
							return true;
						}
					};
					
					// The first button of each page, level i*20 + 1, is kept for
					// refreshUnlockedWorlds.
					if (j == 0 && k == 0) worldGates[i] = levelButton;
					levelRoot.c(levelButton);
					// First lock: with no saved progress for this world, only its first level
					// passes.
					if (i * 20 + k + 1 + j * 5 != i * 20 + 1 && points.length == 1 && points[0].equals("") && i * 20 + k + 1 + j * 5 > 0) {
						levelButton.k(2);
					} else if (points.length + i * 20 + 1 < i * 20 + k + 1 + j * 5 &&
							i * 20 + k + 1 + j * 5 > 0) {
						// Second lock: levels open only up to one past the recorded entries; with
						// 3 entries in world 0, levels 1 to 4 pass and 5 is locked since 3 + 1 <
						// 5.
						levelButton.k(2);
					} else if (i != 0 && !levelPrefs.getBoolean("world_unlocked" + i, false) &&
							!this.prefs.getBoolean("world_unlocked" + i, false)) {
						// Third lock: worlds other than 0 also need their world_unlocked flag in
						// either preferences file; locked buttons get k(2) and are never
						// registered for touch.
						levelButton.k(2);
					} else {
						a((org.andengine.entity.scene.ITouchArea) levelButton);
						
						// Every tenth level (10, 20, 30, ...) shows the castle sprite; the others
						// show their number.
						if ((i * 20 + k + 1 + j * 5) % 20 != 0 && (i * 20 + k + 1 + j * 5) % 20 != 10) {
							org.andengine.entity.text.Text text = new org.andengine.entity.text.Text(levelButton.H(), levelButton.I() - 5,  game.fontLarge, String.valueOf(i * 20 + k + 1 + j * 5), vboManager);
							text.i(0.75f);
							levelRoot.c(text);
						} else {
							org.andengine.entity.sprite.Sprite levelLogo = new org.andengine.entity.sprite.Sprite(levelButton.H(), levelButton.I(), game.castle, vboManager);
							levelRoot.c(levelLogo);
						}
						
						// Stars appear only for levels within the saved entry count, and never
						// when the first entry is empty.
						if (points.length + i * 20 >= i * 20 + k + 1 + j * 5 && !points[0].equals("")) {
							org.andengine.entity.sprite.TiledSprite stars = new org.andengine.entity.sprite.TiledSprite(levelButton.H(), levelButton.I() - 50f, game.stars, vboManager);
							// Rating is the text after the first comma of entry j*5 + k; "1", "2"
							// and "3" give k(0), k(1) and k(2), and other text calls no k().
							String rating = points[j * 5 + k].split(",")[1];
							if (rating.equals("1")) {
								stars.k(0);
							} else if (rating.equals("2")) {
								stars.k(1);
							} else if (rating.equals("3")) {
								stars.k(2);
							}
							
							levelRoot.c(stars);
						}
					}
				}
			}
		}
		// Starts on the progress-based world unless game.selectedWorld names one; world 2 shifts
		// levelRoot by 2400 and the background by 2500, what two arrow steps would give.
		if (game.selectedWorld < 0) {
			levelRoot.c(levelRoot.H() - unlockedWorld * 1200);
			worldBackground.c(worldBackground.H() - unlockedWorld * 1250);
			currentWorld = unlockedWorld;
			Log.e("aa", "curr " + currentWorld);
		} else if (game.selectedWorld >= 0) {
			Log.e("", "dd" + game.selectedWorld);
			levelRoot.c(levelRoot.H() - game.selectedWorld * 1200);
			worldBackground.c(worldBackground.H() - game.selectedWorld * 1250);
			currentWorld = game.selectedWorld;
		}
		// Reset so a later visit falls back to progress unless selectedWorld is set again.
		game.selectedWorld = -1;
		root.c(levelRoot);
		c(root);
		b(true);
	}

	@Override
	public void onBackKey() {
		if (game.clickSound != null) game.clickSound.d();
		game.activity.setLevelSelectMode(false);
		ResourceManager.getInstance().unloadLevelSelect();
		SceneManager.getInstance().returnToMenu(engine);
	}

	@Override
	public SceneManager.SceneType createScene() {
		return SceneManager.SceneType.SCENE_LEVELSELECT;
	}

	@Override
	public void dispose() {
	}

	@Override
	public boolean handleKey(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Needs init to have run, since it reads prefs and worldGates. For worlds 1 to 3 whose billing
	 * world_unlocked flag is set and whose gate still reports aH() == 2, it applies k(0),
	 * registers the gate and labels it 21, 41 or 61; the world's other levels stay as
	 * buildLevelButtons left them.
	 */
	public void refreshUnlockedWorlds() {
		if (prefs.getBoolean("world_unlocked1", false) && worldGates[1].aH() == 2) {
			worldGates[1].k(0);
			a((org.andengine.entity.scene.ITouchArea) worldGates[1]);
			org.andengine.entity.text.Text title = new org.andengine.entity.text.Text(worldGates[1].H(), worldGates[1].I() - 5,  game.fontLarge, "21", vboManager);
			title.i(0.75f);
			levelRoot.c(title);
		}
		if (prefs.getBoolean("world_unlocked2", false) && worldGates[2].aH() == 2) {
			worldGates[2].k(0);
			a((org.andengine.entity.scene.ITouchArea) worldGates[2]);
			org.andengine.entity.text.Text title = new org.andengine.entity.text.Text(worldGates[2].H(), worldGates[2].I() - 5,  game.fontLarge, "41", vboManager);
			title.i(0.75f);
			levelRoot.c(title);
		}
		if (prefs.getBoolean("world_unlocked3", false) && worldGates[3].aH() == 2) {
			worldGates[3].k(0);
			a((org.andengine.entity.scene.ITouchArea) worldGates[3]);
			org.andengine.entity.text.Text title = new org.andengine.entity.text.Text(worldGates[3].H(), worldGates[3].I() - 5,  game.fontLarge, "61", vboManager);
			title.i(0.75f);
			levelRoot.c(title);
		}
	}
}
