/*
 * Shows the splash layout and uses a Timer to wait five seconds. It then finishes itself and opens
 * OptionList. While waiting, it consumes every touch and shows a short "Wait..." toast on each
 * press. Destroying the activity cancels the timer.
 */
package com.torlelor.estimator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity 
{
	Timer t;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		
		ImageView i = new ImageView(this); 
		i.setImageResource(R.drawable.ic_launcher);            
		i.setAdjustViewBounds(true);
		 
		TimerTask task = new TimerTask()
		{
			@Override
			public void run() 
			{
				// This runs on the Timer's background thread. finish() comes first, so the splash
				// is not left on the back stack under OptionList.
				finish();
				Intent mainIntent = new Intent().setClass(Splash.this, OptionList.class);		     
		  	    startActivity(mainIntent);
			}
		};

		t = new Timer();
		// The delay is given in milliseconds, so the splash lasts five seconds unless the activity
		// is destroyed first.
		t.schedule(task, 5000); 		
	}
	
	
    /**
     * A splash left before its timer ends opens nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        t.cancel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
    // Consume all screen touches.
    int action = evt.getAction();    
    // Only the press shows the toast, so a drag or a release does not add more toasts.
    if(action == MotionEvent.ACTION_DOWN) {
    Toast.makeText(getBaseContext(), "Wait...", Toast.LENGTH_SHORT).show();		    
    }
    // Returning true marks every touch as handled.
    return true;
    }

}
