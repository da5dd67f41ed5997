// Stand-in for target-tooltip-library 1.x (it.sephiroth.android.library.tooltip, not served): a
// text tooltip in a PopupWindow above (TOP) or below (BOTTOM) its anchor, styled by the given style
// resource, closed by a touch anywhere or after the given time.
package it.sephiroth.android.library.tooltip

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

object Tooltip {
    fun make(context: Context, builder: Builder): TooltipView = PopupTooltip(context, builder)

    /**
     * The library also offers LEFT, RIGHT and CENTER, but this stub has only TOP and BOTTOM.
     */
    enum class Gravity { TOP, BOTTOM }

    enum class ClosePolicy { TOUCH_ANYWHERE_CONSUME }

    interface TooltipView {
        fun show()
        fun hide()
    }

    class Builder {
        internal var styleId = 0
        internal var text: CharSequence? = null
        internal var anchor: View? = null
        internal var gravity = Gravity.BOTTOM
        internal var showDuration = 0L

        fun withStyleId(styleId: Int): Builder = apply { this.styleId = styleId }
        fun text(text: CharSequence?): Builder = apply { this.text = text }
        fun anchor(view: View, gravity: Gravity): Builder = apply { anchor = view; this.gravity = gravity }
        /**
         * The library applies the given policy, but this stub ignores it: a tap on the text or
         * outside the popup always closes the tooltip.
         */
        fun closePolicy(policy: ClosePolicy, showDuration: Long): Builder = apply { this.showDuration = showDuration }
    }

    private class PopupTooltip(context: Context, private val builder: Builder) : TooltipView {
        private val content = TextView(context, null, 0, builder.styleId).apply {
            text = builder.text
            if (background == null) {
                setBackgroundColor(0xE6333333.toInt())
                setTextColor(Color.WHITE)
            }
            val pad = (8 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        private val popup = PopupWindow(content, -2, -2).apply { isOutsideTouchable = true }
        private val showNow = Runnable {
            val anchor = builder.anchor ?: return@Runnable
            if (!anchor.isAttachedToWindow) return@Runnable
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val y = if (builder.gravity == Gravity.TOP) -(anchor.height + content.measuredHeight) else 0
            popup.showAsDropDown(anchor, 0, y)
            if (builder.showDuration > 0) anchor.postDelayed(::hide, builder.showDuration)
        }

        init {
            content.setOnClickListener { hide() }
        }

        override fun show() {
            builder.anchor?.post(showNow)
        }

        override fun hide() {
            builder.anchor?.removeCallbacks(showNow)
            popup.dismiss()
        }
    }
}
