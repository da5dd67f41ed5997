/*
 * Loads a profile's saved read information and last-read value for a story from UserPref and
 * returns both as a pair.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.tunwalai.android.utils.UserPref

internal fun StoryDetailComposeViewModel.readState(userProfileId: String, storyId: String): Pair<ListReadedInfo?, Int?> {
    val listReadInfo = UserPref.getReadInformation(appContext, userProfileId, storyId)
    // Null if nothing is stored or the stored text isn't an integer.
    val lastRead = UserPref.getLastRead(appContext, userProfileId, storyId)?.toIntOrNull()
    return listReadInfo to lastRead
}
