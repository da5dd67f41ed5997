/*
 * Both detail screens check the same per-user, per-story read list from UserPref. They answer true
 * when the list holds at least one entry.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.utils.UserPref

fun ComicDetailActivity.hasReadInformation(): Boolean {
    return UserPref.getReadInformation(
        this,
        userInfoModel?.userProfileModel?.id ?: "",
        storyId
    ).count() > 0
}

fun StoryDetailActivityV3.hasReadInformation(): Boolean {
    return UserPref.getReadInformation(
        this,
        userInfoModel?.getUserProfileModel()?.getId() ?: "",
        storyId
    ).count() > 0
}
