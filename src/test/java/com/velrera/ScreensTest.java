/*
 * Covers the menu's side screens: help with its single and multi tabs and tilt-driven page
 * scrolling, the info screen, the scores dashboard, and Back on the menu and from each side
 * screen. Each test starts a fresh game and checks the engine's current scene, the screen depth,
 * and sprite positions or visibility.
 */
package com.velrera;

import static org.junit.Assert.*;

import com.openfeint.internal.ServiceState;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void helpTabsAndTiltScrollsThePages() {
		final HotChicks game = Game.start().get();
		Game.tap(game, "mHelp");
		Game.run(0.5);
		// Help is depth 2, info is 4 and the menu is 1.
		assertEquals(2, Game.depth());
		assertSame(Game.get(game, "mHelpScene"), game.getEngine().getScene());
		final Sprite single = Game.get(game, "singleBackground1");
		final Sprite multi = Game.get(game, "multiBackground1");
		assertTrue(single.isVisible());
		assertFalse(multi.isVisible());

		// After half a second at tilt 1, the first pages of both tabs sit near x 100. Both strips
		// scroll together even though only one is visible.
		Game.tilt(1);
		Game.run(0.5);
		assertEquals(100, single.getX(), 10);
		assertEquals(100, multi.getX(), 10);

		Game.tap(game, "multiButton");
		Game.run(0.1);
		// The selected tab shows tile 1 and the other shows tile 0.
		assertEquals(1, ((AnimatedSprite) Game.get(game, "multiButton")).getCurrentTileIndex());
		assertEquals(0, ((AnimatedSprite) Game.get(game, "singleButton")).getCurrentTileIndex());
		// The multi pages become visible, the fifth page included.
		assertTrue(multi.isVisible() && ((Sprite) Game.get(game, "multiBackground5")).isVisible());
		assertFalse(single.isVisible());
	}

	@Test
	public void helpPagesWrapAround() {
		final HotChicks game = Game.start().get();
		Game.tap(game, "mHelp");
		Game.run(0.5);
		final Sprite single = Game.get(game, "singleBackground1");
		final Sprite multi = Game.get(game, "multiBackground1");
		Game.tilt(1);
		// After 4.5 s at tilt 1 and one more reading, the strips have wrapped. Single page 1 sits
		// at -1000 with page 2 800 px to its right, and multi page 1 sits at -3600.
		Game.run(4.5);
		Game.tilt(1);
		Game.run(0.05);
		assertEquals(-1000, single.getX(), 20);
		assertEquals(-200, ((Sprite) Game.get(game, "singleBackground2")).getX(), 20);
		assertEquals(-3600, multi.getX(), 20);

		// Tilting at -2 scrolls the other way and wraps the strips again.
		Game.tilt(-2);
		Game.run(3.5);
		Game.tilt(-2);
		Game.run(0.05);
		assertEquals(500, single.getX(), 20);
		assertEquals(400, multi.getX(), 20);
	}

	@Test
	public void infoScreen() {
		final HotChicks game = Game.start().get();
		Game.tap(game, "mInform");
		Game.run(0.5);
		assertEquals(4, Game.depth());
		final Scene info = Game.get(game, "mInformScene");
		assertSame(info, game.getEngine().getScene());
		// The info scene holds a single background sprite in its top layer.
		assertEquals(1, info.getTopLayer().getEntityCount());
		assertEquals("inform_bg.png", ((Sprite) info.getTopLayer().getEntity(0)).getTextureRegion().getSourceName());
	}

	@Test
	public void scoresOpensTheDashboardOncePerTap() {
		final HotChicks game = Game.start().get();
		final int opened = ServiceState.dashboardOpenCount();
		Game.tap(game, "mScore");
		// A second tap before any frame runs does not open the dashboard again.
		Game.tap(game, "mScore");
		Game.run(0.5);
		assertEquals(opened + 1, ServiceState.dashboardOpenCount());
		// The dashboard opens while the menu stays at depth 1.
		assertEquals(1, Game.depth());
	}

	@Test
	public void menuExitsOnTheSecondPressUnlessATouchCameBetween() {
		final HotChicks game = Game.start().get();
		game.onBackPressed();
		// The first Back only shows the exit toast.
		assertEquals("再次按下‘返回键'以退出游戏。", ShadowToast.getTextOfLatestToast());
		assertFalse(game.isFinishing());
		// A touch between presses resets the count, so the next Back again counts as a first
		// press.
		Game.tap(game, "mPlay");
		game.onBackPressed();
		assertFalse(game.isFinishing());
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}

	@Test
	public void helpOptionsAndInfoGoBackToTheMenu() {
		final HotChicks game = Game.start().get();
		final String[][] screens = { { "mHelp", "mHelpScene" }, { "mOption", "mOptionScene" }, { "mInform", "mInformScene" } };
		for (final String[] screen : screens) {
			Game.tap(game, screen[0]);
			Game.run(0.5);
			final Scene scene = Game.get(game, screen[1]);
			assertSame(scene, game.getEngine().getScene());
			game.onBackPressed();
			Game.run(0.2);
			assertEquals(1, Game.depth());
			assertSame(Game.get(game, "mMainScene"), game.getEngine().getScene());
			// Going back empties the side screen's top layer.
			assertEquals(0, scene.getTopLayer().getEntityCount());
			assertTrue(((AnimatedSprite) Game.get(game, "mPlay")).isVisible());
		}
	}
}
