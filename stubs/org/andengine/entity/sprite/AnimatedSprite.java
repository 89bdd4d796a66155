/* Stand-in for AndEngine's AnimatedSprite (org.andengine.entity.sprite.AnimatedSprite): steps through tiles with
 * per-frame durations in milliseconds; a loop count of -1 loops forever, n plays n + 1 times. */
package org.andengine.entity.sprite;

import java.util.Arrays;

public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_CONTINUOUS = -1;

	private long[] mFrameDurations;
	private int mFirstTileIndex, mLoopCount, mRemainingLoopCount, mCurrentFrameIndex;
	private long mAnimationProgress; // nanoseconds
	private boolean mAnimationRunning, mAnimationStartedFired;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion pTiledTextureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** isAnimationRunning */
	public boolean ay() {
		return this.mAnimationRunning;
	}

	/** stopAnimation */
	public void az() {
		this.mAnimationRunning = false;
	}

	/** stopAnimation(tileIndex) */
	public void j(final int pTileIndex) {
		az();
		k(pTileIndex);
	}

	/** animate(frameDurationEach): every tile, looping. */
	public void a(final long pFrameDurationEach) {
		final long[] durations = new long[aI()];
		Arrays.fill(durations, pFrameDurationEach);
		a(durations);
	}

	public void a(final long[] pFrameDurations) {
		a(pFrameDurations, true);
	}

	public void a(final long[] pFrameDurations, final boolean pLoop) {
		a(pFrameDurations, pLoop, null);
	}

	public void a(final long[] pFrameDurations, final IAnimationListener pAnimationListener) {
		a(pFrameDurations, true, pAnimationListener);
	}

	public void a(final long[] pFrameDurations, final boolean pLoop, final IAnimationListener pAnimationListener) {
		a(pFrameDurations, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	public void a(final long[] pFrameDurations, final int pLoopCount, final IAnimationListener pAnimationListener) {
		animate(pFrameDurations, 0, pLoopCount, pAnimationListener);
	}

	/** animate(durations, firstTileIndex, lastTileIndex, loop) */
	public void a(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		// pLastTileIndex is ignored in this stub: frames run from the first tile for as many
		// entries as the durations array holds, whereas AndEngine's animate takes it as the end of
		// the tile range.
		animate(pFrameDurations, pFirstTileIndex, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	private void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoopCount = pLoopCount;
		this.mRemainingLoopCount = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mCurrentFrameIndex = 0;
		this.mAnimationProgress = 0;
		this.mAnimationStartedFired = false;
		k(pFirstTileIndex);
		this.mAnimationRunning = true;
	}

	@Override
	protected void a(final float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		final IAnimationListener listener = this.mAnimationListener;
		if (!this.mAnimationStartedFired) {
			this.mAnimationStartedFired = true;
			if (listener != null) {
				listener.a(this, this.mRemainingLoopCount);
			}
		}
		this.mAnimationProgress += (long) (pSecondsElapsed * 1e9);
		long duration = 0;
		for (final long frameDuration : this.mFrameDurations) {
			duration += frameDuration * 1000000L;
		}
		if (this.mAnimationProgress > duration) {
			this.mAnimationProgress -= duration;
			if (this.mRemainingLoopCount == 0) {
				this.mAnimationRunning = false;
				if (listener != null) {
					listener.a(this);
				}
				return;
			}
			if (this.mRemainingLoopCount != LOOP_CONTINUOUS) {
				this.mRemainingLoopCount--;
			}
			if (listener != null) {
				listener.b(this, this.mRemainingLoopCount, this.mLoopCount);
			}
		}
		int frameIndex = 0;
		long frameEnd = this.mFrameDurations[0] * 1000000L;
		while (frameEnd <= this.mAnimationProgress && frameIndex < this.mFrameDurations.length - 1) {
			frameEnd += this.mFrameDurations[++frameIndex] * 1000000L;
		}
		if (frameIndex != this.mCurrentFrameIndex) {
			k(this.mFirstTileIndex + frameIndex);
			if (listener != null) {
				listener.a(this, this.mCurrentFrameIndex, frameIndex);
			}
		}
		this.mCurrentFrameIndex = frameIndex;
	}

	public interface IAnimationListener {
		/** onAnimationStarted(sprite, initialLoopCount) */
		void a(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		/** onAnimationFrameChanged(sprite, oldFrameIndex, newFrameIndex) */
		void a(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		/** onAnimationLoopFinished(sprite, remainingLoopCount, initialLoopCount) */
		void b(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		/** onAnimationFinished */
		void a(AnimatedSprite pAnimatedSprite);
	}
}
