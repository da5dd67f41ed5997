/*
 * Shows paged recommendation items in a RecyclerView and passes taps on them to a listener. The
 * diff callback treats two items as the same row when their ids match, and rebinds that row when
 * the models are not equal. onCreateViewHolder inflates one vertical item layout, and
 * onBindViewHolder takes the loaded item at a position and hands it to the view holder. The view
 * holder fills in the preview images, the texts and the short-formatted counts, and wires the
 * "more" icon and the whole row to the listener.
 */
package com.melnevex.tunwalai.android.flow.tunlist.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListRecommendResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhTunlistVerticalItemBinding
import com.melnevex.tunwalai.android.utils.NumberUtils

class TunListRecommendAdapter constructor(
    private val listener: OnClickListener,
) : PagingDataAdapter<TunListRecommendResponseModel, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<TunListRecommendResponseModel> () {
        override fun areItemsTheSame(
            oldItem: TunListRecommendResponseModel,
            newItem: TunListRecommendResponseModel,
        ): Boolean {
            // Identity rests on the id alone, so an item whose other fields changed keeps its row
            // and is rebound in place rather than removed and inserted again.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: TunListRecommendResponseModel,
            newItem: TunListRecommendResponseModel,
        ): Boolean {
            // Uses the model's equals to decide whether an existing row must be rebound.
            return oldItem == newItem
        }
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        return TunListRecommendViewHolder(
            VhTunlistVerticalItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (holder is TunListRecommendViewHolder) {
            // getItem returns null for a placeholder that has not loaded yet, and such a row is
            // left as it was, keeping whatever a recycled holder last showed.
            getItem(position)?.let { tunListRecommend ->
                holder.bind(tunListRecommend, listener)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same layout id, so all rows share one view type and one
        // recycled pool.
        return R.layout.vh_tunlist_vertical_item
    }

    interface OnClickListener {
        fun onIconMoreClick(data: TunListRecommendResponseModel)

        fun onItemClick(data: TunListRecommendResponseModel)
    }

    inner class TunListRecommendViewHolder(private val binding: VhTunlistVerticalItemBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(data: TunListRecommendResponseModel, onClickListener: OnClickListener?) {
            // A null image list becomes an empty list, so the preview still gets the default image
            // URL.
            binding.tunlistPreviewView.setImageUrls(data.defaultImageUrl, data.imageUrls ?: emptyList())
            binding.textViewTunlistName.text = data.title
            binding.textViewOwnersName.text = data.ownerName
            binding.textViewDescription.text = data.description
            binding.textViewReadCount.text = NumberUtils.getShortNumberFormatted(data.storyCount)
            binding.textViewBookmarkCount.text = NumberUtils.getShortNumberFormatted(data.libraryCount)
            binding.textViewLikeCount.text = NumberUtils.getShortNumberFormatted(data.likeCount)

            // The listeners are set again on every bind, so a recycled row reports the item it
            // shows now, not one it showed before.
            binding.iconMore.setOnClickListener {
                onClickListener?.onIconMoreClick(data)
            }

            binding.root.setOnClickListener {
                onClickListener?.onItemClick(data)
            }
        }
    }
}
