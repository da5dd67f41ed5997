/*
 * Chooses which chapter list the reader shows and returns a new model whose items run in ascending
 * order. A loaded full list wins, then a top list holding at least chapterCount items, then a
 * freshly fetched full list when showAllContent is set, else the current list. Idle-download
 * chapters are dropped unless showAllContent is set.
 */
package com.melnevex.tunwalai.android.flow.reader

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import java.util.concurrent.CancellationException

internal fun resolveReaderChapterListModel(
    chapterCount: Int,
    currentChapterListModel: ListChaptersModel?,
    topChapterListModel: ListChaptersModel?,
    allChapterListModel: ListChaptersModel?,
    isTopChapterListDescending: Boolean,
    showAllContent: Boolean,
    fetchAllChapterListModel: () -> ListChaptersModel?,
    onFetchFailure: (Throwable) -> Unit = {},
): ListChaptersModel? {
    val (sourceListModel, sourceDescending) = when {
        allChapterListModel != null -> allChapterListModel to false
        // A top list shorter than chapterCount is treated as incomplete and skipped.
        topChapterListModel != null && topChapterListModel.items.size >= chapterCount -> topChapterListModel to isTopChapterListDescending
        showAllContent -> {
            try {
                // A null fetch result makes the function return null.
                fetchAllChapterListModel() to false
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so it ends the caller instead of falling back to the
                // current list.
                if (throwable is CancellationException) {
                    throw throwable
                }
                onFetchFailure(throwable)
                // The current list counts as descending only when it equals the top list and that
                // list is descending.
                currentChapterListModel to (currentChapterListModel == topChapterListModel && isTopChapterListDescending)
            }
        }
        else -> currentChapterListModel to (currentChapterListModel == topChapterListModel && isTopChapterListDescending)
    }

    sourceListModel ?: return null
    val sourceItems = if (sourceDescending) {
        // Descending order is flipped, so chapters 5, 4, 3 become 3, 4, 5.
        sourceListModel.items.asReversed()
    } else {
        sourceListModel.items
    }

    return ListChaptersModel().apply {
        items = sourceItems
            .filter { showAllContent || it.statusDownloadContent != ChapterModel.STATUS_IDLE }
            .toMutableList()
    }
}
