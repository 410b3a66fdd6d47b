/*
 * Arithmetic on packed ARGB colour ints.
 */
package smb.android.graphics;

import android.graphics.Color;

public class ColorUtil {
	/**
	 * Scales red, green and blue by v (0..1), keeping alpha.
	 */
	public static int applyBrightness(int color, float v) {
		// Each channel is cut down to an int: red 255 at v = 0.5 gives 127.
		return Color.argb(Color.alpha(color), (int) (Color.red(color) * v), (int) (Color.green(color) * v),
				(int) (Color.blue(color) * v));
	}
}
