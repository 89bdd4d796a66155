/* Stand-in for AndEngine's PhysicsWorld (org.andengine.extension.physics.box2d.PhysicsWorld) over the real gdx-box2d
 * World: each update steps the world (8 velocity, 8 position iterations), then runs the physics connectors. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;

public class PhysicsWorld implements org.andengine.engine.handler.IUpdateHandler {
	public static final int VELOCITY_ITERATIONS = 8;
	public static final int POSITION_ITERATIONS = 8;

	protected final World world;
	private final ArrayList<PhysicsConnector> connectors = new ArrayList<PhysicsConnector>();
	private boolean disposed;

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this.world = new World(pGravity, pAllowSleep);
	}

	/** Stand-in extra: the wrapped Box2D world. */
	public World getWorld() {
		return this.world;
	}

	public void setContactListener(final ContactListener pListener) {
		this.world.setContactListener(pListener);
	}

	/** onUpdate: step, then connectors (a connector unregistered during this pass is skipped). */
	@Override
	public void a_(final float pSecondsElapsed) {
		// This guard exists only in the stub; AndEngine's PhysicsWorld steps its world even after
		// dispose.
		if (this.disposed) {
			return; // the native world is gone; stepping it would crash the JVM
		}
		this.world.step(pSecondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
		for (final PhysicsConnector connector : this.connectors.toArray(new PhysicsConnector[0])) {
			if (this.connectors.contains(connector)) {
				connector.a_(pSecondsElapsed);
			}
		}
	}

	/** reset */
	@Override
	public void j_() {
		for (final PhysicsConnector connector : this.connectors) {
			connector.j_();
		}
	}

	/** registerPhysicsConnector */
	public void a(final PhysicsConnector pConnector) {
		this.connectors.add(pConnector);
	}

	/** unregisterPhysicsConnector */
	public void b(final PhysicsConnector pConnector) {
		this.connectors.remove(pConnector);
	}

	/** clearPhysicsConnectors */
	public void b() {
		this.connectors.clear();
	}

	/** createJoint */
	public Joint a(final JointDef pJointDef) {
		return this.world.createJoint(pJointDef);
	}

	/** destroyBody */
	public void a(final Body pBody) {
		this.world.destroyBody(pBody);
	}

	/** getBodies */
	public Iterator<Body> e() {
		final Array<Body> bodies = new Array<Body>();
		this.world.getBodies(bodies);
		return bodies.iterator();
	}

	/** clearForces */
	public void c() {
		this.world.clearForces();
	}

	/** dispose */
	public void d() {
		if (!this.disposed) {
			this.disposed = true;
			this.world.dispose();
		}
	}
}
