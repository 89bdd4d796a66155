/*
 * Shows the splash logo at 600,352, starting at scale 0. A 0.2 s timer then grows it to 1.1 over
 * 1.8 s with elastic easing, so it settles at about 2.0 s. dispose releases the logo first and
 * then the scene with the same two calls. The back key is ignored and no key is handled, so the
 * splash cannot be left from here.
 */
package com.dalnera.level;

import android.view.KeyEvent;

import com.dalnera.base.BaseScene;
import com.dalnera.manager.SceneManager;

import org.andengine.entity.modifier.ScaleModifier;

public class SplashScene extends BaseScene{
    private org.andengine.entity.sprite.Sprite logo;

    @Override
    public void init() {
        this.logo= new org.andengine.entity.sprite.Sprite(600.0F, 352.0F, game.splash, vboManager) {
            protected void b(org.andengine.opengl.util.GLState pGLState, org.andengine.engine.camera.Camera pCamera) {
                super.b(pGLState,
                pCamera);
                pGLState.d();
            }
        };
        // The logo starts at scale 0.
        this.logo.i(0);
        // The scale change is started from the timer callback rather than at once, so it begins
        // 0.2 s after init.
        this.a(new org.andengine.engine.handler.timer.TimerHandler(0.2F, new org.andengine.engine.handler.timer.ITimerCallback() {
            public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                SplashScene.this.logo.a(new
                ScaleModifier(1.8F, 0, 1.1F, org.andengine.util.modifier.ease.EaseElasticOut.a()));
            }
        }));
        this.c(this.logo);
    }

    @Override
    public void onBackKey() {
    }

    @Override
    public SceneManager.SceneType createScene() {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    @Override
    public void dispose() {
        this.logo.R();
        this.logo.ae();
        this.R();
        this.ae();
    }

    @Override
    public boolean handleKey(int key, KeyEvent e) {
        return false;
    }
}
