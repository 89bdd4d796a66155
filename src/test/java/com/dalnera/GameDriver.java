package com.dalnera;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.badlogic.gdx.physics.box2d.Body;
import com.dalnera.boss.AbstractEnemy;
import com.dalnera.level.LevelScene;
import com.dalnera.screen.SaveSlot;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Plays GameActivity inside Robolectric: steps the engine at 60 frames per second of game time,
 * puts touches (camera coordinates, y up) on the game surface and the back key through the
 * activity, writes the screen as PNG, and after each line prints what is on screen.
 */
public class GameDriver {
	public final GameActivity activity;
	public final org.andengine.engine.Engine engine;
	private final PrintStream out;
	/** The engine updates on its own thread, as on a device: work it hands to the UI thread runs after the update. */
	private final ExecutorService updateThread = Executors.newSingleThreadExecutor();
	private long frames;
	private long downTime;
	private int dialogs;
	private int toasts;

	public GameDriver(final PrintStream out) {
		this.out = out;
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		engine = activity.getEngine();
		// Runs the work posted during setup before the first script line.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs one script line ("wait S", "tap X Y", "down X Y", "move X Y", "up X Y", "back", "button LABEL", "shot NAME") and prints the state. */
	public void run(final String line) throws IOException {
		out.println("> " + line.trim());
		// A missing argument throws ArrayIndexOutOfBoundsException, and a non-number throws
		// NumberFormatException. Neither is reported.
		final String[] w = line.trim().split("\\s+");
		switch (w[0]) {
		case "wait":
			waitSeconds(Float.parseFloat(w[1]));
			break;
		case "tap":
			touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			// One engine update between down and up, so the game sees the press held for a frame.
			frame();
			touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			break;
		case "down":
			touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			break;
		case "move":
			touch(MotionEvent.ACTION_MOVE, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			break;
		case "up":
			touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			break;
		case "back":
			back();
			break;
		case "button":
			// Drops the 6 letters of "button". Spaces inside the label are kept.
			button(line.trim().substring(6).trim());
			break;
		case "shot":
			shot(w[1]);
			break;
		default:
			throw new IllegalArgumentException("unknown command: " + line);
		}
		// Runs only when the command did not throw.
		report();
	}

	/** From the start, through the main menu and level select, into level 1 once its countdown is over. */
	public LevelScene playLevel1() throws IOException {
		for (String line : new String[] { "wait 3", "tap 600 130", "wait 1", "tap 300 590", "wait 3" })
			run(line);
		return (LevelScene) com.dalnera.manager.SceneManager.getInstance().getCurrentScene();
	}

	/** The level's enemy of that class (the SaveSlot on its body) that passes the test, or null. */
	public static AbstractEnemy enemy(final LevelScene level, final String name, final Predicate<AbstractEnemy> test) {
		// Bodies are matched by simple class name, so same-named classes in different packages
		// count alike. The first match is returned.
		for (Iterator<Body> i = level.physicsWorld.e(); i.hasNext();) {
			final Object data = i.next().getUserData();
			if (data instanceof SaveSlot && ((SaveSlot) data).getData().getClass().getSimpleName().equals(name)
					&& test.test(((SaveSlot) data).getData()))
				return ((SaveSlot) data).getData();
		}
		return null;
	}

	/** S seconds of game time: per frame one engine update of 1/60 s (on the update thread) and the main looper's work for that time. */
	public void waitSeconds(final float seconds) {
		// Rounded to whole frames: 0.25 s gives 15 and 1.5 s gives 90. Anything under 1/120 s
		// gives none.
		for (int i = Math.round(seconds * 60); i > 0; i--) {
			frame();
		}
	}

	private void frame() {
		try {
			// Blocks until the update ends, so the looper below runs what the update posted. A
			// failure in the update is rethrown here.
			updateThread.submit(() -> engine.onUpdate(1 / 60f)).get();
		} catch (InterruptedException | ExecutionException e) {
			throw new IllegalStateException(e.getCause());
		}
		frames++;
		// Frames alternate 16 and 17 ms so the looper clock stays exact. Frame 1 gives 16, frame 2
		// gives 33 - 16 = 17, and 60 frames give 1000 ms.
		final long ms = frames * 1000 / 60 - (frames - 1) * 1000 / 60;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A touch at camera coordinates (y up), given to the game surface in its own pixels (y down). */
	public void touch(final int action, final float x, final float y) {
		final View surface = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		if (action == MotionEvent.ACTION_DOWN) {
			// Only a down starts a gesture. Move and up reuse its time, as MotionEvent expects.
			downTime = SystemClock.uptimeMillis();
		}
		final MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
				x * surface.getWidth() / 1200f, (704 - y) * surface.getHeight() / 704f, 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
		// Runs what the touch posted to the UI thread before the next line.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses the button with that label on the dialog showing. */
	public void button(final String label) {
		// Newest dialog first, so a dialog shown over another gets the press.
		for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
			final Dialog dialog = ShadowDialog.getShownDialogs().get(i);
			if (dialog instanceof AlertDialog && dialog.isShowing()) {
				for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL }) {
					final Button button = ((AlertDialog) dialog).getButton(which);
					// getText returns a CharSequence, hence contentEquals rather than equals.
					if (button != null && button.getVisibility() == View.VISIBLE && label.contentEquals(button.getText())) {
						button.performClick();
						shadowOf(Looper.getMainLooper()).idle();
						return;
					}
				}
			}
		}
		throw new IllegalArgumentException("no dialog button: " + label);
	}

	/** Writes the engine's frame as NAME.png. */
	public void shot(final String name) throws IOException {
		final Bitmap frame = engine.onDrawFrame();
		try (FileOutputStream file = new FileOutputStream(name + ".png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, file);
		}
	}

	/** Prints the scene on screen with its child scenes, and the dialogs, toasts and started activities since the last report. */
	public void report() {
		final StringBuilder scene = new StringBuilder("scene:");
		for (org.andengine.entity.scene.Scene s = engine.getScene(); s != null; s = s.getChildScene()) {
			scene.append(' ').append(s.getClass().getName());
		}
		out.println(scene);
		// dialogs counts the ones already printed, so each dialog is printed once.
		while (ShadowDialog.getShownDialogs().size() > dialogs) {
			final Dialog dialog = ShadowDialog.getShownDialogs().get(dialogs++);
			if (dialog instanceof AlertDialog) {
				out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " | " + shadowOf((AlertDialog) dialog).getMessage());
			} else {
				out.println("dialog: " + dialog.getClass().getName());
			}
		}
		// Only the latest toast text is printed, so several toasts between reports make one line.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		// Each call takes an intent off the queue, so every started activity is printed once.
		for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null; intent = shadowOf(activity).getNextStartedActivity()) {
			out.println("activity: " + intent.getAction() + " " + intent.getDataString());
		}
	}
}
