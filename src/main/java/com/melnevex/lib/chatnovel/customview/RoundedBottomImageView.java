/*
 * An ImageView that clips its image to the padded content area with only the bottom two corners
 * rounded. Each onDraw clears the canvas, rebuilds mPath as a rounded rectangle from getRectF and
 * getRounds, clips to it, and then lets the ImageView draw. The radius is mRound in pixels, or 6
 * dp when mRound is 0. setCornerRound stores a new value and redraws.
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

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedBottomImageView extends AppCompatImageView {

    public int mRound = 0;

    public Path mPath;

    public RoundedBottomImageView(Context context) {
        super(context);
        init();
    }

    public RoundedBottomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedBottomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setCornerRound(int round) {
        mRound = round;
        invalidate();
    }

    @Override
    public void invalidate() {
        mPath = new Path();

        super.invalidate();
    }

    private void init() {
        // Drawing happens in its own hardware layer, so the CLEAR in onDraw erases only this
        // view's layer.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        mPath = new Path();
    }

    private Path getPath() {
        return mPath;
    }

    /**
     * Padding is excluded from the clip. For example, a 200 by 100 view with 10 px padding on
     * every side gives 10,10,190,90.
     */
    public final RectF getRectF() {
        return new RectF(
                getPaddingLeft(),
                getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
    }

    public final float toDP(int round) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                round,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The canvas is cleared first so the cut-off corners stay transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        getPath().reset();
        getPath()
                .addRoundRect(getRectF(), getRounds(), Path.Direction.CW);

        canvas.clipPath(getPath());
        super.onDraw(canvas);
    }

    public float getRound() {
        // A value of 0 means unset and selects 6 dp, which is 18 px at density 3. So a radius of
        // exactly zero cannot be requested.
        if (mRound == 0) {
            return toDP(6);
        }

        // A nonzero value is used as pixels without conversion.
        return mRound;
    }

    /**
     * Path radii come in x,y pairs for the top-left, top-right, bottom-right and bottom-left
     * corners. The four leading zeros keep the top corners square.
     */
    public final float[] getRounds() {
        return new float[]{
                0,
                0,
                0,
                0,
                getRound(),
                getRound(),
                getRound(),
                getRound()
        };
    }
}
