/*
 * Bound reference to the view model's refresh method, casting the stored receiver and calling it
 * with no arguments.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

class RefreshReference(
    vm: Any?
) : kotlin.jvm.internal.FunctionReferenceImpl(0, vm, StoryDetailComposeViewModel::class.java, "refresh", "refresh()V", 0),
    kotlin.jvm.functions.Function0<Any?> {
    override fun invoke() {
        (receiver as StoryDetailComposeViewModel).refresh()
    }
}
