package com.melnevex.tunwalai.android.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ReplacementSpan
import androidx.core.content.res.ResourcesCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.noveltap.utils.toDp

/**
 * Draws the text range as a filled rounded badge with white text, using this span's own text size
 * and a bold font instead of the surrounding paint's.
 */
class BadgeTextSpan(private val textSize: Float) : ReplacementSpan() {

    private var mWorkPaint: TextPaint = TextPaint()
    private var mPaddingHorizontal: Float = 4.toDp().toFloat()
    private var mPaddingVertical: Float = 2.toDp().toFloat()
    private var mRoundedCornerRadius: Float = 20.toDp().toFloat()
    private var mSpanned: Spanned = SpannableString("")

    /**
     * Resolved lazily, so the font resource is first loaded on the first measure or draw, through the
     * Contextor application context.
     */
    private val mTypeface: Typeface by lazy {
        val typeface = ResourcesCompat.getFont(
            Contextor
                .getInstance().context, R.font.dbx_hell
        )
        Typeface.create(typeface, Typeface.BOLD)
    }

    fun setHorizontalPadding(horizontalPadding: Float) {
        this.mPaddingHorizontal = horizontalPadding
    }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        if (fm != null) {
            paint.getFontMetricsInt(fm)
            // Starts from the host paint's metrics but lifts top to ascent, so this span asks for
            // no room above the ascent.
            fm.top = fm.ascent
        }
        prepareWorkPaint(paint)
        return measureWidth(mWorkPaint, text, start, end)
    }

    /** Copies the host paint into the work paint, with this span's text size and font. */
    private fun prepareWorkPaint(paint: Paint) {
        mWorkPaint.set(paint)
        mWorkPaint.textSize = textSize
        mWorkPaint.typeface = mTypeface
    }

    private fun measureWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Int {
        val textWidth = paint.measureText(text, start, end)
        // Text width is truncated before padding is added, e.g. 40.7px of text with 4px padding
        // gives 40 + 4 * 2 = 48.
        return textWidth.toInt() + (mPaddingHorizontal.toInt() * 2)
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Works on a copy so the size, font and color changes below stay off the paint used for
        // the rest of the line.
        prepareWorkPaint(paint)

        val textBounds = Rect()
        mWorkPaint.getTextBounds(text.toString(), start, end, textBounds)

        // apply the character styles of the spanned text to the work paint
        val textSpans: Array<CharacterStyle> = (text as? Spanned ?: mSpanned).getSpans(start, end, CharacterStyle::class.java)
        (textSpans as Array<CharacterStyle?>)
            .forEach { span -> span!!.updateDrawState(mWorkPaint) }

        // first draw only the background (with updated text size but still with any span effects)
        mWorkPaint.color = Color.RED
        mWorkPaint.style = Paint.Style.FILL
        // Measured with the work paint, so the background follows this span's text size and font.
        val width = measureWidth(mWorkPaint, text!!, start, end)
        // Spans from the text-bounds height plus padding above the baseline to the padding below
        // it, e.g. baseline 100, height 20, padding 2 gives 78 to 102.
        canvas.drawRoundRect(
            RectF(
                x,
                y.toFloat() - textBounds.height() - mPaddingVertical,
                x + width,
                y.toFloat() + mPaddingVertical
            ),
            mRoundedCornerRadius, mRoundedCornerRadius,
            mWorkPaint
        )

        // then draw the text in white
        mWorkPaint.color = Color.WHITE
        canvas.drawText(text, start, end, x + mPaddingHorizontal, y.toFloat(), mWorkPaint)
    }
}
