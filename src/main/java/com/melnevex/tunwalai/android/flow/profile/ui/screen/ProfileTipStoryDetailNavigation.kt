package com.melnevex.tunwalai.android.flow.profile.ui.screen

import android.content.Context
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

/**
 * Opens a story from a profile tip ranking: the comic or the prose detail screen by [isComic], at
 * [chapterId] when given, with the profile as event source.
 */
internal fun openProfileTipStoryDetail(
    context: Context,
    storyId: String,
    title: String,
    isComic: Boolean,
    chapterId: String?,
) {
    if (isComic) {
        ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
            context,
            storyID = storyId,
            title = title,
            chapterID = chapterId,
            source = AmplitudeTrackingController.EventSource.USER_PROFILE
        )
    } else {
        ActivityNavigate.getInstance().onOpenStoryDetailActivity(
            context,
            storyID = storyId,
            title = title,
            chapterID = chapterId,
            source = AmplitudeTrackingController.EventSource.USER_PROFILE
        )
    }
}
