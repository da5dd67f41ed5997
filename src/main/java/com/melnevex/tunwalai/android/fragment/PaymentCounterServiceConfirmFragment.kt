/*
 * Shows a confirmation screen for a counter-service coin purchase and, on confirm, sends the
 * payment request and opens the returned payment page. newInstance stores the price model in the
 * arguments, onCreate reads it back, and initInstance fills the logo, price, coin and VIP texts
 * from it and from the activity-scoped view model. The confirm button builds one request and calls
 * CounterServiceApi. Its callback dismisses the loading dialog, then either launches the page and
 * finishes the activity or shows a toast.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.melnevex.shared.models.AppsflyerPaymentRequestModel
import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.CounterServiceRequestModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaymentItemRequestModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.CounterServiceApi
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel

class PaymentCounterServiceConfirmFragment : BaseFragment() {

    /**
     * Shared with other fragments of the same activity; only its imageUrl is read here.
     */
    private val mViewModel by activityViewModels<PaymentGatewayConfirmViewModel>()

    private val binding by FragmentViewBindingDelegate(FragmentPaymentGatewayConfirmBinding::bind)

    private var mPriceInfo: PaymentPriceModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a non-null type, so the fragment relies on being built through
        // newInstance, which puts the model under KEY_PRICE_INFO.
        mPriceInfo = arguments?.getSerializable(KEY_PRICE_INFO) as PaymentPriceModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_counter_service_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInstance()
    }

    private fun initInstance() {
        val imageUrl = mViewModel.imageUrl

        // With no URL the bundled logo is shown instead of leaving the image empty.
        imageUrl?.let {
            Glide.with(this)
                .load(it)
                .into(binding.imageLogo)
        } ?: run {
            binding.imageLogo.setImageResource(R.drawable.logo_no_font_white_png)
        }

        binding.apply {
            // A missing price or coin value is shown as a formatted 0 instead of failing.
            textViewPrice.text = "${NumberUtils.getNumberFormat(
                mPriceInfo?.price ?: 0
            )} บาท"
            textViewGetCoin.text = "${NumberUtils.getNumberFormat(
                mPriceInfo?.totalCoin ?: 0
            )} เหรียญ"
            textViewVipDescription.text = mPriceInfo?.vipDescription

            buttonConfirm.setOnClickListener {
                // The dialog stays up until one of the two callbacks below dismisses it.
                ProgressLoadingDialog.show(childFragmentManager)
                val purchasePrice = mPriceInfo?.price
                val purchaseCode = mPriceInfo?.purchaseCode
                // The request carries exactly one item: the selected package code, one unit,
                // product type coin.
                val purchaseList =
                    mutableListOf(
                        PaymentItemRequestModel(
                            code = purchaseCode,
                            unit = 1,
                            productType = "coin"
                        )
                    )
                // An absent AppsFlyer ID is sent as an empty string, so the model gets a non-null
                // value.
                val appsflyerRequestModel = AppsflyerPaymentRequestModel(
                    AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext())
                        ?: "",
                    AppConfig.GOOGLE_ADS_ID,
                    NetworkUtils.getIpAddress()
                )
                // The third argument is the deep link the payment page can return to; the price is
                // passed as read and may be null.
                val requestModel = CounterServiceRequestModel(
                    "TUNWALAI_202",
                    purchasePrice,
                    "tunwalaipayment://payment/result/counterservice",
                    "",
                    purchaseList,
                    appsflyerRequestModel
                )

                CounterServiceApi.paymentRequest(requestModel,
                    object : IRequestListener<BasePaymentGatewayResponseModel> {
                        override fun onComplete(result: BasePaymentGatewayResponseModel) {
                            // The response can arrive after the fragment has been removed, so
                            // returning early avoids using its child fragment manager and activity
                            // at that point.
                            if (!isAdded) return
                            ProgressLoadingDialog.dismiss(childFragmentManager)
                            if (result.data?.isSuccess == true) {
                                // A successful result without a URL only dismisses the dialog and
                                // does nothing else.
                                result.data?.url?.let { url ->
                                    val viewIntent =
                                        Intent(
                                            "android.intent.action.VIEW",
                                            Uri.parse(url)
                                        )
                                    startActivity(viewIntent)
                                    activity?.finish()
                                }
                            } else {
                                Toast.makeText(activity, result.data?.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            if (!isAdded) return
                            ProgressLoadingDialog.dismiss(childFragmentManager)
                            Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT)
                                .show()
                        }

                    })
            }
        }
    }

    companion object {
        fun newInstance(info: PaymentPriceModel): Fragment {
            val fragment = PaymentCounterServiceConfirmFragment()
            val args = Bundle()
            // onCreate reads the model back under this same key.
            args.putSerializable(KEY_PRICE_INFO, info)
            fragment.arguments = args

            return fragment
        }

        const val KEY_PRICE_INFO = "key_price_info"
    }
}
