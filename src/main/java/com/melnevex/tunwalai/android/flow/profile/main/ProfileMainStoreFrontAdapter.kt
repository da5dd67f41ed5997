/*
 * Turns a list of store-front sections into profile rows, choosing a row layout from each
 * section's type. getItemViewType returns the section's storeFrontTypeId. onCreateViewHolder maps
 * that id back through StoreFrontType.getType to pick a binding and a holder. onBindViewHolder
 * hands the section to the holder only when the holder is a ProfileStoreFrontViewHolder, which
 * leaves divider and fallback rows unbound. Sections are diffed by itemId for identity and by
 * equality for content.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.profile.StoreFrontResponseModel.StoreFrontType
import com.melnevex.shared.utils.dp
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhProfileGroupEbookBinding
import com.melnevex.tunwalai.android.databinding.VhProfileGroupStoryBinding
import com.melnevex.tunwalai.android.databinding.VhProfileGroupTunlistBinding
import com.melnevex.tunwalai.android.databinding.VhProfileRankEbookBinding
import com.melnevex.tunwalai.android.databinding.VhProfileRankStoryBinding
import com.melnevex.tunwalai.android.databinding.VhProfileRecommendEbookBinding
import com.melnevex.tunwalai.android.databinding.VhProfileRecommendStoryBinding
import com.melnevex.tunwalai.android.databinding.VhProfileRecommendTunlistBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.view_holder.NullViewHolder

class ProfileMainStoreFrontAdapter : ListAdapter<StoreFrontResponseModel, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<StoreFrontResponseModel>() {
    /**
     * Rows with the same itemId count as the same row, so a changed section is rebound in place
     * instead of being removed and inserted again.
     */
    override fun areItemsTheSame(oldItem: StoreFrontResponseModel, newItem: StoreFrontResponseModel): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    /**
     * Relies on the model's equals. When it reports a difference, the row is rebound with the new
     * section.
     */
    override fun areContentsTheSame(oldItem: StoreFrontResponseModel, newItem: StoreFrontResponseModel): Boolean {
        return oldItem == newItem
    }

}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // onCreateViewHolder runs once per holder, so the steps below repeat for each new row
        // view.
        val inflater = parent.context.getInflater()
        // Rounded placeholder image shared by the story lists
        val bitmap = BitmapFactory.decodeResource(parent.context.resources, R.drawable.bg_ebook_profile)
        // Built anew on every call, so each created holder gets its own drawable with corners
        // rounded to 8 dp.
        val placeholder = RoundedBitmapDrawableFactory.create(parent.context.resources, bitmap).apply {
            cornerRadius = 8.dp()
        }
        // viewType is the storeFrontTypeId returned by getItemViewType, mapped back to its enum.
        return when (StoreFrontType.getType(viewType)) {
            // Recommended stories and comics share one holder and receive the placeholder.
            StoreFrontType.TypeRecommendStory, StoreFrontType.TypeRecommendComic -> {
                ProfileRecommendStoryViewHolder(VhProfileRecommendStoryBinding.inflate(inflater, parent, false), placeholder)
            }
            StoreFrontType.TypeRecommendEbook -> {
                ProfileRecommendEbookViewHolder(VhProfileRecommendEbookBinding.inflate(inflater, parent, false))
            }
            StoreFrontType.TypeRecommendTunlist -> {
                ProfileRecommendTunlistViewHolder(VhProfileRecommendTunlistBinding.inflate(inflater, parent, false))
            }
            // Discount and group novel and comic sections share the group story holder. Its bind
            // adds the discount icon only for the two discount types.
            StoreFrontType.TypeDiscountNovel, StoreFrontType.TypeDiscountComic, StoreFrontType.TypeGroupNovel, StoreFrontType.TypeGroupComic -> {
                ProfileGroupStoryViewHolder(VhProfileGroupStoryBinding.inflate(inflater, parent, false), placeholder)
            }
            // Discount and group ebooks share one holder, which shows the icon only for the
            // discount type.
            StoreFrontType.TypeDiscountEbook, StoreFrontType.TypeGroupEbook -> {
                ProfileGroupEbookViewHolder(VhProfileGroupEbookBinding.inflate(inflater, parent, false))
            }
            // Ranked novels and comics share the rank story holder, which also takes the
            // placeholder.
            StoreFrontType.TypeRankNovel, StoreFrontType.TypeRankComic -> {
                ProfileRankStoryViewHolder(VhProfileRankStoryBinding.inflate(inflater, parent, false), placeholder)
            }
            StoreFrontType.TypeRankEbook -> {
                ProfileRankEbookViewHolder(VhProfileRankEbookBinding.inflate(inflater, parent, false))
            }
            StoreFrontType.TypeGroupTunlist -> {
                ProfileGroupTunlistViewHolder(VhProfileGroupTunlistBinding.inflate(inflater, parent, false))
            }
            // The divider is a plain full-width view, 8 dp tall, with an 8 dp top margin and a
            // fixed background colour. It has no data to bind.
            StoreFrontType.TypeDivider -> {
                View(parent.context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8.dpi()).also { it.setMargins(0, 8.dpi(), 0, 0) }
                    setBackgroundColor(ContextCompat.getColor(parent.context, R.color.colorTunwalai100))
                }.let {
                    NullViewHolder(it)
                }
            }
            else -> {
                // Any type id the cases above do not match gets an empty view, so an unknown
                // section type produces a blank row.
                NullViewHolder(View(parent.context))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type check skips holders that take no section, such as the divider and the fallback
        // row.
        if (holder is ProfileStoreFrontViewHolder) {
            getItem(position).let {
                holder.bind(it)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The raw id is used as the view type, so RecyclerView pools and reuses holders per
        // store-front type.
        return getItem(position).storeFrontTypeId
    }
}
