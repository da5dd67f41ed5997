/*
 * A bound one-argument reference that forwards a String tab id to
 * HomeComposeFeedViewModel.onTabSelected.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class HomeComposeTabSelectedFunction(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    HomeComposeFeedViewModel::class.java,
    "onTabSelected",
    "onTabSelected(Ljava/lang/String;)V",
    0
), Function1<String, Any?> {
    /**
     * Returns nothing, unlike the top-bar tab reference, which targets the fragment and returns a
     * Boolean.
     */
    override fun invoke(tabId: String) {
        (receiver as HomeComposeFeedViewModel).onTabSelected(tabId)
    }
}
