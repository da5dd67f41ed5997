/*
 * Handles the server reply to a free-ebook claim by changing EbookDetailActivityV2's price state
 * and views directly. Both callbacks dismiss the loading overlay first, so it never stays up after
 * a reply or an error.
 */
package com.melnevex.tunwalai.android.activity.ebook

import android.widget.Toast
import com.melnevex.shared.models.CoreDefaultTransactionModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NumberUtils

class ClaimFreeEbookRequestListener(private val activity: EbookDetailActivityV2) :
    IRequestListener<CoreDefaultTransactionModel> {

    override fun onComplete(result: CoreDefaultTransactionModel) {
        activity.translucentLoading.dismiss()
        // The flags are set before checkEbookPriceStatus runs so that the status check reads the
        // bought, no-longer-purchasable state.
        if (result.data.isSuccess) {
            activity.ebookPriceInfo?.isPurchased = true
            activity.ebookPriceInfo?.canPurchase = false
            activity.checkEbookPriceStatus()
            DialogUtil.showDialog(activity, null, "Purchase is finished\nThank you")

        } else {
            Toast.makeText(activity, result.data.userMessage, Toast.LENGTH_SHORT).show()

            // Only an exact match of this server message turns claim-free mode off and replaces
            // the price label with the formatted sale price.
            if (result.data.userMessage == "This receipt was claimed") {
                activity.isClaimFree = false
                activity.binding.txtPrice.text = NumberUtils.getEbookDisplayPrice(activity.salePrice)
            }
        }
    }

    override fun onError(errorInfo: ErrorInfo) {
        activity.translucentLoading.dismiss()
        DialogUtil.showErrorMessage(activity, errorInfo)
    }
}
