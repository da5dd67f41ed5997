/*
 * Removes a batch of chosen videos from watch history once the delete sheet is confirmed, then
 * updates the owning history fragment. Loading and a window-wide touch block start before the
 * request. The result callback lifts the touch block on every outcome, and on success drops the
 * videos from the fragment's lists and refreshes counts and selection state.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import android.view.View
import android.view.WindowManager
import com.melnevex.shared.models.v2.library.LibraryVideoModel
import com.melnevex.shared.models.video.DeleteVideoHistoriesRequest
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.UserStorage

class ConfirmDeleteSelectedListener(val selectList: List<LibraryVideoModel>, val fragment: NavMyHistoryVideoFragment) :
    ConfirmDeleteBottomSheetDialogFragment.Listener {

    override fun confrimDelete() {

        // An empty selection returns before loading or touch blocking start, leaving nothing to
        // undo.
        if (selectList.isEmpty()) return

        fragment.showLoading(true)
        // Block touches on the activity while the delete request runs
        fragment.requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        // One request carries every selected id, so three chosen videos become one call with three
        // ids.
        val deleteVideoRequest = DeleteVideoHistoriesRequest(selectList.map { it.videoId })
        fragment.memberApi.deleteVideoHistoriesRX(UserStorage.getMelnevexId()!!, deleteVideoRequest)
            .doOnSubscribe { fragment.compositeDisposable.add(it) }.subscribeWithResult {
                // Cleared ahead of the success check so touches return on failure too.
                fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                if (it.isSuccess) {
                    it.getOrThrow()
                    fragment.showLoading(false)
                    // Each item leaves both originalList and the adapter so the two stay in step.
                    selectList.forEach {
                        fragment.originalList.remove(it)
                        fragment.mAdapter.remove(it)
                    }
                    fragment.checkEmpty()
                    // An emptied adapter turns multi-select off and hides its bar before the flag
                    // goes to videoMode.
                    if (fragment.getAdapterCount() == 0) {
                        fragment.isMultiDisable = true
                        fragment.binding.layoutActionMultiSelect.visibility = View.GONE
                    }
                    fragment.mainActivityViewModel.videoMode(fragment.isMultiDisable)
                    fragment.initSnackBar()
                    // Search mode uses the search count format and shows the not-found view only
                    // when no results remain.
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
                    fragment.mAdapter.clearSelected()
                    fragment.binding.btnHistoryDelete.isEnabled = false
                }
                it.onFailure {
                    fragment.showLoading(false)
                }
            }
    }
}
