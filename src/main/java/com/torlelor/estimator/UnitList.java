/*
 * Lists two unit choices. A tap sets the static booCm flag, which RulerVertical reads to pick
 * centimetres or inches, and then opens the ruler.
 */
package com.torlelor.estimator;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class UnitList extends ListActivity
{
	/**
	 * As a static, the flag is shared with other activities, starts false, and is lost if the
	 * process ends.
	 */
	public static boolean booCm; 
	
	public void onCreate(Bundle icicle) 
	{
		super.onCreate(icicle);
		
		String[] names = new String[] 
	      	{ "Measure in Centimeter", "Measure in Inch" };
		
		setListAdapter(new ArrayAdapter<String>(this, R.layout.unitlist, R.id.tvList, names));
	}
	
	protected void onListItemClick(ListView parent, View v, int position, long id) 
	{	
		// The item is matched by its exact label, so any label not matched below leaves booCm
		// unchanged.
		String keyword = (String) getListAdapter().getItem(position);  
		
		if (keyword.equals("Measure in Centimeter"))
        { 
           booCm = true;
        }
		else if (keyword.equals("Measure in Inch"))
        {
			booCm = false;
		}
		
	    // This list is not finished, so Back on the ruler returns here to pick again.
	    Intent mainIntent = new Intent().setClass(this, RulerVertical.class);		     
	    startActivity(mainIntent);
	    
	}

}
