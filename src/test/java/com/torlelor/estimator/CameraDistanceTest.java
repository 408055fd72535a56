/*
 * Drives the camera tool under Robolectric: Height takes the user's height and unit and starts
 * CalDistance, which shows height times the tangent of the roll. Readings are injected through the
 * shadow SensorManager as orientation events with the roll in the third value. An orientation
 * sensor must be registered before an activity is set up; without one, CalDistance toasts and
 * finishes. The tap helper sends only a press, so freezing and resuming the reading happens on
 * ACTION_DOWN alone.
 */
package com.torlelor.estimator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3, 4 and 5: Height hands the height and unit to CalDistance, which measures; Help. */
@RunWith(RobolectricTestRunner.class)
public class CameraDistanceTest {

	private final SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.SENSOR_SERVICE);

	private static void tap(CalDistance activity) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 200, 0));
	}

	private void roll(float degrees) {
		// Values are {azimuth-like 0, 0, degrees}; the tests depend on CalDistance reading the
		// roll from index 2.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
				sm.getDefaultSensor(Sensor.TYPE_ORIENTATION), new float[] { 0, 0, degrees }).build());
	}

	private static int drawableId(ImageView iv) {
		// Reports which resource the target image was built from, which is how the plain and
		// selected targets are told apart.
		return shadowOf(iv.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void heightAndUnitGoToCalDistanceWhichShowsHeightTimesTanRoll() {
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		Height height = Robolectric.buildActivity(Height.class).setup().get();
		((EditText) height.findViewById(R.id.etHeight)).setText("1.5");
		((Spinner) height.findViewById(R.id.spUnit)).setSelection(1);
		height.findViewById(R.id.btnOk).performClick();
		Intent next = shadowOf(height).getNextStartedActivity();
		assertEquals(CalDistance.class.getName(), next.getComponent().getClassName());

		CalDistance cal = Robolectric.buildActivity(CalDistance.class, next).setup().get();
		roll(60);
		// 1.5 * tan 60° = 1.5 * 1.732 = 2.598, shown to two places as "2.60".
		assertEquals("2.60", ((TextView) cal.findViewById(R.id.tvDistance)).getText().toString());
		assertEquals("feet", ((TextView) cal.findViewById(R.id.tvUnit)).getText().toString());
	}

	@Test
	public void heightRefusesAnEmptyHeightAndItsHelpTogglesTheGuide() {
		Height height = Robolectric.buildActivity(Height.class).setup().get();
		height.findViewById(R.id.btnOk).performClick();
		assertEquals("You must enter the device's distance from ground!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(height).getNextStartedActivity());
		((EditText) height.findViewById(R.id.etHeight)).setText(".");
		height.findViewById(R.id.btnOk).performClick();
		assertNull(shadowOf(height).getNextStartedActivity());

		View guide = height.findViewById(R.id.imgHeight);
		height.findViewById(R.id.btnHelp).performClick();
		// The guide starts visible; each Help press flips it.
		assertEquals(View.GONE, guide.getVisibility());
		height.findViewById(R.id.btnHelp).performClick();
		assertEquals(View.VISIBLE, guide.getVisibility());
	}

	@Test
	public void aTapFreezesTheReadingAndTheNextResumesIt() {
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		// Set directly, because this CalDistance is built without Height's intent. With height 2,
		// a roll of 45° reads 2 * tan 45° = 2.00.
		CalDistance.dblHeight = 2;
		ActivityController<CalDistance> controller = Robolectric.buildActivity(CalDistance.class).setup();
		CalDistance cal = controller.get();
		TextView distance = cal.findViewById(R.id.tvDistance);
		ImageView target = cal.findViewById(R.id.imgTarget);
		roll(45);

		// The first tap freezes the value from roll 45. Later rolls no longer change it, and the
		// colour, hidden info and selected target mark the frozen state.
		tap(cal);
		roll(60);
		assertEquals("2.00", distance.getText().toString());
		assertEquals(Color.parseColor("#ffff00"), distance.getCurrentTextColor());
		assertEquals(View.GONE, cal.findViewById(R.id.tvInfo).getVisibility());
		assertEquals(R.drawable.snipper_selected, drawableId(target));
		// A pause and resume must not thaw the frozen reading.
		controller.pause().resume();
		roll(60);
		assertEquals("2.00", distance.getText().toString());

		tap(cal);
		roll(60);
		// The second tap resumes live reading: 2 * tan 60° = 3.464, shown as "3.46", back in
		// green.
		assertEquals("3.46", distance.getText().toString());
		assertEquals(Color.parseColor("#7cfc00"), distance.getCurrentTextColor());
		assertEquals(View.VISIBLE, cal.findViewById(R.id.tvInfo).getVisibility());
		assertEquals(R.drawable.snipper, drawableId(target));
	}

	@Test
	public void withoutAnOrientationSensorCalDistanceToastsAndCloses() {
		// No sensor was added in this test, so the missing-sensor path runs.
		CalDistance cal = Robolectric.buildActivity(CalDistance.class).setup().get();
		assertEquals("Sensor Not Detected!", ShadowToast.getTextOfLatestToast());
		assertTrue(cal.isFinishing());
	}

	@Test
	public void aSurfaceThatGotNoCameraIsDestroyedWithoutACrash() {
		// Robolectric gives this activity no camera. surfaceDestroyed must therefore cope with a
		// null camera field.
		CalDistance cal = Robolectric.buildActivity(CalDistance.class).setup().get();
		assertNull(cal.camera);
		cal.surfaceDestroyed(cal.surfaceHolder);
	}

	@Test
	public void helpAndBackGoBetweenCalDistanceAndHelp() {
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		CalDistance cal = Robolectric.buildActivity(CalDistance.class).setup().get();
		// Help replaces CalDistance rather than stacking on it. Help's Back likewise starts
		// CalDistance again and finishes itself.
		cal.findViewById(R.id.btnHelp).performClick();
		assertEquals(Help.class.getName(), shadowOf(cal).getNextStartedActivity().getComponent().getClassName());
		assertTrue(cal.isFinishing());

		Help help = Robolectric.buildActivity(Help.class).setup().get();
		help.findViewById(R.id.btnBack).performClick();
		assertEquals(CalDistance.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}
}
