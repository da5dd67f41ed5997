/*
 * Builds chapter discount badges by decoding a badge drawable, stamping a cost number on it, and
 * placing the bitmap in an image view. Every property setter calls invalidateBadge. It redraws the
 * coin badge only while that view is visible, and sets the second badge to either a fixed free
 * label or a stamped minCoin value. The coinCost and coinOnly XML attributes are read once in init
 * through these setters, so a badge pass already runs during construction.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.R.drawable
import com.melnevex.tunwalai.android.R.styleable
import com.melnevex.tunwalai.android.databinding.WidgetDiscountChapterBinding
import com.melnevex.tunwalai.android.utils.Util

class DiscountChapterView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

  val binding = WidgetDiscountChapterBinding.inflate(LayoutInflater.from(context), this, true)

  var coinCost: Int = 0
    set(value) {
      field = value
      invalidateBadge()
    }

  var isCoinOnly: Boolean = false
    set(value) {
      field = value
      invalidateBadge()
    }

  var isFreeMode: Boolean = false
    set(value) {
      field = value
      invalidateBadge()
    }

  var minCoin: Int = 0
    set(value) {
      field = value
      invalidateBadge()
    }

  var minKey: Int = 0
    set(value) {
      field = value
      invalidateBadge()
    }

  init {
    val attrTypedArray: TypedArray = context.theme.obtainStyledAttributes(
      attrs, styleable.DiscountChapterView, defStyleAttr, 0
    )
    try {
      coinCost = attrTypedArray.getInt(styleable.DiscountChapterView_coinCost, 0)
      isCoinOnly = attrTypedArray.getBoolean(styleable.DiscountChapterView_coinOnly, false)
    } finally {
      attrTypedArray.recycle()
    }

    if (isInEditMode) {
      invalidateBadge()
    }
  }

  fun invalidateBadge() {
    // This class never changes the coin view's visibility, so the state set on it from elsewhere
    // decides whether a new bitmap is generated.
    if (binding.imageViewCoin.visibility == View.VISIBLE) {
      binding.imageViewCoin.setImageBitmap(generateCoinBitmapBadge(drawable.img_label_discount_coin_purchase, coinCost))
      binding.imageViewCoin.alpha = 0.4f
    }
    if (isFreeMode) {
      binding.imageViewFree.setImageResource(drawable.img_label_free)
    } else {
      binding.imageViewFree.setImageBitmap(generateCoinBitmapBadge(drawable.img_label_discount_coin_purchase, minCoin))
    }
  }

  /**
   * Each call decodes a new copy of the drawable, so repeated calls allocate a fresh bitmap every
   * time. The !! throws if the resource cannot be decoded as a bitmap.
   */
  fun generateCoinBitmapBadge(@DrawableRes drawableRes: Int, cost: Int): Bitmap {
    val bounds = Rect()
    val text = cost.toString()
    val options = BitmapFactory.Options()
    // Canvas(bitmap) throws for an immutable bitmap, so the decoded copy must be mutable.
    options.inMutable = true
    val bitmap = BitmapFactory.decodeResource(resources, drawableRes, options)!!
    val canvas = Canvas(bitmap)
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    paint.color = Color.WHITE
    paint.textSize = Util.convertDpToPixel(12f, context)
    // The layout editor skips the custom font. In the app, a font that fails to load throws at the
    // !!.
    if (!isInEditMode) {
      val font = ResourcesCompat.getFont(context, R.font.mn_pae_thai_3_2_1)
      paint.typeface = Typeface.create(font!!, Typeface.BOLD)
    }
    // The shadow has blur radius 5 and is offset 2 px upward.
    paint.setShadowLayer(5f, 0f, -2f, Color.BLACK)
    paint.getTextBounds(text, 0, text.length, bounds)
    // x centres the text; for example, a bitmap 100 px wide and text 20 px wide give x = 40. The
    // baseline sits 5 dp above the bottom edge.
    canvas.drawText(text, bitmap.width / 2f - bounds.width() / 2f, bitmap.height - Util.convertDpToPixel(5f, context), paint)
    return bitmap
  }
}
