/*
 * Handles the confirmation from the delete bottom sheet for one favorite entry. It shows the
 * fragment's loading state and calls the member API to delete the story favorite. On success it
 * removes the entry from the fragment's lists and adapter, then refreshes the count label, the
 * empty views, the multi-select bar, the view-model mode and the snackbar. On failure it only
 * hides the loading state.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.UserStorage

class SingleDeleteListener(private val fragment: NavFavoriteComicFragment, private val info : LibraryFavModel) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        fragment.showLoading(true)
        // melnevexId!! throws if no user id is stored. The subscription goes into the fragment's
        // compositeDisposable so it is disposed along with the fragment's other work.
        fragment.memberApi.deleteStoryFavorite(UserStorage.melnevexId!!, "${info.storyId}")
            .doOnSubscribe { fragment.compositeDisposable.add(it) }
            .subscribeWithResult { result ->
                result.onSuccess { result ->
                    fragment.showLoading(false)
                    // The entry is removed from both lists and from the adapter, so the stored
                    // lists and the shown rows agree.
                    fragment.originalList.remove(info)
                    fragment.mCategoryList.remove(info)
                    fragment.mCategoryAdapter.remove(info)
                    fragment.checkEmpty()
                    // Once the last entry is gone, multi-select is switched off and its action bar
                    // is hidden.
                    if(fragment.getAdapterCount() == 0) {
                        fragment.isMultiDisable = true
                        fragment.binding.layoutActionMultiSelect.visibility = View.GONE
                    }
                    // In search mode the label reports the result count, and the not-found view
                    // shows the current keyword when nothing is left. Otherwise the label uses the
                    // favorites count text.
                    if (fragment.isSearchCtrl) {
                        fragment.binding.layoutSearAndSort.txtChapterCount.text =
                                String.format(
                                    fragment.getString(R.string.txt_label_all_result),
                                    fragment.getAdapterCount()
                                )
                        fragment.binding.layoutSearchEmpty.txtSearchKeywordNotFound.text =
                                fragment.currentSearchText
                        fragment.binding.layoutSearchEmpty.root.visibility =
                                if ((fragment.getAdapterCount() == 0)) View.VISIBLE else View.GONE
                    } else {
                        fragment.binding.layoutSearAndSort.txtChapterCount.text =
                                String.format(
                                    fragment.getString(R.string.txt_my_favorite_chapter),
                                    fragment.getAdapterCount()
                                )
                    }
                    // The view model receives the new multi-select state; the safe call skips this
                    // when viewModel is null.
                    fragment.viewModel?.comicMode(fragment.isMultiDisable)
                    fragment.initSnackBar()
                }

                result.onFailure {
                    fragment.showLoading(false)
                }
            }

    }
}
