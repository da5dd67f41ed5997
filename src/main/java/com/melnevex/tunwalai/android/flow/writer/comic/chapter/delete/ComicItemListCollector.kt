/*
 * Shows each emitted image list in the delete dialog by updating its total-count label and handing
 * the list to the grid adapter.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.delete

import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.utils.NumberUtils
import kotlinx.coroutines.flow.FlowCollector

class ComicItemListCollector(private val fragment: EditComicChapterDeleteDialogFragment) : FlowCollector<List<EditComicChapterImageModel>> {
    override suspend fun emit(value: List<EditComicChapterImageModel>) {
        // The label always counts the whole emitted list, even if some items are currently
        // selected.
        fragment.binding.textViewCount.text = fragment.getString(R.string.all_n_img, NumberUtils.getNumberFormat(value.size))
        fragment.editComicChapterAdapter.submitList(value)
    }
}
