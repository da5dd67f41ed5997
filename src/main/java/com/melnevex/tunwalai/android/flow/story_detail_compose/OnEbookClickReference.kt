/*
 * Wraps a view model as a two-argument function that forwards an ebook id and a cover image URL to
 * onEbookClick.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

class OnEbookClickReference(receiver: Any?) : FunctionReferenceImpl(
    2,
    receiver,
    StoryDetailComposeViewModel::class.java,
    "onEbookClick",
    "onEbookClick(Ljava/lang/String;Ljava/lang/String;)V",
    0,
), Function2<String, String?, Any?> {
    /**
     * coverImageUrl may be null and is passed to the view model unchanged.
     */
    override fun invoke(
        ebookId: String,
        coverImageUrl: String?,
    ) {
        (receiver as StoryDetailComposeViewModel).onEbookClick(ebookId, coverImageUrl)
    }
}
