/*
 * Per-frame hit test for a tile block that reacts when the player strikes it. It then picks a
 * result from the map object's properties: a coin on each hit while canCollect holds, or a star,
 * diamond, mushroom or balloon once. A block with no reward property is broken by a powered player
 * or bumped by a small one. level.canHitBlock is cleared on every hit, so no block reacts again
 * until that flag is true once more. used and coinBonusGiven stop a second payout.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import com.dalnera.entity.Obstacle;
import com.dalnera.entity.trap.Spike;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

/**
 * Breakable or bonus block hit from below; contents come from the second property of mapObject.
 */
class BonusBlock extends Obstacle {
	final LevelScene level;
	private final org.andengine.extension.tmx.TMXObject mapObject;
	/**
	 * Tile indices of this block; after a break, level.tiles[col - 2][row] decides whether an
	 * enemy obstacle body is added.
	 */
	private final int col, row;
	/**
	 * used blocks every later hit once the block is spent; coinBonusGiven limits the coin paid
	 * after the coin window closes to one.
	 */
	private boolean used = false, coinBonusGiven = false;
	/**
	 * Coin window: true until BonusBlockResetTimer clears it, and while true every hit on a coin
	 * block pays a coin.
	 */
	boolean canCollect = true;
	/**
	 * Value of I() taken right after the super constructor; the hit test compares I() to it with
	 * exact float equality.
	 */
	private float startY;

	BonusBlock(LevelScene level, final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion region, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo,
			final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final FixtureDef fixture, org.andengine.extension.tmx.TMXObject mapObject, int col,
			int row) {
		super(pX, pY, region, vbo, physicsWorld, fixture);
		this.startY = I();
		this.level = level;
		this.mapObject = mapObject;
		this.col = col;
		this.row = row;
	}

