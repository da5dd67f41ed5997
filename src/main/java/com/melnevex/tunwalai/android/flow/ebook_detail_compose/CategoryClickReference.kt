/*
 * Binds a view model's onCategoryClick to that instance as a two-argument (Int, String) function
 * value, so it can be passed around as a plain callback.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

class CategoryClickReference(viewModel: EbookDetailComposeViewModel) :
    FunctionReferenceImpl(
        2,
        viewModel,
        EbookDetailComposeViewModel::class.java,
        "onCategoryClick",
        "onCategoryClick(ILjava/lang/String;)V",
        0,
    ),
    Function2<Int, String, Any?> {
    /**
     * Casts the stored receiver back and forwards both arguments; the call yields Unit.
     */
    override fun invoke(id: Int, name: String): Any? =
        (receiver as EbookDetailComposeViewModel).onCategoryClick(id, name)
}
