// Stand-in for AVLoadingIndicatorView (com.wang.avi:library, not served): a View that draws its
// Indicator, animating while it is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.wang.avi.indicators.BallPulseIndicator;

public class AVLoadingIndicatorView extends View {
    private Indicator indicator = new BallPulseIndicator();

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    /**
     * The library reads indicatorName and indicatorColor from attrs, but this stub ignores them.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setIndicator(Indicator indicator) {
        this.indicator = indicator;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        indicator.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        indicator.draw(canvas);
        if (isShown()) postInvalidateOnAnimation();
    }
}
