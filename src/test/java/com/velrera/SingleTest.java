package com.velrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.openfeint.internal.ServiceState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingleTest {
	private HotChicks game;
	private int menuTextures;

	/** Starts single play from the menu, as the player does. */
	private void single() throws InterruptedException {
		game = Game.start().get();
		menuTextures = Game.textures(game);
		Game.tap(game, "mPlay");
		Game.run(0.5);
		Game.tap(game, "mSingle");
		Game.run(0.4);
		assertEquals(5, Game.depth());
		assertSame(Game.get(game, "mSingleScene"), scene());
		// The game's handler thread must be up before a ball lands (frames here run faster than real time).
		for (int i = 0; i < 500 && Game.get(game, "mChildHandler") == null; i++)
			Thread.sleep(10);
	}

	private Scene scene() {
		return Game.<Engine>get(game, "mEngine").getScene();
	}

	private AnimatedSprite sprite(final String pName) {
		return Game.get(game, pName);
	}

	private List<AnimatedSprite> balls() {
		return new ArrayList<AnimatedSprite>(Game.<List<AnimatedSprite>>get(game, "member"));
	}

	private int number(final String pText) {
		return Integer.parseInt(Game.<ChangeableText>get(game, pText).getText().trim());
	}

	private boolean flag(final String pName) {
		return Game.<Boolean>get(game, pName);
	}

	/** Whether layer 1 of the single-play scene (the chick, the balls, the smoke) holds it. */
	private boolean shown(final Object pEntity) {
		final ILayer layer = Game.<Scene>get(game, "mSingleScene").getLayer(1);
		for (int i = 0; i < layer.getEntityCount(); i++)
			if (layer.getEntity(i) == pEntity)
				return true;
		return false;
	}

	/** Tilts the chick under the lowest ball above it until one burns it, then waits for the game-over screen. */
	private void burn() {
		final AnimatedSprite chick = sprite("mPlayer_Single");
		for (int i = 0; i < 600 && !flag("isTerminal"); i++) {
			float target = chick.getX(), lowest = -1000;
			for (final AnimatedSprite ball : balls())
				if (ball.getY() < chick.getY() && ball.getY() > lowest) {
					lowest = ball.getY();
					target = ball.getX() - 9;
				}
			Game.tilt((target - chick.getX()) / 5);
			Game.settle(0.05);
		}
		for (int i = 0; i < 100 && !sprite("mMenu").isVisible(); i++)
			Game.settle(0.05);
		assertTrue(sprite("mMenu").isVisible());
		Game.run(0.5);
	}

	@Test
	public void tiltWalksTheChickUntilABallBurnsIt() throws InterruptedException {
		single();
		final AnimatedSprite chick = sprite("mPlayer_Single");
		Game.tilt(0);
		// Standing at the start, the chick has walked nothing yet.
		assertEquals(0, number("text_distance"));
		final int x = (int) chick.getX();
		// No ball falls in the first second of play.
		final Set<Integer> tiles = new HashSet<Integer>();
		for (int i = 0; i < 20; i++) {
			Game.run(0.03);
			Game.tilt(4);
			tiles.add(chick.getCurrentTileIndex());
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(2, 3, 4, 5)), tiles);
		assertEquals(40, chick.getRotation(), 0.01);
		assertTrue(chick.getX() > x + 200);
		assertEquals((int) chick.getX() - x, number("text_distance"));
		Game.tilt(0.4f);
		assertEquals(0, chick.getCurrentTileIndex());
		final float stopped = chick.getX();
		Game.run(0.3);
		assertEquals(stopped, chick.getX(), 0);

		// A ball that reaches the ground leaves smoke there and goes back to the top.
		final int time = number("text_time");
		AnimatedSprite landed = null;
		for (int i = 0; i < 200 && landed == null; i++) {
			Game.settle(0.05);
			for (final AnimatedSprite ball : balls())
				if (Game.get(ball, "mFire") != null)
					landed = ball;
		}
		assertNotNull(landed);
		assertTrue(shown(Game.get(landed, "mFire")));
		for (int i = 0; i < 100 && landed.getY() > 0; i++)
			Game.settle(0.05);
		assertTrue(landed.getY() <= 0 && balls().contains(landed));
		assertTrue(number("text_time") > time);

		burn();
		final AnimatedSprite died = sprite("mDiedPlayer");
		assertTrue(shown(died) && !shown(chick));
		assertEquals(4, died.getCurrentTileIndex());
		assertTrue(Game.<Sound>get(game, "mSoundBurn").getPlayCount() > 0);
		assertTrue(sprite("mRestart").isVisible());
		// The total: time and distance (the clock may tick once more as the game stops).
		final long total = Game.get(game, "long_total");
		assertEquals(total, number("text_total"));
		assertEquals(Game.<Long>get(game, "total_time") + Game.<Long>get(game, "Total_distance"), total, 5);

		Game.tap(game, "mRestart");
		for (int i = 0; i < 100 && flag("isTerminal"); i++)
			Game.settle(0.05);
		Game.run(0.1);
		assertTrue(shown(chick) && !shown(died) && balls().isEmpty());
		assertFalse(sprite("mMenu").isVisible() || Game.<ChangeableText>get(game, "text_total").isVisible());
		assertTrue(Game.<Long>get(game, "total_time") < 50);

		burn();
		Game.tap(game, "mMenu");
		for (int i = 0; i < 100 && !sprite("mPlay").isVisible(); i++)
			Game.settle(0.05);
		assertEquals(1, Game.depth());
		assertSame(Game.get(game, "mMainScene"), scene());
		// Single play's textures, its fonts' too, are unloaded again.
		assertEquals(menuTextures, Game.textures(game));
	}

	@Test
	public void stopAndBackPauseTheGameAndBackTwiceLeavesIt() throws InterruptedException {
		single();
		// One reading, then none: the edge is only checked on a reading, so the chick walks off the screen, out of the balls' way.
		Game.tilt(-10);
		Game.run(3);
		AnimatedSprite ball = null;
		for (int i = 0; i < 100 && ball == null; i++) {
			Game.run(0.05);
			for (final AnimatedSprite each : balls())
				if (each.getY() > 0 && each.getY() < 300)
					ball = each;
		}
		assertNotNull(ball);

		final AnimatedSprite stop = sprite("mStop");
		Game.tap(game, "mStop");
		for (int i = 0; i < 100 && (stop.getCurrentTileIndex() != 1 || flag("isRunning")); i++)
			Game.settle(0.05);
		final int time = number("text_time");
		final float y = ball.getY();
		Game.run(1);
		assertEquals(time, number("text_time"));
		assertEquals(y, ball.getY(), 0);

		Game.tap(game, "mStop");
		for (int i = 0; i < 100 && (stop.getCurrentTileIndex() != 0 || !flag("isRunning")); i++)
			Game.settle(0.05);
		Game.run(0.5);
		assertTrue(ball.getY() > y);
		// The paused second is not counted.
		assertTrue(number("text_time") > time && number("text_time") < time + 100);

		game.onBackPressed();
		assertEquals("再次按下‘返回键'以退出游戏。", ShadowToast.getTextOfLatestToast());
		Game.run(0.2);
		assertFalse(flag("isRunning"));
		assertEquals(1, stop.getCurrentTileIndex());
		// A second Back more than 3 s later only counts as a first one.
		Game.run(3.5);
		game.onBackPressed();
		Game.run(0.5);
		assertEquals(5, Game.depth());
		game.onBackPressed();
		Game.settle(0.5);
		assertEquals(1, Game.depth());
		assertSame(Game.get(game, "mMainScene"), scene());
	}

	@Test
	public void gameOverSubmitsTheScoresAndUnlocksTheAchievementsReached() throws InterruptedException {
		final Set<String> unlocked = new HashSet<String>(ServiceState.unlockedIds());
		final String[] boards = { "Time", "Distance", "Total" };
		final long[] best = new long[3];
		for (int i = 0; i < 3; i++)
			best[i] = ServiceState.bestScore(boards[i]) == null ? 0 : ServiceState.bestScore(boards[i]);
		single();
		// One reading, then none for a minute: the chick walks on past the edge, out of the balls' reach.
		Game.tilt(11);
		Game.run(61);
		burn();

		final long[] scores = { Game.<Long>get(game, "total_time"), Game.<Long>get(game, "Total_distance"),
				Game.<Long>get(game, "long_total") };
		assertTrue(scores[0] > 6000 && scores[0] < 12000 && scores[1] > 60000);
		// Time 1000 and 6000, and every distance, Distance60000 with its own id.
		unlocked.addAll(Arrays.asList("243054", "243064", "243124", "243134", "243144", "243154", "243164", "243174",
				"243274", "243284"));
		for (int i = 0; i < 100 && !ServiceState.unlockedIds().equals(unlocked); i++)
			Game.settle(0.05);
		assertEquals(unlocked, ServiceState.unlockedIds());
		for (int i = 0; i < 3; i++)
			assertEquals(boards[i], Math.max(best[i], scores[i]), ServiceState.bestScore(boards[i]), 5);
		Game.tap(game, "mMenu");
		Game.settle(0.3);
	}
}
