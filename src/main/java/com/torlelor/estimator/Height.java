/*
 * Asks for the device's height above ground and a unit, then starts CalDistance with them. A valid
 * number and the unit text from the spinner are written into CalDistance's static fields, which
 * that screen reads for every distance it computes. The help button shows or hides an explanatory
 * image, and a banner ad is loaded at the bottom.
 */
package com.torlelor.estimator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Height extends Activity {
	
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	Button btnHelp, btnOk, btnChat;
	ArrayAdapter<String> adapter;
	Spinner spUnit;
	boolean booHelp;
	double dblHeight;
	EditText etHeight;
	LinearLayout llImg;
	ImageView imgHeight;
	String strUnit;
	String[] units = {"meter", "feet"};
	private AdView mAdView;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.height);
        
        imgHeight = (ImageView) findViewById(R.id.imgHeight);
        btnHelp = (Button) findViewById(R.id.btnHelp);
        btnHelp.setOnClickListener(btnHelpOnClickListener);
        booHelp = false;
        btnOk = (Button) findViewById(R.id.btnOk);
        btnOk.setOnClickListener(btnOkOnClickListener);
        etHeight = (EditText) findViewById(R.id.etHeight);
        spUnit = (Spinner) findViewById(R.id.spUnit);
        // The spinner entries come from the array_unit resource. The selected text later becomes
        // the unit label on the measuring screen.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
        		this, R.array.array_unit,android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUnit.setAdapter(adapter);
        
        displayAd();

    }
	
	View.OnClickListener btnOkOnClickListener = new View.OnClickListener(){
		
		@Override
		public void onClick(View v) {
			// Empty or unreadable input is refused with a toast, and the measuring screen is not
			// started.
			if (etHeight.getText().toString().equals(""))
				Toast.makeText(Height.this, "You must enter the device's distance from ground!", Toast.LENGTH_LONG).show();
			else
			{
				try {
					dblHeight = Double.parseDouble(etHeight.getText().toString());
				} catch (NumberFormatException e) {
					Toast.makeText(Height.this, "You must enter the device's distance from ground!", Toast.LENGTH_LONG).show();
					return;
				}
				// No conversion is done. The height is passed as typed, so the distance comes out
				// in whatever unit was chosen.
				strUnit = spUnit.getSelectedItem().toString();
				// Both static fields are set before startActivity, because CalDistance reads them
				// from its first sensor event on.
				CalDistance.dblHeight = dblHeight;
				CalDistance.strUnit = strUnit;
				Intent mainIntent = new Intent().setClass(Height.this,
					CalDistance.class);
		        startActivity(mainIntent);
			}
		}
	};
	
	View.OnClickListener btnHelpOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// booHelp starts false, so the first tap hides the image and sets it true, and the
			// next tap shows it again.
			if (booHelp){
				imgHeight.setVisibility(View.VISIBLE);
				booHelp = false;
			}
			else {
				imgHeight.setVisibility(View.GONE);
				booHelp = true;
			}
		}
	};
	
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
