package com.melnevex.tunwalai.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.melnevex.tunwalai.android.R

/**
 * An AppCompatImageView that implements Checkable. A click toggles a checked flag, starting from
 * the first attribute of its styleable. A real change notifies an optional listener and adds
 * state_checked to the drawable state for selectors.
 */
class CheckableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs), Checkable {

    private final val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

    private var mChecked: Boolean = false
    private var mListener: OnCheckedChangeListener? = null

    init {
        // A later setOnClickListener call replaces this listener, and clicks then stop toggling.
        this.setOnClickListener {
            toggle()
        }
        context.obtainStyledAttributes(attrs, R.styleable.CheckableImageView).apply {
            try {
                // With the default false this matches the initial flag, so setChecked returns
                // early.
                isChecked = getBoolean(0, false)
            } finally {
                recycle()
            }
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked.
        var drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Unlike CheckableDrawableTextView, unchanged values return early. The listener therefore
        // fires only on real changes, and every toggle produces exactly one.
        if (this.mChecked == checked) return

        this.mChecked = checked
        mListener?.onCheckedChanged(checked)
        refreshDrawableState()
    }

    override fun isChecked(): Boolean = this.mChecked

    override fun toggle() {
        isChecked = !isChecked
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.mListener = listener
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean)
    }
}
