/*
 * Relays the schedule-chapter sheet's actions to the reader activity, except that comment goes
 * through the given fragment's view model. That fragment must be a NovelReaderFragment, or the
 * cast throws ClassCastException. The chapter id still comes from the activity, while the writer
 * id comes from the fragment's story details. Adjust, donate, previous and next all act on the
 * activity and its sliding page layout.
 */
package com.melnevex.tunwalai.android.activity

import androidx.fragment.app.Fragment

import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.NovelReaderFragment

class ReaderScheduleChapterFragmentListener(private val readerActivity: ReaderActivity, private val fragment: Fragment) : ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener {

    override fun onAdjust() {
        readerActivity.adjustFeature(true)
    }

    override fun onDonate() {
        readerActivity.showDialogGiveStar()
    }

    override fun onComment() {
        (fragment as NovelReaderFragment).mViewModel.navigateToComment(
            readerActivity.getChapterId(),
            (fragment as NovelReaderFragment).mViewModel.storyDetailModel.value?.writer?.id
        )
    }

    override fun onPrevious() {
        readerActivity.readerBinding.slidingPageLayout
            .previousCollapsedPage()
    }

    override fun onNext() {
        readerActivity.readerBinding.slidingPageLayout
            .nextCollapsedPage()
    }
}
