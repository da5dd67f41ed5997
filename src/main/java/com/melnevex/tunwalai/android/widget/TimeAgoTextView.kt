/*
 * Shows how long ago a start timestamp in milliseconds was. The timestamp comes either from the
 * `startTime` XML attribute, parsed at construction, or from `setStartTime`. The text is computed
 * once against the current clock and is not refreshed on its own. The start time is saved with the
 * view state, and restoring it recomputes the text against the clock at restore time. The value -1
 * marks no start time.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.customview.view.AbsSavedState

import com.melnevex.tunwalai.android.R

class TimeAgoTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * -1 means unset, and restore skips that value.
     */
    private var mStartTime: Long = -1
    private var mStartTimeText: String = ""

    init {
        setup(context, attrs)
    }

    fun setStartTime(value: Long) {
        mStartTime = value
        val endTime = System.currentTimeMillis()
        val timeAgo = calculateTimeAgo(mStartTime, endTime)
        text = timeAgo
    }

    private fun setupView() {
        try {
            // `isDigitsOnly` rejects a minus sign, so negative values never parse. A digit string
            // too long for a `Long` throws `NumberFormatException`, which resets the value to -1.
            if (mStartTimeText.isNotBlank() && TextUtils.isDigitsOnly(mStartTimeText)) {
                mStartTime = java.lang.Long.valueOf(mStartTimeText)
                setStartTime(mStartTime)
            }
        } catch (e: NumberFormatException) {
            mStartTime = -1
        }
    }

    private fun setup(context: Context, attrs: AttributeSet?) {
        // With no attributes the text stays empty, so `setupView` changes nothing.
        if (attrs != null) {
            setStyleable(attrs, context)
        }
        setupView()
    }

    fun setStyleable(attrs: AttributeSet, context: Context) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TimeAgoTextView)
        val starTimeString = a.getString(R.styleable.TimeAgoTextView_startTime)
        mStartTimeText = starTimeString ?: ""
        // Recycled once the string has been copied out.
        a.recycle()
    }

    fun calculateTimeAgo(referenceTime: Long, nowTime: Long): CharSequence {
        val duration = nowTime - referenceTime
        return when {
            // A difference of 0 to 59,999 ms, for example 30,000, shows the `just_now` string.
            // Larger gaps and future times (negative durations) fall through to `DateUtils` with
            // minute resolution and abbreviated units.
            duration in 0..59999 -> context.getString(R.string.just_now)
            else -> DateUtils.getRelativeTimeSpanString(
                referenceTime,
                nowTime,
                DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE
            )
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // If the superclass returns null, null is returned and the start time is not saved.
        return superState?.let {
            val ss = SavedState(it)
            ss.mStartTime = mStartTime
            ss
        } ?: superState
    }

    public override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // The text is rebuilt relative to the current time, not the time of saving.
            if (state.mStartTime != -1L) {
                setStartTime(state.mStartTime)
            }
            return
        } else {
            super.onRestoreInstanceState(state)
            return
        }
    }

    /**
     * The parcel holds the superclass data followed by one `Long`. The parcel constructor reads
     * them back in that same order.
     */
    class SavedState : AbsSavedState {
        var mStartTime: Long = -1

        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            mStartTime = source.readLong()
        }

        constructor(superState: Parcelable) : super(superState)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeLong(mStartTime)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> =
                object : Parcelable.ClassLoaderCreator<SavedState> {
                    // The class loader is passed through so the nested superclass state can be
                    // unparcelled.
                    override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
                        return SavedState(source, loader)
                    }

                    override fun createFromParcel(source: Parcel): SavedState {
                        return SavedState(source, null)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
