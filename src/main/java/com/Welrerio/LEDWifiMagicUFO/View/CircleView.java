/*
 * Draws the largest circle that fits, centred, in the paint's colour. setColor changes the paint
 * and asks for a redraw.
 */
package com.Welrerio.LEDWifiMagicUFO.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle in the colour last given.
 */
public class CircleView extends View {
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float x = getWidth() / 2f, y = getHeight() / 2f;
		// The radius is the smaller half-side: a 200 by 100 view gives centre (100,50) and radius
		// 50.
		canvas.drawCircle(x, y, Math.min(x, y), paint);
	}
}
