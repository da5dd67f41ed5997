/*
 * Binds a view model's onFlashSaleFinished to that instance as a no-argument function value, so it
 * can be passed wherever a () -> Any? callback is expected.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

class FlashSaleFinishedReference(viewModel: EbookDetailComposeViewModel) :
    FunctionReferenceImpl(
        0,
        viewModel,
        EbookDetailComposeViewModel::class.java,
        "onFlashSaleFinished",
        "onFlashSaleFinished()V",
        0,
    ),
    Function0<Any?> {
    /**
     * Forwards to the bound view model and yields Unit.
     */
    override fun invoke(): Any? =
        (receiver as EbookDetailComposeViewModel).onFlashSaleFinished()
}
