package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.bottomsheet.AlertCoinInsufficientBottomSheet
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import kotlin.jvm.internal.Ref

/**
 * The price lives in a shared ref, so a tap reads its current value, not the value when this
 * listener was built.
 */
class CoinInsufficientListener(
    private val fragment: NovelReaderFragment,
    private val coinPrice: Ref.IntRef,
) : AlertCoinInsufficientBottomSheet.Listener {
    override fun topupCoin() {
        // Auto-purchase is switched off before leaving for top-up; unset key or coin flags count
        // as inactive.
        fragment.mViewModel.toggleAutoPurchase(
            false,
            isKeyActive = fragment.mViewModel.isKey.value ?: false,
            isCoinActive = fragment.mViewModel.isCoin.value ?: false,
        )
        ActivityNavigate
            .getInstance()
            .onPaymentAutoPurchase(
                activity = fragment.activity,
                coinPrice = coinPrice.element,
            )
    }

    override fun goToPaywall() {
        fragment.mViewModel.toggleAutoPurchase(
            false,
            isKeyActive = fragment.mViewModel.isKey.value ?: false,
            isCoinActive = fragment.mViewModel.isCoin.value ?: false,
        )
    }
}
