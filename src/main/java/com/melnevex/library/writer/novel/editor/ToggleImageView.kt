/*
 * Image button with checked and enabled flags, whose tint shows one of three states: disabled,
 * checked or unchecked. Disabling also clears the check and setChecked is ignored while disabled,
 * so a disabled toggle is never checked. Each change reapplies the color filter.
 */
package com.melnevex.library.writer.novel.editor

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.melnevex.ebook.R

class ToggleImageView(context: Context?, attrs: AttributeSet?) :
        ImageView(context, attrs) {

    private var mChecked: Boolean = false
    private var mEnabled = true

    fun isChecked(): Boolean {
        return mChecked
    }

    override fun isEnabled(): Boolean {
        return mEnabled
    }

    /**
     * updateState runs even when the value is unchanged, so calling setChecked always reapplies
     * the tint.
     */
    fun setChecked(checked: Boolean) {
        if (!isEnabled) {
            return
        }
        if (mChecked != checked) {
            mChecked = checked
        }
        updateState()
    }

    override fun setEnabled(enabled: Boolean) {
        mEnabled = enabled
        if (!enabled) {
            mChecked = false
        }
        updateState()
    }

    /**
     * Disabled takes priority over checked when the tint color is chosen.
     */
    fun updateState() {
        if (isEnabled) {
            if (mChecked) {
                setColorFilter(ContextCompat.getColor(context, R.color.colorToggleImageViewActive))
            } else {
                setColorFilter(ContextCompat.getColor(context, R.color.colorToggleImageViewUnchecked))
            }
        } else {
            setColorFilter(ContextCompat.getColor(context, R.color.colorToggleImageViewDisabled))
        }
    }
}
