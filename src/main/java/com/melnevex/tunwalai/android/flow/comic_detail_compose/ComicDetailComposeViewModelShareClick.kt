/*
 * Turns a share request into a UI event: a share event carrying the text, or a fixed snackbar
 * message when there is nothing to share.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShareEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowSnackbarEvent

internal suspend fun ComicDetailComposeViewModel.applyShareClick(shareText: String) {
    // Blank covers both empty and whitespace-only text.
    if (shareText.isBlank()) {
        _events.emit(ComicDetailShowSnackbarEvent("ไม่พบลิงก์สำหรับแชร์"))
    } else {
        _events.emit(ComicDetailShareEvent(shareText))
    }
}
