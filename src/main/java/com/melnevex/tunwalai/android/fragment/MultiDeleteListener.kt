/*
 * Answers confirm-delete sheets for two lists. For the ebook shelf, it only delegates to the
 * fragment when something is selected. For favourite comics, it sends one delete request per
 * selected story together, blocking touches and showing loading meanwhile. On completion it
 * removes the stories locally and refreshes counts and empty states. A lifecycle observer cancels
 * the work if the fragment is destroyed first.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import android.view.View
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.utils.UserStorage
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class MultiDeleteListener(
    private val selectList: Map<Int, MyShelfEbookAdapter.Data>?,
    private val fragment: MyShelfEbookFragment

) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        // A null or empty selection makes the confirm a no-op.
        if (!selectList.isNullOrEmpty()) {
            fragment.multiDeleteEbook()
        }
    }
}

class FavoriteComicMultiDeleteListener(private val selectList: List<LibraryFavModel>?, private val fragment: NavFavoriteComicFragment) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        if (!selectList.isNullOrEmpty()){
            fragment.showLoading(true)
            // 16 = FLAG_NOT_TOUCHABLE: block touches while deleting
            fragment.requireActivity().window.apply {
                setFlags(
                    16,
                    16
                )
            }

            // One Observable is built per story, so three selected stories give three merged
            // requests.
            val listOfFavChap = mutableListOf<Observable<ResponseBody>>()
            selectList.forEach {
                listOfFavChap.add(
                    fragment.memberApi.deleteStoryFavorite(UserStorage.melnevexId!!, "${it.storyId}").toObservable()
                )
            }

            // merge subscribes to all requests at once, and each response body is ignored.
            // Completion fires only after every request succeeds. The first error ends the stream,
            // so the error branch only restores the UI and the lists stay unchanged.
            val disposable = Observable.merge(listOfFavChap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    fragment.showLoading(false)
                    fragment.requireActivity().window.clearFlags(
                        16
                    )
                }) {
                    fragment.showLoading(false)
                    fragment.requireActivity().window.clearFlags(
                        16
                    )
                    // Items leave both lists before mCategoryList is handed back to the adapter.
                    fragment.originalList.removeAll(selectList)
                    fragment.mCategoryList.removeAll(selectList)
                    fragment.mCategoryAdapter.setList(fragment.mCategoryList)
                    fragment.viewModel?.clearState()
                    fragment.checkEmpty()
                    // With nothing left, multi-select is turned off and its action bar is hidden.
                    if(fragment.getAdapterCount() == 0) {
                        fragment.isMultiDisable = true
                        fragment.binding.layoutActionMultiSelect.visibility = View.GONE
                    }
                    // In search mode, the count uses the result label, and the not-found layout
                    // shows when zero items remain; otherwise the favourite count label is used.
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

                    // Runs after isMultiDisable may have changed, so the view model receives the
                    // final mode.
                    fragment.viewModel?.comicMode(fragment.isMultiDisable)
                    fragment.initSnackBar()
                }
            // Disposing on ON_DESTROY stops the callbacks from reaching a destroyed fragment and
            // lifts the touch block through the nullable activity.
            fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && !disposable.isDisposed) {
                    disposable.dispose()
                    fragment.activity?.window?.clearFlags(16)
                }
            })

        }

    }

}
