/*
 * Handles taps on chapter rows of the comic edit list. A plain tap opens the chapter editor. The
 * dot button shows a popup whose options depend on draft, bookshelf, publish and schedule state.
 * Each option either calls an activity method directly or opens a confirmation or settings dialog
 * that calls back into the activity. Deleting and publishing run in the activity's lifecycleScope,
 * and schedule changes are handed to the schedule dialog as suspend callbacks.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.annotation.SuppressLint
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.LayoutDialogOptionChapterBinding
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.adapter.ACTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.adapter.ChapterOptionActionAdapter
import com.melnevex.tunwalai.android.flow.writer.DeleteChapterBottomSheetDialog
import com.melnevex.tunwalai.android.flow.writer.comic.adapter.EditComicDetailAdapter
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingDialogFragment
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.launch

/**
 * Holds only the activity; every action reads view state, strings and the fragment manager from it
 * at tap time.
 */
internal class EditComicDetailChapterListener(val activity: EditComicDetailActivity) :
    EditComicDetailAdapter.OnChapterClickListener {
    override fun onChapterClick(
        info: EditComicDetailItem.ChapterInfo,
        isOnline: Boolean,
        hasDraft: Boolean,
    ) {
        // Passes the chapter with its online and draft flags straight to the activity's editor.
        activity.openEditComicChapterActivity(info, isOnline, hasDraft)
    }

    @SuppressLint("InflateParams")
    override fun onChapterDotClick(
        view: View,
        position: Int,
        info: EditComicDetailItem.ChapterInfo,
    ) {
        // isOnline selects the longer draft menu. Under DELETE_DRAFT it also picks the titled
        // confirm sheet with DeleteDraftCallback instead of the direct draft delete.
        val isInBookshelf = info.isOnline
        val bindingDialog = LayoutDialogOptionChapterBinding.inflate(activity.layoutInflater)
        // Focusable plus outside-touchable with a background lets an outside tap or the back key
        // dismiss the popup; its size is set further down, after measuring.
        val popup = PopupWindow(activity).apply {
            contentView = bindingDialog.root
            isOutsideTouchable = true
            isClippingEnabled = true
            isFocusable = true
            setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_modal_entire))
        }
        bindingDialog.recyclerViewOption.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // Menu choice, worked through: a draft on the bookshelf gets four options and a draft
            // off it gets two. A published chapter gets price, schedule, hide and delete. An
            // unpublished one gets show, price, schedule and delete, with the schedule label
            // reading edit when a schedule post exists and add when it is null.
            val listOptionAction: List<Pair<ACTION, String>> = if (info.hasDraft) {
                if (isInBookshelf) {
                    listOf(
                        ACTION.EDIT_PRICE to activity.getString(R.string.dialog_option_chapter_edit_price),
                        ACTION.SAVE_CHAPTER to activity.getString(R.string.dialog_option_chapter_save_chapter),
                        ACTION.DELETE_DRAFT to activity.getString(R.string.dialog_option_chapter_delete_draft),
                        ACTION.DELETE_CHAPTER to activity.getString(R.string.dialog_option_chapter_delete_chapter),
                    )
                } else {
                    listOf(
                        ACTION.SAVE_CHAPTER to activity.getString(R.string.dialog_option_chapter_save_chapter),
                        ACTION.DELETE_DRAFT to activity.getString(R.string.dialog_option_chapter_delete_chapter),
                    )
                }
            } else {
                // 1 = published
                if (info.status == 1) {
                    listOf(
                        ACTION.EDIT_PRICE to activity.getString(R.string.dialog_option_chapter_edit_price),
                        ACTION.EDIT_SCHEDULE_POST to activity.getString(R.string.dialog_option_chapter_published_schedule_post),
                        ACTION.HIDE_CHAPTER to activity.getString(R.string.dialog_option_chapter_hide),
                        ACTION.DELETE_CHAPTER to activity.getString(R.string.dialog_option_chapter_delete_chapter),
                    )
                } else {
                    if (info.chapterSchedulePostModel != null) {
                        listOf(
                            ACTION.SHOW_CHAPTER to activity.getString(R.string.dialog_option_chapter_show),
                            ACTION.EDIT_PRICE to activity.getString(R.string.dialog_option_chapter_edit_price),
                            ACTION.EDIT_SCHEDULE_POST to activity.getString(R.string.dialog_option_chapter_edit_schedule_post),
                            ACTION.DELETE_CHAPTER to activity.getString(R.string.dialog_option_chapter_delete_chapter),
                        )
                    } else {
                        listOf(
                            ACTION.SHOW_CHAPTER to activity.getString(R.string.dialog_option_chapter_show),
                            ACTION.EDIT_PRICE to activity.getString(R.string.dialog_option_chapter_edit_price),
                            ACTION.EDIT_SCHEDULE_POST to activity.getString(R.string.dialog_option_chapter_add_schedule_post),
                            ACTION.DELETE_CHAPTER to activity.getString(R.string.dialog_option_chapter_delete_chapter),
                        )
                    }
                }
            }
            // The callback receives the tapped ACTION. The popup is dismissed first so it does not
            // stay over the dialog or sheet that the action opens.
            adapter = ChapterOptionActionAdapter(listOptionAction) {
                popup.dismiss()
                when (it) {
                    ACTION.EDIT_PRICE -> {
                        // A story id that does not parse as a number skips the price dialog
                        // without any message.
                        val storyId = activity.storyId.toLongOrNull()
                        if (storyId != null) {
                            // The early access period is passed only while the early-access end
                            // date is still in the future in UTC. A date that getDateTime returns
                            // null for, or one already past, sends 0. Example: ending tomorrow
                            // with period 7 sends 7, ending yesterday sends 0.
                            val setKeyCoinDialogFragment: SetKeyCoinDialogFragment =
                                SetKeyCoinDialogFragment.newInstance(
                                    storyId,
                                    info.chapterId.toLong(),
                                    info.coinCost,
                                    info.isCoinOnly,
                                    "COMIC",
                                    if (DateTimeUtils.getDateTime(info.earlyAccessEndDateUtc)?.isAfter(
                                            OffsetDateTime.now(ZoneOffset.UTC)
                                        ) == true
                                    ) {
                                        info.earlyAccessPeriod
                                    } else {
                                        0
                                    }
                                ).apply {
                                    // The listener is set before show, so the price result goes to
                                    // a ChapterKeyCoinListener bound to this chapter.
                                    setOnKeyCoinListener(
                                        ChapterKeyCoinListener(
                                            this@EditComicDetailChapterListener.activity,
                                            info
                                        )
                                    )
                                }
                            setKeyCoinDialogFragment.show(
                                activity.supportFragmentManager,
                                "SetKeyCoinDialogFragment"
                            )
                        }
                    }

                    ACTION.EDIT_SCHEDULE_POST -> {
                        // Both actions are built once here with the same model and chapter; their
                        // invoke references become the suspend set and cancel callbacks of the
                        // schedule dialog.
                        val schedulePostSettingModel = activity.getSchedulePostSettingModel(
                            activity.storyInfo,
                            info
                        )
                        openSchedulePostDialogFragment(
                            schedulePostSettingModel,
                            SetSchedulePostAction(
                                activity,
                                schedulePostSettingModel, info
                            )::invoke,
                            DeleteSchedulePostAction(
                                activity,
                                schedulePostSettingModel, info
                            )::invoke
                        )
                    }

                    ACTION.HIDE_CHAPTER -> {
                        // The current status is saved on the activity before the change is
                        // requested, so the activity holds the value the chapter had before
                        // hiding.
                        activity.mChapterStatusBefore = info.status
                        // 0 = unpublished
                        activity.changeChapterPublishStatus(
                            info,
                            0
                        )
                    }

                    ACTION.SHOW_CHAPTER -> {
                        // The schedule post is cleared from the model before it reaches the
                        // confirm sheet. Status changes to 1 only when confirm is pressed, with
                        // the old status saved first as in HIDE_CHAPTER.
                        val schedulePostSettingModel = activity.getSchedulePostSettingModel(
                            activity.storyInfo,
                            info
                        ).apply { chapterSchedulePostModel = null }
                        ConfirmPublishBottomSheetDialogFragment.newInstance(schedulePostSettingModel)
                            .apply {
                                setOnButtonConfirmClicked {
                                    this@EditComicDetailChapterListener.activity.mChapterStatusBefore = info.status
                                    this@EditComicDetailChapterListener.activity.changeChapterPublishStatus(
                                        info,
                                        1
                                    )
                                }
                            }.show(
                                activity.supportFragmentManager,
                                "ConfirmPublishBottomSheetDialogFragment"
                            )
                    }

                    ACTION.DELETE_DRAFT -> {
                        // On the bookshelf the draft is removed through DeleteDraftCallback after
                        // a titled confirm sheet. Otherwise the generic delete sheet calls
                        // deleteDraftChapter and then shows the delete snackbar right after that
                        // call returns.
                        if (isInBookshelf) {
                            ConfirmOptionBottomSheet.newInstance(
                                activity.getString(R.string.dialog_confirm_delete_draft_title),
                                activity.getString(R.string.dialog_confirm_delete_draft_subtitle),
                                activity.getString(R.string.dialog_confirm_delete_draft_confirm),
                                activity.getString(R.string.dialog_confirm_delete_draft_cancel),
                                DeleteDraftCallback(
                                    activity,
                                    info
                                )
                            ).show(
                                activity.supportFragmentManager,
                                "ConfirmOptionBottomSheet"
                            )
                        } else {
                            DeleteChapterBottomSheetDialog.newInstance().apply {
                                setOnButtonConfirmClicked {
                                    this@EditComicDetailChapterListener.activity.deleteDraftChapter(info.chapterId)
                                    this@EditComicDetailChapterListener.activity.showSnackbarDeleteChapter()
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
                                val owner = this@EditComicDetailChapterListener.activity
                                // Launched in the activity's lifecycleScope, so the delete
                                // coroutine is cancelled if the activity is destroyed; owner is
                                // the activity taken from the outer listener, not the sheet.
                                owner.lifecycleScope.launch {
                                    // Shows the loading overlay, then the delete snackbar or the error.
                                    DeleteChapterAction(owner, info)()
                                }
                            }
                        }.show(
                            activity.supportFragmentManager,
                            "DeleteChapterBottomSheetDialog"
                        )
                    }

                    ACTION.SAVE_CHAPTER -> {
                        // A chapter without a title is not sent to publishing: an empty subject
                        // shows an error dialog and stops here.
                        if (info.subject.isEmpty()) {
                            activity.showErrorDialog(
                                message = activity.getString(R.string.alert_publish_without_title)
                            )
                        } else {
                            // The publish dialog starts from the chapter's current status, mapped
                            // by PublishStatus.getStatus.
                            activity.openPublishDialog(
                                PublishStatus.getStatus(
                                    info.status,
                                )
                            ) {
                                activity.lifecycleScope.launch {
                                    // Inside this lambda, it is the value passed back by the
                                    // publish dialog, not the ACTION of the outer callback;
                                    // onChapterDotOption gets it together with the chapter and
                                    // this listener.
                                    onChapterDotOption(activity, it, info, this@EditComicDetailChapterListener)
                                }
                            }
                        }
                    }
                }
            }
        }
        // 50000 as a measure spec is unspecified mode, so the content takes its natural size
        popup.contentView.measure(
            50000,
            50000
        )
        // Width and height come from the measured content, so the popup fits its option list.
        popup.width = popup.contentView.measuredWidth
        popup.height = popup.contentView.measuredHeight
        val location = IntArray(2)
        // location receives the anchor's top-left x and y on screen. With NO_GRAVITY these are
        // used as absolute coordinates, and y is pushed 18dp down. Example: an anchor at y 400 on
        // a density-2 screen gives y 436.
        view.getLocationOnScreen(location)
        popup.showAtLocation(
            activity.binding.root,
            Gravity.NO_GRAVITY,
            location[0],
            (location[1] + Util.convertDpToPixel(18f, activity)).toInt()
        )
    }

    /**
     * Opens the schedule settings dialog for a chapter. Both callbacks are optional and default to
     * null, and both are wrapped in one SchedulePostListener that is set before the dialog is
     * shown.
     */
    fun openSchedulePostDialogFragment(
        schedulePostSettingModel: SchedulePostSettingModel,
        onSetSchedulePostCallback: (suspend (ChapterSchedulePostModel) -> Result<Unit>)? = null,
        onCancelSchedulePostCallback: (suspend (ChapterSchedulePostModel) -> Result<Unit>)? = null
    ) {
        val schedulePostDialogFragment =
            SchedulePostSettingDialogFragment.newInstance(schedulePostSettingModel)
        schedulePostDialogFragment.setSchedulePostListener(
            SchedulePostListener(
                onSetSchedulePostCallback,
                onCancelSchedulePostCallback
            )
        )
        schedulePostDialogFragment.show(
            activity.supportFragmentManager,
            "SchedulePostSettingActivity"
        )
    }

}
