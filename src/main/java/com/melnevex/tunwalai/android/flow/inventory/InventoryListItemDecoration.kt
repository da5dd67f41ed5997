/*
 * Draws a decorative band behind the list's first item: a background bitmap stretched across the
 * full width, with one image pinned to the left edge and another to the right, all mSize tall and
 * aligned to the top of the view at adapter position 0. The drawables are loaded through the
 * Contextor singleton and turned into bitmaps once, when the decoration is constructed. Drawing
 * happens in onDraw, so the band sits beneath the item views and moves with the first item as it
 * scrolls.
 */
package com.melnevex.tunwalai.android.flow.inventory

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.noveltap.utils.dp

class InventoryListItemDecoration : RecyclerView.ItemDecoration() {

    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    private val backgroundDrawable =
        ContextCompat.getDrawable(Contextor.getInstance().getContext(), R.drawable.inventory_bg)
    private val imageDrawable1 =
        ContextCompat.getDrawable(Contextor.getInstance().getContext(), R.drawable.inventory_image1)
    private val imageDrawable2 =
        ContextCompat.getDrawable(Contextor.getInstance().getContext(), R.drawable.inventory_image2)
    /**
     * Band height in pixels, and also the width used to rasterize both side images.
     */
    private val mSize = 136.dp().toInt()

    private val backgroundBitmap = backgroundDrawable?.toBitmap()
    /**
     * toBitmap with only width set keeps the drawable's intrinsic height, so the image is then
     * scaled vertically into the mSize-tall rect when drawn.
     */
    private val image1 = imageDrawable1?.toBitmap(width = mSize)
    private val image2 = imageDrawable2?.toBitmap(width = mSize)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Returns null once position 0 is no longer laid out, so the band stops being drawn after
        // the first item scrolls away.
        val topChild: View? = parent.layoutManager?.findViewByPosition(0)
        if (topChild != null) {
            val top = topChild.top

            // A missing drawable leaves its bitmap null, and that layer is skipped.
            backgroundBitmap?.let {
                c.drawBitmap(
                    it,
                    null,
                    Rect(0, top, parent.width, top + mSize),
                    paint
                )
            }

            image1?.let {
                c.drawBitmap(
                    it,
                    null,
                    Rect(0, top, it.width, top + mSize),
                    paint
                )
            }

            image2?.let {
                c.drawBitmap(
                    it,
                    null,
                    Rect(parent.width - it.width, top, parent.width, top + mSize),
                    paint
                )
            }
        }
    }

}
