/*
 * Exercises the options screen: character choice, background music and sound effects. Each check
 * reads both the sprites' tiles and the CurrentValue application state. The first test also enters
 * single play to confirm that the chosen character's texture is used and that muted clicks stay
 * silent. The second shows the choices still apply after the activity is destroyed and started
 * again.
 */
package com.velrera;

import static org.junit.Assert.*;

import com.velrera.Multi.CurrentValue;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	@Test
	public void characterMusicAndSoundEffects() throws InterruptedException {
		final HotChicks game = Game.start().get();
		final CurrentValue value = (CurrentValue) game.getApplication();
		final Music music = Game.get(game, "mMusic");
		final Sound click = Game.get(game, "mSoundClick");
		Game.tap(game, "mOption");
		Game.run(0.2);
		// Option shows its own scene on the engine.
		assertSame(Game.get(game, "mOptionScene"), game.getEngine().getScene());
		Game.tap(game, "mChiki");
		Game.run(0.2);
		// Tiles are joined into one string, where 1 marks the selected character, so "100" means
		// the first of the three.
		assertEquals("100", tiles(game, "mChiki", "mChaka", "mChoko"));
		assertEquals(1, value.getCharacter());

		Game.tap(game, "mBackgroundOff");
		// The background switches act on the music at once, with no frame run.
		assertFalse(music.isPlaying());
		assertFalse(value.isBackgroundSound());
		Game.tap(game, "mBackgroundOn");
		assertTrue(music.isPlaying());
		assertTrue(value.isBackgroundSound());

		Game.tap(game, "mSoundOff");
		// The tapped button of the On/Off pair shows tile 1 and the other shows tile 0.
		assertEquals("01", tiles(game, "mSoundOn", "mSoundOff"));
		assertFalse(value.isSoundEffect());
		final int clicks = click.getPlayCount();
		game.onBackPressed();
		Game.run(0.2);
		Game.tap(game, "mPlay");
		Game.tap(game, "mSingle");
		Game.run(0.5);
		// Back needs the single-play handler thread up.
		for (int i = 0; i < 500 && Game.get(game, "mChildHandler") == null; i++)
			Thread.sleep(10);
		// With effects off, none of the taps through the menu played a click.
		assertEquals(clicks, click.getPlayCount());
		final AnimatedSprite chick = Game.get(game, "mPlayer_Single");
		// Character 1 gives the single-play chick the chiki texture.
		assertEquals("chicks_ani_chiki.png", chick.getTextureRegion().getSourceName());
		game.onBackPressed();
		game.onBackPressed();
		Game.run(0.5);
	}

	@Test
	public void choicesHoldForTheNextStart() {
		final ActivityController<HotChicks> first = Game.start();
		Game.tap(first.get(), "mOption");
		Game.run(0.2);
		for (final String choice : new String[] { "mChoko", "mBackgroundOff", "mSoundOff" })
			Game.tap(first.get(), choice);
		// Destroys the first activity, so the next start has to read the saved choices back.
		first.pause().stop().destroy();

		final HotChicks game = Game.start().get();
		// Music does not start, because background was switched off.
		assertEquals(0, ((Music) Game.get(game, "mMusic")).getPlayCount());
		Game.tap(game, "mOption");
		Game.run(0.2);
		assertEquals("001", tiles(game, "mChiki", "mChaka", "mChoko"));
		assertEquals("0101", tiles(game, "mBackgroundOn", "mBackgroundOff", "mSoundOn", "mSoundOff"));
		final Sound click = Game.get(game, "mSoundClick");
		Game.tap(game, "mSoundOn");
		Game.tap(game, "mSoundOn");
		// Two taps on Sound On play no click, while the next option tap, with effects now on,
		// plays one.
		assertEquals(0, click.getPlayCount());
		Game.tap(game, "mChaka");
		assertEquals(1, click.getPlayCount());
	}

	private static String tiles(final HotChicks pGame, final String... pSprites) {
		final StringBuilder tiles = new StringBuilder();
		for (final String sprite : pSprites)
			tiles.append(((AnimatedSprite) Game.get(pGame, sprite)).getCurrentTileIndex());
		return tiles.toString();
	}
}
