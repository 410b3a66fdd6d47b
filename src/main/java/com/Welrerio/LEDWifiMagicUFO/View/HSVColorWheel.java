/*
 * Keeps the picked colour as an HSV triple whose value stays at 1. The disc is a hue sweep with a
 * white-to-clear radial wash on top, so the centre is white and the rim fully saturated. A ring
 * marks the current hue and saturation. Touches set hue from the angle and saturation from the
 * distance, then redraw and report the colour. setColor changes the colour without reporting it.
 */
package com.Welrerio.LEDWifiMagicUFO.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hue/saturation disc: the angle picks the hue, the distance from the centre the saturation.
 * The colour is always at full value; brightness is applied by the caller.
 */
public class HSVColorWheel extends View {
	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint satPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Hue in degrees, saturation 0..1, then value, which is kept at 1.
	 */
	private final float[] hsv = {0, 0, 1};
	/**
	 * radius starts at 1 so a touch before layout does not divide by zero.
	 */
	private float cx, cy, radius = 1;
	private OnColorChangedListener listener;

	public HSVColorWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		markPaint.setStyle(Paint.Style.STROKE);
		markPaint.setStrokeWidth(3);
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.listener = listener;
	}

	public void setColor(int color) {
		Color.colorToHSV(color, hsv);
		// Any incoming brightness is dropped: setColor(black) followed by getColor returns white,
		// since black has hue 0 and saturation 0.
		hsv[2] = 1;
		invalidate();
	}

	public int getColor() {
		return Color.HSVToColor(hsv);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		cx = w / 2f;
		cy = h / 2f;
		// The 10 px margin leaves room for the mark at the rim, and the floor of 1 keeps the
		// divisor positive on tiny views.
		radius = Math.max(1, Math.min(cx, cy) - 10);
		// Red at both ends closes the sweep. Like atan2 on screen, the sweep runs clockwise from 3
		// o'clock, so the drawn hue at each angle matches the hue a touch there sets.
		huePaint.setShader(new SweepGradient(cx, cy, new int[] {Color.RED, Color.YELLOW, Color.GREEN,
				Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null));
		satPaint.setShader(new RadialGradient(cx, cy, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawCircle(cx, cy, radius, huePaint);
		canvas.drawCircle(cx, cy, radius, satPaint);
		double a = Math.toRadians(hsv[0]);
		// The mark's distance grows linearly with saturation: 0.5 on a 100 px radius puts it 50 px
		// out.
		float d = hsv[1] * radius;
		canvas.drawCircle(cx + (float) (d * Math.cos(a)), cy + (float) (d * Math.sin(a)), 9, markPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		getParent().requestDisallowInterceptTouchEvent(true);
		float dx = event.getX() - cx, dy = event.getY() - cy;
		// A touch straight below the centre gives atan2 90, so hue 90; a touch on the left gives
		// 180.
		hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
		// Touches beyond the rim cap saturation at 1.
		hsv[1] = Math.min(1, (float) Math.hypot(dx, dy) / radius);
		invalidate();
		if (listener != null) listener.onColorChanged(getColor());
		return true;
	}
}
