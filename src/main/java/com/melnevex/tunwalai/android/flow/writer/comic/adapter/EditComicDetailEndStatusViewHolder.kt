/*
 * Shows a two-button toggle for whether the story has ended and reports the user's changes to a
 * callback given at bind time. bind detaches the checked listener before selecting the bound
 * button and reattaches it afterwards, so only taps reach the callback.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButtonToggleGroup
import com.melnevex.tunwalai.android.databinding.EditStoryEndStatusItemviewBinding

class EditComicDetailEndStatusViewHolder(val binding: EditStoryEndStatusItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private var mListener: ((isEnd: Boolean) -> Unit)? = null
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    fun bind(isEnd: Boolean, listener: ((isEnd: Boolean) -> Unit)?) {
        mListener = listener
        // Without this removal, the programmatic check below would invoke the callback and report
        // the bound value back as if the user had changed it.
        binding.toggleButton.removeOnButtonCheckedListener(onCheckedChangeListener)
        binding.toggleButton.check(if (isEnd) binding.buttonEnd.id else binding.buttonNotEnd.id)

        binding.toggleButton.addOnButtonCheckedListener(onCheckedChangeListener)

    }

    // Buttons are disabled briefly after each change to ignore rapid repeated taps
    private val onCheckedChangeListener =
        MaterialButtonToggleGroup.OnButtonCheckedListener { group, checkedId, isChecked ->
            binding.buttonEnd.isClickable = false
            binding.buttonNotEnd.isClickable = false
            // The group also fires for the button being unchecked. Only the newly checked button
            // reports, with true when it is the end button.
            if (isChecked) {
                mListener?.invoke(checkedId == binding.buttonEnd.id)
            }

            // Both buttons become clickable again 1000 ms later, on the main looper.
            mHandler.postDelayed({
                binding.buttonEnd.isClickable = true
                binding.buttonNotEnd.isClickable = true
            }, 1000)
        }
}
