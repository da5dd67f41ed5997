/*
 * A bound callable reference that calls consumeHomeHouseSelectorRequest on the captured
 * MainActivityViewModel each time it is invoked with no arguments.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class HomeComposeConsumeHouseSelectorRequestFunction(
    receiver: Any
) : FunctionReferenceImpl(
    0,
    receiver,
    MainActivityViewModel::class.java,
    "consumeHomeHouseSelectorRequest",
    "consumeHomeHouseSelectorRequest()V",
    0
), Function0<Any?> {
    /**
     * The stored receiver must be a MainActivityViewModel, or this cast throws ClassCastException.
     */
    override fun invoke() {
        (receiver as MainActivityViewModel).consumeHomeHouseSelectorRequest()
    }
}
