package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.library.writer.novel.ebook.EBookReader
import com.melnevex.library.writer.novel.ebook.model.ChapterInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.enums.getExclusiveType
import com.melnevex.shared.models.novel.EbookBookMarkInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhEbookContListItemBinding
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.UserStorage
import java.io.File
import utils.EbookUserPref

/**
 * Row for the last-read ebook. Tapping it opens the reader only if a section could be read from
 * the downloaded file at bind time; otherwise it shows an error dialog.
 */
class EbookLastReadViewHolder(
    val binding: VhEbookContListItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(info: EbookBookMarkInfo?) {
        val bookId = info?.storyId
        // The downloaded book lives under filesDir/<storyId>/ebook. The same path is passed to the
        // reader on tap.
        val fileDataDirectory = File(
            Contextor
                .getInstance()
                .getContext()
                .filesDir,
            bookId ?: ""
        )
        val bookPath = File(fileDataDirectory, "ebook")

        Glide.with(itemView.context).load(info?.coverUrl).apply(
            RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.account_default_profile)
        ).into(binding.imageViewCover)

        binding.imageViewAiCoverBadge.visibility = if (
            AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                context = itemView.context,
                hasAiGeneratedImage = info?.isImageAiGenerated == true,
                isEbook = true
            )
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.viewAiCoverMask.visibility = if (
            AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                context = itemView.context,
                hasAiGeneratedImage = info?.isImageAiGenerated == true
            )
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.textViewTitle.text = info?.storyTitle
        // percentScroll is a fraction, so 0.375 becomes 37.5 and rounds to "38%". A missing value
        // shows 0%.
        val percent = (info?.percentScroll ?: 0.0) * 100
        binding.textViewChapterName.text =
            "ตอนที่ ${info?.chapterIndex} (${Math.round(percent)}%)"

        // The last reading position is stored per user id and per book id.
        val lastPosition =
            EbookUserPref.getLastPosition(itemView.context, UserStorage.getMelnevexId() ?: "", bookId ?: "")
        val chapterId: String? = lastPosition?.chapterId
        val eBookReader = EBookReader(itemView.context)
        // Content is loaded only when the downloaded file is present.
        if (bookPath.absolutePath != null && bookPath.exists()) {
            eBookReader.setContent(bookPath.absolutePath)
        }
        // A missing or non-numeric chapter id falls back to section 0. The lookup runs once per
        // bind, so a download that finishes later is not seen until the row is bound again.
        val section: ChapterInfo? = eBookReader.getSectionInfo(chapterId?.toIntOrNull() ?: 0)
        itemView.setOnClickListener {
            if (section != null) {
                ActivityNavigate.getInstance().onOpenEbookReaderActivity(
                    itemView.context,
                    bookPath.absolutePath,
                    bookId.toString(),
                    info?.storyTitle ?: "",
                    info?.coverUrl ?: "",
                    info?.authorId,
                    info?.categoryId,
                    true,
                    "",
                    getExclusiveType(info?.exclusiveType ?: 0),
                    isImageAiGenerated = info?.isImageAiGenerated == true
                )
            } else {
                // Cancelable dialog shown when the section could not be resolved.
                val alertDialogBuilder =
                    AlertDialog.Builder(itemView.context)
                alertDialogBuilder.setMessage(itemView.context.getString(R.string.ebook_file_error))
                alertDialogBuilder.setCancelable(true)
                alertDialogBuilder.setPositiveButton(
                    itemView.context.getString(R.string.ok_text)
                ) { dialog, id -> dialog?.dismiss() }
                    .create()
                alertDialogBuilder.show()
            }
        }

        // NoneExclusive hides the badge and clears its image. Every other value, including a
        // missing bookmark, shows a badge.
        when (info?.exclusiveType) {
            ExclusiveType.NoneExclusive.value -> {
                binding.badgeExclusive.visibility = View.GONE
                binding.badgeExclusive.setImageResource(0)
            }

            ExclusiveType.ExclusiveTunwalai.value -> {
                binding.badgeExclusive.visibility = View.VISIBLE
                binding.badgeExclusive.setImageResource(R.drawable.ic_tunwalai_exclusive_badge)
            }

            else -> {
                binding.badgeExclusive.visibility = View.VISIBLE
                binding.badgeExclusive.setImageResource(R.drawable.ic_exclusive_badge)
            }
        }
    }
}
