/*
 * Callbacks for opening either a claimed-reward dialog or an error dialog.
 */
package com.melnevex.tunwalai.android.activity.event

interface RedemptionBottomSheetListener {
    fun openClaimRewardDialog(title: String, imageUrl: String, amount: Int)
    fun openErrorDialog(errorMessage: String)
}
