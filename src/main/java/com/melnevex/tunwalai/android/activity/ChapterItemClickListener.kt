/*
 * Handles taps on chapter rows of the story edit screen, which belongs to EditStoryDetailActivity.
 * A tap on a row opens the novel or chat chapter editor, and a tap on the row's dots opens a popup
 * of chapter actions. The popup's menu depends on whether the chapter has a draft, is among the
 * story's published chapters, is visible, and already has a schedule. Each action closes the
 * popup, then either opens a dialog or bottom sheet whose confirm handler calls back into the
 * activity, or calls the activity directly. All state is read from and written to the activity;
 * the listener keeps none of its own.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.chatwriter.EditChatActivity
import com.melnevex.tunwalai.android.adapter.AllContentEditStoryAdapter
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.LayoutDialogOptionChapterBinding
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.EditChapterPromotionBundle
import com.melnevex.tunwalai.android.flow.edit_story_detail.adapter.ACTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.adapter.ChapterOptionActionAdapter
import com.melnevex.tunwalai.android.flow.writer.DeleteChapterBottomSheetDialog
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingDialogFragment
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.launch

/**
 * Every action goes through this activity reference: it reads storyId, storyInfo and mAdapter, and
 * calls the activity's publish, schedule, hide and delete methods.
 */
