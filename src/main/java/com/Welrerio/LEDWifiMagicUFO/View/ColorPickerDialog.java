/*
 * A plain dialog holding an HSVColorWheel set to the starting colour, and an OK button. OK hands
 * the wheel's current colour to the listener and closes. Closing any other way calls nothing.
 */
package com.Welrerio.LEDWifiMagicUFO.View;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A colour wheel and an OK button; OK hands the picked colour to the listener.
 */
public class ColorPickerDialog extends Dialog {
	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	public ColorPickerDialog(Context context, int color, final OnColorChangedListener listener) {
		super(context);
		final HSVColorWheel wheel = new HSVColorWheel(context, null);
		// Only the hue and saturation of the start colour are kept, so the colour returned always
		// has full value.
		wheel.setColor(color);
		Button ok = new Button(context);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(v -> {
			listener.colorChanged(wheel.getColor());
			dismiss();
		});
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// 240 dp in pixels, used as both the width and the height of the wheel.
		int size = (int) (240 * context.getResources().getDisplayMetrics().density);
		layout.addView(wheel, size, size);
		layout.addView(ok);
		setContentView(layout);
	}
}
