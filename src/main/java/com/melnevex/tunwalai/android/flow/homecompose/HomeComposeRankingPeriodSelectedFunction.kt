/*
 * A bound two-argument reference that forwards a section id and a period index to
 * HomeComposeFeedViewModel.onRankingPeriodSelected.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class HomeComposeRankingPeriodSelectedFunction(
    receiver: Any
) : FunctionReferenceImpl(
    2,
    receiver,
    HomeComposeFeedViewModel::class.java,
    "onRankingPeriodSelected",
    "onRankingPeriodSelected(Ljava/lang/String;I)V",
    0
), Function2<String, Int, Any?> {
    /**
     * The name and signature strings passed to the superclass identify this reference, so keep
     * them in step with the call made here.
     */
    override fun invoke(sectionId: String, periodIndex: Int) {
        (receiver as HomeComposeFeedViewModel).onRankingPeriodSelected(sectionId, periodIndex)
    }
}
