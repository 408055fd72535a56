/*
 * Records two positions, A and B, from one location fix each, and shows the distance between them
 * in kilometres. A button opens a confirm dialog. Confirming sets booLocA or booLocB, resets that
 * point's fields and saved values to "0.0", and calls CheckProvider, which requests updates from
 * GPS if it is enabled, or else from the network provider when a network is connected.
 * MyLocationListener writes the first non-null fix into whichever point is flagged, saves it to
 * preferences and stops the updates. The text views hold the coordinates: FindDistance parses
 * them, and onCreate reloads them from the saved preferences.
 */
package com.torlelor.estimator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;

public class Gps extends Activity  {
	
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	public static final String PREFS_NAME = "MY_SHARED_PREF";
	private SharedPreferences sp;
	/**
	 * Refreshed by GetGpsStatus and GetNetStatus each time CheckProvider runs.
	 */
	private boolean gps_enabled = false;
    private boolean network_enabled = false;
    public static ConnectivityManager conMgr;
    public static NetworkInfo netInfo;
    static WifiManager wifiMgr;
    static boolean booNetwork;
    LocationManager locMgr;
    LocationListener locListen; 
    Button btnLocA, btnLocB, btnDistance, btnHelp, btnClear, btnChat;
    /**
     * Only one of these two flags is set at a time by the dialogs, so a fix fills one point.
     */
    boolean booLocA, booLocB;
    double latA, latB, lonA, lonB;
    TextView tvLatA, tvLonA, tvLatB, tvLonB, tvDistance;
    String strLatA, strLonA,strLatB, strLonB, strDistance, strLat_A, strLon_A,
    	strLat_B, strLon_B;
    NumberFormat nf;
    Activity MyActivity = this;
    private AdView mAdView;
      
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gps);
        tvLatA = (TextView) findViewById(R.id.tvLatA);
        tvLonA = (TextView) findViewById(R.id.tvLonA);
        tvLatB = (TextView) findViewById(R.id.tvLatB);
        tvLonB = (TextView) findViewById(R.id.tvLonB);
        tvDistance = (TextView) findViewById(R.id.tvDistance);
        btnLocA = (Button) findViewById(R.id.btnLocA);
        btnLocA.setOnClickListener(btnLocAOnClickListener);
        btnLocB = (Button) findViewById(R.id.btnLocB);
        btnLocB.setOnClickListener(btnLocBOnClickListener);
        btnDistance = (Button) findViewById(R.id.btnDistance);
        btnDistance.setOnClickListener(btnDistanceOnClickListener);
        btnHelp = (Button) findViewById(R.id.btnHelp);
        btnHelp.setOnClickListener(btnHelpOnClickListener);
        btnClear = (Button) findViewById(R.id.btnClear);
        btnClear.setOnClickListener(btnClearOnClickListener);
        locMgr = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
        locListen = new MyLocationListener();
        
        conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only a first read. GetNetStatus reads the active network again at every request.
        netInfo = conMgr.getActiveNetworkInfo();
        
        // Preferences private to this activity. The saved points survive restarts.
        sp = getPreferences(MODE_PRIVATE);
        // Loading after the views are bound fills the coordinates saved in earlier sessions.
        // Points never saved show empty text.
        LoadLocA();
        LoadLocB();
        
        displayAd();
    }
    
    View.OnClickListener btnLocAOnClickListener = new Button.OnClickListener(){
    	
    	@Override
		public void onClick(View v) {
    		PopLocA("Manggis App", "Proceed to get Location A?");
		}
    };
    
    View.OnClickListener btnLocBOnClickListener = new Button.OnClickListener(){
    	
    	@Override
		public void onClick(View v) {
    		PopLocB("Manggis App", "Proceed to get Location B?");
		}
    	
    };
    
    View.OnClickListener btnDistanceOnClickListener = new Button.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Empty text and the "0.0" written by a request or clear both count as missing.
			if(tvLatA.getText().toString().equals("") || tvLatA.getText().toString().equals("0.0"))
			{
				Toast.makeText(getBaseContext(), "Latitude A not available!",
						Toast.LENGTH_SHORT).show();
			}
			else
				if(tvLonA.getText().toString().equals("") || tvLonA.getText().toString().equals("0.0"))
				{
					Toast.makeText(getBaseContext(), "Longitude A not available!", Toast.LENGTH_SHORT).show();
				}
				else
					if(tvLatB.getText().toString().equals("") || tvLatB.getText().toString().equals("0.0"))
					{
						Toast.makeText(getBaseContext(), "Latitude B not available!", Toast.LENGTH_SHORT).show();
					}
					else
						if(tvLonB.getText().toString().equals("") || tvLonB.getText().toString().equals("0.0"))
						{
							Toast.makeText(getBaseContext(), "Longitude B not available!", Toast.LENGTH_SHORT).show();
						}
						else
						{
							FindDistance();
						}
		}
	};
	
	View.OnClickListener btnHelpOnClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			Intent mainIntent = new Intent().setClass(Gps.this, HelpGps.class);
			startActivity(mainIntent);
			// finish() closes this screen instead of keeping it under the help screen.
			finish();
		}
		
	};
	
	View.OnClickListener btnClearOnClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			PopClear("Manggis App", "Sure to clear all coordinates?");
		}
		
	};
		
    	
	public class MyLocationListener implements LocationListener {
		@Override
		public void onLocationChanged(Location loc) {
			// A fix fills the point whose flag is set. Then the title is restored and updates are
			// removed, so each request takes a single fix.
			if(loc != null) {
				if(booLocA)
				{
					
					latA = loc.getLatitude();
					lonA = loc.getLongitude();
					strLatA = Double.toString(latA);
					strLonA = Double.toString(lonA);
					tvLatA.setText(strLatA);
					tvLonA.setText(strLonA);
					SavePreferences("LAT_A", strLatA);
					SavePreferences("LON_A", strLonA);
				}
				
				if(booLocB) {
					latB = loc.getLatitude();
					lonB = loc.getLongitude();
					strLatB = Double.toString(latB);
					strLonB = Double.toString(lonB);
					tvLatB.setText(strLatB);
					tvLonB.setText(strLonB);
					SavePreferences("LAT_B", strLatB);
					SavePreferences("LON_B", strLonB);
				}
				
				MyActivity.setTitle(R.string.app_name);
				locMgr.removeUpdates(locListen);
			}
			else
			{
				Toast.makeText(getBaseContext(), "Location null...", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
			
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			
		}

	}
	
	public void PopLocA(String title, String message){

		// The "YES" button is set as the negative button, so the request runs from it. "NO" only
		// closes the dialog.
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
		.setPositiveButton("NO", new DialogInterface.OnClickListener() {
		
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		})
		.setNegativeButton("YES", new DialogInterface.OnClickListener() {
    
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// A is flagged and B is cleared, so the coming fix is written to A only. The old A and
			// the shown distance are wiped before the request starts.
			booLocA = true; booLocB = false;
			MyActivity.setTitle("Wait! Getting location A....");
			Toast.makeText(getBaseContext(), "Wait! Checking GPS/Network...",
				Toast.LENGTH_SHORT).show();
			tvLatA.setText("0.0");
			tvLonA.setText("0.0");
			tvDistance.setText(null);
			SavePreferences("LAT_A", "0.0");
			SavePreferences("LON_A", "0.0");
			CheckProvider();
		}}).show();
		
	}
	
	public void PopLocB(String title, String message){

		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
		.setPositiveButton("NO", new DialogInterface.OnClickListener() {
		
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		})
		.setNegativeButton("YES", new DialogInterface.OnClickListener() {
    
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Same as for A, with the flags the other way round, so the coming fix fills B.
			booLocB = true; booLocA = false;
			MyActivity.setTitle("Wait! Getting location B....");
			Toast.makeText(getBaseContext(), "Wait! Checking GPS/Network...",
				Toast.LENGTH_SHORT).show();
			tvLatB.setText("0.0");
			tvLonB.setText("0.0");
			tvDistance.setText(null);
			SavePreferences("LAT_B", "0.0");
			SavePreferences("LON_B", "0.0");
			CheckProvider();
		}}).show();
		
	}
	
	public void PopClear(String title, String message){

		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
		.setPositiveButton("NO", new DialogInterface.OnClickListener() {
		
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		})
		.setNegativeButton("YES", new DialogInterface.OnClickListener() {
    
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Clearing writes "0.0" rather than empty text. The distance button treats both as a
			// missing value. tvDistance is left as it was.
			tvLatB.setText("0.0");
			tvLonB.setText("0.0");
			tvLatA.setText("0.0");
			tvLonA.setText("0.0");
			SavePreferences("LAT_A", "0.0");
			SavePreferences("LON_A", "0.0");
			SavePreferences("LAT_B", "0.0");
			SavePreferences("LON_B", "0.0");
		}}).show();
		
	}
	
	public void CheckProvider() {
		
		// GPS is preferred. The network provider is tried only when GPS is disabled. When neither
		// is available, no updates are requested and the flag stays set.
		GetGpsStatus();
		if (gps_enabled) {
			// A minimum time and distance of zero ask for fixes as often as the provider gives
			// them. The listener stops updates after the first non-null fix.
			locMgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListen);
		}
		else
		{
			GetNetStatus();
			if (network_enabled) {
				locMgr.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListen);
			}
			else
			{
				Toast.makeText(getBaseContext(), "Provider not available...", Toast.LENGTH_SHORT).show();
				MyActivity.setTitle("Provider not available....");
			}
		}
	
	}
	
	public void GetNetStatus() {
	
		netInfo = conMgr.getActiveNetworkInfo();
		// Counts as available only when an active network exists and is connected. A null network
		// info means not available.
		if (netInfo != null && netInfo.isConnected()) {
		network_enabled = true;
		} else {
			network_enabled = false;
		}
		
	}
		   
	public void GetGpsStatus() {
		
		// Reflects whether the GPS provider is enabled in settings, not whether a fix is possible.
		if ( locMgr.isProviderEnabled( LocationManager.GPS_PROVIDER ) )  {
			gps_enabled = true; 
		} else {
		    gps_enabled = false;
		}
		
	}
	
	private void FindDistance() {
		 
		nf = NumberFormat.getInstance();
    	nf.setMinimumFractionDigits(2);
    	nf.setMaximumFractionDigits(2);
		
		Location locationA = new Location("point A");
	
		// The text views are parsed back into numbers. The distance button runs this only after
		// each field is neither empty nor "0.0".
		locationA.setLatitude(Double.valueOf(tvLatA.getText().toString()));
		locationA.setLongitude(Double.valueOf(tvLonA.getText().toString()));
		Location locationB = new Location("point B");
	
		locationB.setLatitude(Double.valueOf(tvLatB.getText().toString()));
		locationB.setLongitude(Double.valueOf(tvLonB.getText().toString()));
	
		// distanceTo returns metres, so dividing by 1000 gives kilometres. Example: 2500 m becomes
		// 2.5 and is shown as "2.50 KM".
		double distance = locationA.distanceTo(locationB) / 1000;
		strDistance = nf.format(distance) + " KM";
		tvDistance.setText(strDistance);

	}
	
	/**
	 * A request still waiting for its fix ends with the screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		locMgr.removeUpdates(locListen);
	}
	
	private void SavePreferences(String key, String value) {
		// commit() writes each key synchronously, so a saved point is on disk before the next
		// step.
		sp = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public void LoadLocA() {
		// The "" default for a key never saved leaves the field empty, which the distance button
		// reports as not available.
		String strSavedMem1 = sp.getString("LAT_A", "");
		String strSavedMem2 = sp.getString("LON_A", "");
		tvLatA.setText(strSavedMem1);
		tvLonA.setText(strSavedMem2);
	}
	
	public void LoadLocB() {
		String strSavedMem1 = sp.getString("LAT_B", "");
		String strSavedMem2 = sp.getString("LON_B", "");
		tvLatB.setText(strSavedMem1);
		tvLonB.setText(strSavedMem2);
	}
	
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
