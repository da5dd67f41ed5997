/*
 * Forwards schedule-chapter sheet actions to the reader activity. Adjust, donate and page moves
 * call activity or sliding-layout methods, while comment goes through the fragment's view model.
 */
package com.melnevex.tunwalai.android.activity

import androidx.fragment.app.Fragment

import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.ComicReaderFragment

class ComicReaderScheduleChapterListener(
    private val activity: ComicReaderActivity,
    private val fragment: Fragment
) : ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener {

    override fun onAdjust() {
        activity.adjustFeature(true)
    }

    override fun onDonate() {
        activity.showDialogGiveStar()
    }

    /**
     * Throws ClassCastException if the fragment is not a ComicReaderFragment. The writer id is
     * null while the story detail is unloaded.
     */
    override fun onComment() {
        (fragment as ComicReaderFragment).mViewModel.navigateToComment(activity.chapterId, (fragment as ComicReaderFragment).mViewModel.storyDetailModel.value?.writer?.id)
    }

    override fun onPrevious() {
        activity.binding.slidingPageLayout.previousCollapsedPage()
    }

    override fun onNext() {
        activity.binding.slidingPageLayout.nextCollapsedPage()
    }
}