	@Override
	public void updateLogic() {
		
		// The player hits the visible block from below
		if (!a(level.camera)) {
			if (level.canHitBlock) {
				// Only a block resting at its start height and not yet used can be hit; both
				// power branches test the same.
				if ((level.player.form > 0 && used == false && I() == startY) || (level.player.form == 0 && used == false && I() == startY)){
					// The player must pass a(this), have a linear velocity y of zero or more, have
					// I() below this block's I(), be alive, and be within J()/2 of this block's
					// H(). For example, with J() = 64 the two H() values must differ by less than
					// 32.
					if (level.player.a(this)
					&& level.player.getBody().getLinearVelocity().y >= 0
					&& level.player.I() < I()
					&& Math.abs(level.player.H() - H())< J() / 2 && !level.player.dead) {
						org.andengine.extension.tmx.TMXProperties<org.andengine.extension.tmx.TMXObjectProperty> properties = mapObject.e();
						// Cleared before the result is chosen, so the remaining steps run once for
						// this contact and later frames skip the test.
						level.canHitBlock = false;
						// A powered player on a plain block marks it used.
						if (level.player.form > 0 && properties.size()==1) {
							used = true;
						}
						// With two or more properties, the a() value of the second one selects the
						// result by exact string match. An unmatched value plays only the hit
						// sound here and is then spent by the second properties check.
						if (properties.size() > 1) {
							if (properties.get(1).a().equals("coin")) {
								// Inside the coin window each hit adds one coin, refreshes the
								// coin text, adds 50 points and places a Spike sprite, with the
								// sound handled by BonusBlockCoinSoundListener.
								if (canCollect){
									if (level.game.hitBlockSound != null){
										level.game.hitBlockSound.d();
									}
									level.coins++;
									level.updateCoinText();
									a(new org.andengine.engine.handler.timer.TimerHandler(
											0.1f, new BonusBlockCoinSoundListener(this))); //the sound will start after 0.1 seconds
									// Spike y is I() + L()/2 + 20 + level.game.coin.c()/2; with
									// I() = 400, L() = 64 and c() = 32 it is 400 + 32 + 20 + 16 =
									// 468.
									Spike coin = new Spike(H(), I() + L() / 2 + 20 + level.game.coin.c() / 2,
											 level.game.coin, level.vboManager);
									 level.c(coin);
									 level.addScore(50);
								} else {
									// Once the window has closed, a hit spends the block with
									// k((phase + 1) * 3 - 2): phase 0 gives 1 and phase 1 gives 4.
									// coinBonusGiven lets the coin, sound and 50 points below
									// happen once.
									k((phase + 1) * 3 - 2);
									used = true;
									if (coinBonusGiven == false){
									level.coins++;
									level.updateCoinText();
									if (level.game.hitBlockSound != null){
										level.game.hitBlockSound.d();
									}
									 a(new org.andengine.engine.handler.timer.TimerHandler(
										0.1f, new BonusBlockHitSoundListener(this))); //the sound will start after 0.1 seconds
									 Spike coin = new Spike(H(), I() + L() / 2 + 20 + level.game.coin.c() / 2,
											 level.game.coin, level.vboManager);
									 level.c(coin);
									 level.addScore(50);
									 coinBonusGiven = true; }
								}
							} else {
								// Every non-coin result first plays the hit sound, and the second
								// properties check then sets used, so each of these rewards spawns
								// at most once.
								if (level.game.hitBlockSound != null){
									level.game.hitBlockSound.d();
								}
								if (properties.get(1).a().equals("star")) {
									if (level.game.diamondSound != null){
										level.game.diamondSound.d();
									}
										// === Star === //
								        final FixtureDef fixtureDef = org.andengine.extension.physics.box2d.PhysicsFactory.a(
												0.0f, 1f, 0.0f, false,
												(short) 4,
												(short) 129,
												(short) 0);
								        // The star sits at H() + 1 and I() + 11 and goes into
								        // itemLayer, while the diamond and balloon are added
								        // directly to the level.
								        StarPickup star = new StarPickup(this, H() + 1, I()
												+ 11,
												level.game.bonusStar, level.vboManager, level.physicsWorld,
												fixtureDef);
								        level.itemLayer.c(star);
								} else if (properties.get(1).a().equals("diamond")) {
									if (level.game.diamondSound != null){
										level.game.diamondSound.d();
									}
										// === Diamond === //
								        final FixtureDef fixtureDef = org.andengine.extension.physics.box2d.PhysicsFactory.a(
												0.0f, 0.6f, 0.0f, false,
												(short) 4,
												(short) 129,
												(short) 0);
								        DiamondPickup diamond = new DiamondPickup(this, H() + 1, I()
												+ L() / 2 + 20,
												level.game.diamond, level.vboManager, level.physicsWorld,
												fixtureDef);
								        level.c(diamond);
								} else if (properties.get(1).a().equals("mush")) {
									if (level.game.mushroomAppearSound != null){
										level.game.mushroomAppearSound.d();
									}
										// Form 0 gets a MushroomPickup with a physics body. Any
										// other form gets a MushroomGrowPickup with no body, whose
										// collection calls switchForm(2) for a player above form
										// 0.
										if (level.player.form == 0) {
												// === Mushroom === //
										        final FixtureDef fixtureDef = org.andengine.extension.physics.box2d.PhysicsFactory.a(
														0.0f, 0.0f, 0.0f, false,
														(short) 4,
														(short) 129,
														(short) 0);
										        MushroomPickup mushroom = new MushroomPickup(this, H(), I()
														+ 10,
														level.game.mushroom, level.vboManager, level.physicsWorld,
														fixtureDef);
										        level.itemLayer.c(mushroom);
										} else {
												// === Mush Grow === //
										        MushroomGrowPickup mush = new MushroomGrowPickup(this, H(), I()
														+ 11,
														level.game.flowerShot, level.vboManager);
										        level.itemLayer.c(mush);
										}
								} else if (properties.get(1).a().equals("baloon")) {
									// === Balloon === //
									org.andengine.entity.sprite.Sprite bal = new org.andengine.entity.sprite.Sprite(H(), 800f,
											level.game.balloon, level.vboManager);
									bal.j(0);
									if (level.game.balloonSound != null){
										level.game.balloonSound.d();
									}
									bal.a(new MoveYModifier(2,
											bal.I(),
											I() + 160f,
											new BalloonSpawnListener(
													this, bal)));
									bal.a(new org.andengine.entity.modifier.LoopEntityModifier(
											new SequenceEntityModifier(
													new ScaleModifier(
															1, 0.95f, 1.05f),
													new ScaleModifier(
															1, 1.05f, 0.95f)
														)));
									level.c(bal);
								}
							}						
						}
						// A coin block is bumped and gets a fresh 3 s BonusBlockResetTimer on
						// every coin hit, so the window ends 3 s after the first one. Any other
						// result marks the block used and calls k(phase * 3 + 1), for example 7
						// for phase 2.
						if (properties.size() > 1) {
							if (properties.get(1).a().equals("coin")) {
								hitFromBelow(false);
								a(
										new org.andengine.engine.handler.timer.TimerHandler(
												3.0f, new BonusBlockResetTimer(this)));
							} else {
								used = true;
								hitFromBelow(false);
								k((phase) * 3 + 1);	
							}
						} else {
							// A block with one property is broken by a player above form 0. The
							// break adds 10 points and a brokenBricks count and removes the block
							// from the level. At form 0 the block is only bumped with the hit
							// sound.
							if (level.player.form > 0) {
								// A big player breaks the block
								level.brokenBricks++;
								level.addScore(10);
								hitFromBelow(true);
								if (level.game.blockDestroyedSound != null){
									level.game.blockDestroyedSound.d();
								}
								level.breakBrick(H(), I(), phase);
								level.removeBlock(this, false);
								// col > 1 keeps col - 2 in range. The static 64 by 32 body tagged
								// "enemy_obstacle" is placed at H(), I() + J()/2 + 16, and only
								// when that tile slot is null.
								if (col > 1 && level.tiles[col - 2][row] == null) {
									// Put an enemy obstacle body above the broken block
									org.andengine.extension.physics.box2d.PhysicsFactory.a(
											level.physicsWorld, H(), I() + J() / 2 + 16,
											64, 32,
											BodyDef.BodyType.StaticBody,
											LevelScene.enemyObstacleFixture).setUserData("enemy_obstacle");
								}	
							} else {
								if (level.game.hitBlockSound != null){
									level.game.hitBlockSound.d();
								}
								hitFromBelow(false);
							}
						}
					}
				}
			}
		}
	}

}
