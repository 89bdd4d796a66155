package com.dalnera.level;

import android.view.KeyEvent;

import com.dalnera.base.BaseScene;
import com.dalnera.manager.SceneManager;

import org.andengine.c.a.o;

/**
 * Splash scene that shows the logo and scales it in.
 */
public class SplashScene extends BaseScene{
    private org.andengine.c.e.e logo;

    @Override
    public void init() {
        this.logo= new org.andengine.c.e.e(600.0F, 352.0F, game.splash, vboManager) {
            protected void b(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b_2 pCamera) {
                super.b(pGLState,
                pCamera);
                pGLState.d();
            }
        };
        // The logo starts at scale 0.
        this.logo.i(0);
        // After 0.2 s the logo scales from 0 to 1.1 over 1.8 s, with easing.
        this.a(new org.andengine.b.b.b.b_2(0.2F, new org.andengine.b.b.b.a_2() {
            public void a(org.andengine.b.b.b.b_2 pTimerHandler) {
                SplashScene.this.logo.a(new
                o(1.8F, 0, 1.1F, org.andengine.g.g.a.c.a()));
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
        // The logo is detached and disposed before the scene itself.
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
