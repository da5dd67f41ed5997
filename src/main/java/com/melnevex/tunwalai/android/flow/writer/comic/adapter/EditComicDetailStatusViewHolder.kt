/*
 * Shows a show/hide toggle for a status and reports 1 for buttonShow or 0 for the other button
 * through the callback passed to bind. bind removes the checked listener while it sets the current
 * status, so restoring the state doesn't call the callback, and then adds the listener again.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.EditStoryStatusItemviewBinding

class EditComicDetailStatusViewHolder(val binding: EditStoryStatusItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private var mStatus = 0
    private var mListener: ((status: Int) -> Unit)? = null
    /**
     * Uses the main looper so re-enabling the buttons happens on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val buttonCheckedListener =
        MaterialButtonToggleGroup.OnButtonCheckedListener { _, checkedId, isChecked ->
            binding.buttonShow.isClickable = false
            binding.buttonHide.isClickable = false
            if (isChecked) {
                mListener?.invoke(
                    if (checkedId == R.id.buttonShow) 1 else 0
                )
            }

            // Re-enable the toggle buttons after a short delay
            mHandler.postDelayed({
                binding.buttonShow.isClickable = true
                binding.buttonHide.isClickable = true
            }, 1000L)
        }

    fun bind(status: Int, listener: ((status: Int) -> Unit)?) {
        mStatus = status
        mListener = listener

        binding.toggleButton.removeOnButtonCheckedListener(buttonCheckedListener)
        binding.toggleButton.check(
            if (status == 1) {
                R.id.buttonShow
            } else {
                R.id.buttonHide
            }
        )
        binding.toggleButton.addOnButtonCheckedListener(buttonCheckedListener)
    }

}
