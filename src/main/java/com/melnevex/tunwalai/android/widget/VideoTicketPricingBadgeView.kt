/*
 * Shows a price badge for a video ticket: a free image when the price is zero, otherwise a ticket
 * view labeled with the formatted price. The price is read from the layout attribute at
 * construction and can be changed later through the price property, whose setter redraws the badge
 * right away.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.WidgetVideoTicketPricingBadgeBinding
import com.melnevex.tunwalai.android.utils.NumberUtils

class VideoTicketPricingBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetVideoTicketPricingBadgeBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Every assignment, including the one in init, refreshes the badge immediately.
     */
    var price: Int = 0
        set(value) {
            field = value
            invalidateBadge()
        }

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.VideoTicketPricingBadgeView, defStyleAttr, 0)
        try {
            // The attribute defaults to 0, so a badge declared without it starts as free.
            price = typedArray.getInt(R.styleable.VideoTicketPricingBadgeView_value, 0)
        } finally {
            typedArray.recycle()
        }

        // The price setter has already refreshed the badge, so this repeats the refresh for the
        // layout editor preview only.
        if (isInEditMode) {
            invalidateBadge()
        }
    }

    fun invalidateBadge() {
        // For price 0 only the free image shows; for 120 only the ticket shows, with NumberUtils'
        // formatting of 120; a negative price hides both views.
        binding.imageViewFree.isVisible = price == 0
        binding.imageViewTicket.isVisible = price > 0
        binding.imageViewTicket.text = NumberUtils.getNumberFormat(price)
    }
}
