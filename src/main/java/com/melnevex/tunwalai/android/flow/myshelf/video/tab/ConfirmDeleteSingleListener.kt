/*
 * Deletes one video's watch history entry after the delete sheet is confirmed. On success it
 * removes the video from the history fragment's full list and adapter, then refreshes counts,
 * empty states and multi-select controls. Loading is shown before the request and hidden on both
 * success and failure, and the window stays touchable while the request runs.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import android.view.View
import com.melnevex.shared.models.v2.library.LibraryVideoModel
import com.melnevex.shared.models.video.DeleteVideoHistoriesRequest
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.UserStorage

class ConfirmDeleteSingleListener(val fragment: NavMyHistoryVideoFragment, val info: LibraryVideoModel) :
    ConfirmDeleteBottomSheetDialogFragment.Listener {

    override fun confrimDelete() {
        fragment.showLoading(true)
        // The request takes a list, so the single id is wrapped in a one-element list.
        val deleteVideoRequest = DeleteVideoHistoriesRequest(listOf(info.videoId))
        fragment.memberApi.deleteVideoHistoriesRX(UserStorage.getMelnevexId()!!, deleteVideoRequest)
            .doOnSubscribe { fragment.compositeDisposable.add(it) }.subscribeWithResult {
                // On failure nothing is removed, so the item stays listed and selectable.
                if (it.isSuccess) {
                    it.getOrThrow()
                    fragment.showLoading(false)
                    fragment.originalList.remove(info)
                    fragment.mAdapter.remove(info)

                    fragment.checkEmpty()
                    // With no items left, multi-select is disabled and its bar hidden, and
                    // videoMode then gets the current flag either way.
                    if (fragment.getAdapterCount() == 0) {
                        fragment.isMultiDisable = true
                        fragment.binding.layoutActionMultiSelect.visibility = View.GONE
                    }
                    fragment.mainActivityViewModel.videoMode(fragment.isMultiDisable)
                    fragment.initSnackBar()
                    // Search mode swaps the count format and shows the not-found view only when
                    // the adapter is empty.
                    if (fragment.isSearchCtrl) {
                        fragment.binding.layoutSearAndSort.txtChapterCount.text = String.format(
                            fragment.getString(R.string.format_search_book_count),
                            fragment.mAdapter.itemCount
                        )
                        fragment.binding.layoutSearchEmpty.txtSearchKeywordNotFound.text =
                            fragment.currentSearchText
                        fragment.binding.layoutSearchEmpty.root.visibility =
                            if (fragment.getAdapterCount() == 0) View.VISIBLE else View.GONE
                    } else {
                        fragment.binding.layoutSearAndSort.txtChapterCount.text = String.format(
                            fragment.getString(R.string.format_book_count),
                            fragment.mAdapter.itemCount
                        )
                    }
                    // Selection is cleared and the delete button disabled even though only one
                    // item was targeted.
                    fragment.mAdapter.clearSelected()
                    fragment.binding.btnHistoryDelete.isEnabled = false
                }
                it.onFailure {
                    fragment.showLoading(false)
                }
            }
    }
}
