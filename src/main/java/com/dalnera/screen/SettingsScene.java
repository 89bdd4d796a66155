/*
 * Overlay scene with music and sound-effect volume sliders and a confirm button that sets the
 * parent scene's child to returnScene. Each slider keeps its H() within a 400-wide track centred
 * on halfWidth. It turns that position into a 0-to-1 ratio, passes the ratio to engine.j().a or
 * engine.k().a while dragging, and saves it to the "sound" SharedPreferences when the touch ends.
 * The constructor builds the dimmed overlay and the backgrounds, then buildSliders creates the
 * controls. initVolumes places the sliders from saved values and adds the labels, so it must
 * follow buildSliders.
 */
package com.dalnera.screen;

import android.content.SharedPreferences;

import com.dalnera.manager.ResourceManager;

public class SettingsScene extends org.andengine.entity.scene.Scene {

	private org.andengine.entity.sprite.ButtonSprite musicSlider;
	private org.andengine.entity.sprite.ButtonSprite effectsSlider;
	private org.andengine.entity.text.Text musicLabel;
	private org.andengine.entity.text.Text effectsLabel;
	private String defaultValue;
	private float baseY;
	private org.andengine.entity.primitive.Rectangle overlay;
	private SharedPreferences prefs;
	private float halfWidth;
	/**
	 * The two ends of the slider track, derived from halfWidth.
	 */
	int minX;
	int maxX;
	private org.andengine.entity.scene.menu.MenuScene returnScene;

	public SettingsScene(final org.andengine.opengl.vbo.VertexBufferObjectManager vbom, final org.andengine.entity.scene.Scene parentScene,
			final org.andengine.entity.scene.menu.MenuScene returnScene) {
		super();
		baseY = 400;
		defaultValue = "0";
		// halfWidth is still 0 at this point, so these come out as -200 and 200 until buildSliders
		// recomputes them.
		minX = (int) (halfWidth - 200);
		maxX = (int) (halfWidth + 200);
		this.a(false);
		this.returnScene = returnScene;
		this.prefs = ResourceManager.getInstance().activity.getSharedPreferences("sound",
				ResourceManager.getInstance().activity.MODE_PRIVATE);
		this.b(true);

		final float cameraWidth = ResourceManager.getInstance().cameraWidth;
		final float cameraHeight = ResourceManager.getInstance().cameraHeight;
		// Everything placed below, and both track ends, are computed from this value.
		halfWidth = cameraWidth / 2;
		overlay = new org.andengine.entity.primitive.Rectangle(0, 0, cameraWidth,
				cameraHeight, vbom);
		overlay.a(org.andengine.util.adt.color.Color.b);
		overlay.k(0.5f);
		this.c(overlay);

		org.andengine.entity.sprite.Sprite effectsBg = new org.andengine.entity.sprite.Sprite(halfWidth,
				baseY + 280, ResourceManager.getInstance().soundAdjustScreen, vbom);
		org.andengine.entity.sprite.Sprite musicBg = new org.andengine.entity.sprite.Sprite(halfWidth,
				baseY + 115, ResourceManager.getInstance().soundAdjustScreen, vbom);

		overlay.c(effectsBg);
		overlay.c(musicBg);

		// buildSliders must run before initVolumes, which moves the two sliders it creates.
		buildSliders(ResourceManager.getInstance(), parentScene);

		initVolumes(parentScene, ResourceManager.getInstance().camera, this.returnScene);

	}

