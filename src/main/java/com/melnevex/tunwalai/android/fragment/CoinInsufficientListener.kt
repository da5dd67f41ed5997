/*
 * Bottom-sheet listeners for the comic and novel readers that act when the user lacks coins. Both
 * actions switch auto-purchase off and pass the view model's current key and coin flags, with null
 * read as false. Only topupCoin then navigates to payment, using the chapter price.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.bottomsheet.AlertCoinInsufficientBottomSheet
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import kotlin.jvm.internal.Ref

class CoinInsufficientListener(
    private val fragment: ComicReaderFragment,
    private val coinPrice: Ref.IntRef
) : AlertCoinInsufficientBottomSheet.Listener {
    override fun topupCoin() {
        val unlockWithKey = fragment.mViewModel.isKey.value ?: false
        val unlockWithCoin = fragment.mViewModel.isCoin.value ?: false
        // Auto-purchase is turned off before navigating, so it stays off after the user returns
        // from payment.
        fragment.mViewModel.toggleAutoPurchase(false, unlockWithKey, unlockWithCoin)
        ActivityNavigate.getInstance().onPaymentAutoPurchase(fragment.activity, coinPrice.element)
    }

    /**
     * Only disables auto-purchase and opens nothing, unlike topupCoin.
     */
    override fun goToPaywall() {
        val unlockWithKey = fragment.mViewModel.isKey.value ?: false
        val unlockWithCoin = fragment.mViewModel.isCoin.value ?: false
        fragment.mViewModel.toggleAutoPurchase(false, unlockWithKey, unlockWithCoin)
    }
}

/**
 * Same behaviour as CoinInsufficientListener, wired to the novel reader's fragment and view model.
 */
class NovelCoinInsufficientListener(
    private val fragment: NovelReaderFragment,
    private val coinPrice: Ref.IntRef,
) : AlertCoinInsufficientBottomSheet.Listener {
    override fun topupCoin() {
        fragment.mViewModel.toggleAutoPurchase(
            false,
            isKeyActive = fragment.mViewModel.isKey.value ?: false,
            isCoinActive = fragment.mViewModel.isCoin.value ?: false,
        )
        ActivityNavigate
            .getInstance()
            .onPaymentAutoPurchase(
                context = fragment.activity,
                chapterPrice = coinPrice.element,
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
