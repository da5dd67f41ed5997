/*
 * Binds a two-button end / not-end toggle to a story's isEnd flag. It posts a ChangeEndStatusEvent
 * on the default EventBus when the user checks a button. bindData detaches the listener before
 * selecting a button in code, so binding posts no event. After any check change, both buttons stay
 * unclickable for one second, which limits rapid repeated toggles.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.melnevex.shared.models.writer.WriterStoryDetailInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.EditStoryEndStatusItemviewBinding
import com.melnevex.tunwalai.android.event.ChangeEndStatusEvent
import org.greenrobot.eventbus.EventBus

class StoryEndStatusViewHolder(val binding: EditStoryEndStatusItemviewBinding) : RecyclerView.ViewHolder(binding.root) {
    private val mHandler = Handler(Looper.getMainLooper())
    private val onCheckedChangeListener =
        MaterialButtonToggleGroup.OnButtonCheckedListener { group: MaterialButtonToggleGroup?, checkedId: Int, isChecked: Boolean ->
            binding.buttonEnd.isClickable = false
            binding.buttonNotEnd.isClickable = false
            // The group also reports the button being unchecked. Only the checked callback posts,
            // with true for the end button.
            if (isChecked) {
                EventBus.getDefault().post(
                    ChangeEndStatusEvent(checkedId == R.id.button_end)
                )
            }
            // Clickability is restored on the main thread 1000 ms after the last change.
            mHandler.postDelayed({
                binding.buttonEnd.isClickable = true
                binding.buttonNotEnd.isClickable = true
            }, 1000)
        }

    fun bindData(storyInfo: WriterStoryDetailInfo?) {
        // A null story leaves whatever selection the recycled holder showed before.
        if (storyInfo == null) return
        binding.toggleButton.removeOnButtonCheckedListener(onCheckedChangeListener)
        binding.toggleButton.check(if (storyInfo.isEnd == true) R.id.button_end else R.id.button_not_end)
        binding.toggleButton.addOnButtonCheckedListener(onCheckedChangeListener)
    }
}
