/*
 * Binds one chapter row of a table of contents and reports taps to a listener. The name is
 * coloured to show whether it is the current chapter or one scheduled for later.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhNovelTocItemBinding
import com.melnevex.tunwalai.android.kotlin.parseToUtcTimeZone
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import java.time.OffsetDateTime

class NovelTocItemViewHolder(val binding: VhNovelTocItemBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(data: ChapterModel, currentPosition: Int, listener: OnItemClickListener<String>?) {
        binding.textViewName.text = data.name
        // The row at currentPosition is highlighted first. Otherwise, a schedulePublishDate still
        // in the future greys the name, and a past or missing date uses the normal text colour.
        // For example, a chapter scheduled for tomorrow at another position shows grey.
        if (bindingAdapterPosition == currentPosition) {
            binding.textViewName.setTextColor(
                ContextCompat.getColor(
                    itemView.context, R.color.colorTextRedLight
                )
            )
        } else {
            val publishDate = data.chapterSchedulePublish?.schedulePublishDate
            if (publishDate != null) {
                val isClose = OffsetDateTime.now().isBefore(publishDate.parseToUtcTimeZone())
                if (isClose) {
                    binding.textViewName.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.colorTextGray
                        )
                    )
                } else {
                    binding.textViewName.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.colorBlackDayNight
                        )
                    )
                }
            } else {
                binding.textViewName.setTextColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.colorBlackDayNight
                    )
                )
            }

        }

        // The position is read at tap time rather than bind time, so it follows later moves. A
        // null name is sent as an empty string.
        itemView.setOnClickListener {
            listener?.onItemClick(
                bindingAdapterPosition, data.name ?: ""
            )
        }
    }
}
