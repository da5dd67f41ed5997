/*
 * Pages through a comic chapter's images for horizontal reading, one image per row, loaded with
 * Glide. submitList stores the chapter details, rebuilds items from the given pages and, for the
 * LR direction, appends a blank ComicContent before passing a copy to the ListAdapter. The diff
 * matches pages by imageUrl. Each holder picks the online URL or the local file path from the
 * current connectivity, and any tap on a page calls clickCallback.
 */
package com.melnevex.tunwalai.android.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.comic.ComicContent
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhPreviewComicChapterItemHorizontalBinding
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.view.SlidingPageLayout.HORIZONTAL_ORIENTATION

@StabilityInferred(parameters = 0)
class ComicHorizontalPagerAdapter(
    val direction: HORIZONTAL_ORIENTATION,
    val clickCallback: () -> Unit
) :
    ListAdapter<ComicContent, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<ComicContent>() {
        /**
         * Pages are matched by imageUrl, so two pages with the same URL count as the same item.
         */
        override fun areItemsTheSame(oldItem: ComicContent, newItem: ComicContent): Boolean {
            return oldItem.imageUrl == newItem.imageUrl
        }

        override fun areContentsTheSame(oldItem: ComicContent, newItem: ComicContent): Boolean {
            return oldItem == newItem
        }
    }) {

    var chapterData: ChapterDetailModel? = null
    var mCurrentChapterModel: ChapterModel? = null
    var items: MutableList<ComicContent> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val binding = VhPreviewComicChapterItemHorizontalBinding.inflate(
            context.getInflater(),
            parent,
            false
        )
        return ComicHorizontalPagerViewHolder(binding)
    }

    // Only ComicHorizontalPagerViewHolder is created, so this check passes for every row.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ComicHorizontalPagerViewHolder) {
            holder.bind(getItem(position))
        }
    }

    // An inner class, so bind can reach the adapter's clickCallback.
    inner class ComicHorizontalPagerViewHolder(val binding: VhPreviewComicChapterItemHorizontalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("ClickableViewAccessibility")
        fun bind(item: ComicContent?) {
            // Connectivity is checked on every bind: with a connection the remote imageUrl is
            // loaded, without one localImagePath is used, and a null item gives a null path.
            val imagePath =
                if (InternetConnectionUtil.isCurrentInternetAvailable(getContext())) item?.imageUrl else item?.localImagePath
            imagePath.also {
                // Glide is tied to itemView and shows the grey placeholder until the image is
                // ready.
                Glide.with(itemView)
                    .load(it)
                    .placeholder(R.drawable.bg_grey_selected)
                    .into(binding.imageViewComicPage)
            }

            binding.imageViewComicPage.setOnClickListener {
                clickCallback()
            }
        }
    }

    // items holds a copy of res, plus a blank page at the end for LR; the list handed to the
    // ListAdapter is a copy of items.
    fun submitList(res: List<ComicContent>, chapter: ChapterDetailModel?, currentChapter: ChapterModel?) {
        // Both chapter models are replaced on each call, even when null is passed.
        chapterData = chapter
        mCurrentChapterModel = currentChapter
        items.clear()
        items = res.toMutableList()

        // Example: 10 pages in LR mode give 11 rows, the last being the blank page added below; in
        // any other direction, 10 pages give 10 rows.
        if (direction == HORIZONTAL_ORIENTATION.LR) {
            // Extra empty page at the end for left-to-right reading
            items.add(ComicContent("", 0, 0))
        }
        // A copy is submitted, so later edits to items do not change the list the ListAdapter is
        // diffing.
        super.submitList(items.toList())
    }
}
