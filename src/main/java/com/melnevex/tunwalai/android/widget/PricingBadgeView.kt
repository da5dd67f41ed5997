/*
 * Shows a price badge built from three parts: a free icon, a coin icon with the cost drawn onto it
 * as text, and a free-wait group. Each property setter runs `invalidateBadge()`, which recomputes
 * all three parts from `coinCost`, `isCoinOnly` and `isEarlyAccess`. The exception is
 * `isFreeMode`, whose setter runs `freeBadge()` and forces the free state. The binding is inflated
 * before the XML attributes are read, because those assignments go through the setters.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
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
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.R.styleable
import com.melnevex.tunwalai.android.databinding.WidgetPricingBadgeBinding
import com.melnevex.tunwalai.android.utils.Util

class PricingBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: WidgetPricingBadgeBinding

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

    var isEarlyAccess: Boolean = false
        set(value) {
            field = value
            invalidateBadge()
        }

    var isFreeMode: Boolean = false
        set(value) {
            field = value
            freeBadge()
        }

    var hasUnlocker: Boolean = false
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
        // This must come first, since the assignments below call `invalidateBadge()`, which reads
        // the lateinit `binding`.
        binding = WidgetPricingBadgeBinding.inflate(LayoutInflater.from(context), this, true)
        context.theme
            .obtainStyledAttributes(attrs, styleable.PricingBadgeView, defStyleAttr, 0).run {
                try {
                    // Each of these three assignments goes through its setter, so the badge is
                    // redrawn once per attribute.
                    coinCost = getInt(styleable.PricingBadgeView_coinCost, 0)
                    isCoinOnly = getBoolean(styleable.PricingBadgeView_coinOnly, false)
                    isEarlyAccess = getBoolean(styleable.PricingBadgeView_earlyAccess, false)
                } finally {
                    // Done in `finally` so the `TypedArray` is recycled even if reading an
                    // attribute throws.
                    recycle()
                }
            }

        if (isInEditMode) {
            invalidateBadge()
        }
    }

    fun invalidateBadge() {
        // A zero cost shows only the free icon. A negative cost, such as -1, fails both checks and
        // hides the free icon, the coin icon and the free-wait group.
        binding.imageViewFree.isVisible = coinCost == 0
        binding.imageViewCoin.isVisible = coinCost > 0
        // A fresh bitmap is decoded and drawn on each refresh while the cost is positive.
        if (binding.imageViewCoin.isVisible) {
            binding.imageViewCoin.setImageBitmap(
                generateCoinBitmapBadge(R.drawable.img_01_coin, coinCost)
            )
        }

        // The group is shown only for a paid item that is not coin-only. For example, cost 5 with
        // `isCoinOnly` false shows it, and `isEarlyAccess` then dims the image to 40% opacity.
        binding.groupFreeWait.isVisible = coinCost > 0 && !isCoinOnly
        if (binding.groupFreeWait.isVisible) {
            binding.imageViewFreeWait.setImageResource(R.drawable.img_02_free_wait)

            if (isEarlyAccess) {
                binding.imageViewFreeWait.alpha = 0.4f
            } else {
                binding.imageViewFreeWait.alpha = 1.0f
            }

        }
    }

    /**
     * This ignores `coinCost` and the other flags. Any later setter that calls `invalidateBadge()`
     * replaces this state.
     */
    fun freeBadge() {
        binding.imageViewFree.isVisible = true
        binding.imageViewCoin.isVisible = false
        binding.groupFreeWait.isVisible = false
    }

    /**
     * Draws the coin cost as text onto a mutable copy of the given drawable.
     */
    fun generateCoinBitmapBadge(@DrawableRes coinDrawable: Int, coinCost: Int): Bitmap {
        val bounds = Rect()
        val text = coinCost.toString()
        val options = BitmapFactory.Options()
        options.inMutable = true
        // `inMutable` is required because a `Canvas` cannot draw onto an immutable bitmap.
        val image = BitmapFactory.decodeResource(resources, coinDrawable, options)
        val canvas = Canvas(image)
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = Color.WHITE
            it.textSize = Util.convertDpToPixel(12f, context)
            // The custom font is not loaded in the editor preview. At runtime, `!!` throws if
            // `getFont` returns null.
            if (!isInEditMode) {
                val typeface =
                    ResourcesCompat.getFont(context, R.font.mn_pae_thai_3_2_1)!!
                it.typeface = Typeface.create(typeface, Typeface.BOLD)
            }

            it.setShadowLayer(5.0f, 0.0f, -2.0f, Color.BLACK)
            // The text bounds are measured here only to centre the text horizontally.
            it.getTextBounds(text, 0, text.length, bounds)
        }

        // x centres the text, so a 100px-wide image with 20px-wide text starts drawing at 40. The
        // baseline sits 5dp above the bottom edge.
        canvas.drawText(
            text,
            image.width / 2f - bounds.width() / 2f,
            image.height - Util.convertDpToPixel(5.0f, context),
            paint)
        return image
    }
}
