/*
 * Binds a view model's onKeywordClick to that instance as a one-argument String function value, so
 * it can be passed around as a plain callback.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

class KeywordClickReference(viewModel: EbookDetailComposeViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        EbookDetailComposeViewModel::class.java,
        "onKeywordClick",
        "onKeywordClick(Ljava/lang/String;)V",
        0,
    ),
    Function1<String, Any?> {
    /**
     * Forwards the keyword unchanged to the bound view model.
     */
    override fun invoke(keyword: String): Any? =
        (receiver as EbookDetailComposeViewModel).onKeywordClick(keyword)
}
