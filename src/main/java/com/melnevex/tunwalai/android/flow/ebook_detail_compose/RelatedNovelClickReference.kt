/*
 * Binds a view model's onRelatedNovelClick to that instance as a one-argument String function
 * value, so it can be passed around as a plain callback.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

class RelatedNovelClickReference(viewModel: EbookDetailComposeViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        EbookDetailComposeViewModel::class.java,
        "onRelatedNovelClick",
        "onRelatedNovelClick(Ljava/lang/String;)V",
        0,
    ),
    Function1<String, Any?> {
    /**
     * Forwards the related novel's id unchanged.
     */
    override fun invoke(novelId: String): Any? =
        (receiver as EbookDetailComposeViewModel).onRelatedNovelClick(novelId)
}
