/*
 * Checks that tapping Play opens and then closes the Single and Multi choices on the main menu.
 * Play's tile marks the open state, and the screen depth stays at the menu's 1.
 */
package com.velrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void playTogglesSingleAndMulti() {
		final HotChicks game = Game.start().get();
		final AnimatedSprite single = Game.get(game, "mSingle");
		final AnimatedSprite multi = Game.get(game, "mMulti");
		assertFalse(single.isVisible() || multi.isVisible());

		Game.tap(game, "mPlay");
		Game.run(0.5);
		assertTrue(single.isVisible() && multi.isVisible());
		assertEquals(1, ((AnimatedSprite) Game.get(game, "mPlay")).getCurrentTileIndex());

		Game.tap(game, "mPlay");
		Game.run(0.5);
		assertFalse(single.isVisible() || multi.isVisible());
		// Toggling never leaves the menu, so depth is still 1.
		assertEquals(1, Game.depth());
	}
}
