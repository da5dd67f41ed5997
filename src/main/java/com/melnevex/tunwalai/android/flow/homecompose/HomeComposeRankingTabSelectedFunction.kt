/*
 * A bound two-argument reference that forwards a section id and a tab index to
 * HomeComposeFeedViewModel.onRankingTabSelected.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class HomeComposeRankingTabSelectedFunction(
    receiver: Any
) : FunctionReferenceImpl(
    2,
    receiver,
    HomeComposeFeedViewModel::class.java,
    "onRankingTabSelected",
    "onRankingTabSelected(Ljava/lang/String;I)V",
    0
), Function2<String, Int, Any?> {
    /**
     * Has the same shape as the period reference and differs only in its target method, so keep
     * its name and signature strings in step with it.
     */
    override fun invoke(sectionId: String, tabIndex: Int) {
        (receiver as HomeComposeFeedViewModel).onRankingTabSelected(sectionId, tabIndex)
    }
}
