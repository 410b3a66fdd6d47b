/*
 * A Switch subclass that adds nothing and only passes its constructor arguments on.
 */
package com.Welrerio.LEDWifiMagicUFO.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class MySwitch extends Switch {
	public MySwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
