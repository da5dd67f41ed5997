/*
 * A bound one-argument reference that forwards an Int house id to
 * HomeComposeFeedViewModel.onHouseSelected.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class HomeComposeHouseSelectedFunction(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    HomeComposeFeedViewModel::class.java,
    "onHouseSelected",
    "onHouseSelected(I)V",
    0
), Function1<Int, Any?> {
    /**
     * The arity of 1 and the (I)V signature string describe this single Int parameter.
     */
    override fun invoke(houseId: Int) {
        (receiver as HomeComposeFeedViewModel).onHouseSelected(houseId)
    }
}
