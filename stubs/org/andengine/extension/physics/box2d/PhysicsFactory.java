/* Stand-in for AndEngine's PhysicsFactory (org.andengine.extension.physics.box2d.PhysicsFactory): bodies from pixel
 * coordinates (centres, 32 px per metre) and fixture definitions. Each call overwrites the FixtureDef's shape. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public final class PhysicsFactory {
	private static final float RATIO = PhysicsConnector.PIXEL_TO_METER_RATIO;

	private PhysicsFactory() {
	}

	/** createFixtureDef(density, elasticity, friction) */
	public static FixtureDef a(final float pDensity, final float pElasticity, final float pFriction) {
		return a(pDensity, pElasticity, pFriction, false, (short) 0x0001, (short) -1, (short) 0);
	}

	/** createFixtureDef(density, elasticity, friction, sensor, categoryBits, maskBits, groupIndex) */
	public static FixtureDef a(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor,
			final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	/** createBoxBody(centreX, centreY, width, height) */
	public static Body a(final PhysicsWorld pWorld, final float pCenterX, final float pCenterY, final float pWidth, final float pHeight,
			final BodyType pType, final FixtureDef pFixtureDef) {
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pWidth * 0.5f / RATIO, pHeight * 0.5f / RATIO);
		return create(pWorld, pCenterX, pCenterY, 0, pType, box, pFixtureDef);
	}

	/** createBoxBody(entity): the entity's scene centre, scaled size and rotation */
	public static Body a(final PhysicsWorld pWorld, final org.andengine.entity.IEntity pEntity, final BodyType pType, final FixtureDef pFixtureDef) {
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pEntity.K() * 0.5f / RATIO, pEntity.M() * 0.5f / RATIO);
		final float[] center = pEntity.getSceneCenterCoordinates();
		return create(pWorld, center[0], center[1], pEntity.N(), pType, box, pFixtureDef);
	}

	/** createCircleBody(centreX, centreY, radius) */
	public static Body a(final PhysicsWorld pWorld, final float pCenterX, final float pCenterY, final float pRadius,
			final BodyType pType, final FixtureDef pFixtureDef) {
		final CircleShape circle = new CircleShape();
		circle.setRadius(pRadius / RATIO);
		return create(pWorld, pCenterX, pCenterY, 0, pType, circle, pFixtureDef);
	}

	/** createPolygonBody(entity, vertices in metres relative to the entity's scene centre) */
	public static Body a(final PhysicsWorld pWorld, final org.andengine.entity.IEntity pEntity, final Vector2[] pVertices, final BodyType pType,
			final FixtureDef pFixtureDef) {
		final PolygonShape polygon = new PolygonShape();
		polygon.set(pVertices);
		final float[] center = pEntity.getSceneCenterCoordinates();
		return create(pWorld, center[0], center[1], pEntity.N(), pType, polygon, pFixtureDef);
	}

	/** createLineBody(x1, y1, x2, y2): a static body at the origin with one edge */
	public static Body a(final PhysicsWorld pWorld, final float pX1, final float pY1, final float pX2, final float pY2,
			final FixtureDef pFixtureDef) {
		final EdgeShape edge = new EdgeShape();
		edge.set(pX1 / RATIO, pY1 / RATIO, pX2 / RATIO, pY2 / RATIO);
		return create(pWorld, 0, 0, 0, BodyType.StaticBody, edge, pFixtureDef);
	}

	/* Rotation is in degrees clockwise (AndEngine), Box2D angles run counter-clockwise. */
	private static Body create(final PhysicsWorld pWorld, final float pCenterX, final float pCenterY, final float pRotation,
			final BodyType pType, final Shape pShape, final FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pType;
		bodyDef.position.set(pCenterX / RATIO, pCenterY / RATIO);
		bodyDef.angle = -MathUtils.degreesToRadians * pRotation;
		final Body body = pWorld.getWorld().createBody(bodyDef);
		pFixtureDef.shape = pShape;
		body.createFixture(pFixtureDef);
		pShape.dispose();
		return body;
	}
}
