/*
 * Shows a fixed list of usage steps for the two-point location screen and, when Back is tapped,
 * opens Gps and closes itself.
 */
package com.torlelor.estimator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class HelpGps extends Activity
{
	TextView tvInfo;
	Button btnBack;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.helpgps);	  
	  
	  // The steps are set in code, so changing them means editing this string, not the layout.
	  tvInfo = (TextView) findViewById(R.id.tvInfo);	  
	  tvInfo.setText("1. Get the location coordinates when you are at Location A. " +
	  		"\n2. Then move/walk/drive to Location B and get the second coordinates. " +
	  		"\n3. The app will then calculate the distance between the locations. "+
	  		"\n4. The app will utilise either GPS or Network. Accuracy and speed will depend on this provider.");
	  
	  btnBack = (Button)findViewById(R.id.btnBack);	  
	  btnBack.setOnClickListener(btnBackOnClickListener);
	}
	
	/**
	 * This is a field initialiser, so the listener exists before onCreate attaches it to the
	 * button.
	 */
	View.OnClickListener btnBackOnClickListener = new View.OnClickListener() 
	{
	    public void onClick(View v) 
	    {
	  	  // finish() after startActivity drops this screen from the back stack, so Back on Gps
	  	  // does not reopen the help.
	  	  Intent mainIntent = new Intent().setClass(HelpGps.this, Gps.class);		     
	  	  startActivity(mainIntent);
	  	  finish();	
	    }
	};

}
