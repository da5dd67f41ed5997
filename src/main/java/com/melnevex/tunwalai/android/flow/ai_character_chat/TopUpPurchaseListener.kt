package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet

/**
 * Refreshes the user balance after a successful top-up purchase.
 */
class TopUpPurchaseListener(
    private val activity: AiCharacterChatActivity
) : TopUpStoreBottomSheet.TopUpStoreListener {
    override fun onPurchaseSuccess() {
        // Runs only on success, so the shown balance updates once a purchase completes.
        activity.viewModel.refreshUserBalance()
    }
}
