/* Stand-in for AndEngine's PathModifier (org.andengine.entity.modifier.PathModifier): moves the entity's centre
 * along the path's points at constant speed over the duration. */
package org.andengine.entity.modifier;


public class PathModifier extends EntityModifier {
	private final Path mPath;

	public PathModifier(final float pDuration, final Path pPath, final IEntityModifier.IEntityModifierListener pListener) {
		// A path of fewer than two points never moves the entity here; AndEngine's PathModifier
		// throws IllegalArgumentException instead.
		super(pDuration, new float[] { 0 }, new float[] { 1 }, pListener, null);
		this.mPath = pPath;
	}

	@Override
	protected void onSetValues(final org.andengine.entity.IEntity pItem, final float[] pValues) {
		float distance = pValues[0] * this.mPath.getLength();
		for (int i = 1; i < this.mPath.mSize; i++) {
			final float segment = this.mPath.getSegmentLength(i);
			if (distance <= segment || i == this.mPath.mSize - 1) {
				final float t = segment == 0 ? 1 : Math.min(1, distance / segment);
				final float[] x = this.mPath.mX, y = this.mPath.mY;
				pItem.b(x[i - 1] + (x[i] - x[i - 1]) * t, y[i - 1] + (y[i] - y[i - 1]) * t);
				return;
			}
			distance -= segment;
		}
	}

	/** Path: a list of points. */
	public static class Path {
		private final float[] mX, mY;
		private int mSize;

		public Path(final int pCapacity) {
			this.mX = new float[pCapacity];
			this.mY = new float[pCapacity];
		}

		/** to(x, y) */
		public Path a(final float pX, final float pY) {
			this.mX[this.mSize] = pX;
			this.mY[this.mSize] = pY;
			this.mSize++;
			return this;
		}

		/** getCoordinatesX */
		public float[] a() {
			return this.mX;
		}

		/** getCoordinatesY */
		public float[] b() {
			return this.mY;
		}

		/** getSize */
		public int c() {
			return this.mSize;
		}

		private float getSegmentLength(final int pIndex) {
			return (float) Math.hypot(this.mX[pIndex] - this.mX[pIndex - 1], this.mY[pIndex] - this.mY[pIndex - 1]);
		}

		private float getLength() {
			float length = 0;
			for (int i = 1; i < this.mSize; i++) {
				length += getSegmentLength(i);
			}
			return length;
		}
	}
}
