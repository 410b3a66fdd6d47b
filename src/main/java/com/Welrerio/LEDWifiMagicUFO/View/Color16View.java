/*
 * Holds 16 colours drawn as two rows of eight squares, and lets the user change one by tapping it.
 * On finger-up it picks the cell under the finger and opens ColorPickerDialog with that cell's
 * colour. On OK it stores the new colour, redraws and tells the listener the index and value.
 */
package com.Welrerio.LEDWifiMagicUFO.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 16 colour cells in 2 rows of 8; tapping a cell picks its colour with ColorPickerDialog.
 */
public class Color16View extends View {
	public interface OnColorChangeListener {
		void onColorChanged(int index, int color);
	}

	private final int[] colors = new int[16];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnColorChangeListener listener;

	public Color16View(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < colors.length; i++) {
			// Default hues step by 22.5 degrees at full saturation and value: cell 0 is hue 0,
			// cell 8 is 180 and cell 15 is 337.5.
			colors[i] = Color.HSVToColor(new float[]{i * 22.5f, 1, 1});
		}
	}

	public int[] getColors() {
		// Returns a copy, so callers can change the grid only through setColor.
		return colors.clone();
	}

	public void setColor(int index, int color) {
		// The index must be 0..15; anything else throws.
		colors[index] = color;
		invalidate();
	}

	public void setOnColorChangeListener(OnColorChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int width = MeasureSpec.getSize(widthSpec);
		// Height is a quarter of the width, which fits two rows of width/8 squares.
		setMeasuredDimension(width, width / 4);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = getWidth() / 8f;
		// A tenth of a cell is left empty on each side, so the squares stand apart.
		float gap = size / 10;
		for (int i = 0; i < colors.length; i++) {
			// Cell i sits in column i%8 and row i/8: cell 10 is column 2, row 1.
			float x = i % 8 * size;
			float y = i / 8 * size;
			paint.setColor(colors[i]);
			canvas.drawRect(x + gap, y + gap, x + size - gap, y + size - gap, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float size = getWidth() / 8f;
			// Clamping maps touches on the edge, or released outside the view, to the nearest
			// valid cell.
			int column = Math.max(0, Math.min(7, (int) (event.getX() / size)));
			int row = Math.max(0, Math.min(1, (int) (event.getY() / size)));
			final int index = row * 8 + column;
			new ColorPickerDialog(getContext(), colors[index], color -> {
				setColor(index, color);
				if (listener != null) {
					listener.onColorChanged(index, color);
				}
			}).show();
		}
		// Returning true for every event keeps the gesture coming until ACTION_UP.
		return true;
	}
}
