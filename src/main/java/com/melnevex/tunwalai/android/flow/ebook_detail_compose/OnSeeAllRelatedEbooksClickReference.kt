/*
 * Wraps a view model as a no-argument function value that calls onSeeAllRelatedEbooksClick.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound callable reference to [EbookDetailComposeViewModel.onSeeAllRelatedEbooksClick].
 */
class OnSeeAllRelatedEbooksClickReference(viewModel: Any) :
    FunctionReferenceImpl(
        0,
        viewModel,
        EbookDetailComposeViewModel::class.java,
        "onSeeAllRelatedEbooksClick",
        "onSeeAllRelatedEbooksClick()V",
        0,
    ),
    () -> Any? {
    /**
     * The result is the handler's Unit, which matches the "()V" descriptor given to the
     * superclass.
     */
    override fun invoke(): Any? =
        (receiver as EbookDetailComposeViewModel).onSeeAllRelatedEbooksClick()
}
