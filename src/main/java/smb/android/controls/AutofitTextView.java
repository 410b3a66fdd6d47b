/*
 * The text size from the layout is the largest size allowed. On each text or width change the
 * paint size drops one pixel at a time until the text fits the width inside the padding, stopping
 * at 8 px, and the result is applied to the view.
 */
package smb.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line label that shrinks its text until it fits its width.
 */
public class AutofitTextView extends TextView {
	final float maxSize;

	public AutofitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxSize = getTextSize();
		setSingleLine();
	}

	private void refit(int width) {
		float available = width - getPaddingLeft() - getPaddingRight();
		// Before layout the width is 0, so fitting is skipped; onSizeChanged fits the text once a
		// real width arrives.
		if (available <= 0) return;
		float size = maxSize;
		getPaint().setTextSize(size);
		while (size > 8 && getPaint().measureText(getText().toString()) > available) {
			getPaint().setTextSize(--size);
		}
		// The paint measures in pixels, so the size is set in px to match.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		refit(getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw) refit(w);
	}
}
