package com.dalnera.level;

import com.dalnera.manager.ResourceManager;

import org.andengine.c.a.l;

/**
 * Overlay shown before play starts or resumes: after 1.5 seconds two bars start to slide out and
 * the previous scene resumes.
 */
public class CountdownScene extends org.andengine.c.c.e {

	private org.andengine.c.c.e previousScene;
	private org.andengine.a.b.a_2 music;
	private org.andengine.c.b.b_2 topBar, bottomBar;
	private org.andengine.c.f.b_2 countdownText;
	private int countdownSeconds = 3;
	private CountdownScene self = this;
	
	public CountdownScene(ResourceManager gameManager, org.andengine.opengl.d.e vertexBufferObjectManager, final org.andengine.c.c.e parentScene, org.andengine.a.b.a_2 music) {
		ResourceManager.getInstance().activity.setOverlayShown(true);
		a(false);
		
		org.andengine.c.b.b_2 background = new org.andengine.c.b.b_2(600, 350, 1200, 800, vertexBufferObjectManager);
		background.a(org.andengine.g.a.c.a_2.a);
		background.k(0.3f);
		c(background);
		

		 topBar = new org.andengine.c.b.b_2(600, 604, 1200, 200, vertexBufferObjectManager);
		 topBar.a(org.andengine.g.a.c.a_2.b);
		 bottomBar = new org.andengine.c.b.b_2(600, 100, 1200, 200, vertexBufferObjectManager);
		 bottomBar.a(org.andengine.g.a.c.a_2.b);
		
		 c(topBar);
		 c(bottomBar);
		
		 // The text is built with eight trailing digits so its buffer has room for the longer
		 // strings set later.
		 countdownText = new org.andengine.c.f.b_2(600, 352, gameManager.fontLarge, 
 				gameManager.activity.getString(com.byq.superMaxAdventureWorld.R.string.count_down_scene_text) + " " + "99999999", 
 				new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), vertexBufferObjectManager);
		 c(countdownText);
		
	}

	public void showCountdown(org.andengine.c.c.e previousScene, final org.andengine.a.b.a_2 currentMusic, final int timeLeft){
		this.previousScene = previousScene;
		this.music = currentMusic;

		countdownText.a(ResourceManager.getInstance().activity.getString(com.byq.superMaxAdventureWorld.R.string.count_down_scene_text) + " " + timeLeft);
		// The bars are put back at their start positions so the scene can be shown again after an
		// earlier slide.
		topBar.d(604.0f);
		bottomBar.d(100.0f);
		
		 a(new org.andengine.b.b.b.b_2(1.5f,
                 new org.andengine.b.b.b.a_2() {

                 @Override
                 public void a(
                                 final org.andengine.b.b.b.b_2 pTimerHandler) {

                	 // Slide the bars out of view and resume the previous scene
                	 topBar.a(new l(1.0f, topBar.I(), topBar.I() + topBar.L()));
                	 
                	 // The bottom bar's start callback resumes play.
                	 bottomBar.a(new l(1.0f, bottomBar.I(), bottomBar.I() - bottomBar.L(),
                         		new org.andengine.c.a.h.a_2() {

                         	

                 			@Override
 							public void b(org.andengine.g.g.g<org.andengine.c.b_2> pEntityMoveModifier, org.andengine.c.b_2 pEntity) {
 								
 								// The music is optional; when given, it restarts from the beginning. The
 								// previous scene's child scene (this one) is cleared either way.
 								if(music != null){
 									music.a(0);
 									music.d();
 								}
 								CountdownScene.this.previousScene.p();
 								
 								ResourceManager.getInstance().gameState.started = true;
 								ResourceManager.getInstance().camera.p().d(0.0f);
 								ResourceManager.getInstance().activity.setOverlayShown(false);
 								
 							}

 							@Override
 							public void a(org.andengine.g.g.g<org.andengine.c.b_2> pEntityMoveModifier, org.andengine.c.b_2 pEntity) {
 								
 								
 							}



                  }));						
                 }}));			        		
	}
}
