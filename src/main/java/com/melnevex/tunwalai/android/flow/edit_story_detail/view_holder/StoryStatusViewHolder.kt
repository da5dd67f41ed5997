/*
 * Shows a show/hide toggle for a story's status, where 1 checks the show button and any other
 * value checks hide. bind checks the matching button while the listener is detached, so restoring
 * state does not report a change; after that, a user's choice reports 1 or 0 to the callback.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail.view_holder

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.EditStoryStatusItemviewBinding

class StoryStatusViewHolder(private val binding: EditStoryStatusItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var mListener: ((status: Int) -> Unit)? = null
    private var mStatus: Int = 0
    /**
     * Uses the main looper so the delayed unlock runs on the UI thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    // Buttons are locked for a second after each change to avoid rapid toggling
    private val buttonCheckedListener = MaterialButtonToggleGroup.OnButtonCheckedListener { _, checkedId, isChecked ->
        binding.buttonShow.isClickable = false
        binding.buttonHide.isClickable = false
        // A switch also fires an uncheck event for the old button, but only the newly checked
        // button reports, so one switch gives one callback.
        if (isChecked) mListener?.invoke(if (checkedId == R.id.buttonShow) 1 else 0)
        mHandler.postDelayed({
            binding.buttonShow.isClickable = true
            binding.buttonHide.isClickable = true
        }, 1000)
    }

    fun bind(status: Int, listener: ((Int) -> Unit)?) {
        mStatus = status
        mListener = listener
        binding.toggleButton.removeOnButtonCheckedListener(buttonCheckedListener)
        binding.toggleButton.check(if (status == 1) R.id.buttonShow else R.id.buttonHide)
        binding.toggleButton.addOnButtonCheckedListener(buttonCheckedListener)
    }
}
