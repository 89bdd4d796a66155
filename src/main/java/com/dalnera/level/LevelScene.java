package com.dalnera.level;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.dalnera.base.BaseScene;
import com.dalnera.boss.AbstractEnemy;
import com.dalnera.boss.LaunchingObstacle;
import com.dalnera.boss.TimedTrigger;
import com.dalnera.entity.Bullet;
import com.dalnera.entity.FallingPlatform;
import com.dalnera.entity.Ground;
import com.dalnera.entity.GroundBuilder;
import com.dalnera.entity.OrbitPlatform;
import com.dalnera.entity.Player;
import com.dalnera.entity.RowSpawner;
import com.dalnera.entity.SeesawPlatform;
import com.dalnera.entity.TriggeredPlatform;
import com.dalnera.entity.ZigzagPlatform;
import com.dalnera.entity.trap.Collectible;
import com.dalnera.manager.SceneManager;
import com.dalnera.manager.SceneManager.SceneType;
import com.dalnera.screen.LevelCompleteScene2;
import com.dalnera.screen.ScrollLayer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The game itself: builds a level from its TMX map (levels/castle.tmx on every tenth level,
 * levels/level.tmx otherwise) and runs it: physics, the player and the HUD controls, the rules the
 * enemies, blocks and pickups call, the bonus areas and the level's end.
 */
public class LevelScene extends BaseScene {

	/**
	 * PLAYER_DIE means the player was hurt, which may only shrink it. ENEMY_DIE also covers a
	 * contact already handled and a touch under the star.
	 */
	public enum CollisionResult {
		PLAYER_DIE, ENEMY_DIE, NO_COLLISION
	}

	// Collision categories of the fixtures built here. AbstractEnemy.defeat() moves a dead enemy to
	// category 512 with mask 139 (ground, enemies, obstacles, line), so the player is none of those.
	private static final short GROUND = 1, ENEMY = 2, ITEM = 4, OBSTACLE = 8, PLAYER = 16, BULLET = 32, LINE = 128;
	/**
	 * 1 | 2 | 8 = 11; the player's 16 is left out.
	 */
	private static final short ENEMY_MASK = GROUND | ENEMY | OBSTACLE;

	/** Enemy bodies: they meet the ground, other enemies and enemy obstacles, never the player. */
	public static final FixtureDef FIXTURE_DEF = org.andengine.extension.physics.box2d.PhysicsFactory.a(1f, 0f, 0f, false, ENEMY, ENEMY_MASK, (short) 0);
	/** The static body put above a broken brick; it stops enemies only. */
	public static final FixtureDef enemyObstacleFixture = org.andengine.extension.physics.box2d.PhysicsFactory.a(0f, 0f, 0f, false, OBSTACLE, ENEMY, (short) 0);
	/**
	 * Mask -1 meets every category, bullets and the player's foot included.
	 */
	private static final FixtureDef GROUND_FIXTURE = org.andengine.extension.physics.box2d.PhysicsFactory.a(1f, 0f, 0.5f, false, GROUND, (short) -1, (short) 0);

	private static final int LEFT = 0, RIGHT = 1, JUMP = 2, SHOT = 3, DOWN = 4, PAUSE = 5;
	/**
	 * Moving the controls to this y takes them off screen while a menu or the countdown shows.
	 */
	private static final float HIDDEN_HUD_Y = -2000f;

	public Player player;
	public ArrayList<Bullet> bullets = new ArrayList<Bullet>();
	public org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld;
	/** Counter of the blocks left to destroy, shown while the player is in a bonus area. */
	public BonusHud hud;
	/** The camera's HUD with the buttons. */
	public Controls controls;
	public org.andengine.audio.music.Music currentMusic;
	/** Bonus area kind (map property "type"): 0 plays the underground bonus music, 2 the water one. */
	public int levelType;
	public boolean paused, started, altTiles;
	/** Falling blocks are heard only while the level is played. */
	public boolean soundEnabled = true;
	/** bossAttackStarted is set by the boss, bossDefeated by its end; levelCompleted at the flag or by the boss's end. */
	public boolean bossAttackStarted, levelCompleted, bossDefeated;
	/** coins is the player's whole coin balance (kept in the "play_games" preferences, as the store does). */
	public int levelId, score, coins, enemiesKilled, brokenBricks, remainingBlocks;
	/** Bullets left, kept in the "levels" preferences as "bullets"; mushrooms add some (addBonus). */
	public int ammo;
	/** Shots fired; the results get it in their last (hidden blocks) slot. */
	public int shotsFired;
	/** Top score of the level (map property "maxScore"): the results' star thresholds are shares of it. */
	public int maxScore;
	public boolean canHitBlock = true;
	/** Layer the pickups that come out of blocks are attached to. */
	public org.andengine.entity.Entity itemLayer;
	/** The bonus blocks by map column and row (of their top left tile); null where there is none. */
	public BonusBlock[][] tiles;
	public float balloonRideArea, balloonRideStart, balloonRideEnd;
	/** The hurry-up sound, set once the time runs low. */
	public org.andengine.audio.sound.Sound hurryUpSound;
	public LevelCompleteScene2 levelCompleteWindow;

	private org.andengine.extension.tmx.TMXTiledMap map;
	private final ArrayList<org.andengine.extension.tmx.TMXObject> pipes = new ArrayList<org.andengine.extension.tmx.TMXObject>();
	private org.andengine.entity.Entity backLayer;
	private final ArrayList<org.andengine.entity.sprite.Sprite> backgrounds = new ArrayList<org.andengine.entity.sprite.Sprite>();
	private org.andengine.entity.text.Text scoreText, coinText, livesText, timeText;
	private org.andengine.entity.primitive.Rectangle curtain;
	private org.andengine.entity.sprite.AnimatedSprite flag;
	/**
	 * 300 unless the map's "time" property sets another.
	 */
	private int time = 300, phase;
	/**
	 * endX -1 means the map has no "end" object, so update() never finishes the level at a flag.
	 * mainRight defaults to the 1200 view width.
	 */
	private float clock, startX, startY, mainRight = 1200, endX = -1, endGround, cloudBack;
	private boolean jumpHeld, downHeld;
	/**
	 * Number of overlapping foot-on-ground contacts; the player has footing while this is above 0.
	 */
	private int groundTouches;

