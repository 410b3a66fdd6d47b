/*
 * A ViewPager with its own listener type, which is a plain page-change listener, plus a reset that
 * detaches the adapter.
 */
package com.Welrerio.LEDWifiMagicUFO.View.Wheel;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager of function pages, one page per built-in function.
 */
public class WheelView extends ViewPager {
	public interface OnPageChangedListener extends ViewPager.OnPageChangeListener {
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPageChangedListener(OnPageChangedListener listener) {
		// Uses the single-listener setter, so a new listener replaces the previous one.
		setOnPageChangeListener(listener);
	}

	// drops the pages, so the next adapter starts on its first page
	public void reset() {
		setAdapter(null);
	}
}
