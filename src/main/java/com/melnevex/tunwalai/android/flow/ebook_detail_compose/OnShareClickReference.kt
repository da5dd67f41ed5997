/*
 * Presents a view model's onShareClick handler as a no-argument function value, with the view
 * model bound as receiver.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound callable reference to [EbookDetailComposeViewModel.onShareClick].
 */
class OnShareClickReference(viewModel: Any) :
    FunctionReferenceImpl(
        0,
        viewModel,
        EbookDetailComposeViewModel::class.java,
        "onShareClick",
        "onShareClick()V",
        0,
    ),
    () -> Any? {
    /**
     * A receiver of the wrong type fails here, not when the object is constructed.
     */
    override fun invoke(): Any? =
        (receiver as EbookDetailComposeViewModel).onShareClick()
}
