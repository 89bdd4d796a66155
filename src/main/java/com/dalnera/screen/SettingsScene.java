package com.dalnera.screen;

import android.content.SharedPreferences;

import com.dalnera.manager.ResourceManager;

public class SettingsScene extends org.andengine.c.c.e {

	private org.andengine.c.e.c musicSlider;
	private org.andengine.c.e.c effectsSlider;
	private org.andengine.c.f.b_2 musicLabel;
	private org.andengine.c.f.b_2 effectsLabel;
	private String defaultValue;
	private float baseY;
	private org.andengine.c.b.b_2 overlay;
	private SharedPreferences prefs;
	private float halfWidth;
	int minX;
	int maxX;
	private org.andengine.c.c.b.a_2 returnScene;

	public SettingsScene(final org.andengine.opengl.d.e vbom, final org.andengine.c.c.e parentScene,
			final org.andengine.c.c.b.a_2 returnScene) {
		super();
		baseY = 400;
		defaultValue = "0";
		// halfWidth is still 0 here, so these bounds are -200 and 200 until buildSliders
		// recomputes them after halfWidth is set.
		minX = (int) (halfWidth - 200);
		maxX = (int) (halfWidth + 200);
		this.a(false);
		this.returnScene = returnScene;
		this.prefs = ResourceManager.getInstance().activity.getSharedPreferences("sound",
				ResourceManager.getInstance().activity.MODE_PRIVATE);
		this.b(true);

		final float cameraWidth = ResourceManager.getInstance().cameraWidth;
		final float cameraHeight = ResourceManager.getInstance().cameraHeight;
		halfWidth = cameraWidth / 2;
		overlay = new org.andengine.c.b.b_2(0, 0, cameraWidth,
				cameraHeight, vbom);
		overlay.a(org.andengine.g.a.c.a_2.b);
		overlay.k(0.5f);
		this.c(overlay);

		org.andengine.c.e.e effectsBg = new org.andengine.c.e.e(halfWidth,
				baseY + 280, ResourceManager.getInstance().soundAdjustScreen, vbom);
		org.andengine.c.e.e musicBg = new org.andengine.c.e.e(halfWidth,
				baseY + 115, ResourceManager.getInstance().soundAdjustScreen, vbom);

		overlay.c(effectsBg);
		overlay.c(musicBg);

		buildSliders(ResourceManager.getInstance(), parentScene);

		initVolumes(parentScene, ResourceManager.getInstance().camera, this.returnScene);

	}

	private void buildSliders(final ResourceManager resourcesManager,
			final org.andengine.c.c.e parentScene) {
		org.andengine.c.e.c backBtn = new org.andengine.c.e.c(halfWidth,
				baseY - 130, resourcesManager.confirmButton, resourcesManager.vboManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.g()) {

					resourcesManager.engine.a(new Runnable() {
						@Override
						public void run() {
							// Scene switches run through the engine's runnable queue instead of
							// directly inside the touch callback.
							parentScene.a((org.andengine.c.c.e) returnScene);
						}
					});

				} else if (pSceneTouchEvent.f()) {
					if(ResourceManager.getInstance().clickSound != null)
						ResourceManager.getInstance().clickSound.d();
				}
				return true;
			};
		};
		// Recomputed now that halfWidth holds half the camera width; the slider handlers clamp
		// against these values.
		minX = (int) (halfWidth - 200);
		maxX = (int) (halfWidth + 200);

		// The stored level 0..1 maps linearly onto the 400-pixel track centred on halfWidth, e.g.
		// a saved 0.5 with halfWidth 400 puts the knob at 200 + 200 = 400.
		float x = (halfWidth - 200) + (prefs.getFloat("sound_effects", 1) * 400);
		effectsSlider = new org.andengine.c.e.c(x,
				baseY + 280, ResourceManager.getInstance().sliderButton, resourcesManager.vboManager) {
			// Set only by a touch that starts on this knob, so a drag that slides in from
			// elsewhere does not move it.
			boolean dragging = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.f()) {
					dragging = true;
				} else if (pSceneTouchEvent.h()) {
					if (dragging && H() >= minX) {

						if (H() <= maxX) {
							// The touch X is shifted left by 300 before clamping, so the knob
							// lands 300 pixels left of the finger, kept between minX and maxX.
							if (pSceneTouchEvent.b() - 300 < minX)
								this.c(minX);
							else if (pSceneTouchEvent.b() - 300 > maxX)
								this.c(maxX);
							else
								this.c(pSceneTouchEvent.b() - 300);
							// Volume is the knob's offset along the 400-pixel track, e.g. 300
							// pixels past minX gives 0.75.
							ResourceManager.getInstance().engine.j().a((H()
									- minX)
									/ 400);
						}
					}

				} else {
					dragging = false;
					// Any event other than down or move, such as release, ends the drag and
					// persists the current position.
					prefs.edit()
							.putFloat("sound_effects",
									(H() - minX) / 400).commit();
				}
				return super.a(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// The same mapping as for effects, with the music level read from its own key.
		x = (halfWidth - 200) + (prefs.getFloat("sound_music", 1) * 400);
		musicSlider = new org.andengine.c.e.c(x,
				115 + baseY, ResourceManager.getInstance().sliderButton, resourcesManager.vboManager) {
			boolean dragging = false;// prevents dragging of slider if the touch
										// didn't start
										// on the slider

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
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
		this.a((org.andengine.c.c.d) effectsSlider);
		this.a((org.andengine.c.c.d) musicSlider);

		overlay.c(backBtn);
		this.a((org.andengine.c.c.d) backBtn);
	}

	public void initVolumes(final org.andengine.c.c.e parentScene, final org.andengine.b.a.b_2 camera,
			final org.andengine.c.c.b.a_2 returnScene) {
		this.returnScene = returnScene;
		// Knobs are repositioned from prefs again; music here defaults to 0.3 while buildSliders
		// used 1, so an unsaved music level shows at different spots.
		musicSlider.c(halfWidth - 200 + (prefs.getFloat("sound_music", 0.3f) * 400));
		effectsSlider.c(halfWidth - 200 + (prefs.getFloat("sound_effects", 1) * 400));

		parentScene.b(true);

		// Clears what the camera is following or chasing so it stays fixed while the overlay is
		// up.
		camera.a((org.andengine.b.a.a.a_2) null);
		camera.a((org.andengine.c.b_2) null);

		musicLabel = new org.andengine.c.f.b_2(halfWidth - 160, baseY + 172,
				ResourceManager.getInstance().fontLarge, "MFX",
				new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), ResourceManager.getInstance().vboManager);
		musicLabel.i(0.55f);
		overlay.c(musicLabel);

		effectsLabel = new org.andengine.c.f.b_2(halfWidth - 160, baseY + 336,
				ResourceManager.getInstance().fontLarge, "SFX",
				new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), ResourceManager.getInstance().vboManager);
		effectsLabel.i(0.55f);
		overlay.c(effectsLabel);

		// Moves the scene so it sits 20 units above the camera's current position.
		this.b(camera.n(), camera.o() + 20);
	}

}
