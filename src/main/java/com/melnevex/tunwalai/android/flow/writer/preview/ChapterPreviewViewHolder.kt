package com.melnevex.tunwalai.android.flow.writer.preview

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.DisplayContent
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.databinding.ItemChapterPreviewListBinding

/**
 * Shows a published chapter of the preview list: "#N " and its title, the last update, the page
 * count of a comic chapter and the price badge of its purchase options.
 */
class ChapterPreviewViewHolder(val binding: ItemChapterPreviewListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ChapterPreviewInfo, chapterNumber: Int) {
        binding.textViewChapterName.text = "#$chapterNumber ${data.title ?: "-"}"
        binding.textViewDateTime.text = DateTimeUtils.getDisplayedDateTime(data.updatedAt)

        // Comic chapters are drawn as comics; novel and chat chapters as novels.
        val displayType = if (data.contentType == DisplayContent.ContentType.COMIC) {
            DisplayContentType.Comic
        } else {
            DisplayContentType.Novel
        }
        binding.imageViewContentType.setImageResource(displayType.drawableRes)

        // Only a comic chapter has pages to count.
        val pageCount = data.pageCount
        binding.textViewPages.isVisible = displayType == DisplayContentType.Comic && pageCount != null
        binding.textViewPages.text = pageCount?.toString().orEmpty()

        // No coin price means a free chapter; a chapter without a key price is coin only.
        val options = data.purchaseOptions
        binding.pricingBadge.apply {
            coinCost = options?.coin?.price ?: 0
            isCoinOnly = options?.coin != null && options.key == null
            isEarlyAccess = options?.earlyAccessEndDateUtc != null
            isFreeMode = options?.coin == null || options.free != null
        }
    }
}
