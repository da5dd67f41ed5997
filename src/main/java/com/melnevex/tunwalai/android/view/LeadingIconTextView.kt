/*
 * Draws an icon before the first line of a text view and indents that line to make room for it.
 * Every setText goes through the override, which replaces any earlier LeadingMarginSpan.Standard
 * with one as wide as start padding plus icon padding plus icon size. onDraw then draws the icon
 * at the start padding, centred on the first line. Changing the icon size or padding only redraws,
 * so the indent follows on the next setText.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.use
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R

class LeadingIconTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private var icon: Drawable? = null
    private var iconSize = 0
    private var iconPadding = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.LeadingIconTextView).use { arr ->
            setIcon(arr.getDrawable(R.styleable.LeadingIconTextView_liv_icon))
            setIconSize(arr.getDimensionPixelSize(R.styleable.LeadingIconTextView_liv_iconSize, 16.dpi()))
            iconPadding = arr.getDimensionPixelSize(R.styleable.LeadingIconTextView_liv_iconPadding, 0)
        }
        // Make sure leading icon space is applied
        setText(text)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Copies spanned input so removing spans leaves the caller's object alone, and strips old
        // margin spans so repeated calls do not stack indents.
        val source = if (text is Spanned) SpannableString(text) else text
        if (source is SpannableString) {
            source.getSpans(0, source.length, LeadingMarginSpan.Standard::class.java).forEach { span ->
                source.removeSpan(span)
            }
        }
        val string = SpannableStringBuilder()
        // The margin applies to the first line only; later lines start at the normal edge.
        val leadingSpan = LeadingMarginSpan.Standard(paddingStart + iconPadding + iconSize, 0)
        string.append(source, leadingSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        super.setText(string, type)
    }

    fun setIcon(@DrawableRes drawableResId: Int) {
        // An unresolvable resource id leaves no icon instead of throwing.
        try {
            icon = ContextCompat.getDrawable(context, drawableResId)
            setIconSize(iconSize)
            invalidate()
        } catch (e: Exception) {
            icon = null
        }
    }

    fun setIcon(icon: Drawable?) {
        this.icon = icon
        setIconSize(iconSize)
    }

    fun setIconSize(size: Int) {
        iconSize = size
        icon?.setBounds(0, 0, iconSize, iconSize)
        invalidate()
    }

    fun setIconPadding(paddingDP: Int) {
        iconPadding = paddingDP.dpi()
        invalidate()
    }

    /**
     * Used only in the layout editor: rebuilds the indented text into a StaticLayout at the view's
     * measured width.
     */
    private val previewLayout get(): Layout {
        val string = SpannableStringBuilder()
        val leadingSpan = LeadingMarginSpan.Standard(paddingStart + iconPadding + iconSize, 0)
        string.append(text, leadingSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        paint.color = textColors.defaultColor
        return StaticLayout.Builder.obtain(string, 0, text.length, paint, measuredWidth).build()
    }

    override fun onDraw(canvas: Canvas) {
        if (isInEditMode) {
            previewLayout.draw(canvas)
        } else super.onDraw(canvas)
        // Compute y position of drawable
        val text = text ?: return
        if (text.isEmpty()) return
        val layout = layout ?: return
        val lineTop = layout.getLineTop(0)
        val lineBottom = layout.getLineBottom(0)
        val y = totalPaddingTop + lineTop + (lineBottom - lineTop) / 2 - iconSize / 2
        // Draw icon
        canvas.save()
        // The icon's bounds start at 0,0 (see setIconSize), so this translation alone places it.
        canvas.translate(paddingStart + 0f, y + 0f)
        icon?.draw(canvas)
        canvas.restore()
    }
}
