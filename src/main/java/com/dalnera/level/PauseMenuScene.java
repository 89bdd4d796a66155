/*
 * Builds the overlay a level shows while it is paused: a faded full-camera backdrop, the pause
 * title, a bottom row of resume, restart and back buttons, and a top row of achievements,
 * leaderboards and store buttons. The constructor stores the camera, the resource context, the
 * level scene, the engine, the level id and the music, then builds the layer. Each button handler
 * works on state shared through the resource context: the activity's paused flag, isLoading,
 * levelInactive, selectedWorld and the Google client. The level id chooses both the level to
 * restart and the world page to return to.
 */
package com.dalnera.level;

import com.google.android.gms.games.Games;
import com.dalnera.manager.ResourceManager;
import com.dalnera.manager.SceneManager;

class PauseMenuScene extends org.andengine.entity.scene.Scene {
    private org.andengine.engine.camera.BoundCamera camera;
    private ResourceManager gameContext;
    private org.andengine.opengl.vbo.VertexBufferObjectManager vertexBufferManager;
    private LevelScene levelScene;
    private org.andengine.engine.Engine engine;
    private int levelId;
    private org.andengine.audio.music.Music music;

    public PauseMenuScene(org.andengine.engine.camera.BoundCamera camera, ResourceManager gameContext, org.andengine.opengl.vbo.VertexBufferObjectManager vertexBufferManager,
                          LevelScene parentScene, org.andengine.engine.Engine engine, int levelId, org.andengine.audio.music.Music music){
        this.camera=camera;
        this.gameContext=gameContext;
        this.vertexBufferManager=vertexBufferManager;
        this.levelScene=parentScene;
        this.engine=engine;
        this.levelId=levelId;
        // buildPauseMenu runs before music is assigned. This works because the field is read only
        // inside the resume handler, which runs on a later touch; reading music during the build
        // itself would see null.
        this.buildPauseMenu();
        this.music=music;
    }

