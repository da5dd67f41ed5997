/*
 * Shows a bottom sheet that asks the user to confirm publishing a chapter, with its cover, titles,
 * price, early-access text and publish timing. All of this comes from a SchedulePostSettingModel
 * that newInstance puts in the arguments bundle. The lazy fields and getters read that model back,
 * and setupView then fills the views through initInstance. The confirm callback is kept only in a
 * field, not in the arguments, so the caller sets it with setOnButtonConfirmClicked. Confirm runs
 * the callback and then dismisses; cancel only dismisses.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.BottomSheetConfirmPublishBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.NumberUtils

import java.time.OffsetDateTime
import java.time.ZoneOffset

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import utils.Utils

@StabilityInferred(parameters = 0)
class ConfirmPublishBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment() {

    /**
     * Null until setOnButtonConfirmClicked is called; while it is null, confirm just dismisses the
     * sheet.
     */
    private var mCallback: (() -> Unit)? = null

    companion object {
        fun newInstance(chapterInfo: SchedulePostSettingModel?): ConfirmPublishBottomSheetDialogFragment {
            return ConfirmPublishBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read by chapterInfo. A null model leaves every
                    // derived value null, so the views fall back to "-", 0 or false.
                    putParcelable("key_chapter_info", chapterInfo)
                }
            }
        }
    }

    val binding by DialogFragmentViewBindingDelegate(BottomSheetConfirmPublishBinding::bind)
    /**
     * Read once, on first access, from the arguments set by newInstance.
     */
    private val chapterInfo by lazy { arguments?.getParcelable<SchedulePostSettingModel>("key_chapter_info") }
    private val storyTitle by lazy { chapterInfo?.storyTitle }
    private val storyImageUrl by lazy { chapterInfo?.storyImageUrl.orEmpty() }
    /**
     * These getters read chapterInfo again on each call. Their nulls are replaced with defaults
     * only where initInstance uses them.
     */
    val coinCost: Int? get() = chapterInfo?.coinCost
    val isCoinOnly: Boolean? get() = chapterInfo?.isCoinOnly
    val earlyAccessPeriod: Int? get() = chapterInfo?.earlyAccessPeriod
    val earlyAccessEndDateUtc: String? get() = chapterInfo?.earlyAccessEndDateUtc
    val schedulePostDate: String? get() = chapterInfo?.chapterSchedulePostModel?.schedulePublishDate
    val isPremier: Boolean? get() = chapterInfo?.chapterSchedulePostModel?.isPremier

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }

    override val contentLayoutId: Int get() = R.layout.bottom_sheet_confirm_publish

    override fun getTheme(): Int = R.style.NoCornerDialog

    override fun initialize() {
    }

    override fun setupView() {
        initInstance()
    }

    private fun initInstance() {
        Glide.with(this)
            .load(storyImageUrl)
            .apply(
                RequestOptions().optionalTransform(
                    RoundedCornersTransformation(Utils.dpToPx(8f).toInt(), 0)
                )
            )
            .into(binding.imageViewCover)
        binding.textViewStoryTitle.text = storyTitle ?: "-"
        binding.textViewChapterTitle.text = chapterInfo?.chapterTitle ?: "-"
        binding.confirmPriceView.coinCost = coinCost ?: 0
        binding.confirmPriceView.isCoinOnly = isCoinOnly ?: false
        // The minimum key is looked up for the novel content type, whatever the chapter's own
        // content type is.
        binding.confirmPriceView.minKey = AppSetting.instant.getMinimumKey(requireContext(), DisplayContent.ContentType.NOVEL)
        // If the end date parses and is after the current UTC time, the text shows "until
        // <formatted date>". A past, null or unparsable end date falls back to the free-chapters
        // text, using earlyAccessPeriod or 0.
        binding.textViewEarlyAccessTime.text =
            if (DateTimeUtils.getDateTime(earlyAccessEndDateUtc)?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) == true) {
                getString(R.string.unlock_chapter_early_access_until, DateTimeUtils.getDisplayedDateTime(earlyAccessEndDateUtc))
            } else {
                getString(R.string.unlock_chapter_free_chapters, NumberUtils.getNumberFormat(earlyAccessPeriod ?: 0))
            }

        // Early access is shown only for paid, non coin-only chapters with a period set or an end date still ahead
        binding.groupEarlyAccess.isVisible =
            (isCoinOnly != true &&
                    (coinCost ?: 0) != 0 &&
                    ((earlyAccessPeriod != null && earlyAccessPeriod != 0 && earlyAccessEndDateUtc.isNullOrEmpty()) ||
                            DateTimeUtils.getDateTime(earlyAccessEndDateUtc)?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) == true))

        // An empty or null schedule date shows the generic publish status. Otherwise the text is
        // the formatted schedule date.
        binding.textViewChapterPublishStatus.text =
            if (schedulePostDate.isNullOrEmpty()) {
                getString(R.string.publish_create_chapter_publish_status)
            } else {
                // The clock icon is added only when isPremier is exactly false. A null value adds
                // no icon.
                if (isPremier == false) {
                    binding.textViewChapterPublishStatus.setCompoundDrawables(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_clock_line_14x14)
                            ?.apply {
                                val iconSize16 = Utils.dpToPx(16f).toInt()
                                // mutate keeps this drawable's state separate from other drawables
                                // loaded from the same resource.
                                mutate()
                                // setCompoundDrawables needs explicit bounds, so the icon is sized
                                // to 16dp here.
                                setBounds(0, 0, iconSize16, iconSize16)
                            }, null, null, null
                    )
                }
                DateTimeUtils.getDisplayedDateTime(schedulePostDate)
            }

        binding.buttonCancel.setOnClickListener {
            dismiss()
        }

        binding.buttonConfirm.setOnClickListener {
            // The callback runs before dismiss, while the fragment is still attached.
            mCallback?.let { it() }
            dismiss()
        }
    }

    override fun bindListener() {
    }

    fun setOnButtonConfirmClicked(callback: () -> Unit) {
        mCallback = callback
    }

}
