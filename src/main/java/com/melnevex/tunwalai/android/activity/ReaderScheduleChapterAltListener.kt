/*
 * Relays the schedule-chapter sheet's actions to the reader activity. Adjust calls adjustFeature
 * with true, and donate shows the give-star dialog. Comment passes the chapter id and the writer
 * id, which is null until story details load. Previous and next step the sliding layout's
 * collapsed pages.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment

class ReaderScheduleChapterAltListener(private val readerActivity: ReaderActivity) : ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener {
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
