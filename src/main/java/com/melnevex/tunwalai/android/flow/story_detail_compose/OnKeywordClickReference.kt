/*
 * Wraps a view model as a one-argument function that forwards a keyword to onKeywordClick when
 * invoked.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

class OnKeywordClickReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    StoryDetailComposeViewModel::class.java,
    "onKeywordClick",
    "onKeywordClick(Ljava/lang/String;)V",
    0,
), Function1<String, Any?> {
    /**
     * The stored receiver must be a StoryDetailComposeViewModel, or this cast throws.
     */
    override fun invoke(keyword: String) {
        (receiver as StoryDetailComposeViewModel).onKeywordClick(keyword)
    }
}
