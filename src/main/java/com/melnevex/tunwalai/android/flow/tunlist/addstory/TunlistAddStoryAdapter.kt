/*
 * Shows a fixed list of stories in a RecyclerView and reports taps on each row's add button to a
 * listener. Each row shows the title, the writer's nickname, a cover image, exclusive and end
 * badges and a content-type icon. The adapter hands its single listener to each ViewHolder at bind
 * time. A listener set later reaches only rows bound after that, and rows already on screen keep
 * the old one until they are rebound. The item list is fixed at construction, and the adapter has
 * no method to change it.
 */
package com.melnevex.tunwalai.android.flow.tunlist.addstory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhAddNovelTunlistBinding
import com.melnevex.tunwalai.android.model.category.CategorySearchModel

class TunlistAddStoryAdapter(private val items: List<CategorySearchModel>) :
    RecyclerView.Adapter<TunlistAddStoryAdapter.ViewHolder>() {
    /**
     * Null until setClickListener is called, so rows bound before then ignore taps.
     */
    private var mListener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            VhAddNovelTunlistBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], mListener)
    }

    override fun getItemCount() = items.size

    class ViewHolder(private val binding: VhAddNovelTunlistBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: CategorySearchModel, listener: OnClickListener?) {
            binding.textViewTunlistName.text = data.storyTitle
            binding.textViewDesc.text = data.writerNickname

            // Shown only when an exclusive type is present and is not NoneExclusive, so a null
            // type hides the badge.
            binding.badgeExclusive.isVisible = data.exclusiveType != null && data.exclusiveType != ExclusiveType.NoneExclusive
            // A null type passes resource id 0, but the badge is already hidden in that case by
            // the line above.
            binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)

            // Center-crops the cover, caches it on disk with DiskCacheStrategy.ALL and shows the
            // gift-card placeholder while the image loads.
            Glide.with(itemView.context).load(data.storyImageUrl)
                .apply(RequestOptions.centerCropTransform())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .apply(
                    RequestOptions().placeholder(R.drawable.bg_container_tunlistcard_gift_to_writer)
                )
                .into(binding.imageViewCover)
            // isEnd is nullable, and null counts as not ended, so the badge is hidden.
            binding.imageViewEndBadge.isVisible = data.isEnd == true
            // Uses the listener passed to this bind; if it was null, taps on this row do nothing.
            binding.textViewAdd.setOnClickListener {
                listener?.addToLib(data)
            }
            binding.imageViewContentType.setImageResource(data.getTDisplayContentType().drawableRes)
        }

    }

    fun setClickListener(listener: OnClickListener) {
        mListener = listener
    }

    interface OnClickListener {
        fun addToLib(data: CategorySearchModel)
    }
}
