/*
 * Deletes one favorite on the server after the user confirms, then removes it from the fragment's
 * lists and refreshes the count and empty views. The loading indicator is shown before the request
 * and hidden on either result, but only success changes the lists.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.UserStorage

class DeleteConfirmListener(private val fragment: NavFavoriteComicFragment, private val info: LibraryFavModel) :
    ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        fragment.showLoading(true)
        // The `!!` throws if no Melnevex id is stored. Adding the subscription to
        // compositeDisposable lets the fragment cancel the request when it clears that container.
        fragment.memberApi
            .deleteStoryFavorite(UserStorage.getMelnevexId()!!, info.storyId.toString())
            .doOnSubscribe(fragment.compositeDisposable::add)
            .subscribeWithResult {
                // The item is removed by equality from the unfiltered list, the shown list and the
                // adapter, so the adapter is updated directly instead of being given a new list.
                it.onSuccess {
                    fragment.showLoading(false)
                    fragment.originalList.remove(info)
                    fragment.mCategoryList.remove(info)
                    fragment.mCategoryAdapter.remove(info)
                    fragment.checkEmpty()
                    // Removing the last item turns multi-select off and hides its action bar;
                    // comicMode below receives that flag.
                    if (fragment.getAdapterCount() == 0) {
                        fragment.isMultiDisable = true
                        fragment.binding.layoutActionMultiSelect.visibility = View.GONE
                    }
                    if (fragment.isSearchCtrl) {
                        fragment.binding.layoutSearAndSort.txtChapterCount.text =
                            String.format(fragment.getString(2132018724), fragment.getAdapterCount())
                        fragment.binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = fragment.currentSearchText
                        fragment.binding.layoutSearchEmpty.root.visibility =
                            if (fragment.getAdapterCount() == 0) View.VISIBLE else View.GONE
                    } else {
                        fragment.binding.layoutSearAndSort.txtChapterCount.text =
                            String.format(fragment.getString(2132018551), fragment.getAdapterCount())
                    }
                    fragment.viewModel?.comicMode(fragment.isMultiDisable)
                    fragment.initSnackBar()
                }

                // On failure the lists stay as they were and only the loading indicator is
                // cleared.
                it.onFailure {
                    fragment.showLoading(false)
                }
            }
    }
}
