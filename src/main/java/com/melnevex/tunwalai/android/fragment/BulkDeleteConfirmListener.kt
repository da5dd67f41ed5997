/*
 * Deletes every selected favorite on the server when the user confirms a bulk delete, then updates
 * the fragment's lists and views. One delete request per selected item is merged into a single
 * stream that runs on the IO scheduler and reports on the main thread. The window ignores touches
 * while the requests run and is released on error, on completion, or when the fragment's view is
 * destroyed. A null or empty selection does nothing.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class BulkDeleteConfirmListener(
    private val selectList: List<LibraryFavModel>?,
    private val fragment: NavFavoriteComicFragment
) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        if (!selectList.isNullOrEmpty()) {
            fragment.showLoading(true)
            fragment.requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            // Each request becomes an Observable so that all of them can be merged; three selected
            // items build three requests.
            val listObserver = mutableListOf<Observable<ResponseBody>>()
            for (item in selectList) {
                listObserver.add(
                    fragment.memberApi.deleteStoryFavorite(UserStorage.getMelnevexId()!!, item.storyId.toString())
                        .toObservable()
                )
            }
            // merge runs the requests together. onComplete fires only after every one finishes,
            // and the first error ends the stream, so after any failure no item leaves the local
            // lists.
            val disposable = Observable.merge(listObserver)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    //OnNext
                }, { _ ->
                    // Release the screen again when a request fails
                    fragment.showLoading(false)
                    fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }) {
                    fragment.showLoading(false)
                    fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    // Items are dropped by equality from both the unfiltered and the shown list,
                    // and the adapter is then given the updated shown list.
                    fragment.originalList.removeAll(selectList)
                    fragment.mCategoryList.removeAll(selectList)
                    fragment.mCategoryAdapter.setList(fragment.mCategoryList)
                    fragment.viewModel?.clearState()
                    fragment.checkEmpty()
                    // When nothing is left to show, multi-select is turned off and its action bar
                    // hidden; comicMode below receives this flag.
                    if (fragment.getAdapterCount() == 0) {
                        fragment.isMultiDisable = true
                        fragment.binding.layoutActionMultiSelect.visibility = View.GONE
                    }
                    // While searching, the count uses the search format, and the no-result view
                    // appears only when the filtered list is empty.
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
            // Disposing on ON_DESTROY stops the callbacks from touching the binding after the view
            // is gone. The activity is read nullably here, unlike in the callbacks above.
            fragment.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY && !disposable.isDisposed) {
                        disposable.dispose()
                        fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    }
                }
            })
        }
    }
}
