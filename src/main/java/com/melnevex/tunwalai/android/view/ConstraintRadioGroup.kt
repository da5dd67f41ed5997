package com.melnevex.tunwalai.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.CompoundButton
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that behaves as a radio group for the checkable views anywhere below it
 * (ConstraintRadioContainer, RadioButton and other compound buttons): checking one unchecks the
 * others. The checked id is that of the checkable view itself.
 */
class ConstraintRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface OnCheckedChangeListener {
        fun onCheckedChange(group: ConstraintRadioGroup, @IdRes checkedId: Int)
    }

    /** View.NO_ID while nothing is checked. */
    @IdRes
    var checkedRadioButtonId: Int = View.NO_ID
        private set

    private var listener: OnCheckedChangeListener? = null
    private var isUpdating = false

    init {
        setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                child?.let { attach(it) }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        attach(this)
        // A child inflated as checked becomes the group's selection.
        findCheckables(this).firstOrNull { it.isChecked }?.let { checkByUser(it as View) }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    /** Checks the checkable view with this id and unchecks the rest; View.NO_ID clears all. */
    fun check(@IdRes id: Int) {
        if (id != View.NO_ID && id == checkedRadioButtonId) return
        isUpdating = true
        findCheckables(this).forEach { checkable ->
            checkable.isChecked = id != View.NO_ID && (checkable as View).id == id
        }
        isUpdating = false
        checkedRadioButtonId = id
        listener?.onCheckedChange(this, id)
    }

    fun clearCheck() = check(View.NO_ID)

    /** Hooks every checkable view at or below view so that a tap on it checks it in the group. */
    private fun attach(view: View) {
        when (view) {
            is ConstraintRadioContainer -> view.onCheckedByUser = { checkByUser(view) }
            is CompoundButton -> view.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    checkByUser(button)
                } else if (!isUpdating && checkedRadioButtonId != View.NO_ID && button.id == checkedRadioButtonId) {
                    clearCheck()
                }
            }
        }
        if (view is ViewGroup && view !is ConstraintRadioContainer) {
            for (index in 0 until view.childCount) attach(view.getChildAt(index))
        }
    }

    private fun checkByUser(view: View) {
        if (isUpdating) return
        if (view.id == View.NO_ID) view.id = View.generateViewId()
        check(view.id)
    }

    private fun findCheckables(view: View): List<Checkable> {
        val result = mutableListOf<Checkable>()
        if (view !== this && view is Checkable && (view is CompoundButton || view is ConstraintRadioContainer)) {
            result.add(view)
        }
        // A container owns its inner button, so the search stops there.
        if (view is ViewGroup && view !is ConstraintRadioContainer) {
            for (index in 0 until view.childCount) result.addAll(findCheckables(view.getChildAt(index)))
        }
        return result
    }
}