	private void buildSliders(final ResourceManager resourcesManager,
			final org.andengine.entity.scene.Scene parentScene) {
		org.andengine.entity.sprite.ButtonSprite backBtn = new org.andengine.entity.sprite.ButtonSprite(halfWidth,
				baseY - 130, resourcesManager.confirmButton, resourcesManager.vboManager) {
			@Override
			public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.g()) {

					resourcesManager.engine.a(new Runnable() {
						@Override
						public void run() {
							parentScene.a((org.andengine.entity.scene.Scene) returnScene);
						}
					});

				} else if (pSceneTouchEvent.f()) {
					if(ResourceManager.getInstance().clickSound != null)
						ResourceManager.getInstance().clickSound.d();
				}
				// Returns true for every event, so the button always takes the touch.
				return true;
			};
		};
		// Recomputed now that halfWidth is known; a camera width of 1280 gives 440 and 840.
		minX = (int) (halfWidth - 200);
		maxX = (int) (halfWidth + 200);

		// A saved ratio v maps to x = halfWidth - 200 + 400v, so 0.5 with halfWidth 640 gives 640;
		// with no saved value the default of 1 puts the knob at the right end.
		float x = (halfWidth - 200) + (prefs.getFloat("sound_effects", 1) * 400);
		effectsSlider = new org.andengine.entity.sprite.ButtonSprite(x,
				baseY + 280, ResourceManager.getInstance().sliderButton, resourcesManager.vboManager) {
			boolean dragging = false;

			@Override
			public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.f()) {
					dragging = true;
				} else if (pSceneTouchEvent.h()) {
					// Moves only when the drag began on this slider and H() is already inside the
					// track; a knob outside [minX, maxX] is never moved.
					if (dragging && H() >= minX) {

						if (H() <= maxX) {
							// b() minus 300 is clamped to [minX, maxX]; a value of 1200 with maxX
							// 840 gives 900, which is above 840, so 840 is used.
							if (pSceneTouchEvent.b() - 300 < minX)
								this.c(minX);
							else if (pSceneTouchEvent.b() - 300 > maxX)
								this.c(maxX);
							else
								this.c(pSceneTouchEvent.b() - 300);
							// The ratio is (H() - minX) / 400, so minX gives 0 and maxX gives 1;
							// H() of 740 with minX 440 gives 0.75.
							ResourceManager.getInstance().engine.j().a((H()
									- minX)
									/ 400);
						}
					}

				} else {
					dragging = false;
					// Any event that matches neither check ends the drag and saves the ratio with
					// commit, which writes to storage synchronously.
					prefs.edit()
							.putFloat("sound_effects",
									(H() - minX) / 400).commit();
				}
				return super.a(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// The music default here is 1, but initVolumes falls back to 0.3, so with no saved value
		// the knob ends at 0.3 of the track (560 for halfWidth 640).
		x = (halfWidth - 200) + (prefs.getFloat("sound_music", 1) * 400);
		musicSlider = new org.andengine.entity.sprite.ButtonSprite(x,
				115 + baseY, ResourceManager.getInstance().sliderButton, resourcesManager.vboManager) {
			boolean dragging = false;// prevents dragging of slider if the touch
										// didn't start
										// on the slider

			@Override
			public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.f()) {
					dragging = true;
				} else if (pSceneTouchEvent.h()) {
					if (dragging && H() >= minX) {

						if (H() <= maxX) {
							if (pSceneTouchEvent.b() - 300 < minX)
								this.c(minX);
							else if (pSceneTouchEvent.b() - 300 > maxX)
								this.c(maxX);
							else
								this.c(pSceneTouchEvent.b() - 300);
							ResourceManager.getInstance().engine.k().a((H()
									- minX)
									/ 400);
						}
					}

				} else {
					dragging = false;
					prefs.edit()
							.putFloat("sound_music",
									(H() - minX) / 400).commit();
				}
				return super.a(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		overlay.c(effectsSlider);
		overlay.c(musicSlider);
		// Each slider and the button are registered as touch areas on this scene as well as added
		// to the overlay.
		this.a((org.andengine.entity.scene.ITouchArea) effectsSlider);
		this.a((org.andengine.entity.scene.ITouchArea) musicSlider);

		overlay.c(backBtn);
		this.a((org.andengine.entity.scene.ITouchArea) backBtn);
	}

	public void initVolumes(final org.andengine.entity.scene.Scene parentScene, final org.andengine.engine.camera.Camera camera,
			final org.andengine.entity.scene.menu.MenuScene returnScene) {
		// The back button reads this field when tapped, so it goes to the returnScene passed here
		// most recently.
		this.returnScene = returnScene;
		musicSlider.c(halfWidth - 200 + (prefs.getFloat("sound_music", 0.3f) * 400));
		effectsSlider.c(halfWidth - 200 + (prefs.getFloat("sound_effects", 1) * 400));

		parentScene.b(true);

		camera.a((org.andengine.engine.camera.hud.HUD) null);
		camera.a((org.andengine.entity.IEntity) null);

		// Each call creates a new pair of labels, so calling initVolumes again adds duplicates to
		// the overlay.
		musicLabel = new org.andengine.entity.text.Text(halfWidth - 160, baseY + 172,
				ResourceManager.getInstance().fontLarge, "MFX",
				new org.andengine.entity.text.TextOptions(org.andengine.util.adt.align.HorizontalAlign.LEFT), ResourceManager.getInstance().vboManager);
		musicLabel.i(0.55f);
		overlay.c(musicLabel);

		effectsLabel = new org.andengine.entity.text.Text(halfWidth - 160, baseY + 336,
				ResourceManager.getInstance().fontLarge, "SFX",
				new org.andengine.entity.text.TextOptions(org.andengine.util.adt.align.HorizontalAlign.LEFT), ResourceManager.getInstance().vboManager);
		effectsLabel.i(0.55f);
		overlay.c(effectsLabel);

		this.b(camera.n(), camera.o() + 20);
	}

}
