package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookPurchasedInfo
import com.melnevex.tunwalai.android.fragment.payment.EbookPaymentFragment
import com.melnevex.tunwalai.android.in_app.ClaimInAppEbookWorker
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.FlashSaleUtils
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity(), BaseActivity.BackForPromotionSuggestion {

    companion object

    private val gson = Gson()
    lateinit var binding: ActivityEbookDetailV4Binding
    private var ebookDetail: EBookDetailInfo? = null
    private lateinit var title: String
    private var ebookPriceInfo: EBookPriceInfo? = null
    private var isClaimFree: Boolean = false


    private fun purchaseEBook() {
        GATrackingController.instant.tagEventAnalytics(
            this@EbookDetailActivityV2,
            GATrackingController.EVENT_NAME.PURCHASE_EBOOK.categoryName,
            GATrackingController.EVENT_NAME.PURCHASE_EBOOK.eventName
        )
        // The claim-free path runs after a store purchase exists: it records the order locally,
        // then hands the purchase JSON to ClaimInAppEbookWorker.
        if (isClaimFree) {
            lifecycleScope.launch {
                // Purchase information.
                val purchase = tunwalaiBilling.getPurchase(purchaseBundle ?: "")
                val purchaseJson = gson.toJson(purchase)

                val obfuscatedAccountId = purchase?.accountIdentifiers?.obfuscatedAccountId ?: ""
                // One record per store account. A purchase with no account identifiers shares the
                // key with every other such purchase.
                val keyPurchaseEbookInfo = "purchase_ebook_$obfuscatedAccountId"
                val valuePurchaseEbookInfo = SharePrefUtil.getStringPreference(
                    this@EbookDetailActivityV2,
                    keyPurchaseEbookInfo
                )

                val purchasedInfo = gson.fromJson(
                    valuePurchaseEbookInfo,
                    EbookPurchasedInfo::class.java
                )
                // A stored record for this account means an order was already created, so nothing
                // is ordered or enqueued again.
                if (purchasedInfo != null) return@launch

                // User Info
                val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@launch
                // Both the user id and the price info are required before any order is created;
                // without either, the coroutine ends with no message to the user.
                val priceInfo = ebookPriceInfo ?: return@launch

                // Order ebook
                val orderEbook = EbookWriterAPI.getInstance()
                    .service
                    .createOrderEbookAsync("TUNWALAI_202", melnevexId, ebookId)
                    .data

                val newEbookPurchasedInfo = EbookPurchasedInfo(
                    melnevexId = UserStorage.getMelnevexIdOrNull() ?: "",
                    orderId = orderEbook.ebookOrderId.toString(),
                    itemId = ebookId.toString(),
                    itemName = ebookDetail?.title ?: "",
                    priceInfo = priceInfo,
                    storyId = ebookDetail?.storyId?.toString()?.takeIf { it != "0" } ?: "",
                    authorId = ebookDetail?.authorId?.toString() ?: "",
                    category = ebookDetail?.contentType ?: "novel",
                    groupId = ebookDetail?.groupId ?: 0,
                    isFlashSale = FlashSaleUtils.checkDurationEBook(
                        ebookDetail?.flashSale?.startDateTime ?: "",
                        ebookDetail?.flashSale?.durationDay ?: 0
                    )

                )

                val gson = Gson()
                val newEbookPurchasedInfoJson = gson.toJson(newEbookPurchasedInfo)
                // The record is saved before the worker is enqueued, so a repeated tap finds it at
                // the check above and skips a second order.
                SharePrefUtil.saveStringPreference(
                    this@EbookDetailActivityV2,
                    keyPurchaseEbookInfo,
                    newEbookPurchasedInfoJson
                )

                ClaimInAppEbookWorker.enqueuePurchase(
                    this@EbookDetailActivityV2,
                    purchaseJson
                )
            }
        } else {

            val bundle = ebookPriceInfo?.salePrice?.androidBundle
            // The payment dialog opens only when the sale price has a non-empty bundle and a price
            // other than exactly 0.0. Anything else is claimed as a free ebook.
            if (bundle != "" && ebookPriceInfo?.salePrice?.price != 0.0) {
                ebookDetail?.let { eBookDetailInfo ->
                    ebookPriceInfo?.let { ebookPriceInfo ->
                        val dialog: BaseDialogFragment =
                            EbookPaymentFragment.newInstance(eBookDetailInfo, ebookPriceInfo)
                        dialog.show(supportFragmentManager, "EbookPaymentFragment")
                    } ?: run {
                        Toast.makeText(
                            this@EbookDetailActivityV2,
                            "No E-Book Price found. skipped open payment.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                } ?: run {
                    Toast.makeText(
                        this@EbookDetailActivityV2,
                        "No E-Book found, skipped open payment.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                callServiceClaimFreeEbook()
            }
        }
    }


    private fun callServiceClaimFreeEbook() {
        // With no signed-in user or no numeric id, this returns silently without showing the
        // loading overlay.
        AppConfig.getInstance().userInfoModel?.authorizeModel?.let { model ->
            model.melnevexNumericId?.let { melnevexId ->
                translucentLoading.show()

                createOrderEBook(melnevexId, ebookId) { result ->
                    result.onSuccess { model ->
                        EbookWriterAPI.getInstance().claimFreeEbook(
                            melnevexId,
                            model.ebookOrderId,
                            ClaimFreeEbookCallback(this@EbookDetailActivityV2)
                        )
                    }
                    // A Result holds either a value or an exception, so only one of these two
                    // blocks runs. Only the failure path dismisses the loading overlay here.
                    result.exceptionOrNull()?.let { error ->
                        translucentLoading.dismiss()
                        Toast.makeText(
                            this@EbookDetailActivityV2,
                            error.localizedMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }
            }
        }
    }

    private fun showFullPriceOnly() {
        gone(binding.layoutFlashSale)
        gone(binding.layoutDiscount)
    }

    private fun doFlowWriteReview() {
        // collect suspends for as long as the flow emits. Each call starts another collector in
        // the activity's lifecycle scope, which is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            reviewViewModel.profileInfo.collect(
                WriteReviewCollector(
                    this@EbookDetailActivityV2
                )
            )
        }
    }

    private fun doFlowEditReview(myReview: ReviewInfoResponseModel) {
        lifecycleScope.launch {
            reviewViewModel.profileInfo.collect(
                EditReviewCollector(
                    this@EbookDetailActivityV2,
                    myReview
                )
            )
        }
    }

    fun showConfirmEditReviewDialog(myReview: ReviewInfoResponseModel) {
        ConfirmOptionBottomSheet.newInstance(
            getString(R.string.edit_review),
            getString(R.string.are_you_sure_want_to_edit_review),
            getString(R.string.review_cancel),
            getString(R.string.review_ok),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                // The review dialog opens only after the user confirms. Cancel has no listener, so
                // it just closes the sheet.
                override fun callback() {
                    showDialogReviewEBook(myReview)
                }
            },
            null
        ).show(supportFragmentManager)
    }

}
