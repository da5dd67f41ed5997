/*
 * Binds a view model's onPromotionClick to that instance as a one-argument function over
 * EbookDetailPromotionAction, so it can be passed as a plain callback.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailPromotionAction
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity, name and descriptor passed to FunctionReferenceImpl must stay in step with
 * onPromotionClick's real parameters, because they identify the target to the Kotlin runtime.
 */
class PromotionClickReference(viewModel: EbookDetailComposeViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        EbookDetailComposeViewModel::class.java,
        "onPromotionClick",
        "onPromotionClick(Lcom/melnevex/tunwalai/android/flow/ebook_detail_compose/model/EbookDetailPromotionAction;)V",
        0,
    ),
    Function1<EbookDetailPromotionAction, Any?> {
    /**
     * Forwards the action unchanged and yields Unit.
     */
    override fun invoke(action: EbookDetailPromotionAction): Any? =
        (receiver as EbookDetailComposeViewModel).onPromotionClick(action)
}
