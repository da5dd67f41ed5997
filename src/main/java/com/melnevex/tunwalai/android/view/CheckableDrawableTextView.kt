package com.melnevex.tunwalai.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import com.melnevex.tunwalai.android.R

/**
 * A DrawableTextView that implements Checkable. A click toggles a checked flag, and the flag's
 * starting value comes from the first attribute of its styleable. Each set notifies an optional
 * listener and refreshes the drawable state, so state_checked reaches selectors.
 */
class CheckableDrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
)
    : DrawableTextView(context, attrs), Checkable {

    private final val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

    private var mChecked: Boolean = false
    private var mListener: OnCheckedChangeListener? = null

    init {
        // A later setOnClickListener call replaces this listener, and clicks then stop toggling.
        this.setOnClickListener {
            toggle()
        }
        context.obtainStyledAttributes(attrs, R.styleable.CheckableDrawableTextView).apply {
            try {
                // Assigning isChecked runs setChecked here, but no listener has been set yet.
                isChecked = getBoolean(0, false)
            } finally {
                recycle()
            }
        }
    }

    override fun setChecked(checked: Boolean) {
        this.mChecked = checked
        // The listener fires on every call, even when the value has not changed.
        mListener?.onCheckedChanged(checked)
        refreshDrawableState()
    }

    override fun isChecked(): Boolean = this.mChecked

    override fun toggle() {
        isChecked = !isChecked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so mergeDrawableStates can write state_checked into the same
        // array.
        var drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.mListener = listener
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean)
    }
}
