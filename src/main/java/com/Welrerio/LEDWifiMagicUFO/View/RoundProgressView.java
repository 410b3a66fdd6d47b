/*
 * Draws a faint full ring and a solid quarter arc, and moves the arc's start on by 8 degrees each
 * frame. Each onDraw schedules the next one about 20 ms later while the view is shown. The spin
 * therefore stops when the view is hidden and resumes only when something redraws it.
 */
package com.Welrerio.LEDWifiMagicUFO.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A turning ring: a quarter arc going round a faint circle, redrawn while the view is shown.
 */
public class RoundProgressView extends View {
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final RectF box = new RectF();
	int angle;

	public RoundProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is a tenth of the shorter side, and the radius leaves a full stroke of
		// margin: a 100 px view has stroke 10 and radius 40, so the ring spans 35 to 45 px from
		// the centre.
		float stroke = Math.min(getWidth(), getHeight()) / 10f;
		float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
		box.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
		paint.setStrokeWidth(stroke);
		// Same colour as the arc but with a lower alpha byte, so it shows as a faint track.
		paint.setColor(0x403a6ea5);
		canvas.drawOval(box, paint);
		paint.setColor(0xff3a6ea5);
		canvas.drawArc(box, angle, 90, false, paint);
		// Wraps at 360, so the angle stays in 0..359.
		angle = (angle + 8) % 360;
		if (isShown()) postInvalidateDelayed(20);
	}
}
