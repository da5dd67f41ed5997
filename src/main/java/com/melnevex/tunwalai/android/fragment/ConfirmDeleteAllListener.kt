/*
 * Deletes every bookmark the user selected in the history list, then refreshes the fragment's
 * lists, adapter and header. One delete request per selected story is merged into a single stream
 * that runs on the IO scheduler. Fragment state is changed only in the completion callback on the
 * main thread, after every request has finished. While the requests run, a loading indicator shows
 * and the window ignores touches. Both are undone on error, on completion, or when the fragment
 * view is destroyed.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

internal class ConfirmDeleteAllListener(
    private val selectList: List<LibraryFavModel>?,
    private val fragment: NavMyHistoryComicFragment
) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        // A null or empty selection does nothing: no loading indicator appears and no request is
        // sent.
        if (!selectList.isNullOrEmpty()) {
            fragment.showLoading(true)
            // Blocking touches stops further edits to the list while requests are in flight; each
            // exit path below clears this flag again.
            fragment.requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            val list: ArrayList<Observable<ResponseBody>> = ArrayList()
            for (info in selectList) {
                // The !! requires a stored user id, and storyId is sent as a string; for example,
                // three selected stories add three requests to the list.
                val delete =
                    fragment.memberApi.deleteStoryBookmark(
                        UserStorage.melnevexId!!,
                        "" + info.storyId
                    ).toObservable()
                list.add(delete)
            }

            // merge runs the requests concurrently and completes only after each one completes;
            // the first error ends the whole stream.
            val setObservable = Observable.merge(list)
                .subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()
                )
            // Emitted items are ignored. On error only the loading indicator and touch block are
            // reset, so no local list changes.
            val disposable = setObservable.subscribe({ }, {
                fragment.showLoading(false)
                fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }) {
                fragment.showLoading(false)
                fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                // Removing from both originalList and mCategoryList keeps the unfiltered list and
                // the shown list in step before the adapter is reset.
                fragment.originalList.removeAll(selectList)
                fragment.mCategoryList.removeAll(selectList)
                fragment.mAdapter.setList(fragment.mCategoryList)
                fragment.mainActivityViewModel.clearState()
                fragment.checkEmpty()

                // Deleting every remaining item turns multi-select off and hides its action bar;
                // comicMode then receives that flag.
                if (fragment.getAdapterCount() == 0){
                    fragment.isMultiDisable = true
                    fragment.binding.layoutActionMultiSelect.visibility = View.GONE
                }

                fragment.mainActivityViewModel.comicMode(fragment.isMultiDisable)

                fragment.initSnackBar()

                // In search mode the header uses the search count template, and the not-found view
                // shows only when no item is left.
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
            // Disposing on view destruction stops the callbacks from touching a dead view;
            // activity is read null-safely because the fragment may already be detached.
            fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && !disposable.isDisposed) {
                    disposable.dispose()
                    fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            })

        }
    }
}
