/*
 * Makes a view model's onSeeAllPintoClick callable as a no-argument function value bound to that
 * view model.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound callable reference to [EbookDetailComposeViewModel.onSeeAllPintoClick].
 */
class OnSeeAllPintoClickReference(viewModel: Any) :
    FunctionReferenceImpl(
        0,
        viewModel,
        EbookDetailComposeViewModel::class.java,
        "onSeeAllPintoClick",
        "onSeeAllPintoClick()V",
        0,
    ),
    () -> Any? {
    /**
     * The cast throws ClassCastException if the bound receiver is not the view model.
     */
    override fun invoke(): Any? =
        (receiver as EbookDetailComposeViewModel).onSeeAllPintoClick()
}
