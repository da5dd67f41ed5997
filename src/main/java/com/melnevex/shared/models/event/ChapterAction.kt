package com.melnevex.shared.models.event

import com.melnevex.shared.models.ChapterModel

/**
 * An EventBus event: the member asked to download a chapter for offline reading, or to delete its
 * download. chapterInfo is the chapter's row, which the receiver may update; position is the row's
 * place in the chapter list, so the receiver can refresh that one row.
 */
class ChapterAction(
    val action: Int,
    val chapterInfo: ChapterModel,
    val position: Int,
) {
    companion object {
        const val ACTION_DOWNLOAD = 1
        const val ACTION_DELETE = 2
    }
}
