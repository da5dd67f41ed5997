/*
 * Deletes the bookmarks of the selected history items once the user confirms, then updates the
 * fragment's lists and counters. One delete request is built per selected item. The requests are
 * merged, run on the IO scheduler and observed on the main thread. The loading state and the touch
 * block stay on until the merged stream ends, whether it completes or fails. Only on completion
 * are the selected items taken out of the fragment's lists and the UI refreshed.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import android.view.WindowManager
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class NavMyHistoryChapterBulkDeleteListener(
    val selectList: MutableList<LibraryFavModel>?,
    val fragment: NavMyHistoryChapterFragment
) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        // A null or empty selection does nothing: no loading state, no touch block and no
        // requests.
        if (!selectList.isNullOrEmpty()) {
            fragment.showLoading(true)
            // Blocks touches on the whole window while the deletes run; the completion and error
            // blocks clear the flag.
            val window = fragment.requireActivity().window
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            val observables: ArrayList<Observable<ResponseBody>> = arrayListOf()
            for (fav in selectList) {
                // The story id goes in as a string, so selecting three items collects three
                // requests.
                val observable = fragment.memberApi.deleteStoryBookmark(
                    UserStorage.melnevexId!!, "${fav.storyId}"
                ).toObservable()!!
                observables.add(observable)
            }
            // merge subscribes to all requests together and completes only after every one has
            // finished. If any request fails, the error block runs instead and the fragment's
            // lists stay as they were.
            Observable.merge(observables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: ResponseBody? -> }, { error: Throwable? ->
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                        if (fragment.view != null) fragment.showLoading(false)
                    },
                    {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                        // The touch flag is cleared before this check, so the window is not left
                        // untouchable even when the fragment's view is gone and the rest is
                        // skipped.
                        if (fragment.view == null) return@subscribe
                        fragment.showLoading(false)
                        // The deleted items are dropped from both the full list and the shown
                        // category list before the adapter is reset to the category list.
                        fragment.originalList.removeAll(selectList)
                        fragment.mCategoryList.removeAll(selectList)
                        fragment.mAdapter.setList(fragment.mCategoryList)
                        fragment.mainActivityViewModel.clearState()
                        fragment.checkEmpty()
                        // When nothing is left, for example after deleting 2 of 2 items,
                        // multi-select is switched off and its action bar hidden. novelMode then
                        // receives that flag.
                        if (fragment.getAdapterCount() == 0) {
                            fragment.isMultiDisable = true
                            fragment.binding.layoutActionMultiSelect.visibility = View.GONE
                        }
                        fragment.mainActivityViewModel.novelMode(fragment.isMultiDisable)
                        fragment.initSnackBar()
                        // In search mode the count uses the search format, and the not-found panel
                        // shows the current query when no items remain. Otherwise the plain count
                        // format is used.
                        if (fragment.isSearchCtrl) {
                            fragment.binding.layoutSearAndSort.txtChapterCount.text = String.format(fragment.getString(R.string.chapter_count_search_format), fragment.mAdapter.itemCount)
                            fragment.binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = fragment.currentSearchText
                            fragment.binding.layoutSearchEmpty.root.visibility = if (fragment.getAdapterCount() == 0) View.VISIBLE else View.GONE
                        } else {
                            fragment.binding.layoutSearAndSort.txtChapterCount.text = String.format(fragment.getString(R.string.chapter_count_format), fragment.mAdapter.itemCount)
                        }
                    }
                )
        }
    }
}
