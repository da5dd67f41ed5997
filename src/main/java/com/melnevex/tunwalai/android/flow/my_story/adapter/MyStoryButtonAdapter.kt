/*
 * Shows exactly one button row in a RecyclerView. The label and click action are fixed when the
 * adapter is built and are applied again each time the row is bound.
 */
package com.melnevex.tunwalai.android.flow.my_story.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhMyStoryButtonItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

class MyStoryButtonAdapter(
    private val buttonText: String,
    private val onButtonClickCallback: () -> Unit,
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = VhMyStoryButtonItemBinding.inflate(parent.context.getInflater(), parent, false)
        return MyStoryButtonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder
        // Only holders of this adapter's own class are bound; any other holder is left untouched.
        if (viewHolder is MyStoryButtonViewHolder) {
            viewHolder.bind(buttonText, onButtonClickCallback)
        }
    }

    /**
     * The adapter always has a single row, so position is never used when binding.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * The layout resource id is used as the view type, which keeps this row's type separate from
     * view types built the same way from other layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_my_story_button_item
    }

    inner class MyStoryButtonViewHolder(
        val binding: VhMyStoryButtonItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            buttonText: String,
            onButtonClickCallback: () -> Unit,
        ) {
            binding.buttonAction.setText(buttonText)
            // Setting a new listener replaces any earlier one, so a recycled holder calls only the
            // current callback.
            binding.buttonAction.setOnClickListener {
                onButtonClickCallback.invoke()
            }
        }
    }
}
