/*
 * Shows an AirPay confirmation screen for one coin package and starts the gateway payment when the
 * user confirms. The package arrives through the fragment arguments set by newInstance and is read
 * in onCreate; onViewCreated then calls initInstance, which fills the views and wires the confirm
 * button. Confirming builds a PaymentGatewayRequestModel, shows a progress dialog and sends the
 * request through AirPayApi. The listener dismisses the dialog, then either opens the returned URL
 * with an ACTION_VIEW intent or shows the returned message in a toast.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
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
import com.melnevex.tunwalai.android.api.AirPayApi
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel

class PaymentAirpayConfirmFragment : BaseFragment() {

    /**
     * Scoped to the hosting activity, so imageUrl is whatever the activity or another fragment
     * stored in the shared instance.
     */
    private val mViewModel: PaymentGatewayConfirmViewModel by activityViewModels()
    private var mPriceInfo: PaymentPriceModel? = null
    /**
     * Binds to the view inflated in onCreateView, so it is only usable from onViewCreated onward.
     */
    private val binding: FragmentPaymentGatewayConfirmBinding by FragmentViewBindingDelegate(
        FragmentPaymentGatewayConfirmBinding::bind
    )

    companion object {
        private const val KEY_PRICE_INFO = "key_price_info"

        // Use this factory, because onCreate requires the serialized price in the arguments under
        // KEY_PRICE_INFO.
        fun newInstance(info: PaymentPriceModel): Fragment {
            val fragment = PaymentAirpayConfirmFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_PRICE_INFO, info)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the arguments or the key are missing, the cast to a non-nullable type throws instead
        // of leaving mPriceInfo null.
        mPriceInfo = arguments?.getSerializable(KEY_PRICE_INFO) as PaymentPriceModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_gateway_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInstance()
    }

    private fun initInstance() {
        //Image Logo
        val imageUrl = mViewModel.imageUrl
        // The packaged AirPay drawable is loaded when the view model has no image URL.
        if (imageUrl == null || Glide.with(this).load(imageUrl)
                .into(binding.imageLogo) == null
        ) {
            Glide.with(this).load(R.drawable.ic_payment_airpay).into(binding.imageLogo)
        }
        // A null price or coin count is shown as 0 rather than leaving the text empty.
        binding.textViewPrice.text = "${NumberUtils.getNumberFormat(mPriceInfo?.price ?: 0L)} บาท"
        binding.textViewGetCoin.text = "${NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0L)} เหรียญ"
        binding.textViewVipDescription.text = mPriceInfo?.vipDescription

        // API Request
        binding.buttonConfirm.setOnClickListener {
            // Shown before the request, and dismissed in both onComplete and onError.
            ProgressLoadingDialog.show(childFragmentManager)
            val price = mPriceInfo?.price
            val purchaseCode = mPriceInfo?.purchaseCode
            val item = ArrayList<PaymentItemRequestModel>()
            item.add(
                PaymentItemRequestModel(
                    code = purchaseCode,
                    productType = "coin",
                    unit = 1
                )
            )
            // An empty appsFlyerId is sent when AppsFlyer returns no ID.
            val appsflyerReq = AppsflyerPaymentRequestModel(
                appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext())
                    ?: "",
                advertisingId = AppConfig.GOOGLE_ADS_ID,
                ipAddress = NetworkUtils.getIpAddress()
            )
            // A null price or purchaseCode is passed through unchanged. The custom-scheme
            // redirectUrl routes the gateway's return to the airpay result path.
            val req = PaymentGatewayRequestModel(
                appCode = "TUNWALAI_202",
                price = price,
                redirectUrl = "tunwalaipaymentgateway://payment/result/airpay",
                customData = "",
                items = item,
                appsFlyer = appsflyerReq
            )
            AirPayApi.paymentRequest(
                req,
                object : IRequestListener<BasePaymentGatewayResponseModel> {
                    override fun onComplete(result: BasePaymentGatewayResponseModel) {
                        // The response can arrive after the fragment is detached, and
                        // childFragmentManager and startActivity need an attached fragment, so a
                        // late result is dropped.
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        if (result.data?.isSuccess == true) {
                            // Success with no URL only dismisses the dialog and leaves the user on
                            // this screen.
                            result.data?.url?.let { url ->
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(url)
                                    )
                                )
                            }
                        } else {
                            // Shows the gateway's message when data is present but isSuccess is
                            // not true.
                            Toast.makeText(activity, result.data?.message, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                    // Transport or API failure: the dialog is cleared the same way, and the error
                    // text is shown.
                    override fun onError(errorInfo: ErrorInfo) {
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            )
        }
    }

}
