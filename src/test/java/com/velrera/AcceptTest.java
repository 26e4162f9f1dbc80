/*
 * Robolectric tests of the accept handshake between two linked devices. In the host test, the game
 * sends "accept" and waits on screen 8 until "accept_answer" arrives, then moves to the match on
 * screen 7. In the join test, the game answers "accept" itself. In both, fireballs start only once
 * the round banner has gone, and a lost link leads back to the lobby.
 */
package com.velrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AcceptTest {

	private static int fires(final HotChicks pGame) {
		// The game's count of fireball screens, read through reflection.
		return Game.get(pGame, "fire_screen_count");
	}

	@Test
	public void hostAcceptsTheAnswerBuildsTheMatchRoundOneThenFireballs() throws Exception {
		final HotChicks game = LobbyTest.toMulti(Activity.RESULT_OK);
		LobbyTest.listen(game);
		final BluetoothSocket socket = LobbyTest.connect(game, "Peer");
		final int round1 = ((Sound) Game.get(game, "mSoundRound1")).getPlayCount();

		Game.tap(game, "mServerAccept");
		final StringBuilder written = new StringBuilder();
		// received returns only the bytes not read yet, so the builder collects them across polls
		// until the whole word "accept" is there.
		LobbyTest.await(() -> written.append(Game.received(socket)).toString().equals("accept"));
		// The host stays on its panel (screen 8) until the answer comes back.
		assertEquals(8, Game.depth());
		Game.send(socket, "accept_answer");
		LobbyTest.await(() -> Game.depth() == 7);
		assertSame(Game.get(game, "mMultiScene"), ((Engine) Game.get(game, "mEngine")).getScene());
		assertTrue(LobbyTest.shown(game, "mRound_one") && LobbyTest.shown(game, "mPlayer_Multi"));
		assertEquals(round1 + 1, ((Sound) Game.get(game, "mSoundRound1")).getPlayCount());
		// The fire timers run on wall time, but no frames run during the sleep, so the banner is
		// still up and 0.1 s of frames shows no fireballs yet.
		Thread.sleep(2500); // the fire timers' first delay, in real time, while the banner stays
		Game.run(0.1);
		assertEquals(0, fires(game));

		// Three seconds of frames remove the round banner, and after that the fireball count
		// rises.
		Game.run(3);
		assertFalse(LobbyTest.shown(game, "mRound_one"));
		LobbyTest.await(() -> fires(game) > 0);
		LobbyTest.sendAndLeave(socket, "bye");
		LobbyTest.await(() -> LobbyTest.inLobby(game));
	}

	@Test
	public void joinedGameAnswersAcceptAndALostLinkInTheMatchGoesBackToTheLobby() throws Exception {
		final HotChicks game = LobbyTest.toMulti(Activity.RESULT_OK);
		Game.device("AA:BB:CC:DD:EE:04", "Host");
		LobbyTest.join(game, "AA:BB:CC:DD:EE:04");
		LobbyTest.await(() -> LobbyTest.shown(game, "mServerName"));
		final BluetoothSocket socket = LobbyTest.clientSocket();
		assertEquals("client", Game.received(socket));

		Game.send(socket, "accept");
		LobbyTest.await(() -> Game.depth() == 7);
		assertEquals("accept_answer", Game.received(socket));
		Game.run(3);
		LobbyTest.await(() -> fires(game) > 0);

		LobbyTest.sendAndLeave(socket, "bye");
		LobbyTest.await(() -> LobbyTest.inLobby(game));
		// Real time passes so a fire timer, had it survived the lost link, would have raised the
		// count.
		Game.settle(0.5); // the fire timers are cancelled
		assertEquals(0, fires(game));
	}
}