    public void buildPauseMenu(){
        //create a pause menu on top of the scene
        this.gameContext.activity.setPaused(true);
        this.a(false);
        org.andengine.entity.Entity pauseLayer=new org.andengine.entity.Entity();
        pauseLayer.b(camera.n(), this.camera.o());
        pauseLayer.k(0);
        //add a background of a semi-transparent color
        final org.andengine.entity.primitive.Rectangle background=new org.andengine.entity.primitive.Rectangle(0, 0, this.gameContext.cameraWidth, this.gameContext.cameraHeight, this.vertexBufferManager);
        background.a(org.andengine.util.adt.color.Color.b);
        background.k(0.5f);
        pauseLayer.c(background);

        //add the Paused text
        final org.andengine.entity.text.Text pausedText=new org.andengine.entity.text.Text(0, 0, gameContext.fontLarge, this.gameContext.activity.getString(com.byq.superMaxAdventureWorld.R.string.pause), vertexBufferManager);
        pauseLayer.c(pausedText);
        // The three bottom buttons share y -250 and sit at x -200, 0 and 200.
        org.andengine.entity.sprite.ButtonSprite resume=new org.andengine.entity.sprite.ButtonSprite(-200, -250, gameContext.resumeButton, this.vertexBufferManager){
            public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
                super.a(pSceneTouchEvent, pTouchAreaLocalX,pTouchAreaLocalY);
                if(pSceneTouchEvent.g()) {
                    //resume and clear the pause menu
                    gameContext.clearScene(PauseMenuScene.this);
                    // The level scene is resumed only after this overlay is cleared, so the level
                    // is not running under a still-visible pause menu.
                    levelScene.p();
                    // Puts the level's HUD back at y 0 (LevelScene.pause moved it to HIDDEN_HUD_Y).
                    camera.p().d(0f);
                    if (music!=null){
                        music.f();
                    }
                    gameContext.activity.setPaused(false);
                    // During a boss fight the boss sound is resumed along with the music. Any
                    // exception from it is swallowed, so the flag reset above still stands.
                    if (gameContext.bossActivated){
                        try{
                            gameContext.currentSound.f();
                        } catch (Exception x){
                            //do nothing
                        }
                    }
                } else {
                    if (pSceneTouchEvent.f() && gameContext.clickSound!=null){
                        gameContext.clickSound.d();
                    }
                }
                // Unlike the top-row buttons, which always return true, the bottom buttons return
                // the result of the superclass handler.
                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        org.andengine.entity.sprite.ButtonSprite restart=new org.andengine.entity.sprite.ButtonSprite(0, -250, gameContext.restartButton, vertexBufferManager){
            public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
                super.a(pSceneTouchEvent, pTouchAreaLocalX,pTouchAreaLocalY);
                if(pSceneTouchEvent.g()) {
                    //remove everything
                    camera.a(0, 0, 1200, 704);
                    camera.a((org.andengine.entity.IEntity) null);
                    camera.a(600, 352);
                    //now we can remove and recreate the level
                    levelScene.reset();
                    gameContext.clearScene(PauseMenuScene.this);
                    // isLoading is cleared just before the same level is shown again.
                    gameContext.isLoading=false;
                    SceneManager.getInstance().showLevel(engine, levelId);
                } else {
                    if (pSceneTouchEvent.f() && gameContext.clickSound!=null){
                        gameContext.clickSound.d();
                    }
                }
                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        //set up the back button like the restart, but go back to level select
        org.andengine.entity.sprite.ButtonSprite back=new org.andengine.entity.sprite.ButtonSprite(200, -250, gameContext.selectLevelButton, vertexBufferManager){
            public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
                super.a(pSceneTouchEvent, pTouchAreaLocalX,pTouchAreaLocalY);
                if(pSceneTouchEvent.g()) {
                    //remove everything
                    camera.a((org.andengine.engine.camera.hud.HUD) null);
                    camera.a(0, 0, 1200, 704);
                    camera.a((org.andengine.entity.IEntity) null);
                    // Unlike the restart path, this uses 600,240 rather than the area's midpoint.
                    camera.a(600, 240);
                    //go back to the level select page that holds this level
                    gameContext.selectedWorld=(levelId-1)/20;
                    ResourceManager.getInstance().onResumeResources();
                    //clear the pause menu
                    levelScene.reset();
                    gameContext.clearScene(PauseMenuScene.this);
                    gameContext.isLoading=false;
                    // Only the back path sets levelInactive, since it leaves the level for level
                    // select instead of reloading it.
                    gameContext.levelInactive=true;
                    SceneManager.getInstance().showLevelSelect(engine);
                } else {
                    if (pSceneTouchEvent.f() && gameContext.clickSound!=null){
                        gameContext.clickSound.d();
                    }
                }
                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        //google play services - achievements and leaderboards
        float storeX=(this.gameContext.playServicesDisabled)?0:120;
        float leaderboardsX=(this.gameContext.playServicesDisabled)?-1000:0;
        float achievementsX=(this.gameContext.playServicesDisabled)?-1000:-120;
        org.andengine.entity.sprite.ButtonSprite achievements=new org.andengine.entity.sprite.ButtonSprite(achievementsX, 250, gameContext.achievementsButton, vertexBufferManager){
            // pressed makes the action need a press on this button first, so a drag that ends on
            // it does nothing. The release that acts resets it.
            boolean pressed=false;
            public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
                super.a(pSceneTouchEvent, pTouchAreaLocalX,pTouchAreaLocalY);
                // The f() branch only plays the click sound and arms pressed. The action waits for
                // the g() branch.
                if (pSceneTouchEvent.f()){
                    if (gameContext.clickSound!=null){
                        //touch sound effect
                        ResourceManager.getInstance().clickSound.d();
                    }
                    pressed=true;
                } else if (pSceneTouchEvent.g() && pressed){
                    pressed=false;
                    //play the achievements intent
                    if (ResourceManager.getInstance().googleClient.isConnected()){
                        ResourceManager.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(gameContext.googleClient),1234567);
                    } else {
                        ResourceManager.getInstance().googleClient.connect();
                    }
                }
                // Returning true here consumes every touch on this button, whatever branch ran.
                return true;
            }
        };

        org.andengine.entity.sprite.ButtonSprite leaderboards=new org.andengine.entity.sprite.ButtonSprite(leaderboardsX, 250, gameContext.leaderboardsButton, vertexBufferManager){
            // This is the same press-then-act guard as on the achievements button.
            boolean pressed=false;
            public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
                super.a(pSceneTouchEvent, pTouchAreaLocalX,pTouchAreaLocalY);
                if (pSceneTouchEvent.f()){
                    if (gameContext.clickSound!=null){
                        //touch sound effect
                        ResourceManager.getInstance().clickSound.d();
                    }
                    pressed=true;
                } else if (pSceneTouchEvent.g() && pressed){
                    pressed=false;
                    // This is the same rule as achievements: a disconnected client gets a connect
                    // call instead of the leaderboards screen.
                    if (gameContext.googleClient.isConnected()){
                        gameContext.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameContext.googleClient),123456);

                    } else {
                        gameContext.googleClient.connect();
                    }
                }
                return true;
            }
        };

        org.andengine.entity.sprite.ButtonSprite store=new org.andengine.entity.sprite.ButtonSprite(storeX, 250, gameContext.storeButton, vertexBufferManager){
            boolean pressed=false;
            public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
                super.a(pSceneTouchEvent, pTouchAreaLocalX,pTouchAreaLocalY);
                if (pSceneTouchEvent.f()){
                    if (gameContext.clickSound!=null){
                        //touch sound effect
                        ResourceManager.getInstance().clickSound.d();
                    }
                    pressed=true;
                } else if (pSceneTouchEvent.g() && pressed){
                    pressed=false;
                    //show the popup for buying
                    PauseMenuScene.this.a(new StoreScene(camera, gameContext, vertexBufferManager, PauseMenuScene.this, engine, false, (levelId-1)/20, null), false, true, true);
                }
                return true;
            }
        };

        achievements.i(0.6f);
        leaderboards.i(0.6f);
        store.i(0.6f);
        pauseLayer.c(achievements);
        pauseLayer.c(leaderboards);
        pauseLayer.c(store);

        // All six buttons are passed to the scene as ITouchArea. The handlers above run only for
        // touch areas registered this way, and pauseLayer.c only places them on screen.
        this.a((org.andengine.entity.scene.ITouchArea)achievements);
        this.a((org.andengine.entity.scene.ITouchArea)leaderboards);
        this.a((org.andengine.entity.scene.ITouchArea)store);

        //add all the objects
        this.a((org.andengine.entity.scene.ITouchArea)resume);
        this.a((org.andengine.entity.scene.ITouchArea)restart);
        this.a((org.andengine.entity.scene.ITouchArea)back);

        pauseLayer.c(resume);
        pauseLayer.c(restart);
        pauseLayer.c(back);
        this.b(true);
        this.c(pauseLayer);
        // AlphaModifier(1, 0, 1) fades the whole layer from alpha 0 to 1 over one second after it
        // is attached.
        pauseLayer.a(new org.andengine.entity.modifier.AlphaModifier(1, 0, 1));
    }
}
