package com.melnevex.tunwalai.android.activity.payment

/**
 * Billing setup is Loading until it finishes, then Success.
 */
sealed class InAppSetupState {
    object Loading : InAppSetupState()
    object Success : InAppSetupState()
}
