/*
 * Shows a saved draft as a row in the edit-story chapter list. bindData copies the draft's fields
 * into a ChapterInfo, filling defaults where the draft has nulls or no matching field. It hands
 * that object to the listener from both the row click and the three-dots click. It then fills in
 * the title, content-type icon, formatted update date and status label.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.annotation.SuppressLint
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.AllContentEditStoryAdapter
import com.melnevex.tunwalai.android.databinding.ChapterItemviewBinding
import com.melnevex.shared.models.DisplayContent

@StabilityInferred(parameters = 0)
class DraftChapterViewHolder(val binding: ChapterItemviewBinding) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bindData(info: ReqUpdateNovelBody, chapterListener: AllContentEditStoryAdapter.OnChapterClickListener?) {
        binding.txtIndex.text = "#แบบร่าง"
        // Nullable ids, coin flag, coin cost and early-access period become 0 or false, and fields
        // the draft lacks get fixed values, so a draft whose chapterId is null reaches the
        // listener with chapterId 0.
        val item = ChapterInfo().apply {
            chapterId = info.chapterId ?: 0L
            storyId = info.storyId ?: 0L
            subject = info.subject
            tags = ""
            sort = 0
            displayContent = info.displayContent
            isEnableCoin = false
            isCoinOnly = info.isCoinOnly ?: false
            coinCost = info.coinCost ?: 0
            status = 0
            updateDate = info.updateDate
            canSetCoin = false
            earlyAccessPeriod = info.earlyAccessPeriod ?: 0
            defaultEarlyAccessPeriod = 0
            earlyAccessSecondLeft = 0
        }

        // Both handlers capture this item, so each rebind replaces them; the adapter position is
        // read at click time, not at bind time.
        binding.btnThreeDots.setOnClickListener { view ->
            chapterListener?.onChapterDotClick(view, bindingAdapterPosition, item, true)
        }
        itemView.setOnClickListener {
            chapterListener?.onChapterClick(item, true, true, null)
        }
        // A null or empty subject shows the chapter_no_title string instead.
        val chapterTitle = if (info.subject.isNullOrEmpty()) itemView.context.getString(R.string.chapter_no_title) else info.subject
        // Any display content other than NOVEL gets the comic icon.
        binding.imageViewContentType.setImageResource(if (info.displayContent == DisplayContent.ContentType.NOVEL) R.drawable.ic_content_novel else R.drawable.ic_content_comic)
        binding.txtChapterTitle.text = chapterTitle
        // The update date is passed to DateUtils.format as its string form.
        binding.txtLastUpdate.text = DateUtils.format(info.updateDate.toString(), "dd MMM yyyy HH:mm น.")
        binding.txtStatusChapter.visibility = View.VISIBLE
    }
}
