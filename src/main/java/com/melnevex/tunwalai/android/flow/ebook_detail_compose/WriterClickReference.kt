/*
 * Binds a view model's onWriterClick to that instance as a no-argument function value, so it can
 * be handed over as a plain callback.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

class WriterClickReference(viewModel: EbookDetailComposeViewModel) :
    FunctionReferenceImpl(
        0,
        viewModel,
        EbookDetailComposeViewModel::class.java,
        "onWriterClick",
        "onWriterClick()V",
        0,
    ),
    Function0<Any?> {
    override fun invoke(): Any? =
        (receiver as EbookDetailComposeViewModel).onWriterClick()
}
