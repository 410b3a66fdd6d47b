/*
 * Draws a thick shaded ring with a small mark at the current level. The level is a fraction 0..1
 * of a full turn, starting at the top and going clockwise. A touch turns the finger's angle into
 * that fraction and passes it through setBrightness, which redraws and notifies the listener.
 */
package com.Welrerio.LEDWifiMagicUFO.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Ring from dark to warm white, clockwise from the top: the touched angle is the level 0..1.
 */
public class HSVBrightnessWheel extends View {
	public interface OnBrightnessChangedListener {
		void onBrightnessChanged(float v);
	}

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * The centre and radius are set only in onSizeChanged and are zero before layout.
	 */
	private float cx, cy, radius, level;
	private OnBrightnessChangedListener listener;

	public HSVBrightnessWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		markPaint.setStyle(Paint.Style.STROKE);
		markPaint.setStrokeWidth(3);
		markPaint.setColor(Color.GRAY);
	}

	public void setOnBrightnessChangedListener(OnBrightnessChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Moves the mark and, like SeekBar.setProgress, tells the listener.
	 */
	public void setBrightness(float v) {
		// Not clamped: values outside 0..1 wrap round the ring when drawn, because the angle
		// repeats every full turn.
		level = v;
		invalidate();
		if (listener != null) listener.onBrightnessChanged(v);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		cx = w / 2f;
		cy = h / 2f;
		// On a 300 px square the radius is 120 and the stroke 40, so the ring spans 100 to 140 px
		// from the centre.
		radius = Math.min(cx, cy) * 0.8f;
		ringPaint.setStrokeWidth(radius / 3);
		SweepGradient shader = new SweepGradient(cx, cy, Color.BLACK, 0xFFFFD27F);
		Matrix matrix = new Matrix();
		// SweepGradient starts at 3 o'clock; turning it by -90 degrees about the centre moves its
		// start to the top, where level 0 is.
		matrix.setRotate(-90, cx, cy);
		shader.setLocalMatrix(matrix);
		ringPaint.setShader(shader);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawCircle(cx, cy, radius, ringPaint);
		// Level 0 maps to -90 degrees, the top; level 0.25 maps to 0 degrees, the right side.
		double a = Math.toRadians(level * 360 - 90);
		canvas.drawCircle(cx + (float) (radius * Math.cos(a)), cy + (float) (radius * Math.sin(a)), radius / 6, markPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Stops parents such as scroll views from taking over the drag.
		getParent().requestDisallowInterceptTouchEvent(true);
		// atan2 on screen runs clockwise from 3 o'clock because y grows downward; adding 90 puts 0
		// at the top. A touch on the right gives 0+90=90, level 0.25.
		double deg = Math.toDegrees(Math.atan2(event.getY() - cy, event.getX() - cx)) + 90;
		// Adding 360 before the modulo keeps the result non-negative: straight above gives
		// -90+90=0, level 0, and on the left 180+90=270, level 0.75.
		setBrightness((float) ((deg + 360) % 360 / 360));
		return true;
	}
}
