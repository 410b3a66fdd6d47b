/*
 * Shows a dialog with a colour wheel, a label and a warm-white seek bar, seeded from the colour
 * and warm value given. OK passes the wheel's colour and the bar's progress to onColorChosen;
 * cancel calls nothing. The title can be set any time before show, because both write to the same
 * builder.
 */
package com.Welrerio.LEDWifiMagicUFO.UserControl;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.R;
import com.Welrerio.LEDWifiMagicUFO.View.HSVColorWheel;

/**
 * A colour wheel and a warm-white bar (0..255) in a dialog.
 */
public abstract class ColorPickerPopup {
	final AlertDialog.Builder builder;
	final HSVColorWheel wheel;
	final SeekBar warmBar;

	public ColorPickerPopup(Context context, int color, int warm) {
		builder = new AlertDialog.Builder(context);
		wheel = new HSVColorWheel(context, null);
		// The wheel keeps only the hue and saturation of this colour, so the colour handed back
		// always has full value.
		wheel.setColor(color);
		warmBar = new SeekBar(context);
		warmBar.setMax(255);
		// SeekBar clamps progress to 0..max, so a warm value outside 0..255 shows at the nearest
		// end.
		warmBar.setProgress(warm);
		TextView label = new TextView(context);
		label.setText(R.string.TIMER_WW_Lable);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// 260 dp in pixels: on a density 2.0 screen the wheel is 520 px tall and fills the width.
		int size = (int) (260 * context.getResources().getDisplayMetrics().density);
		layout.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
		layout.addView(label);
		layout.addView(warmBar);
		builder.setView(layout);
	}

	public void setTitle(String title) {
		builder.setTitle(title);
	}

	public void show(View anchor) {
		// Both values are read when OK is pressed, not when the dialog opens. The anchor is not
		// used.
		builder.setPositiveButton(android.R.string.ok, (d, w) -> onColorChosen(wheel.getColor(), warmBar.getProgress()))
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	protected abstract void onColorChosen(int color, int warm);
}
