/*
 * Wraps a view model as a zero-argument function that calls onChapterFilterClick on each
 * invocation.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

class OnChapterFilterClickReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    StoryDetailComposeViewModel::class.java,
    "onChapterFilterClick",
    "onChapterFilterClick()V",
    0,
), Function0<Any?> {
    /**
     * The stored receiver must be a StoryDetailComposeViewModel, or this cast throws.
     */
    override fun invoke() {
        (receiver as StoryDetailComposeViewModel).onChapterFilterClick()
    }
}