	public LevelScene(int level) {
		super(level);
		this.levelId = level;
		// The level is built here because init() runs before levelId is set.
		build();
	}

	/** Runs inside BaseScene's constructor, before the level number is stored; build() makes the level. */
	@Override
	public void init() {
	}

	/** The back key pauses the level. */
	@Override
	public void onBackKey() {
		pause();
	}

	private void build() {
		// Enemies, collectibles and platforms read the game state while they are being built.
		game.setGameState(this);
		game.levelInactive = false;
		game.bossActivated = false;
		// Levels 10, 20, 30 and so on are castles: phase 1 plus the castle map and music. phase *
		// 3 is passed on to blocks and brick pieces.
		phase = levelId % 10 == 0 ? 1 : 0;
		currentMusic = levelId % 10 == 0 ? game.castleMusic : game.world1Music;
		// The whole stored balance. Coins picked up add to it, and saveCoins writes it back.
		coins = activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).getInt("coinsCollectedGP", 0);
		// 10 bullets when none have been stored.
		ammo = activity.getSharedPreferences("levels", Context.MODE_PRIVATE).getInt("bullets", 10);
		levelCompleteWindow = new LevelCompleteScene2(vboManager);

		// Gravity points down the scene's y, which grows upward.
		physicsWorld = new org.andengine.extension.physics.box2d.PhysicsWorld(new Vector2(0, -SensorManager.GRAVITY_EARTH), false);
		physicsWorld.setContactListener(contactListener());
		a(physicsWorld);

		createBackground();
		// The map must load before the camera bounds, since its "right" sets mainRight, and before
		// the player, since it holds the start.
		loadMap(levelId % 10 == 0 ? "levels/castle.tmx" : "levels/level.tmx");

		// The camera keeps inside the bounds while the level is played; the player moves their left
		// edge as it goes right.
		camera.a(true);
		// Bounds run from 0 to mainRight across and from 0 to 704 up.
		camera.a(0, 0, mainRight, 704);
		// Centre of the 1200 x 704 view.
		camera.a(600, 352);
		createPlayer();

		// Attached before the map objects, so pickups draw beneath the blocks they rise from.
		itemLayer = new org.andengine.entity.Entity();
		c(itemLayer);
		for (org.andengine.extension.tmx.TMXObjectGroup group : map.getTMXObjectGroups())
			for (org.andengine.extension.tmx.TMXObject object : group.getTMXObjects())
				build(object);
		// Attached after the objects so the player draws over them; the objects are built after
		// the player exists because they take it as an argument.
		c(player);
		// A pool of three, so at most three shots are in flight at once.
		for (int i = 0; i < 3; i++) {
			Shot shot = new Shot();
			bullets.add(shot);
			c(shot);
		}
		// After the player, whose lives the HUD shows.
		createHud();

