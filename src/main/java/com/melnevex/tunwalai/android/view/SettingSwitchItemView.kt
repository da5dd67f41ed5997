/*
 * Builds a settings row from an inflated binding: a menu label plus a switch whose own text shows
 * the on or off string for its current state. Checkable calls go to the inner switch, and a click
 * anywhere on the row toggles it. Every change therefore runs through one internal listener, which
 * refreshes the switch text and then notifies the outside listener. For saving, the row freezes
 * only itself and packs its children's states into its own SavedState, instead of letting them
 * write to the shared container by id.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.Checkable
import android.widget.CompoundButton.OnCheckedChangeListener
import androidx.constraintlayout.widget.ConstraintLayout
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ViewSettingSwitchItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.restoreChildViewStates
import com.melnevex.tunwalai.android.kotlin.saveChildViewStates

class SettingSwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), Checkable {
    /**
     * Inflates into this layout with attachToRoot true on first access. The isChecked assignment
     * in init is that first access.
     */
    private val binding by lazy {
        ViewSettingSwitchItemBinding.inflate(
            context.getInflater(),
            this,
            true
        )
    }
    private var mText: String = ""
    private var mTextOn: String = ""
    private var mTextOff: String = ""
    private var mListener: OnCheckedChangeListener? = null

    /**
     * Refreshes the switch text first, then forwards to the listener set through
     * setOnCheckedChangeListener, if one is set.
     */
    private val onCheckChangedListener = OnCheckedChangeListener { buttonView, isChecked ->
        binding.switchItem.text = getDisplayedSwitchText(isChecked)
        mListener?.onCheckedChanged(buttonView, isChecked)
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SettingSwitchItemView, 0, 0).apply {
            try {
                mText = getText(R.styleable.SettingSwitchItemView_menuText).toString()
                // Runs before the internal listener is attached, so the XML checked value fires no
                // callback, and the switch text is set further down instead.
                isChecked = getBoolean(R.styleable.SettingSwitchItemView_switchChecked, false)
                mTextOn = getText(R.styleable.SettingSwitchItemView_switchTextOn)?.toString() ?: ""
                mTextOff = getText(R.styleable.SettingSwitchItemView_switchTextOff)?.toString() ?: ""
            } finally {
                recycle()
            }
        }

        binding.switchItem.setOnCheckedChangeListener(onCheckChangedListener)
        binding.menuItem.text = mText
        // In the layout editor the switch text is set only when the on text is empty, and then to
        // a single space.
        if (isInEditMode) {
            if (mTextOn.isEmpty()) {
                binding.switchItem.text = " "
            }
        } else
            binding.switchItem.text = getDisplayedSwitchText(binding.switchItem.isChecked)
        // Toggling the switch fires the internal listener, so a row click updates the text and
        // notifies the outside listener just like a direct switch change.
        binding.root.setOnClickListener {
            toggle()
        }
    }

    private fun getDisplayedSwitchText(checked: Boolean) = if (checked) mTextOn else mTextOff

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        mListener = listener
    }

    override fun setChecked(checked: Boolean) {
        binding.switchItem.isChecked = checked
    }

    override fun isChecked(): Boolean {
        return binding.switchItem.isChecked
    }

    override fun toggle() {
        binding.switchItem.toggle()
    }

    /**
     * When the superclass returns no state, this returns null and the children states are not
     * saved.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState: Parcelable? = super.onSaveInstanceState()
        if (superState != null) {
            val ss = SavedState(superState)
            ss.childrenStates = saveChildViewStates()
            return ss
        }
        return null
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            state.childrenStates?.let { restoreChildViewStates(it) }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Freezing only this view keeps the children from saving under their own ids in the shared
     * container, so rows with matching child ids do not overwrite each other; their states travel
     * inside SavedState instead.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>?) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>?) {
        dispatchThawSelfOnly(container)
    }

    /**
     * Writes the superclass state and then the children array, and the Parcel constructor reads
     * them back in that same order.
     */
    internal class SavedState : BaseSavedState {
        var childrenStates: SparseArray<Parcelable>? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel) : super(source) {
            // The class loader of SavedState is used to unparcel the child states.
            val readSparseArray = source.readSparseArray<Parcelable>(javaClass.classLoader)
            childrenStates = readSparseArray
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSparseArray(childrenStates)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState? {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls<SavedState>(size)
                }
            }
        }
    }
}
