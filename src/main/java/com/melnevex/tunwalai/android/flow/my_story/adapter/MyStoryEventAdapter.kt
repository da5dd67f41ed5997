/*
 * Shows one writer-challenge event row whose data arrives later through submitData. Before that,
 * the row is still created, because the item count is fixed at 1, but it is not bound and shows
 * the layout's default content. Tapping the row passes the event's link URL to the callback.
 */
package com.melnevex.tunwalai.android.flow.my_story.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.melnevex.shared.models.writer_challenge.WriterChallengeEventResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhMyStoryEventItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

class MyStoryEventAdapter(private val onItemClickCallback: (String) -> Unit) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Stays null until submitData is first called, and nothing sets it back to null afterwards.
     */
    private var mWriterChallengeEvent: WriterChallengeEventResponseModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = VhMyStoryEventItemBinding.inflate(parent.context.getInflater(), parent, false)
        return MyStoryEventViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder
        // The null check lets the row exist before any data arrives without being filled. The !!
        // below relies on this check.
        if (viewHolder is MyStoryEventViewHolder && mWriterChallengeEvent != null){
            viewHolder.bind(mWriterChallengeEvent!!, onItemClickCallback)
        }
    }

    fun submitData(writerChallengeEvent: WriterChallengeEventResponseModel) {
        this.mWriterChallengeEvent = writerChallengeEvent
        // Only position 0 exists, so refreshing that one row rebinds it with the new event without
        // changing the item count.
        this.notifyItemChanged(0)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_my_story_event_item
    }

    inner class MyStoryEventViewHolder(val binding: VhMyStoryEventItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            writerChallengeEvent: WriterChallengeEventResponseModel,
            onItemClickCallback: (String) -> Unit
        ) {
            binding.textViewTitle.text = writerChallengeEvent.title
            // The click passes the URL captured at bind time, so a later submitData takes effect
            // only once the row is bound again.
            binding.backgroudeView.setOnClickListener {
                onItemClickCallback.invoke(writerChallengeEvent.linkUrl)
            }
        }
    }
}
