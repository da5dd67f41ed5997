/*
 * Wraps a StoryDetailComposeViewModel as a two-argument function value, so its category-click
 * handler can be handed to code that expects a plain Function2<Int, String, Any?>.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference to [StoryDetailComposeViewModel.onCategoryClick].
 */
internal class CategoryClickReference(receiver: StoryDetailComposeViewModel) :
    FunctionReferenceImpl(
        2,
        receiver,
        StoryDetailComposeViewModel::class.java,
        "onCategoryClick",
        "onCategoryClick(ILjava/lang/String;)V",
        0,
    ),
    Function2<Int, String, Any?> {
    /**
     * Casts the stored receiver back to the view model and forwards both arguments;
     * onCategoryClick returns void, so invoke yields Unit.
     */
    override fun invoke(categoryId: Int, categoryName: String) =
        (receiver as StoryDetailComposeViewModel).onCategoryClick(categoryId, categoryName)
}
