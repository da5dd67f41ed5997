/*
 * Bound reference to the view model's like handler, casting the stored receiver and calling
 * onLikeClick with no arguments.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

class OnLikeClickReference(
    vm: Any?
) : kotlin.jvm.internal.FunctionReferenceImpl(0, vm, StoryDetailComposeViewModel::class.java, "onLikeClick", "onLikeClick()V", 0),
    kotlin.jvm.functions.Function0<Any?> {
    override fun invoke() {
        (receiver as StoryDetailComposeViewModel).onLikeClick()
    }
}
