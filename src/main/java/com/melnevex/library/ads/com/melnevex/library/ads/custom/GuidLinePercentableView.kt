/*
 * A ConstraintLayout Guideline that keeps the percent declared in layout XML through the app
 * namespace's guidePercent attribute. The value lives in a public field that stays readable after
 * setGuidelinePercent moves the line, and that method only forwards to the Guideline.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.custom

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.Guideline

internal class GuidLinePercentableView: Guideline {
    /**
     * Stays 0.5 when the view is built from code or the attribute is absent.
     */
    var defaultGuidlinePercent = 0.5f
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        defaultGuidlinePercent = attrs?.getAttributeFloatValue("http://schemas.android.com/apk/res-auto","guidePercent",0.5f)?:0.5f
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        defaultGuidlinePercent = attrs?.getAttributeFloatValue("http://schemas.android.com/apk/res-auto","guidePercent",0.5f)?:0.5f
    }

    override fun setGuidelinePercent(ratio: Float) {
        super.setGuidelinePercent(ratio)
    }

}
