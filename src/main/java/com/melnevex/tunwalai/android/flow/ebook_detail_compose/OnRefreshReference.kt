/*
 * Binds a view model's onRefresh handler into a no-argument function value.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound callable reference to [EbookDetailComposeViewModel.onRefresh].
 */
class OnRefreshReference(viewModel: Any) :
    FunctionReferenceImpl(
        0,
        viewModel,
        EbookDetailComposeViewModel::class.java,
        "onRefresh",
        "onRefresh()V",
        0,
    ),
    () -> Any? {
    /**
     * Each call casts the stored receiver again and throws ClassCastException if it is not an
     * EbookDetailComposeViewModel.
     */
    override fun invoke(): Any? =
        (receiver as EbookDetailComposeViewModel).onRefresh()
}
