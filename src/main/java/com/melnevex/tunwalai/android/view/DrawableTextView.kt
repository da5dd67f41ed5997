/*
 * Shows text with compound drawables that are all forced to one square size instead of their
 * intrinsic size. Each override of the drawable setters gives the incoming drawables bounds of
 * mDrawableSize before passing them to the superclass. Layout previews in edit mode keep the
 * default behaviour. The size comes from the drawableSize attribute and can be changed later with
 * setDrawableSize.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.melnevex.shared.utils.dp
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.noveltap.utils.toDp
import com.melnevex.tunwalai.android.R.styleable

open class DrawableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatTextView(context, attrs) {

    private var mDrawableSize: Int = 20.dp().toInt()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, styleable.DrawableTextView)
        try {
            mDrawableSize = typedArray.getDimensionPixelSize(styleable.DrawableTextView_drawableSize, 20.toDp().toInt())
        } finally {
            typedArray.recycle()
            // Drawables set by the superclass constructor got bounds while mDrawableSize was still
            // 0, since property initialisers run after it, so the configured size is applied again
            // here.
            resizeCompoundDrawables()
        }
    }

    fun setDrawableSize(dp: Int) {
        // Only drawables set after this call get the new size; existing ones keep their bounds
        // until resizeCompoundDrawables runs.
        mDrawableSize = dp.dpi()
    }

    fun resizeCompoundDrawables() {
        val compoundDrawables = compoundDrawables

        if (mDrawableSize > 0) {
            for (drawable in compoundDrawables) {
                drawable?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)
            }
        }

        // Calling the superclass directly skips the override, which would set the same bounds
        // again; the array holds left, top, right and bottom in that order.
        super.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
                compoundDrawables[2], compoundDrawables[3])
    }

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        if (isInEditMode) {
            super.setCompoundDrawables(left, top, right, bottom)
            return
        }

        left?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)
        top?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)
        right?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)
        bottom?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)

        super.setCompoundDrawables(left, top, right, bottom)
    }

    override fun setCompoundDrawablesRelative(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        if (isInEditMode) {
            super.setCompoundDrawablesRelative(start, top, end, bottom)
            return
        }

        start?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)
        top?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)
        end?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)
        bottom?.bounds = Rect(0, 0, mDrawableSize, mDrawableSize)

        super.setCompoundDrawablesRelative(start, top, end, bottom)
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        if (isInEditMode) {
            super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
            return
        }
        // Routing to the relative setter replaces the intrinsic bounds with the square size.
        setCompoundDrawablesRelative(start, top, end, bottom)
    }

    companion object {
    }


}
