/*
 * Shows paged purchased videos in a RecyclerView: the paging adapter diffs incoming pages by video
 * id and content, and binds each loaded item through one view holder that loads the cover, sets
 * title and writer name, and passes clicks to the optional callback.
 */
package com.melnevex.tunwalai.android.flow.purchase_item

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.purchased_item.VideoPurchasedItemModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhVideoPurchasedItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater

class VideoPurchasedAdapter(
    private val onItemClicked: ((VideoPurchasedItemModel) -> Unit)? = null
) : PagingDataAdapter<VideoPurchasedItemModel, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<VideoPurchasedItemModel>() {
            override fun areItemsTheSame(
                oldItem: VideoPurchasedItemModel,
                newItem: VideoPurchasedItemModel
            ): Boolean {
                // Rows are matched by video id alone, so a changed title or cover on the same id
                // is a content change.
                return oldItem.videoId == newItem.videoId
            }

            override fun areContentsTheSame(
                oldItem: VideoPurchasedItemModel,
                newItem: VideoPurchasedItemModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = parent.context.inflater
        val binding = VhVideoPurchasedItemBinding.inflate(layoutInflater, parent, false)
        return VideoPurchasedViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the layout id gives all rows one view type; onCreateViewHolder ignores it and
        // always builds the same holder.
        return R.layout.vh_video_purchased_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for an item not yet loaded; that row is left unbound and keeps
        // whatever a recycled holder last showed.
        when (holder) {
            is VideoPurchasedViewHolder -> getItem(position)?.also { holder.bind(it, onItemClicked) }
        }
    }

    inner class VideoPurchasedViewHolder(val binding: VhVideoPurchasedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            model: VideoPurchasedItemModel,
            onItemClicked: ((VideoPurchasedItemModel) -> Unit)?
        ) {
            Glide.with(itemView)
                .load(model.videoImageUrl)
                .apply(RequestOptions().placeholder(R.drawable.image_default_broken))
                .into(binding.imageViewCover)

            binding.textViewTitle.text = model.videoTitle

            if (model.isMemberDeleted) {
                binding.textViewWriterName.text = itemView.context.getString(R.string.text_deleted_user)

                // Italic is layered on the current typeface, so the else branch must reset it;
                // otherwise recycled holders would keep italics for normal writers.
                binding.textViewWriterName.setTypeface(binding.textViewWriterName.typeface, Typeface.ITALIC)
            } else {
                binding.textViewWriterName.text = model.writerDisplayName
                binding.textViewWriterName.setTypeface(Typeface.create(binding.textViewWriterName.typeface, Typeface.NORMAL), Typeface.NORMAL)
            }

            // Each bind replaces the listener, so a recycled row reports its current model; with
            // no callback, taps do nothing.
            itemView.setOnClickListener { onItemClicked?.invoke(model) }
        }
    }
}
