/*
 * Holds one shared object that owns the game's sounds, music, fonts and texture regions, plus a
 * set of public game-state fields that any class can read or write through getInstance().
 * initialize must run before any load or clear method, because those methods dereference the
 * stored engine, activity and camera references. Most texture loaders follow the same steps: pass
 * a folder string to the region factory, create regions on a buildable atlas, then hand the atlas
 * a BlackPawnTextureAtlasBuilder and call f() on it; the matching unload methods call g().
 * Per-level atlases are created on the first loadLevel call and reused after that, while the boss
 * region and the background layers are picked again from the level number. clearScene and
 * clearPhysicsWorld post their teardown work to the UI thread.
 */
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

import org.andengine.extension.tmx.TMXTileSet;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

// ResourceManager holds all textures, fonts, sounds and music of the game
public class ResourceManager {

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object and
     * every public field below acts as shared state.
     */
    private static final ResourceManager INSTANCE = new ResourceManager();

    // Engine instance
    public org.andengine.engine.Engine engine;

    // Engine camera
    public org.andengine.engine.camera.BoundCamera camera;

    // The vertex buffer object manager
    public VertexBufferObjectManager vboManager;

    // The Game activity
    public GameActivity activity;
    /**
     * Holds the LevelScene last passed to setGameState; it stays null until the first such call.
     */
    public LevelScene gameState;

    /**
     * Nothing in this class assigns it, so it stays null until code elsewhere sets it.
     */
    public CountdownScene countdownScene;

    /**
     * Starts false; this class neither reads nor writes it after this initializer.
     */
    public boolean soundEnabled = false;
    public boolean playServicesDisabled = false;

    public boolean ratePromptPostponed = false;
    /**
     * Starts at -1, a value below any index from zero up, so a real selection can be told apart
     * from none.
     */
    public int selectedWorld = -1;

    /**
     * Starts true, and no method here changes it.
     */
    public boolean levelInactive = true;


    /**
     * Both scene references start null and are only set from outside this class.
     */
    public LevelSelectScene levelSelectScene = null;
    public StoreScene storeScene = null;


    /**
     * The camera size is 620 by 1000, taller than it is wide, and kept here as plain numbers so
     * layout code can read it without the camera object.
     */
    public float cameraWidth = 620;
    public float cameraHeight = 1000;

    /**
     * Starts at 0. loadLevel takes its level number as a parameter instead of reading this field.
     */
    public int chosenLevel = 0;


    public boolean showCongratsDialog = false;

    public String playerName = "";

    public boolean isLoading = false;

    /**
     * Starts at 0; nothing here adds to or subtracts from it.
     */
    public int lives = 0;

    /**
     * Last touch coordinates, both starting at 0; this class only declares them.
     */
    public float touchX = 0;
    public float touchY = 0;


    /**
     * No initializer, so Java gives it 0 until code elsewhere assigns it.
     */
    public int currentLevel;

    /**
     * One generator shared by every user of the singleton. The no-argument constructor seeds it
     * differently on each run, so sequences are not repeatable between runs.
     */
    public Random random = new Random();

    public boolean storeOpen = false;
    public boolean bossActivated = false;

    /**
     * Defaults to 0.0f, because it has no initializer.
     */
    public float zoom;

    /**
     * Starts null; this class never assigns it.
     */
    public org.andengine.audio.sound.Sound currentSound = null;


    /**
     * Records which background set backgroundAtlas holds: 0 before any level, then 1, 2, 4, 5 or 7
     * as written by loadGameTextures. Comparing against it lets that method skip a rebuild when
     * the next level shares a world. For example, going from level 12 to 13 keeps 1 and rebuilds
     * nothing.
     */
    private int currentBackground = 0;

    /**
     * Loads every shared sound effect and music track in one pass. Because all loads sit in one
     * try, an IOException on any file stops the loads after it: fields filled earlier keep their
     * objects, and later ones stay null. Needs initialize to have run first, since engine and
     * activity are dereferenced.
     */
    public void loadMusicAndSounds() {

        // Both factories get the same folder string before any file name is given, and every name
        // below is bare, such as "click.mp3".
        org.andengine.audio.sound.SoundFactory.a("mfx/");
        try {
            org.andengine.audio.music.MusicFactory.a("mfx/");

            // Music tracks pass engine.k() as the first argument and sounds pass engine.j(); keep
            // that pairing when adding files.
            menuMusic = org.andengine.audio.music.MusicFactory.a(this.engine.k(), this.activity, "menu_music.mp3");
            // a(true) follows each music track created here except starBonusMusic.
            menuMusic.a(true);

            clickSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "click.mp3");

            coinSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "coin.mp3");

            jumpSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "jump.mp3");

            jumpWaterSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "jump_water.mp3");

            mushroomAppearSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "mushroom_appear.mp3");

            mushroomCatchSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "mushroom_catch.mp3");

            pipeEnterSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "pipe_enter.mp3");

            trampolineSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "trampoline.mp3");

            trampolineJumpSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "trampoline_jump.mp3");

            gameOverSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "gameover.mp3");

            hitBlockSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "hit_block.mp3");

            blockDestroyedSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "block_destroyed.mp3");

            playerDecreaseSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "player_decrease.mp3");

            shotSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "shot.mp3");

            killedByBulletSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "killed_by_bullet.mp3");

            levelClearSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "levelclear.mp3");

            flagDownSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "flag_down.mp3");

            diamondSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "diamond.mp3");

            iceBlockSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "ice_block3.mp3");

            slidingBounceSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "sliding_bounce.mp3");

            fallingBlockSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "falling_block.mp3");

            balloonSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "baloon.mp3");

            birdStoneSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "bird_stone.mp3");

            explosionSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "explosion.mp3");

            ghostSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "ghost.mp3");

            flyingFishSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "flying_fish.mp3");

            highScoreSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "high_score.mp3");

            runningTimeSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "running_time.mp3");

            snowmanSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "snowman.mp3");

            // The same boss2_ground.mp3 is also loaded into boss2GroundSoundLoaded by
            // loadBoss2Sounds, so the two fields hold separate objects for one file.
            boss2GroundSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "boss2_ground.mp3");


            // The music tracks come last in the same try, so an IOException on any sound above
            // leaves all seven tracks after menuMusic null.
            world1Music = org.andengine.audio.music.MusicFactory.a(this.engine.k(), this.activity, "world1_music.mp3");
            world1Music.a(true);

            castleMusic = org.andengine.audio.music.MusicFactory.a(this.engine.k(), this.activity, "castle_music.mp3");
            castleMusic.a(true);

            bossMusic = org.andengine.audio.music.MusicFactory.a(this.engine.k(), this.activity, "boss_music.mp3");
            bossMusic.a(true);

            cloudsBonusMusic = org.andengine.audio.music.MusicFactory.a(this.engine.k(), this.activity, "clouds_bonus.mp3");
            cloudsBonusMusic.a(true);

            waterBonusMusic = org.andengine.audio.music.MusicFactory.a(this.engine.k(), this.activity, "water_bonus.mp3");
            waterBonusMusic.a(true);

            undergroundBonusMusic = org.andengine.audio.music.MusicFactory.a(this.engine.k(), this.activity, "underground_bonus.mp3");
            undergroundBonusMusic.a(true);

            // Unlike the six tracks above it, this one gets no a(true) call after it is created.
            starBonusMusic = org.andengine.audio.music.MusicFactory.a(this.engine.k(), this.activity, "star_bonus.mp3");


        } catch (final IOException e) {
            // The exception is printed and not rethrown. The method returns normally either way,
            // so callers cannot tell from the return whether every field was filled.
            e.printStackTrace();
        }

    }

    /**
     * Only loadMusicAndSounds assigns these, so each stays null until that method gets to its file
     * without an earlier failure.
     */
    public org.andengine.audio.sound.Sound jumpSound;
    public org.andengine.audio.sound.Sound jumpWaterSound;
    public org.andengine.audio.sound.Sound coinSound;
    public org.andengine.audio.sound.Sound boss2GroundSound;
    public org.andengine.audio.sound.Sound shotSound;
    public org.andengine.audio.sound.Sound clickSound;
    public org.andengine.audio.sound.Sound trampolineSound;
    public org.andengine.audio.sound.Sound trampolineJumpSound;
    public org.andengine.audio.sound.Sound gameOverSound;
    public org.andengine.audio.sound.Sound levelClearSound;
    public org.andengine.audio.sound.Sound diamondSound;
    public org.andengine.audio.sound.Sound hitBlockSound;
    public org.andengine.audio.sound.Sound mushroomAppearSound;
    public org.andengine.audio.sound.Sound mushroomCatchSound;
    public org.andengine.audio.sound.Sound pipeEnterSound;
    public org.andengine.audio.sound.Sound blockDestroyedSound;
    public org.andengine.audio.sound.Sound playerDecreaseSound;
    public org.andengine.audio.sound.Sound killedByBulletSound;
    public org.andengine.audio.sound.Sound flagDownSound;
    public org.andengine.audio.sound.Sound iceBlockSound;
    public org.andengine.audio.sound.Sound slidingBounceSound;
    public org.andengine.audio.sound.Sound fallingBlockSound;
    public org.andengine.audio.sound.Sound balloonSound;
    public org.andengine.audio.sound.Sound birdStoneSound;
    public org.andengine.audio.sound.Sound explosionSound;
    public org.andengine.audio.sound.Sound ghostSound;
    public org.andengine.audio.sound.Sound flyingFishSound;
    public org.andengine.audio.sound.Sound highScoreSound;
    public org.andengine.audio.sound.Sound runningTimeSound;
    public org.andengine.audio.sound.Sound snowmanSound;

    /**
     * These boss sounds start null and are loaded on demand. The loadBoss methods use null as the
     * not-yet-loaded marker, so repeat calls keep the first objects.
     */
    public org.andengine.audio.sound.Sound boss1WalkSound = null;
    public org.andengine.audio.sound.Sound boss2WalkSound = null;
    public org.andengine.audio.sound.Sound boss2GroundSoundLoaded = null;
    public org.andengine.audio.sound.Sound boss2JumpSound = null;
    public org.andengine.audio.sound.Sound boss2StartFightSound = null;

    /**
     * Loads boss1_walk.mp3 at most once: after a success, the null check turns a repeat call into
     * nothing beyond the SoundFactory.a folder call. If the load throws IOException, the field
     * stays null and the next call tries again.
     */
    public void loadBoss1Sound() {

        org.andengine.audio.sound.SoundFactory.a("mfx/");
        try {

            if (boss1WalkSound == null)
                boss1WalkSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "boss1_walk.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads four boss-two sounds as a group, keyed on boss2WalkSound alone: if it is null all four
     * are loaded, otherwise none are. If an IOException strikes partway, for example on
     * boss2_jump.mp3, boss2WalkSound is already set, so later calls skip the group and the jump
     * and start-fight fields stay null.
     */
    public void loadBoss2Sounds() {

        org.andengine.audio.sound.SoundFactory.a("mfx/");
        try {

            if (boss2WalkSound == null) {
                boss2WalkSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "boss2_walk.mp3");
                boss2GroundSoundLoaded = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "boss2_ground.mp3");
                boss2JumpSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "boss2_jump.mp3");
                boss2StartFightSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "boss2_start_fight.mp3");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Null until loadBoss5Sound succeeds; that method treats null as not yet loaded.
     */
    public org.andengine.audio.sound.Sound boss5Sound = null;

    /**
     * Same pattern as loadBoss1Sound: one file, loaded only while the field is null, and retried
     * on the next call if an IOException left it null.
     */
    public void loadBoss5Sound() {

        org.andengine.audio.sound.SoundFactory.a("mfx/");
        try {
            if (boss5Sound == null) {

                boss5Sound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "boss5_sound.mp3");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until loadBoss6Sound succeeds, which is also the test that method uses to skip a
     * reload.
     */
    public org.andengine.audio.sound.Sound boss6AttackSound = null;

    /**
     * Loads boss6_attack.mp3 once. A later call does nothing beyond the folder call, unless the
     * first attempt failed and left the field null.
     */
    public void loadBoss6Sound() {

        org.andengine.audio.sound.SoundFactory.a("mfx/");
        try {
            if (boss6AttackSound == null) {

                boss6AttackSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "boss6_attack.mp3");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Both start null, but only boss7CatchSound decides whether loadBoss7Sounds runs its loads.
     */
    public org.andengine.audio.sound.Sound boss7CatchSound = null;
    public org.andengine.audio.sound.Sound boss7ShotSound = null;

    /**
     * Loads the catch and shot sounds together, keyed on boss7CatchSound. If boss7_shot.mp3 throws
     * after the catch sound has loaded, later calls skip both loads and boss7ShotSound stays null.
     */
    public void loadBoss7Sounds() {

        org.andengine.audio.sound.SoundFactory.a("mfx/");
        try {
            if (boss7CatchSound == null) {

                boss7CatchSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "boss7_catch.mp3");

                boss7ShotSound = org.andengine.audio.sound.SoundFactory.a(this.engine.j(), this.activity, "boss7_shot.mp3");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Filled only by loadMusicAndSounds; null until then, and also null if an earlier file in that
     * method failed.
     */
    public org.andengine.audio.music.Music world1Music;
    public org.andengine.audio.music.Music castleMusic;
    public org.andengine.audio.music.Music bossMusic;
    public org.andengine.audio.music.Music cloudsBonusMusic;
    public org.andengine.audio.music.Music waterBonusMusic;
    public org.andengine.audio.music.Music undergroundBonusMusic;
    public org.andengine.audio.music.Music starBonusMusic;
    public org.andengine.audio.music.Music menuMusic;

    /**
     * A 1024 by 1024 atlas created by loadStartupAssets, which holds backgroundImage and
     * loadingBackground.
     */
    private org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas startupAtlas;

    /**
     * Prepares the title font and the two full-screen images used before the menu. Both factories
     * get their folder strings, "font/" and "gfx/", before any file name. Needs initialize first,
     * since activity is dereferenced throughout.
     */
    public void loadStartupAssets() {

        org.andengine.opengl.font.FontFactory.a("font/");
        // A local variable only: fontTitle is the one Font given this 512 by 256 atlas, which uses
        // TextureOptions.f instead of the b option used by most atlases here.
        final org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas font_big = new org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas(this.activity.n(), 512, 256, TextureOptions.f);

        // Same font.ttf and the same arguments (70, true, Color.WHITE, 2, Color.BLACK) as
        // fontLarge in loadFonts, but on a smaller atlas.
        this.fontTitle = org.andengine.opengl.font.FontFactory.a(this.activity.o(), font_big, this.activity.getAssets(), "font.ttf", 70, true, Color.WHITE, 2, Color.BLACK);
        // d() is called on each Font right after it is created, both here and in loadFonts; keep
        // that pairing for new fonts.
        this.fontTitle.d();

        org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a("gfx/");
        startupAtlas = new org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas(
                this.activity.n(), 1024, 1024, TextureOptions.b);

        this.backgroundImage = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                startupAtlas, activity,
                "background.png");

        this.loadingBackground = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                startupAtlas, activity,
                "loading_background.png");

        // Both regions are created before the builder is passed in and f() is called; each
        // buildable atlas below keeps the same order.
        try {
            // The builder arguments are all zero here, as for bonusAtlas and backgroundAtlas. Most
            // other atlases use 0, 1, 1 and bossAtlas uses 0, 1, 0.
            startupAtlas.a(
                    new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 0, 0));
            startupAtlas.f();
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // The exception is printed and swallowed: the method still returns normally and both
            // region fields stay assigned.
            e.printStackTrace();
        }
    }
    /**
     * Runs loadMenuTextures, then loadMenuExtras and loadMenuOverlays. loadMenuTextures creates a
     * new menuAtlas object each time, so calling this twice replaces the earlier atlas in the
     * field.
     */
    public void loadMenuAssets() {
        loadMenuTextures();
        loadMenuExtras();
        loadMenuOverlays();
    }

    /**
     * Builds three fonts from the same font.ttf: fontLarge at 70 and fontSmall at 40, both
     * Color.WHITE with Color.BLACK and the values 2 and 1, plus fontShadow at 70 in Color.BLACK
     * alone. Each call creates new atlases and Font objects and replaces all three fields.
     */
    public void loadFonts() {
        org.andengine.opengl.font.FontFactory.a("font/");

        // The large and small fonts each get their own 1024x256 texture; both are created, then
        // both are loaded.
        final org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas font_big = new org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas(this.activity.n(), 1024, 256, TextureOptions.b);
        final org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas font_small = new org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas(this.activity.n(),
                1024, 256, TextureOptions.b);

        this.fontLarge = org.andengine.opengl.font.FontFactory.a(this.activity.o(), font_big, this.activity.getAssets(), "font.ttf", 70, true, Color.WHITE, 2, Color.BLACK);
        this.fontSmall = org.andengine.opengl.font.FontFactory.a(this.activity.o(), font_small, this.activity.getAssets(), "font.ttf", 40, true, Color.WHITE, 1, Color.BLACK);
        this.fontLarge.d();
        this.fontSmall.d();

        // A 512 by 256 atlas with TextureOptions.f, the same setup as fontTitle's, rather than the
        // 1024 by 256 size used for the pair above.
        final org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas font_big_shadow = new org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas(
                this.activity.n(),
                512, 256, TextureOptions.f);

        // black shadow font
        this.fontShadow = org.andengine.opengl.font.FontFactory.a(this.activity.o(), font_big_shadow, this.activity.getAssets(), "font.ttf", 70, true, Color.BLACK);
        this.fontShadow.d();
    }

    /**
     * Calls f() on the existing levelSelectAtlas without creating any regions.
     * createLevelSelectTextures must have run first, or levelSelectAtlas is null and this throws
     * NullPointerException. unloadLevelSelect is its counterpart.
     */
    public void loadLevelSelect() {
        this.levelSelectAtlas.f();
    }


    /**
     * Set by loadButtonTextures, and all of them live on buttonAtlas.
     */
    public org.andengine.opengl.texture.region.ITiledTextureRegion confirmButton;
    public org.andengine.opengl.texture.region.ITiledTextureRegion cancelButton;

    public org.andengine.opengl.texture.region.ITiledTextureRegion achievementsButton;
    public org.andengine.opengl.texture.region.ITiledTextureRegion leaderboardsButton;
    public org.andengine.opengl.texture.region.ITiledTextureRegion storeButton;
    public org.andengine.opengl.texture.region.ITiledTextureRegion storeSmallButton;

    public org.andengine.opengl.texture.region.ITiledTextureRegion storeIcons;

    public org.andengine.opengl.texture.region.ITiledTextureRegion buyButton;

    /**
     * Created fresh on each loadButtonTextures call; no method in this class calls g() on it.
     */
    private org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas buttonAtlas;

    /**
     * Puts eight shared button images on one 1024 by 512 atlas. The trailing number pairs vary:
     * storeIcons gets 5 and 2, buyButton 1 and 2, achievements and leaderboards 3 and 1, and the
     * rest 2 and 1. A builder failure goes to Debug.a and the region fields stay assigned.
     */
    public void loadButtonTextures() {
        this.buttonAtlas = new org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas(
                this.activity.n(), 1024, 512,
                TextureOptions.b);

        // Each loader passes its own folder string to this factory just before its file names,
        // because other loaders pass different ones such as "gfx/menu/" and "gfx/game/". Keep this
        // call first if the steps are reordered.
        org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a("gfx/");

        this.confirmButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.buttonAtlas, this.activity, "button_confirm.png", 2, 1);
        this.cancelButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.buttonAtlas, this.activity, "button_cancel.png", 2, 1);



        this.achievementsButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.buttonAtlas, this.activity, "achievements_button.png", 3, 1);
        this.leaderboardsButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.buttonAtlas, this.activity, "leaderboards_button.png", 3, 1);
        this.storeButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.buttonAtlas, this.activity, "store_button.png", 2, 1);
        this.storeSmallButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.buttonAtlas, this.activity, "storeSmall_button.png", 2, 1);
        this.storeIcons = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.buttonAtlas,
                this.activity, "store_icons.png", 5, 2);


        this.buyButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.buttonAtlas, this.activity, "buy_button.png", 1, 2);

        try {
            this.buttonAtlas.a(
                    new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 1, 1));
            this.buttonAtlas.f();
        } catch (final org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            org.andengine.util.debug.Debug.a(e);
        }
    }


    /**
     * Set by createLevelSelectTextures, all on levelSelectAtlas; stars gets the pair 1 and 3,
     * unlike the other tiled regions.
     */
    public org.andengine.opengl.texture.region.ITiledTextureRegion blankButton;
    public org.andengine.opengl.texture.region.ITiledTextureRegion prevButton;
    public org.andengine.opengl.texture.region.ITiledTextureRegion changeArrow;
    public org.andengine.opengl.texture.region.ITiledTextureRegion resetButton;
    public org.andengine.opengl.texture.region.ITiledTextureRegion stars;

    public org.andengine.opengl.texture.region.ITextureRegion castle;

    /**
     * loadLevelSelect and unloadLevelSelect work on whatever object createLevelSelectTextures last
     * stored here.
     */
    private org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas levelSelectAtlas;

    /**
     * Creates a new levelSelectAtlas under "gfx/level_select/" holding five tiled regions and the
     * castle image, then passes in the builder and calls f(). It must run before loadLevelSelect
     * or unloadLevelSelect, and each call replaces the previous atlas and regions.
     */
    public void createLevelSelectTextures() {

        this.levelSelectAtlas = new org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas(
                this.activity.n(), 1024,
                1024, TextureOptions.b);

        org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a("gfx/level_select/");
        this.blankButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.levelSelectAtlas, this.activity, "blank_button.png", 3, 1);
        this.prevButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.levelSelectAtlas, this.activity, "button_prev.png", 2, 1);

        this.changeArrow = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.levelSelectAtlas, this.activity, "changearrow.png", 2, 1);

        this.resetButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.levelSelectAtlas, this.activity, "reset_button.png", 2, 1);

        this.stars = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.levelSelectAtlas, this.activity, "stars.png", 1, 3);

        this.castle = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.levelSelectAtlas, this.activity, "castle.png");

        try {
            this.levelSelectAtlas.a(
                    new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 1, 1));
            this.levelSelectAtlas.f();
        } catch (final org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            org.andengine.util.debug.Debug.a(e);
        }
    }

    /**
     * Calls g() but keeps the field and its regions, so loadLevelSelect can later call f() on the
     * same atlas instead of creating textures again. System.gc() only asks the JVM for a
     * collection and gives no guarantee.
     */
    public void unloadLevelSelect() {
        this.levelSelectAtlas.g();
        System.gc();
    }

    /**
     * The entry point for a level's assets: loadGameTextures does the work for the given number,
     * and the two calls after it have empty bodies. The level number decides the boss image and
     * background set.
     */
    public void loadLevel(int level) {
        loadGameTextures(level);
        loadLevelExtras();
        loadLevelOverlays();
    }

    /**
     * Set by loadMenuTextures, and every one of them lives on menuAtlas.
     */
    public org.andengine.opengl.texture.region.ITiledTextureRegion sliderButton;

    public org.andengine.opengl.texture.region.ITextureRegion menuShareButton;

    public org.andengine.opengl.texture.region.ITextureRegion menuSoundButton;
    public org.andengine.opengl.texture.region.ITextureRegion moreGamesButton;

    public org.andengine.opengl.texture.region.ITextureRegion rateMenuButton;

    public org.andengine.opengl.texture.region.ITextureRegion soundAdjustScreen;
    public org.andengine.opengl.texture.region.ITiledTextureRegion menuEffectsButton;
    public org.andengine.opengl.texture.region.ITextureRegion playBigButton;
    public org.andengine.opengl.texture.region.ITextureRegion menuExitButton;

    /**
     * Replaced by each loadMenuTextures call. unloadMenuTextures calls g() and reloadMenuTextures
     * calls f() on this same object, so both need loadMenuTextures to have run at least once.
     */
    private org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas menuAtlas;

    /**
     * Puts nine menu images onto one 1024 by 1024 atlas under "gfx/menu/": seven plain regions and
     * two tiled ones, menuEffectsButton with 1 and 1 and sliderButton with 2 and 1.
     */
    public void loadMenuTextures() {

        this.menuAtlas = new org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas(
                this.activity.n(), 1024,
                1024, TextureOptions.b);

        org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a("gfx/menu/");

        this.soundAdjustScreen = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.menuAtlas, this.activity,
                "sound_adjust_screen.png");

        this.playBigButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.menuAtlas, this.activity, "play_big.png");

        this.menuShareButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.menuAtlas, this.activity, "menu_share.png");

        this.menuExitButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.menuAtlas, this.activity, "menu_exit.png");

        this.menuEffectsButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.menuAtlas, this.activity, "menu_effects.png", 1, 1);

        this.rateMenuButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.menuAtlas, this.activity, "rate_menu.png");

        this.moreGamesButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.menuAtlas, this.activity, "more_games.png");

        this.menuSoundButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.menuAtlas, this.activity, "menu_sound.png");

        this.sliderButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.menuAtlas, this.activity, "slider_button.png", 2, 1);


        // Every region above is created before the builder goes in. A failure is passed to
        // Debug.a, and the method returns normally with the regions still set.
        try {
            this.menuAtlas.a(
                    new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(
                            0, 1, 1));
            this.menuAtlas.f();
        } catch (final org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            org.andengine.util.debug.Debug.a(e);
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

    /**
     * Created together the first time loadGameTextures runs and kept after that; whether all three
     * of these are null decides if the atlases need creating.
     */
    public org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas gameAtlas1;
    public org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas gameAtlas2;
    public org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas hudAtlas;

    public org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas backgroundAtlas;

    public org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas enemyAtlas;




    /**
     * Unlike the other game atlases, it gets a new boss region on every loadGameTextures call, not
     * only the first.
     */
    public org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas bossAtlas;
    public org.andengine.opengl.texture.region.ITiledTextureRegion bossSprite;
    public org.andengine.opengl.texture.region.ITiledTextureRegion arrowButton;
    public org.andengine.opengl.texture.region.ITiledTextureRegion bonusStar;
    public org.andengine.opengl.texture.region.ITiledTextureRegion diamond;
    public org.andengine.opengl.texture.region.ITiledTextureRegion flameBullet;
    public org.andengine.opengl.texture.region.ITiledTextureRegion trampoline;
    public org.andengine.opengl.texture.region.ITiledTextureRegion movingPlatform;
    public org.andengine.opengl.texture.region.ITextureRegion platformCircle;

    public org.andengine.opengl.texture.region.ITextureRegion flagStand;

    public org.andengine.opengl.texture.region.ITiledTextureRegion bossBone;
    public org.andengine.opengl.texture.region.ITiledTextureRegion snowball;
    public org.andengine.opengl.texture.region.ITiledTextureRegion flagWaving;
    public org.andengine.opengl.texture.region.ITiledTextureRegion castleFireball;


    public org.andengine.opengl.texture.region.ITiledTextureRegion beetle;
    public org.andengine.opengl.texture.region.ITiledTextureRegion snail;
    public org.andengine.opengl.texture.region.ITiledTextureRegion hedgehog;
    public org.andengine.opengl.texture.region.ITiledTextureRegion turtle;
    public org.andengine.opengl.texture.region.ITiledTextureRegion spider;

    public org.andengine.opengl.texture.region.ITiledTextureRegion cannon;
    public org.andengine.opengl.texture.region.ITiledTextureRegion bird;
    public org.andengine.opengl.texture.region.ITiledTextureRegion vBird;

    public org.andengine.opengl.texture.region.ITiledTextureRegion egg;
    public org.andengine.opengl.texture.region.ITiledTextureRegion bee;

    /**
     * 1024 by 512, holding only backgroundUnderBonus, and built with spacing 0, 0, 0.
     */
    public org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas bonusAtlas;

    /**
     * A 256 by 512 atlas with TextureOptions.i, the only use of that option here; it holds just
     * destroyBlock.
     */
    public org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas destroyBlockAtlas;

    /**
     * Has two paths. On first use it creates eight buildable atlases plus a separate sea atlas,
     * creates every shared game region, and builds six of the atlases. On later calls it only
     * calls f() on gameAtlas1, gameAtlas2 and hudAtlas and reuses the existing regions. On both
     * paths the boss region is chosen from the level and bossAtlas is built, and the background
     * layers are replaced only when the level maps to a set other than currentBackground.
     */
    private void loadGameTextures(int level) {
        // First use means all three fields are null; nothing in this class ever sets them back to
        // null.
        if (this.gameAtlas1 == null &&
                this.gameAtlas2 == null && this.hudAtlas == null) {

            this.gameAtlas1 = new org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas(
                    this.activity.n(), 1024,
                    1024, TextureOptions.b);

            this.gameAtlas2 = new org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas(
                    this.activity.n(), 1024,
                    1024, TextureOptions.b);
            this.hudAtlas = new org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas(
                    this.activity.n(), 1024,
                    1024, TextureOptions.b);
            this.backgroundAtlas = new org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas(
                    this.activity.n(), 1024,
                    1024, TextureOptions.b);
            this.enemyAtlas = new org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas(
                    this.activity.n(), 1024,
                    1024, TextureOptions.b);
            this.bossAtlas = new org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas(
                    this.activity.n(), 1024,
                    1024, TextureOptions.b);

            this.bonusAtlas = new org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas(
                    this.activity.n(), 1024,
                    512, TextureOptions.b);

            this.destroyBlockAtlas = new org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas(
                    this.activity.n(), 256,
                    512, TextureOptions.i);

            // Every game region below is resolved under this folder, as its names are bare.
            org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a("gfx/game/");

            this.bonusBlock = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "bonusblock.png", 6, 1);

            // The only region on destroyBlockAtlas, which uses its own texture option.
            this.destroyBlock = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.destroyBlockAtlas, this.activity, "destroyblock_new.png", 3, 3);
            this.standDestBlock = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "stand_dest_block.png", 3, 1);

            this.mushroom = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "mushroom.png");

            this.balloon = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "baloon.png");

            this.undergroundBonusBack =
                    org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                            this.gameAtlas1, this.activity,
                            "underground_bonus_back.png");
            this.flowerShot = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "flower_shot.png", 4, 1);
            this.bonusStar = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "bstar.png", 4, 1);
            this.coin = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "coin.png", 4, 1);
            this.diamond = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "diamond.png", 2, 1);

            this.flameBullet = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "flame_bullet.png", 4, 1);

            this.cloudsBonus = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "clouds_bonus.png", 2, 1);

            // A plain BitmapTextureAtlas of 16 by 512 with TextureOptions.d. It has no builder
            // step, so seaBack is given 0, 0 and f() is called straight away. Only the local
            // variable holds the atlas, and no field does.
            org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas sea_bg = new org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas(this.activity.n(), 16, 512, TextureOptions.d);

            this.seaBack = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    sea_bg, this.activity, "sea_back.png", 0, 0);
            sea_bg.f();


            this.movingPlatform = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity,
                    "moving_platform.png", 1, 1);

            this.platforms = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "platforms_2.png", 1, 5);

            this.platformCircle = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "platform_circle.png");

            this.swimBubble = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "swim_bubble.png");

            this.resumeButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity,
                    "resume_button.png", 2, 1);
            this.restartButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "restart_button.png", 2, 1);
            // Regions are split between gameAtlas1 and gameAtlas2 with no fixed rule by type; for
            // example, this button sits apart from resume and restart. Each atlas must fit its
            // whole set within 1024 by 1024, or the builder throws, so check the target atlas
            // before adding images.
            this.selectLevelButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas2, this.activity,
                    "selectlevel_button.png", 2, 1);

            this.star = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity,
                    "star.png", 2, 1);

            this.trampoline = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas2, this.activity, "trampoline.png", 1, 3);

            this.beetle = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas2, this.activity, "beetle.png", 9, 1);

            this.snowball = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.enemyAtlas, this.activity, "snowball.png", 1, 1);

            this.egg = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "egg.png", 2, 1);

            this.frog = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "frog.png", 5, 1);

            this.spider = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "spider.png", 3, 1);

            this.cannon = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "cannon.png", 5, 1);


            this.fallBlockEnemy = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity,
                    "fall_block_enemy.png", 3, 2);


            this.flyingFish = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "flying_fish.png", 2, 1);

            this.snail = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "snail.png", 5, 1);

            this.vBird = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas2, this.activity, "vbird.png", 5, 1);

            this.seaBomb = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas2, this.activity, "sea_bomb.png", 5, 1);

            this.seaFish = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas2, this.activity, "sea_fish.png", 5, 1);

            this.crab = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas2, this.activity, "crab.png", 5, 1);

            this.octopus = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas2, this.activity, "octopus.png", 3, 1);

            this.bee = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "bee.png", 7, 1);

            this.castleFinish = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas2,
                    this.activity, "castle_finish.png");

            this.hedgehog = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas2, this.activity, "hedgehog.png", 3, 1);

            this.turtle = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas2, this.activity, "turtle.png", 4, 1);

            this.bird = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas2,
                    this.activity, "bird.png", 2, 5);

            this.jumpArrow = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "jump_arrow.png", 2, 1);

            this.downButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity,
                    "down_button.png", 2, 1);

            this.shotButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.gameAtlas1, this.activity, "shot_button.png", 2, 1);

            // The HUD controls, player sprite, pause button, arrow and flag stand go on hudAtlas.
            this.dPad = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.hudAtlas, this.activity, "d_pad.png");
            this.dpadButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.hudAtlas, this.activity,
                    "dpad_button.png", 2, 1);

            this.playerMax = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.hudAtlas, this.activity,
                    "player_max.png", 9, 4);

            this.pauseButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.hudAtlas, this.activity,
                    "pause_button.png", 2, 1);

            this.arrowButton = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.hudAtlas, this.activity, "arrow_150.png", 2, 1);

            // Chains, saws, cactus, boss bone, snowball, waving flag and castle fireball share
            // enemyAtlas.
            this.chain = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.enemyAtlas, this.activity, "chain.png");

            this.chain2 = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.enemyAtlas, this.activity, "chain2.png");

            this.bossBone = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.enemyAtlas, this.activity,
                    "boss_bone.png", 1, 1);

            this.cactus = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.enemyAtlas, this.activity, "cactus.png", 4, 1);
            this.saw = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.enemyAtlas, this.activity, "saw.png", 1, 1);

            this.flagStand = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.hudAtlas, this.activity, "flag_stand.png");

            this.flagWaving = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.enemyAtlas, this.activity, "flag_waving2.png", 2, 1);


            this.castleFireball = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.enemyAtlas, this.activity, "castle_fireball.png", 5, 1);

            // The only region on bonusAtlas.
            this.backgroundUnderBonus =
                    org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.bonusAtlas, this.activity,
                    "background_under_bonus.png");

            // Six atlases are built in order inside one try: gameAtlas1, gameAtlas2, hudAtlas,
            // enemyAtlas, bonusAtlas, destroyBlockAtlas. If one throws, the ones after it get
            // neither the builder nor f().
            try {
                this.gameAtlas1.a(
                        new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 1, 1));
                this.gameAtlas1.f();
                this.gameAtlas2.a(
                        new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 1, 1));
                this.gameAtlas2.f();
                this.hudAtlas.a(
                        new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 1, 1));
                this.hudAtlas.f();
                this.enemyAtlas.a(
                        new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 1, 1));
                this.enemyAtlas.f();
                this.bonusAtlas.a(
                        new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 0, 0));
                this.bonusAtlas.f();
                this.destroyBlockAtlas.a(
                        new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 1, 1));
                this.destroyBlockAtlas.f();
            } catch (final org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                org.andengine.util.debug.Debug.a(e);
            }
        } else {
            // On repeat calls the regions already exist, so only these three atlases get f();
            // enemyAtlas, bonusAtlas and destroyBlockAtlas get no call on this path.
            this.gameAtlas1.f();
            this.gameAtlas2.f();
            this.hudAtlas.f();

        }
        // Picks the boss image by level range: up to 20 uses boss1 (5 and 2), 21 to 40 boss2, 41
        // to 60 boss3, and above 60 boss4 (4 and 4). For level 35 the first test fails and the
        // second holds, so boss2.png is used. Level 0 or below falls into the first branch, so
        // every int picks exactly one image.
        if (level <= 20) {
            this.bossSprite = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.bossAtlas, this.activity, "boss1.png", 5, 2);
        } else if (level > 20 && level <= 40) {
            this.bossSprite = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.bossAtlas, this.activity, "boss2.png", 4, 2);
        } else if (level > 40 && level <= 60) {
            this.bossSprite = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.bossAtlas, this.activity, "boss3.png", 4, 2);
        } else if (level > 60) {
            this.bossSprite = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                    this.bossAtlas, this.activity, "boss4.png", 4, 4);
        }
        // Built on every call, because a new boss region was just added. The spacing 0, 1, 0
        // differs from every other atlas here.
        try {
            this.bossAtlas.a(
                    new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 1, 0));
            this.bossAtlas.f();
        } catch (final org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            org.andengine.util.debug.Debug.a(e);
        }


        // Set only when the branch below swaps in a new set, and it decides whether
        // backgroundAtlas is rebuilt or just gets f().
        boolean backgroundChanged = false;

        // background layers are only rebuilt when the world type changes
        if (level % 10 == 0) {
            // Multiples of ten take the castle set before any range test, so level 20 gets castle
            // (7) while 19 gets desert (1) and 21 gets rainforest (2). Going from 20 to 30 keeps 7
            // and rebuilds nothing.
            if (this.currentBackground != 7) {
                backgroundChanged = true;
                // The list is cleared before new regions are added, so it holds only the current
                // set: one region for castle, two for each of the other worlds.
                this.backgroundLayers.clear();
                this.backgroundLayers.add(org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                        this.backgroundAtlas, this.activity,
                        "background_castle.png"));
                this.currentBackground = 7;
            }
        } else if (level <= 20) {
            // Covers every non-multiple of ten up to 20, including values of 0 or below such as
            // -5, where -5 % 10 is -5 and not 0.
            if (this.currentBackground != 1) {
                backgroundChanged = true;
                this.backgroundLayers.clear();
                this.backgroundLayers.add(org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                        this.backgroundAtlas, this.activity,
                        "background_desert1.png"));
                this.backgroundLayers.add(org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                        this.backgroundAtlas, this.activity,
                        "background_desert2.png"));


                this.currentBackground = 1;
            }
        } else if (level > 20 && level <= 40) {
            // Levels 21 to 40 that are not multiples of ten, such as 33, get the two rainforest
            // layers and code 2.
            if (this.currentBackground != 2) {
                backgroundChanged = true;
                this.backgroundLayers.clear();
                this.backgroundLayers.add(org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                        this.backgroundAtlas, this.activity,
                        "background_rainforest1.png"));
                this.backgroundLayers.add(org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                        this.backgroundAtlas, this.activity,
                        "background_rainforest2.png"));
                this.currentBackground = 2;
            }
        } else if (level > 40 && level <= 60) {
            // Levels 41 to 60 that are not multiples of ten get the wild west pair and code 4.
            if (this.currentBackground != 4) {
                backgroundChanged = true;
                this.backgroundLayers.clear();
                this.backgroundLayers.add(org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                        this.backgroundAtlas, this.activity,
                        "background_wildwest1.png"));
                this.backgroundLayers.add(org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                        this.backgroundAtlas, this.activity,
                        "background_wildwest2.png"));
                this.currentBackground = 4;
            }
        } else if (level > 60 && level <= 80) {
            // Levels 61 to 79 get the lava cave pair and code 5, since 80 is caught by the
            // multiple-of-ten test.
            if (this.currentBackground != 5) {
                backgroundChanged = true;
                this.backgroundLayers.clear();

                this.backgroundLayers.add(org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                        this.backgroundAtlas, this.activity,
                        "background_lavacave1.png"));
                this.backgroundLayers.add(org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                        this.backgroundAtlas, this.activity,
                        "background_lavacave2.png"));
                this.currentBackground = 5;
            }
        }
        // Levels above 80 that are not multiples of ten match no branch, so backgroundChanged
        // stays false and the earlier layers stay; level 85 after 79, for example, keeps the lava
        // cave set. When nothing changed, the existing atlas only gets f().
        if (backgroundChanged) {
            try {
                this.backgroundAtlas.a(
                        new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0, 0, 0));
                this.backgroundAtlas.f();
                Log.e("asd", "loaded new back");
            } catch (final org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                org.andengine.util.debug.Debug.a(e);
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

    /**
     * Only declared here; this class never connects it or reads it.
     */
    public GoogleApiClient googleClient;

    // splash screen TextureAtlas
    private org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas splashAtlas;

    /**
     * Set by loadSplashTextures and set to null by unloadSplashTextures, so code that runs after
     * an unload must check for null.
     */
    public org.andengine.opengl.texture.region.ITextureRegion splash;

    /**
     * Uses a plain 600 by 90 BitmapTextureAtlas, so there is no builder step: the single
     * splash.png region gets 0, 0 and f() is called directly.
     */
    public void loadSplashTextures() {

        org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a("gfx/");

        this.splashAtlas = new org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas(
                this.activity.n(), 600, 90, TextureOptions.b);

        this.splash = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.a(
                this.splashAtlas, this.activity, "splash.png", 0, 0);


        this.splashAtlas.f();
    }

    /**
     * Calls g() and then drops both references, so unlike the menu and level-select atlases this
     * one cannot be reused; loadSplashTextures must run again for another splash. A second call in
     * a row throws NullPointerException, because splashAtlas is already null.
     */
    public void unloadSplashTextures() {
        this.splashAtlas.g();
        this.splash = null;
        this.splashAtlas = null;
        System.gc();
    }

    /**
     * Keeps menuAtlas and its regions; reloadMenuTextures is its counterpart and calls f() on the
     * same object.
     */
    public void unloadMenuTextures() {
        this.menuAtlas.g();

        System.gc();
    }

    /**
     * Filled by loadFonts (shadow, small and large) and by loadStartupAssets (title); each stays
     * null until its loader runs.
     */
    public org.andengine.opengl.font.Font fontShadow;

    public org.andengine.opengl.font.Font fontSmall;

    public org.andengine.opengl.font.Font fontLarge;

    public org.andengine.opengl.font.Font fontTitle;

    /**
     * Needs loadMenuTextures to have run once, since it calls f() on the stored atlas without
     * creating regions.
     */
    public void reloadMenuTextures() {
        this.menuAtlas.f();

    }
    /**
     * This unloads the texture of every tileset of the map.
     */
    public void unloadMapTextures(
            final TMXTiledMap pMap) {
        // g() here is the same call made on the menu and level-select atlases. The map and its
        // tilesets are left as they are, and a map with no tilesets makes this a no-op.
        for (final TMXTileSet tileSet : pMap.f()) {
            tileSet.b().g();
        }
    }



    /**
     * Both are set by loadStartupAssets on startupAtlas.
     */
    public org.andengine.opengl.texture.region.ITextureRegion backgroundImage;
    public org.andengine.opengl.texture.region.ITextureRegion loadingBackground;

    public org.andengine.opengl.texture.region.ITiledTextureRegion star;




    public org.andengine.opengl.texture.region.ITextureRegion dPad;

    public org.andengine.opengl.texture.region.ITiledTextureRegion dpadButton;


    /**
     * Created on first use in loadGameTextures on hudAtlas, with the pair 9 and 4, the largest
     * here.
     */
    public org.andengine.opengl.texture.region.ITiledTextureRegion playerMax;

    public org.andengine.opengl.texture.region.ITiledTextureRegion pauseButton;
    public org.andengine.opengl.texture.region.ITiledTextureRegion restartButton;
    public org.andengine.opengl.texture.region.ITiledTextureRegion resumeButton;
    public org.andengine.opengl.texture.region.ITiledTextureRegion selectLevelButton;

    /**
     * Changed in place by loadGameTextures: it is cleared and refilled only when the background
     * code changes, and otherwise keeps the same region objects. It holds one region for castle
     * levels and two for the others, and is empty before the first level.
     */
    public ArrayList<org.andengine.opengl.texture.region.ITextureRegion> backgroundLayers =
            new ArrayList<org.andengine.opengl.texture.region.ITextureRegion>();
    public org.andengine.opengl.texture.region.ITextureRegion undergroundBonusBack;
    public org.andengine.opengl.texture.region.ITextureRegion backgroundUnderBonus;

    public org.andengine.opengl.texture.region.ITextureRegion mushroom;

    public org.andengine.opengl.texture.region.ITextureRegion balloon;
    public org.andengine.opengl.texture.region.ITextureRegion castleFinish;
    public org.andengine.opengl.texture.region.ITextureRegion swimBubble;

    public org.andengine.opengl.texture.region.ITiledTextureRegion cloudsBonus;

    public org.andengine.opengl.texture.region.ITextureRegion seaBack;
    public org.andengine.opengl.texture.region.ITiledTextureRegion flowerShot;


    public org.andengine.opengl.texture.region.ITiledTextureRegion platforms;



    public org.andengine.opengl.texture.region.ITiledTextureRegion frog;
    public org.andengine.opengl.texture.region.ITiledTextureRegion flyingFish;

    public org.andengine.opengl.texture.region.ITiledTextureRegion fallBlockEnemy;

    /**
     * Like the other game regions, these two are created once on the first loadGameTextures call
     * and reused after that.
     */
    public org.andengine.opengl.texture.region.ITiledTextureRegion destroyBlock;
    public org.andengine.opengl.texture.region.ITiledTextureRegion standDestBlock;


    public org.andengine.opengl.texture.region.ITiledTextureRegion bonusBlock;


    public org.andengine.opengl.texture.region.ITiledTextureRegion cactus;
    public org.andengine.opengl.texture.region.ITiledTextureRegion saw;
    public org.andengine.opengl.texture.region.ITextureRegion chain;
    public org.andengine.opengl.texture.region.ITextureRegion chain2;


    public org.andengine.opengl.texture.region.ITiledTextureRegion seaBomb;
    public org.andengine.opengl.texture.region.ITiledTextureRegion seaFish;
    public org.andengine.opengl.texture.region.ITiledTextureRegion crab;
    public org.andengine.opengl.texture.region.ITiledTextureRegion octopus;


    public org.andengine.opengl.texture.region.ITiledTextureRegion jumpArrow;
    public org.andengine.opengl.texture.region.ITiledTextureRegion downButton;

    public org.andengine.opengl.texture.region.ITiledTextureRegion coin;
    public org.andengine.opengl.texture.region.ITiledTextureRegion shotButton;

    // Destroys all bodies of the physics world and resets it, on the UI thread
    public void clearPhysicsWorld(final org.andengine.extension.physics.box2d.PhysicsWorld world) {

        // runOnUiThread runs the Runnable at once on the UI thread but only queues it from another
        // thread, so in that case the world may not be cleared yet when this method returns.
        this.activity.runOnUiThread(new Runnable() {

            public void run() {
                final Iterator<Body> bodies = world.e();

                while (bodies.hasNext()) {

                    final Body bodyToRemove = bodies.next();

                    // A failure on one body is logged under the tag Physics and the loop moves on,
                    // so one bad body does not stop the rest.
                    try {
                        world.a(bodyToRemove);
                    } catch (final Exception e) {
                        Log.e("Physics", "DestroyBody exception: \n" + e.toString());
                    }
                }

                // These four calls run only after the loop ends, whether or not some world.a calls
                // threw.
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
    public void clearScene(final org.andengine.entity.scene.Scene scene) {
        // Like clearPhysicsWorld, the work is handed to runOnUiThread, so from another thread it
        // may finish after this method returns.
        this.activity.runOnUiThread(new Runnable() {

            public void run() {
                try {
                    // Each child index below scene.Q() gets R() then ae(), and scene.Q() is read
                    // again on each pass. An exception from one child is ignored and the loop goes
                    // on, while the outer catch covers a failure in scene.Q() itself.
                    for (int i = 0; i < scene.Q(); i++) {
                        try {
                            final org.andengine.entity.IEntity ent = scene.i(i);
                            ent.R();
                            ent.ae();
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {

                }
                // Runs even when the child loop failed. The eight scene calls and System.gc()
                // share one try, so an exception in any of them skips the rest.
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
     * Must run before any load or clear method, since it stores the four references those methods
     * dereference. It writes through getInstance(), so it configures the single shared object, and
     * calling it again overwrites the earlier references.
     */
    public static void initialize(final org.andengine.engine.Engine pEngine,
                                  final GameActivity pActivity, final org.andengine.engine.camera.BoundCamera pCamera,
                                  final VertexBufferObjectManager pVboManager) {
        ResourceManager.getInstance().engine =
                pEngine;
        ResourceManager.getInstance().activity = pActivity;
        ResourceManager.getInstance().camera =
                pCamera;
        ResourceManager.getInstance().vboManager = pVboManager;
    }

    /**
     * Stores into the object from getInstance() rather than this; passing null sets gameState back
     * to its starting value.
     */
    public void setGameState(final LevelScene levelScene) {
        ResourceManager.getInstance().gameState = levelScene;
    }

    /**
     * Always returns the eagerly created INSTANCE and never creates a new one.
     */
    public static ResourceManager getInstance() {
        return ResourceManager.INSTANCE;
    }

}
