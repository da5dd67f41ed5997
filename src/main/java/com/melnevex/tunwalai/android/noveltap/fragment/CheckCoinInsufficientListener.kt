/*
 * Handles the two choices on the coin-insufficient bottom sheet. Both switch auto-purchase off and
 * pass the current key and coin flags, reading null as false. Topping up also opens the payment
 * flow.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import com.melnevex.tunwalai.android.bottomsheet.AlertCoinInsufficientBottomSheet
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import kotlin.jvm.internal.Ref

class CheckCoinInsufficientListener(val fragment: NovelTapReaderFragment, val coinPrice: Ref.IntRef) : AlertCoinInsufficientBottomSheet.Listener {

    override fun topupCoin() {
        val model: NovelReaderViewModel = fragment.mViewModel
        model.toggleAutoPurchase(false,
                fragment.mViewModel.isKey.value ?: false, fragment.mViewModel.isCoin.value
                ?: false)
        // coinPrice is a shared Ref.IntRef, so the price sent is whatever its element holds when
        // the user taps, not when the listener was built.
        ActivityNavigate.getInstance().onPaymentAutoPurchase(fragment.activity, coinPrice.element)
    }

    override fun goToPaywall() {
        val model: NovelReaderViewModel = fragment.mViewModel
        model.toggleAutoPurchase(false,
                fragment.mViewModel.isKey.value ?: false, fragment.mViewModel.isCoin.value
                ?: false)
    }
}
