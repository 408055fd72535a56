/*
 * Drives the GPS tool: each location button opens a confirm dialog, and only after YES does Gps
 * request a fix. The fix is then injected through the shadow LocationManager. The main looper is
 * idled after each step so that posted callbacks and location deliveries run before the asserts.
 * Stored A and B coordinates outlive the activity, as a newly built Gps shows them. Clear resets
 * every coordinate to 0.0.
 */
package com.torlelor.estimator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 and 7: two fixes, the km between them, and the GPS help. */
@RunWith(RobolectricTestRunner.class)
public class GpsTest {

	private final LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.LOCATION_SERVICE);

	private static String text(Gps gps, int id) {
		return ((TextView) gps.findViewById(id)).getText().toString();
	}

	/** Presses a button, then the dialog's YES. */
	private static void answerYes(Gps gps, int button) {
		gps.findViewById(button).performClick();
		// Gps puts YES on the negative button; swapping its dialog buttons would make this helper
		// answer NO.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs what the click posted to the main thread, so the location request is in place
		// before a fix arrives.
		ShadowLooper.idleMainLooper();
	}

	private void fix(String provider, double lat, double lon) {
		Location loc = new Location(provider);
		loc.setLatitude(lat);
		loc.setLongitude(lon);
		// Delivered only to listeners registered for this provider, after the looper is idled.
		shadowOf(lm).simulateLocation(loc);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void twoGpsFixesGiveTheKmBetweenThemAndAreLoadedAgain() {
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Gps gps = Robolectric.buildActivity(Gps.class).setup().get();
		answerYes(gps, R.id.btnLocA);
		fix(LocationManager.GPS_PROVIDER, 3.1390, 101.6869);
		answerYes(gps, R.id.btnLocB);
		fix(LocationManager.GPS_PROVIDER, 1.3521, 103.8198);
		// Coordinates are shown in Java's double-to-string form, so 3.1390 appears as "3.139".
		assertEquals("3.139", text(gps, R.id.tvLatA));
		assertEquals("103.8198", text(gps, R.id.tvLonB));

		gps.findViewById(R.id.btnDistance).performClick();
		Location a = new Location("a"), b = new Location("b");
		a.setLatitude(3.1390);
		a.setLongitude(101.6869);
		b.setLatitude(1.3521);
		b.setLongitude(103.8198);
		// The expected text uses the same distanceTo, metres divided by 1000, with grouping and
		// two decimals. The km value is therefore not hard-coded.
		assertEquals(String.format("%,.2f KM", a.distanceTo(b) / 1000), text(gps, R.id.tvDistance));

		// A fresh activity shows the saved A and B, so the values are persisted, not held in the
		// old instance.
		Gps again = Robolectric.buildActivity(Gps.class).setup().get();
		assertEquals("101.6869", text(again, R.id.tvLonA));
		assertEquals("1.3521", text(again, R.id.tvLatB));
	}

	@Test
	public void withGpsOffTheFixComesFromTheNetworkElseNoProvider() {
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Gps gps = Robolectric.buildActivity(Gps.class).setup().get();
		answerYes(gps, R.id.btnLocA);
		// With GPS disabled and network enabled, the request goes to the network provider.
		fix(LocationManager.NETWORK_PROVIDER, 51.5, -0.12);
		assertEquals("51.5", text(gps, R.id.tvLatA));

		ConnectivityManager cm = (ConnectivityManager) gps.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, B finds no provider. The toast ends with three dots and the
		// title with four.
		shadowOf(cm).setActiveNetworkInfo(null);
		answerYes(gps, R.id.btnLocB);
		assertEquals("Provider not available...", ShadowToast.getTextOfLatestToast());
		assertEquals("Provider not available....", gps.getTitle().toString());
	}

	@Test
	public void distanceNamesAMissingCoordinateAndClearSetsAllToZero() {
		Gps gps = Robolectric.buildActivity(Gps.class).setup().get();
		gps.findViewById(R.id.btnDistance).performClick();
		// With nothing stored, the first missing coordinate named is Latitude A.
		assertEquals("Latitude A not available!", ShadowToast.getTextOfLatestToast());

		// Clear also asks for confirmation; afterwards each field shows the double 0 as "0.0".
		answerYes(gps, R.id.btnClear);
		for (int id : new int[] { R.id.tvLatA, R.id.tvLonA, R.id.tvLatB, R.id.tvLonB })
			assertEquals("0.0", text(gps, id));
	}

	@Test
	public void helpAndBackGoBetweenGpsAndHelpGpsAndAFixAfterLeavingIsNotKept() {
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		ActivityController<Gps> controller = Robolectric.buildActivity(Gps.class).setup();
		Gps gps = controller.get();
		answerYes(gps, R.id.btnLocA);
		gps.findViewById(R.id.btnHelp).performClick();
		assertEquals(HelpGps.class.getName(), shadowOf(gps).getNextStartedActivity().getComponent().getClassName());
		assertTrue(gps.isFinishing());
		// A fix that arrives after Gps is destroyed must not be stored; the new Gps still shows
		// 0.0.
		controller.pause().stop().destroy();
		fix(LocationManager.GPS_PROVIDER, 3.1390, 101.6869);
		assertEquals("0.0", text(Robolectric.buildActivity(Gps.class).setup().get(), R.id.tvLatA));

		HelpGps help = Robolectric.buildActivity(HelpGps.class).setup().get();
		// Back from HelpGps starts Gps again and finishes the help screen.
		help.findViewById(R.id.btnBack).performClick();
		assertEquals(Gps.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}
}
