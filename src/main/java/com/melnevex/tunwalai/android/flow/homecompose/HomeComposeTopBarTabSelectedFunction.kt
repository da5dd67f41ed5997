/*
 * A bound one-argument reference that passes a top tab model to
 * HomeComposeFeedFragment.onTopBarTabSelected and returns its Boolean result.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class HomeComposeTopBarTabSelectedFunction(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    HomeComposeFeedFragment::class.java,
    "onTopBarTabSelected",
    "onTopBarTabSelected(Lcom/melnevex/tunwalai/android/flow/homecompose/model/HomeComposeFeedTopTabUiModel;)Z",
    0
), Function1<HomeComposeFeedTopTabUiModel, Boolean> {
    /**
     * Unlike the view model references, this one targets the fragment and returns a value, as the
     * Z in its signature records. A receiver that is not the fragment throws on the cast.
     */
    override fun invoke(tab: HomeComposeFeedTopTabUiModel): Boolean {
        return (receiver as HomeComposeFeedFragment).onTopBarTabSelected(tab)
    }
}
