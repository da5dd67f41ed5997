/*
 * Wraps a view model as a one-argument function that forwards a chapter id to
 * onChapterScheduleReached when invoked.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

class OnChapterScheduleReachedReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    StoryDetailComposeViewModel::class.java,
    "onChapterScheduleReached",
    "onChapterScheduleReached(Ljava/lang/String;)V",
    0,
), Function1<String, Any?> {
    /**
     * The stored receiver must be a StoryDetailComposeViewModel, or this cast throws.
     */
    override fun invoke(chapterId: String) {
        (receiver as StoryDetailComposeViewModel).onChapterScheduleReached(chapterId)
    }
}
