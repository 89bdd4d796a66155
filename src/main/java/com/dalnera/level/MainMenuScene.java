package com.dalnera.level;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;

import com.dalnera.GameActivity;
import com.dalnera.base.BaseScene;
import com.dalnera.base.CookieConsentDialog;
import com.dalnera.manager.ResourceManager;
import com.dalnera.manager.SceneManager;
import com.dalnera.screen.SettingsScene;

import java.util.Random;

import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

/**
 * Main menu scene: builds the background, the menu, the animated effects and sound defaults, and
 * routes menu clicks by item id.
 */
public class MainMenuScene extends BaseScene implements org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener {
    private org.andengine.entity.scene.menu.MenuScene menuScene;
    private SharedPreferences soundPrefs;
    private SharedPreferences facebookPrefs;
    private org.andengine.audio.music.Music music;
    /**
     * These ids must match the ids passed to the menu items in buildMenu, since the click handler
     * switches on the item id.
     */
    private final int itemStart = 0;
    private final int itemNone = 1;
    private final int itemQuit = 2;
    private final int itemOptions = 3;
    private final int itemRate = 4;
    private final int itemShare = 5;
    private final int itemMoreGames = 6;
    private boolean canResume = true;
    SequenceEntityModifier pendingModifier = null;

    @Override
	public void init() {
        this.game.activity.setPaused(false);
        this.b(true);

        this.addBackground();
        this.buildMenu();

        // Clears whatever entity the camera was following so the menu is not scrolled by a
        // previous level.
        this.camera.a((org.andengine.entity.IEntity) null);

        //set up the sound - get the last used volumes or set defaults
        SharedPreferences prefs=ResourceManager.getInstance().activity.getSharedPreferences("sound",GameActivity.MODE_PRIVATE);
        soundPrefs = prefs;

        //increment the number of time this program has run, starting with 0
        int firstStart=prefs.getInt("firstStart",0);
        // The stored count starts at 0, so after the first run it reads 1.
        firstStart++;
        prefs.edit().putInt("firstStart",firstStart).commit();

        // A missing key returns -100, so a negative value marks a volume that was never saved; a
        // saved 0 stays muted.
        if (prefs.getFloat("sound_music",-100f)<0){
            //first time run - set the default volumes
            prefs.edit().putFloat("sound_music",0.2f).commit();
        }
        if (prefs.getFloat("sound_effects",-100f)<0){
            //first time run - set the default volumes
            prefs.edit().putFloat("sound_effects",1f).commit();
        }
        // The fallback of 1 is never used, because both keys were written just above.
        ResourceManager.getInstance().engine.k().a(prefs.getFloat("sound_music",1));
        ResourceManager.getInstance().engine.j().a(prefs.getFloat("sound_effects",1));

        // The dialog has to be built on the UI thread, because init runs outside it.
        if (game.showCongratsDialog){
            game.activity.runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(game.activity);
                    alertDialog.setTitle("Congrats!");
                    alertDialog.setMessage(game.playerName);
                    alertDialog.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    alertDialog.show();
                }
            });
        }
        new CookieConsentDialog(game.activity);
        this.music=ResourceManager.getInstance().menuMusic;
        if (music!=null){
            // The music is started only when it is not already playing, so re-entering the menu
            // does not restart the track.
            if (!music.j()){
                music.d();
            }
        }
        this.facebookPrefs=activity.getSharedPreferences("facebook",GameActivity.MODE_PRIVATE);

        ResourceManager.getInstance().countdownScene=new CountdownScene(game, vboManager, this, music);

        //******************************************************* Google Play Games
        SharedPreferences playGames = ResourceManager.getInstance().activity.getSharedPreferences("play_games",GameActivity.MODE_PRIVATE);
        int timePlayedGP = playGames.getInt("timesPlayedGP", 0);
        timePlayedGP = timePlayedGP + 1;
        playGames.edit().putInt("timesPlayedGP", timePlayedGP).commit();
    }

    @Override
	public void onBackKey() {
        // The back key quits the game.
        this.game.activity.prepareExit();
        System.exit(0);
    }

    @Override
	public boolean handleKey(int key,KeyEvent e) {
        return false;
    }

    @Override
	public SceneManager.SceneType createScene() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
	public void dispose() {
    }

    /**
     * Click handler for the menu. The click sound plays before any action, including quit.
     */
    @Override
	public boolean a(org.andengine.entity.scene.menu.MenuScene pScene, org.andengine.entity.scene.menu.item.IMenuItem pMenuItem, float pX, float pY) {
        if (game.clickSound!=null){
            game.clickSound.d();
        }
        // Only the start, sound (id itemOptions) and quit items are added to the menu, so the sound
        // button opens the settings scene; the rate and more-games cases are never reached.
        switch(pMenuItem.b()) {
        case itemStart:
            // Menu textures are unloaded before the scene switch, so the menu must not be shown
            // again without reloading them.
            ResourceManager.getInstance().unloadMenuTextures();
            SceneManager.getInstance().showLevelSelect(engine);
            return true;
        case itemNone:
            return true;
        case itemQuit:
            System.exit(0);
            return true;
        case itemOptions:
            a(new SettingsScene(vboManager, this, menuScene));
            return true;
        case itemRate:
            //start android market intent to rate the game

            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+this.activity.getPackageName())));
            return true;
        case itemMoreGames:
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:Sample+Games+Studio")));
            return true;
        }
        return false;
    }

    /**
     * Adds the background image to the menu
     */
    private void addBackground(){
        // Centre (600, 352) and size 1200 x 704 make the background cover the whole camera area.
        this.c(new org.andengine.entity.sprite.Sprite(600.0F, 352.0F, 1200.0F, 704.0F, game.backgroundImage, vboManager) {
            protected void b(org.andengine.opengl.util.GLState pGLState, org.andengine.engine.camera.Camera pCamera) {
                super.b(pGLState, pCamera);
                // Runs after the parent draw call, so the extra GL step applies after the
                // background is drawn.
                pGLState.d();
            }
        });
    }
    /**
     * Adds the menu items to the screen
     */
	private void buildMenu(){
        this.menuScene = new org.andengine.entity.scene.menu.MenuScene(this.camera);

        // create the menu items - the Start item
        org.andengine.entity.scene.menu.item.SpriteMenuItem playMenuItem = new org.andengine.entity.scene.menu.item.SpriteMenuItem(itemStart, this.game.playBigButton, vboManager);
        // Wraps the button so it scales to 1.1 while selected and back to 1 when released; the
        // other items use the same wrapper.
        org.andengine.entity.scene.menu.item.IMenuItem pmi=new org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator(playMenuItem, 1.1f, 1f);

        //sound item
        org.andengine.entity.scene.menu.item.SpriteMenuItem soundMenuItem = new org.andengine.entity.scene.menu.item.SpriteMenuItem(itemOptions, this.game.menuSoundButton, vboManager);
        org.andengine.entity.scene.menu.item.IMenuItem smi =new org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator(soundMenuItem, 1.1f, 1f);

        //rate item
        org.andengine.entity.scene.menu.item.SpriteMenuItem rateMenuItem = new org.andengine.entity.scene.menu.item.SpriteMenuItem(itemRate, this.game.rateMenuButton, vboManager);
        org.andengine.entity.scene.menu.item.IMenuItem rmi =new org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator(rateMenuItem, 1.1f, 1f);

        //share item
        org.andengine.entity.scene.menu.item.SpriteMenuItem shareMenuItem = new org.andengine.entity.scene.menu.item.SpriteMenuItem(itemShare, this.game.menuShareButton, vboManager);
        org.andengine.entity.scene.menu.item.IMenuItem shmi =new org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator(shareMenuItem, 1.1f, 1f);

        //more games item
        org.andengine.entity.scene.menu.item.SpriteMenuItem moreGamesMenuItem = new org.andengine.entity.scene.menu.item.SpriteMenuItem(itemMoreGames, this.game.moreGamesButton, vboManager);
        org.andengine.entity.scene.menu.item.IMenuItem mgmi =new org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator(moreGamesMenuItem, 1.1f, 1f);


        //exit item
        org.andengine.entity.scene.menu.item.SpriteMenuItem quitMenuItem = new org.andengine.entity.scene.menu.item.SpriteMenuItem(itemQuit, this.game.menuExitButton, vboManager);
        org.andengine.entity.scene.menu.item.IMenuItem qi = new org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator(quitMenuItem, 1.1f, 1f);

        //add menu items
        //play
        this.menuScene.a(pmi);
        //sound
        this.menuScene.a(smi);
        //quit
        this.menuScene.a(qi);

        // Positions are set explicitly below, so this call has to come before them or it would
        // override them.
        this.menuScene.d();
        this.menuScene.a(false);

        //set up the positions
        pmi.b(600, 130);
        smi.b(880, 130);
        qi.b(320, 130);

        this.menuScene.a((org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener) this);

        // X and Y are paired by index and must keep the same length, because the loop bounds on X
        // only.
        float[] X={410f,314f,450f,530f,670f,750f,890f,640f,320f,790f};
        float[] Y={530f,370f,430f,370f,460f,370f,470f,360f,460f,450f};
        for (int i=0;i<X.length;i++){
            final org.andengine.entity.sprite.AnimatedSprite effects=new org.andengine.entity.sprite.AnimatedSprite(X[i], Y[i], game.menuEffectsButton, vboManager);
            // Each effect starts at scale 0 and only shows through its scale modifier.
            effects.i(0);
            this.c(effects);

            //add a random movement to the effect
            Random rand=new Random();
            // The start delay is (1 or 2) * (1 to 2), which gives between 1 and 4 seconds. It is
            // followed by a scale rise from 0 to 0.35 over 0.6 s and a fall back to 0.
            SequenceEntityModifier seqModifier=new SequenceEntityModifier(new org.andengine.entity.modifier.DelayModifier((rand.nextInt(2)+1)*(rand.nextFloat()+1)), new ScaleModifier(0.6f,0,0.35f), new ScaleModifier(0.6f,0.35f,0,new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {

                @Override
                public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, org.andengine.entity.IEntity pItem) {
                }

                @Override
                public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, org.andengine.entity.IEntity pItem) {
                }

            }));
            org.andengine.entity.modifier.LoopEntityModifier seqModifiedModifier= new org.andengine.entity.modifier.LoopEntityModifier(seqModifier);
            // Turns by 1 to 3 degrees (1 or 2 plus a fraction below 1) every 0.06 s.
            RotationByModifier rotationModifier=new RotationByModifier(0.06f, rand.nextInt(2)+1+rand.nextFloat());
            effects.a(new org.andengine.entity.modifier.LoopEntityModifier(rotationModifier));
            // Both modifiers are wrapped to loop forever, so the effects keep pulsing and turning
            // for as long as the menu is shown.
            effects.a(seqModifiedModifier);
        }

        //show the menu as a child scene
        this.a((org.andengine.entity.scene.Scene) this.menuScene);
    }
}
