/*
 * An image view that clips its drawing to the padded content area, with the two top corners
 * rounded and the bottom corners square. The radius comes from setCornerRound in pixels, or a 6dp
 * default while the stored value is 0. Each onDraw erases the canvas, rebuilds the clip path from
 * the current size and padding, clips to it, and only then lets the base class draw the image. The
 * hardware layer is set once in every constructor through init.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedTopImageView extends AppCompatImageView {

    /**
     * Radius in pixels as given to setCornerRound; 0 is treated as "unset" by getRound, which then
     * falls back to 6dp.
     */
    public int mRound = 0;

    public Path mPath;

    public RoundedTopImageView(Context context) {
        super(context);
        init();
    }

    public RoundedTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedTopImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /** @param round Pixels */
    public void setCornerRound(int round) {
        mRound = round;
        // Goes through the overridden invalidate, so the path object is replaced as well as a
        // redraw being scheduled.
        invalidate();
    }

    /**
     * Swaps in an empty path before every redraw request; onDraw also resets the path before
     * appending its rectangle.
     */
    @Override
    public void invalidate() {
        mPath = new Path();
        super.invalidate();
    }

    private void init() {
        // Called from each constructor, so the layer type and a non-null path exist before the
        // first draw.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mPath = new Path();
    }

    private Path getPath() {
        return mPath;
    }

    private RectF getRectF() {
        return new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }

    private float toDP(int valueInDp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clears every pixel with CLEAR mode first, so anything outside the clip path stays
        // transparent instead of keeping earlier content.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        getPath().reset();
        // Rebuilt on every draw from the current width, height and padding, so size changes need
        // no extra call; e.g. a 200x100 view with no padding gives the rect (0,0,200,100).
        getPath().addRoundRect(getRectF(),getRounds(), Path.Direction.CW);
        canvas.clipPath(getPath());
        super.onDraw(canvas);
    }

    public float getRound() {
        if (mRound == 0) {
            // With a display density of 2.0, toDP(6) returns 12 pixels.
            return toDP(6); // Default rounds
        }
        return mRound;
    }

    private float[] getRounds() {
        float round = getRound();
        // Android's addRoundRect reads x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left in that order, so the four non-zero values round only the top corners.
        return new float[] {round, round, round, round, 0, 0, 0, 0};
    }


}
