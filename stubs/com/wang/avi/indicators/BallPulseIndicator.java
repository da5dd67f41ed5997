// Stand-in for AVLoadingIndicatorView's BallPulseIndicator (not served): three balls in a row that
// pulse in turn, timed from the clock each time the view redraws.
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;

import com.wang.avi.Indicator;

public class BallPulseIndicator extends Indicator {
    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float gap = 4;
        float radius = Math.min((b.width() - 2 * gap) / 6f, b.height() / 2f);
        float phase = (SystemClock.uptimeMillis() % 750) / 750f;
        for (int i = 0; i < 3; i++) {
            float scale = 0.6f + 0.4f * (float) Math.abs(Math.cos(Math.PI * (phase - i / 6f)));
            float cx = b.exactCenterX() + (i - 1) * (2 * radius + gap);
            canvas.drawCircle(cx, b.exactCenterY(), radius * scale, paint);
        }
    }
}
