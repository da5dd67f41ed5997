/*
 * A RelativeLayout that draws a rounded-rectangle outline around its own bounds and then draws its
 * children on top. init sets a 2 dp anti-aliased red stroke. onSizeChanged records the full view
 * rectangle. dispatchDraw insets that rectangle by half the stroke and draws it with a 12 dp
 * corner radius before calling the superclass to draw the children.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

public class RelativeLayoutRoundBorder extends RelativeLayout {
    public Context context;
    public Paint paint = new Paint();
    public int roundPixel = 25;
    public RectF rectBorder = new RectF();

    public RectF clipRectBorder = new RectF();

    public RelativeLayoutRoundBorder(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RelativeLayoutRoundBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RelativeLayoutRoundBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi divided by 160 gives the scale factor. At 480 dpi the factor is 3, so 2 dp
        // becomes 6 px.
        return dp * (metrics.densityDpi / 160f);
    }

    public final void init() {
        paint.setColor(Color.RED);
        paint.setStrokeWidth(RelativeLayoutRoundBorder.convertDpToPixel(2, context));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(String color) {
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot parse.
        paint.setColor(Color.parseColor(color));
    }

    public void setBorderSize(int size) {
        // size is a raw pixel width, unlike the 2 dp default that init converts.
        paint.setStrokeWidth(size);
    }

    public void setRoundPixel(int pix) {
        this.roundPixel = pix;
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangle covers the whole view from 0,0; dispatchDraw shrinks a copy of it and
        // leaves this one untouched.
        rectBorder.set(0,0, w, h);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        roundPixel = (int) RelativeLayoutRoundBorder.convertDpToPixel(12, context);
        // A stroke is centered on its path, so insetting by half its width keeps it inside the
        // view. For example, a 6 px stroke on a 100 by 50 view gives the rectangle 3,3,97,47.
        float strokeHalf = paint.getStrokeWidth()/2;

        RectF rectBorder_ = new RectF(rectBorder);

        rectBorder_.left += strokeHalf;
        rectBorder_.right -= strokeHalf;
        rectBorder_.top += strokeHalf;
        rectBorder_.bottom -= strokeHalf;

        canvas.drawRoundRect(rectBorder_, roundPixel, roundPixel, paint);

        // Children are drawn after the border, so they cover it wherever they overlap it.
        super.dispatchDraw(canvas);
    }
}
