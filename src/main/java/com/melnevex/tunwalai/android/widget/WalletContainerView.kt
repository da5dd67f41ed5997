/*
 * Shows a wallet card with an optional icon, a title, a value and a top-up icon, set from XML
 * attributes and kept across state saves. The binding is inflated first. The init block then reads
 * the styled attributes and passes title, value and the top-up flag through their setters, so the
 * child views update at once. Saving copies these three properties into a SavedState, which is
 * parceled in a fixed field order. Restoring pushes them back through the same setters.
 */
package com.melnevex.tunwalai.android.widget

import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ItemProfileMyWalletBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.widget.savedstate.SavedStateViewGroup
import android.content.Context

@StabilityInferred(parameters = 0)
class WalletContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SavedStateViewGroup(context, attrs, defStyleAttr) {

    /**
     * Held in a field so the add icon's click handler looks up the latest callback when it is
     * tapped.
     */
    private var listener: ((View) -> Unit)? = null

    /**
     * Declared before the properties and the init block because their setters and the attribute
     * reading all write into these child views.
     */
    private val binding = ItemProfileMyWalletBinding.inflate(context.getInflater(), this, true)

    var title: String? = null
        set(value) {
            field = value
            binding.textViewTitle.text = value
        }

    var value: String? = null
        set(value) {
            field = value
            binding.textViewValue.text = value
        }

    /**
     * Defaults to true, matching the attribute default read in init; false removes the add icon
     * from the layout with GONE rather than INVISIBLE.
     */
    var topUpIconVisible: Boolean = true
        set(value) {
            field = value
            binding.imageViewAdd.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.WalletContainerView, defStyleAttr, 0)
            .apply {
                val iconId: Int = getResourceId(R.styleable.WalletContainerView_icon, 0)
                if (iconId == 0) {
                    binding.imageView1.visibility = View.GONE
                }
                binding.imageView1.setImageResource(
                    getResourceId(
                        R.styleable.WalletContainerView_icon,
                        0
                    )
                )

                // The root background is replaced only when the attribute is set; otherwise the
                // layout's own background stays.
                getDrawable(R.styleable.WalletContainerView_background)?.let {
                    binding.walletRoot.background = it
                }

                title = getString(R.styleable.WalletContainerView_title)

                value = getString(R.styleable.WalletContainerView_value)

                topUpIconVisible =
                    getBoolean(R.styleable.WalletContainerView_topUpIconVisible, true)

            }.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Clips the root's children to its outline, so content follows the shape of its
        // background.
        binding.walletRoot.clipToOutline = true
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState() ?: return null
        // The `as` cast throws if onSaveChildInstanceState returns anything other than a
        // SavedState.
        val customState = onSaveChildInstanceState(SavedState(superState)) as SavedState
        customState.title = title
        customState.value = value
        customState.topUpIconVisible = topUpIconVisible
        return customState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)
        // The parent always gets the state first; this widget's three properties are restored only
        // from its own SavedState type.
        if (state !is SavedState) return
        val customState = state ?: return

        title = customState.title
        value = customState.value
        // A null flag leaves the current top-up icon visibility unchanged.
        customState.topUpIconVisible?.let { topUpIconVisible = it }
    }

    fun setOnAddIconClickListener(listener: (View) -> Unit){
        this.listener = listener
        // The lambda reads the field at tap time, so a later call only swaps the callback.
        binding.imageViewAdd.setOnClickListener { this.listener?.invoke(it) }
    }

    @StabilityInferred(parameters = 0)
    class SavedState : SavedStateViewGroup.ChildSavedState {
        var title: String? = null
        var value: String? = null
        var topUpIconVisible: Boolean? = null

        constructor(superState: Parcelable) : super(superState)

        /**
         * Reads the fields in the same order writeToParcel writes them: title, value, then the
         * flag as one byte.
         */
        constructor(parcel: Parcel, classLoader: ClassLoader) : super(parcel, classLoader) {
            title = parcel.readString()
            value = parcel.readString()
            topUpIconVisible = parcel.readByte() == 1.toByte()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(title)
            out.writeString(value)
            // A null flag is written as 0, so after a parcel round trip it comes back as false
            // rather than null.
            out.writeByte(if (topUpIconVisible == true) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState?> =
                object : Parcelable.ClassLoaderCreator<SavedState?> {
                    override fun createFromParcel(
                        `in`: Parcel,
                        loader: ClassLoader
                    ): SavedState {
                        return SavedState(`in`, loader)
                    }

                    override fun createFromParcel(`in`: Parcel): SavedState? {
                        return null
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
