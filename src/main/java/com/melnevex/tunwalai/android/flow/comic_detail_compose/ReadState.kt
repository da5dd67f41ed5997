/*
 * Reads a story's saved reading information and its last-read value for one user profile from the
 * user preferences.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.tunwalai.android.utils.UserPref

internal suspend fun ComicDetailComposeViewModel.readState(
    userProfileId: String,
    storyId: String,
): Pair<ListReadedInfo, Int?> {
    val readInfo = UserPref.getReadInformation(appContext, userProfileId, storyId)
    val lastReadRaw = UserPref.getLastRead(appContext, userProfileId, storyId)
    // The last-read value is stored as text, so "12" gives 12, while a missing or non-numeric
    // value such as "abc" gives null.
    return readInfo to lastReadRaw?.toIntOrNull()
}
