/*
 * Renders one chapter reward row as a single text: the chapter label string in bold, followed by
 * the chapter title in plain text.
 */
package com.melnevex.tunwalai.android.flow.inventory.itemwidget

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.library.writer.novel.spans.BoldSpan
import com.melnevex.shared.models.inventory.ChapterInventoryRewardModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ItemInventoryReadingWidgetBinding

class InventoryWidgetReadingViewHolder(
    private val binding: ItemInventoryReadingWidgetBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ChapterInventoryRewardModel) {
        binding.textViewChapter.apply {
            val spanTxt = SpannableStringBuilder()
            val boldSpan = BoldSpan()

            // Bold chapter label followed by the plain chapter title
            val start = spanTxt.length
            spanTxt.append(itemView.context.getString(R.string.p_chapter))
            // The span covers only the label's characters. Because the span is
            // INCLUSIVE_EXCLUSIVE, the title appended at its end stays outside it and is not bold.
            spanTxt.setSpan(boldSpan, start, spanTxt.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spanTxt.append(data.title)
            // Wraps the builder in an immutable SpannedString before setting it on the TextView.
            this.text = SpannedString(spanTxt)
        }
    }

}
