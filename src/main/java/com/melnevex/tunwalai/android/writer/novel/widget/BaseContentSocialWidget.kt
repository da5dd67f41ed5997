/*
 * Base for a ConstraintLayout that displays one BaseSegmentSocial: subclasses build their views
 * and starting values during construction, then redraw whenever a new segment is assigned.
 */
package com.melnevex.tunwalai.android.writer.novel.widget

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.melnevex.library.writer.novel.widget.PhotoWidget
import com.melnevex.shared.models.novel.model.BaseSegmentSocial

abstract class BaseContentSocialWidget : ConstraintLayout {

    var callback: PhotoWidget.OnLoadListener? = null

    var segmentSocial: BaseSegmentSocial = BaseSegmentSocial()
        set(value) {
            field = value
            // Every assignment redraws, but the default value above is set without calling the
            // setter, so nothing is refreshed until the first assignment.
            refreshContent()
        }

    abstract fun getType(): Int
    abstract fun initView()
    abstract fun initValue()

    abstract fun refreshContent()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        internalInit()
    }

    // Runs from the constructor, before subclass property initializers.
    fun internalInit() {
        // Views are built before initValue runs.
        initView()
        initValue()
    }

}
