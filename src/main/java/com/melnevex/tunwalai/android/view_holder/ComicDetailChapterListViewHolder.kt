/*
 * Fills one comic chapter row on the story detail list, built on a base holder that owns the
 * purchase, download, edit and early-access widgets. setData first sets the chapter title with a
 * styled number prefix, the date, the view and comment counts, the page count, the bookmark icon
 * and the reading progress. For a logged-in user whose data has loaded, it then picks a purchase
 * look from the chapter's priceFlag and the reader's access, which is none, temporary or
 * permanent. Last, it runs the base class helpers for download status, edit mode and early access.
 * A tap opens the login sheet for guests and otherwise reports the chapter to the adapter
 * listener.
 */
package com.melnevex.tunwalai.android.view_holder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.melnevex.library.writer.novel.spans.BoldSpan
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.R
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.databinding.VhDetailComicChapterListBinding
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.story_detail.ViewType
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.offline.ui.BaseChapterSupportOfflineListViewHolder
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Util
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@StabilityInferred(parameters = 0)
class ComicDetailChapterListViewHolder(val binding: VhDetailComicChapterListBinding) :
    BaseChapterSupportOfflineListViewHolder(binding.root) {

    fun setData(
        storyId: String,
        chapter: ViewType.Chapter,
        isEnableDeleteMode: Boolean,
        chapterPosition: Int,
        isLoaded: Boolean,
        readInfo: ReadedInfo?,
        readingPermission: ReadingAccessInfo?,
        bookmarkChapter: Int?,
        mListener: OnStoryDetailAdapterListener?
    ) {

        // Hands the chapter to the base class first, before its helper calls further down.
        setChapterItem(chapter.chapterModel)

        val chapterModel: ChapterModel = chapter.chapterModel
        binding.layoutRoot.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.colorTransparent
            )
        )

        // For position 3 and the name "Intro", content is "#3 Intro". The prefix starts at index
        // 0, so the red bold spans cover indices 0 to 2.
        val textHeader = "#$chapterPosition"
        val content = textHeader + " " + chapterModel.name
        val countLineSpannable = SpannableStringBuilder(content)
        val indexTextHeader = content.indexOf(textHeader)


        countLineSpannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTextRed
                )
            ), indexTextHeader, indexTextHeader + textHeader.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        countLineSpannable.setSpan(
            BoldSpan(), indexTextHeader, indexTextHeader + textHeader.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.textViewChapterName.text = countLineSpannable


        val updatedDate = DateUtils.format(
            chapterModel.update,
            "dd/MM/yyyy HH:mm น."
        )

        binding.textViewDateTime.text = updatedDate
        // A missing statistics object or count is shown as 0.0 through the same formatter.
        binding.textViewViews.text = Util.getCoolFormat(chapterModel.statistics?.totalView ?: 0.0)
        binding.textViewComments.text =
            Util.getCoolFormat(chapterModel.statistics?.totalComment ?: 0.0)

        binding.imageViewContentType.setImageResource(R.drawable.ic_icon_comic)
        binding.textViewPages.text = itemView.context.getString(
            R.string.app_story_detail_pages,
            chapterModel.chapterPageCount
        )

        // The icon shows only when the bookmark number, written as decimal text, equals the
        // chapter id. For example, 42 matches "42". A null bookmark always hides it. INVISIBLE
        // keeps the icon's space in the layout.
        if (bookmarkChapter != null && bookmarkChapter.toString() == chapterModel.id) {
            binding.imageBookmark.visibility = View.VISIBLE
        } else {
            binding.imageBookmark.visibility = View.INVISIBLE
        }

        // Read chapters get a darker background and their progress. Unread ones get an empty bar,
        // so a recycled row does not keep an older chapter's progress.
        if (readInfo != null) {
            binding.progressBar.max = readInfo.max
            binding.progressBar.progress = readInfo.progress

            binding.layoutRoot.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.color_darken_background))
        } else {
            binding.progressBar.max = 0
            binding.progressBar.progress = 0

            binding.layoutRoot.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTransparent
                )
            )
        }

        // Guests only get the loading bar hidden. No purchase type is set for them, and the row
        // stays as the base class last left it.
        if (AppConfig.getInstance().userInfoModel == null) {
            binding.progressBarLoaded.visibility = View.GONE
        } else {
            if (isLoaded) {
                binding.progressBarLoaded.visibility = View.GONE

                when {
                    // A null priceFlag counts as a free chapter and gets the free icon below.
                    chapterModel.priceFlag != null -> {
                        binding.progressBar.visibility = View.VISIBLE
                        // With no access record, the price and promotion views come from the base
                        // class. With an access record, the row shows as purchased.
                        when (readingPermission) {
                            null -> {
                                setupPriceFlag(chapterModel)
                                setupPromotion(chapterModel)
                            }
                            is ReadingAccessInfo.Temporary -> {
                                setPurchaseType(PurchaseType.PURCHASED)
                                binding.txtUserSupported.maxLines = 2

                                val ss =
                                    SpannableStringBuilder()

                                var color =
                                    ContextCompat.getColor(itemView.context, R.color.colorTextBlackDayNight)

                                var span = ForegroundColorSpan(color)
                                var start = ss.length

                                ss.append("อ่านได้ถึง\n")
                                ss.setSpan(
                                    span,
                                    start,
                                    ss.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )

                                color = ContextCompat.getColor(
                                    itemView.context,
                                    R.color.colorTextBrownDayNight
                                )
                                span = ForegroundColorSpan(color)
                                start = ss.length
                                // The year is left out when the expiry falls in the current year,
                                // and printed when it falls in any other year.
                                with(readingPermission.expiredAt) {
                                    ss.append(
                                        format(
                                            DateTimeFormatter.ofPattern(
                                                if (this.year != LocalDateTime.now().year) {
                                                    "dd/MM/yyyy HH:mm"
                                                } else {
                                                    "dd/MM HH:mm"
                                                }
                                            )
                                        )
                                    )
                                }
                                ss.setSpan(
                                    span,
                                    start,
                                    ss.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                // The spans set the colour of each part. setTextColor only affects
                                // text that no span covers.
                                binding.txtUserSupported.text = ss
                                binding.txtUserSupported.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTextRed))

                            }
                            is ReadingAccessInfo.Permanent -> {
                                setPurchaseType(PurchaseType.PURCHASED)

                                binding.txtUserSupported.text = itemView.context.getString(R.string.app_str_purchase_all_series)
                                binding.txtUserSupported.maxLines = 1
                                binding.txtUserSupported.setTextColor(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        R.color.colorTextGray
                                    )
                                )
                                getTextViewOriginalPrice()?.visibility = View.GONE
                                getTextViewPromotionEndTime()?.visibility = View.GONE

                            }
                        }
                    }
                    else -> {
                        binding.progressBar.visibility = View.VISIBLE
                        setPurchaseType(PurchaseType.FREE_ICON)
                    }
                }
            }
        }

        // Runs on every bind, including for guests and before the data has loaded.
        setupStatusDownload()

        // The click state is read at tap time. A user who logs in after binding is sent to the
        // chapter without a rebind.
        itemView.setOnClickListener {
            if (AppConfig.getInstance().userInfoModel == null) {
                val dialog = LoginBottomSheet()
                dialog.setListener(LoginListener(this))
                val activity = itemView.context
                // The sheet needs a FragmentManager. If the context is not a FragmentActivity, the
                // tap does nothing.
                if (activity is FragmentActivity) {
                    dialog.show(activity.supportFragmentManager, "LoginBottomSheet")
                }
            } else {
                // A chapter with no id is reported with an empty string. The full model is passed
                // along as well.
                mListener?.onChapterClick(
                    chapterModel.id ?: "",
                    chapterModel.contentType,
                    chapterModel
                )
            }
        }

        // Comes after every setPurchaseType call above, so the edit state uses this bind's
        // purchase type.
        checkStateEdit(getPurchaseType(), isEnableDeleteMode)
        setupEarlyAccessStatusIfExisted(chapterModel = chapterModel)

    }
}
