/*
 * Bound reference to the view model's more handler; each call casts the stored receiver to the
 * story detail view model and calls onMoreClick.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import kotlin.jvm.functions.Function0

class OnMoreClickReference(
    vm: Any?
) : kotlin.jvm.internal.FunctionReferenceImpl(0, vm, StoryDetailComposeViewModel::class.java, "onMoreClick", "onMoreClick()V", 0),
    Function0<Any?> {
    override fun invoke() {
        (receiver as StoryDetailComposeViewModel).onMoreClick()
    }
}
