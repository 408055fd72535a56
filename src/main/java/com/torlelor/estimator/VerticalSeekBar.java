/*
 * Turns a stock SeekBar upright by swapping width and height when it is sized and measured, and by
 * rotating the canvas before the parent draws. Touch handling replaces SeekBar's own: the vertical
 * touch position becomes the progress, and the listener kept in this class gets the start, change
 * and stop calls. A listener must be set before the bar is touched, because every touch calls it
 * without a null check.
 */
package com.torlelor.estimator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar that stands upright: progress 0 at the bottom, max at the top. It is measured and
 * drawn as a SeekBar turned a quarter to the left, and a touch sets the progress from its height.
 */
public class VerticalSeekBar extends SeekBar
{
	private OnSeekBarChangeListener listener;

	public VerticalSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Kept here rather than in SeekBar, so that only touches on this bar report a change.
	 */
	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l)
	{
		listener = l;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		// The parent is told the sizes swapped, so it lays out its track along the view's height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The parent measures with the specs swapped, and the result is swapped back, so the view
		// takes the upright size.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas c)
	{
		// After rotating by -90 degrees and shifting by -height, a point at track position px is
		// drawn at height h - px. So the track start, progress 0, lands at the bottom.
		c.rotate(-90);
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				listener.onStartTrackingTouch(this);
				// falls through: the press sets the progress too
			case MotionEvent.ACTION_MOVE:
				// The touch position is turned into progress counted up from the bottom. With max
				// 100 and height 400, a touch at y=100 gives 100 - 25 = 75. SeekBar keeps the
				// value within 0..max for touches above or below the bar.
				setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
				// Places the thumb again along the turned bar.
				onSizeChanged(getWidth(), getHeight(), 0, 0);
				listener.onProgressChanged(this, getProgress(), true);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				listener.onStopTrackingTouch(this);
				break;
		}
		// Every action is claimed, so the bar keeps getting the rest of the gesture.
		return true;
	}
}
