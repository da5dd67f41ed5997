/*
 * Turns a view model into a no-argument function value that calls its onBackClick handler.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound callable reference to [EbookDetailComposeViewModel.onBackClick].
 */
class OnBackClickReference(viewModel: Any) :
    FunctionReferenceImpl(
        0,
        viewModel,
        EbookDetailComposeViewModel::class.java,
        "onBackClick",
        "onBackClick()V",
        0,
    ),
    () -> Any? {
    /**
     * Casting the Any receiver throws ClassCastException unless it is an
     * EbookDetailComposeViewModel.
     */
    override fun invoke(): Any? =
        (receiver as EbookDetailComposeViewModel).onBackClick()
}
