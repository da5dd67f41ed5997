/*
 * A bound no-argument reference that calls refresh on the captured HomeComposeFeedViewModel each
 * time it is invoked.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class HomeComposeRefreshFunction(
    receiver: Any
) : FunctionReferenceImpl(
    0,
    receiver,
    HomeComposeFeedViewModel::class.java,
    "refresh",
    "refresh()V",
    0
), Function0<Any?> {
    /**
     * A receiver of any other type makes this cast throw.
     */
    override fun invoke() {
        (receiver as HomeComposeFeedViewModel).refresh()
    }
}
