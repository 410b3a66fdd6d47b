/*
 * Loads bitmaps from resources and makes tinted copies of them.
 */
package smb.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class BitmapUtil {
	public static Bitmap loadBitmap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/**
	 * A copy in which every visible pixel takes the colour, keeping its own alpha.
	 */
	public static Bitmap changeColor(Bitmap source, int color) {
		// A new ARGB_8888 bitmap is made whatever the source's config; the source is left
		// unchanged.
		Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		// SRC_IN with the filter colour as source takes that colour and each source pixel's alpha,
		// so transparent pixels stay transparent.
		paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
		new Canvas(result).drawBitmap(source, 0, 0, paint);
		return result;
	}
}
