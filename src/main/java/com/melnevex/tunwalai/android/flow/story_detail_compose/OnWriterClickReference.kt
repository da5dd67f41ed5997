/*
 * Bound reference to the view model's writer handler; each call casts the stored receiver to the
 * story detail view model and calls onWriterClick.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import kotlin.jvm.functions.Function0

class OnWriterClickReference(
    vm: Any?
) : kotlin.jvm.internal.FunctionReferenceImpl(0, vm, StoryDetailComposeViewModel::class.java, "onWriterClick", "onWriterClick()V", 0),
    Function0<Any?> {
    override fun invoke() {
        (receiver as StoryDetailComposeViewModel).onWriterClick()
    }
}
