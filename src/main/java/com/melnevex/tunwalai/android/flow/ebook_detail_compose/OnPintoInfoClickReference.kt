/*
 * Wraps a view model as a no-argument function value that forwards each call to onPintoInfoClick.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound callable reference to [EbookDetailComposeViewModel.onPintoInfoClick].
 */
class OnPintoInfoClickReference(viewModel: Any) :
    FunctionReferenceImpl(
        0,
        viewModel,
        EbookDetailComposeViewModel::class.java,
        "onPintoInfoClick",
        "onPintoInfoClick()V",
        0,
    ),
    () -> Any? {
    /**
     * The constructor accepts Any, so a receiver of another type fails only here, with a
     * ClassCastException.
     */
    override fun invoke(): Any? =
        (receiver as EbookDetailComposeViewModel).onPintoInfoClick()
}
