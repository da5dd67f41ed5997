/*
 * Shows a confirmation screen for buying a coin package via KPlusApi, then starts the payment when
 * the user confirms. The price package arrives as a serialized argument, is read once in onCreate,
 * and supplies the price, coin count and VIP text for the view and the request. On a successful
 * response the returned URL opens in WebViewRedirectKPlusActivity and the host activity finishes;
 * any other outcome leaves the user here with a toast. The logo URL comes from a view model shared
 * with the host activity.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.melnevex.shared.models.AppsflyerPaymentRequestModel
import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaymentGatewayRequestModel
import com.melnevex.shared.models.PaymentItemRequestModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.WebViewRedirectKPlusActivity
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.KPlusApi
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel

class PaymentKPlusConfirmFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so this is the same instance other fragments of that activity
     * receive; only imageUrl is read here.
     */
    private val mViewModel : PaymentGatewayConfirmViewModel by activityViewModels()

    private val binding : FragmentPaymentGatewayConfirmBinding by FragmentViewBindingDelegate(FragmentPaymentGatewayConfirmBinding::bind)

    /**
     * Set once in onCreate and then read for both the labels and the payment request.
     */
    private var mPriceInfo: PaymentPriceModel? = null

    companion object {

        const val KEY_PRICE_INFO = "key_price_info"

        /**
         * Create the fragment through this method, because onCreate expects the model stored under
         * KEY_PRICE_INFO, and Bundle arguments are kept when the fragment is recreated.
         */
        fun newInstance(info: PaymentPriceModel): Fragment {
            val fragment = PaymentKPlusConfirmFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_PRICE_INFO, info)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The cast to a non-null PaymentPriceModel throws if the arguments or the key are missing, so
     * the fragment cannot start without newInstance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(KEY_PRICE_INFO) as PaymentPriceModel).also { mPriceInfo = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding delegate binds to this inflated view, so binding is only usable from
        // onViewCreated onward.
        return inflater.inflate(R.layout.fragment_payment_gateway_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {

        // The let result is a non-null Glide target, so the run branch is taken only when imageUrl
        // is null and the bundled logo is loaded instead.
        mViewModel.imageUrl?.let {
            Glide.with(this).load(it).into(binding.imageLogo)
        } ?: kotlin.run {
            val failImg = ContextCompat.getDrawable(requireContext(), R.drawable.ic_kplus_logo)
            Glide.with(this).load(failImg).into(binding.imageLogo)
        }

        // A missing model shows 0; the suffix here and on the coin label are Thai units for baht
        // and coins.
        binding.textViewPrice.text = "${NumberUtils.getNumberFormat(mPriceInfo?.price ?: 0L)} บาท"

        binding.textViewGetCoin.text = "${NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0L)} เหรียญ"

        binding.textViewVipDescription.text = mPriceInfo?.vipDescription

        binding.buttonConfirm.setOnClickListener {
            // The loading dialog is dismissed in both callbacks below, but only while the fragment
            // is still added.
            ProgressLoadingDialog.show(childFragmentManager)
            // The request names a single coin item with unit 1, and the gateway returns to the app
            // through the tunwalaipayment redirect scheme; an absent AppsFlyer UID is sent as an
            // empty string.
            val priceRequestModel = PaymentGatewayRequestModel(
                appCode = "TUNWALAI_202",
                price = mPriceInfo?.price,
                redirectUrl = "tunwalaipayment://payment/result/kplus",
                customData = "",
                items = mutableListOf(
                    PaymentItemRequestModel(
                        code = mPriceInfo?.purchaseCode,
                        productType = "coin",
                        unit = 1
                    )
                ),
                appsFlyer = AppsflyerPaymentRequestModel(
                    appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext()) ?: "",
                    advertisingId = AppConfig.GOOGLE_ADS_ID,
                    ipAddress = NetworkUtils.getIpAddress()
                )
            )

            KPlusApi.paymentRequest(kplusRequestModel = priceRequestModel,
                object : IRequestListener<BasePaymentGatewayResponseModel> {
                    override fun onComplete(result: BasePaymentGatewayResponseModel) {
                        // The response can arrive after the fragment has been detached, and then
                        // childFragmentManager and activity are no longer usable.
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        // A null data object counts as failure and ends up in the toast branch.
                        if (result.data?.isSuccess == true) {
                            // Success with a null URL only dismisses the dialog, showing no toast
                            // and no navigation.
                            result.data?.url?.let { url ->
                                activity?.let { hostActivity ->
                                    startActivity(
                                        Intent(
                                            hostActivity,
                                            WebViewRedirectKPlusActivity::class.java
                                        ).apply {
                                            // The payment URL is passed under the extra key
                                            // "link".
                                            putExtra("link", url)
                                        })
                                    // Finishing the host right after starting the web view removes
                                    // this screen from the back stack.
                                    hostActivity.finish()
                                }
                            }
                        } else {
                            Toast.makeText(activity, result.data?.message, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                    // Transport or API errors end the same way as a declined payment: the dialog
                    // closes and the error message is shown.
                    override fun onError(errorInfo: ErrorInfo) {
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                })

        }
    }
}
