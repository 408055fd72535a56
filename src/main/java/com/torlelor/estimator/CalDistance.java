/*
 * Shows a landscape camera preview with a target and control layer drawn over it, and turns the
 * device's roll angle into a ground distance. The height and unit come in through the static
 * fields dblHeight and strUnit, which Height fills before it starts this activity. Each
 * orientation event stores the roll and calls CalDistance(), which computes height times the
 * tangent of the roll and shows it. A tap toggles booStop, which unregisters the sensor listener
 * to freeze the reading or registers it again to resume. The surface callbacks open the camera,
 * restart the preview when the surface changes and release the camera when the surface goes away.
 */
package com.torlelor.estimator;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;

@SuppressWarnings("deprecation")
public class CalDistance extends Activity implements SurfaceHolder.Callback, SensorEventListener  {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    
	Camera camera;
	boolean booStop;
    boolean previewing = false;
    Typeface tf;
    Display display;
    Animation animation;
    ImageView iv;
    Button btnHelp;
    LayoutInflater controlInflater = null;
    private Sensor senMag;
    private Sensor senAcc;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    SensorManager sm;
    TextView tvDistance, tvUnit, tvHeight, tvInfo;
    String strMyHeight, strDistance;
    /**
     * dblHeight and strUnit are written by Height before this activity starts, so they must be set
     * before the first sensor event arrives.
     */
    public static double dblHeight, dblDistance, dblRoll;
    public static Float fltRoll;
    public static String strRoll, strUnit;
    public static NumberFormat nf;
    private AdView mAdView;
    
