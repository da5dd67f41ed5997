package com.melnevex.tunwalai.android.flow.story_detail.view_holder

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.EbookInfoReviewItemviewBinding
import com.melnevex.shared.utils.Util

/**
 * One statistic cell of a detail header: an icon, the value and a label. [TYPE] names the
 * statistic; its declaration order is the order the cells are listed in (video detail keeps them
 * in a SortedMap keyed by it).
 */
class StoryInfoStatisticViewHolder(private val binding: EbookInfoReviewItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    enum class TYPE(val title: String, @DrawableRes val iconRes: Int) {
        TYPE_TOTAL_CHAPTER("ตอน", R.drawable.ic_comic_detail_page_count),
        TYPE_VIEW("ยอดวิว", R.drawable.ic_comic_detail_eye_view),
        TYPE_LIKE("ถูกใจ", com.melnevex.shared.models.R.drawable.ic_10_12_24_heart),
        TYPE_COMMENT("ความคิดเห็น", R.drawable.ic_comic_detail_comment),
        TYPE_FAV("ติดตาม", com.melnevex.shared.models.R.drawable.ic_10_12_24_book),
    }

    /**
     * Reads the statistic of [type] from the story; a null story or missing statistics shows 0.
     */
    fun bind(type: TYPE, info: StoryDetailModel?) {
        val value: Long = when (type) {
            TYPE.TYPE_TOTAL_CHAPTER -> (info?.numChapter ?: 0).toLong()
            TYPE.TYPE_VIEW -> info?.statistics?.totalLifeTimeView ?: 0L
            TYPE.TYPE_LIKE -> (info?.likeCount ?: 0).toLong()
            TYPE.TYPE_COMMENT -> info?.statistics?.totalComment ?: 0L
            TYPE.TYPE_FAV -> (info?.totalFav ?: 0).toLong()
        }
        bind(type, value)
    }

    /**
     * Shows [count] in the short form of Util.getCoolFormat, e.g. 1500 as "1.5K".
     */
    fun bind(type: TYPE, count: Long) {
        binding.imageViewIcon.setImageResource(type.iconRes)
        binding.textViewValue.text = Util.getCoolFormat(count.toDouble())
        binding.textViewTitle.text = type.title
        binding.textViewUnit.text = ""
    }
}
