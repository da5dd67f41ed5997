package com.melnevex.tunwalai.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that acts as one option of a ConstraintRadioGroup: a tap anywhere on it
 * checks it. Its checked state is mirrored to the compound buttons inside it and to its drawable
 * state (state_checked), so backgrounds and tints can follow it.
 */
class ConstraintRadioContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    private var checked = false

    /** Set by the enclosing ConstraintRadioGroup; called when a tap checks this container. */
    internal var onCheckedByUser: (() -> Unit)? = null

    init {
        isClickable = true
        super.setOnClickListener { onTap() }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // A caller's listener runs after the container is checked.
        super.setOnClickListener {
            onTap()
            l?.onClick(it)
        }
    }

    private fun onTap() {
        if (!isEnabled) return
        if (!checked) {
            isChecked = true
            onCheckedByUser?.invoke()
        }
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        if (this.checked == checked) return
        this.checked = checked
        syncButtons(this, checked)
        refreshDrawableState()
    }

    /** A radio option is not unchecked by tapping it again. */
    override fun toggle() {
        isChecked = true
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) View.mergeDrawableStates(state, CHECKED_STATE_SET)
        return state
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The inner buttons only show the state; taps on them check the whole container.
        forEachButton(this) { button ->
            button.isClickable = false
            button.isFocusable = false
            if (button.isChecked) checked = true
        }
        syncButtons(this, checked)
    }

    private fun syncButtons(view: View, checked: Boolean) {
        forEachButton(view) { it.isChecked = checked }
    }

    private fun forEachButton(view: View, action: (CompoundButton) -> Unit) {
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                val child = view.getChildAt(index)
                if (child is CompoundButton) action(child) else forEachButton(child, action)
            }
        }
    }

    private companion object {
        val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
