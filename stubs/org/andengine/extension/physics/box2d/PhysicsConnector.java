/* Stand-in for AndEngine's PhysicsConnector (org.andengine.extension.physics.box2d.PhysicsConnector): on each
 * update it moves its entity to its body (anchor centre = body position * 32 px per metre) and turns it with it. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class PhysicsConnector implements org.andengine.engine.handler.IUpdateHandler {
	/**
	 * The ratio is fixed at 32 in this stub; AndEngine's PhysicsConnector also takes a
	 * pixel-to-metre ratio as a constructor argument.
	 */
	public static final float PIXEL_TO_METER_RATIO = 32;

	protected final org.andengine.entity.IEntity entity;
	protected final Body body;
	protected final boolean updatePosition;
	protected final boolean updateRotation;

	public PhysicsConnector(final org.andengine.entity.IEntity pEntity, final Body pBody) {
		this(pEntity, pBody, true, true);
	}

	public PhysicsConnector(final org.andengine.entity.IEntity pEntity, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this.entity = pEntity;
		this.body = pBody;
		this.updatePosition = pUpdatePosition;
		this.updateRotation = pUpdateRotation;
	}

	public org.andengine.entity.IEntity getEntity() {
		return this.entity;
	}

	public Body getBody() {
		return this.body;
	}

	/** onUpdate */
	@Override
	public void a_(final float pSecondsElapsed) {
		if (this.updatePosition) {
			final Vector2 position = this.body.getPosition();
			this.entity.b(position.x * PIXEL_TO_METER_RATIO, position.y * PIXEL_TO_METER_RATIO);
		}
		if (this.updateRotation) {
			this.entity.e(-MathUtils.radiansToDegrees * this.body.getAngle());
		}
	}

	/** reset */
	@Override
	public void j_() {
	}
}
