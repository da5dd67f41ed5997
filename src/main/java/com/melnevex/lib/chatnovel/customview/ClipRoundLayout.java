package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melnevex.lib.chatnovel.R;

/**
 * LinearLayout whose drawing is clipped to a rounded rectangle.
 */
public class ClipRoundLayout extends LinearLayout {

	/**
	 * Corner radius in pixels. This default of 18 applies only when the roundRadian attribute is
	 * absent.
	 */
	public int roundValue = 18;

	public ClipRoundLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without a background a LinearLayout skips onDraw, where the clip is set, so drawing is
		// turned on here.
		setWillNotDraw(false);
		final TypedArray styledAttributes =
				context.getTheme().obtainStyledAttributes(attrs,
						R.styleable.ClipRoundLayout,
						0, 0);
		try {
			roundValue  = styledAttributes.getDimensionPixelSize(R.styleable.ClipRoundLayout_roundRadian, roundValue);
		} finally {
			// The TypedArray is recycled even if reading the attribute throws.
			styledAttributes.recycle();
		}
	}

	public void setRoundValue(int roundValue) {
		this.roundValue = roundValue;
	}

	@Override public void onDraw(Canvas canvas) {
		Path path = new Path();
		// The path is rebuilt on every draw, so it follows the current clip bounds and any
		// roundValue change.
		RectF rect = new RectF(canvas.getClipBounds());
		path.addRoundRect(rect, roundValue, roundValue, Path.Direction.CW);
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
