/*
 * A bound callable reference that calls showHouseChangeTutorialIfNeeded on a
 * HomeComposeFeedFragment, not on a view model.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class HomeComposeHouseChangeTutorialFunction(
    receiver: Any
) : FunctionReferenceImpl(
    0,
    receiver,
    HomeComposeFeedFragment::class.java,
    "showHouseChangeTutorialIfNeeded",
    "showHouseChangeTutorialIfNeeded()V",
    0
), Function0<Unit> {
    /**
     * Returns Unit, as the declared Function0<Unit> type requires; a receiver of the wrong type
     * throws.
     */
    override fun invoke() {
        (receiver as HomeComposeFeedFragment).showHouseChangeTutorialIfNeeded()
    }
}
