/*
 * Binds a view model's onPintoClick to that instance as a one-argument String function value, so
 * it can be passed around as a plain callback.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

class PintoClickReference(viewModel: EbookDetailComposeViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        EbookDetailComposeViewModel::class.java,
        "onPintoClick",
        "onPintoClick(Ljava/lang/String;)V",
        0,
    ),
    Function1<String, Any?> {
    /**
     * Forwards the novel id unchanged.
     */
    override fun invoke(novelId: String): Any? =
        (receiver as EbookDetailComposeViewModel).onPintoClick(novelId)
}
