/*
 * A bound callable reference to HomeComposeFeedViewModel.showHouseCategoryBottomSheet, for a
 * no-argument callback slot.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class HomeComposeHouseCategorySheetFunction(
    receiver: Any
) : FunctionReferenceImpl(
    0,
    receiver,
    HomeComposeFeedViewModel::class.java,
    "showHouseCategoryBottomSheet",
    "showHouseCategoryBottomSheet()V",
    0
), Function0<Any?> {
    /**
     * A receiver that is not a HomeComposeFeedViewModel makes this cast throw.
     */
    override fun invoke() {
        (receiver as HomeComposeFeedViewModel).showHouseCategoryBottomSheet()
    }
}
