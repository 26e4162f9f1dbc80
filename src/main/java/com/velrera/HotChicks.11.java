/*
 * Runs an AndEngine game activity whose screens are tracked by a static depth value, which the
 * back key walks between the menu, single-play, multiplayer and other screens. Animated Ball
 * sprites are added to layer 1 of the single-play scene and kept in a static list, so the back key
 * can freeze them all at once. OpenFeint leaderboards and achievements are fetched asynchronously
 * into fields. Once the achievement list arrives, each unlock flag is copied into a boolean. A
 * license check binds to an ARM service, runs it once on connect, shows dialog 0 on any result
 * other than 1 and then unbinds.
 */
package com.velrera;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.skt.arm.aidl.IArmService;
import java.util.List;
import java.util.Random;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public class HotChicks extends BaseExample implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, IAccelerometerListener{



	/**
	 * Every Ball that addFace creates is appended here, so the back-key pause can zero each ball's
	 * velocity and stop its particles; being static, the list is shared by all instances.
	 */
	private static List<Ball> member;
	/**
	 * Current screen, static so it outlives the instance; onBackPressed moves to 1 whenever it
	 * rebuilds the main screen with setMain, 6 is the multiplayer screen and 5 is the single-play
	 * screen with its pause logic.
	 */
	private static int depth = 0;

	private Achievement Distance10000;
	private Achievement Distance20000;
	private Achievement Distance30000;
	private Achievement Distance40000;
	private Achievement Distance5000;
	private Achievement Distance50000;
	private Achievement Distance55000;
	private Achievement Distance60000;
	private Achievement Time1000;
	private Achievement Time12000;
	private Achievement Time20000;
	private Achievement Time25000;
	private Achievement Time35000;
	private Achievement Time40000;
	private Achievement Time45000;
	private Achievement Time6000;

	private TiledTextureRegion mBoxFaceTextureRegion3;
	private Scene mSingleScene;
	private AnimatedSprite mStop;

	private boolean isRunning;
	private boolean isTerminal;

	
	private int mFaceCount;
	private int fire_count;
	private int fire_count_screen;

	private Leaderboard l1;
	private Leaderboard l2;
	private Leaderboard l3;

	/**
	 * Cached unlock state per achievement, copied from isUnlocked when the achievement list
	 * callback arrives and false until then.
	 */
	private boolean t_1000;
	private boolean t_6000;
	private boolean t_12000;
	private boolean t_20000;
	private boolean t_25000;
	private boolean t_35000;
	private boolean t_40000;
	private boolean t_45000;
	private boolean d_5000;
	private boolean d_10000;
	private boolean d_20000;
	private boolean d_30000;
	private boolean d_40000;
	private boolean d_50000;
	private boolean d_55000;
	private boolean d_60000;

	/**
	 * Back presses counted during single play: 0 before any, 1 after the first press registers
	 * terminal_in_single, 2 after the second press.
	 */
	private int terminal_in_single_confirm;

	private DisplayMetrics dm;

	
	/**
	 * Adds at most one ball per call, and only while fire_count exceeds fire_count_screen; each
	 * spawn raises fire_count_screen, so with fire_count 3 and fire_count_screen 0, three calls
	 * add balls and a fourth does nothing.
	 */
	private void addFace(final float pX, final float pY) {
		if(fire_count>fire_count_screen){
			this.mFaceCount++;
			final Random rnd = new Random();
			Ball face = new Ball(pX, pY, this.mBoxFaceTextureRegion3, false);
			face.animate(200);
			// Picks one of two fall speeds at random; the speed goes both to the sprite and into
			// the Ball's own velocity field, which keeps it after a later setVelocity(0, 0).
			if(rnd.nextBoolean()){
				face.setVelocity(0, 200);
				face.setVelocity_V2(200.0f);
			}else{
				face.setVelocity(0, 350);			
				face.setVelocity_V2(350.0f);
				
			}
			// Layer 1 holds the falling balls, and the list append below lets the back-key pause
			// loop reach this ball too.
			this.mSingleScene.getLayer(1).addEntity(face);

			member.add(face);
			
			
			fire_count_screen++;
		}
	}

    private float time_in_single;
    
    
    private TimerHandler terminal_in_single;
    private TimerHandler time_change;  
	
	public void make_LeaderBoard(){
		// Matches boards by name; a name that never appears leaves its field null, and a repeated
		// name keeps the last match.
		Leaderboard.list(new Leaderboard.ListCB() {
			
			@Override
			public void onSuccess(List<Leaderboard> boards) {
				int i = 0;
				while(i<boards.size())
				{
					if(boards.get(i).name.equals("Time")){
						l1 = new Leaderboard(boards.get(i).resourceID());
					}else if(boards.get(i).name.equals("Distance")){
						l2 = new Leaderboard(boards.get(i).resourceID());
					}else if(boards.get(i).name.equals("Total")){
						l3 = new Leaderboard(boards.get(i).resourceID());
					}					
					i++;
				}
			}
			@Override
			public void onFailure(String exception) {
			    super.onFailure(exception);
			}
		});
	}
	
	public void make_Achievement(){

		Achievement.list(new Achievement.ListCB() {
			
			@Override
			public void onSuccess(List<Achievement> achievements) {

				// Maps each returned achievement by resource ID to its field; IDs not listed are
				// ignored.
				for(Achievement achievement : achievements){
					if(achievement.resourceID().equals("243054")){
						Time1000 = new Achievement(achievement.resourceID());
					}else if(achievement.resourceID().equals("243064")){
						Time6000 = new Achievement(achievement.resourceID());
					}else if(achievement.resourceID().equals("243084")){
						Time12000 = new Achievement(achievement.resourceID());
					}else if(achievement.resourceID().equals("243094")){
						Time20000 = new Achievement(achievement.resourceID());
					}else if(achievement.resourceID().equals("243104")){
						Time25000 = new Achievement(achievement.resourceID());
					}else if(achievement.resourceID().equals("243114")){
						Time35000 = new Achievement(achievement.resourceID());
					}else if(achievement.resourceID().equals("243294")){
						Time40000 = new Achievement(achievement.resourceID());
					}else if(achievement.resourceID().equals("243304")){
						Time45000 = new Achievement(achievement.resourceID());
					}else if(achievement.resourceID().equals("243124")){
						Distance5000 = new Achievement(achievement.resourceID());
					}else if(achievement.resourceID().equals("243134")){
						Distance10000 = new Achievement(achievement.resourceID());
					}else if(achievement.resourceID().equals("243144")){
						Distance20000 = new Achievement(achievement.resourceID());
					}else if(achievement.resourceID().equals("243154")){
						Distance30000 = new Achievement(achievement.resourceID());
					}else if(achievement.resourceID().equals("243164")){
						Distance40000 = new Achievement(achievement.resourceID());
					}else if(achievement.resourceID().equals("243174")){
						Distance50000 = new Achievement(achievement.resourceID());
					}else if(achievement.resourceID().equals("243274")){
						Distance55000 = new Achievement(achievement.resourceID());
					}else if(achievement.resourceID().equals("243284")){
						Distance60000 = new Achievement(achievement.resourceID());
					}
				}
				
				// Runs after the loop so each flag reflects the freshly fetched achievement, which
				// means every field read here must have been assigned above.
				t_1000 = Time1000.isUnlocked;
				t_6000 = Time6000.isUnlocked;
				t_12000 = Time12000.isUnlocked;
				t_20000 = Time20000.isUnlocked;
				t_25000 = Time25000.isUnlocked;
				t_35000 = Time35000.isUnlocked;
				t_40000 = Time40000.isUnlocked;
				t_45000 = Time45000.isUnlocked;
				d_5000 = Distance5000.isUnlocked;
				d_10000 = Distance10000.isUnlocked;
				d_20000 = Distance20000.isUnlocked;
				d_30000 = Distance30000.isUnlocked;
				d_40000 = Distance40000.isUnlocked;
				d_50000 = Distance50000.isUnlocked;
				d_55000 = Distance55000.isUnlocked;
				d_60000 = Distance60000.isUnlocked;
				
				
			}
			
		});
	}
	
	
	private Handler mChildHandler2;
	/**
	 * Quits the child looper, if one exists, then kills the whole process so nothing of the app
	 * keeps running after the activity.
	 */
	protected void onDestroy() {
    	super.onDestroy();
    	if(mChildHandler2 != null){
    		mChildHandler2.getLooper().quit();    		
    	}
        //마지막으로 불러서 완벽하게 죽입니다. 
    	android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * On the main menu (depth 1) the first press only shows a toast and the second exits through
	 * the superclass; isBackPressed is not reset here, so any later press exits at once.
	 */
	public void onBackPressed() {
        if(depth == 1){
        	if(isBackPressed==0){
        		Toast.makeText(this, "再次按下‘返回键'以退出游戏。", Toast.LENGTH_SHORT).show();	
        		isBackPressed++;
        	   }else if(isBackPressed==1){
     	          super.onBackPressed();
        	   }
        }else if(depth == 5){
			// First press while the game runs: records the elapsed time, starts
			// terminal_in_single, stops time_change and shows stop tile 1 on the update thread,
			// then freezes every ball and its particles.
			if(!isTerminal && isRunning){
				if(terminal_in_single_confirm==0){
					time_in_single = mEngine.getSecondsElapsedTotal();
					terminal_in_single_confirm++;
					mSingleScene.registerUpdateHandler(terminal_in_single);
					Toast.makeText(this, "再次按下‘返回键'以退出游戏。", Toast.LENGTH_SHORT).show();
					runOnUpdateThread(new Runnable() {				
						@Override
						public void run() {
				    		mSingleScene.unregisterUpdateHandler(time_change);
				    		mStop.setCurrentTileIndex(1);
				    	}
					});
					for(final Ball tmp : member){
			    		if(tmp.mFire != null)
			    			tmp.mFire.setParticlesSpawnEnabled(false);		    	
			    		tmp.setVelocity(0, 0);
			    	}
					isRunning = false;
				}else if(terminal_in_single_confirm==1){
					terminal_in_single_confirm++;
				}
			}else if(!isTerminal&&!isRunning){
				if(terminal_in_single_confirm==0){
					time_in_single = mEngine.getSecondsElapsedTotal();
					terminal_in_single_confirm++;
					mSingleScene.registerUpdateHandler(terminal_in_single);
					Toast.makeText(this, "再次按下‘返回键'以退出游戏。", Toast.LENGTH_SHORT).show();
				}else if(terminal_in_single_confirm==1){
		    		mStop.setCurrentTileIndex(0);
					terminal_in_single_confirm++;

				}
			}
        }else if(depth == 6){
        	Log.i("kim", "back on the multi");
        	// Depth is reset before the main screen is rebuilt, so the next press takes the
        	// main-menu branch.
        	depth = 1;
        	clearMulti();
        	setMain();
        }else if(depth==8){
        	// Leaving the server screen goes back to the multiplayer screen at depth 6 rather than
        	// to the menu.
        	depth=6;
        	clearServer();
        }else if(depth==9){
        	Log.i("kim", "back on the multi client");
        	clearClient();
        }else if(depth==7){
        	// nothing to do on this screen
        }else if(depth == 3){
        	clearOption();
        	setMain();
        	depth = 1;
        }else if(depth == 2){
        	clearHelp();
        	setMain();
        	depth = 1;
        }else if(depth == 4){
        	clearInform();
        	setMain();
        	depth = 1;
        }
	}
	
	@Override
	protected int getLayoutID() {
		// Picks the ad layout for the exact screen width in pixels, for example 854 gives
		// adview854; any width not listed returns 0.
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);		
		return dm.widthPixels == 800? R.layout.adview2: dm.widthPixels == 480? R.layout.adview:
			dm.widthPixels == 854? R.layout.adview854:dm.widthPixels == 400? R.layout.adview400:
				dm.widthPixels == 432? R.layout.adview432:dm.widthPixels == 320? R.layout.adview320:0;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}

	
	private String AID = "YOUR_ARM_APP_ID";
	private int res = 0;
	private ArmServiceConnection armCon;
	private String resMsg;
	private IArmService service;

	private int isBackPressed = 0;
	/**
	 * Binds only when no connection exists and returns true when the bind succeeds. A failed bind,
	 * a thrown exception or an existing connection falls through to releaseService and returns
	 * false.
	 */
	private boolean runService() {
		try {
			if (armCon == null) {
				armCon = new ArmServiceConnection();
				boolean conRes = bindService(new Intent(IArmService.class.getName()), armCon, Context.BIND_AUTO_CREATE);
				if (conRes == true)
					return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		releaseService();
		return false;
	}

	/**
	 * Unbinds and clears both the connection and the service handle, so runService can bind again
	 * later.
	 */
	private void releaseService() {
		if (armCon != null) {
			unbindService(armCon);
			armCon = null;
			service = null;
		}
	}

	class ArmServiceConnection implements ServiceConnection {
		/**
		 * Runs the license check once with AID; each known negative result code sets a matching
		 * message in resMsg, and the service is released afterward on every path.
		 */
		public void onServiceConnected(ComponentName className, IBinder boundService) {
			if (service == null)
				service = IArmService.Stub.asInterface(boundService);
			try {
				res = service.executeArm(AID);
				if (res == -268435452)
					resMsg = "결과코드=일시적인 장애로 라이선스 발급에 실패하였습니다. 잠시후에 다시 시도해 주십시오(04)";
				else if (res == -268435448)
					resMsg = "결과코드=일시적인 장애로 라이선스 발급에 실패하였습니다. 잠시후에 다시 시도해 주십시오(08)";
				else if (res == -268435442)
					resMsg = "결과코드=일시적인 장애로 라이선스 발급에 실패하였습니다. 잠시후에 다시 시도해 주십시오(0e)";
				else if (res == -268435447)
					resMsg = "결과코드=상품 구매내역 확인에 실패하였습니다.자세한 사항은 고객센터로 문의 바랍니다.(09)";
				else if (res == -268435446)
					resMsg = "결과코드=Tstore 미가입된 단말입니다. 가입 후 이용을 해 주시기 바랍니다.(0a)";
				else if (res == -268435444)
					resMsg = "결과코드=일시적인 장애로 라이선스 발급에 실패하였습니다. 잠시후에 다시 시도해 주십시오(0c)";
				else if (res == -268435443)
					resMsg = "결과코드=어플리케이션의 라이선스 정보 확인이 불가능합니다. 자세한 사항은 고객센터로 문의 바랍니다.(0d)";
				else if (res == -268435439)
					resMsg = "결과코드=핸드폰 번호를 확인할 수 없습니다.USIM 장착여부 확인 및 USIM 잠금이 된 경우 해제를 해주시기 바랍니다.(11)";
				else if (res == -268435438)
					resMsg = "결과코드=어플리케이션의 정보 확인이 불가능합니다. 자세한 사항은 고객센터로 문의 바랍니다.(12)";
				else if (res == -268435437)
					resMsg = "결과코드=핸드폰에서 데이타 통신(3G,WIFI)이 되고 있지 않습니다. 핸드폰의 데이터 통신 설정부분을 확인 후 재 실행을 해 주십시오(13)";
				else if (res == -268435436)
					resMsg = "결과코드=Tstore 전용프로그램이 설치 되어 있지 않습니다. Tstore 전용 프로그램을 설치하신 후 재실행을 해 주십시오(14)";
				// Only a result of 1 skips the dialog; a code not listed above shows the dialog
				// with resMsg unchanged.
				if (res != 1)
					showDialog(0);
			} catch (Exception e) {
				// If the remote call throws, the service is released and a generic message is
				// shown; the early return skips the second release below.
				e.printStackTrace();
				releaseService();
				resMsg = "서비스 실행 실패";
				showDialog(0);
				return;
			}

			releaseService();
		}
		public void onServiceDisconnected(ComponentName className) {
			service = null;
		}
	}
	
	
	/**
	 * Falling sprite whose velocity field keeps its fall speed apart from the engine velocity;
	 * each new ball starts with isFirst true and isTouchedWithBomb false.
	 */
	private static class Ball extends AnimatedSprite{
		public Fireworks2 mFire;
		public float velocity = 0;
		public int index_count=1;
		public int duplicate_count=0;
		public boolean isFirst=true;
		public boolean isTouched;
		public boolean isTouchedWithBomb;
		
		public Ball(float pX, float pY , TiledTextureRegion pTextureRegion,boolean touched) {
			super(pX, pY, pTextureRegion);
			this.isTouched = touched;
			this.isFirst = true;
			this.isTouchedWithBomb = false;
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			super.onManagedUpdate(pSecondsElapsed);
		}

		@Override
		public void setVelocity(float pVelocityX, float pVelocityY) {
			super.setVelocity(pVelocityX, pVelocityY);
		}
		
		public void setVelocity_V2(float pVelocityY){
			this.velocity = pVelocityY;
		}

	}
	
	
	/**
	 * Sprite that holds a particle effect and a bomb effect, plus removal and contact flags; time
	 * stores its creation moment in milliseconds.
	 */
	private class Ball2 extends AnimatedSprite
	{
		public Fireworks2 mParticle;
		public boolean isRemoved_par = false;
		public boolean isTouchedWithPlayer = false;
		public boolean isRemoved=false;
		public boolean isCollision_bomb_par = false;
		private long time = System.currentTimeMillis();
		public boolean isTouchedWithBomb;
		public BombParticle mBomb;
		public boolean index;
		
		
		public Ball2(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
			super(pX, pY, pTiledTextureRegion);
			this.isTouchedWithPlayer = false;
			this.isTouchedWithBomb = false;
			this.index = true;
		}
	}
}
