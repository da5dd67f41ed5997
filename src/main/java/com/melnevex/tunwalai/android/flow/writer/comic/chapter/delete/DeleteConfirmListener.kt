package com.melnevex.tunwalai.android.flow.writer.comic.chapter.delete

import androidx.recyclerview.selection.SelectionTracker
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet

/**
 * The writer confirmed deleting the selected images: they leave the chapter's list and the
 * selection is cleared.
 */
class DeleteConfirmListener(
    private val fragment: EditComicChapterDeleteDialogFragment,
    private val tracker: SelectionTracker<Long>,
) : ConfirmOptionBottomSheet.OnCallbackListener {

    override fun callback() {
        fragment.editComicChapterDeleteViewModel.removeItems(tracker)
        tracker.clearSelection()
    }
}
