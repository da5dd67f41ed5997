/*
 * Handles confirmation of deleting one offline story from the shelf. The item is first removed
 * from the fragment's three in-memory lists and the adapter is redrawn. Storage cleanup is then
 * launched on the fragment's main scope and runs on the IO dispatcher. The select-all state, empty
 * view, multi-select mode, snackbar and count text are updated at once, without waiting for that
 * cleanup to finish.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SingleDeleteConfirmListener(
    private val fragment: MyShelfComicOfflineFragment,
    private val item: MetaLibraryComicOfflineInfo
) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        // remove drops the first equal element; if the item is missing from a list, that call just
        // returns false.
        fragment.originalList.remove(item)
        fragment.mListData.remove(item)
        fragment.mOfflineAdapter.getItems().remove(item)
        fragment.mOfflineAdapter.notifyDataSetChanged()

        // The guard keeps the selection counter from going negative: 3 becomes 2, and 0 stays 0.
        if (fragment.mOfflineAdapter.getSelectCount().counterSelection > 0) {
            fragment.mOfflineAdapter.getSelectCount().counterSelection -= 1
        }

        // Storage deletes run on IO; the adapter was already refreshed above.
        fragment.mainScope.launch {
            withContext(Dispatchers.IO) {
                // Remove the stored chapters, the saved content and the library entry of the story
                ContentComicOfflineManager.instant.db.metaChapterDao()
                    .deleteAllByStoryId(item.id)
                // Preference cleanup needs a context; if the fragment has detached by the time
                // this runs, only the database rows are deleted.
                fragment.context?.let {
                    val prefsManager = PrefsComicOfflineContent()
                    prefsManager.deleteAllChapterList(it, item.id)
                    prefsManager.deleteCharactor(it, item.id)
                    prefsManager.deleteStoryAllContent(it, item.id)
                    prefsManager.deleteStory(it, item.id)
                }
                ContentComicOfflineManager.instant.db.libraryDao().delete(item)
            }
        }

        fragment.checkSelectAllItemInLibrary()
        fragment.checkEmpty()

        // Once the adapter is empty, multi-select is switched off; this method never sets
        // isMultiDisable back to false.
        if (fragment.mOfflineAdapter.itemCount == 0) {
            fragment.isMultiDisable = true
        }

        fragment.mViewModel.comicMode(fragment.isMultiDisable)
        fragment.initSnackBar()

        // In search mode, the count reads as search results and the not-found panel shows only
        // when nothing is left. Otherwise the shelf total is shown.
        if (fragment.isSearchCtrl) {
            fragment.binding.layoutSearAndSort.txtChapterCount.text =
                String.format(
                    fragment.getString(R.string.search_found_s_results),
                    fragment.mOfflineAdapter.itemCount
                )
            fragment.binding.layoutSearchEmpty.txtSearchKeywordNotFound.text =
                fragment.currentSearchText
            fragment.binding.layoutSearchEmpty.root.visibility =
                if (fragment.mOfflineAdapter.itemCount == 0) View.VISIBLE else View.GONE
        } else {
            fragment.binding.layoutSearAndSort.txtChapterCount.text =
                String.format(
                    fragment.getString(R.string.shelf_comic_total_num),
                    fragment.mOfflineAdapter.itemCount
                )
        }
    }
}
