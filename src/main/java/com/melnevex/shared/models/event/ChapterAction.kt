package com.melnevex.shared.models.event

import com.melnevex.shared.models.services.model.ChapterReaderDisplay

/**
 * An EventBus event: the member asked to download a chapter for offline reading, or to delete its
 * download. chapterInfo is the chapter's row, which the receiver may update.
 */
class ChapterAction(
    val action: Int,
    val chapterInfo: ChapterReaderDisplay,
) {
    companion object {
        const val ACTION_DOWNLOAD = 1
        const val ACTION_DELETE = 2
    }
}
