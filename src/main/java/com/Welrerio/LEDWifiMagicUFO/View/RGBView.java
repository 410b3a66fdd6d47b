/*
 * Sets its text to the three channel values given: setColor(255, 128, 0) shows "R 255  G 128  B
 * 0".
 */
package com.Welrerio.LEDWifiMagicUFO.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a colour's red, green and blue values.
 */
public class RGBView extends TextView {
	public RGBView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(int r, int g, int b) {
		setText("R " + r + "  G " + g + "  B " + b);
	}
}
