/*
 * Gives every RecyclerView item the same 2dp margin on all four sides, converted to pixels once in
 * the constructor; since neighbours each add their own margin, adjacent items end up 4dp apart.
 */
package com.melnevex.lib.chatnovel.viewmanager;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CharacterItemDecorator extends RecyclerView.ItemDecoration {
    public final Context mContext;
    public final int top;
    public final int left;
    public final int bottom;
    public final int right;

    /**
     * mContext must be assigned before the todp calls, because todp reads its display metrics.
     */
    public CharacterItemDecorator(Context context) {
        mContext = context;
        this.left = todp(2);
        this.top = todp(2);
        this.right = todp(2);
        this.bottom = todp(2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.left = left;
        outRect.top = top;
        outRect.right = right;
        outRect.bottom = bottom;
    }

    public final int todp(int dp) {
        // The int cast truncates the float result: at density 2.75, 2dp is 5.5 px and becomes 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
}
