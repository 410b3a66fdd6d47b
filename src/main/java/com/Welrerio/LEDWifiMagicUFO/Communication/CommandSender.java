/*
 * Drives a one-second countdown on the main looper: start schedules the first tick, and each tick
 * reports its step and schedules the next until STEPS.
 */
package com.Welrerio.LEDWifiMagicUFO.Communication;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts the 18 seconds a device needs to restart, telling its listener each second and at the end.
 */
public class CommandSender {
	public interface Listener {
		void onStep(int step);

		void onFinish();
	}

	public static final int STEPS = 18;
	final Handler handler = new Handler(Looper.getMainLooper());
	Listener listener;
	int step;

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void start() {
		step = 0;
		// setListener must be called first, because the tick calls the listener without a null
		// check.
		handler.postDelayed(tick, 1000);
	}

	final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// The pre-increment makes the first report 1, so steps run from 1 to 18 and onFinish
			// follows step 18 in the same tick.
			listener.onStep(++step);
			if (step < STEPS) handler.postDelayed(this, 1000);
			else listener.onFinish();
		}
	};
}
