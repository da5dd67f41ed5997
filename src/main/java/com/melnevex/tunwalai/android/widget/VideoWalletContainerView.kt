/*
 * Shows one wallet row with an optional icon and background, a title, a value text and a top-up
 * add icon. These are set from layout attributes and kept across saved-state round trips. The
 * title, value and topUpIconVisible setters write straight into the bound views, so both init and
 * restore go through them. onSaveInstanceState wraps the superclass state in a SavedState that
 * also carries those three fields, and CREATOR rebuilds it from a parcel using a class loader.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.ClassLoaderCreator
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ItemProfileVideoMyWalletBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.widget.savedstate.SavedStateViewGroup

class VideoWalletContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SavedStateViewGroup(context, attrs, defStyleAttr) {

    val binding = ItemProfileVideoMyWalletBinding.inflate(context.getInflater(), this, true)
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
     * Kept in a field, so the click handler reads whichever listener is current at click time.
     */
    private var listener: ((View) -> Unit)? = null

    var topUpIconVisible: Boolean = true
        set(value) {
            field = value
            binding.imageViewAdd.isVisible = value
        }


    init {
        // Attribute indices within R.styleable.WalletContainerView
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.WalletContainerView, defStyleAttr, 0)
        // An icon resource of 0 hides the image; the setImageResource call below then sets no
        // image.
        if (typedArray.getResourceId(1, 0) == 0) {
            binding.imageView1.visibility = View.GONE
        }
        binding.imageView1.setImageResource(typedArray.getResourceId(1, 0))
        // The root background is replaced only when the attribute holds a drawable; otherwise the
        // layout's own background stays.
        typedArray.getDrawable(0)?.let {
            binding.walletRoot.background = it
        }
        title = typedArray.getString(3)
        value = typedArray.getString(4)
        // Defaults to true, so the add icon shows unless the attribute turns it off.
        topUpIconVisible = typedArray.getBoolean(2, true)
        typedArray.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Clips children to the root's outline, for example a rounded background shape.
        binding.walletRoot.clipToOutline = true
    }

    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        // Without a superclass state nothing is saved, so title, value and the icon flag are lost
        // too.
        if (parcelable == null) {
            return null
        } else {
            // The result of onSaveChildInstanceState is cast back to SavedState before the three
            // fields are copied in.
            return (onSaveChildInstanceState(SavedState(parcelable)) as SavedState).also {
                it.title = title
                it.value = value
                it.topUpIconVisible = topUpIconVisible
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)
        if (state is SavedState) {
            title = state.title
            value = state.value
            // A null flag keeps the current visibility; after a parcel round trip the flag is
            // never null, because it is read back from a byte.
            state.topUpIconVisible?.let { topUpIconVisible = it }
        }
    }

    class SavedState : ChildSavedState {
        var title: String? = null
        var value: String? = null
        var topUpIconVisible: Boolean? = null

        constructor(superState: Parcelable) : super(superState) {

        }

        constructor(parcel: Parcel, loader: ClassLoader) : super(parcel, loader) {
            title = parcel.readString()
            value = parcel.readString()
            // Any byte other than 1 reads as false.
            topUpIconVisible = parcel.readByte() == 1.toByte()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Fields follow the superclass data in the same order the parcel constructor reads
            // them: title, value, then the flag byte. Changing one order without the other
            // misreads the parcel.
            super.writeToParcel(dest, flags)

            dest.writeString(title)
            dest.writeString(value)
            // A null flag is written as 0, so it comes back as false rather than null.
            dest.writeByte((if (topUpIconVisible == true) {
                1
            } else {
                0
            }).toByte())
        }

        companion object {
            @JvmField
            val CREATOR: ClassLoaderCreator<SavedState?> = object : ClassLoaderCreator<SavedState?> {
                override fun createFromParcel(parcel: Parcel): SavedState? {
                    return null
                }

                // This loader-aware overload is the one that builds a SavedState from the parcel.
                override fun createFromParcel(parcel: Parcel, loader: ClassLoader): SavedState {
                    return SavedState(parcel, loader)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; the click handler looks up the field only when the icon is
     * tapped.
     */
    fun setOnAddIconClickListener(listener: (View) -> Unit) {
        this.listener = listener
        binding.imageViewAdd.setOnClickListener { this.listener?.invoke(it) }
    }

}
