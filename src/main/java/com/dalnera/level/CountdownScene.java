/*
 * Builds a dimmed overlay with two bars and a countdown label, then hands play back to a stored
 * scene. showCountdown must follow construction: it records the scene and music, writes the label
 * and starts a 1.5-second timer. When the timer fires, both bars start one-second moves, and the
 * bottom bar's start callback resumes play, marks the game as started and hides the overlay.
 */
package com.dalnera.level;

import com.dalnera.manager.ResourceManager;

import org.andengine.entity.modifier.MoveYModifier;

/**
 * Overlay shown before play starts or resumes: after 1.5 seconds two bars start to slide out and
 * the previous scene resumes.
 */
public class CountdownScene extends org.andengine.entity.scene.Scene {

	private org.andengine.entity.scene.Scene previousScene;
	private org.andengine.audio.music.Music music;
	private org.andengine.entity.primitive.Rectangle topBar, bottomBar;
	private org.andengine.entity.text.Text countdownText;
	private int countdownSeconds = 3;
	private CountdownScene self = this;
	
	public CountdownScene(ResourceManager gameManager, org.andengine.opengl.vbo.VertexBufferObjectManager vertexBufferObjectManager, final org.andengine.entity.scene.Scene parentScene, org.andengine.audio.music.Music music) {
		ResourceManager.getInstance().activity.setOverlayShown(true);
		a(false);
		
		org.andengine.entity.primitive.Rectangle background = new org.andengine.entity.primitive.Rectangle(600, 350, 1200, 800, vertexBufferObjectManager);
		background.a(org.andengine.util.adt.color.Color.a);
		background.k(0.3f);
		c(background);
		

		 // Bars start at y 604 and 100; showCountdown passes these same values to d() again, so
		 // each call starts from this layout.
		 topBar = new org.andengine.entity.primitive.Rectangle(600, 604, 1200, 200, vertexBufferObjectManager);
		 topBar.a(org.andengine.util.adt.color.Color.b);
		 bottomBar = new org.andengine.entity.primitive.Rectangle(600, 100, 1200, 200, vertexBufferObjectManager);
		 bottomBar.a(org.andengine.util.adt.color.Color.b);
		
		 c(topBar);
		 c(bottomBar);
		
		 // The initial string sets how many characters this Text can hold, so later labels must be
		 // no longer than the label text plus a space and eight characters.
		 countdownText = new org.andengine.entity.text.Text(600, 352, gameManager.fontLarge, 
 				gameManager.activity.getString(com.byq.superMaxAdventureWorld.R.string.count_down_scene_text) + " " + "99999999", 
 				new org.andengine.entity.text.TextOptions(org.andengine.util.adt.align.HorizontalAlign.CENTER), vertexBufferObjectManager);
		 c(countdownText);
		
	}

	public void showCountdown(org.andengine.entity.scene.Scene previousScene, final org.andengine.audio.music.Music currentMusic, final int timeLeft){
		this.previousScene = previousScene;
		this.music = currentMusic;

		// timeLeft is shown as given, with the localized label in front of it.
		countdownText.a(ResourceManager.getInstance().activity.getString(com.byq.superMaxAdventureWorld.R.string.count_down_scene_text) + " " + timeLeft);
		topBar.d(604.0f);
		bottomBar.d(100.0f);
		
		 a(new org.andengine.engine.handler.timer.TimerHandler(1.5f,
                 new org.andengine.engine.handler.timer.ITimerCallback() {

                 @Override
                 public void a(
                                 final org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {

                	 // Slide the bars out of view and resume the previous scene
                	 topBar.a(new MoveYModifier(1.0f, topBar.I(), topBar.I() + topBar.L()));
                	 
                	 // The bottom bar's start callback resumes play.
                	 bottomBar.a(new MoveYModifier(1.0f, bottomBar.I(), bottomBar.I() - bottomBar.L(),
                         		new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {

                         	

                 			@Override
 							public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pEntityMoveModifier, org.andengine.entity.IEntity pEntity) {
 								
 								// The music is optional; when given, it restarts from the beginning. The
 								// previous scene's child scene (this one) is cleared either way.
 								if(music != null){
 									music.a(0);
 									music.d();
 								}
 								// The scene and music come from fields when the move starts, so a
 								// second showCountdown before the timer fires decides what
 								// resumes.
 								CountdownScene.this.previousScene.p();
 								
 								ResourceManager.getInstance().gameState.started = true;
 								ResourceManager.getInstance().camera.p().d(0.0f);
 								ResourceManager.getInstance().activity.setOverlayShown(false);
 								
 							}

 							// Nothing runs when the move ends; all resume work happens at its
 							// start.
 							@Override
 							public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pEntityMoveModifier, org.andengine.entity.IEntity pEntity) {
 								
 								
 							}



                  }));						
                 }}));			        		
	}
}
