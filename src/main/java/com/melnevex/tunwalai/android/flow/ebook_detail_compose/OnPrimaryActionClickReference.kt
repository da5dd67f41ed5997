/*
 * Exposes a view model's onPrimaryActionClick as a no-argument function value, with the view model
 * held as the bound receiver.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound callable reference to [EbookDetailComposeViewModel.onPrimaryActionClick].
 */
class OnPrimaryActionClickReference(viewModel: Any) :
    FunctionReferenceImpl(
        0,
        viewModel,
        EbookDetailComposeViewModel::class.java,
        "onPrimaryActionClick",
        "onPrimaryActionClick()V",
        0,
    ),
    () -> Any? {
    /**
     * Returns the handler's Unit result, in line with the "()V" descriptor passed to the
     * superclass.
     */
    override fun invoke(): Any? =
        (receiver as EbookDetailComposeViewModel).onPrimaryActionClick()
}
