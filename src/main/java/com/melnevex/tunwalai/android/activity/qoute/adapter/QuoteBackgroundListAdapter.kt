/*
 * Lists the choices for a quote background: a pick-photo entry first, then seventeen bundled
 * drawables, and an optional story photo inserted at position 1. Each row's view type comes from
 * its item's type ordinal, and onCreateViewHolder turns that back into the matching view holder.
 * onBindViewHolder then hands the item and the shared callback to that holder. Every holder
 * reports taps through that one callback as a QuoteBackgroundActionListener value, so the caller
 * handles all selections in one place.
 */
package com.melnevex.tunwalai.android.activity.qoute.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.qoute.ShareQuoteItem
import com.melnevex.tunwalai.android.databinding.ItemQuoteBackgroundListBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.inflate

class QuoteBackgroundListAdapter(
    private val onActionListener: (QuoteBackgroundActionListener) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts with 18 entries, PickPhoto at index 0 and drawables at 1 to 17, so items[1] always
     * exists when setStoryPhoto checks it.
     */
    private val items = mutableListOf<ShareQuoteItem>(
        ShareQuoteItem.PickPhoto(),
        ShareQuoteItem.BackgroundPhoto(R.drawable.bg_draw_line_1),
        ShareQuoteItem.BackgroundPhoto(R.drawable.bg_draw_line_2),
        ShareQuoteItem.BackgroundPhoto(R.drawable.bg_draw_line_3),
        ShareQuoteItem.BackgroundPhoto(R.drawable.bg_draw_line_4),
        ShareQuoteItem.BackgroundPhoto(R.drawable.bg_draw_line_5),
        ShareQuoteItem.BackgroundPhoto(R.drawable.bg_draw_line_6),
        ShareQuoteItem.BackgroundPhoto(R.drawable.bg_draw_line_7),
        ShareQuoteItem.BackgroundPhoto(R.drawable.bg_draw_line_8),
        ShareQuoteItem.BackgroundPhoto(R.drawable.bg_draw_line_9),
        ShareQuoteItem.BackgroundPhoto(R.drawable.bg_draw_line_10),
        ShareQuoteItem.BackgroundPhoto(R.drawable.bg_draw_line_11),
        ShareQuoteItem.BackgroundPhoto(R.drawable.bg_draw_line_12),
        ShareQuoteItem.BackgroundPhoto(R.drawable.bg_draw_line_13),
        ShareQuoteItem.BackgroundPhoto(R.drawable.bg_draw_line_14),
        ShareQuoteItem.BackgroundPhoto(R.drawable.bg_draw_line_15),
        ShareQuoteItem.BackgroundPhoto(R.drawable.bg_draw_line_16),
        ShareQuoteItem.BackgroundPhoto(R.drawable.bg_draw_line_17)
    )

    // The story photo goes right after the pick-photo item and is added only once.
    fun setStoryPhoto(imageUrl: String) {
        // Only the type at index 1 is checked, so a later call with a different URL keeps the
        // first story photo; the count goes from 18 to 19 on the first call and stays 19 after.
        if (items[1] !is ShareQuoteItem.StoryPhoto) {
            items.add(1, ShareQuoteItem.StoryPhoto(imageUrl))
        }
        // Runs even when nothing was inserted, and refreshes every row because inserting at index
        // 1 shifts each drawable down one position.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Maps the view type back through Type.values(), so the value from getItemViewType must be
        // a valid ordinal or this index lookup throws.
        return when (ShareQuoteItem.Type.values()[viewType]) {
            ShareQuoteItem.Type.PICK_PHOTO -> QuotePickPhotoViewHolder(parent.inflate(R.layout.item_quote_pick_photo_background_list))
            ShareQuoteItem.Type.BACKGROUND_PHOTO -> QuoteBackgroundPhotoViewHolder(ItemQuoteBackgroundListBinding.inflate(parent.context.getInflater(), parent, false))
            ShareQuoteItem.Type.STORY_PHOTO -> QuoteStoryPhotoViewHolder(ItemQuoteBackgroundListBinding.inflate(parent.context.getInflater(), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Binds only when the item and holder kinds agree; with no else branch, a mismatched pair
        // leaves the row unbound.
        when {
            item is ShareQuoteItem.PickPhoto && holder is QuotePickPhotoViewHolder -> {
                holder.bind(onActionListener)
            }
            item is ShareQuoteItem.BackgroundPhoto && holder is QuoteBackgroundPhotoViewHolder -> {
                holder.bind(item, onActionListener)
            }
            item is ShareQuoteItem.StoryPhoto && holder is QuoteStoryPhotoViewHolder -> {
                holder.bind(item, onActionListener)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].typeOrdinal

}
