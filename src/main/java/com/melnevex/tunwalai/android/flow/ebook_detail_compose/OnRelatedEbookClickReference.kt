/*
 * Wraps a view model as a one-argument function value that hands a String to onRelatedEbookClick;
 * arity 1 and the descriptor match that single parameter.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound callable reference to [EbookDetailComposeViewModel.onRelatedEbookClick].
 */
class OnRelatedEbookClickReference(viewModel: Any) :
    FunctionReferenceImpl(
        1,
        viewModel,
        EbookDetailComposeViewModel::class.java,
        "onRelatedEbookClick",
        "onRelatedEbookClick(Ljava/lang/String;)V",
        0,
    ),
    (String) -> Any? {
    /**
     * The ID is passed through unchanged and is not checked here.
     */
    override fun invoke(ebookId: String): Any? =
        (receiver as EbookDetailComposeViewModel).onRelatedEbookClick(ebookId)
}
