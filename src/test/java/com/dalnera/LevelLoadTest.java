package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalnera.level.LevelScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Level 1 chosen in level select loads: the level on screen with its map, the player and the HUD. */
@RunWith(RobolectricTestRunner.class)
public class LevelLoadTest {
	@Test
	public void chosenLevelShowsPlayerHudAndMap() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		final LevelScene level = game.playLevel1();
		assertSame(level, game.engine.getScene());
		assertEquals(1, level.levelId);
		assertTrue(level.started);
		// the player stands on the ground at the map's start
		assertSame(level, level.player.getParent());
		// This allows 1 px either way around 176.
		assertEquals(176, level.player.H(), 1);
		assertTrue(level.player.footContacts > 0);
		// map objects: the blocks of the first row (bricks at columns 14 and 20, row 12)
		assertNotNull(level.tiles[14][12]);
		assertNotNull(level.tiles[20][12]);
		final Bitmap frame = game.engine.onDrawFrame();
		// the tile layer: the ground tile (id 1) drawn at column 18, row 21
		final Bitmap tiles = BitmapFactory.decodeStream(game.activity.getAssets().open("levels/tiles.png"));
		// Pixel (16, 16) of the sheet is the centre of its first 32 px cell. The centre of column
		// 18, row 21 on screen is (592, 688).
		assertEquals(tiles.getPixel(16, 16), frame.getPixel(18 * 32 + 16, 21 * 32 + 16));
		// the HUD with its texts (white on the top band) and buttons
		assertSame(level.controls, game.engine.getCamera().p());
		// This counts pure white pixels in the band x 40 to 259, y 20 to 59. The mask drops alpha.
		int white = 0;
		for (int x = 40; x < 260; x++)
			for (int y = 20; y < 60; y++)
				if ((frame.getPixel(x, y) & 0xffffff) == 0xffffff)
					white++;
		// More than 100 of the band's 8800 pixels must be white.
		assertTrue("score text drawn", white > 100);
	}
}
