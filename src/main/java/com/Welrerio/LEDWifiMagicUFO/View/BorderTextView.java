/*
 * Draws a 2 px grey rectangle along the text view's edges, after the normal text drawing.
 */
package com.Welrerio.LEDWifiMagicUFO.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A label with a thin grey border.
 */
public class BorderTextView extends TextView {
	private final Paint border = new Paint();

	public BorderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		border.setStyle(Paint.Style.STROKE);
		border.setStrokeWidth(2);
		border.setColor(Color.GRAY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Inset by 1 so the 2 px stroke, centred on the path, stays inside the view: on a 100 by
		// 40 view the rectangle runs from (1,1) to (99,39).
		canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, border);
	}
}
