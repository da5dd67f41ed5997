/*
 * Captures the screen's launch values at construction and, when run as a suspending block in a
 * coroutine, hands them all to the activity's view model load call.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import kotlinx.coroutines.CoroutineScope

// Coroutine block that asks the view model to load the story detail.
class StoryDetailLoadAction(
    private val activity: StoryDetailComposeActivity,
    private val storyId: String,
    private val chapterId: String,
    private val shouldNavigateToComment: Boolean,
    private val shouldShowAskReadNewChapterDialog: Boolean,
    private val eventSource: String,
    private val recommend: String,
    private val amplitudeExtraBundle: AmplitudeBundle,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // activity.viewModel is read when the block runs rather than when it is built, and the
        // captured values are passed in constructor order.
        activity.viewModel.load(
            storyId,
            chapterId,
            shouldNavigateToComment,
            shouldShowAskReadNewChapterDialog,
            eventSource,
            recommend,
            amplitudeExtraBundle,
        )
    }
}
