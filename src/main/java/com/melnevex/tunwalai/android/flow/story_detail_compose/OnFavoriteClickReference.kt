/*
 * Bound reference to the view model's favorite handler; each call casts the stored receiver to the
 * story detail view model and calls onFavoriteClick.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

class OnFavoriteClickReference(
    vm: Any?
) : kotlin.jvm.internal.FunctionReferenceImpl(0, vm, StoryDetailComposeViewModel::class.java, "onFavoriteClick", "onFavoriteClick()V", 0),
    kotlin.jvm.functions.Function0<Any?> {
    override fun invoke() {
        (receiver as StoryDetailComposeViewModel).onFavoriteClick()
    }
}
