/*
 * Checks the ruler tool: UnitList sets the static booCm flag and opens RulerVertical. On
 * RulerVertical, dragging the VerticalSeekBar shows the length it covers in the chosen unit. The
 * screen is pinned to 480dp tall at mdpi, which is 3 inches. Since the test reads 1.5 at progress
 * 50, the bar's full travel spans those 3 inches. booCm is read on each change, not only when the
 * ruler opens.
 */
package com.torlelor.estimator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToneGenerator;

/** Jobs 8 and 9: the unit choice, then the ruler, whose full travel is the screen's 3 inches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class RulerTest {

	/**
	 * x=5 keeps the touch inside the bar's width; y is in the bar's own coordinates, so h/2 is its
	 * middle.
	 */
	private static void touch(VerticalSeekBar bar, int action, float y) {
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, y, 0));
	}

	@Test
	public void eachUnitSetsItAndOpensTheRuler() {
		UnitList list = Robolectric.buildActivity(UnitList.class).setup().get();
		// Row 0 selects centimetres and row 1 inches; both rows open the same ruler.
		shadowOf(list.getListView()).performItemClick(0);
		assertTrue(UnitList.booCm);
		assertEquals(RulerVertical.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		shadowOf(list.getListView()).performItemClick(1);
		assertFalse(UnitList.booCm);
		assertEquals(RulerVertical.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void draggingTheBarShowsTheLengthItCoversInInchOrCm() {
		UnitList.booCm = false;
		RulerVertical ruler = Robolectric.buildActivity(RulerVertical.class).setup().get();
		VerticalSeekBar bar = ruler.findViewById(R.id.seekbar);
		TextView reading = ruler.findViewById(R.id.tvInfo);
		float h = bar.getHeight();

		touch(bar, MotionEvent.ACTION_DOWN, h / 2);
		// y = h/2 gives 100 - 50 = 50, which implies a max of 100; half of 3 inches reads "1.5".
		assertEquals(50, bar.getProgress());
		assertEquals("1.5", reading.getText().toString());
		assertEquals(Color.parseColor("#7cfc00"), reading.getCurrentTextColor());
		// Pressing the bar plays a tone.
		assertFalse(ShadowToneGenerator.getPlayedTones().isEmpty());

		UnitList.booCm = true;
		// The unit is switched mid-drag. y = h/4 gives 75, and 75% of 3 inches is 2.25 in * 2.54 =
		// 5.715 cm.
		touch(bar, MotionEvent.ACTION_MOVE, h / 4);
		assertEquals(75, bar.getProgress());
		assertEquals("5.715", reading.getText().toString());
		assertEquals(" cm", ((TextView) ruler.findViewById(R.id.tvUnit)).getText().toString());

		touch(bar, MotionEvent.ACTION_UP, h / 4);
		// Lifting the finger turns the reading yellow.
		assertEquals(Color.parseColor("#ffff00"), reading.getCurrentTextColor());
	}
}