    View.OnClickListener btnHelpOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent mainIntent = new Intent().setClass(CalDistance.this, Help.class);
			startActivity(mainIntent);
			finish();
		}
	};
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.campreview);
	  // The roll reading and the target overlay are used with the screen held sideways, so the
	  // orientation is locked to landscape.
	  setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	  getWindow().setFormat(PixelFormat.UNKNOWN);
	  surfaceView = (SurfaceView)findViewById(R.id.camerapreview);
	  surfaceHolder = surfaceView.getHolder();
	  surfaceHolder.addCallback(this);
	  // Push buffers are what camera preview needs on older platform versions; newer versions
	  // ignore this setting.
	  surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	  
	  controlInflater = LayoutInflater.from(getBaseContext());
	  // The target layer is added before the control layer, so the buttons and text end up drawn
	  // above the target image, and both sit over the preview.
	  View viewControl2 = controlInflater.inflate(R.layout.target, null);
	  LayoutParams layoutParamsControl2 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	  this.addContentView(viewControl2, layoutParamsControl2);
	  
	  controlInflater = LayoutInflater.from(getBaseContext());
	  View viewControl = controlInflater.inflate(R.layout.camcontrol, null);
	  LayoutParams layoutParamsControl = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	  this.addContentView(viewControl, layoutParamsControl);
	  
	  
	  tvInfo = (TextView) findViewById(R.id.tvInfo);
	  tvDistance = (TextView) findViewById(R.id.tvDistance);
	  tvDistance.setShadowLayer(1, 0, 0, Color.BLACK);
	  tvHeight = (TextView) findViewById(R.id.tvHeight);
	  tvUnit = (TextView) findViewById(R.id.tvUnit);
	  iv = (ImageView) findViewById(R.id.imgTarget);
	  btnHelp = (Button) findViewById(R.id.btnHelp);
	  btnHelp.setOnClickListener(btnHelpOnClickListener);
	  tvInfo.setText("Aim at Target's Bottom. \nTap Screen to Start/Stop measurement.");
	  tf = Typeface.createFromAsset(getAssets(),"font.ttf");
	  sm = (SensorManager)getSystemService(SENSOR_SERVICE);
	  // Without an orientation sensor no distance can be computed, so the screen shows a toast and
	  // closes.
	  List<Sensor> mySensors = sm.getSensorList(Sensor.TYPE_ORIENTATION);
	  if (mySensors.size() > 0)
		  sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL);
	  else {
		  Toast.makeText(CalDistance.this, "Sensor Not Detected!", Toast.LENGTH_LONG).show();
		  finish();
	  }
	  
	  displayAd();
	  
	}
	

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
	  int height) {
	
	 // The surface changed, so any running preview is stopped before it is attached again to the
	 // holder.
	 if (previewing){
	  camera.stopPreview();
	  previewing = false;
	 }

	 // camera is null when no camera was opened, and then no preview is started.
	 if (camera != null){
	  try {
	   camera.setPreviewDisplay(surfaceHolder);
	   camera.startPreview();
	   previewing = true;
	  } catch (IOException e) {
	   e.printStackTrace();
	  }
	 }

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	  // Camera.open() gives the first back-facing camera, or null when the device has none.
	  camera = Camera.open();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	 // Releasing here frees the camera for other apps. It is reopened in surfaceCreated, and stays
	 // null when the device gave none.
	 if (camera != null){
	  camera.stopPreview();
	  camera.release();
	  camera = null;
	 }
	 previewing = false;
	}

	  
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    
    public void onSensorChanged(SensorEvent event) {
    	// Formats every distance with exactly two fraction digits.
    	nf = NumberFormat.getInstance();
    	nf.setMinimumFractionDigits(2);
    	nf.setMaximumFractionDigits(2);
    	// For the orientation sensor, values[2] is the roll in degrees.
    	fltRoll = event.values[2];
    	strRoll = String.valueOf(fltRoll);
    	CalDistance();
    }
    
    private void CalDistance() {
    	double dblRollRad = Math.toRadians(fltRoll);
    	// The roll is treated as the angle from straight down to the line of sight. Example:
    	// height 1.5 and roll 60 degrees give 1.5 × tan(60°) ≈ 2.598, shown as 2.60. As the roll
    	// nears 90 degrees the result grows without bound. The number is in the same unit as the
    	// height, because the tangent has no unit.
    	double distance = dblHeight * Math.tan(dblRollRad);
    	strDistance = nf.format(distance);
    	tvDistance.setText(strDistance);
    	// strUnit is only a label taken from the spinner text in Height. No conversion is done.
    	tvUnit.setText(strUnit);
    	tvDistance.setTypeface(tf);
    }
    
    @Override
    protected void onResume() {
      super.onResume();
      // Paired with onPause, so the sensor runs only while the activity is visible. A frozen
      // reading stays frozen until the next tap.
      if (!booStop)
      	sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }
    
    @Override
    protected void onPause() {
      super.onPause();
      sm.unregisterListener(this);
    }
    
    /**
     * Only ACTION_DOWN toggles the state, so one tap flips it exactly once. Returning true
     * consumes every touch event.
     */
    public boolean onTouchEvent(MotionEvent evt){
    	if(evt.getAction() == MotionEvent.ACTION_DOWN){
    		// When the reading is frozen, a tap resumes it: the plain target image is restored,
    		// the listener is registered again and the text turns green. Otherwise the listener is
    		// removed, the last distance stays on screen in yellow and the hint text is hidden.
    		if (booStop) {
    			iv.setImageResource(R.drawable.snipper);
    			sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    			booStop = false;
    			tvDistance.setTextColor(Color.parseColor("#7cfc00"));
    			tvUnit.setTextColor(Color.parseColor("#7cfc00"));
    			tvInfo.setVisibility(View.VISIBLE);
    		}
    		else {
    			iv.setImageResource(R.drawable.snipper_selected);
    			sm.unregisterListener(this);
    			booStop = true;
    			tvDistance.setTextColor(Color.YELLOW);
    			tvUnit.setTextColor(Color.YELLOW);
    			tvInfo.setVisibility(View.GONE);
    		}
    	}
    	return true;
    }
    
    private void RunAnimations(){
    	animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
    	animation.reset();
    	iv.clearAnimation();
    	iv.startAnimation(animation);
    }
    
    /**
     * Puts a banner ad into the adMob layout and requests an ad. ToastAdListener receives the ad
     * events.
     */
    private void displayAd() {
        mAdView = new AdView(this);
        mAdView.setAdUnitId(AD_UNIT_ID);
        mAdView.setAdSize(AdSize.BANNER);
        //set the AdListner
        mAdView.setAdListener(new ToastAdListener(this));
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.adMob);
        layout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

}
