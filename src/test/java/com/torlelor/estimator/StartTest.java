/*
 * Covers the app's start: Splash answers a touch with a toast and, after a timer on its own
 * thread, starts OptionList and finishes. A Splash destroyed before the timer fires starts
 * nothing. Each OptionList row, by position, opens its tool. The splash tests wait in real time,
 * so they take several seconds each.
 */
package com.torlelor.estimator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: the splash screen, then the menu of the three tools. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashToastsOnTouchThenOpensTheMenuAfterItsTimer() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		long now = SystemClock.uptimeMillis();
		// The touch is consumed, and the splash stays open after it.
		assertTrue(splash.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0)));
		assertEquals("Wait...", ShadowToast.getTextOfLatestToast());
		assertEquals(false, splash.isFinishing());

		// The timer is a real one, on its own thread.
		long end = System.currentTimeMillis() + 10000;
		// Polls for up to 10 seconds rather than advancing Robolectric's clock, which the timer
		// thread ignores.
		while (!splash.isFinishing() && System.currentTimeMillis() < end)
			Thread.sleep(100);
		// The extra wait covers any calls the timer thread makes after finish.
		Thread.sleep(200);
		assertTrue(splash.isFinishing());
		assertEquals(OptionList.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aSplashLeftBeforeItsTimerOpensNothing() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().pause().stop().destroy().get();
		// The wait must exceed the splash timer for the null check to prove anything.
		Thread.sleep(5500);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void eachMenuEntryOpensItsTool() {
		OptionList menu = Robolectric.buildActivity(OptionList.class).setup().get();
		// Same order as the names in OptionList's array.
		Class<?>[] tools = { Height.class, Gps.class, UnitList.class };
		for (int i = 0; i < tools.length; i++) {
			shadowOf(menu.getListView()).performItemClick(i);
			assertEquals(tools[i].getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		// The menu stays open, so back from a tool returns to it.
		assertEquals(false, menu.isFinishing());
	}
}
