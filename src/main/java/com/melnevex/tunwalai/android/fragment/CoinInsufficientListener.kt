package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.bottomsheet.AlertCoinInsufficientBottomSheet
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import kotlin.jvm.internal.Ref

/**
 * Both actions switch auto purchase off and pass the current key and coin flags, with an unset
 * flag counting as false.
 */
class CoinInsufficientListener(
    private val fragment: ComicReaderFragment,
    private val coinPrice: Ref.IntRef
) : AlertCoinInsufficientBottomSheet.Listener {
    override fun topupCoin() {
        val unlockWithKey = fragment.mViewModel.isKey().value ?: false
        val unlockWithCoin = fragment.mViewModel.isCoin().value ?: false
        fragment.mViewModel.toggleAutoPurchase(false, unlockWithKey, unlockWithCoin)
        // coinPrice is a shared Ref, so the price sent is the one held when the user taps, not
        // when this listener was built.
        ActivityNavigate.instance.onPaymentAutoPurchase(fragment.activity, coinPrice.element)
    }

    override fun goToPaywall() {
        val unlockWithKey = fragment.mViewModel.isKey().value ?: false
        val unlockWithCoin = fragment.mViewModel.isCoin().value ?: false
        fragment.mViewModel.toggleAutoPurchase(false, unlockWithKey, unlockWithCoin)
    }
}
