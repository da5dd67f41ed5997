/*
 * Shows a paged list of best-selling comic authors as ranked rows. The paging library feeds items
 * through the diff callback, and each view holder binds one item. The holder works out the rank
 * and the row shading from its adapter position, not from the item. Tapping a row opens the
 * author's link scheme through ActivityNavigate.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic.author

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.comic.ComicAuthorBestSellerModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhAuthorNewRankBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util

class ComicAuthorBestSellerAdapter :
    PagingDataAdapter<ComicAuthorBestSellerModel, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Every row returns the same layout id as its view type, and onCreateViewHolder ignores
     * viewType, so all rows share one holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_author_new_rank
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhAuthorNewRankBinding.inflate(parent.context.inflater, parent, false)
        return ComicAuthorBestSellerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null while a page is still loading, so bind reaches every item field
        // through safe calls.
        if (holder is ComicAuthorBestSellerViewHolder) holder.bind(getItem(position))
    }

    inner class ComicAuthorBestSellerViewHolder(val binding: VhAuthorNewRankBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ComicAuthorBestSellerModel?) {
            // The rank shown is the holder's adapter position plus one, not a value from the item.
            // Position 0 shows "1" on the background colour, and position 1 shows "2" on a
            // transparent row.
            val pos = absoluteAdapterPosition

            // Even positions take the background colour and odd positions are transparent, which
            // gives the rows alternating shading.
            if (pos % 2 == 0) {
                binding.root.background = ContextCompat.getDrawable(itemView.context, R.color.background)
            } else {
                binding.root.background = ContextCompat.getDrawable(
                    itemView.context,
                    com.melnevex.shared.models.R.color.colorTransparent
                )
            }

            binding.textViewBadgeNewRankPos.text = (pos + 1).toString()

            binding.profileView.apply {
                setImageUrl(item?.imageUrl)
                setFrameUrl(item?.profileAssets?.profileFrameUrl)
                setBadgeUrl(item?.profileAssets?.profileBadgeUrl)
            }
            binding.textViewNewRankTitle.text = item?.name.orEmpty()

            binding.llNewRankCoin.visibility = View.VISIBLE
            // A null item or a null total is shown as the formatted value of 0.
            binding.textViewNewRankPoint.text = Util.getCoolFormat(item?.total ?: 0L)
            // The listener captures the item from this bind, and each rebind replaces it. A tap on
            // a row with a null item passes null link and name values.
            itemView.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(itemView.context, item?.linkUrl, item?.name)
            }
        }
    }

    companion object {
        /**
         * Rows are the same author when the ids match; a changed name, image or total rebinds it.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ComicAuthorBestSellerModel>() {
            override fun areItemsTheSame(oldItem: ComicAuthorBestSellerModel, newItem: ComicAuthorBestSellerModel): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ComicAuthorBestSellerModel, newItem: ComicAuthorBestSellerModel): Boolean =
                oldItem == newItem
        }
    }
}
