/*
 * Builds two text views from an inflated layout and styles each one independently from its own set
 * of XML attributes: text, alignment, colour, size and text style. Both sizes fall back to the
 * size_header dimension and both colours to colorTextBlack. Only the right view is reachable by
 * callers.
 */
package com.melnevex.tunwalai.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.R.styleable

@SuppressLint("InflateParams")
class EitherTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defaultStyle: Int = 0)
    : FrameLayout(context, attrs, defaultStyle) {

    private val defaultSize = context.resources.getDimensionPixelSize(com.melnevex.tunwalai.android.R.dimen.size_header)

    private val left: TextView
    /**
     * View already declares a final getRight() for its edge position, so this property's getter
     * needs a different JVM name to avoid a signature clash.
     */
    @get:JvmName("getRight_2")
    val right: TextView


    init {
        // Attaching to this layout returns the layout itself, so the lookups below search its new
        // children; the double-bang throws if either id is missing.
        val view = LayoutInflater.from(context).inflate(com.melnevex.tunwalai.android.R.layout.layout_either_text_view, this, true)
        left = view.findViewById<TextView>(com.melnevex.tunwalai.android.R.id.either_text_view_left_text_view)!!
        right = view.findViewById<TextView>(com.melnevex.tunwalai.android.R.id.either_text_view_right_text_view)!!

        val array = context.obtainStyledAttributes(attrs, styleable.EitherTextView, 0, 0)
        val leftSize = array.getDimensionPixelSize(styleable.EitherTextView_textSizeLeft, defaultSize).toFloat()
        val rightSize = array.getDimensionPixelSize(styleable.EitherTextView_textSizeRight, defaultSize).toFloat()

        left.apply {
            text = array.getString(styleable.EitherTextView_textLeft)
            textAlignment = array.getInt(styleable.EitherTextView_textAlignmentLeft, View.TEXT_ALIGNMENT_TEXT_START)
            setTextColor(array.getColor(styleable.EitherTextView_textColorLeft, ContextCompat.getColor(context, R.color.colorTextBlack)))
            // Sizes are read as pixel dimensions, so the unit must be pixels to avoid scaling them
            // a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, leftSize)
            // Keeps the current typeface and applies only the style flag, NORMAL when the
            // attribute is absent.
            setTypeface(typeface, array.getInt(styleable.EitherTextView_textStyleLeft, Typeface.NORMAL))
        }

        right.apply {
            text = array.getString(styleable.EitherTextView_textRight)
            textAlignment = array.getInt(styleable.EitherTextView_textAlignmentRight, View.TEXT_ALIGNMENT_TEXT_START)
            setTextColor(array.getColor(styleable.EitherTextView_textColorRight, ContextCompat.getColor(context, R.color.colorTextBlack)))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize)
            setTypeface(typeface, array.getInt(styleable.EitherTextView_textStyleRight, Typeface.NORMAL))
        }

        array.recycle()
    }


}
