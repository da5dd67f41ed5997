/*
 * Shows a bottom sheet with a reward title and image that arrive through the fragment arguments.
 * newInstance packs the two strings into a Parcelable Item, the lazy item property unpacks it, and
 * initInstance fills the views once they exist. If the item is missing, the sheet closes itself.
 * Item writes and reads its fields by hand, title first and imageUrl second.
 */
package com.melnevex.tunwalai.android.flow.mission

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetMissionItemDisplayedBinding
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class MissionItemDisplayedBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Use this instead of the constructor, so the item is stored in arguments and survives
         * fragment recreation.
         */
        fun newInstance(title: String, imageUrl: String): MissionItemDisplayedBottomSheet {
            val args = Bundle()
            args.putParcelable("DISPLAYED_ITEM", Item(title, imageUrl))
            val fragment = MissionItemDisplayedBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }

    val binding by DialogFragmentViewBindingDelegate(BottomSheetMissionItemDisplayedBinding::bind)
    /**
     * Resolved on first access, which must happen after arguments are set. It is null when
     * arguments or the key are absent.
     */
    val item by lazy {
        arguments?.let { BundleCompat.getParcelable(it, "DISPLAYED_ITEM", Item::class.java) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_mission_item_displayed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    /**
     * Turning off dragging, skipping the collapsed state and setting peek height to 0 stop the
     * user from dragging the sheet to a partial height.
     */
    override fun <T : View> onBottomSheetBehavior(behavior: BottomSheetBehavior<T>) {
        super.onBottomSheetBehavior(behavior.apply {
            this.isDraggable = false
            this.skipCollapsed = true
            this.peekHeight = 0
        })
    }

    private fun initInstance() {
        // Copying to a local lets the null check smart-cast, which a delegated property does not
        // allow.
        val item = item
        if (item != null) {
            binding.textViewReward.text = item.title
            // Lets a long title scroll inside its text view instead of being cut off.
            binding.textViewReward.movementMethod = ScrollingMovementMethod()
            Glide.with(this)
                .load(item.imageUrl)
                .placeholder(R.drawable.ic_tunwalai_logo_3x)
                .into(binding.imageViewReward)

            binding.buttonOk.setOnClickListener {
                dismiss()
            }
        } else {
            // With no item there is nothing to display, so the sheet closes at once.
            dismiss()
        }
    }

    data class Item(val title: String, val imageUrl: String) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Item> = object : Parcelable.Creator<Item> {
                override fun createFromParcel(source: Parcel): Item {
                    return Item(source)
                }

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads the fields in the same order writeToParcel writes them. The !! calls throw if a
         * null string was read.
         */
        constructor(source: Parcel) : this(
            source.readString()!!, source.readString()!!
        )

        /**
         * 0 because the item holds only strings and no file descriptors.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(title)
            writeString(imageUrl)
        }
    }
}
