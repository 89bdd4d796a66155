package com.dalnera.screen;

import android.annotation.SuppressLint;

import java.util.ArrayList;

@SuppressLint("WrongCall")
public class ScrollLayer extends org.andengine.entity.Entity {
	protected float scrollX;
	protected float scrollY;
	protected float speed;

	private static boolean horizontal = true;

	protected float followRatio = 0.2f;
	private float followDelta;

	private final ArrayList<ScrollPart> parts = new ArrayList<>();

	private int partCount;

	private org.andengine.engine.camera.Camera target;
	private float lastValue;
	private boolean follow = false;
	private float tileLength = 0;

	public ScrollLayer() {
		
	}
	
	/**
	 * horizontal is static, so the last layer constructed sets the axis for every layer and every
	 * ScrollPart built after it.
	 */
	public ScrollLayer(org.andengine.engine.camera.Camera target, boolean follow, int tileLength, boolean horizontal) {
		this.target = target;
		this.follow = follow;
		this.tileLength = tileLength;
		ScrollLayer.horizontal  = horizontal;
		
		if (horizontal)
			lastValue = target.n();
		else
			lastValue = target.o();
	}

	// Draw the Scroll layer
	@SuppressLint("WrongCall")
	@Override
	public void a_(org.andengine.opengl.util.GLState glState, org.andengine.engine.camera.Camera camera) {

		super.b(glState, camera);

		// Set the x and y to our current scroll position
		float x = scrollX;
		float y = scrollY;

		// Get the list of scroll parts
		ArrayList<ScrollPart> children = parts;

		// Loop through the parts and draw each
		for (int i = 0; i < partCount; i++) {

			// Render the part using its specific scroll position
			if (children.get(i).vertical)
				children.get(i).drawTiles(glState, camera, y, tileLength,
						horizontal);
			else
				children.get(i).drawTiles(glState, camera, x, tileLength,
						horizontal);

		}
	}

	@Override
	protected void a(float pSecondsElapsed) {

		float targetPos;

		if (horizontal)
			targetPos = target.n();
		else
			targetPos = target.o();

		// If the target has moved, shift the vertical scroll by a fraction of the movement
		if (follow && lastValue != targetPos)

		{
			followDelta = lastValue - targetPos;

			lastValue = targetPos;

			scrollY += followDelta * followRatio;
			followDelta = 0;
		}

		// increment the x by the internal scroll speed.
		scrollX += speed * pSecondsElapsed;

		super.a(pSecondsElapsed);
	}

	public void addPart(ScrollPart part) {
		parts.add(part);
		partCount++;
	}
	
	// Inner class used to implement a scroll part
	public static class ScrollPart {
		// The brush to use for rendering the part
		final org.andengine.entity.shape.IShape sprite;

		// The scroll speed factor of the part
		final float speed;

		// The tile size value
		final float tileSize;

		final boolean vertical;

		public ScrollPart(float speed, org.andengine.entity.shape.IShape sprite, boolean vertical,
				int numTiles) {

			this.speed = speed;
			this.sprite = sprite;
			this.vertical = vertical;
			// tileSize is one run of numTiles tiles along the scroll axis and is read from the
			// static flag, so a layer must be constructed before its parts.
			tileSize = horizontal ? sprite.K() * numTiles : sprite.M()
					* numTiles;
		}

		// Draw the tiles for the part
		public void drawTiles(org.andengine.opengl.util.GLState glState, org.andengine.engine.camera.Camera camera, float scroll,
				float heightClip, boolean horizontal) {
			glState.j();
			// Get the scroll position, and bound it to +/- the tile size.

			float tOffset = (scroll * speed) % tileSize;

			// While the tile offset is greater than zero, keep subtracting
			// by the tile size to ensure an offset in the range 0:-tileSize
			while (tOffset > 0) {
				tOffset -= tileSize;
			}

			// A zero clip length falls back to the camera length along the scroll axis.
			if (heightClip == 0)
				heightClip = horizontal ? camera.j() : camera.k();

			// Translate by this offset,
			if (horizontal)
				glState.a(tOffset, 0, 0);
			else
				glState.a(0, tOffset, 0);

			// Starting at 0 render the extent of the height
			// +- the tile size, until the height down to ensure
			// that the tiles render
			// fully.
			do {
				this.sprite.a(glState, camera);
				if (horizontal)
					glState.a(tileSize - 1, 0, 0);
				else
					glState.a(0, tileSize - 1, 0);
				tOffset += tileSize;
			} while (tOffset < heightClip);

			glState.k();
		}
	}
}
