/*
 * Builds a landscape AndEngine activity with a fixed 800x480 camera. On creation it adds an ad
 * banner to the layout's ad container, starts OpenFeint without logging in, and listens for phone
 * calls. onLoadResources loads the intro image and turns on accelerometer input, with this
 * activity as the listener. The static depth value is shared with the phone listener: when a call
 * rings while depth is 7, clearMultiGame is called.
 */
package com.velrera;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adwhirl.AdWhirlLayout;
import com.velrera.Multi.CurrentValue;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public class HotChicks extends BaseExample implements Scene.IOnAreaTouchListener ,Scene.IOnSceneTouchListener, IAccelerometerListener{
	// ===========================================================
	// Variable
	// ===========================================================

    private BluetoothAdapter mAdapter = null;

	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;

	/**
	 * Obtained by casting the Application object, so the app's application class must be
	 * CurrentValue or the cast throws ClassCastException.
	 */
	private CurrentValue mCurrentValue;

    private LinearLayout layout;


	private Camera camera;

	// 화면별
	private static int depth = 0;

	private Texture mIntroTexture;
    private TextureRegion mIntroTextureRegion;


	// ===========================================================
	// Engine setup
	// ===========================================================
    @Override
    public Engine onLoadEngine() {
        mCurrentValue = ((CurrentValue) getApplication());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The size is fixed and does not depend on the device's display metrics, so game
        // coordinates always span 800x480. RatioResolutionPolicy then scales the view to keep that
        // 5:3 ratio.
        this.CAMERA_WIDTH = 800;
        this.CAMERA_HEIGHT = 480;



        this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        final EngineOptions eo = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(this.CAMERA_WIDTH, this.CAMERA_HEIGHT),this.camera);

        eo.setNeedsMusic(true);
        eo.setNeedsSound(true);
        eo.getRenderOptions().setDisableExtensionVertexBufferObjects(true);


        return new Engine(eo);
    }

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

        // The content view must hold a LinearLayout with this id; if it doesn't, layout is null
        // and addView below throws.
        layout = (LinearLayout) findViewById(R.id.ad);

        AdWhirlLayout adWhirlLayout = new AdWhirlLayout(this, "YOUR_ADWHIRL_KEY");
        RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layout.addView(adWhirlLayout, adWhirlLayoutParams);
        layout.invalidate();

        //블루투스
		mAdapter = BluetoothAdapter.getDefaultAdapter();
		OpenFeintSettings settings = new OpenFeintSettings("Hot Chicks", "YOUR_OPENFEINT_PRODUCT_KEY", "YOUR_OPENFEINT_PRODUCT_SECRET", "YOUR_OPENFEINT_APP_ID");

        OpenFeint.initializeWithoutLoggingIn(this, settings, new OpenFeintDelegate() {});


        //전화왔을때 처리
        TelephonyManager telMng = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        // Only CALL_STATE_RINGING is handled, and only when depth equals 7; every other state
        // falls through with no effect.
        telMng.listen(new PhoneStateListener(){
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch(state){
                    case TelephonyManager.CALL_STATE_RINGING:
                        if(depth ==7)
                            clearMultiGame();
                        break;
                }
            }
        }, PhoneStateListener.LISTEN_CALL_STATE);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onLoadResources() {
		super.onLoadResources();
        TextureRegionFactory.setAssetBasePath("image/");


        // The texture is 1024x512, and intro.png is placed at its origin (0,0), so the image must
        // fit inside those bounds.
        this.mIntroTexture = new Texture(1024, 512, TextureOptions.DEFAULT);
        this.mIntroTextureRegion = TextureRegionFactory.createFromAsset(this.mIntroTexture, this, "intro.png", 0, 0);

        // This uses getEngine(), so it depends on the Engine returned by onLoadEngine, and the
        // texture must be loaded here before the region can be drawn.
        this.getEngine().getTextureManager().loadTexture(this.mIntroTexture);
        this.enableAccelerometerSensor(this);
	}
}
