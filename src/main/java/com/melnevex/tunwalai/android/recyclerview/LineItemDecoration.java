package com.melnevex.tunwalai.android.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.tunwalai.android.R;

/**
 * A thin divider line between the rows of a list. For a vertical list the line runs across under
 * each row, for a horizontal list down the right of each row. Padding, stroke width and alpha are
 * set after construction; padding and stroke width are in dp.
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final int orientation;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float strokeWidth = 1f;
    private float padding = 0f;
    private double alpha = 1.0;
    private boolean shouldDrawLast = false;

    /**
     * @param orientation RecyclerView.VERTICAL (1) or RecyclerView.HORIZONTAL (0)
     */
    public LineItemDecoration(@NonNull Context context, int orientation) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.orientation = orientation;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.gray_light));
    }

    public void setPadding(int paddingDp) {
        this.padding = paddingDp;
    }

    public void setPadding(float paddingDp) {
        this.padding = paddingDp;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidthDp) {
        this.strokeWidth = strokeWidthDp;
    }

    public double getAlpha() {
        return alpha;
    }

    /** A fraction from 0 (invisible) to 1 (opaque). */
    public void setAlpha(double alpha) {
        this.alpha = alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /** Whether a line is drawn after the last row as well. */
    public void setShouldDrawLast(boolean shouldDrawLast) {
        this.shouldDrawLast = shouldDrawLast;
    }

    private int strokePx() {
        return Math.max(1, Math.round(strokeWidth * density));
    }

    private boolean hasLine(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return false;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        return shouldDrawLast || position < count - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        if (!hasLine(view, parent)) {
            outRect.setEmpty();
            return;
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, strokePx(), 0);
        } else {
            outRect.set(0, 0, 0, strokePx());
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int paddingPx = Math.round(padding * density);
        int stroke = strokePx();
        paint.setAlpha((int) Math.round(Math.max(0.0, Math.min(1.0, alpha)) * 255));
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.HORIZONTAL) {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                canvas.drawRect(left, parent.getPaddingTop() + paddingPx, left + stroke,
                        parent.getHeight() - parent.getPaddingBottom() - paddingPx, paint);
            } else {
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                canvas.drawRect(parent.getPaddingLeft() + paddingPx, top,
                        parent.getWidth() - parent.getPaddingRight() - paddingPx, top + stroke, paint);
            }
        }
    }
}
