/*
 * Shows the three tool names in a one-line-per-item list and, on a tap, starts the activity for
 * that name. The clicked row's text is read back from the adapter and compared with literal
 * strings, so the names in the array and in the comparisons must stay identical; any name that
 * matches neither comparison opens UnitList.
 */
package com.torlelor.estimator;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The menu that Splash opens: one entry for each of the three tools.
 */
public class OptionList extends ListActivity
{
	public void onCreate(Bundle icicle) 
	{
		super.onCreate(icicle);
		
		String[] names = new String[] 
	      	{ "Camera Distance", "GPS Distance", "Screen Ruler" };
		
		setListAdapter(new ArrayAdapter<String>(this, R.layout.optionlist, R.id.tvList, names));
	}
	
	protected void onListItemClick(ListView parent, View v, int position, long id) 
	{	
		// getItem returns the very string placed in the names array, so a renamed entry that no
		// longer matches the first two comparisons silently falls through to UnitList.
		String keyword = (String) getListAdapter().getItem(position);  
		Intent mainIntent = new Intent();
		
		if (keyword.equals("Camera Distance"))
			mainIntent.setClass(this, Height.class);
		else if (keyword.equals("GPS Distance"))
			mainIntent.setClass(this, Gps.class);
		else
			mainIntent.setClass(this, UnitList.class);
		
	    // OptionList is not finished, so back returns to the menu.
	    startActivity(mainIntent);
	}

}
