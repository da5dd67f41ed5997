/*
 * A ListAdapter diffs each submitted list of WriterStoryInfo against the previous one and binds
 * each row through ExistingEbookViewHolder. The listener is handed to a row when it is bound, so a
 * listener set after binding reaches a row only once that row is rebound.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhRecommendStoryListItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.gone

/**
 * The writer's own stories offered as the source of a new ebook (SelectExistingEbookActivity).
 * Each row shows the cover, subject and writer name; tapping a row hands its story to the
 * listener set with setOnItemClickListener.
 */
class ExistingEbookListAdapter : ListAdapter<WriterStoryInfo, ExistingEbookListAdapter.ExistingEbookViewHolder>(
    object : DiffUtil.ItemCallback<WriterStoryInfo>() {
        /**
         * Matching by storyId lets a reordered list move rows instead of redrawing them.
         */
        override fun areItemsTheSame(oldItem: WriterStoryInfo, newItem: WriterStoryInfo): Boolean {
            return oldItem.storyId == newItem.storyId
        }

        /**
         * Only these three fields are compared, so a change to any other field of the story does
         * not rebind the row.
         */
        override fun areContentsTheSame(oldItem: WriterStoryInfo, newItem: WriterStoryInfo): Boolean {
            return oldItem.subject == newItem.subject &&
                oldItem.imageUrl == newItem.imageUrl &&
                oldItem.writerName == newItem.writerName
        }
    }
) {
    interface Listener {
        fun toCreateEbook(data: WriterStoryInfo)
    }

    // Null until setOnItemClickListener is called, so rows bound before then ignore taps.
    private var listener: Listener? = null

    fun setOnItemClickListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExistingEbookViewHolder {
        val binding = VhRecommendStoryListItemBinding.inflate(parent.context.getInflater(), parent, false)
        return ExistingEbookViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExistingEbookViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    class ExistingEbookViewHolder(val binding: VhRecommendStoryListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: WriterStoryInfo, listener: Listener?) {
            with(binding) {
                // A null subject and an empty subject both fall back to the no_subject string.
                textViewTitle.text = if (data.subject.isNullOrEmpty()) {
                    itemView.context.getString(R.string.no_subject)
                } else {
                    data.subject
                }
                // A null writer name shows as blank text.
                textViewDisplayName.text = data.writerName.orEmpty()
                // Loading into the view cancels any earlier request for the same recycled view, so
                // a late image from a previous row cannot land here.
                Glide.with(imageViewCover)
                    .load(data.imageUrl)
                    .into(imageViewCover)
                // Only the cover, subject and writer are shown when picking a story.
                badgeExclusive.gone()
                imageViewContentType.gone()
                imageViewEnd.gone()
                imageViewMature.gone()
                tvAddToLib.gone()
            }
            // The lambda captures this bind's data and listener, so a recycled row reports the
            // story it now shows.
            itemView.setOnClickListener { listener?.toCreateEbook(data) }
        }
    }
}
