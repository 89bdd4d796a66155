package com.dalnera.manager;

import android.graphics.Color;
import android.util.Log;

import com.badlogic.gdx.physics.box2d.Body;
import com.google.android.gms.common.api.GoogleApiClient;
import com.dalnera.GameActivity;
import com.dalnera.level.CountdownScene;
import com.dalnera.level.LevelScene;
import com.dalnera.level.LevelSelectScene;
import com.dalnera.level.StoreScene;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.andengine.d.b.m;
import org.andengine.d.b.n;
import org.andengine.opengl.c.f;
import org.andengine.opengl.d.e;

// ResourceManager holds all textures, fonts, sounds and music of the game
public class ResourceManager {

    /**
     * This is created eagerly when the class loads. getInstance() always returns this same object.
     */
    private static final ResourceManager INSTANCE = new ResourceManager();

    // Engine instance
    public org.andengine.b.a_2 engine;

    // Engine camera
    public org.andengine.b.a.a_2 camera;

    // The vertex buffer object manager
    public e vboManager;

    // The Game activity
    public GameActivity activity;
    public LevelScene gameState;

    public CountdownScene countdownScene;

    public boolean soundEnabled = false;
    public boolean playServicesDisabled = false;

    public boolean ratePromptPostponed = false;
    public int selectedWorld = -1;

    public boolean levelInactive = true;


    public LevelSelectScene levelSelectScene = null;
    public StoreScene storeScene = null;


    public float cameraWidth = 620;
    public float cameraHeight = 1000;

    public int chosenLevel = 0;


    public boolean showCongratsDialog = false;

    public String playerName = "";

    public boolean isLoading = false;

    public int lives = 0;

    public float touchX = 0;
    public float touchY = 0;


    public int currentLevel;

    public Random random = new Random();

    public boolean storeOpen = false;
    public boolean bossActivated = false;

    public float zoom;

    public org.andengine.a.c.a_2 currentSound = null;


    private int currentBackground = 0;

    /**
     * Every sound and music file is loaded inside one try block. An IOException is only printed,
     * and every asset after the failing one stays null.
     */
    public void loadMusicAndSounds() {

        // Sound and music factories each keep their own base path, so both are set to "mfx/".
        org.andengine.a.c.b_2.a("mfx/");
        try {
            org.andengine.a.b.b_2.a("mfx/");

            menuMusic = org.andengine.a.b.b_2.a(this.engine.k(), this.activity, "menu_music.mp3");
            // a(true) is set on the looping tracks. starBonusMusic is the only track that does not
            // get it.
            menuMusic.a(true);

            clickSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "click.mp3");

            coinSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "coin.mp3");

            jumpSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "jump.mp3");

            jumpWaterSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "jump_water.mp3");

            mushroomAppearSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "mushroom_appear.mp3");

            mushroomCatchSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "mushroom_catch.mp3");

            pipeEnterSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "pipe_enter.mp3");

            trampolineSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "trampoline.mp3");

            trampolineJumpSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "trampoline_jump.mp3");

            gameOverSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "gameover.mp3");

            hitBlockSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "hit_block.mp3");

            blockDestroyedSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "block_destroyed.mp3");

            playerDecreaseSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "player_decrease.mp3");

            shotSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "shot.mp3");

            killedByBulletSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "killed_by_bullet.mp3");

            levelClearSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "levelclear.mp3");

            flagDownSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "flag_down.mp3");

            diamondSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "diamond.mp3");

            iceBlockSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "ice_block3.mp3");

            slidingBounceSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "sliding_bounce.mp3");

            fallingBlockSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "falling_block.mp3");

            balloonSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "baloon.mp3");

            birdStoneSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "bird_stone.mp3");

            explosionSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "explosion.mp3");

            ghostSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "ghost.mp3");

            flyingFishSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "flying_fish.mp3");

            highScoreSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "high_score.mp3");

            runningTimeSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "running_time.mp3");

            snowmanSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "snowman.mp3");

            boss2GroundSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "boss2_ground.mp3");


            world1Music = org.andengine.a.b.b_2.a(this.engine.k(), this.activity, "world1_music.mp3");
            world1Music.a(true);

            castleMusic = org.andengine.a.b.b_2.a(this.engine.k(), this.activity, "castle_music.mp3");
            castleMusic.a(true);

            bossMusic = org.andengine.a.b.b_2.a(this.engine.k(), this.activity, "boss_music.mp3");
            bossMusic.a(true);

            cloudsBonusMusic = org.andengine.a.b.b_2.a(this.engine.k(), this.activity, "clouds_bonus.mp3");
            cloudsBonusMusic.a(true);

            waterBonusMusic = org.andengine.a.b.b_2.a(this.engine.k(), this.activity, "water_bonus.mp3");
            waterBonusMusic.a(true);

            undergroundBonusMusic = org.andengine.a.b.b_2.a(this.engine.k(), this.activity, "underground_bonus.mp3");
            undergroundBonusMusic.a(true);

            // starBonusMusic never has a(true) called on it.
            starBonusMusic = org.andengine.a.b.b_2.a(this.engine.k(), this.activity, "star_bonus.mp3");


        } catch (final IOException e) {
            e.printStackTrace();
        }

    }

    public org.andengine.a.c.a_2 jumpSound;
    public org.andengine.a.c.a_2 jumpWaterSound;
    public org.andengine.a.c.a_2 coinSound;
    public org.andengine.a.c.a_2 boss2GroundSound;
    public org.andengine.a.c.a_2 shotSound;
    public org.andengine.a.c.a_2 clickSound;
    public org.andengine.a.c.a_2 trampolineSound;
    public org.andengine.a.c.a_2 trampolineJumpSound;
    public org.andengine.a.c.a_2 gameOverSound;
    public org.andengine.a.c.a_2 levelClearSound;
    public org.andengine.a.c.a_2 diamondSound;
    public org.andengine.a.c.a_2 hitBlockSound;
    public org.andengine.a.c.a_2 mushroomAppearSound;
    public org.andengine.a.c.a_2 mushroomCatchSound;
    public org.andengine.a.c.a_2 pipeEnterSound;
    public org.andengine.a.c.a_2 blockDestroyedSound;
    public org.andengine.a.c.a_2 playerDecreaseSound;
    public org.andengine.a.c.a_2 killedByBulletSound;
    public org.andengine.a.c.a_2 flagDownSound;
    public org.andengine.a.c.a_2 iceBlockSound;
    public org.andengine.a.c.a_2 slidingBounceSound;
    public org.andengine.a.c.a_2 fallingBlockSound;
    public org.andengine.a.c.a_2 balloonSound;
    public org.andengine.a.c.a_2 birdStoneSound;
    public org.andengine.a.c.a_2 explosionSound;
    public org.andengine.a.c.a_2 ghostSound;
    public org.andengine.a.c.a_2 flyingFishSound;
    public org.andengine.a.c.a_2 highScoreSound;
    public org.andengine.a.c.a_2 runningTimeSound;
    public org.andengine.a.c.a_2 snowmanSound;

    public org.andengine.a.c.a_2 boss1WalkSound = null;
    public org.andengine.a.c.a_2 boss2WalkSound = null;
    public org.andengine.a.c.a_2 boss2GroundSoundLoaded = null;
    public org.andengine.a.c.a_2 boss2JumpSound = null;
    public org.andengine.a.c.a_2 boss2StartFightSound = null;

    public void loadBoss1Sound() {

        org.andengine.a.c.b_2.a("mfx/");
        try {

            // The sound is loaded only while the field is null, so repeated calls reuse the loaded
            // instance.
            if (boss1WalkSound == null)
                boss1WalkSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "boss1_walk.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadBoss2Sounds() {

        org.andengine.a.c.b_2.a("mfx/");
        try {

            // Only boss2WalkSound is used as the loaded flag for all four sounds. If a later load
            // in this group throws, the group is not retried while boss2WalkSound is set.
            if (boss2WalkSound == null) {
                boss2WalkSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "boss2_walk.mp3");
                boss2GroundSoundLoaded = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "boss2_ground.mp3");
                boss2JumpSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "boss2_jump.mp3");
                boss2StartFightSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "boss2_start_fight.mp3");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    public org.andengine.a.c.a_2 boss5Sound = null;

    public void loadBoss5Sound() {

        org.andengine.a.c.b_2.a("mfx/");
        try {
            if (boss5Sound == null) {

                boss5Sound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "boss5_sound.mp3");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public org.andengine.a.c.a_2 boss6AttackSound = null;

    public void loadBoss6Sound() {

        org.andengine.a.c.b_2.a("mfx/");
        try {
            if (boss6AttackSound == null) {

                boss6AttackSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "boss6_attack.mp3");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public org.andengine.a.c.a_2 boss7CatchSound = null;
    public org.andengine.a.c.a_2 boss7ShotSound = null;

    public void loadBoss7Sounds() {

        org.andengine.a.c.b_2.a("mfx/");
        try {
            // boss7CatchSound is the flag for both sounds in this group.
            if (boss7CatchSound == null) {

                boss7CatchSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "boss7_catch.mp3");

                boss7ShotSound = org.andengine.a.c.b_2.a(this.engine.j(), this.activity, "boss7_shot.mp3");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public org.andengine.a.b.a_2 world1Music;
    public org.andengine.a.b.a_2 castleMusic;
    public org.andengine.a.b.a_2 bossMusic;
    public org.andengine.a.b.a_2 cloudsBonusMusic;
    public org.andengine.a.b.a_2 waterBonusMusic;
    public org.andengine.a.b.a_2 undergroundBonusMusic;
    public org.andengine.a.b.a_2 starBonusMusic;
    public org.andengine.a.b.a_2 menuMusic;

    private org.andengine.opengl.c.a.a.c startupAtlas;

    public void loadStartupAssets() {

        org.andengine.opengl.a.b_2.a("font/");
        // The title font is rendered into its own 512x256 texture, with size 70 and an outline of
        // width 2.
        final org.andengine.opengl.c.a.a.a_2 font_big = new org.andengine.opengl.c.a.a.a_2(this.activity.n(), 512, 256, f.f);

        this.fontTitle = org.andengine.opengl.a.b_2.a(this.activity.o(), font_big, this.activity.getAssets(), "font.ttf", 70, true, Color.WHITE, 2, Color.BLACK);
        this.fontTitle.d();

        org.andengine.opengl.c.a.a.b_2.a("gfx/");
        startupAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.n(), 1024, 1024, f.b);

        this.backgroundImage = org.andengine.opengl.c.a.a.b_2.a(
                startupAtlas, activity,
                "background.png");

        this.loadingBackground = org.andengine.opengl.c.a.a.b_2.a(
                startupAtlas, activity,
                "loading_background.png");

        // Regions added through the packing calls have no position until the atlas is packed.
        // Packing must run before f() loads the atlas; a failed pack is only printed, and the
        // textures are left without usable regions.
        try {
            startupAtlas.a(
                    new org.andengine.opengl.c.a.b.a.a_2(0, 0, 0));
            startupAtlas.f();
        } catch (org.andengine.opengl.c.a.b.a.b_2.a_2 e) {
            e.printStackTrace();
        }
    }
    public void loadMenuAssets() {
        loadMenuTextures();
        loadMenuExtras();
        loadMenuOverlays();
    }

    public void loadFonts() {
        org.andengine.opengl.a.b_2.a("font/");

        // The large and small fonts each get their own 1024x256 texture; both are created, then
        // both are loaded.
        final org.andengine.opengl.c.a.a.a_2 font_big = new org.andengine.opengl.c.a.a.a_2(this.activity.n(), 1024, 256, f.b);
        final org.andengine.opengl.c.a.a.a_2 font_small = new org.andengine.opengl.c.a.a.a_2(this.activity.n(),
                1024, 256, f.b);

        this.fontLarge = org.andengine.opengl.a.b_2.a(this.activity.o(), font_big, this.activity.getAssets(), "font.ttf", 70, true, Color.WHITE, 2, Color.BLACK);
        this.fontSmall = org.andengine.opengl.a.b_2.a(this.activity.o(), font_small, this.activity.getAssets(), "font.ttf", 40, true, Color.WHITE, 1, Color.BLACK);
        this.fontLarge.d();
        this.fontSmall.d();

        final org.andengine.opengl.c.a.a.a_2 font_big_shadow = new org.andengine.opengl.c.a.a.a_2(
                this.activity.n(),
                512, 256, f.f);

        // black shadow font
        this.fontShadow = org.andengine.opengl.a.b_2.a(this.activity.o(), font_big_shadow, this.activity.getAssets(), "font.ttf", 70, true, Color.BLACK);
        this.fontShadow.d();
    }

    /**
     * createLevelSelectTextures must run first. Otherwise levelSelectAtlas is null and this call
     * throws.
     */
    public void loadLevelSelect() {
        this.levelSelectAtlas.f();
    }


    public org.andengine.opengl.c.c.c confirmButton;
    public org.andengine.opengl.c.c.c cancelButton;

    public org.andengine.opengl.c.c.c achievementsButton;
    public org.andengine.opengl.c.c.c leaderboardsButton;
    public org.andengine.opengl.c.c.c storeButton;
    public org.andengine.opengl.c.c.c storeSmallButton;

    public org.andengine.opengl.c.c.c storeIcons;

    public org.andengine.opengl.c.c.c buyButton;

    private org.andengine.opengl.c.a.a.c buttonAtlas;

    /**
     * Each call creates a new button atlas and replaces the earlier one without unloading it.
     */
    public void loadButtonTextures() {
        this.buttonAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.n(), 1024, 512,
                f.b);

        org.andengine.opengl.c.a.a.b_2.a("gfx/");

        this.confirmButton = org.andengine.opengl.c.a.a.b_2.a(
                this.buttonAtlas, this.activity, "button_confirm.png", 2, 1);
        this.cancelButton = org.andengine.opengl.c.a.a.b_2.a(
                this.buttonAtlas, this.activity, "button_cancel.png", 2, 1);



        this.achievementsButton = org.andengine.opengl.c.a.a.b_2.a(
                this.buttonAtlas, this.activity, "achievements_button.png", 3, 1);
        this.leaderboardsButton = org.andengine.opengl.c.a.a.b_2.a(
                this.buttonAtlas, this.activity, "leaderboards_button.png", 3, 1);
        this.storeButton = org.andengine.opengl.c.a.a.b_2.a(
                this.buttonAtlas, this.activity, "store_button.png", 2, 1);
        this.storeSmallButton = org.andengine.opengl.c.a.a.b_2.a(
                this.buttonAtlas, this.activity, "storeSmall_button.png", 2, 1);
        this.storeIcons = org.andengine.opengl.c.a.a.b_2.a(
                this.buttonAtlas,
                this.activity, "store_icons.png", 5, 2);


        this.buyButton = org.andengine.opengl.c.a.a.b_2.a(
                this.buttonAtlas, this.activity, "buy_button.png", 1, 2);

        try {
            // The two numbers after the first argument in the packing setup are 1 and 1 here,
            // while the startup atlas uses 0 and 0.
            this.buttonAtlas.a(
                    new org.andengine.opengl.c.a.b.a.a_2(0, 1, 1));
            this.buttonAtlas.f();
        } catch (final org.andengine.opengl.c.a.b.a.b_2.a_2 e) {
            org.andengine.g.d.a_2.a(e);
        }
    }


    public org.andengine.opengl.c.c.c blankButton;
    public org.andengine.opengl.c.c.c prevButton;
    public org.andengine.opengl.c.c.c changeArrow;
    public org.andengine.opengl.c.c.c resetButton;
    public org.andengine.opengl.c.c.c stars;

    public org.andengine.opengl.c.c.b_2 castle;

    private org.andengine.opengl.c.a.a.c levelSelectAtlas;

    public void createLevelSelectTextures() {

        this.levelSelectAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.n(), 1024,
                1024, f.b);

        org.andengine.opengl.c.a.a.b_2.a("gfx/level_select/");
        this.blankButton = org.andengine.opengl.c.a.a.b_2.a(
                this.levelSelectAtlas, this.activity, "blank_button.png", 3, 1);
        this.prevButton = org.andengine.opengl.c.a.a.b_2.a(
                this.levelSelectAtlas, this.activity, "button_prev.png", 2, 1);

        this.changeArrow = org.andengine.opengl.c.a.a.b_2.a(
                this.levelSelectAtlas, this.activity, "changearrow.png", 2, 1);

        this.resetButton = org.andengine.opengl.c.a.a.b_2.a(
                this.levelSelectAtlas, this.activity, "reset_button.png", 2, 1);

        this.stars = org.andengine.opengl.c.a.a.b_2.a(
                this.levelSelectAtlas, this.activity, "stars.png", 1, 3);

        this.castle = org.andengine.opengl.c.a.a.b_2.a(
                this.levelSelectAtlas, this.activity, "castle.png");

        try {
            this.levelSelectAtlas.a(
                    new org.andengine.opengl.c.a.b.a.a_2(0, 1, 1));
            this.levelSelectAtlas.f();
        } catch (final org.andengine.opengl.c.a.b.a.b_2.a_2 e) {
            org.andengine.g.d.a_2.a(e);
        }
    }

    /**
     * This unloads the atlas but keeps the object, so loadLevelSelect can load it again.
     */
    public void unloadLevelSelect() {
        this.levelSelectAtlas.g();
        System.gc();
    }

    /**
     * The level number only decides which boss sheet and background set are loaded. All other game
     * textures are shared across levels.
     */
    public void loadLevel(int level) {
        loadGameTextures(level);
        loadLevelExtras();
        loadLevelOverlays();
    }

    public org.andengine.opengl.c.c.c sliderButton;

    public org.andengine.opengl.c.c.b_2 menuShareButton;

    public org.andengine.opengl.c.c.b_2 menuSoundButton;
    public org.andengine.opengl.c.c.b_2 moreGamesButton;

    public org.andengine.opengl.c.c.b_2 rateMenuButton;

    public org.andengine.opengl.c.c.b_2 soundAdjustScreen;
    public org.andengine.opengl.c.c.c menuEffectsButton;
    public org.andengine.opengl.c.c.b_2 playBigButton;
    public org.andengine.opengl.c.c.b_2 menuExitButton;

    private org.andengine.opengl.c.a.a.c menuAtlas;

    public void loadMenuTextures() {

        this.menuAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.n(), 1024,
                1024, f.b);

        org.andengine.opengl.c.a.a.b_2.a("gfx/menu/");

        this.soundAdjustScreen = org.andengine.opengl.c.a.a.b_2.a(
                this.menuAtlas, this.activity,
                "sound_adjust_screen.png");

        this.playBigButton = org.andengine.opengl.c.a.a.b_2.a(
                this.menuAtlas, this.activity, "play_big.png");

        this.menuShareButton = org.andengine.opengl.c.a.a.b_2.a(
                this.menuAtlas, this.activity, "menu_share.png");

        this.menuExitButton = org.andengine.opengl.c.a.a.b_2.a(
                this.menuAtlas, this.activity, "menu_exit.png");

        this.menuEffectsButton = org.andengine.opengl.c.a.a.b_2.a(
                this.menuAtlas, this.activity, "menu_effects.png", 1, 1);

        this.rateMenuButton = org.andengine.opengl.c.a.a.b_2.a(
                this.menuAtlas, this.activity, "rate_menu.png");

        this.moreGamesButton = org.andengine.opengl.c.a.a.b_2.a(
                this.menuAtlas, this.activity, "more_games.png");

        this.menuSoundButton = org.andengine.opengl.c.a.a.b_2.a(
                this.menuAtlas, this.activity, "menu_sound.png");

        this.sliderButton = org.andengine.opengl.c.a.a.b_2.a(
                this.menuAtlas, this.activity, "slider_button.png", 2, 1);


        try {
            this.menuAtlas.a(
                    new org.andengine.opengl.c.a.b.a.a_2(
                            0, 1, 1));
            this.menuAtlas.f();
        } catch (final org.andengine.opengl.c.a.b.a.b_2.a_2 e) {
            org.andengine.g.d.a_2.a(e);
        }
    }

    private void loadMenuExtras() {
        /*
         * Implement this function to load any extra assets necessary for your
         * level
         */
    }

    private void loadMenuOverlays() {
        /*
         * Implement this function to load any overlays over your level 3D, such
         * as particles. Particles can be used for falling snow, fire, smoke,
         * etc
         */
    }

    public org.andengine.opengl.c.a.a.c gameAtlas1;
    public org.andengine.opengl.c.a.a.c gameAtlas2;
    public org.andengine.opengl.c.a.a.c hudAtlas;

    public org.andengine.opengl.c.a.a.c backgroundAtlas;

    public org.andengine.opengl.c.a.a.c enemyAtlas;




    public org.andengine.opengl.c.a.a.c bossAtlas;
    public org.andengine.opengl.c.c.c bossSprite;
    public org.andengine.opengl.c.c.c arrowButton;
    public org.andengine.opengl.c.c.c bonusStar;
    public org.andengine.opengl.c.c.c diamond;
    public org.andengine.opengl.c.c.c flameBullet;
    public org.andengine.opengl.c.c.c trampoline;
    public org.andengine.opengl.c.c.c movingPlatform;
    public org.andengine.opengl.c.c.b_2 platformCircle;

    public org.andengine.opengl.c.c.b_2 flagStand;

    public org.andengine.opengl.c.c.c bossBone;
    public org.andengine.opengl.c.c.c snowball;
    public org.andengine.opengl.c.c.c flagWaving;
    public org.andengine.opengl.c.c.c castleFireball;


    public org.andengine.opengl.c.c.c beetle;
    public org.andengine.opengl.c.c.c snail;
    public org.andengine.opengl.c.c.c hedgehog;
    public org.andengine.opengl.c.c.c turtle;
    public org.andengine.opengl.c.c.c spider;

    public org.andengine.opengl.c.c.c cannon;
    public org.andengine.opengl.c.c.c bird;
    public org.andengine.opengl.c.c.c vBird;

    public org.andengine.opengl.c.c.c egg;
    public org.andengine.opengl.c.c.c bee;

    public org.andengine.opengl.c.a.a.c bonusAtlas;

    public org.andengine.opengl.c.a.a.c destroyBlockAtlas;

    private void loadGameTextures(int level) {
        // All game atlases are created and filled together on the first call only. The check looks
        // at just three of them, so later calls never rebuild enemyAtlas, bonusAtlas or
        // destroyBlockAtlas.
        if (this.gameAtlas1 == null &&
                this.gameAtlas2 == null && this.hudAtlas == null) {

            this.gameAtlas1 = new org.andengine.opengl.c.a.a.c(
                    this.activity.n(), 1024,
                    1024, f.b);

            this.gameAtlas2 = new org.andengine.opengl.c.a.a.c(
                    this.activity.n(), 1024,
                    1024, f.b);
            this.hudAtlas = new org.andengine.opengl.c.a.a.c(
                    this.activity.n(), 1024,
                    1024, f.b);
            this.backgroundAtlas = new org.andengine.opengl.c.a.a.c(
                    this.activity.n(), 1024,
                    1024, f.b);
            this.enemyAtlas = new org.andengine.opengl.c.a.a.c(
                    this.activity.n(), 1024,
                    1024, f.b);
            this.bossAtlas = new org.andengine.opengl.c.a.a.c(
                    this.activity.n(), 1024,
                    1024, f.b);

            this.bonusAtlas = new org.andengine.opengl.c.a.a.c(
                    this.activity.n(), 1024,
                    512, f.b);

            // destroyBlockAtlas is 256x512 and uses texture option f.i, unlike the f.b used by the
            // other game atlases.
            this.destroyBlockAtlas = new org.andengine.opengl.c.a.a.c(
                    this.activity.n(), 256,
                    512, f.i);

            org.andengine.opengl.c.a.a.b_2.a("gfx/game/");

            this.bonusBlock = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "bonusblock.png", 6, 1);

            this.destroyBlock = org.andengine.opengl.c.a.a.b_2.a(
                    this.destroyBlockAtlas, this.activity, "destroyblock_new.png", 3, 3);
            this.standDestBlock = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "stand_dest_block.png", 3, 1);

            this.mushroom = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "mushroom.png");

            this.balloon = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "baloon.png");

            this.undergroundBonusBack =
                    org.andengine.opengl.c.a.a.b_2.a(
                            this.gameAtlas1, this.activity,
                            "underground_bonus_back.png");
            this.flowerShot = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "flower_shot.png", 4, 1);
            this.bonusStar = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "bstar.png", 4, 1);
            this.coin = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "coin.png", 4, 1);
            this.diamond = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "diamond.png", 2, 1);

            this.flameBullet = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "flame_bullet.png", 4, 1);

            this.cloudsBonus = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "clouds_bonus.png", 2, 1);

            // This is a separate 16x512 atlas used only for the sea strip. It is placed at 0,0 and
            // loaded directly, without a packing step.
            org.andengine.opengl.c.a.a.a_2 sea_bg = new org.andengine.opengl.c.a.a.a_2(this.activity.n(), 16, 512, f.d);

            this.seaBack = org.andengine.opengl.c.a.a.b_2.a(
                    sea_bg, this.activity, "sea_back.png", 0, 0);
            sea_bg.f();


            this.movingPlatform = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity,
                    "moving_platform.png", 1, 1);

            this.platforms = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "platforms_2.png", 1, 5);

            this.platformCircle = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "platform_circle.png");

            this.swimBubble = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "swim_bubble.png");

            this.resumeButton = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity,
                    "resume_button.png", 2, 1);
            this.restartButton = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "restart_button.png", 2, 1);
            this.selectLevelButton = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas2, this.activity,
                    "selectlevel_button.png", 2, 1);

            this.star = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity,
                    "star.png", 2, 1);

            this.trampoline = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas2, this.activity, "trampoline.png", 1, 3);

            this.beetle = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas2, this.activity, "beetle.png", 9, 1);

            this.snowball = org.andengine.opengl.c.a.a.b_2.a(
                    this.enemyAtlas, this.activity, "snowball.png", 1, 1);

            this.egg = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "egg.png", 2, 1);

            this.frog = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "frog.png", 5, 1);

            this.spider = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "spider.png", 3, 1);

            this.cannon = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "cannon.png", 5, 1);


            this.fallBlockEnemy = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity,
                    "fall_block_enemy.png", 3, 2);


            this.flyingFish = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "flying_fish.png", 2, 1);

            this.snail = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "snail.png", 5, 1);

            this.vBird = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas2, this.activity, "vbird.png", 5, 1);

            this.seaBomb = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas2, this.activity, "sea_bomb.png", 5, 1);

            this.seaFish = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas2, this.activity, "sea_fish.png", 5, 1);

            this.crab = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas2, this.activity, "crab.png", 5, 1);

            this.octopus = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas2, this.activity, "octopus.png", 3, 1);

            this.bee = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "bee.png", 7, 1);

            this.castleFinish = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas2,
                    this.activity, "castle_finish.png");

            this.hedgehog = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas2, this.activity, "hedgehog.png", 3, 1);

            this.turtle = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas2, this.activity, "turtle.png", 4, 1);

            this.bird = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas2,
                    this.activity, "bird.png", 2, 5);

            this.jumpArrow = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "jump_arrow.png", 2, 1);

            this.downButton = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity,
                    "down_button.png", 2, 1);

            this.shotButton = org.andengine.opengl.c.a.a.b_2.a(
                    this.gameAtlas1, this.activity, "shot_button.png", 2, 1);

            this.dPad = org.andengine.opengl.c.a.a.b_2.a(
                    this.hudAtlas, this.activity, "d_pad.png");
            this.dpadButton = org.andengine.opengl.c.a.a.b_2.a(
                    this.hudAtlas, this.activity,
                    "dpad_button.png", 2, 1);

            this.playerMax = org.andengine.opengl.c.a.a.b_2.a(
                    this.hudAtlas, this.activity,
                    "player_max.png", 9, 4);

            this.pauseButton = org.andengine.opengl.c.a.a.b_2.a(
                    this.hudAtlas, this.activity,
                    "pause_button.png", 2, 1);

            this.arrowButton = org.andengine.opengl.c.a.a.b_2.a(
                    this.hudAtlas, this.activity, "arrow_150.png", 2, 1);

            this.chain = org.andengine.opengl.c.a.a.b_2.a(
                    this.enemyAtlas, this.activity, "chain.png");

            this.chain2 = org.andengine.opengl.c.a.a.b_2.a(
                    this.enemyAtlas, this.activity, "chain2.png");

            this.bossBone = org.andengine.opengl.c.a.a.b_2.a(
                    this.enemyAtlas, this.activity,
                    "boss_bone.png", 1, 1);

            this.cactus = org.andengine.opengl.c.a.a.b_2.a(
                    this.enemyAtlas, this.activity, "cactus.png", 4, 1);
            this.saw = org.andengine.opengl.c.a.a.b_2.a(
                    this.enemyAtlas, this.activity, "saw.png", 1, 1);

            this.flagStand = org.andengine.opengl.c.a.a.b_2.a(
                    this.hudAtlas, this.activity, "flag_stand.png");

            this.flagWaving = org.andengine.opengl.c.a.a.b_2.a(
                    this.enemyAtlas, this.activity, "flag_waving2.png", 2, 1);


            this.castleFireball = org.andengine.opengl.c.a.a.b_2.a(
                    this.enemyAtlas, this.activity, "castle_fireball.png", 5, 1);

            this.backgroundUnderBonus =
                    org.andengine.opengl.c.a.a.b_2.a(
                    this.bonusAtlas, this.activity,
                    "background_under_bonus.png");

            // Each atlas is packed and then loaded. The first failure skips every atlas after it
            // in this block.
            try {
                this.gameAtlas1.a(
                        new org.andengine.opengl.c.a.b.a.a_2(0, 1, 1));
                this.gameAtlas1.f();
                this.gameAtlas2.a(
                        new org.andengine.opengl.c.a.b.a.a_2(0, 1, 1));
                this.gameAtlas2.f();
                this.hudAtlas.a(
                        new org.andengine.opengl.c.a.b.a.a_2(0, 1, 1));
                this.hudAtlas.f();
                this.enemyAtlas.a(
                        new org.andengine.opengl.c.a.b.a.a_2(0, 1, 1));
                this.enemyAtlas.f();
                this.bonusAtlas.a(
                        new org.andengine.opengl.c.a.b.a.a_2(0, 0, 0));
                this.bonusAtlas.f();
                this.destroyBlockAtlas.a(
                        new org.andengine.opengl.c.a.b.a.a_2(0, 1, 1));
                this.destroyBlockAtlas.f();
            } catch (final org.andengine.opengl.c.a.b.a.b_2.a_2 e) {
                org.andengine.g.d.a_2.a(e);
            }
        } else {
            // On later calls only these three atlases are loaded again. The other shared atlases
            // keep their earlier state.
            this.gameAtlas1.f();
            this.gameAtlas2.f();
            this.hudAtlas.f();

        }
        // Boss sheet is chosen by level range: up to 20 uses boss1 (5x2 tiles), 21-40 boss2, 41-60
        // boss3, above 60 boss4 (4x4). Level 0 or a negative level falls into the first branch.
        if (level <= 20) {
            this.bossSprite = org.andengine.opengl.c.a.a.b_2.a(
                    this.bossAtlas, this.activity, "boss1.png", 5, 2);
        } else if (level > 20 && level <= 40) {
            this.bossSprite = org.andengine.opengl.c.a.a.b_2.a(
                    this.bossAtlas, this.activity, "boss2.png", 4, 2);
        } else if (level > 40 && level <= 60) {
            this.bossSprite = org.andengine.opengl.c.a.a.b_2.a(
                    this.bossAtlas, this.activity, "boss3.png", 4, 2);
        } else if (level > 60) {
            this.bossSprite = org.andengine.opengl.c.a.a.b_2.a(
                    this.bossAtlas, this.activity, "boss4.png", 4, 4);
        }
        // bossAtlas is packed again on every call, because a new boss region is added to it each
        // time. Loading many levels one after another keeps adding regions to the same 1024x1024
        // atlas.
        try {
            this.bossAtlas.a(
                    new org.andengine.opengl.c.a.b.a.a_2(0, 1, 0));
            this.bossAtlas.f();
        } catch (final org.andengine.opengl.c.a.b.a.b_2.a_2 e) {
            org.andengine.g.d.a_2.a(e);
        }


        boolean backgroundChanged = false;

        // background layers are only rebuilt when the world type changes
        if (level % 10 == 0) {
            if (this.currentBackground != 7) {
                backgroundChanged = true;
                this.backgroundLayers.clear();
                this.backgroundLayers.add(org.andengine.opengl.c.a.a.b_2.a(
                        this.backgroundAtlas, this.activity,
                        "background_castle.png"));
                this.currentBackground = 7;
            }
        } else if (level <= 20) {
            if (this.currentBackground != 1) {
                backgroundChanged = true;
                this.backgroundLayers.clear();
                this.backgroundLayers.add(org.andengine.opengl.c.a.a.b_2.a(
                        this.backgroundAtlas, this.activity,
                        "background_desert1.png"));
                this.backgroundLayers.add(org.andengine.opengl.c.a.a.b_2.a(
                        this.backgroundAtlas, this.activity,
                        "background_desert2.png"));


                this.currentBackground = 1;
            }
        } else if (level > 20 && level <= 40) {
            if (this.currentBackground != 2) {
                backgroundChanged = true;
                this.backgroundLayers.clear();
                this.backgroundLayers.add(org.andengine.opengl.c.a.a.b_2.a(
                        this.backgroundAtlas, this.activity,
                        "background_rainforest1.png"));
                this.backgroundLayers.add(org.andengine.opengl.c.a.a.b_2.a(
                        this.backgroundAtlas, this.activity,
                        "background_rainforest2.png"));
                this.currentBackground = 2;
            }
        } else if (level > 40 && level <= 60) {
            if (this.currentBackground != 4) {
                backgroundChanged = true;
                this.backgroundLayers.clear();
                this.backgroundLayers.add(org.andengine.opengl.c.a.a.b_2.a(
                        this.backgroundAtlas, this.activity,
                        "background_wildwest1.png"));
                this.backgroundLayers.add(org.andengine.opengl.c.a.a.b_2.a(
                        this.backgroundAtlas, this.activity,
                        "background_wildwest2.png"));
                this.currentBackground = 4;
            }
        } else if (level > 60 && level <= 80) {
            if (this.currentBackground != 5) {
                backgroundChanged = true;
                this.backgroundLayers.clear();

                this.backgroundLayers.add(org.andengine.opengl.c.a.a.b_2.a(
                        this.backgroundAtlas, this.activity,
                        "background_lavacave1.png"));
                this.backgroundLayers.add(org.andengine.opengl.c.a.a.b_2.a(
                        this.backgroundAtlas, this.activity,
                        "background_lavacave2.png"));
                this.currentBackground = 5;
            }
        }
        // The atlas is packed again only when new layers were added to it. Otherwise the layers
        // already in place are reused, and calling f() again makes sure the atlas is loaded after
        // an unload.
        if (backgroundChanged) {
            try {
                this.backgroundAtlas.a(
                        new org.andengine.opengl.c.a.b.a.a_2(0, 0, 0));
                this.backgroundAtlas.f();
                Log.e("asd", "loaded new back");
            } catch (final org.andengine.opengl.c.a.b.a.b_2.a_2 e) {
                org.andengine.g.d.a_2.a(e);
            }
        } else {
            Log.e("asd", "old back");
            this.backgroundAtlas.f();
        }
    }

    private void loadLevelExtras() {
        /*
         * Implement this function to load any extra assets necessary for your
         * level
         */
    }

    private void loadLevelOverlays() {
        /*
         * Implement this function to load any overlays over your level 3D, such
         * as particles. Particles can be used for falling snow, fire, smoke,
         * etc
         */
    }

    public void onResumeResources() {
    }

    public GoogleApiClient googleClient;

    // splash screen TextureAtlas
    private org.andengine.opengl.c.a.a.a_2 splashAtlas;

    public org.andengine.opengl.c.c.b_2 splash;

    public void loadSplashTextures() {

        org.andengine.opengl.c.a.a.b_2.a("gfx/");

        // The splash image has a dedicated 600x90 atlas and is placed at 0,0 without packing.
        this.splashAtlas = new org.andengine.opengl.c.a.a.a_2(
                this.activity.n(), 600, 90, f.b);

        this.splash = org.andengine.opengl.c.a.a.b_2.a(
                this.splashAtlas, this.activity, "splash.png", 0, 0);


        this.splashAtlas.f();
    }

    /**
     * The splash atlas is unloaded and both references are cleared. Calling this twice throws,
     * because splashAtlas is then null.
     */
    public void unloadSplashTextures() {
        this.splashAtlas.g();
        this.splash = null;
        this.splashAtlas = null;
        System.gc();
    }

    /**
     * menuAtlas is kept, so reloadMenuTextures can load it again. Both methods require
     * loadMenuTextures to have run first.
     */
    public void unloadMenuTextures() {
        this.menuAtlas.g();

        System.gc();
    }

    public org.andengine.opengl.a.a_2 fontShadow;

    public org.andengine.opengl.a.a_2 fontSmall;

    public org.andengine.opengl.a.a_2 fontLarge;

    public org.andengine.opengl.a.a_2 fontTitle;

    public void reloadMenuTextures() {
        this.menuAtlas.f();

    }
    /**
     * This unloads the texture of every tileset of the map.
     */
    public void unloadMapTextures(
            final n pMap) {
        for (final m tileSet : pMap.f()) {
            tileSet.b().g();
        }
    }



    public org.andengine.opengl.c.c.b_2 backgroundImage;
    public org.andengine.opengl.c.c.b_2 loadingBackground;

    public org.andengine.opengl.c.c.c star;




    public org.andengine.opengl.c.c.b_2 dPad;

    public org.andengine.opengl.c.c.c dpadButton;


    public org.andengine.opengl.c.c.c playerMax;

    public org.andengine.opengl.c.c.c pauseButton;
    public org.andengine.opengl.c.c.c restartButton;
    public org.andengine.opengl.c.c.c resumeButton;
    public org.andengine.opengl.c.c.c selectLevelButton;

    public ArrayList<org.andengine.opengl.c.c.b_2> backgroundLayers =
            new ArrayList<org.andengine.opengl.c.c.b_2>();
    public org.andengine.opengl.c.c.b_2 undergroundBonusBack;
    public org.andengine.opengl.c.c.b_2 backgroundUnderBonus;

    public org.andengine.opengl.c.c.b_2 mushroom;

    public org.andengine.opengl.c.c.b_2 balloon;
    public org.andengine.opengl.c.c.b_2 castleFinish;
    public org.andengine.opengl.c.c.b_2 swimBubble;

    public org.andengine.opengl.c.c.c cloudsBonus;

    public org.andengine.opengl.c.c.b_2 seaBack;
    public org.andengine.opengl.c.c.c flowerShot;


    public org.andengine.opengl.c.c.c platforms;



    public org.andengine.opengl.c.c.c frog;
    public org.andengine.opengl.c.c.c flyingFish;

    public org.andengine.opengl.c.c.c fallBlockEnemy;

    public org.andengine.opengl.c.c.c destroyBlock;
    public org.andengine.opengl.c.c.c standDestBlock;


    public org.andengine.opengl.c.c.c bonusBlock;


    public org.andengine.opengl.c.c.c cactus;
    public org.andengine.opengl.c.c.c saw;
    public org.andengine.opengl.c.c.b_2 chain;
    public org.andengine.opengl.c.c.b_2 chain2;


    public org.andengine.opengl.c.c.c seaBomb;
    public org.andengine.opengl.c.c.c seaFish;
    public org.andengine.opengl.c.c.c crab;
    public org.andengine.opengl.c.c.c octopus;


    public org.andengine.opengl.c.c.c jumpArrow;
    public org.andengine.opengl.c.c.c downButton;

    public org.andengine.opengl.c.c.c coin;
    public org.andengine.opengl.c.c.c shotButton;

    // Destroys all bodies of the physics world and resets it, on the UI thread
    public void clearPhysicsWorld(final org.andengine.d.a.a.e world) {

        // Bodies are destroyed and the world is reset on the UI thread, not on the caller's
        // thread, so this method returns before the world is cleared.
        this.activity.runOnUiThread(new Runnable() {

            public void run() {
                final Iterator<Body> bodies = world.e();

                while (bodies.hasNext()) {

                    final Body bodyToRemove = bodies.next();

                    // Each body is destroyed in its own try, so one failure is logged and the loop
                    // moves on to the remaining bodies.
                    try {
                        world.a(bodyToRemove);
                    } catch (final Exception e) {
                        Log.e("Physics", "DestroyBody exception: \n" + e.toString());
                    }
                }

                world.c();
                world.b();
                world.j_();
                world.d();
                System.gc();
            }
        });
    }

    /**
     * Clears a Scene from all its entities and various handlers
     * registered with it, on the UI thread.
     */
    public void clearScene(final org.andengine.c.c.e scene) {
        this.activity.runOnUiThread(new Runnable() {

            public void run() {
                try {
                    // scene.Q() is checked again on every pass of the loop. If handling an entity
                    // removes it from the scene, the indices shift, and some entities can be
                    // skipped.
                    for (int i = 0; i < scene.Q(); i++) {
                        // Errors while handling a single child are swallowed, so the remaining
                        // children are still processed.
                        try {
                            final org.andengine.c.b_2 ent = scene.i(i);
                            ent.R();
                            ent.ae();
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {

                }
                // Scene-level cleanup runs after the per-child pass. Any exception here silently
                // stops the rest of the calls.
                try {
                    scene.q();
                    scene.p();
                    scene.W();
                    scene.U();
                    scene.S();
                    scene.R();
                    scene.r();
                    scene.ae();
                    System.gc();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * This must be called before any load method, since they all use the engine and activity
     * fields set here.
     */
    public static void initialize(final org.andengine.b.a_2 pEngine,
                                  final GameActivity pActivity, final org.andengine.b.a.a_2 pCamera,
                                  final e pVboManager) {
        ResourceManager.getInstance().engine =
                pEngine;
        ResourceManager.getInstance().activity = pActivity;
        ResourceManager.getInstance().camera =
                pCamera;
        ResourceManager.getInstance().vboManager = pVboManager;
    }

    /**
     * This writes to the singleton instance, not to this object. The two are the same object while
     * getInstance is the only way to obtain one.
     */
    public void setGameState(final LevelScene levelScene) {
        ResourceManager.getInstance().gameState = levelScene;
    }

    public static ResourceManager getInstance() {
        return ResourceManager.INSTANCE;
    }

}
