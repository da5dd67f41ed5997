/*
 * An ImageView that clips its image to the padded content area with all four corners rounded by
 * one radius. Each onDraw clears the canvas, rebuilds mPath from getRectF and getRound, clips to
 * it, and lets the ImageView draw. The radius is mRound in pixels, or 6 dp when mRound is 0.
 * setCornerRound stores a new radius and redraws.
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

public class RoundedCornerImageView extends AppCompatImageView {

    public int mRound = 0;

    public Path mPath;


    public RoundedCornerImageView(Context context) {
        super(context);
        init();
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // A hardware layer confines the CLEAR in onDraw to this view's own layer.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        mPath = new Path();
    }

    private Path getPath() {
        return mPath;
    }

    /**
     * For example, a 120 by 120 view with 8 px padding gives the clip rectangle 8,8,112,112.
     */
    private RectF getRectF() {
        return new RectF(
                getPaddingLeft(),
                getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
    }

    private float toDP(int round) {
        // This scales dp by the display density, so 6 dp at density 2 becomes 12 px.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                round,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clearing first leaves the areas outside the rounded corners transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        getPath().reset();
        // Using the same value for the x and y radius makes every corner a circular arc.
        getPath()
                .addRoundRect(getRectF(), getRound(), getRound(), Path.Direction.CW);

        canvas.clipPath(getPath());
        super.onDraw(canvas);
    }

    public float getRound() {
        // 0 selects the 6 dp default; any other value is taken as pixels without conversion.
        return mRound == 0 ? toDP(6) : mRound;
    }


}
