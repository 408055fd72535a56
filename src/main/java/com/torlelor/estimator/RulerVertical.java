/*
 * Turns a vertical seek bar into an on-screen ruler. GetSize divides the screen's pixel height by
 * its vertical dpi to get the height in inches, and stores that as the ruler's end. Each progress
 * change maps the bar position linearly from start to end. It shows the result in centimetres or
 * inches, depending on the static UnitList.booCm flag. A beep plays while dragging and the text
 * turns yellow on release. A banner ad is added to the adMob container when the screen is created.
 */
package com.torlelor.estimator;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

public class RulerVertical extends Activity implements SeekBar.OnSeekBarChangeListener
{
	private VerticalSeekBar seekbar;
	TextView tvInfo, tvNote, tvUnit;
	/**
	 * Ring stream at volume 70 on ToneGenerator's 0–100 scale; released in onDestroy.
	 */
	ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_RING, 70);
	/**
	 * The readings are in inches; end keeps its default of 100 only until GetSize replaces it
	 * during onCreate.
	 */
	float discrete = 0, start = 0, end = 100, start_pos = 0;
	int start_position = 0;
	
	Display display;
	
	int height, width, density;
	float mMetersToPixelsX, mMetersToPixelsY, mXDpi, mYDpi, fltDensity, nWidthScreenInInch, nHeightScreenInInch;
	
	Typeface tf;
	DecimalFormat df;
	
	DisplayMetrics metrics;
	private AdView mAdView;	
	private final static String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rulervertical);
		
		seekbar=(VerticalSeekBar) findViewById(R.id.seekbar);
		tvInfo = (TextView)findViewById(R.id.tvInfo);
		tvNote = (TextView)findViewById(R.id.tvNote);
		tvUnit = (TextView)findViewById(R.id.tvUnit);
		
		seekbar.setOnSeekBarChangeListener(this);
		
		tf = Typeface.createFromAsset(getAssets(), "font.ttf");
		
		start = 0;
		seekbar.setProgress(start_position); 
		
		GetSize();
		GetDensity();
		displayAd();
		

	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
	{
		// The tone keeps sounding after each change until onStopTrackingTouch stops it, so it
		// plays for the whole drag.
		toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP2); 
		tvNote.setVisibility(View.GONE);
		// "###.###" keeps at most three decimals, so 5.08 shows as 5.08 and 2.0 as 2.
		df = new DecimalFormat("###.###");
		
		// The progress is taken as a fraction of 100; with start 0, end 4.0 and progress 50 this
		// gives 0 + 0.5 × 4.0 = 2.0 inches.
		discrete = start + ((progress/100f)*(end-start)); 
		
		tvInfo.setTextColor(Color.parseColor("#7cfc00"));
		tvUnit.setTextColor(Color.parseColor("#7cfc00"));
		
		// booCm is a static set by UnitList; if no choice was ever made it is false, so the ruler
		// shows inches.
		if (UnitList.booCm)
        { 
			// The value is converted at 2.54 cm per inch: 2.0 inches shows as 5.08.
			tvInfo.setText(df.format(discrete*2.54));
			tvInfo.setTypeface(tf);		
			tvUnit.setText(" cm");	
        }
		else
        {
			tvInfo.setText(df.format(discrete));		
			tvInfo.setTypeface(tf);
			tvUnit.setText(" inch");	
        }
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) 
	{		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) 
	{
		toneGenerator.stopTone();
		
		// Yellow marks a settled reading, and the green set during dragging returns on the next
		// change.
		tvInfo.setTextColor(Color.YELLOW);
		tvUnit.setTextColor(Color.YELLOW);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Frees the tone generator's native resources; it cannot play after this call.
		toneGenerator.release();
	}
	
	private void GetDensity()
	{
		metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);	   
	    
	    fltDensity = metrics.densityDpi;
	}
	
	private void GetSize()
	{
	    DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    
	    mXDpi = metrics.xdpi;
	    mYDpi = metrics.ydpi;
	    
	    int wPix = metrics.widthPixels;
	    int hPix = metrics.heightPixels; 
	    
	    // For example, 1080 px at 540 dpi gives 2 inches; the pixel counts follow the orientation
	    // at the moment of the call.
	    nWidthScreenInInch = wPix / mXDpi; 
	    nHeightScreenInInch = hPix / mYDpi; 
	    
	    // the ruler spans the screen height in inches
	    end = nHeightScreenInInch;  
	}
	   
	private void displayAd()
	{
		// –– Define the ad and listener and request ad –––––
		mAdView = new AdView(this);
		mAdView.setAdUnitId(AD_UNIT_ID);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdListener(new ToastAdListener(this));
		// The layout must contain a RelativeLayout with id adMob, or this lookup returns null and
		// the next line fails.
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.adMob);
		layout.addView(mAdView);
		AdRequest request = new AdRequest.Builder().build();
		mAdView.loadAd(request);
	}
}
