/*
 * Rebuilds every text set on this view into a span string made of three parts. First comes an
 * optional leading icon, tinted white and sized to the icon size, held on a placeholder space.
 * Next comes the text with a leading margin, and last an optional end icon. Both icons use an
 * ImageSpan subclass that draws its drawable centred between the line's top and bottom instead of
 * on the bottom. The raw text is kept so setLeadingIcon can rebuild the content, while
 * visibleIsEnd only records a flag that the next setText applies.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import java.lang.ref.WeakReference

class StoryLeadingIconTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Default icon edge of 24dp, which the init block may replace from attributes.
     */
    private var mDrawableSize: Int = 24.dpi()
    private var mDrawable: Drawable? = null
    private var mIsEndDrawable: Drawable? = null
    private var mIsEndVisible = false
    /**
     * The text as passed in, before icons and margins are added.
     */
    private var mRawText: CharSequence? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.StoryLeadingIconTextView).apply {
            try {
                mDrawable = getDrawable(R.styleable.StoryLeadingIconTextView_leadingIconDrawable)
                // When the size attribute is absent, it falls back to the leading drawable's
                // current bounds width. 24dp applies when no leading drawable is set or its bounds
                // are still empty, as they are for a drawable freshly loaded from XML.
                mDrawableSize =
                    getDimensionPixelSize(
                        R.styleable.StoryLeadingIconTextView_leadingIconSize,
                        mDrawable?.takeIf { !it.bounds.isEmpty }?.bounds?.width()
                            ?: 24.dpi()
                    )
                mIsEndDrawable =
                    getDrawable(R.styleable.StoryLeadingIconTextView_isEndIconDrawable)
            } finally {
                recycle()
            }
        }
        // Passes the current text through the override again so that it picks up the icon and size
        // read from the attributes.
        setText(text)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        mRawText = text
        if (text is Spanned) {
            text.getSpans(
                0, text.length, Any::class.java
            ).forEach { spanned ->
                SpannableString.valueOf(text).removeSpan(spanned)
            }
        }
        val sb = SpannableStringBuilder()

        mDrawable?.let {
            // Mutating first keeps the bounds and white tint off other drawables that share the
            // same loaded state.
            val spanned = it.mutate()?.apply {
                setBounds(
                    0, 0,
                    mDrawableSize,
                    mDrawableSize
                )
                setTint(Color.WHITE)
            }?.let {
                object : ImageSpan(it, DynamicDrawableSpan.ALIGN_BOTTOM) {
                    /**
                     * Holds the span's drawable weakly and fetches it again from the drawable
                     * property after the reference has been cleared.
                     */
                    private var mDrawableRef: WeakReference<Drawable>? = null

                    private fun getCachedDrawable(): Drawable {
                        val wr = mDrawableRef
                        var d: Drawable? = null

                        if (wr != null) d = wr.get()

                        if (d == null && drawable != null) {
                            d = drawable
                            mDrawableRef = WeakReference(d)
                        }

                        return d!!
                    }

                    // Draws the icon vertically centred in the line
                    override fun draw(
                        canvas: Canvas,
                        text: CharSequence?,
                        start: Int,
                        end: Int,
                        x: Float,
                        top: Int,
                        y: Int,
                        bottom: Int,
                        paint: Paint,
                    ) {
                        val b = getCachedDrawable()
                        canvas.save()
                        // For a line from top 0 to bottom 60 and an icon 24 pixels tall, transY is
                        // 30 - 12 = 18, so the icon's top sits at 18.
                        val transY: Int = (bottom - top) / 2 - b.getBounds().height() / 2
                        canvas.translate(x, (top + transY).toFloat())
                        b.draw(canvas)
                        canvas.restore()
                    }
                }
            }
            if (spanned != null) {
                val start = sb.length
                // A single space stands in for the icon, and the image span covers exactly that
                // character.
                sb.append(" ")
                sb.setSpan(spanned, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Remaining, right to the icon
         */
        val spannedText = LeadingMarginSpan.Standard(mDrawableSize, 0)
        // LeadingMarginSpan.Standard indents the paragraph's first line by the icon size and later
        // lines by none. The span runs from the end of the icon placeholder to the end of the
        // text.
        val startIndex = sb.length
        sb.append(text ?: "")
        // With the end icon shown, a trailing space inside the margin span separates the text from
        // it.
        if (mIsEndVisible) {
            sb.append(" ")
        }
        sb.setSpan(spannedText, startIndex, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if (mIsEndVisible) {
            mIsEndDrawable?.let {
                val spanned = it.mutate()?.apply {
                    // The end icon gets fixed bounds of 32dp by 22dp and, unlike the leading icon,
                    // no tint.
                    setBounds(
                        0, 0,
                        32.dpi(),
                        22.dpi()
                    )
                }?.let {
                    object : ImageSpan(it, DynamicDrawableSpan.ALIGN_BOTTOM) {
                        private var mDrawableRef: WeakReference<Drawable>? = null

                        private fun getCachedDrawable(): Drawable {
                            val wr = mDrawableRef
                            var d: Drawable? = null

                            if (wr != null) d = wr.get()

                            if (d == null && drawable != null) {
                                d = drawable
                                mDrawableRef = WeakReference(d)
                            }

                            return d!!
                        }

                        // Draws the icon vertically centred in the line
                        override fun draw(
                            canvas: Canvas,
                            text: CharSequence?,
                            start: Int,
                            end: Int,
                            x: Float,
                            top: Int,
                            y: Int,
                            bottom: Int,
                            paint: Paint,
                        ) {
                            val b = getCachedDrawable()
                            canvas.save()
                            val transY: Int = (bottom - top) / 2 - b.getBounds().height() / 2
                            canvas.translate(x, (top + transY).toFloat())
                            b.draw(canvas)
                            canvas.restore()
                        }
                    }
                }
                if (spanned != null) {
                    val start = sb.length
                    sb.append(" ")
                    sb.setSpan(spanned, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
        super.setText(sb, type)
    }

    /**
     * Sets bounds on the given drawable itself at the current icon size. A non-null icon triggers
     * a rebuild from the stored raw text, while null only invalidates, so any icon span already in
     * the displayed text stays until the next setText.
     */
    fun setLeadingIcon(drawable: Drawable?) {
        mDrawable = drawable
        drawable?.also { d ->
            d.setBounds(0, 0, mDrawableSize, mDrawableSize)
        }

        if (mDrawable != null) {
            setText(mRawText)
        } else {
            invalidate()
        }
    }

    /**
     * Only stores the flag; the end icon appears or disappears on the next setText call.
     */
    fun visibleIsEnd(isVisible: Boolean) {
        mIsEndVisible = isVisible
    }
}
