/*
 * Deletes a single bookmark after the user confirms. On success it removes that story from the
 * fragment's full list and adapter, then refreshes the empty state, multi-select bar, snackbar and
 * count header. The request's disposable goes into the fragment's compositeDisposable, so
 * disposing that container cancels the call. A failure only hides the loading indicator and leaves
 * the lists as they were.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.UserStorage

internal class ConfirmDeleteSingleListener(
    private val fragment: NavMyHistoryComicFragment,
    private val info: LibraryFavModel
) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        fragment.showLoading(true)
        // The !! requires a stored user id, and the story id is sent as a string.
        fragment.memberApi.deleteStoryBookmark(UserStorage.melnevexId!!, "" + info.storyId)
            .doOnSubscribe { disposable ->
                fragment.compositeDisposable.add(disposable)
            }.subscribeWithResult { result ->
                if (result.isSuccess) {
                    fragment.showLoading(false)
                    fragment.originalList.remove(info)
                    fragment.mAdapter.remove(info)
                    fragment.checkEmpty()

                    // Removing the last item turns multi-select off and hides its action bar, and
                    // comicMode then receives that flag.
                    if (fragment.getAdapterCount() == 0){
                        fragment.isMultiDisable = true
                        fragment.binding.layoutActionMultiSelect.visibility = View.GONE
                    }

                    fragment.mainActivityViewModel.comicMode(fragment.isMultiDisable)
                    fragment.initSnackBar()

                    // In search mode the header uses the search count template, and the not-found
                    // view shows only when no item is left.
                    if (fragment.isSearchCtrl) {
                        fragment.binding.layoutSearAndSort.txtChapterCount.text =
                            String.format(fragment.getString(R.string.page_mystory_template_work_count_search),
                                fragment.mAdapter.itemCount
                            )
                        fragment.binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = fragment.currentSearchText
                        fragment.binding.layoutSearchEmpty.root.visibility = if (fragment.getAdapterCount() == 0) View.VISIBLE else View.GONE
                    } else {
                        fragment.binding.layoutSearAndSort.txtChapterCount.text =
                            String.format(fragment.getString(R.string.page_mystory_template_work_count),
                                fragment.mAdapter.itemCount
                            )
                    }
                }

                if (result.isFailure) {
                    fragment.showLoading(false)
                }
            }
    }
}
