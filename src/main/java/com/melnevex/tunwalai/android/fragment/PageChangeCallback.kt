/*
 * Handles page changes in the comic ViewPager2. It records page progress for content pages and
 * shows the toolbar with progress on the page just past the last one. It then writes a
 * percent-only position into the latest read progress, and saves it only while the fragment is
 * resumed and selected.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.viewpager2.widget.ViewPager2
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
import com.melnevex.tunwalai.android.model.ComicProgressModel
import kotlin.jvm.internal.Ref

class PageChangeCallback(
    private val newAdapter: Ref.BooleanRef,
    private val model: ChapterDetailModel?,
    private val fragment: ComicReaderFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Any page selection clears the shared new-adapter flag.
        newAdapter.element = false
        // Clamped to at least 1, so the divisions below never divide by zero; empty content counts
        // as one page.
        val size = maxOf((model?.comicContent?.size ?: 0), 1)
        if (position <= size - 1) {
            fragment.mViewModel.updateComicReadProgress(
                ComicProgressModel(
                    currentPage = position,
                    totalItemCount = size
                )
            )
        }
        // Position equal to size is the extra page after the last content page.
        if (position == size) {
            (fragment.activity as? ReaderComicToolbarToggleInterface)?.toggleToolbar(
                shouldShow = true,
                isShowProgress = true
            )
        }

        // Truncates to whole percent: position 1, size 3 gives 100/3 = 33, then 0.33; position 3,
        // size 10 gives 0.3.
        val scrollHeight = position * 100 / size / 100.0
        val latestReadProgress = fragment.mViewModel.getLatestReadProgress(fragment.keyOfData)
        latestReadProgress.apply {
            // Pixel-based marks are cleared because paging tracks progress by percent only.
            markScroll = null
            markScrollPlusHeight = null
            maxHeightScroll = null
            scrollPercent = scrollHeight
            scrollPercentPlusView = scrollHeight
        }
        // Skipped when currentPosition is null or points at another fragment, so background pages
        // do not overwrite progress.
        if (fragment.isResumed) {
            val currentPos = fragment.mSelectedPosition
            fragment.mViewModel.currentPosition.value?.let {
                if (currentPos == it) {
                    fragment.mViewModel.updateReadProgress(latestReadProgress)
                }
            }
        }
    }
}
