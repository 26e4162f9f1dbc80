/*
 * Runs an AndEngine game with two modes. In the single-player scene, balls in member fall onto
 * ground while a timer adds up play time in hundredths of a second. In the two-player scene, each
 * frame checks this side's fire, its own bombs and the opponent's bombs. The per-frame
 * IUpdateHandler and TimerHandler objects only detect events; they post numbered Messages to
 * mChildHandler or mChildHandler2 instead of changing the scene themselves. Flags such as isDied,
 * isTerminal and the per-ball booleans stop a detector from reporting the same event again and
 * again. Text commands from the peer arrive through mHandler on the server side and mHandler2 on
 * the client side, and the static depth gates which reactions apply.
 */
package com.velrera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.velrera.Multi.CurrentValue;
import com.velrera.Multi.Multiplay_History;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * The scene touch and accelerometer callbacks come from these interfaces. The detectors declared
 * below must be registered on a scene before they run, as terminal_in_single shows when it
 * unregisters itself from mSingleScene.
 */
public class HotChicks extends BaseExample implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener,
		IAccelerometerListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;
	/**
	 * Static, so every instance shares one screen state. The peer handlers compare it with 7, 8
	 * and 9 before acting, and case 3 rewrites it from 7 to 6.
	 */
	private static int depth = 0;
	private final int START_ACCEPT = 3;

	private Scene mSingleScene; // 싱글 게임
	private Scene mMultiScene; // 대전 게임
	private Scene mMultiSettingScene; // 멀티게임 설정화면

	private int pre_gravity = 0;
	private float location_X = 100;
	private float location_Y = -80;

	/**
	 * The position mPlayer_Multi is moved back to when a rematch starts, in both peer handlers.
	 */
	private int box_x2;
	private int box_y2;

	// ===========================================================
	// Fields
	// ===========================================================

	// 싱글 + 멀티
	private Sprite mFireGaugeSprite;
	private Sprite mBombGaugeSprite;

	/**
	 * When this side has lost more rounds than it won, a rematch removes this sprite from layer 0
	 * and puts mPlayer_Multi back.
	 */
	private AnimatedSprite mDiePlayer;

	// 멀티플레이
	private int fire_count_multi = 3;
	private int fire_screen_count = 0;
	private int fire_bar_size = 1;

	private float bomb_distance = 0;
	private int bomb_count = 0;
	private float distance_pre_now = 0;
	private int bomb_history_count = 0;

	// 양쪽 게임 모두 사용
	private int current_index_multi = 2;
	private int index_count_multi = 0;

	/**
	 * Ranges over 1 to 3. The collision detectors and the "die" branches use it to choose which
	 * message code to post, and post nothing for any other value.
	 */
	private int round_count = 1;
	private int win_count = 0;
	private int lose_count = 0;

	// Multi - private variable
	private boolean isDied = false;
	/**
	 * Set to 1 when the peer sends "ReGame?". The shown code never resets it.
	 */
	private int ReGameState = 0;

	private AnimatedSprite mRound_one;
	private AnimatedSprite mServerAccept;

	// dB
	private Multiplay_History dBHelper = new Multiplay_History(this);

	// acceptDialog
	public int AlterMessage_win_count = 0;
	public int AlterMessage_lose_count = 0;
	public boolean appearDialog = false;

	/**
	 * Receives the single-player events: SIMPLE_REMOVE with the landed ball in msg.obj, and code 4
	 * when a ball touches mPlayer_Single.
	 */
	public Handler mChildHandler = null;

	/**
	 * Each side adds half its sprite's width and height to get a center, and a hit is any center
	 * distance under 25. Example: a fire at (100,200) has its center at (119.5,237.5), and a
	 * player at (95,210) has its center at (123.5,243). That gives dx 4 and dy 5.5, a distance of
	 * about 6.8, so it counts as a hit. isDied is not changed here, so two fires overlapping in
	 * the same frame each post a message, and so does the same fire on later frames until isDied
	 * is set.
	 */
	private IUpdateHandler collistionDetect = new IUpdateHandler() {
		// 핸들러를 통하여 실시간으로 Fire와 플레이어의 충돌을 검사

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			float ball_y;
			float ball_x;
			float player_x;
			float player_y;
			float value;
			float value2;

			Iterator<Ball> iterator = fire.iterator();
			while (iterator.hasNext() && !isDied) // 죽지 않았을때만
			{
				Ball tmp = iterator.next();
				ball_x = tmp.getX() + 19.5f; // 각 스프라이트의 중심좌표를 반환(fire 크기:39x75,
												// player 크기 57,66)
				ball_y = tmp.getY() + 37.5f;
				player_x = mPlayer_Multi.getX() + 28.5f;
				player_y = mPlayer_Multi.getY() + 33f;

				value = Math.abs(ball_x - player_x); // 값의 차의 절대값
				value2 = Math.abs(ball_y - player_y); // 값의 차의 절대값
														// 두 값으로 구한 거리가 25 미만이면 충돌로 간주한다.

				if (Math.hypot(value, value2) < 25) { // 죽음 처리
					if (round_count == 1) { // ROUND 1
						if (mCurrentValue.isSoundEffect()) {
							mSoundBurn.play(); // 죽을 때 효과음
						}
						Message msg = mChildHandler2.obtainMessage(10);
						mChildHandler2.sendMessage(msg);
					}

					else if (round_count == 2) // ROUND 2
					{
						if (mCurrentValue.isSoundEffect()) {
							mSoundBurn.play();
						}

						Message msg = mChildHandler2.obtainMessage(11);
						mChildHandler2.sendMessage(msg);
					} else if (round_count == 3) // ROUND 3
					{
						if (mCurrentValue.isSoundEffect()) {
							mSoundBurn.play();
						}

						Message msg = mChildHandler2.obtainMessage(12);
						mChildHandler2.sendMessage(msg);
					}
				}
			}
		}
	};

	/**
	 * Stays null until assigned elsewhere. Every multiplayer detector and both peer handlers post
	 * to it, so it must exist before any of them runs.
	 */
	private Handler mChildHandler2 = null;

	/**
	 * Runs even while isDied is true at the loop level, but the collision test itself includes
	 * !isDied. The ball's earlier particle effect is reset and removed before a new one is
	 * attached, so each ball owns at most one Fireworks2 on the top layer. The ball goes to code 4
	 * for removal.
	 */
	private IUpdateHandler collistionDetect2 = new IUpdateHandler() {
		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			Iterator<Ball> iterator = fire.iterator();
			while (iterator.hasNext()) {
				Ball tmp = iterator.next();
				if (tmp.collidesWith(mCollisionBar) && !isDied) {
					if (tmp.mFire != null) {
						tmp.mFire.reset();
						mMultiScene.getTopLayer().removeEntity(tmp.mFire);
					}
					// The burst is placed at the ball's x but at a fixed y of 370, not at the
					// ball's own height.
					tmp.mFire = new Fireworks2(tmp.getX(), 370, particleTextureRegion, 1, CAMERA_WIDTH, CAMERA_HEIGHT);
					mMultiScene.getTopLayer().addEntity(tmp.mFire);

					Message msg = mChildHandler2.obtainMessage(4);
					msg.obj = tmp;
					mChildHandler2.sendMessage(msg);
				}
			}
		}
	};

	/**
	 * Static and shared. bomb holds this side's bombs (Ball) and bomb2 holds the opponent's
	 * (Ball2). Handlers and detectors read them on different callbacks.
	 */
	private static Vector<Ball> bomb;
	private static Vector<Ball2> bomb2;
	private Sprite mCollisionBar;
	private Sprite mCollisionBarUp;
	/**
	 * The shown code sets no flag here. An opponent bomb lying on mCollisionBar therefore posts
	 * code 6 every frame until isRemoved is set where that message is handled.
	 */
	private IUpdateHandler bombRemoveDetect = new IUpdateHandler() {
		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (!isDied) // 죽지 않았을때만
			{
				for (Ball2 tmp : bomb2) {
					if (tmp.collidesWith(mCollisionBar)) {
						if (!tmp.isRemoved) {
							Message msg = mChildHandler2.obtainMessage(6);
							msg.obj = tmp;
							mChildHandler2.sendMessage(msg);
						}
					}
				}
			}
		}
	};
	/**
	 * Takes only bombs already marked isRemoved but not isRemoved_par, so a bomb taken by the
	 * particle path is never removed twice.
	 */
	private IUpdateHandler bombRemoveDetect_after = new IUpdateHandler() {
		// 시간이 2초 넘으면 삭제

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (!isDied) // 죽지 않았을때만
			{
				for (Ball2 tmp : bomb2) {
					if (tmp.isRemoved) {
						if (!tmp.isRemoved_par) // 다른 처리를 이미
												// 했다면 삭제하면 안됨
						{
							// tmp.time is set when the Ball2 is built, so the 2000 ms count runs
							// on wall-clock time from creation and not on engine seconds.
							if ((System.currentTimeMillis() - tmp.time) > (2 * 1000)) {
								Message msg = mChildHandler2.obtainMessage(7);
								msg.obj = tmp;
								mChildHandler2.sendMessage(msg);
							}
						}
					}
				}
			}
		}
	};
	/**
	 * Counterpart of the 2-second check for bombs on the isRemoved_par path. It posts code 22 each
	 * frame once more than 3000 ms have passed since the bomb was built.
	 */
	private IUpdateHandler bombRemoveDetect_after_par = new IUpdateHandler() {
		// 시간이 3초 넘으면 삭제

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (!isDied) // 죽지 않았을때만
			{
				for (Ball2 tmp : bomb2) {
					if ((System.currentTimeMillis() - tmp.time) > (3 * 1000) && tmp.isRemoved_par) {
						Message msg = mChildHandler2.obtainMessage(22);
						msg.obj = tmp;
						mChildHandler2.sendMessage(msg);
					}
				}
			}
		}
	};

	/**
	 * Fires when one of this side's bombs reaches mCollisionBarUp. isTouched is latched before the
	 * message is posted, so each bomb sends code 5 at most once.
	 */
	private IUpdateHandler collision_detect_bar_bomb = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (!isDied) // 죽지 않았을때만
			{
				for (Ball tmp : bomb) {
					if (tmp.collidesWith(mCollisionBarUp)) {
						if (!tmp.isTouched) {
							tmp.isTouched = true;
							Message msg = mChildHandler2.obtainMessage(5);
							msg.obj = tmp;
							mChildHandler2.sendMessage(msg);
						}
					}
				}
			}
		}
	};

	/**
	 * Checks every pair of own bomb and opponent bomb, about bomb.size() × bomb2.size() tests per
	 * frame. A hit posts two messages, 8 with the own bomb and 9 with the opponent bomb. The
	 * guarding flags are only read here, so the same pair keeps posting until the handler sets
	 * them.
	 */
	private IUpdateHandler collision_detect_other_bomb = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (!isDied) // 죽지 않았을때만
			{
				for (Ball tmp : bomb) {
					for (Ball2 tmp2 : bomb2) {
						if (tmp.collidesWith(tmp2) && !tmp.isTouchedWithBomb
								&& !tmp2.isTouchedWithBomb && !tmp2.isCollision_bomb_par) {

							Message msg = mChildHandler2.obtainMessage(8);
							msg.obj = tmp;
							mChildHandler2.sendMessage(msg);

							Message msg2 = mChildHandler2.obtainMessage(9);
							msg2.obj = tmp2;
							mChildHandler2.sendMessage(msg2);
						}
					}
				}
			}
		}
	};

	/**
	 * Posts code 23 for opponent bombs on the isCollision_bomb_par path once more than 3000 ms
	 * have passed since they were built.
	 */
	private IUpdateHandler collision_detect_other_bomb_par = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (!isDied) // 죽지 않았을때만
			{
				for (Ball2 tmp : bomb2) {

					if ((System.currentTimeMillis() - tmp.time) > (3 * 1000)
							&& tmp.isCollision_bomb_par) {

						Message msg = mChildHandler2.obtainMessage(23);
						msg.obj = tmp;
						mChildHandler2.sendMessage(msg);
					}

				}
			}
		}
	};
	private int pre_position = 0;
	/**
	 * An opponent bomb kills the player when the centers are less than 20 apart. The offsets 18.5
	 * and 24 are half of a 37 by 48 sprite. Bombs already on either particle path are skipped.
	 */
	private IUpdateHandler collision_detect_bomb_with_player = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (!isDied) // 죽지 않았을때만
			{
				for (Ball2 tmp : bomb2)
				{
					if (!tmp.isTouchedWithPlayer) {
						if (!tmp.isRemoved_par && !tmp.isCollision_bomb_par) // 다른 연산을 하고
																			// 있다면
																			// 하지
																			// 말라
						{

							float bomb2_x = tmp.getX() + 18.5f; // 각 스프라이트의 중심좌표를 반환
							float bomb2_y = tmp.getY() + 24f;
							float player_x = mPlayer_Multi.getX() + 28.5f;
							float player_y = mPlayer_Multi.getY() + 33f;

							double dim_x = Math.abs(bomb2_x - player_x); // 값의 차의 절대값
							double dim_y = Math.abs(bomb2_y - player_y);

							if (Math.hypot(dim_x, dim_y) < 20) // 충돌로 인식
							{
								// Latched before any message, so one bomb can cause at most one
								// death message, even if it stays over the player.
								tmp.isTouchedWithPlayer = true; // 살짝 닿은
																// 상태까지
																// 체크
								if (round_count == 1) {
									if (mCurrentValue.isSoundEffect()) {
										mSoundBurn.play();
									}

									Message msg = mChildHandler2.obtainMessage(10);
									mChildHandler2.sendMessage(msg);
								} else if (round_count == 2) {
									if (mCurrentValue.isSoundEffect()) {
										mSoundBurn.play();
									}

									Message msg = mChildHandler2.obtainMessage(11);
									mChildHandler2.sendMessage(msg);
								} else if (round_count == 3) {
									if (mCurrentValue.isSoundEffect()) {
										mSoundBurn.play();
									}

									Message msg = mChildHandler2.obtainMessage(12);
									mChildHandler2.sendMessage(msg);
								}
							}

						}
					}
				}
			}
		}
	};

	/**
	 * Drives each fire's frames by hand every engine update. isFirst is cleared when a ball leaves
	 * tile 0, so tile 0 appears only at the start, and index_count 3 wraps back to 1 instead of 0.
	 */
	private IUpdateHandler index_change = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed)
		{
			// fire 애니메이션 타일을 1 -> 2 -> 3 -> 1 순서로 돌린다
			Iterator<Ball> iterator = fire.iterator();
			while (iterator.hasNext()) {
				Ball tmp = iterator.next();
				if (tmp.index_count == 0 && tmp.isFirst) {
					if (tmp.duplicate_count > 10) {
						tmp.duplicate_count++;
						tmp.setCurrentTileIndex(0);
					} else {
						tmp.isFirst = false;
						tmp.index_count++;
						tmp.setCurrentTileIndex(1);
						tmp.duplicate_count = 0;
					}
				}

				else if (tmp.index_count == 1) {
					if (tmp.duplicate_count > 3) {
						tmp.duplicate_count++;
						tmp.setCurrentTileIndex(1);
					} else {
						tmp.index_count++;
						tmp.setCurrentTileIndex(2);
						tmp.duplicate_count = 0;
					}
				}

				else if (tmp.index_count == 2) {
					if (tmp.duplicate_count > 3) {
						tmp.duplicate_count++;
						tmp.setCurrentTileIndex(2);
					} else {
						tmp.index_count++;
						tmp.setCurrentTileIndex(3);
						tmp.duplicate_count = 0;
					}
				}

				else if (tmp.index_count == 3) {
					if (tmp.duplicate_count > 3) {
						tmp.duplicate_count++;
						tmp.setCurrentTileIndex(3);
					} else {
						tmp.index_count = 1;
						tmp.setCurrentTileIndex(1);
						tmp.duplicate_count = 0;
					}
				}
			}
		}
	};

	/**
	 * Only the ambient sounds in time_change check this flag.
	 */
	private boolean isRunning = true;
	/**
	 * While true, collisionDetect_with_player checks nothing, so no further code 4 reaches
	 * mChildHandler.
	 */
	private boolean isTerminal = false;

	private int mFaceCount = 0;

	private int current_index = 2;
	private int index_count = 0;

	/**
	 * Codes for mChildHandler. SIMPLE_REMOVE carries the ball that hit ground in msg.obj.
	 */
	private final int SIMPLE_REMOVE = 1;
	private final int GAME_STOP = 3;
	private final int GAME_RESTART_PRE = 4;
	private final int GAME_RESTART = 5;
	private final int GOTO_MENU = 6;

	/**
	 * Engine time in hundredths of a second at the previous tick. A value of 0 means no baseline
	 * has been taken yet.
	 */
	private int pre_time = 0;
	/**
	 * The total_time at which fire_count last grew.
	 */
	private long pre_time_add_fire = 0;
	/**
	 * Play time in hundredths of a second, built from the gaps between ticks and shown in
	 * text_time.
	 */
	private long total_time = 0;
	private long Total_distance = 0;
	private long long_total = 0;

	private int preGravity = 0;

	private float time_in_single = 0;

	/**
	 * Grows over time in fire_add_handler, and its value picks the wait before the next increase.
	 */
	private int fire_count = 0;
	private int fire_count_screen = 0;

	// 하이스코어 + 타임어택 -> 기록
	private Leaderboard l1 = null;
	private Leaderboard l2 = null;
	private Leaderboard l3 = null;

	private Score s1 = null;
	private Score s2 = null;
	private Score s3 = null;

	// 업적용
	private boolean t_1000 = false;
	private boolean t_6000 = false;
	private boolean t_12000 = false;
	private boolean t_20000 = false;
	private boolean t_25000 = false;
	private boolean t_35000 = false;
	private boolean t_40000 = false;
	private boolean t_45000 = false;

	private boolean d_5000 = false;
	private boolean d_10000 = false;
	private boolean d_20000 = false;
	private boolean d_30000 = false;
	private boolean d_40000 = false;
	private boolean d_50000 = false;
	private boolean d_55000 = false;
	private boolean d_60000 = false;

	// Engine
	private int terminal_in_single_confirm = 0; // 2가 실제 종료

	// 3초 안에 종료 확인이 오면 싱글 게임을 정리한다
	private TimerHandler terminal_in_single = new TimerHandler(0f, new ITimerCallback() {
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {

			pTimerHandler.reset();

			if ((mEngine.getSecondsElapsedTotal() - time_in_single) < 3) {
				if (terminal_in_single_confirm == 2) {
					clearSingle();
					time_in_single = 0;
					terminal_in_single_confirm = 0;
				}
			} else {
				mSingleScene.unregisterUpdateHandler(terminal_in_single);
				time_in_single = 0;
				terminal_in_single_confirm = 0;
			}
		}
	});

	/**
	 * Balls that land on ground get a burst at fixed y 420 on layer 1 and go to mChildHandler for
	 * removal. The loop only posts messages and never removes from member, so the indices stay
	 * valid during the loop.
	 */
	private IUpdateHandler collisionDetect_with_bar = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(final float pSecondsElapsed) {

			for (int i = 0; i < member.size(); i++) {
				if (member.get(i).collidesWith(ground)) {
					if (member.get(i).mFire != null) {
						member.get(i).mFire.reset();
						mSingleScene.getLayer(1).removeEntity(member.get(i).mFire);
					}

					// Any earlier burst of this ball is reset and removed first, so each ball
					// keeps at most one Fireworks2 on layer 1.
					member.get(i).mFire = new Fireworks2(member.get(i).getX(), 420, particleTextureRegion, 1,
							CAMERA_WIDTH, CAMERA_HEIGHT);
					mSingleScene.getLayer(1).addEntity(member.get(i).mFire);

					Message msg = mChildHandler.obtainMessage(SIMPLE_REMOVE);
					msg.obj = member.get(i);
					mChildHandler.sendMessage(msg);
				}
			}
			// Runs every frame whether or not anything landed. setRandom runs first, so addFace
			// reads circle_x and circle_y after it.
			setRandom();
			addFace(circle_x, circle_y);
		}
	};

	/**
	 * Uses the same center-distance test as the multiplayer fire check, against mPlayer_Single.
	 * Every ball that overlaps the player posts code 4 on every frame until isTerminal becomes
	 * true.
	 */
	private IUpdateHandler collisionDetect_with_player = new IUpdateHandler() {
		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			float ball_y;
			float ball_x;
			float player_x;
			float player_y;
			double dim_x;
			double dim_y;

			if (!isTerminal) {
				for (int i = 0; i < member.size(); i++) {
					ball_x = member.get(i).getX() + 19.5f; // 각 스프라이트의 중심좌표를 반환(fire 크기:39x75,
															// player 크기:57x66)
					ball_y = member.get(i).getY() + 37.5f;
					player_x = mPlayer_Single.getX() + 28.5f;
					player_y = mPlayer_Single.getY() + 33f;

					dim_x = Math.abs(ball_x - player_x); // 값의 차의 절대값
					dim_y = Math.abs(ball_y - player_y);

					if (Math.hypot(dim_x, dim_y) < 25) {
						if (!isTerminal) {
							Message msg = mChildHandler.obtainMessage(4);
							mChildHandler.sendMessage(msg);
						}
					}
				}
			}
		}
	};

	/**
	 * Turns engine seconds into hundredths. The first tick only records a baseline. Example: 12.34
	 * s becomes 1234; if the next tick reads 12.37 s, then 3 is added to total_time. The label is
	 * set on the update thread.
	 */
	private TimerHandler time_change = new TimerHandler(0f, new ITimerCallback() {

		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {

			pTimerHandler.reset();
			if (pre_time == 0) {
				pre_time = (int) (mEngine.getSecondsElapsedTotal() * 100);
			} else {
				int time_gap = (int) (mEngine.getSecondsElapsedTotal() * 100) - pre_time;
				total_time += time_gap;
				runOnUpdateThread(new Runnable() {
					public void run() {
						text_time.setText("" + total_time);
					}
				});
				pre_time = (int) (mEngine.getSecondsElapsedTotal() * 100);
			}
			// 100은 1초를 뜻함, 즉, 100=1초 700=7초 이다.

			int time_sound = (int) (mEngine.getSecondsElapsedTotal() * 100);
			if (time_sound % 200 == 0) {
				Random rnd = new Random();
				if (isRunning) {
					if (rnd.nextBoolean()) {
						mSoundCricket.play();
					}
					if (rnd.nextBoolean()) {
						mSoundFly.play();
					}
				}
			}
		}
	});

	/**
	 * The pacing depends on fire_count. Up to 7, another fire needs more than 100 hundredths, or 1
	 * s. From 8 to 25 it needs more than 200, or 2 s. Above 25 it needs more than 1000, or 10 s.
	 */
	private IUpdateHandler fire_add_handler = new IUpdateHandler()
	{
		@Override
		public void onUpdate(float pSecondsElapsed) {
			// fire 개수가 늘수록 추가 간격이 길어진다
			if (fire_count <= 7) {
				// (total_time - pre_time_add_fire - 50) > 50 is the same as a gap of more than
				// 100.
				if ((total_time - pre_time_add_fire - 50) > 50) {
					pre_time_add_fire = total_time;
					fire_count++;
				}
			} else if (fire_count > 7 && fire_count <= 25) {
				if ((total_time - pre_time_add_fire - 100) > 100) {
					pre_time_add_fire = total_time;
					fire_count++;
				}
			} else if (fire_count > 25) {
				if ((total_time - pre_time_add_fire - 500) > 500) {
					pre_time_add_fire = total_time;
					fire_count++;
				}
			}
		}

		@Override
		public void reset() {
		}
	};

	// 서버 쪽에서 상대방에게 받은 메시지 처리
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2: {
				// msg.arg1 gives the number of valid bytes, so only that prefix of the buffer is
				// read.
				byte[] readBuf = (byte[]) msg.obj;
				String readMessage = new String(readBuf, 0, msg.arg1);
				if (readMessage.contains("client")) {
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							if (depth == 8) {
								mClientName.setText(mCurrentValue.getmConnectedDevice().getName());
								mClientName.setVisible(true);
								mServerAccept.setVisible(true);
								mMultiSettingScene.registerTouchArea(mServerAccept);
							}
						}
					});
				} else if (readMessage.equals("accept_answer")) {
					clearMulti();
					setMultiGame();
				} else if (readMessage.contains("bomb")) {
					// Drops the first five characters, the word and one following character. For
					// "bomb:240.5" this gives x2 = 240.5. If the rest is not a number, x2 stays at
					// 100. The opponent bomb always enters at y -10.
					String s = readMessage.substring(5);
					float x2 = 100;
					try {
						x2 = Float.parseFloat(s);
					} catch (NumberFormatException e) {
					}
					addBomb2(x2, -10);
				} else if (readMessage.contains("fire")) {
					String s = readMessage.substring(5);
					try {
						final int instance_count2 = Integer.parseInt(s);
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								// Shows the peer's fire count in two digits. For 27,
								// mYourFireCount2 shows 2 and is made visible, and mYourFireCount
								// shows 7. Below 10, only the units tile changes.
								if (instance_count2 < 10) {
									mYourFireCount.setCurrentTileIndex(instance_count2);
								} else {
									int tmp = instance_count2 / 10;
									int tmp2 = instance_count2 % 10;
									mYourFireCount2.setCurrentTileIndex(tmp);
									mYourFireCount2.setVisible(true);
									mYourFireCount.setCurrentTileIndex(tmp2);
								}
							}
						});
					} catch (NumberFormatException e) {
						Log.i("hc_log", "server_fire:" + e.toString());
					}
				} else if (readMessage.equals("die")) {
					if (round_count == 1) {
						Message msg_round1_win = mChildHandler2.obtainMessage(16);
						mChildHandler2.sendMessage(msg_round1_win);
					} else if (round_count == 2) {
						if (win_count == 1) {
							Message msg_round3_win = mChildHandler2.obtainMessage(18);
							mChildHandler2.sendMessage(msg_round3_win);
						} else if (win_count == 0) {
							Message msg_round2_win = mChildHandler2.obtainMessage(17);
							mChildHandler2.sendMessage(msg_round2_win);
						}
					} else if (round_count == 3) {
						Message msg_round3_win = mChildHandler2.obtainMessage(18);
						mChildHandler2.sendMessage(msg_round3_win);
					}
				} else if (readMessage.equals("ReGame?")) {
					ReGameState = 1;
				} else if (readMessage.equals("ReGame!")) {
					// The loser's sprite is swapped back from mDiePlayer. Either way, the player
					// returns to box_x2, box_y2.
					if (lose_count > win_count) {
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								mMultiScene.getLayer(0).removeEntity(mDiePlayer);
								mPlayer_Multi.setPosition(box_x2, box_y2);
								mMultiScene.getLayer(0).addEntity(mPlayer_Multi);
							}
						});
					} else {
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								mPlayer_Multi.setPosition(box_x2, box_y2);
							}
						});
					}
					// 라운드 표시가 사라지면 상태를 초기화하고 다시 시작
					LoopShapeModifier sequenModifier2 = new LoopShapeModifier(
							new IShapeModifier.IShapeModifierListener() {
								@Override
								public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {
									runOnUpdateThread(new Runnable() {
										@Override
										public void run() {
											mMultiScene.getLayer(0).removeEntity(mRound_one);
											myLife_one.setCurrentTileIndex(0);
											myLife_two.setCurrentTileIndex(0);
											mYourLife_one.setCurrentTileIndex(0);
											mYourLife_two.setCurrentTileIndex(0);
											myFireCount.setCurrentTileIndex(3);
											myFireCount2.setVisible(false);
											mYourFireCount.setCurrentTileIndex(3);
											mYourFireCount2.setVisible(false);
											myBombCount.setCurrentTileIndex(0);
											mBombGaugeSprite.setWidth(0);
											mFireGaugeSprite.setWidth(0);
											bomb_distance = 0;
											bomb_count = 0;
											fire_screen_count = 0;
											fire_count_multi = 3;
											fire_bar_size = 0;
											round_count = 1;
											lose_count = 0;
											win_count = 0;
										}
									});
									thread_multi();
									thread2_multi();
								}
							}, 0, new AlphaModifier(3f, 1f, 0f));
					mRound_one.addShapeModifier(sequenModifier2);
					mMultiScene.getLayer(0).addEntity(mRound_one);
					if (mCurrentValue.isSoundEffect()) {
						mSoundRound1.play();
					}
					// Cleared right away, so the collision detectors resume while the banner is
					// still fading.
					isDied = false;
				}
				break;
			}
			case 3:
				// The same state rule as on the client side: at depth 7 it posts code 21 and moves
				// depth to 6, and at depth 8 it tears down the server setup.
				if (depth == 7) {
					Message msg2 = mChildHandler2.obtainMessage(21);
					mChildHandler2.sendMessage(msg2);
					depth = 6;
				} else if (depth == 8) {
					clearServer();
				}
				break;
			default:
				break;
			}
		}
	};

	// 클라이언트 쪽에서 상대방에게 받은 메시지 처리
	private Handler mHandler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2: {
				byte[] readBuf = (byte[]) msg.obj;
				String readMessage = new String(readBuf, 0, msg.arg1);
				if (readMessage.equals("accept")) {
					// The reply is written before the local game is built, so the server starts
					// its game at about the same time.
					byte[] send_answer = "accept_answer".getBytes();
					client_write(send_answer);
					clearMulti();
					setMultiGame();
				} else if (!readMessage.equals("decline")) {
					if (readMessage.contains("bomb")) {
						String s = readMessage.substring(5);
						float x2 = 100;
						try {
							x2 = Float.parseFloat(s);
						} catch (NumberFormatException e) {
						}
						addBomb2(x2, -10);
					} else if (readMessage.contains("fire")) {
						String s = readMessage.substring(5);
						try {
							final int instance_count2 = Integer.parseInt(s);
							runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									if (instance_count2 < 10) {
										mYourFireCount.setCurrentTileIndex(instance_count2);
									} else {
										int tmp = instance_count2 / 10;
										int tmp2 = instance_count2 % 10;
										mYourFireCount2.setCurrentTileIndex(tmp);
										mYourFireCount2.setVisible(true);
										mYourFireCount.setCurrentTileIndex(tmp2);
									}
								}
							});
						} catch (NumberFormatException e) {
							Log.i("hc_log", "fire_client:" + e.toString());
						}
					} else if (readMessage.equals("die")) {
						if (round_count == 1) {
							Message msg_round1_win = mChildHandler2.obtainMessage(16);
							mChildHandler2.sendMessage(msg_round1_win);
						} else if (round_count == 2) {
							if (win_count == 1) {
								Message msg_round3_win = mChildHandler2.obtainMessage(18);
								mChildHandler2.sendMessage(msg_round3_win);
							} else if (win_count == 0) {
								Message msg_round2_win = mChildHandler2.obtainMessage(17);
								mChildHandler2.sendMessage(msg_round2_win);
							}
						} else if (round_count == 3) {
							Message msg_round3_win = mChildHandler2.obtainMessage(18);
							mChildHandler2.sendMessage(msg_round3_win);
						}
					} else if (readMessage.equals("ReGame!")) {
						if (lose_count > win_count) {
							runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									mMultiScene.getLayer(0).removeEntity(mDiePlayer);
									mPlayer_Multi.setPosition(box_x2, box_y2);
									mMultiScene.getLayer(0).addEntity(mPlayer_Multi);
								}
							});
						} else {
							runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									mPlayer_Multi.setPosition(box_x2, box_y2);
								}
							});
						}
						// 라운드 표시가 사라지면 상태를 초기화하고 다시 시작
						LoopShapeModifier sequenModifier2 = new LoopShapeModifier(
								new IShapeModifier.IShapeModifierListener() {
									@Override
									public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {
										runOnUpdateThread(new Runnable() {
											@Override
											public void run() {
												mMultiScene.getLayer(0).removeEntity(mRound_one);
												myLife_one.setCurrentTileIndex(0);
												myLife_two.setCurrentTileIndex(0);
												mYourLife_one.setCurrentTileIndex(0);
												mYourLife_two.setCurrentTileIndex(0);
												myFireCount.setCurrentTileIndex(3);
												myFireCount2.setVisible(false);
												mYourFireCount.setCurrentTileIndex(3);
												mYourFireCount2.setVisible(false);
												myBombCount.setCurrentTileIndex(0);
												mBombGaugeSprite.setWidth(0);
												mFireGaugeSprite.setWidth(0);
												bomb_distance = 0;
												bomb_count = 0;
												fire_screen_count = 0;
												fire_count_multi = 3;
												fire_bar_size = 0;
												round_count = 1;
												lose_count = 0;
												win_count = 0;
											}
										});
										thread_multi();
										thread2_multi();
									}
								}, 0, new AlphaModifier(3f, 1f, 0f));
						mRound_one.addShapeModifier(sequenModifier2);
						mMultiScene.getLayer(0).addEntity(mRound_one);
						if (mCurrentValue.isSoundEffect()) {
							mSoundRound1.play();
						}
						isDied = false;
					} else if (readMessage.equals("ReGame?")) {
						ReGameState = 1;
					}
				}
				break;
			}
			case 3:
				if (depth == 7) {
					Message msg2 = mChildHandler2.obtainMessage(21);
					mChildHandler2.sendMessage(msg2);
					depth = 6;
				} else if (depth == 9) {
					clearClient();
				}
				break;
			// Shows a join-failure text, but only at depth 9.
			case 5:
				if (depth == 9) {
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							mClientJoinFail.setText("\uc62c\ubc14\ub978  \ub514\ubc14\uc774\uc2a4\uac00 \uc544\ub2d9\ub2c8\ub2e4");
							mClientJoinFail.setVisible(true);
						}
					});
				}
				break;
			// Shows the connected device's name and writes "client". The server's
			// contains("client") check matches it and shows the accept button at depth 8.
			case 6:
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mServerName.setText(mCurrentValue.getmConnectedDevice().getName());
						mServerName.setVisible(true);
						byte[] send = "client".getBytes();
						client_write(send);
					}
				});
				break;
			default:
				break;
			}
		}
	};

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private CurrentValue mCurrentValue;

	// player
	private AnimatedSprite mPlayer_Multi;
	private AnimatedSprite mPlayer_Single;

	/**
	 * Static, shared by every Fireworks2 that landing fires and balls create.
	 */
	private static TextureRegion particleTextureRegion;

	// Text
	private ChangeableText mServerName;
	private ChangeableText mClientName;
	private ChangeableText mClientJoinFail;
	private ChangeableText text_time;

	private AnimatedSprite myLife_one;
	private AnimatedSprite myLife_two;

	private AnimatedSprite mYourLife_one;
	private AnimatedSprite mYourLife_two;

	private AnimatedSprite myFireCount;
	private AnimatedSprite myFireCount2;

	private AnimatedSprite mYourFireCount;
	private AnimatedSprite mYourFireCount2;

	private AnimatedSprite myBombCount;

	/**
	 * This side's falling fires in multiplayer, walked by several detectors on each update.
	 */
	private static List<Ball> fire;

	/**
	 * The single-player falling balls, tested against ground and mPlayer_Single.
	 */
	private static List<Ball> member;

	private static Sprite ground;

	/**
	 * Static coordinates that addFace receives every frame from collisionDetect_with_bar.
	 */
	private static float circle_x = 100;
	private static float circle_y = -100;

	/**
	 * An opponent bomb. Its booleans pick which detector owns it at a given time: the bar-removal,
	 * particle and bomb-collision paths each skip bombs already claimed by another path.
	 */
	private class Ball2 extends AnimatedSprite {
		public BombParticle mBomb;
		public Fireworks2 mParticle;
		/**
		 * Once set, the 2-second removal and the player check skip this bomb, and the 3-second
		 * particle removal takes it.
		 */
		public boolean isRemoved_par = false;
		public boolean isTouchedWithPlayer = false;
		public boolean isRemoved = false;
		public boolean isCollision_bomb_par = false;
		/**
		 * Set when the bomb is built. All three timed removal checks measure from it with
		 * System.currentTimeMillis.
		 */
		private long time = System.currentTimeMillis();
		public boolean isTouchedWithBomb;
		public boolean index;

		public Ball2(final float pX, final float pY,
				final TiledTextureRegion pTiledTextureRegion) {
			super(pX, pY, pTiledTextureRegion);

			isTouchedWithPlayer = false;
			isTouchedWithBomb = false;
			index = true;
		}
	}
}
