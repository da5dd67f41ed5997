/*
 * Shows a RecyclerView list of chapters for ebook purchase unlocking, with each row's sequence
 * number, a content-type icon beside its title and a publish status label. ListAdapter diffs
 * submitted lists with the callback below, and onCreateViewHolder inflates the single row layout.
 * onBindViewHolder then hands the item at each position to the inner view holder's bind. The
 * status label can appear only when isWriter is true, which the inner class reads from the
 * adapter.
 */
package com.melnevex.tunwalai.android.flow.ebook_promotion

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.ebook.PurchaseEbookUnlockChapterModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhChapterJoiningPromotionBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.utils.drawableStart

@StabilityInferred(parameters = 1)
class PurchaseEbookUnlockNovelChapterAdapter(
    val isWriter: Boolean
) : ListAdapter<PurchaseEbookUnlockChapterModel, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<PurchaseEbookUnlockChapterModel>() {
        override fun areItemsTheSame(
            oldItem: PurchaseEbookUnlockChapterModel,
            newItem: PurchaseEbookUnlockChapterModel
        ): Boolean {
            // Rows are matched by id, so a chapter whose title or status changes is updated in
            // place rather than removed and reinserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: PurchaseEbookUnlockChapterModel,
            newItem: PurchaseEbookUnlockChapterModel
        ): Boolean {
            // Uses the model's equals to decide whether a row already matched by id needs
            // rebinding.
            return oldItem == newItem
        }
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhChapterJoiningPromotionBinding.inflate(parent.context.getInflater(), parent, false)
        return PurchaseEbookUnlockNovelChapterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates this holder type, so this check passes for every holder
        // made by this adapter.
        if (holder is PurchaseEbookUnlockNovelChapterViewHolder) {
            holder.bind(getItem(position))
        }
    }

    inner class PurchaseEbookUnlockNovelChapterViewHolder(
        private val binding: VhChapterJoiningPromotionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PurchaseEbookUnlockChapterModel) {
            binding.apply {
                // A seq of 5 shows as "#5".
                textViewIndex.text = "#${item.seq}"
                // Content types 1 and 2 have their own icon, all others share a default one
                val contentTypeTextDrawable = when (item.contentType) {
                    1 -> {
                        R.drawable.bg_hot
                    }
                    2 -> {
                        R.drawable.bg_free
                    }
                    else -> {
                        R.drawable.bg_time
                    }
                }
                textViewChapterName.drawableStart(contentTypeTextDrawable)

                textViewChapterName.text = item.title
                // Readers never see the label. For a writer it shows for every status except SHOW,
                // and statuses other than HIDE or SCHEDULE_POST appear with empty text.
                textViewChapterStatus.isVisible = isWriter && item.status != PublishStatus.SHOW
                textViewChapterStatus.text = when (item.status) {
                    PublishStatus.HIDE -> getString(R.string.common_text_reorder_v30_3_hidden)
                    PublishStatus.SCHEDULE_POST -> getString(R.string.common_text_reorder_v30_3_scheduled)
                    else -> ""
                }
            }
        }
    }
}
