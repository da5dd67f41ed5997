package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.EbookInfoReviewItemviewBinding
import com.melnevex.tunwalai.android.kotlin.addComma
import java.util.Locale

/**
 * One cell of the ebook detail's statistic strip: an icon, a title, a value and its unit for the
 * page count, chapter count, downloads, review rating or category.
 */
class EBookInfoStatisticViewHolder(private val binding: EbookInfoReviewItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    enum class TYPE {
        TYPE_TOTAL_PAGE,
        TYPE_TOTAL_CHAPTER,
        TYPE_DOWNLOAD,
        TYPE_REVIEW,
        TYPE_CATEGORY
    }

    fun bind(type: TYPE, info: EBookDetailInfo, categoryString: String?) {
        when (type) {
            TYPE.TYPE_TOTAL_PAGE -> show(R.drawable.ic_chapter_2_fill_24, "ความยาว", info.pageCount.addComma(), "หน้า")
            TYPE.TYPE_TOTAL_CHAPTER -> show(R.drawable.ic_chapter_type_novel, "บท", info.chapterCount.addComma(), "บท")
            TYPE.TYPE_DOWNLOAD -> show(R.drawable.ic_download, "ดาวน์โหลด", info.downloadCount.addComma(), "ครั้ง")
            // The rating keeps one decimal; the unit carries how many reviews it comes from.
            TYPE.TYPE_REVIEW -> show(
                R.drawable.ic_review_star,
                "รีวิว",
                String.format(Locale.US, "%.1f", info.rating),
                "${info.reviewCount.addComma()} รีวิว"
            )
            TYPE.TYPE_CATEGORY -> show(R.drawable.ic_category_menu, "หมวด", categoryString ?: info.groupSubject, "")
        }
    }

    private fun show(icon: Int, title: String, value: String, unit: String) {
        binding.imageViewIcon.setImageResource(icon)
        binding.textViewTitle.text = title
        binding.textViewValue.text = value
        binding.textViewUnit.text = unit
    }
}
