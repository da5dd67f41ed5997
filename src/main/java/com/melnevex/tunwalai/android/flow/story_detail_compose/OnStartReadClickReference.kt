/*
 * Bound reference to the view model's start-read handler; each call casts the stored receiver to
 * the story detail view model and calls onStartReadClick.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

class OnStartReadClickReference(
    vm: Any?
) : kotlin.jvm.internal.FunctionReferenceImpl(0, vm, StoryDetailComposeViewModel::class.java, "onStartReadClick", "onStartReadClick()V", 0),
    kotlin.jvm.functions.Function0<Any?> {
    override fun invoke() {
        (receiver as StoryDetailComposeViewModel).onStartReadClick()
    }
}
