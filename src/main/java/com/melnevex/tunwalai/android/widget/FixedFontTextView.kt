/*
 * A text view that exposes the last non-zero colour passed to setTextColor through the public
 * textColor field, while drawing exactly as a normal text view.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FixedFontTextView @JvmOverloads constructor(
  private val mContext: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : AppCompatTextView(mContext, attrs, defStyleAttr) {

  var textColor: Int? = null
  private var currentFontPath: String = ""

  /**
   * Applies the typeface through the standard setter, then stores the accompanying path.
   */
  fun setTypeface(tf: Typeface?, fontPath: String) {
    setTypeface(tf)
    this.currentFontPath = fontPath
  }

  override fun setTextColor(color: Int) {
    super.setTextColor(color)
    // Colour 0 is still applied to the view but is not recorded, so textColor keeps its previous
    // value, or null if no colour was recorded.
    if (color != 0) {
      textColor = color
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
  }
}
