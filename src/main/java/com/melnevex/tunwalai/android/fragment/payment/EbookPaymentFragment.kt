/*
 * Shows the payment channels for one ebook in a full-screen dialog, then starts either a Play
 * Store in-app purchase or an order through an external channel. A tap on a channel opens a
 * confirmation dialog, and confirming calls performPurchase, which branches into
 * purchaseWithPlayStore or the view model's createOrderWithPaymentChannel. The view model reports
 * back through LiveData events that open the next screen, send tracking, show errors or toggle the
 * loading dialog. The ebook detail and price live only in the arguments set by newInstance. A
 * broadcast receiver, registered in bindListener and unregistered in onDestroyView, closes the
 * dialog once a purchase succeeds or goes pending.
 */
package com.melnevex.tunwalai.android.fragment.payment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import com.melnevex.shared.models.AppsflyerPaymentRequestModel
import com.melnevex.shared.models.PaymentChannelModel
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.WebViewRedirectKPlusActivity
import com.melnevex.tunwalai.android.activity.payment.ebook.PaymentChannelListAdapter
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.FragmentEbookPaymentBinding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.payment.payplus.PaymentPayPlusActivity
import com.melnevex.tunwalai.android.in_app.ClaimInAppEbookWorker
import com.melnevex.tunwalai.android.in_app.InAppStatus
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.model.ebook.EbookPaymentModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.FacebookPixelTrackingController
import com.melnevex.tunwalai.android.tracking.TikTokTrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.FlashSaleUtils
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EbookPaymentFragment : BaseDialogFragment() {

    /**
     * Notified through doTrackingAmplitude when trackOpenPurchaseEvent fires; only the first of
     * the activity, target fragment or parent fragment that implements it is called.
     */
    interface Delegate {
        fun doTrackingAmplitude()
    }

    override val layoutResId: Int = R.layout.fragment_ebook_payment

    private val viewModel: EBookPaymentViewModel by viewModel()
    /**
     * The click handler is informConfirmationPayment, so picking a channel only opens the
     * confirmation dialog and never starts a purchase by itself.
     */
    private val adapter: PaymentChannelListAdapter by lazy {
        PaymentChannelListAdapter(::informConfirmationPayment)
    }
    private val progressDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    private val binding by DialogFragmentViewBindingDelegate(FragmentEbookPaymentBinding::bind)

    companion object {
        // These keys are shared by newInstance and the eBookDetail and eBookPrice getters, so a
        // change to one side must be made on the other.
        private const val ARGS_EBOOK_DETAIL = "com.melnevex.tunwalai.android.activity.payment.ARGS_EBOOK_DETAIL"
        private const val ARGS_EBOOK_PRICE = "com.melnevex.tunwalai.android.activity.payment.EXTRA_EBOOK_PRICE"

        // Both parcelables are required: the getters throw when either is absent, so a fragment
        // built without this factory fails on first use of the ebook data.
        fun newInstance(eBookDetail: EBookDetailInfo, eBookPrice: EBookPriceInfo): EbookPaymentFragment {
            return EbookPaymentFragment().apply {
                this.arguments = Bundle().apply {
                    this.putParcelable(ARGS_EBOOK_DETAIL, eBookDetail)
                    this.putParcelable(ARGS_EBOOK_PRICE, eBookPrice)
                }
            }
        }

        const val TAG = "EbookPaymentFragment"
    }

    override fun initialize() {

    }

    @SuppressLint("WrongConstant")
    override fun bindListener() {
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, and the action string must
        // match the one the status sender uses.
        ContextCompat.registerReceiver(
            requireContext(),
            purchaseEbookStatusReceiver,
            IntentFilter("ACTION_PURCHASE_EBOOK_STATUS"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the registration made in bindListener.
        requireContext().unregisterReceiver(purchaseEbookStatusReceiver)
    }

    /**
     * Reads the argument again on every access and throws IllegalStateException when the arguments
     * or the parcelable are missing.
     */
    private val eBookDetail: EBookDetailInfo
        get() {
            return arguments?.let { BundleCompat.getParcelable(it, ARGS_EBOOK_DETAIL, EBookDetailInfo::class.java) }
                ?: throw IllegalStateException("EBookDetailInfo is required.")
        }

    private val eBookPrice: EBookPriceInfo
        get() {
            return arguments?.let { BundleCompat.getParcelable(it, ARGS_EBOOK_PRICE, EBookPriceInfo::class.java) }
                ?: throw IllegalStateException("EBookPriceInfo is required.")
        }

    override fun setupView() {
        binding.apply {
            toolbar.setNavigationOnClickListener { dismiss() }
            ebookPaymentListRecyclerView.adapter = adapter
        }

        // Each emitted list replaces the adapter's items with a mutable copy.
        viewModel.paymentChannelList.observe(viewLifecycleOwner, { paymentChannelList ->
            adapter.setItems(paymentChannelList.toMutableList())
        })

        // The pair's first value selects the destination: "5" opens PaymentPayPlusActivity with an
        // EbookPaymentModel, "13" opens WebViewRedirectKPlusActivity with the second value as its
        // link, and any other value hands the second value to the system as a URI to view.
        viewModel.createOrderSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            if (it.first == "5") {
                val ebookPaymentModel = EbookPaymentModel(
                    title = eBookDetail.title,
                    fullPrice = eBookPrice.salePrice.price.toInt()
                )
                val intent = Intent(activity, PaymentPayPlusActivity::class.java)
                intent.putExtra(PaymentPayPlusActivity.KEY_TYPE, PaymentPayPlusActivity.TYPE_EBOOK)
                intent.putExtra("key_ebook_info", ebookPaymentModel)
                startActivity(intent)
            } else if (it.first == "13") {
                val intent = Intent(activity, WebViewRedirectKPlusActivity::class.java)
                intent.putExtra("link", it.second)
                startActivity(intent)
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(it.second)
                startActivity(intent)
            }
        })

        viewModel.trackOpenPurchaseEvent.observe(viewLifecycleOwner) {
            val price = eBookPrice.salePrice.price
            // When none of the three implements Delegate, the callback is skipped and the tracking
            // below still runs.
            val callback = activity as? Delegate ?: targetFragment as? Delegate ?: parentFragment as? Delegate
            callback?.doTrackingAmplitude()
            // netPrice is the sale price passed through toInt while price keeps it unconverted;
            // episodeNumber becomes empty when storyId is 0, and ebookFormat falls back to "novel"
            // when contentType is null.
            AmplitudeTrackingController.trackEvent(
                eventName = "purchase_ebook",
                jsonObject = AmplitudeTrackingController.AmplitudePurchaseEbook(
                    netPrice = eBookPrice.salePrice.price.toInt(),
                    price = eBookPrice.salePrice.price,
                    currency = "THB",
                    originPrice = eBookPrice.fullPrice.price.toInt(),
                    discountPercent = Util.getDiscountPercent(
                        eBookPrice.salePrice.price,
                        eBookPrice.fullPrice.price
                    ),
                    ebookId = eBookDetail.id.toString(),
                    authorId = eBookDetail.authorId.toString(),
                    ebookFormat = eBookDetail.contentType ?: "novel",
                    ebookSeriesId = eBookDetail.groupId,
                    episodeNumber = if (eBookDetail.storyId.toString() == "0") "" else eBookDetail.storyId.toString(),
                    duringPromotionPrice = FlashSaleUtils.checkDurationEBook(
                        eBookDetail.flashSale?.startDateTime.orEmpty(),
                        eBookDetail.flashSale?.durationDay ?: 0
                    )
                ).toJSONObject()
            )
            // The pixel and TikTok checkout events get the same sale price, group id, ebook id and
            // title.
            FacebookPixelTrackingController.trackInitiateCheckoutEbook(
                price,
                categoryId = eBookDetail.groupId,
                ebookId = eBookDetail.id.toString(),
                ebookName = eBookDetail.title
            )

            TikTokTrackingController.initiateCheckoutEbook(
                price,
                categoryId = eBookDetail.groupId,
                ebookId = eBookDetail.id.toString(),
                ebookName = eBookDetail.title
            )
        }

        viewModel.apiError.observe(viewLifecycleOwner, EventObserver {
            showPurchaseError(it.message)
        })

        viewModel.inAppApiError.observe(viewLifecycleOwner, EventObserver {
            // A message starting with "User Canceled" is dropped so a user cancel shows no error
            // sheet; a null message is not matched and still reaches the sheet.
            if (it.message?.startsWith("User Canceled") == true) {
                return@EventObserver
            }
            showPurchaseError(it.message)
        })

        // This shares progressDialog with purchaseWithPlayStore, which also shows and dismisses it
        // directly.
        viewModel.isLoading.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 67 sets result 1 on the host activity and finishes it whatever resultCode
        // is; other codes go to the default handling.
        if (requestCode == 67) {
            requireActivity().setResult(1)
            requireActivity().finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    internal fun performPurchase(channel: PaymentChannelModel) {
        val user = AppConfig.getInstance().userInfoModel
        val userId = user?.authorizeModel?.melnevexNumericId ?: return

        // Channel "0" is the Play Store in-app purchase
        if (channel.id == "0") {
            purchaseWithPlayStore()
        } else {
            val appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext())
            viewModel.createOrderWithPaymentChannel(
                melnevexId = userId,
                ebookId = eBookDetail.id,
                paymentChannelId = channel.id,
                redirectUrl = "tunwalaiebookpayment://ebook/${eBookDetail.id}",
                appsflyerPaymentRequestModel = AppsflyerPaymentRequestModel(
                    appsFlyerId = appsFlyerId.orEmpty(),
                    advertisingId = AppConfig.GOOGLE_ADS_ID,
                    ipAddress = NetworkUtils.getIpAddress()
                )
            )
        }
    }

    private val purchaseEbookStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Uses the typed getSerializableExtra from API 33 (TIRAMISU) and a cast on older
            // versions; a missing extra or a different type gives null.
            val status: InAppStatus? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra("EXTRA_PURCHASE_STATUS", InAppStatus::class.java)
            } else {
                intent?.getSerializableExtra("EXTRA_PURCHASE_STATUS") as? InAppStatus
            }
            // Only Success and Pending close the dialog; state loss is allowed because the
            // broadcast may arrive after the state has been saved. Any other status leaves it
            // open.
            if (status == InAppStatus.Success || status == InAppStatus.Pending) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Passes a null message through unchanged, as the failed order path does.
     */
    private fun showPurchaseError(message: String?) {
        ErrorBottomSheetDialogFragment.newInstance(
            title = getString(R.string.ebook_cta_purchase),
            message
        ).show(childFragmentManager)
    }

    private fun purchaseWithPlayStore() {
        // The price's androidBundle is both the status lookup key and the product id; it becomes
        // an empty string when absent.
        val bundleKey = eBookPrice.salePrice.androidBundle.orEmpty()
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed, including while awaiting the status or the order.
        viewLifecycleOwner.lifecycleScope.launch {
            when (val purchaseStatus = viewModel.getPurchaseStatus(bundleKey)) {
                is PurchaseStatus.Purchased -> {
                    // An already purchased product is not bought again: its purchase is serialized
                    // to JSON and handed to ClaimInAppEbookWorker to claim.
                    val purchaseModel = Gson().toJson(purchaseStatus.purchase)
                    ClaimInAppEbookWorker.enqueuePurchase(requireContext(), purchaseJson = purchaseModel)
                }
                is PurchaseStatus.Pending -> { }
                is PurchaseStatus.UnspecifiedState -> {
                    progressDialog.show()

                    // The id comes from UserStorage and becomes an empty string when absent,
                    // unlike performPurchase, which reads AppConfig and returns early.
                    val melnevexId = UserStorage.getMelnevexIdOrNull().orEmpty()

                    val createOrderModel = viewModel.createOrderEbook(
                        melnevexId = melnevexId,
                        ebookId = eBookDetail.id
                    )
                    // The loader is dismissed before the result is checked, so it also closes when
                    // order creation fails.
                    progressDialog.dismiss()
                    // Without an order there is nothing to pay for, so the error is shown instead.
                    val ebookOrderId = createOrderModel?.ebookOrderId?.toLongOrNull()
                        ?: return@launch showPurchaseError(null)

                    viewModel.launchPurchaseFlow(
                        activity = requireActivity(),
                        productId = bundleKey,
                        ebookOrderId = ebookOrderId,
                        ebookDetail = eBookDetail,
                        ebookPrice = eBookPrice,
                        storyId = if (eBookDetail.storyId.toString() == "0") "" else eBookDetail.storyId.toString(),
                        writerUserId = eBookDetail.authorId.toString(),
                        contentType = eBookDetail.contentType ?: "novel",
                        category = eBookDetail.groupId,
                        isPromotion = FlashSaleUtils.checkDurationEBook(
                            eBookDetail.flashSale?.startDateTime.orEmpty(),
                            eBookDetail.flashSale?.durationDay ?: 0
                        )
                    )
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    internal fun informConfirmationPayment(selectPayment: PaymentChannelModel) {
        // The purchase only starts after the user confirms, because the confirmation listener is
        // performPurchase with the chosen channel.
        EBookPaymentConfirmationDialog.newInstance(
            channel = selectPayment,
            ebookDetail = eBookDetail,
            ebookPrice = eBookPrice
        ).apply {
            setOnConfirmedListener(this@EbookPaymentFragment::performPurchase)
        }.show(childFragmentManager, "EBookPaymentConfirmationDialog")
    }

    override val isFullScreenDialog: Boolean = true

}
