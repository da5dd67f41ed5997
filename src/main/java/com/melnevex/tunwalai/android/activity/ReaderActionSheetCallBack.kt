/*
 * Handles taps on the reader's action sheet by switching on the tapped item's id. Id 0 shares the
 * story subject, the chapter name and a chapter link. Id 1 opens the report screen when online. Id
 * 2 asks for confirmation, then clears the saved reading position of the current chapter. Ids 3
 * and 4 emit scroll requests through the reader's view model. The share, report and delete
 * branches read the current chapter as mChapterModelArrayList at mSelectedPosition, so that index
 * must be valid and hold a ChapterModel when those items are tapped.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserPref

class ReaderActionSheetCallBack(
    private val readerActivity: ReaderActivity
) : ActionSheetCallBack {

    override fun data(item: ActionSheetModel, position: Int) {
        // Ids outside 0..4 do nothing, and the position argument is never read.
        when (item.id) {
            0 -> {
                // A story whose details have not loaded yields an empty subject, so the text
                // starts with " | " followed by the chapter name.
                val params =
                    "${readerActivity.mViewModel.storyDetailModel.value?.subject ?: ""} | ${
                        (readerActivity.mChapterModelArrayList[readerActivity.mSelectedPosition] as ChapterModel).name
                    } \n https://www.reader-site.example/chapter/${readerActivity.getChapterId()}"
                ShareUtils.shareText(readerActivity, params)
            }
            1 -> {
                readerActivity.run {
                    // Without a connection the tap is ignored and no message is shown.
                    if (InternetConnectionUtil.isCurrentInternetAvailable(readerActivity)) {
                        val intent = Intent(this, ReportActivity::class.java)
                        // The story id extra is null while story details are unset.
                        intent.putExtra(
                            "key_story_id",
                            mViewModel.storyDetailModel.value?.id
                        )
                        intent.putExtra(
                            "key_chapter_id",
                            (mChapterModelArrayList[mSelectedPosition] as ChapterModel).id
                        )
                        startActivity(intent)
                    }
                }
            }
            2 -> {
                DialogUtil.showOptionDialog(
                    readerActivity,
                    readerActivity.getString(R.string.dialog_ensure_to_delete_read_history),
                    readerActivity.getString(
                        R.string.dialog_are_you_sure_to_delete_chapter_name_from_history,
                        (readerActivity.run {
                            mChapterModelArrayList[mSelectedPosition] as ChapterModel
                        }).name ?: ""
                    ),
                    readerActivity.getString(R.string.common_ok),
                    { _, _ ->

                        val userId = AppConfig.getInstance()?.userInfoModel?.userProfileModel?.id
                        // userId and storyId may be null and are passed to saveReadInformation
                        // unchanged.
                        val storyId = readerActivity.run { mViewModel.storyDetailModel.value?.id }
                        // Reset the saved reading position of the current chapter
                        val userReadInformationLst = readerActivity.run { mViewModel.listReadInfo.value }?.apply {
                            get(
                                readerActivity.run { mViewModel.storyDetailModel.value?.id }
                                    ?: "",
                                readerActivity.run { getChapterId() }
                                    ?: ""
                            )?.apply {
                                // The record returned by get is changed in place inside the view
                                // model's list. If no record matches, nothing is reset, but the
                                // list is still saved.
                                bubblePosition = 0
                                scrollPercent = 0.0
                                scrollPercentPlusView = 0.0
                                maxHeightScroll = 0
                            }
                        }
                        // The whole list is saved, including the reset entry, not just the current
                        // chapter.
                        UserPref.saveReadInformation(
                            readerActivity,
                            userId,
                            storyId,
                            userReadInformationLst
                        )
                        // The current page is refreshed 150 ms later on the main thread, after the
                        // dialog callback has returned.
                        Handler(Looper.getMainLooper()).postDelayed(
                            { readerActivity.readerBinding.slidingPageLayout.refreshCurrentPage() },
                            150
                        )
                    },
                    readerActivity.getString(R.string.common_cancel)
                )
            }
            3 -> {
                // Items 3 and 4 only publish true on a subject, and the scrolling happens wherever
                // these subjects are observed.
                readerActivity.mViewModel.scrollToTopSubject.onNext(true)
            }
            4 -> {
                readerActivity.mViewModel.scrollToFirstPageSubject.onNext(true)
            }
        }
    }
}
