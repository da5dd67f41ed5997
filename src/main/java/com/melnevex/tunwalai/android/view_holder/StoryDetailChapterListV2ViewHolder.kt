/*
 * Binds one chapter row in a story's chapter list: a red, bold "#n" prefix on the title, date and
 * counters, content-type icon, bookmark marker, reading progress and, for logged-in users with
 * loaded data, the purchase state. The purchase and offline visuals come from
 * BaseChapterSupportOfflineListViewHolder helpers. setChapterItem runs first, and checkStateEdit
 * runs only after the purchase branches, because it reads whatever purchase type those branches
 * set. Tapping the row either opens the login sheet or forwards the chapter to the adapter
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
import com.melnevex.shared.models.R
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.databinding.VhDetailStoryChapterListV2Binding
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.story_detail.ViewType
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.offline.ui.BaseChapterSupportOfflineListViewHolder
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Util
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@StabilityInferred(parameters = 0)
class StoryDetailChapterListV2ViewHolder(val binding: VhDetailStoryChapterListV2Binding) : BaseChapterSupportOfflineListViewHolder(binding.root) {

    fun setData(
        storyId: String,
        chapter: ViewType.Chapter,
        isEnableDeleteMode: Boolean,
        chapterPosition: Int,
        isLoaded: Boolean,
        readInfo: ReadedInfo?,
        readingPermission: ReadingAccessInfo?,
        bookmarkChapter: Int?,
        mListener: OnStoryDetailAdapterListener?,
    ) {
        val chapterModel = chapter.chapterModel
        setChapterItem(chapterModel)

        binding.layoutRoot.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.colorTransparent))

        // The number always sits at the start of the title, so indexOf returns 0. For example,
        // position 3 and name "Intro" give "#3 Intro", and the color and bold spans cover only
        // indices 0 to 2.
        val number = "#$chapterPosition"
        val displayTitle = "$number ${chapterModel.name}"
        val spannable = SpannableStringBuilder(displayTitle)
        val startNumber = displayTitle.indexOf(number)
        val endNumber = startNumber + number.length
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.colorTextRed)), startNumber, endNumber, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(BoldSpan(), startNumber, endNumber, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.textViewChapterName.text = spannable
        binding.textViewDateTime.text = DateUtils.format(chapterModel.update, "dd/MM/yyyy HH:mm น.")
        // Missing statistics fall back to 0.0, so the counters always show a formatted value and
        // never stay empty.
        binding.textViewViews.text = Util.getCoolFormat(chapterModel.statistics?.totalView ?: 0.0)
        binding.textViewComments.text = Util.getCoolFormat(chapterModel.statistics?.totalComment ?: 0.0)

        // Novels show a page count and hide the tap counter. Every other content type shows a
        // character count and the tap total.
        when (chapterModel.contentType) {
            DisplayContent.ContentType.NOVEL -> {
                binding.imageViewContentType.setImageResource(R.drawable.ob_ic_small_novel)
                binding.textViewPages.text = binding.root.context.getString(R.string.story_detail_number_of_page, chapterModel.chapterPageCount)
                binding.textViewTotalTap.visibility = View.GONE
                binding.imageViewTotalTap.visibility = View.GONE
            }
            else -> {
                binding.imageViewContentType.setImageResource(R.drawable.ic_line)
                binding.textViewPages.text = binding.root.context.getString(R.string.story_detail_number_of_character, chapterModel.chapterCharacterCount)
                binding.textViewTotalTap.visibility = View.VISIBLE
                binding.imageViewTotalTap.visibility = View.VISIBLE
                binding.textViewTotalTap.text = Util.getCoolFormat(chapterModel.statistics?.totalTap ?: 0.0)
            }
        }

        // The Int bookmark is compared as text against the String id, so bookmark 42 matches only
        // the id "42".
        if (bookmarkChapter != null && bookmarkChapter.toString() == chapterModel.id) {
            binding.imageBookmark.visibility = View.VISIBLE
        } else {
            binding.imageBookmark.visibility = View.INVISIBLE
        }

        // A chapter with reading info gets its progress and the read background. Otherwise the max
        // and progress are zeroed and the background goes back to transparent, so a recycled row
        // does not keep the last chapter's state.
        if (readInfo != null) {
            binding.progressBar.max = readInfo.max
            binding.progressBar.progress = readInfo.progress
            binding.layoutRoot.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.colorChapterReadBackground))
        } else {
            binding.progressBar.max = 0
            binding.progressBar.progress = 0
            binding.layoutRoot.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.colorTransparent))
        }

        // With no logged-in user, only the loading indicator is hidden, and no purchase state is
        // set here. A logged-in user whose data has not loaded keeps the indicator as it was.
        if (AppConfig.getInstance().userInfoModel == null) {
            binding.progressBarLoaded.visibility = View.GONE
        } else if (isLoaded) {
            binding.progressBarLoaded.visibility = View.GONE
            // A non-null priceFlag marks a chapter that is for sale. Without one, the row shows
            // the free icon.
            if (chapterModel.priceFlag != null) {
                binding.progressBar.visibility = View.VISIBLE
                // Permanent access shows a one-line "purchased" label and hides the original price
                // and the promotion end time. Temporary access shows a two-line label and an
                // expiry. With no access, the price and any promotion are shown.
                when (readingPermission) {
                    is ReadingAccessInfo.Permanent -> {
                        setPurchaseType(PurchaseType.PURCHASED)
                        binding.txtUserSupported.text = binding.root.context.getString(R.string.store_m_purchased)
                        binding.txtUserSupported.maxLines = 1
                        binding.txtUserSupported.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorTextGray))
                        getTextViewOriginalPrice()?.visibility = View.GONE
                        getTextViewPromotionEndTime()?.visibility = View.GONE
                    }
                    is ReadingAccessInfo.Temporary -> {
                        setPurchaseType(PurchaseType.PURCHASED)
                        binding.txtUserSupported.maxLines = 2
                        // The label line and the expiry date get separate color spans. Each span
                        // runs from the builder's length before its append to the length after it.
                        val ssb = SpannableStringBuilder()
                        val activeColor = ContextCompat.getColor(binding.root.context, R.color.colorTextBlackDayNight)
                        val foregroundColorSpan1 = ForegroundColorSpan(activeColor)
                        ssb.apply {
                            val startPosition = length
                            append("อ่านได้ถึง\n")
                            setSpan(foregroundColorSpan1, startPosition, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }

                        val expireColor = ContextCompat.getColor(binding.root.context, R.color.colorTextBrownDayNight)
                        val foregroundColorSpan2 = ForegroundColorSpan(expireColor)

                        ssb.apply {
                            val startPosition = length
                            val expiredAtTime = readingPermission.expiredAt
                            // The year appears only when the expiry falls in a different calendar
                            // year from now. A same-year expiry renders as "dd/MM HH:mm", and any
                            // other as "dd/MM/yyyy HH:mm".
                            val hasDifferentYear = expiredAtTime.year != LocalDateTime.now().year

                            val formatter = DateTimeFormatter.ofPattern(if (hasDifferentYear) "dd/MM/yyyy HH:mm" else "dd/MM HH:mm")
                            append(expiredAtTime.format(formatter))
                            setSpan(foregroundColorSpan2, startPosition, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }

                        binding.txtUserSupported.text = ssb
                        binding.txtUserSupported.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorTextRed))
                    }
                    null -> {
                        setupPriceFlag(chapterModel)
                        setupPromotion(chapterModel)
                    }
                }
            } else {
                binding.progressBar.visibility = View.VISIBLE
                setPurchaseType(PurchaseType.FREE_ICON)
            }
        }

        setupStatusDownload()
        itemView.setOnClickListener {
            if (AppConfig.getInstance().userInfoModel == null) {
                val sheetLogin = LoginBottomSheet()
                sheetLogin.setListener(LoginSheetListener(this))
                // The login sheet is shown only when the view's context is a FragmentActivity. In
                // any other context the tap does nothing.
                val activity = binding.root.context as? FragmentActivity
                activity?.let { sheetLogin.show(it.supportFragmentManager, "LoginBottomSheet") }
            } else {
                // A chapter with a null id is still forwarded, with an empty string as its id.
                mListener?.onChapterClick(chapterModel.id ?: "", chapterModel.contentType, chapterModel)
            }
        }
        // This uses the purchase type chosen above, so it must stay after the purchase branches.
        checkStateEdit(getPurchaseType(), isEnableDeleteMode)
        setupEarlyAccessStatusIfExisted(chapterModel)
    }
}
