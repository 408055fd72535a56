/*
 * Shows a fixed list of usage steps for the measuring screen and, when Back is tapped, opens
 * CalDistance and closes itself.
 */
package com.torlelor.estimator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Help extends Activity
{
	TextView tvInfo;
	Button btnBack;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.help);	  
	  
	  // The instructions are set in code, so changing the steps means editing this string, not the
	  // layout.
	  tvInfo = (TextView) findViewById(R.id.tvInfo);	  
	  tvInfo.setText("1. Specify your phone's distance from ground. " +
	  		"\n2. Hold the camera in landscape, NOT portrait. " +
	  		"\n 3. Aim the camera at the bottom of the object/target. " +
	  		"\n4. Rotate the phone to get the correct angle. DO NOT move the camera up or down. " +
	  		"\n5. Tap the screen to get the measurement or re-tap to continue."+
	  		" \n6. The target should be at same level ground with your standing point. If not, you need some adjustment in calculation. "+
	  		"\n7. This app is for quick estimator, NOT for 100% accuracy.");
	  
	  btnBack = (Button)findViewById(R.id.btnBack);	  
	  btnBack.setOnClickListener(btnBackOnClickListener);
	}
	
	/**
	 * This field is initialised when the activity object is built, so it already exists when
	 * onCreate attaches it to the button.
	 */
	View.OnClickListener btnBackOnClickListener = new View.OnClickListener() 
	{
	    public void onClick(View v) 
	    {
	  	  // CalDistance is started as a new activity, and finish() removes Help from the back
	  	  // stack, so pressing Back there does not return here.
	  	  Intent mainIntent = new Intent().setClass(Help.this, CalDistance.class);		     
	  	  startActivity(mainIntent);
	  	  finish();	
	    }
	};

}
