/*
 * Acts on a tap in the reader's action sheet by switching on the tapped item's id and working
 * through the ComicReaderActivity passed in. The possible actions are sharing the chapter, opening
 * a report screen, clearing saved reading progress, or asking the view model to scroll. Ids 0 to 2
 * index mChapterModelArrayList with mSelectedPosition, so the activity's list must already hold
 * that index. Any id other than 0 to 4 matches no branch, and nothing happens.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserPref

class ComicReaderActionSheetCallBack(
    private val activity: ComicReaderActivity
) :
    ActionSheetCallBack {

    override fun data(item: ActionSheetModel, position: Int) {
        when (item.id) {
            // share a link to the current chapter
            0 -> {
                // If the story detail is not loaded, the title is empty and the text starts with "
                // | ". A null chapterId is written into the template as "null".
                val title = activity.mViewModel.storyDetailModel.value?.subject ?: ""
                val share =
                    title +
                            " | " + activity.mChapterModelArrayList[activity.mSelectedPosition].name +
                            " \n https://www.reader.example/chapter/${activity.chapterId}"
                ShareUtils.shareText(activity, share)
            }

            // report the current chapter
            1 -> {
                // When offline, this branch does nothing and shows no message here.
                if (InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
                    val reportIntent = Intent(activity, ReportActivity::class.java)
                    // The story id is null if the story detail has not loaded yet.
                    reportIntent.putExtra(
                        "key_story_id",
                        activity.mViewModel.storyDetailModel.value?.id
                    )

                    reportIntent.putExtra(
                        "key_chapter_id",
                        activity.mChapterModelArrayList[activity.mSelectedPosition].id
                    )
                    reportIntent.putExtra(
                        "key_comic",
                        true
                    )
                    activity.startActivity(reportIntent)
                }
            }

            // read the current chapter again from the start
            2 -> {
                val chapterName = activity.mChapterModelArrayList[activity.mSelectedPosition].name
                // The lambda after the OK label is the click callback, and it does the reset work.
                DialogUtil.showOptionDialog(
                    activity,
                    activity.getString(R.string.title_dialog_startfrom_1st_chapter),
                    activity.getString(R.string.title_dialog_startfrom_message, chapterName ?: ""),
                    activity.getString(R.string.button_ok),
                    { _, which ->
                        val writerId =
                            AppConfig.instance?.userInfoModel?.userProfileModel?.id
                        val storyId = activity.mViewModel.storyDetailModel.value?.id
                        // The entry is looked up by story id and chapterId, using empty strings in
                        // place of nulls.
                        val listReadedInfo = activity.mViewModel.listReadInfo.value

                        // reset the saved reading position of this chapter
                        listReadedInfo?.get(
                            activity.mViewModel.storyDetailModel.value?.id ?: "",
                            activity.chapterId ?: ""
                        )?.let {
                            // All four stored position fields are set to zero, so the chapter's
                            // saved progress reads as the start.
                            it.bubblePosition = 0
                            it.scrollPercent = 0.0
                            it.scrollPercentPlusView = 0.0
                            it.maxHeightScroll = 0
                        }
                        // The whole list is saved for this user and story, even when no matching
                        // entry was found.
                        UserPref.saveReadInformation(
                            activity,
                            writerId,
                            storyId,
                            listReadedInfo
                        )

                        // The refresh is posted to the main thread 150 ms after the save call, so
                        // the current page rebuilds from the cleared progress.
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                activity.binding.slidingPageLayout.refreshCurrentPage()
                            },
                            150
                        )
                    },
                    activity.getString(R.string.title_cancel)
                )
            }

            // scroll back to the top
            3 -> {
                // Emitting true only signals the request. Subscribers to the subject do the
                // scrolling.
                activity.mViewModel.scrollToTopSubject.onNext(true)
            }

            // go back to the first page
            4 -> {
                activity.mViewModel.scrollToFirstPageSubject.onNext(true)
            }
        }
    }
}
