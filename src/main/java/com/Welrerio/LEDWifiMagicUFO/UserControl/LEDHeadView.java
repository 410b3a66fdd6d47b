/*
 * Builds a header row in code: back, a title that takes the spare width, power and timer. The
 * power button keeps its own on/off flag. A tap flips it, restyles the button and then reports the
 * new state to the listener. setPowerState changes only the display and never calls the listener.
 * With no listener set, taps still restyle the power button but report nothing.
 */
package com.Welrerio.LEDWifiMagicUFO.UserControl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.R;

/**
 * Header of the control screens: back, title, power (shows the state, flips it on tap) and timer.
 */
public class LEDHeadView extends LinearLayout {
	public interface LEDHeadBtnListener {
		void onSwitch(boolean on);

		void onTimer();
	}

	private final TextView titleView;
	private final Button powerButton;
	private boolean powerOn;
	private LEDHeadBtnListener listener;

	public LEDHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		ImageButton back = new ImageButton(context);
		back.setImageResource(R.drawable.btn_back);
		back.setBackgroundColor(Color.TRANSPARENT);
		// The view's context is cast to Activity, so this header must live in an activity context.
		back.setOnClickListener(v -> ((Activity) getContext()).finish());
		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(18);
		titleView.setGravity(Gravity.CENTER);
		powerButton = new Button(context);
		powerButton.setTextColor(Color.WHITE);
		powerButton.setOnClickListener(v -> {
			// Flips before notifying, so the listener receives the new state.
			setPowerState(!powerOn);
			if (listener != null) listener.onSwitch(powerOn);
		});
		Button timer = new Button(context);
		timer.setText(R.string.head_timer);
		timer.setOnClickListener(v -> {
			if (listener != null) listener.onTimer();
		});
		addView(back);
		// Width 0 with weight 1 lets the title fill whatever space back, power and timer leave.
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(powerButton);
		addView(timer);
		// Starts in the off state, so the button has text and a colour before any status arrives.
		setPowerState(false);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setPowerState(boolean on) {
		powerOn = on;
		powerButton.setText(on ? R.string.head_on : R.string.head_off);
		powerButton.setBackgroundColor(on ? 0xFF2E7D32 : 0xFFA53A3A);
	}

	public void setOnHeadBtnListener(LEDHeadBtnListener listener) {
		this.listener = listener;
	}
}
