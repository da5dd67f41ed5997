/*
 * Relays each schedule-chapter sheet action to the reader activity. Comment passes the current
 * chapter id and the story writer's id, which is null while story details are unset. Previous and
 * next step the sliding page layout between collapsed pages, and adjust calls adjustFeature with
 * true.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment

class ReaderScheduleChapterListener(private val readerActivity: ReaderActivity) : ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener {
    override fun onAdjust() {
        readerActivity.adjustFeature(true)
    }

    override fun onDonate() {
        readerActivity.showDialogGiveStar()
    }

    override fun onComment() {
        readerActivity.mViewModel.navigateToComment(
            readerActivity.getChapterId(),
            readerActivity.mViewModel.storyDetailModel.value?.writer?.id
        )
    }

    override fun onPrevious() {
        readerActivity.readerBinding.slidingPageLayout.previousCollapsedPage()
    }

    override fun onNext() {
        readerActivity.readerBinding.slidingPageLayout.nextCollapsedPage()
    }
}
