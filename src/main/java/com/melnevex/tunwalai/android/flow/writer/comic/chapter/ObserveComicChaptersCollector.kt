/*
 * Keeps the edit screen in step with the current list of chapter images. Each new list recomputes
 * how many more images the picker may return, updates the count text and the empty/data
 * visibility, and hands the list to the adapter.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import androidx.core.view.isVisible
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.utils.NumberUtils
import kotlinx.coroutines.flow.FlowCollector

class ObserveComicChaptersCollector(
        private val activity: EditComicChapterActivity
) : FlowCollector<List<EditComicChapterImageModel>> {
    override suspend fun emit(value: List<EditComicChapterImageModel>) {
        activity.apply {
            // The cap is 100 images per chapter; for example, 30 current images leave 70 for the
            // picker.
            maxRequestImageSize = 100 - value.size
            customPickMultipleVisualMedia.updateMaxItems(maxRequestImageSize)
            binding.apply {
                textViewCount.text = getString(R.string.image_current_item_count, NumberUtils.getNumberFormat(value.size))
                layoutEmpty.isVisible = value.isEmpty()
                groupData.isVisible = value.isNotEmpty()
                editComicChapterAdapter.submitList(value) {
                    // Once submitList has committed, a pending shouldRefresh forces one full
                    // rebind and is then cleared, so later lists are diffed normally.
                    if (shouldRefresh) {
                        editComicChapterAdapter.notifyDataSetChanged()
                        shouldRefresh = false
                    }
                    // Posted so the scroll check runs after the RecyclerView has laid out the new
                    // items.
                    binding.recyclerView.post {
                        checkShowFabAddFile(binding.nestedScrollView.scrollY)
                    }
                }
            }
        }
    }
}
