/*
 * Wraps a view model as a zero-argument function that calls onWriteReviewClick on each invocation.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

class OnWriteReviewClickReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    StoryDetailComposeViewModel::class.java,
    "onWriteReviewClick",
    "onWriteReviewClick()V",
    0,
), Function0<Any?> {
    /**
     * The stored receiver must be a StoryDetailComposeViewModel, or this cast throws.
     */
    override fun invoke() {
        (receiver as StoryDetailComposeViewModel).onWriteReviewClick()
    }
}
