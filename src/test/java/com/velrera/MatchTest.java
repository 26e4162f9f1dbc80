/*
 * Drives a two-player match on the host side through a simulated Bluetooth peer socket. startMatch
 * walks the menu, the Bluetooth and discoverability prompts and the accept handshake. Each test
 * then sends the peer's lines with Game.send and reads the game's replies through sent(), which
 * keeps appending so substring checks see the whole exchange. Rounds are lost by parking the chick
 * at the right edge and dropping a peer bomb on it, and won by sending "die". The history tests
 * open Multiplay_History directly, and hangUp rings the phone after every test so no match
 * outlives it.
 */
package com.velrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.velrera.Multi.CurrentValue;
import com.velrera.Multi.Database_Row;
import com.velrera.Multi.Multiplay_History;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The match, its rounds, the result dialog, a phone call during a match, and the history rules. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {
	/**
	 * Address the simulated peer connects from, and also the key under which the history row for
	 * this opponent is stored and read.
	 */
	private static final String PEER = "00:11:22:33:44:55";
	private HotChicks game;
	private BluetoothSocket peer;
	/**
	 * Everything the game has written to the peer since it was last reset. sent() appends new
	 * bytes on each call, so tests clear it by assigning an empty string before the exchange they
	 * check.
	 */
	private String sent = "";

	@After
	public void hangUp() {
		ring(TelephonyManager.CALL_STATE_RINGING); // clears a match left running (timers, link)
	}

	@Test
	public void tiltFillsBombsTapsThrowThemAndTheFireGaugeCounts() {
		startMatch();
		for (int i = 0; i < 48; i++) { // left, right, left, then right to the edge
			// Steps 0-7 and 20-27 tilt left (-10), and steps 8-19 and 28-47 tilt right (+10). The
			// last 20 right steps of 0.04 s each end with the chick at its 750 limit.
			Game.tilt(i < 8 || i >= 20 && i < 28 ? -10 : 10);
			Game.run(0.04);
		}
		// 750 is the right limit: the chick stops there instead of leaving the field.
		assertEquals(750, ((Shape) Game.get(game, "mPlayer_Multi")).getX(), 0);
		final float gauge = ((Shape) Game.get(game, "mBombGaugeSprite")).getWidth(); // 1 px per move
		assertTrue(gauge > 28);
		// Worked example: a 43 px gauge gives (43 - 1) / 14 = 3 bombs. The minus one means a bomb
		// counts only once the gauge passes a multiple of 14, so 14 px gives 0 bombs and 15 px
		// gives 1.
		assertEquals((int) (gauge - 1) / 14, tile("myBombCount")); // one bomb per 14 px
		final int bombs = tile("myBombCount");

		// Static lists on HotChicks: bomb2 holds the bombs falling from the peer and bomb holds
		// the player's own rising ones.
		final List<Shape> incoming = Game.get(HotChicks.class, "bomb2");
		final List<Shape> own = Game.get(HotChicks.class, "bomb");
		// A peer bomb carries the x where it appears, so 750 drops it straight over the chick
		// parked at the edge.
		Game.send(peer, "bomb 750");
		until(() -> incoming.size() == 1);
		final Shape theirs = incoming.get(0);
		assertEquals(750, theirs.getX(), 0);
		Game.tap(game, 400, 100); // own bomb goes up into theirs
		// The collision hides the incoming bomb and removes the player's bomb, so nothing is
		// forwarded to the peer, as the empty sent() below confirms.
		until(() -> !theirs.isVisible() && own.isEmpty());
		assertTrue(Game.<Boolean>get(theirs, "isCollision_bomb_par"));
		assertEquals(bombs - 1, tile("myBombCount"));
		// Firing costs one bomb and exactly 14 px of gauge, the same 14 px per bomb as the count
		// rule above.
		assertEquals(gauge - 14, ((Shape) Game.get(game, "mBombGaugeSprite")).getWidth(), 0);
		assertEquals("", sent());

		Game.tap(game, 400, 100); // this one reaches the top
		// A bomb that leaves the top is forwarded to the peer with the same x.
		until(() -> sent().equals("bomb 750"));

		// Twelve fire points from the peer show as two digit sprites: the tens digit in
		// mYourFireCount2 (tile 1) and the ones digit in mYourFireCount (tile 2).
		Game.send(peer, "fire 12");
		until(() -> tile("mYourFireCount2") == 1 && tile("mYourFireCount") == 2);
		assertTrue(((Shape) Game.get(game, "mYourFireCount2")).isVisible());
		// Once the player's own gauge reaches 4 it is sent as "fire 4" and shown as tile 4 of
		// myFireCount.
		until(() -> sent().endsWith("fire 4")); // the gauge fills in about 8 s
		assertEquals(4, tile("myFireCount"));
	}

	@Test
	public void bestOfThreeUpdatesTheRecordAndShowsTheWinDialog() {
		// This seeded 3 wins and 2 losses is the baseline, so after this 2-1 match win the single
		// row must read 4 and 2.
		history(h -> h.insertRow(PEER, "Peer", "3", "2")); // earlier matches against this peer
		startMatch();
		burn(); // round 1 lost
		// Losing a round sends exactly "die", because burn reset sent just before.
		assertEquals("die", sent);
		// While the Round 2 banner is in layer 0, the chick is taken out of it.
		assertTrue(shown("mRound_two") && !shown("mPlayer_Multi"));
		assertEquals(1, game.mSoundBurn.getPlayCount());
		assertEquals(1, game.mSoundRound2.getPlayCount());
		// 3.2 s lets the banner fade and the chick return. Every round banner in these tests gets
		// the same wait.
		Game.run(3.2);
		assertTrue(!shown("mRound_two") && shown("mPlayer_Multi"));
		// The peer's first life marker switches to tile 1, recording the round the peer took.
		assertEquals(1, tile("mYourLife_one"));

		park();
		Game.send(peer, "die"); // round 2 won
		until(() -> shown("mRound_three"));
		assertEquals(1, game.mSoundRound3.getPlayCount());
		Game.run(3.2);
		assertEquals(1, tile("myLife_two"));

		park();
		Game.send(peer, "die"); // round 3 won: the match
		// The result dialog appears asynchronously, so it is polled for rather than read at once.
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message holds the outcome in quotes, then the updated totals from history (3+1 wins,
		// 2 losses), then the prompt.
		assertEquals("'Winner'\n4WIN2LOSE\nContinue?", shadowOf(dialog).getMessage().toString());
		assertEquals(1, game.mSoundWin.getPlayCount());
		history(h -> {
			// There is still only one row for the address: the result updates it rather than
			// adding another.
			assertEquals(1, h.fetchRow(PEER).size());
			assertEquals("4", h.fetchRow(PEER).get(0).getWin());
			assertEquals("2", h.fetchRow(PEER).get(0).getLose());
		});

		Game.send(peer, "ReGame?"); // the peer asks first: Yes starts the rematch
		// ReGameState 1 records that the peer already asked, so Yes answers "ReGame!" instead of
		// asking again.
		until(() -> Game.<Integer>get(game, "ReGameState") == 1);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		until(() -> sent().endsWith("ReGame!") && shown("mRound_one"));
		Game.run(3.2);
		// A rematch clears both of the player's life markers and starts again at round 1.
		assertTrue(!shown("mRound_one") && tile("myLife_one") == 0 && tile("myLife_two") == 0);
		assertEquals(1, (int) Game.<Integer>get(game, "round_count"));
	}

	@Test
	public void dialogYesAsksForARematchAndNoGoesBackToTheLobby() {
		startMatch();
		burn();
		Game.run(3.2);
		burn(); // two rounds lost: the match
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		final AlertDialog lost = ShadowAlertDialog.getLatestAlertDialog();
		// No row was seeded in this test, so the totals after this loss are 0 wins and 1 loss.
		assertEquals("'Looser'\n0WIN1LOSE\nContinue?", shadowOf(lost).getMessage().toString());
		assertEquals(1, game.mSoundLose.getPlayCount());

		lost.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // answered on the game's thread
		// Without an earlier request from the peer, Yes sends "ReGame?" and closes the dialog, but
		// no round starts until the peer replies.
		until(() -> sent().endsWith("ReGame?") && !lost.isShowing());
		assertFalse(shown("mRound_one"));
		Game.send(peer, "ReGame!"); // the peer agrees
		until(() -> shown("mRound_one"));
		Game.run(3.2);
		assertTrue(shown("mPlayer_Multi") && !shown("mDiePlayer"));
		// lose_count starts again from zero for the rematch.
		assertEquals(0, (int) Game.<Integer>get(game, "lose_count"));

		burn();
		Game.run(3.2);
		burn();
		// Waits for a different dialog object, because the first one stays the latest until the
		// second match ends.
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != lost);
		final AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		// The same address row now counts 2 losses.
		assertEquals("'Looser'\n0WIN2LOSE\nContinue?", shadowOf(again).getMessage().toString());

		// No leaves the match for the multiplayer lobby and drops the link.
		again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		until(() -> game.getEngine().getScene() == Game.get(game, "mMultiSettingScene"));
		// Depth falls from the match's 7 to 6.
		assertEquals(6, Game.depth());
		assertTrue(((Shape) Game.get(game, "mInvite")).isVisible());
		// The application-level link state is reset to 0.
		assertEquals(0, ((CurrentValue) game.getApplication()).getState());
		assertEquals(1, (int) Game.<Integer>get(BaseExample.mServer, "mState")); // NOT_CONNECTED
	}

	@Test
	public void aRingingCallClearsTheMatch() {
		startMatch();
		// An off-hook call leaves the match running, with depth still 7. Only ringing clears it.
		ring(TelephonyManager.CALL_STATE_OFFHOOK);
		assertEquals(7, Game.depth());
		ring(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(6, Game.depth());
		final CurrentValue link = (CurrentValue) game.getApplication();
		assertEquals(0, link.getState());
		// The connected device reference is dropped too.
		assertNull(link.getmConnectedDevice());
		assertEquals(1, (int) Game.<Integer>get(BaseExample.mServer, "mState")); // NOT_CONNECTED
		Game.run(0.1);
		final Scene match = Game.get(game, "mMultiScene");
		// After one short frame, both layers of the match scene hold no entities.
		assertEquals(0, match.getLayer(0).getEntityCount() + match.getLayer(1).getEntityCount());
	}

	@Test
	public void historyKeepsOneRecordPerAddress() {
		final String other = "66:77:88:99:AA:BB";
		history(h -> {
			// Before any insert the lookup returns null, not an empty list.
			assertNull(h.fetchRow(PEER));
			h.insertRow(PEER, "Peer", "1", "0");
			h.insertRow(other, "Other", "0", "5");
			final List<Database_Row> rows = h.fetchRow(PEER);
			assertEquals(1, rows.size());
			assertEquals("1", rows.get(0).getWin());
			assertEquals("0", rows.get(0).getLose());
			// The update goes by the row id that fetchRow returned, not by address.
			h.upateRow(rows.get(0).getId(), "2", "3");
		});
		history(h -> { // kept after close and open
			assertEquals("2", h.fetchRow(PEER).get(0).getWin());
			assertEquals("3", h.fetchRow(PEER).get(0).getLose());
			assertEquals("5", h.fetchRow(other).get(0).getLose());
			// An address that was never stored also yields null.
			assertNull(h.fetchRow("AA:BB:CC:DD:EE:FF"));
		});
	}

	/**
	 * Host: Bluetooth on, lobby, invite, the peer connects and sends "client", accept, the peer
	 * answers "accept_answer", then the Round 1 banner fades.
	 */
	private void startMatch() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		// get() gives the HotChicks activity that every helper below reads through the game field.
		game = Game.start().get();
		Game.tap(game, "mPlay");
		Game.run(0.5);
		Game.tap(game, "mMulti");
		Game.run(0.5);
		answer(Activity.RESULT_OK); // Bluetooth on
		Game.run(0.5);
		Game.tap(game, "mInvite");
		Game.run(0.5);
		answer(300); // discoverable for 300 s
		Game.run(0.5);
		// The simulated peer connects to the game's server, and its socket is kept in peer for
		// Game.send and Game.received.
		peer = Game.connectToServer(Game.device(PEER, "Peer"));
		Game.send(peer, "client");
		// The accept button appears only after the "client" greeting arrives.
		until(() -> ((Shape) Game.get(game, "mServerAccept")).isVisible());
		Game.tap(game, "mServerAccept");
		until(() -> sent().equals("accept"));
		Game.send(peer, "accept_answer");
		// Depth 7 marks the match screen. The 3.2 s lets the Round 1 banner fade, and clearing
		// sent leaves tests only the later traffic.
		until(() -> Game.depth() == 7);
		Game.run(3.2);
		sent = "";
	}

	/** Walks the chick to the right edge (x 750), where no fire column reaches it. */
	private static void park() {
		// 16 right steps of 0.04 s each, which in these tests end at the 750 limit.
		for (int i = 0; i < 16; i++) {
			Game.tilt(10);
			Game.run(0.04);
		}
	}

	/** The peer's bomb falls on the parked chick, which sends "die". */
	private void burn() {
		park();
		// Cleared first so the wait below sees only this round's "die".
		sent = "";
		Game.send(peer, "bomb 750");
		until(() -> sent().contains("die") && shown("mDiePlayer"));
	}

	private void answer(final int pResult) {
		// Answers the latest startActivityForResult the game made, either the Bluetooth enable
		// request or the discoverable request, with the given result code.
		shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, pResult, null);
	}

	private String sent() {
		// Appends and then returns, so bytes read on one poll are kept for later checks.
		return sent += Game.received(peer);
	}

	private int tile(final String pSprite) {
		// The current tile index, which these tests read as a sprite's state or displayed digit.
		return ((AnimatedSprite) Game.get(game, pSprite)).getCurrentTileIndex();
	}

	/** Whether this sprite of the game is in the match's layer 0. */
	private boolean shown(final String pSprite) {
		// Reads the layer's entity list by its field name, then looks for the named sprite in it.
		final List<?> layer = Game.get(((Scene) Game.get(game, "mMultiScene")).getLayer(0), "mEntities");
		return layer.contains(Game.get(game, pSprite));
	}

	private static void history(final Consumer<Multiplay_History> pUse) {
		// A new helper on the test application's context each time. It is opened before use and
		// closed even when an assertion inside fails.
		final Multiplay_History history = new Multiplay_History(RuntimeEnvironment.getApplication());
		history.open();
		try {
			pUse.accept(history);
		} finally {
			history.close();
		}
	}

	private static void ring(final int pState) {
		final TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Sets the call state on the shadow telephony service, which the game reacts to.
		shadowOf(phone).setCallState(pState, "5550100");
	}

	/** Runs frames (no faster than real time) while the game's threads work, until this holds; 20 s at most. */
	private static void until(final BooleanSupplier pCondition) {
		// A 20 s wall-clock deadline. Each pass runs 0.02 s of frames, then sleeps 20 ms so the
		// game's other threads can progress.
		final long end = System.currentTimeMillis() + 20000;
		while (!pCondition.getAsBoolean() && System.currentTimeMillis() < end) {
			Game.run(0.02);
			try {
				Thread.sleep(20);
			} catch (final InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// Checks once more after the loop, so a timeout fails with a plain assertion error.
		assertTrue(pCondition.getAsBoolean());
	}
}
