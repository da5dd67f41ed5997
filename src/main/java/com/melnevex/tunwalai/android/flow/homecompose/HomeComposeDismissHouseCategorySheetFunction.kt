/*
 * A bound callable reference to HomeComposeFeedViewModel.dismissHouseCategoryBottomSheet, for any
 * slot that expects a no-argument callback.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class HomeComposeDismissHouseCategorySheetFunction(
    receiver: Any
) : FunctionReferenceImpl(
    0,
    receiver,
    HomeComposeFeedViewModel::class.java,
    "dismissHouseCategoryBottomSheet",
    "dismissHouseCategoryBottomSheet()V",
    0
), Function0<Any?> {
    /**
     * The cast throws ClassCastException if the receiver is of any other type.
     */
    override fun invoke() {
        (receiver as HomeComposeFeedViewModel).dismissHouseCategoryBottomSheet()
    }
}
