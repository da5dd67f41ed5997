/*
 * Shows a confirmation screen for a credit-card coin purchase and, when the user confirms, sends a
 * payment request and opens the URL it returns. The price model comes in through the fragment
 * arguments set by newInstance and is read in onCreate. Once the view exists, it fills the price,
 * coin and VIP text. The logo URL comes from a view model shared with the host activity. The
 * confirm button shows a progress dialog and sends a request with one coin item plus AppsFlyer
 * tracking data; the callback dismisses the dialog, then either fires a view intent for the URL or
 * shows a toast.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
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
import com.melnevex.shared.models.CreditCardRequestModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaymentItemRequestModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.CreditCardApi
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel

@SuppressLint("SetTextI18n")
class PaymentCreditCardConfirmFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so imageUrl is whatever was set on that activity's view model
     * before this screen appeared.
     */
    private val mViewModel by activityViewModels<PaymentGatewayConfirmViewModel>()
    private val binding by FragmentViewBindingDelegate(FragmentPaymentGatewayConfirmBinding::bind)
    /**
     * Set in onCreate from the arguments. The null-safe reads below fall back to 0 for the price
     * and coin text.
     */
    private var mPriceInfo: PaymentPriceModel? = null

    companion object {
        const val KEY_PRICE_INFO = "key_price_info"

        /**
         * The model travels as a Serializable in the arguments Bundle, so the framework restores
         * it if the fragment is recreated.
         */
        fun newInstance(info: PaymentPriceModel): Fragment {
            return PaymentCreditCardConfirmFragment().apply {
                arguments = Bundle().also {
                    it.putSerializable(KEY_PRICE_INFO, info)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        // Fall back to the bundled logo when no image URL is available
        mViewModel.imageUrl?.let { url ->
            Glide.with(this).load(url)
                .into(binding.imageLogo)
        } ?: binding.imageLogo.setImageResource(R.drawable.ic_payment_gateway_linepay)
        // The formatted amount is followed by the Thai unit text, and the same pattern is used for
        // the coin count below.
        binding.textViewPrice.text =
            "${NumberUtils.getNumberFormat(mPriceInfo?.price ?: 0L)} บาท"

        binding.textViewGetCoin.text =
            "${NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0L)} เหรียญ"

        binding.textViewVipDescription.text = mPriceInfo?.vipDescription

        binding.buttonConfirm.setOnClickListener {
            // Shown before the request starts, and dismissed in both callbacks.
            ProgressLoadingDialog.show(childFragmentManager)
            val amount = mPriceInfo?.price
            val opt = mPriceInfo?.purchaseCode
            val products = mutableListOf<PaymentItemRequestModel>()
            // A single line item holding the purchase code, the type "coin" and quantity 1; the
            // null arguments are left unset.
            products.add(PaymentItemRequestModel(opt, null, "coin", null, 1))
            // An empty string is sent when AppsFlyer returns no UID.
            val appsflyer = AppsflyerPaymentRequestModel(
                AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext()) ?: "",
                AppConfig.GOOGLE_ADS_ID,
                NetworkUtils.getIpAddress()
            )
            // The amount is sent as-is, so it is null when no price info was passed in arguments.
            val request = CreditCardRequestModel(
                "TUNWALAI_202",
                amount,
                "tunwalaipaymentgateway://payment/result/creditcard",
                "",
                products,
                appsflyer
            )

            CreditCardApi.paymentRequest(request, object : IRequestListener<BasePaymentGatewayResponseModel> {
                override fun onComplete(result: BasePaymentGatewayResponseModel) {
                    // The response can arrive after the fragment has left its activity. Returning
                    // early keeps childFragmentManager and the Toast context from being used then.
                    if (!isAdded) return
                    ProgressLoadingDialog.dismiss(childFragmentManager)
                    // Only a non-null data whose isSuccess is exactly true counts as success. If
                    // that success carries no url, nothing further happens.
                    if (result.data?.isSuccess == true) {
                        result.data?.url?.let { url ->
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(browserIntent)
                        }
                    } else
                        Toast.makeText(activity, result.data?.message, Toast.LENGTH_SHORT).show()
                }

                // Uses the same isAdded guard as onComplete, then shows the error message from the
                // request layer.
                override fun onError(errorInfo: ErrorInfo) {
                    if (!isAdded) return
                    ProgressLoadingDialog.dismiss(childFragmentManager)
                    Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
}
