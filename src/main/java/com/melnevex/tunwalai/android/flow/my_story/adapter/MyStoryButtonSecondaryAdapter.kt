/*
 * Shows exactly one button row built from the secondary button layout. It behaves like the primary
 * button adapter: a label and click action fixed at construction, applied on every bind.
 */
package com.melnevex.tunwalai.android.flow.my_story.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhMyStoryButtonSecondaryItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

class MyStoryButtonSecondaryAdapter(private val buttonText: String,private val onButtonClickCallback: ()->Unit) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = VhMyStoryButtonSecondaryItemBinding.inflate(parent.context.getInflater(), parent, false)
        return MyStoryButtonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders of any other class are skipped and left unbound.
        val viewHolder = holder
        if (viewHolder is MyStoryButtonViewHolder) {
            viewHolder.bind(buttonText, onButtonClickCallback)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Because the view type is the secondary layout's id, this row never shares a type with the
     * primary button row.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_my_story_button_secondary_item
    }

    inner class MyStoryButtonViewHolder(val binding: VhMyStoryButtonSecondaryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(buttonText: String,onButtonClickCallback: ()->Unit) {
            binding.buttonAction.setText(buttonText)
            // Each bind replaces the listener, so only the constructor's callback is ever called.
            binding.buttonAction.setOnClickListener {
                onButtonClickCallback.invoke()
            }
        }
    }
}