class ChapterItemClickListener(
    private val activity: EditStoryDetailActivity,
) : AllContentEditStoryAdapter.OnChapterClickListener {

    /**
     * Builds an editor intent for the tapped chapter and starts it for a result. The promotion
     * bundle is always attached; when promotionModel is null, all three of its fields are null.
     */
    override fun onChapterClick(
        info: ChapterInfo,
        isNew: Boolean,
        hasDraft: Boolean,
        promotionModel: WriterPromotionResponseModel?,
    ) {
        // Only NOVEL content opens the novel editor; every other value, null included, opens the
        // chat editor. The two editors are given different keys for the draft and new flags
        // (isDraftChapter and extra_is_new versus is_draft and is_new), so each key set must stay
        // matched to its editor.
        val intent = if (info.displayContent == DisplayContent.ContentType.NOVEL) {
            Intent(activity, EDitChapterNovelActivity::class.java)
                .putExtra("storyLocalId", activity.storyId)
                .putExtra("chapterLocalId", info.chapterId.toString())
                .putExtra("isDraftChapter", hasDraft)
                .putExtra("extra_category", activity.storyInfo?.groupId)
                .putExtra("extra_is_new", isNew)
                .putExtra("extra_story_title", activity.storyInfo?.subject)
                .putExtra("extra_story_image_url", activity.storyInfo?.imageUrl)
                .putExtra("extra_chapter_schedule_publish", info.chapterSchedulePostModel as Parcelable?)
                .putExtra(
                    "extra_chapter_promotion",
                    EditChapterPromotionBundle(
                        startDateTime = promotionModel?.promotionStartedAt,
                        endedDateTime = promotionModel?.promotionEndedAt,
                        flashSaleChapterModel = promotionModel?.chapters?.firstOrNull {
                            // Ids are compared as strings, so a promotion chapter with a null id
                            // never matches. The first match is the one sent, and null is sent
                            // when none match.
                            it.chapterId?.toString() == info.chapterId.toString()
                        },
                    )
                )
        } else {
            Intent(activity, EditChatActivity::class.java)
                .putExtra("storyLocalId", activity.storyId)
                .putExtra("chapterLocalId", info.chapterId.toString())
                .putExtra("extra_story_title", activity.storyInfo?.subject)
                .putExtra("extra_story_image_url", activity.storyInfo?.imageUrl)
                .putExtra("extra_category", activity.storyInfo?.groupId)
                .putExtra("is_new", isNew)
                .putExtra("is_draft", hasDraft)
                .putExtra("extra_chapter_schedule_publish", info.chapterSchedulePostModel as Parcelable?)
                .putExtra(
                    "extra_chapter_promotion",
                    EditChapterPromotionBundle(
                        startDateTime = promotionModel?.promotionStartedAt,
                        endedDateTime = promotionModel?.promotionEndedAt,
                        flashSaleChapterModel = promotionModel?.chapters?.firstOrNull {
                            it.chapterId?.toString() == info.chapterId.toString()
                        },
                    )
                )
        }

        // The editor's result is delivered to the activity's onActivityResult under this request
        // code.
        activity.startActivityForResult(intent, 844)

        // Called right after starting the editor so the fade replaces the default transition for
        // that launch.
        activity.overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    /**
     * Shows a popup of actions under the tapped dots view. position is the row index the adapter
     * uses when a draft-only chapter is deleted.
     */
    @SuppressLint("InflateParams")
    override fun onChapterDotClick(view: View, position: Int, info: ChapterInfo, hasDraft: Boolean) {
        // True only when storyInfo lists a chapter with the same id. A null storyInfo or chapter
        // list counts as not published: a draft then gets only save and delete-draft options, and
        // delete-draft removes the whole row.
        val hasPublishChapter = activity.storyInfo?.chapters?.any {
            it.chapterId == info.chapterId
        } ?: false

        val binding = LayoutDialogOptionChapterBinding.inflate(activity.layoutInflater)
        val popupWindow = PopupWindow(activity)
        popupWindow.contentView = binding.root
        // Outside-touchable and focusable together let a touch outside the popup dismiss it.
        popupWindow.isOutsideTouchable = true
        popupWindow.isClippingEnabled = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(
            ContextCompat.getDrawable(
                activity,
                R.drawable.bg_shadow
            )
        )
        binding.recyclerViewOption.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // There are four menus. A draft of a published chapter gets price, save, delete draft and
        // delete chapter. A draft-only chapter gets save and delete draft. A chapter with status
        // 1, the value SHOW_CHAPTER requests, gets price, schedule, hide and delete. Any other
        // status, null included, gets show, price, schedule and delete, with the schedule label
        // chosen by whether a schedule already exists. List order is display order.
        val optionList = if (hasDraft) {
            if (hasPublishChapter) {
                listOf(
                    ACTION.EDIT_PRICE to activity.getString(R.string.edit_story_detail_switch_chapter_option_edit_chapter_price),
                    ACTION.SAVE_CHAPTER to activity.getString(R.string.edit_story_detail_switch_chapter_option_save_draft),
                    ACTION.DELETE_DRAFT to activity.getString(R.string.edit_story_detail_switch_chapter_option_delete_draft),
                    ACTION.DELETE_CHAPTER to activity.getString(R.string.edit_story_detail_switch_chapter_option_delete_chapter),
                )
            } else {
                listOf(
                    ACTION.SAVE_CHAPTER to activity.getString(R.string.edit_story_detail_switch_chapter_option_save_draft),
                    ACTION.DELETE_DRAFT to activity.getString(R.string.edit_story_detail_switch_chapter_option_delete_chapter),
                )
            }
        } else {
            if (info.status == 1) {
                listOf(
                    ACTION.EDIT_PRICE to activity.getString(R.string.edit_story_detail_switch_chapter_option_edit_chapter_price),
                    ACTION.EDIT_SCHEDULE_POST to activity.getString(R.string.edit_story_detail_switch_chapter_option_hide_schedule_post),
                    ACTION.HIDE_CHAPTER to activity.getString(R.string.edit_story_detail_switch_chapter_option_hide_chapter),
                    ACTION.DELETE_CHAPTER to activity.getString(R.string.edit_story_detail_switch_chapter_option_delete_chapter),
                )
            } else {
                if (info.chapterSchedulePostModel != null) {
                    listOf(
                        ACTION.SHOW_CHAPTER to activity.getString(R.string.edit_story_detail_switch_chapter_option_show_chapter),
                        ACTION.EDIT_PRICE to activity.getString(R.string.edit_story_detail_switch_chapter_option_edit_chapter_price),
                        ACTION.EDIT_SCHEDULE_POST to activity.getString(R.string.edit_story_detail_switch_chapter_option_edit_schedule_post),
                        ACTION.DELETE_CHAPTER to activity.getString(R.string.edit_story_detail_switch_chapter_option_delete_chapter),
                    )
                } else {
                    listOf(
                        ACTION.SHOW_CHAPTER to activity.getString(R.string.edit_story_detail_switch_chapter_option_show_chapter),
                        ACTION.EDIT_PRICE to activity.getString(R.string.edit_story_detail_switch_chapter_option_edit_chapter_price),
                        ACTION.EDIT_SCHEDULE_POST to activity.getString(R.string.edit_story_detail_switch_chapter_option_schedule_post),
                        ACTION.DELETE_CHAPTER to activity.getString(R.string.edit_story_detail_switch_chapter_option_delete_chapter),
                    )
                }
            }
        }

        binding.recyclerViewOption.adapter =
            ChapterOptionActionAdapter(optionList) { action ->
                popupWindow.dismiss()
                // The popup is already dismissed here, so every branch opens its dialog or runs
                // its call with the menu gone.
                when (action) {
                    ACTION.SHOW_CHAPTER -> {
                        // When the activity returns no setting model, the confirm sheet gets null.
                        // Otherwise the model's chapterSchedulePostModel is cleared before the
                        // sheet is built, so the sheet is not given the chapter's existing
                        // schedule.
                        val schedulePostSettingModel = activity.getSchedulePostSettingModel(
                            activity.storyInfo,
                            info,
                        )?.apply {
                            chapterSchedulePostModel = null
                        }
                        ConfirmPublishBottomSheetDialogFragment.newInstance(
                            schedulePostSettingModel
                        ).apply {
                            setOnButtonConfirmClicked {
                                // The current status is stored on the activity before status 1 is
                                // requested, so the activity holds the old value while the change
                                // runs. HIDE_CHAPTER does the same before requesting 0.
                                this@ChapterItemClickListener.activity.mChapterStatusBefore = info.status
                                this@ChapterItemClickListener.activity.changeChapterPublishStatus(
                                    chapterId = info.chapterId,
                                    status = 1,
                                )
                            }
                        }.show(
                            activity.supportFragmentManager,
                            "ConfirmPublishBottomSheetDialogFragment"
                        )
                    }

                    ACTION.HIDE_CHAPTER -> {
                        activity.mChapterStatusBefore = info.status
                        activity.changeChapterPublishStatus(
                            chapterId = info.chapterId,
                            status = 0,
                        )
                    }

                    ACTION.EDIT_PRICE -> {
                        // Nothing opens when storyId is null or not a number.
                        activity.storyId?.toLongOrNull()?.let { storyId ->
                            val chapterId = info.chapterId
                            val coinCost = info.coinCost
                            val coinOnly = info.isCoinOnly
                            // A null content type is sent as "NOVEL".
                            val displayContent = info.displayContent?.name ?: "NOVEL"
                            val earlyAccessEndDateUtc = DateTimeUtils.getDateTime(info.earlyAccessEndDateUtc)
                            // Early access is sent only while its end date is still ahead in UTC.
                            // With an end date a week away, the chapter's earlyAccessPeriod is
                            // sent. With an end date a day past, an unparsed (null) date or a null
                            // period, the dialog gets 0.
                            val earlyAccessPeriod = earlyAccessEndDateUtc?.takeIf {
                                it.isAfter(OffsetDateTime.now(ZoneOffset.UTC))
                            }?.let {
                                info.earlyAccessPeriod
                            } ?: 0
                            val setKeyCoinDialog = SetKeyCoinDialogFragment.newInstance(
                                storyId,
                                chapterId,
                                coinCost,
                                coinOnly,
                                displayContent,
                                earlyAccessPeriod
                            )
                            // The dialog's result goes to ChapterKeyCoinListener, which is given
                            // the same activity and chapter.
                            setKeyCoinDialog.setOnKeyCoinListener(ChapterKeyCoinListener(activity = activity, info = info))
                            setKeyCoinDialog.show(
                                activity.supportFragmentManager,
                                "SetKeyCoinDialogFragment"
                            )
                        }
                    }

                    ACTION.EDIT_SCHEDULE_POST -> {
                        val schedulePostSettingModel = activity.getSchedulePostSettingModel(
                            activity.storyInfo,
                            info,
                        )
                        // Without a setting model there is no chapter to schedule, so neither
                        // dialog action does anything.
                        val onSetSchedule: (suspend (ChapterSchedulePostModel) -> Result<Unit>)? =
                            if (schedulePostSettingModel == null) null
                            else { schedulePostData -> activity.scheduleChapter(schedulePostData, schedulePostSettingModel, info) }
                        val onCancelSchedule: (suspend (ChapterSchedulePostModel) -> Result<Unit>)? =
                            if (schedulePostSettingModel == null) null
                            else { schedulePostData -> activity.hideScheduledChapter(schedulePostData, schedulePostSettingModel, info) }
                        openSchedulePostDialogFragment(
                            schedulePostSettingModel,
                            onSetSchedule,
                            onCancelSchedule,
                        )
                    }

                    ACTION.SAVE_CHAPTER -> {
                        // A chapter with a null or empty title never reaches the publish dialog;
                        // the validation error is shown instead.
                        if (info.subject.isNullOrEmpty()) {
                            activity.showErrorDialog(
                                description = activity.getString(R.string.dialog_error_title_validate)
                            )
                        } else {
                            // The dialog is given the chapter's current status, with null read as
                            // 0. The status picked there is passed to chapterOptionAction.
                            activity.openPublishDialog(
                                PublishStatus.getStatus(
                                    info.status ?: 0
                                )
                            ) { status ->
                                activity.lifecycleScope.launch {
                                    // Launched in the activity's lifecycleScope, so the suspending
                                    // work is cancelled when the activity is destroyed.
                                    chapterOptionAction(status, activity, info, this@ChapterItemClickListener, hasPublishChapter)
                                }
                            }
                        }
                    }

                    ACTION.DELETE_DRAFT -> {
                        // For a draft of a published chapter, only the draft is removed, through
                        // DeleteDraftCallback. For a draft-only chapter, the whole row is
                        // removed.
                        if (hasPublishChapter) {
                            val confirmOptionBottomSheet = ConfirmOptionBottomSheet.newInstance(
                                drawableRes = R.drawable.ic_trash,
                                description = activity.getString(R.string.edit_story_detail_dialog_delete_draft_message),
                                buttonCancelText = activity.getString(R.string.edit_story_detail_bottom_sheet_no_button),
                                buttonConfirmText = activity.getString(R.string.edit_story_detail_bottom_sheet_remove_button),
                                confirmListener = DeleteDraftCallback(activity, info)
                            )
                            confirmOptionBottomSheet.show(
                                activity.supportFragmentManager,
                                "ConfirmOptionBottomSheet"
                            )
                        } else {
                            DeleteChapterBottomSheetDialog.newInstance().apply {
                                setOnButtonConfirmClicked {
                                    // The row is removed from the adapter by position and id, and
                                    // the snackbar is shown, only inside the callback passed to
                                    // deleteDraftChapter.
                                    this@ChapterItemClickListener.activity.deleteDraftChapter(
                                        type = info.displayContent,
                                        chapterId = info.chapterId.toString(),
                                    ) {
                                        this@ChapterItemClickListener.activity.mAdapter.removeChapter(position, info.chapterId)
                                        this@ChapterItemClickListener.activity.showSnackbarDeleteChapter()
                                    }
                                }
                            }.show(
                                activity.supportFragmentManager,
                                "DeleteChapterBottomSheetDialog"
                            )
                        }
                    }

                    ACTION.DELETE_CHAPTER -> {
                        DeleteChapterBottomSheetDialog.newInstance().apply {
                            setOnButtonConfirmClicked {
                                // delete draft chapter
                                if (hasDraft) {
                                    // This draft delete gets no completion callback, and the
                                    // published delete is called right after it. Only the
                                    // published delete's callback shows the snackbar.
                                    this@ChapterItemClickListener.activity.deleteDraftChapter(
                                        type = info.displayContent,
                                        chapterId = info.chapterId.toString(),
                                    )
                                }

                                // then delete published chapter
                                this@ChapterItemClickListener.activity.deletePublishChapter(position, info.chapterId) {
                                    this@ChapterItemClickListener.activity.showSnackbarDeleteChapter()
                                }
                            }
                        }.show(
                            activity.supportFragmentManager,
                            "DeleteChapterBottomSheetDialog"
                        )
                    }
                }
            }

        // measure the content unconstrained to size the popup to it
        popupWindow.contentView.measure(50000, 50000)
        // The popup takes the measured size of its list, so it is exactly as large as the menu.
        popupWindow.width = popupWindow.contentView.measuredWidth
        popupWindow.height = popupWindow.contentView.measuredHeight

        val location = IntArray(2)
        view.getLocationOnScreen(location)

        // With NO_GRAVITY, x and y are screen coordinates from the top left. The popup's left edge
        // lines up with the anchor, and its top sits 18 dp, converted to pixels, below the
        // anchor's top.
        popupWindow.showAtLocation(
            activity.binding.root,
            Gravity.NO_GRAVITY,
            location[0],
            (location[1] + Util.convertDpToPixel(18.0f, activity)).toInt()
        )
    }

    /**
     * Wraps both callbacks in one SchedulePostListener before showing the dialog. Either callback
     * may be null, as it is when no setting model exists.
     */
    internal fun openSchedulePostDialogFragment(
        schedulePostSettingModel: SchedulePostSettingModel?,
        onSetSchedulePostCallback: (suspend (ChapterSchedulePostModel) -> Result<Unit>)? = null,
        onCancelSchedulePostCallback: (suspend (ChapterSchedulePostModel) -> Result<Unit>)? = null,
    ) {
        val scheduleFragment =
            SchedulePostSettingDialogFragment.newInstance(
                schedulePostModel = schedulePostSettingModel
            )
        scheduleFragment.setSchedulePostListener(
            SchedulePostListener(onSetSchedulePostCallback, onCancelSchedulePostCallback)
        )
        scheduleFragment.show(
            activity.supportFragmentManager,
            "SchedulePostSettingActivity"
        )
    }

    /**
     * An online chapter goes through activity.doPublishChapter and any other through
     * publishDraftChapter. Either way, the activity's Result is returned unchanged.
     */
    suspend fun doPublishChapter(isOnlineChapter: Boolean, info: ChapterInfo, publishStatus: PublishStatus): Result<Unit> {
        return if (isOnlineChapter) {
            activity.doPublishChapter(info.chapterId, publishStatus)
        } else {
            activity.publishDraftChapter(info.chapterId, publishStatus)
        }
    }
}
