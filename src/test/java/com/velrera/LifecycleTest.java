/*
 * Robolectric checks of what the game does to sound and play as the activity loses and regains
 * focus or is paused and resumed.
 */
package com.velrera;

import static org.junit.Assert.*;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

	@Test
	public void pauseMutesAndResumeRestoresTheVolume() {
		final ActivityController<HotChicks> controller = Game.start();
		final Engine engine = controller.get().getEngine();
		// Pausing sets the music and sound master volumes to 0. Resuming, after a frame, sets them
		// back to 2 and 1.
		controller.pause();
		assertEquals(0, engine.getMusicManager().getMasterVolume(), 0);
		assertEquals(0, engine.getSoundManager().getMasterVolume(), 0);
		controller.resume();
		Game.run(0.1);
		assertEquals(2, engine.getMusicManager().getMasterVolume(), 0);
		assertEquals(1, engine.getSoundManager().getMasterVolume(), 0);
	}

	@Test
	public void aRunningSingleGamePausesAndStaysPaused() throws InterruptedException {
		final ActivityController<HotChicks> controller = Game.start();
		final HotChicks game = controller.get();
		final Engine engine = game.getEngine();
		Game.tap(game, "mPlay");
		Game.tap(game, "mSingle");
		Game.run(0.5);
		// Back needs the single-play handler thread up.
		for (int i = 0; i < 500 && Game.get(game, "mChildHandler") == null; i++)
			Thread.sleep(10);
		assertEquals(5, Game.depth());
		final ChangeableText time = Game.get(game, "text_time");
		assertNotEquals(" ", time.getText());
		// Losing focus mid-game mutes the sounds and clears isRunning.
		controller.windowFocusChanged(false);
		assertEquals(0, engine.getSoundManager().getMasterVolume(), 0);
		assertFalse(Game.<Boolean>get(game, "isRunning"));
		controller.windowFocusChanged(true);
		Game.run(0.5);
		// The clock text stays the same over a further second of frames, so play stays paused
		// after focus returns.
		final String shown = time.getText();
		Game.run(1);
		assertEquals(shown, time.getText());
		// The stop sprite shows tile 1, music stays at 0 and sound is back at 1.
		assertEquals(1, ((AnimatedSprite) Game.get(game, "mStop")).getCurrentTileIndex());
		assertEquals(0, engine.getMusicManager().getMasterVolume(), 0);
		assertEquals(1, engine.getSoundManager().getMasterVolume(), 0);
		// Two Backs lead from the paused single game to the menu (screen 1).
		game.onBackPressed();
		game.onBackPressed();
		Game.run(0.5);
		assertEquals(1, Game.depth());
	}
}
