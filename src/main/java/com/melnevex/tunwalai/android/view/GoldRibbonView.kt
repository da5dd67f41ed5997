/*
 * Shows a ribbon whose line is the add_favourite_format string filled with the stored text, and
 * colours and resizes fixed character ranges of it with spans. The text can come from the
 * ribbonText attribute, setText(String), setVip or restored state. Each of these routes ends in
 * the private setText(), which rebuilds every span. The size spans wait for the inner text view's
 * layout when it has none yet.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.R.styleable
import com.melnevex.tunwalai.android.databinding.WidgetGoldRibbonViewBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.utils.NumberUtils

class GoldRibbonView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mContext: Context = context

    private val binding: WidgetGoldRibbonViewBinding

    /**
     * Format argument, and the only state saved across recreation.
     */
    private var text: String = ""

    init {
        // Inflation must come before setup, because setup ends in setText(), which writes to
        // binding.tvFreeVip.
        binding = WidgetGoldRibbonViewBinding.inflate(context.inflater, this, true)
        setup(attrs)
    }

    /**
     * Rebuilds the displayed string from scratch on every call. The span ranges are fixed
     * character positions (0–4, 4–7, 7–8), so the formatted string must be at least 8 characters
     * long, since setSpan throws for a range past the end.
     */
    private fun setText() {
        val fullText = mContext.getString(R.string.add_favourite_format, text)
        val spanString = SpannableString(fullText)

        setFreeTextColor(spanString)
        setVipTextColor(spanString)

        binding.tvFreeVip.text = spanString

        // Applies the size spans now only if the text view has a finished layout; otherwise they
        // wait for its next layout pass.
        if (binding.tvFreeVip.isLaidOut && !binding.tvFreeVip.isLayoutRequested) {
            setFreeTextSize(spanString)
            setVipTextSize(spanString)
            setXTextSize(spanString)

            // Assigned again so the view shows the size spans added after the first assignment.
            binding.tvFreeVip.text = spanString
        } else {
            binding.tvFreeVip.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                ) {
                    // Removes itself first so the spans are added on one layout pass only, not on
                    // every later one.
                    binding.tvFreeVip.removeOnLayoutChangeListener(this)

                    setFreeTextSize(spanString)
                    setVipTextSize(spanString)
                    setXTextSize(spanString)

                    binding.tvFreeVip.text = spanString
                }
            })
        }
        // Forces a redraw and a new layout pass, which also fires the listener registered above
        // when the view had no layout yet.
        binding.tvFreeVip.invalidate()
        binding.tvFreeVip.requestLayout()
    }

    /**
     * A null attrs, as when the view is built in code, leaves text empty, so the ribbon shows the
     * format with an empty argument.
     */
    private fun setup(attrs: AttributeSet?) {
        attrs?.let {
            setupStyleable(it)
        }
        setupView()
    }

    private fun setupStyleable(attrs: AttributeSet) {
        val arr = mContext.obtainStyledAttributes(
                attrs,
                styleable.GoldRibbonView
        )

        // A missing attribute falls back to an empty string.
        text = arr.getString(styleable.GoldRibbonView_ribbonText) ?: ""

        arr.recycle()
    }

    private fun setupView() {
        setText()
    }

    fun setVip(amount: Float) {
        text = NumberUtils.getNumberFormat(amount)
        setText()
    }

    fun setText(text: String) {
        this.text = text
        setText()
    }

    private fun setFreeTextColor(spanString: SpannableString) {
        spanString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorCoffeePrimary)),
                0,
                4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun setVipTextColor(spanString: SpannableString) {
        spanString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorCoffeePrimary)),
                4,
                spanString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun setFreeTextSize(spanString: SpannableString) {
        setSpanTextSize(spanString, 0.6f, 0, 4)
    }

    private fun setVipTextSize(spanString: SpannableString) {
        setSpanTextSize(spanString, 0.85f, 4, 7)
    }

    private fun setXTextSize(spanString: SpannableString) {
        setSpanTextSize(spanString, 0.75f, 7, 8)
    }

    /**
     * Scales the range relative to the view's text size; for example, 0.6f on a 20sp view draws
     * those characters at 12sp.
     */
    private fun setSpanTextSize(
            spanString: SpannableString,
            scalePerNormalTextSize: Float,
            startIndex: Int,
            endIndex: Int
    ) {
        spanString.setSpan(
                RelativeSizeSpan(scalePerNormalTextSize),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Only text is saved, not the spans, because setText() rebuilds them from it on restore.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()

        val ss = SavedState(superState)

        ss.text = text

        return ss
    }

    /**
     * Null or foreign states go straight to the superclass; only a SavedState restores text and
     * rebuilds the displayed string.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state == null) {
            super.onRestoreInstanceState(state)
            return
        }
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        text = state.text
        setText()
    }

    internal class SavedState : BaseSavedState {
        var text: String = ""

        /**
         * Reads in the same order writeToParcel writes: the superclass state first, then the text,
         * with null read back as empty.
         */
        constructor(source: Parcel) : super(source) {
            text = source.readString() ?: ""
        }

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(text)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                    object : Parcelable.Creator<SavedState> {
                        override fun newArray(size: Int): Array<SavedState?> {
                            return arrayOfNulls(size)
                        }

                        override fun createFromParcel(source: Parcel): SavedState {
                            return SavedState(source)
                        }
                    }

        }
    }

    companion object {
    }
}
