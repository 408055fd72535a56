/*
 * Builds each of the four measuring screens through a full start and checks that the first child
 * of its adMob container is an AdView. Under the AdView stub the load fails at once, so the test
 * proves only that the view is inserted, not that an ad is served.
 */
package com.torlelor.estimator;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 10: each measuring screen puts an ad banner into its adMob layout. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void eachMeasuringScreenAddsAnAdView() {
		for (Class<? extends Activity> screen : new Class[] { Height.class, CalDistance.class, Gps.class, RulerVertical.class }) {
			ViewGroup adMob = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.adMob);
			assertTrue(screen.getSimpleName(), adMob.getChildAt(0) instanceof AdView);
		}
	}
}
