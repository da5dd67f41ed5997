/*
 * Deletes one history item's bookmark after the user confirms. On success it removes that item
 * from the fragment's full list and from the adapter, then refreshes the empty state, multi-select
 * mode, snackbar and chapter count. The loading indicator is shown before the request and hidden
 * when the result arrives, whether it succeeded or carries an exception.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.UserStorage

class NavMyHistoryChapterSingleDeleteListener(
    private val fragment: NavMyHistoryChapterFragment,
    private val info: LibraryFavModel
) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        fragment.showLoading(true)
        // The subscription is added to the fragment's compositeDisposable as soon as it starts, so
        // it is tracked with the fragment's other subscriptions.
        fragment.memberApi
            .deleteStoryBookmark(UserStorage.melnevexId!!, info.storyId.toString())
            .doOnSubscribe { fragment.compositeDisposable.add(it) }
            .subscribeWithResult {
                if (it.isSuccess) {
                    fragment.showLoading(false)
                    fragment.originalList.remove(info)
                    fragment.mAdapter.remove(info)
                    fragment.checkEmpty()
                    // Once the last item is removed, multi-select is turned off and its bar hidden
                    // before novelMode receives the flag.
                    if (fragment.getAdapterCount() == 0) {
                        fragment.isMultiDisable = true
                        fragment.binding.layoutActionMultiSelect.visibility = View.GONE
                    }
                    fragment.mainActivityViewModel.novelMode(fragment.isMultiDisable)
                    fragment.initSnackBar()
                    if (fragment.isSearchCtrl) {
                        fragment.binding.layoutSearAndSort.txtChapterCount.text = String.format(
                            fragment.getString(R.string.chapter_count_search_format), fragment.mAdapter.itemCount
                        )
                        fragment.binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = fragment.currentSearchText
                        fragment.binding.layoutSearchEmpty.root.visibility = if (fragment.getAdapterCount() == 0) View.VISIBLE else View.GONE
                    } else {
                        fragment.binding.layoutSearAndSort.txtChapterCount.text = String.format(
                            fragment.getString(R.string.chapter_count_format), fragment.mAdapter.itemCount
                        )
                    }
                }

                // A result carrying an exception only hides the loading state; the item stays in
                // the lists.
                if (it.exceptionOrNull() != null) {
                    fragment.showLoading(false)
                }
            }
    }
}
