/*
 * Wraps the chapter rows for one screen; the list may be empty.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.model

data class UiProfileTopTipChaptersScreen(
    val chapters: List<UiProfileTipTopChapter>
)
