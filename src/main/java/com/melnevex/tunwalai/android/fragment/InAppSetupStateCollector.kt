/*
 * Reacts to in-app setup states from the payment view model. On Success it asks the fragment to
 * reload the price list and then the claim info, and it ignores every other state.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.activity.payment.InAppSetupState
import kotlinx.coroutines.flow.FlowCollector

internal class InAppSetupStateCollector(
    private val fragment: InAppVideoTicketFragment
) : FlowCollector<InAppSetupState> {

    override suspend fun emit(value: InAppSetupState) {
        when (value) {
            is InAppSetupState.Success -> {
                fragment.addPriceToFragment()
                fragment.getClaimPurchaseInfo()
            }
            else -> {}
        }
    }
}
