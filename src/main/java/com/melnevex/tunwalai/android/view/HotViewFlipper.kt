/*
 * A ViewFlipper that starts on a child chosen by the initialView attribute instead of always the
 * first.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper
import com.melnevex.tunwalai.android.R

class HotViewFlipper : ViewFlipper {
    private val initialView: Int

    constructor(context: Context) : super(context) {
        initialView = 0
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Retrieve the value of initialView from XML
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.HotViewFlipperAttrs, 0, 0)

        initialView = try {
            array.getInteger(R.styleable.HotViewFlipperAttrs_initialView, 0)
        } finally {
            array.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) {
            // Wraps the index into range; for example, initialView 5 with 3 children shows child
            // 2, and with no children nothing is selected.
            displayedChild = initialView % childCount
        }
    }
}
