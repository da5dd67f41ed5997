/*
 * Handles confirmation that a single story should be deleted. The item is first removed from the
 * fragment's original list, its current list and the adapter's items, and the adapter is then
 * redrawn in full. Database and preference deletion is launched in the background. The empty
 * state, multi-select mode, snackbar and count label are updated right away, without waiting for
 * that background work.
 */
package com.melnevex.tunwalai.android.offline.fragment

import android.view.View
import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MyShelfOfflineFragmentOnCallDelete(val fragment: MyShelfOfflineFragment, val info: MetaLibraryOfflineInfo)  : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        fragment.originalList.remove(info)
        fragment.mListData.remove(info)
        fragment.mOfflineAdapter.items.remove(info)
        fragment.mOfflineAdapter.notifyDataSetChanged()
        // This guard stops the selection counter from going below zero.
        if (fragment.mOfflineAdapter.selectCount.counterSelection > 0)
            fragment.mOfflineAdapter.selectCount.counterSelection -= 1
        // The launch returns at once, so the UI updates below run before the stored data is
        // actually gone.
        fragment.mainScope.launch {
            withContext(Dispatchers.IO) {
                ContentOfflineManager.instant.db.metaChapterDao()
                    .deleteAllByStoryId(info.id)
                // The context is read on the IO thread. If the fragment has detached by then, the
                // preference data is not deleted, but both database rows still are.
                fragment.context?.let { context ->
                    PrefsOfflineContent().apply {
                        this.deleteAllChapterList(context, info.id)
                        this.deleteCharactor(context, info.id)
                        this.deleteStoryAllContent(context, info.id)
                        this.deleteStory(context, info.id)
                    }
                }
                ContentOfflineManager.instant.db.libraryDao().delete(info)
            }
        }
        fragment.checkSelectAllItemInLibrary()
        fragment.checkEmpty()
        // When the list is now empty, multi-select is switched off. Otherwise the current mode is
        // passed on unchanged.
        if (fragment.mOfflineAdapter.itemCount == 0) {
            fragment.isMultiDisable = true
        }
        fragment.mViewModel.novelMode(fragment.isMultiDisable)
        fragment.initSnackBar()
        // In search mode the label shows the number of matches. For example, deleting one of 3
        // results shows 2 and keeps the not-found panel hidden, while deleting the last result
        // shows 0 and reveals the panel.
        if (fragment.isSearchCtrl) {
            fragment.binding.layoutSearAndSort.txtChapterCount.text =
                fragment.getString(R.string.search_count).format(fragment.mOfflineAdapter.itemCount)
            fragment.binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = fragment.currentSearchText
            fragment.binding.layoutSearchEmpty.root.visibility =
                if (fragment.mOfflineAdapter.itemCount == 0) View.VISIBLE else View.GONE
        } else {
            fragment.binding.layoutSearAndSort.txtChapterCount.text =
                fragment.getString(R.string.all_count).format(fragment.mOfflineAdapter.itemCount)
        }
    }

}