		a(new org.andengine.engine.handler.IUpdateHandler() {
			@Override
			public void a_(float pSecondsElapsed) {
				update(pSecondsElapsed);
			}

			@Override
			public void j_() {
			}
		});
	}

	/** Runs when the scene is shown: the countdown, then play. */
	@Override
	public SceneType createScene() {
		// Every time the scene is shown, play waits for the countdown.
		countdown();
		return SceneType.SCENE_GAME;
	}

	@Override
	public boolean handleKey(int keycode, KeyEvent e) {
		// Not taking the key lets GameActivity call onBackKey, which pauses.
		return false;
	}

	@Override
	public void dispose() {
		// Coins go to the preferences before anything is torn down.
		saveCoins();
		if (currentMusic != null)
			currentMusic.e();
		if (hurryUpSound != null)
			hurryUpSound.e();
		if (game.bossActivated && game.currentSound != null)
			game.currentSound.g();
		game.bossActivated = false;
		// The HUD and bounds belong to this level; the next scene starts without them.
		camera.a((org.andengine.engine.camera.hud.HUD) null);
		camera.a(false);
		U();
		game.clearPhysicsWorld(physicsWorld);
	}

	/** Tear-down before a restart, the level select or the next level. */
	public void reset() {
		dispose();
	}

	// ---------------------------------------------
	// BUILDING
	// ---------------------------------------------

	/** The background layers scroll behind the level, each at its own share of the camera's movement. */
	private void createBackground() {
		ScrollLayer layer = new ScrollLayer(camera, true, 0, true);
		for (int i = 0; i < game.backgroundLayers.size(); i++) {
			org.andengine.opengl.texture.region.ITextureRegion region = game.backgroundLayers.get(i);
			org.andengine.entity.sprite.Sprite sprite = new org.andengine.entity.sprite.Sprite(region.b() / 2, region.c() / 2, region, vboManager);
			backgrounds.add(sprite);
			layer.addPart(new ScrollLayer.ScrollPart(i + 1, sprite, true, 1));
		}
		c(layer);
		backLayer = new org.andengine.entity.Entity();
		c(backLayer);
	}

	private void loadMap(String path) {
		try {
			map = new org.andengine.extension.tmx.TMXLoader(activity.getAssets(), game.activity.n(), org.andengine.opengl.texture.TextureOptions.b, vboManager).a(path);
		} catch (IOException e) {
			// A level cannot be built without its map, so the failure is rethrown unchecked.
			throw new IllegalStateException("Level map " + path + " cannot be read", e);
		}
		for (org.andengine.extension.tmx.TMXProperty property : map.getTMXTiledMapProperties()) {
			String value = property.a();
			// A non-numeric "type", "time" or "maxScore" throws NumberFormatException, as does a
			// bad "right".
			if (property.getName().equals("type"))
				levelType = Integer.parseInt(value);
			else if (property.getName().equals("time"))
				time = Integer.parseInt(value);
			else if (property.getName().equals("maxScore"))
				maxScore = Integer.parseInt(value);
			else if (property.getName().equals("right"))
				mainRight = Float.parseFloat(value);
			else if (property.getName().equals("altTiles"))
				altTiles = Boolean.parseBoolean(value);
		}
		// Indexed [column][row] by 32-pixel tiles, as the blocks are stored below: a block at 96,
		// 64 goes to tiles[3][2].
		tiles = new BonusBlock[map.getTileColumns()][map.getTileRows()];
		for (org.andengine.extension.tmx.TMXLayer layer : map.getTMXLayers())
			c(layer);
		// The start and the balloon's cloud area are needed before the objects that use them.
		for (org.andengine.extension.tmx.TMXObjectGroup group : map.getTMXObjectGroups())
			for (org.andengine.extension.tmx.TMXObject o : group.getTMXObjects()) {
				if (o.getType().equals("start")) {
					startX = o.a() + o.c() / 2f;
					// 704 minus the map's y turns TMX's downward y into the scene's upward y at
					// the object's centre: 600 and 32 give 704 - 600 - 16 = 88.
					startY = 704 - o.b() - o.d() / 2f;
				} else if (o.getType().equals("clouds")) {
					// The ride area starts 64 before the cloud object and ends at its right edge;
					// balloonRideArea lies 200 into it.
					balloonRideStart = o.a() - 64;
					balloonRideEnd = o.a() + o.c();
					balloonRideArea = o.a() + 200;
					cloudBack = number(o, "back");
				}
			}
	}

	private void createPlayer() {
		// The body meets ground and the line, and the line meets the player and items. The foot is
		// a sensor that only reports ground. None of them meets enemies, whose mask lacks 16.
		FixtureDef bodyFixture = org.andengine.extension.physics.box2d.PhysicsFactory.a(1f, 0f, 0f, false, PLAYER, (short) (GROUND | LINE), (short) 0);
		FixtureDef lineFixture = org.andengine.extension.physics.box2d.PhysicsFactory.a(0f, 0f, 0f, false, LINE, (short) (PLAYER | ITEM), (short) 0);
		FixtureDef footFixture = org.andengine.extension.physics.box2d.PhysicsFactory.a(0f, 0f, 0f, true, PLAYER, GROUND, (short) 0);
		player = new Player(startX, startY, vboManager, camera, physicsWorld, bodyFixture, lineFixture, footFixture,
				PLAYER, (short) (GROUND | LINE), 0) {
			@Override
			public void onFallen() {
				// Falling out of the balloon's cloud area brings the player back into the level.
				if (H() >= balloonRideStart && H() <= balloonRideEnd && balloonRideEnd > 0)
					respawnAt(cloudBack, 400, mainRight);
				else
					killPlayer(false, true);
			}
		};
		// Lives left after a death are carried over the level's restart.
		if (game.lives > 0)
			player.setLives(game.lives);
		// Cleared after use, so a later start that is not a death restart gets the player's own
		// count.
		game.lives = 0;
	}

	private void build(org.andengine.extension.tmx.TMXObject o) {
		String type = o.getType();
		float x = o.a() + o.c() / 2f, y = 704 - o.b() - o.d() / 2f;
		if (type.equals("ground")) {
			GroundBuilder.buildGround(o, physicsWorld, GROUND_FIXTURE, GROUND_FIXTURE);
		} else if (type.equals("ledge")) {
			// Integer division turns pixels into tiles: 96 becomes 3.
			GroundBuilder.createGroundTile(o.b() / 32, o.a() / 32, (o.a() + o.c()) / 32, physicsWorld, GROUND_FIXTURE, GROUND_FIXTURE);
		} else if (type.equals("block")) {
			// One property makes a brick, a second one names what the block holds.
			boolean brick = o.e().size() < 2;
			BonusBlock block = new BonusBlock(this, x, y, brick ? game.destroyBlock : game.bonusBlock, vboManager, physicsWorld,
					GROUND_FIXTURE, o, o.a() / 32, o.b() / 32);
			block.phase = phase;
			block.k(phase * 3);
			// Kept by tile so removeBlock can find and clear it.
			tiles[o.a() / 32][o.b() / 32] = block;
			c(block);
		} else if (type.equals("coin")) {
			c(new Collectible(x, y, game.coin, vboManager, false) {
				@Override
				public void onTrigger() {
					// A dead player collects nothing.
					if (player.a(this) && !player.dead) {
						collect();
						if (game.coinSound != null)
							game.coinSound.d();
						addScore(50);
					}
				}
			});
		} else if (type.equals("enemy")) {
			// Health 1 and no drops when the map omits them.
			c(enemy(o.getName(), x, y, (int) number(o, "health", 1), number(o, "drops", 0) > 0));
		} else if (type.equals("platform")) {
			platform(o, x, y);
		} else if (type.equals("trap")) {
			trap(o, x, y);
		} else if (type.equals("pipe") || type.equals("exit")) {
			// Marked "ground" so the foot counts them and enterPipe can run while the player
			// stands on one.
			org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, x, y, o.c(), o.d(), BodyDef.BodyType.StaticBody, GROUND_FIXTURE).setUserData("ground");
			pipes.add(o);
		} else if (type.equals("bonus")) {
			backLayer.c(new org.andengine.entity.sprite.Sprite(x, y, o.c(), o.d(), game.undergroundBonusBack, vboManager));
		} else if (type.equals("end")) {
			endX = x;
			endGround = 704 - o.b() - o.d();
			c(new org.andengine.entity.sprite.Sprite(x, endGround + game.flagStand.c() / 2, game.flagStand, vboManager));
			flag = new org.andengine.entity.sprite.AnimatedSprite(x + game.flagWaving.b() / 2, endGround + game.flagStand.c() - game.flagWaving.c() / 2,
					game.flagWaving, vboManager);
			flag.a(200L);
			c(flag);
			// The castle stands 480 to the right of the flag.
			c(new org.andengine.entity.sprite.Sprite(x + 480, endGround + game.castleFinish.c() / 2, game.castleFinish, vboManager));
		} else if (type.equals("boss")) {
			// Level 20 gives boss 2.
			int bossNumber = levelId / 10;
			c(new BossDefeatedEntity(this, x, y, game.bossSprite, vboManager, 10, physicsWorld, BodyDef.BodyType.DynamicBody,
					FIXTURE_DEF, camera, bossNumber, player, this, true, bossNumber));
		}
	}

	/** The map object's name is the enemy's class. */
	private AbstractEnemy enemy(String name, float x, float y, int health, boolean drops) {
		org.andengine.opengl.vbo.VertexBufferObjectManager vbo = vboManager;
		org.andengine.extension.physics.box2d.PhysicsWorld world = physicsWorld;
		BodyDef.BodyType dynamic = BodyDef.BodyType.DynamicBody, kinematic = BodyDef.BodyType.KinematicBody;
		switch (name) {
		case "WalkingEnemyA":
			return new WalkingEnemyA(this, x, y, game.spider, vbo, health, world, kinematic, FIXTURE_DEF, ENEMY_MASK, ENEMY, camera, true);
		case "WalkingEnemyB":
			return new WalkingEnemyB(this, x, y, game.spider, vbo, health, world, kinematic, FIXTURE_DEF, ENEMY_MASK, ENEMY, camera, false);
		case "WalkingEnemyC":
			// A bird flaps its wings now and then, or (map property "drops") drops eggs.
			WalkingEnemyC bird = new WalkingEnemyC(this, x, y, game.bird, vbo, health, world, kinematic, FIXTURE_DEF, camera);
			// Repeats every 3 s for the bird's whole life.
			bird.a(new org.andengine.engine.handler.timer.TimerHandler(3f, true,
					drops ? new StompTrigger(this, bird) : new PlayerSpawnHandler(this, bird)));
			return bird;
		case "ArmedWalker":
			return new ArmedWalker(this, x, y, game.beetle, vbo, health, world, dynamic, FIXTURE_DEF, camera);
		case "MinionEnemy":
			return new MinionEnemy(this, x, y, game.snail, vbo, health, world, dynamic, FIXTURE_DEF, camera);
		case "ShooterEnemy":
			return new ShooterEnemy(this, x, y, game.turtle, vbo, health, world, dynamic, FIXTURE_DEF, ENEMY_MASK, ENEMY, camera);
		case "ChaserEnemy":
			return new ChaserEnemy(this, x, y, game.crab, vbo, health, world, dynamic, FIXTURE_DEF, ENEMY_MASK, ENEMY, camera);
		case "ChaserEnemy2":
			return new ChaserEnemy2(this, x, y, game.octopus, vbo, health, world, kinematic, FIXTURE_DEF, camera);
		case "StationaryEnemy":
			return new StationaryEnemy(this, x, y, game.saw, vbo, health, world, kinematic, FIXTURE_DEF, camera);
		case "WalkerEnemy":
			return new WalkerEnemy(this, x, y, game.hedgehog, vbo, health, world, dynamic, FIXTURE_DEF, camera);
		case "SwarmEnemy":
			return new SwarmEnemy(this, x, y, game.seaFish, vbo, health, world, kinematic, FIXTURE_DEF, camera);
		case "BouncerEnemy":
			return new BouncerEnemy(this, x, y, game.vBird, vbo, health, world, dynamic, FIXTURE_DEF, camera);
		case "BossEnemy":
			return new BossEnemy(this, x, y, game.seaBomb, vbo, health, world, dynamic, FIXTURE_DEF, camera);
		case "FlyingEnemy":
			// Once it has landed it is ground for everything.
			return new FlyingEnemy(this, x, y, game.fallBlockEnemy, vbo, health, world, BodyDef.BodyType.StaticBody, FIXTURE_DEF, camera,
					(short) -1, GROUND);
		case "TurretEnemy":
			return new TurretEnemy(this, x, y, game.flyingFish, vbo, health, world, kinematic, FIXTURE_DEF, camera, ENEMY_MASK, ENEMY);
		case "ExplodingEnemy":
			return new ExplodingEnemy(this, x, y, game.cactus, vbo, health, world, kinematic, FIXTURE_DEF, camera, this);
		case "FlyingEnemy2":
			return new FlyingEnemy2(this, x, y, game.frog, vbo, health, world, dynamic, FIXTURE_DEF, camera, this);
		case "TransformingEnemy":
			return new TransformingEnemy(this, x, y, game.bee, vbo, health, world, kinematic, FIXTURE_DEF, camera, this);
		case "TimedSpawnSprite":
			return new TimedSpawnSprite(this, x, y, game.cannon, vbo, health, world, BodyDef.BodyType.StaticBody, FIXTURE_DEF, camera, 1,
					player, this);
		default:
			// An unknown name stops the level build.
			throw new IllegalArgumentException("Unknown enemy " + name);
		}
	}

	private void platform(org.andengine.extension.tmx.TMXObject o, float x, float y) {
		org.andengine.opengl.vbo.VertexBufferObjectManager vbo = vboManager;
		org.andengine.extension.physics.box2d.PhysicsWorld world = physicsWorld;
		BodyDef.BodyType kinematic = BodyDef.BodyType.KinematicBody;
		switch (o.getName()) {
		case "orbit":
			c(new OrbitPlatform(x, y, game.platforms, vbo, 1, world, kinematic, GROUND_FIXTURE, camera, 0, player, 1, this, levelId) {
				@Override
				public void move() {
				}
			});
			break;
		case "seesaw":
			c(new SeesawPlatform(x, y, game.platforms, vbo, 1, world, BodyDef.BodyType.DynamicBody, GROUND_FIXTURE, camera, 0, player, 1,
					levelId) {
				@Override
				public void move() {
				}
			});
			break;
		case "zigzag":
			c(new ZigzagPlatform(x, y, game.platforms, vbo, 1, world, kinematic, GROUND_FIXTURE, camera, 0, player, 1, levelId) {
				@Override
				public void move() {
				}
			});
			break;
		case "row":
			for (FallingPlatform p : new RowSpawner().spawnRow(o, x, y, game.platforms, vbo, 1, world, kinematic, GROUND_FIXTURE, camera, 1,
					player, 1, levelId))
				c(p);
			break;
		case "drop":
			c(new DropTrigger(this, x, y, game.platforms, vbo, 1, world, kinematic, GROUND_FIXTURE, camera, (int) number(o, "axis", 2),
					player, number(o, "range", 0), levelId));
			break;
		case "jumper":
			// Jumper stands on the given y; its body is the level's to make.
			ApproachSensor jumper = new ApproachSensor(this, x, 704 - o.b() - o.d(), game.trampoline, vbo);
			jumper.body = org.andengine.extension.physics.box2d.PhysicsFactory.a(world, jumper, BodyDef.BodyType.StaticBody, GROUND_FIXTURE);
			jumper.body.setUserData("ground");
			c(jumper);
			break;
		case "triggered":
			// Standing on it wears it down; it is gone after the third hit.
			remainingBlocks++;
			c(new TriggeredPlatform(x, y, game.standDestBlock, vbo, world, GROUND_FIXTURE) {
				@Override
				public void tick() {
					// Only a living player on top of it and not rising sets it off.
					if (player.a(this) && player.I() > I() && player.getBody().getLinearVelocity().y <= 0 && !player.dead)
						scheduleTrigger(LevelScene.this);
				}
			});
			break;
		case "ground":
			// A block that gives one coin when hit from below.
			c(new Ground(x, y, game.bonusBlock, vbo, world, GROUND_FIXTURE) {
				boolean hit;

				@Override
				public void updateLogic() {
					// hit makes this a one-coin block. The player must be below it, rising or
					// level, and within half of J() across.
					if (!hit && player.a(this) && player.I() < I() && player.getBody().getLinearVelocity().y >= 0
							&& Math.abs(player.H() - H()) < J() / 2 && !player.dead) {
						hit = true;
						rise();
						// Goes to the in-memory balance; saveCoins stores it later.
						coins++;
						updateCoinText();
						addScore(50);
						if (game.coinSound != null)
							game.coinSound.d();
					}
				}
			});
			break;
		default:
			throw new IllegalArgumentException("Unknown platform " + o.getName());
		}
	}

	private void trap(org.andengine.extension.tmx.TMXObject o, float x, float y) {
		if (o.getName().equals("timed")) {
			// A fish (a fireball in castles) that leaps out of the pit.
			c(new TimedTrigger(x, y, levelId % 10 == 0 ? game.castleFireball : game.flyingFish, vboManager, camera) {
				@Override
				public void fire() {
					if (player.a(this))
						hurtPlayer();
				}
			});
		} else if (o.getName().equals("launching")) {
			// Here y is the object's top edge, not its centre.
			c(new LaunchingObstacle(x, 704 - o.b(), game.cactus, vboManager, camera, true) {
				@Override
				public void updateObstacle() {
					if (player.a(this))
						hurtPlayer();
				}
			});
		} else
			throw new IllegalArgumentException("Unknown trap " + o.getName());
	}

	private void createHud() {
		controls = new Controls();
		// A black curtain over the whole 1200 x 704 view; startTransition fades it in and out.
		curtain = new org.andengine.entity.primitive.Rectangle(600, 352, 1200, 704, vboManager);
		curtain.a(org.andengine.util.adt.color.Color.b);
		curtain.k(0f);
		controls.c(curtain);
		controls.c(new org.andengine.entity.sprite.Sprite(150, 110, game.dPad, vboManager));
		button(90, 110, game.dpadButton, LEFT).i(true);
		button(210, 110, game.dpadButton, RIGHT);
		button(150, 250, game.downButton, DOWN);
		button(1100, 110, game.jumpArrow, JUMP);
		button(960, 110, game.shotButton, SHOT);
		button(1140, 640, game.pauseButton, PAUSE);
		// Labels sit 270 apart across the top, at y 660.
		scoreText = text(150);
		coinText = text(420);
		livesText = text(690);
		timeText = text(960);
		addScore(0);
		updateCoinText();
		livesText.a("LIVES " + player.getLives());
		timeText.a("TIME " + time);
		hud = new BonusHud();
		controls.c(hud);
		camera.a(controls);
	}

	private org.andengine.entity.text.Text text(float x) {
		// Text keeps the length of its first string as its capacity, so "SCORE 0000000000" lets
		// every label made here hold up to 16 characters.
		org.andengine.entity.text.Text text = new org.andengine.entity.text.Text(x, 660, game.fontSmall, "SCORE 0000000000", vboManager);
		controls.c(text);
		return text;
	}

	private org.andengine.entity.sprite.ButtonSprite button(float x, float y, org.andengine.opengl.texture.region.ITiledTextureRegion region, final int action) {
		org.andengine.entity.sprite.ButtonSprite button = new org.andengine.entity.sprite.ButtonSprite(x, y, region, vboManager) {
			@Override
			public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.f())
					press(action, true);
				else if (pSceneTouchEvent.g() || pSceneTouchEvent.i() || pSceneTouchEvent.j())
					press(action, false);
				// Every touch on a button is consumed, pressed or not.
				return true;
			}
		};
		controls.a((org.andengine.entity.scene.ITouchArea) button);
		controls.c(button);
		return button;
	}

	/** The camera's HUD: the buttons, which ignore touches while the player is carried somewhere. */
	public class Controls extends org.andengine.engine.camera.hud.HUD {
		public boolean enabled = true;

		@Override
		public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent) {
			// While disabled, touches are reported unhandled and reach no button.
			return enabled && super.a(pSceneTouchEvent);
		}
	}

	/** Shown while the player is in a bonus area: the blocks left to destroy. */
	public class BonusHud extends org.andengine.engine.camera.hud.HUD {
		/**
		 * "BLOCKS 0000" caps the label at 11 characters, four digits of count.
		 */
		private final org.andengine.entity.text.Text text = new org.andengine.entity.text.Text(600, 580, game.fontSmall, "BLOCKS 0000", vboManager);

		BonusHud() {
			c(text);
			d(false);
			// Sets the first count right away.
			s();
		}

		/** Shows the current count. */
		public void s() {
			text.a("BLOCKS " + remainingBlocks);
		}
	}

	/** A bullet; it is used again once its hit animation has played. */
	private class Shot extends Bullet {
		/**
		 * -1 or 1. It is set at each shot and used to spot a reversed flight.
		 */
		float direction;

		Shot() {
			// Meets only ground, so shots pass through enemies physically; restitution 0.4 bounces
			// them off the ground.
			super(0, 0, game.flameBullet, vboManager, physicsWorld,
					org.andengine.extension.physics.box2d.PhysicsFactory.a(1f, 0.4f, 0f, false, BULLET, GROUND, (short) 0));
		}

		/** A bullet that leaves the view or bounces back off a wall explodes. */
		@Override
		public void updateLogic() {
			// x velocity times direction at or below 0 means the shot has stopped or turned back,
			// as off a wall.
			if (body.isActive() && (a(camera) || body.getLinearVelocity().x * direction <= 0))
				playHitAnimation();
		}
	}

	// ---------------------------------------------
	// PLAY
	// ---------------------------------------------

	private void press(int action, boolean down) {
		// Input is ignored once the player is dead or the flag is reached.
		if (player.dead || levelCompleted)
			return;
		switch (action) {
		case LEFT:
		case RIGHT:
			if (down)
				player.setMovingRight(action == RIGHT);
			else
				player.stopMoving();
			break;
		case JUMP:
			jumpHeld = down;
			if (down)
				player.tryJump(1);
			break;
		case SHOT:
			if (down)
				shoot();
			break;
		case DOWN:
			downHeld = down;
			break;
		case PAUSE:
			if (down)
				pause();
			break;
		}
	}

	private void shoot() {
		if (ammo <= 0)
			return;
		for (Bullet bullet : bullets) {
			Shot shot = (Shot) bullet;
			// A shot is free when its body is inactive and it is ready again. With all three busy,
			// the press does nothing and costs no ammo.
			if (!shot.body.isActive() && shot.isReady()) {
				shot.direction = player.aB() ? -1 : 1;
				// 30 pixels ahead, in physics units of 32 pixels: a player at 320 facing right
				// puts it at 350 / 32 = 10.9375.
				shot.body.setTransform((player.H() + shot.direction * 30) / 32f, player.I() / 32f, 0);
				shot.body.setActive(true);
				// 15 units per second (480 pixels) along the facing, slightly downward.
				shot.body.setLinearVelocity(shot.direction * 15, -2);
				shot.d(true);
				shot.a(new long[] { 60, 60, 60, 60 });
				ammo--;
				shotsFired++;
				if (game.shotSound != null)
					game.shotSound.d();
				return;
			}
		}
	}

	private void update(float dt) {
		// No update reaches this scene while a menu is up over it, so a paused level that updates
		// has been resumed; play goes on after the countdown.
		if (paused) {
			paused = false;
			camera.a(true);
			camera.a(player);
			countdown();
		}
		for (org.andengine.entity.sprite.Sprite background : backgrounds)
			background.c(camera.n() - 600 + background.J() / 2);
		if (jumpHeld)
			player.sustainJump();
		if (!started || player.dead || levelCompleted)
			return;
		clock += dt;
		// Subtracting 1 keeps the remainder, so the clock ticks once per second whatever the frame
		// times.
		if (clock >= 1) {
			clock -= 1;
			time--;
			timeText.a("TIME " + time);
			// Only at exactly 100, so the sound starts once.
			if (time == 100) {
				hurryUpSound = game.runningTimeSound;
				if (hurryUpSound != null)
					hurryUpSound.d();
			}
			// Running out of time counts as a hit: the player hops out of the level.
			if (time <= 0) {
				killPlayer(true, false);
				return;
			}
		}
		// Only while standing on ground.
		if (downHeld && groundTouches > 0)
			enterPipe();
		// The bound below mainRight keeps the player from finishing anywhere past the main part of
		// the level.
		if (endX >= 0 && player.H() >= endX && player.H() < mainRight)
			finish();
	}

	private void enterPipe() {
		for (org.andengine.extension.tmx.TMXObject pipe : pipes) {
			// The player must be within 24 pixels of the pipe's centre and above its top.
			if (Math.abs(player.H() - (pipe.a() + pipe.c() / 2f)) < 24 && player.I() > 704 - pipe.b()) {
				// Cleared so one press enters once; the controls stay off until onPlayerEntered.
				downHeld = false;
				controls.enabled = false;
				player.stopMoving();
				if (game.pipeEnterSound != null)
					game.pipeEnterSound.d();
				if (pipe.getType().equals("pipe"))
					player.transitionOut(number(pipe, "to"), number(pipe, "left"), this, number(pipe, "right"));
				else
					player.transitionInto(number(pipe, "to"), number(pipe, "toY"), number(pipe, "right"), this);
				return;
			}
		}
	}

	/** Shows the countdown over the level (held by ResourceManager.countdownScene); play starts when it ends. */
	private void countdown() {
		CountdownScene countdown = game.countdownScene;
		// Without a countdown scene, play starts at once with the music from its beginning.
		if (countdown == null) {
			started = true;
			if (currentMusic != null) {
				currentMusic.a(0);
				currentMusic.d();
			}
			return;
		}
		if (currentMusic != null)
			currentMusic.e();
		controls.d(HIDDEN_HUD_Y);
		a(countdown, false, true, true);
		countdown.showCountdown(this, currentMusic, time);
	}

	private void pause() {
		// A second pause, or one before the start, after a death or at the flag, does nothing.
		if (paused || !started || player.dead || levelCompleted)
			return;
		paused = true;
		jumpHeld = false;
		downHeld = false;
		player.stopMoving();
		controls.d(HIDDEN_HUD_Y);
		// The bounds stay on: the menus' level-select buttons centre the camera at y 240, which
		// the bounds they set (0, 0, 1200, 704) bring back to 352.
		camera.a((org.andengine.entity.IEntity) null);
		if (currentMusic != null)
			currentMusic.e();
		if (game.bossActivated && game.currentSound != null)
			game.currentSound.e();
		// The menu's store reads the balance from the preferences and gives it back on close.
		saveCoins();
		a(new PauseMenuScene(camera, game, vboManager, this, game.engine, levelId, currentMusic), false, true, true);
	}

	/** The flag: the player slides down the pole and walks into the castle, then the results open. */
	private void finish() {
		// Set first so input, the clock, hits and death all stop counting.
		levelCompleted = true;
		controls.enabled = false;
		jumpHeld = false;
		soundEnabled = false;
		player.stopMoving();
		if (currentMusic != null)
			currentMusic.e();
		if (hurryUpSound != null)
			hurryUpSound.e();
		if (game.flagDownSound != null)
			game.flagDownSound.d();
		// 10 points per second left: 120 gives 1200.
		addScore(time * 10);
		flag.a(new org.andengine.entity.modifier.MoveYModifier(1f, flag.I(), endGround + flag.L() / 2));
		player.unregisterConnector();
		player.finishAtFlag(endGround + player.L() * 0.44f, this);
	}

	// ---------------------------------------------
	// RULES THE LEVEL'S OBJECTS CALL
	// ---------------------------------------------

	/**
	 * Player against enemy. stompable (the last argument) lets a falling player land on the enemy
	 * and hit it; otherwise any touch hurts. latched is the caller's flag of a contact already
	 * handled: it stays set (ENEMY_DIE) until the two separate, so a contact counts once.
	 */
	public CollisionResult checkCollision(Player player, AbstractEnemy enemy, boolean latched, boolean stompable) {
		if (enemy.isDead() || player.dead || levelCompleted || !player.a(enemy))
			return CollisionResult.NO_COLLISION;
		// Already handled, so there is no second hurt or stomp until the two part.
		if (latched)
			return CollisionResult.ENEMY_DIE;
		if (player.hasStarPower()) {
			// the star: any enemy it touches is thrown away
			if (enemy.launchable) {
				// At least 1 damage, even with health 0 or below.
				enemy.takeDamage(Math.max(1, enemy.health));
				// Thrown away from the player's side.
				enemy.launch(player.H() < enemy.H() ? -1 : 1);
			}
			return CollisionResult.ENEMY_DIE;
		}
		// A stomp needs the player falling or level, and its I() less 0.4 of its L() above the
		// enemy's I().
		if (stompable && player.getBody().getLinearVelocity().y <= 0 && player.I() - player.L() * 0.4f > enemy.I()) {
			// Direction 0 makes the enemy's onHit defeat it in place.
			enemy.setHitDirection(0);
			enemy.onHit();
			player.stompBounce();
			addScore(100);
			return CollisionResult.ENEMY_DIE;
		}
		// While flashing after a hurt, touches pass without effect.
		if (player.isFlashing())
			return CollisionResult.NO_COLLISION;
		hurtPlayer();
		// Also returned when the player only shrinks.
		return CollisionResult.PLAYER_DIE;
	}

	/** A large player shrinks and blinks for a while, a small one dies. */
	private void hurtPlayer() {
		if (player.dead || levelCompleted || player.isFlashing() || player.hasStarPower())
			return;
		if (player.form > 0) {
			onPlayerHurt();
			player.flash(8);
		} else
			killPlayer(true, false);
	}

	/** The player is hit and survives by dropping back to the small form. */
	public void onPlayerHurt() {
		player.reviveForm();
	}

	/**
	 * The player dies: hit, it hops and drops out of the level; fallen, it stays where it is. The
	 * lives left are kept for the restart; onPlayerDied follows.
	 */
	public void killPlayer(boolean hit, boolean fell) {
		if (player.dead || levelCompleted)
			return;
		// Read by onPlayerDied: with 1 life left this gives 0 and the level-failed menu opens;
		// with more, the level restarts.
		game.lives = player.getLives() - 1;
		player.kill();
		jumpHeld = false;
		downHeld = false;
		controls.enabled = false;
		if (currentMusic != null)
			currentMusic.e();
		if (hurryUpSound != null)
			hurryUpSound.e();
		if (game.bossActivated && game.currentSound != null)
			game.currentSound.e();
		if (game.playerDecreaseSound != null)
			game.playerDecreaseSound.d();
		Body body = player.getBody();
		// A hit player's fixtures turn into sensors, so after the hop of 15 it drops through
		// everything; a fallen one just stops.
		if (hit && !fell) {
			for (int i = 0; i < body.getFixtureList().size; i++)
				body.getFixtureList().get(i).setSensor(true);
			body.setLinearVelocity(0, 15);
		} else
			body.setActive(false);
		// 2.5 s for the exit to play out. killPlayer returns early once the level is completed, so
		// only the death branches follow from here.
		a(new org.andengine.engine.handler.timer.TimerHandler(2.5f, new org.andengine.engine.handler.timer.ITimerCallback() {
			@Override
			public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
				onPlayerDied();
			}
		}));
	}

	/**
	 * The player's exit has played out. After the flag the results open; after a death the level
	 * starts again while lives are left, else the level-failed menu opens.
	 */
	public void onPlayerDied() {
		if (levelCompleted) {
			game.activity.setLevelFinished(true);
			// Ammo is stored only after a completed level.
			activity.getSharedPreferences("levels", Context.MODE_PRIVATE).edit().putInt("bullets", ammo).commit();
			saveCoins();
			levelCompleteWindow.showResults(this, camera, levelId, score, maxScore, coins, enemiesKilled, brokenBricks, shotsFired);
		} else if (game.lives > 0) {
			// The camera goes back to the plain 1200 x 704 bounds and centre before the level is
			// rebuilt.
			camera.a(0, 0, 1200, 704);
			camera.a((org.andengine.entity.IEntity) null);
			camera.a(600, 352);
			reset();
			game.isLoading = false;
			SceneManager.getInstance().showLevel(game.engine, levelId);
		} else {
			if (game.gameOverSound != null)
				game.gameOverSound.d();
			controls.d(HIDDEN_HUD_Y);
			camera.a((org.andengine.entity.IEntity) null);
			saveCoins();
			a(new MenuScene(camera, game, vboManager, this, game.engine, levelId,
					"World " + ((levelId - 1) / 20 + 1) + "-" + ((levelId - 1) % 20 + 1)), false, true, true);
		}
	}

	public void addScore(int points) {
		score += points;
		scoreText.a("SCORE " + score);
	}

	/** Bonus bullets. */
	public void addBonus(int bonus) {
		ammo += bonus;
	}

	public void updateCoinText() {
		coinText.a("COINS " + coins);
	}

	public void saveCoins() {
		activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).edit().putInt("coinsCollectedGP", coins).commit();
	}

	public void removeBlock(BonusBlock block, boolean visible) {
		// Matched by identity over the whole grid, so a block stored in several cells is cleared
		// from all of them.
		for (BonusBlock[] column : tiles)
			for (int row = 0; row < column.length; row++)
				if (column[row] == block)
					column[row] = null;
		if (!visible)
			block.d(false);
	}

	/** Four quarters of the brick jump up, spinning, and fall out of the level. */
	public void breakBrick(float x, float y, int phase) {
		for (int i = 0; i < 4; i++) {
			// Pieces 0 and 1 rise 40; pieces 2 and 3 rise 80.
			final float top = y + 40 + 40 * (i / 2);
			// Even pieces start 16 to the left, odd ones 16 to the right.
			final org.andengine.entity.sprite.TiledSprite piece = new org.andengine.entity.sprite.TiledSprite(x + (i % 2 == 0 ? -16 : 16), y, game.destroyBlock, vboManager);
			piece.k(phase * 3 + 2);
			piece.i(0.5f);
			piece.a(new org.andengine.entity.modifier.RotationByModifier(1f, i % 2 == 0 ? -360 : 360));
			// Up in 0.3 s, then down to 400 below the brick in 0.7 s.
			piece.a(new org.andengine.entity.modifier.SequenceEntityModifier(new org.andengine.entity.modifier.MoveYModifier(0.3f, y, top),
					new org.andengine.entity.modifier.MoveYModifier(0.7f, top, y - 400, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
						@Override
						public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, org.andengine.entity.IEntity pItem) {
							piece.d(false);
							piece.f(true);
						}

						@Override
						public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, org.andengine.entity.IEntity pItem) {
						}
					})));
			c(piece);
		}
	}

	public void setBlockActive(TriggeredPlatform block, boolean active) {
		block.active = active;
	}

	public void addEnemy(AbstractEnemy enemy) {
		c(enemy);
	}

	/** The screen blinks black while the player is carried through a pipe or to the clouds. */
	public void startTransition() {
		curtain.W();
		// Fades in over 0.3 s and out over 0.3 s.
		curtain.a(new org.andengine.entity.modifier.SequenceEntityModifier(new org.andengine.entity.modifier.AlphaModifier(0.3f, 0f, 1f), new org.andengine.entity.modifier.AlphaModifier(0.3f, 1f, 0f)));
	}

	/** The player has arrived in a bonus area or is back from one. */
	public void onPlayerEntered() {
		controls.enabled = true;
		canHitBlock = true;
	}

	public void onPlayerLeaving() {
		controls.enabled = false;
		jumpHeld = false;
	}

	// ---------------------------------------------
	// PHYSICS
	// ---------------------------------------------

	/** Tells the player when its foot touches and leaves ground (any body with user data "ground"). */
	private ContactListener contactListener() {
		return new ContactListener() {
			@Override
			public void beginContact(Contact contact) {
				if (footOnGround(contact)) {
					// Only the first of overlapping contacts marks a landing.
					if (groundTouches++ == 0) {
						player.markFootContact();
						player.updateLanding();
					}
					// Each new foot contact lets a block be hit again.
					canHitBlock = true;
				}
			}

			@Override
			public void endContact(Contact contact) {
				// Footing is lost only when the last contact ends, and the count never goes below
				// 0.
				if (footOnGround(contact) && --groundTouches <= 0) {
					groundTouches = 0;
					player.clearFootContacts();
				}
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
		};
	}

	private static boolean footOnGround(Contact contact) {
		// Box2D may give the foot as either fixture, so both orders are checked.
		Fixture a = contact.getFixtureA(), b = contact.getFixtureB();
		return "foot".equals(a.getUserData()) && "ground".equals(b.getBody().getUserData())
				|| "foot".equals(b.getUserData()) && "ground".equals(a.getBody().getUserData());
	}

	private static float number(org.andengine.extension.tmx.TMXObject o, String name) {
		return number(o, name, 0);
	}

	/** A numeric property of a map object, or the default when it has none. */
	private static float number(org.andengine.extension.tmx.TMXObject o, String name, float otherwise) {
		for (org.andengine.extension.tmx.TMXObjectProperty property : o.e())
			if (property.getName().equals(name))
				return Float.parseFloat(property.a());
		return otherwise;
	}
}
