/*
 * Shows a confirmation screen for one chosen price package and, on confirm, sends a QR payment
 * request, then opens the payment page it returns. newInstance puts a PaymentPriceModel into the
 * arguments, and onCreate reads it back into mPriceInfo. initInstance fills the views from that
 * model and from the image URL on the activity-scoped view model. The confirm button builds the
 * request from the stored user profile, the price info and AppsFlyer data, shows a loading dialog
 * and calls QrPaymentApi; each callback dismisses that dialog, but only while the fragment is
 * still added.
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
import com.melnevex.shared.models.PaymentItemRequestModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.QrPaymentRequestModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.QrPaymentApi
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel

class PaymentQrConfirmFragment : BaseFragment() {

    companion object {
        const val KEY_PRICE_INFO = "key_price_info"

        /**
         * The model is stored with putSerializable under KEY_PRICE_INFO, so PaymentPriceModel must
         * be Serializable; onCreate reads the same key.
         */
        fun newInstance(
            info: PaymentPriceModel
        ): Fragment {
            return PaymentQrConfirmFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_PRICE_INFO, info)
                }
            }
        }
    }


    private var mPriceInfo: PaymentPriceModel? = null
    /**
     * Shared with the host activity, so imageUrl holds whatever the activity or a sibling fragment
     * set on this view model.
     */
    private val mViewModel: PaymentGatewayConfirmViewModel by activityViewModels()
    private val binding: FragmentPaymentGatewayConfirmBinding by FragmentViewBindingDelegate(
        FragmentPaymentGatewayConfirmBinding::bind
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so the price is already in place when initInstance runs from
        // onViewCreated.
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
        // Glide loads the URL into the logo and ties the request to this fragment's lifecycle;
        // with a null URL the bundled QR drawable is shown instead.
        mViewModel.imageUrl?.let { url ->
            Glide
                .with(this)
                .load(url)
                .into(binding.imageLogo)
        } ?: binding.imageLogo.setImageResource(R.drawable.qrcode_img)

        // A missing price or coin count is shown as a formatted 0 rather than left blank.
        binding.textViewPrice.text = NumberUtils.getNumberFormat(mPriceInfo?.price ?: 0L) + " บาท"
        binding.textViewGetCoin.text = NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0L) + " เหรียญ"

        binding.textViewVipDescription.text = mPriceInfo?.vipDescription

        binding.buttonConfirm.setOnClickListener {
            // Shown on the child fragment manager, so both request callbacks must dismiss it
            // through that same manager.
            ProgressLoadingDialog.show(childFragmentManager)

            val userInfoModel = AppConfig.getInstance().userInfoModel
            // Missing profile fields are sent as empty strings, while the price and purchase code
            // stay nullable.
            val displayName = userInfoModel?.userProfileModel?.displayName ?: ""
            val email = userInfoModel?.userProfileModel?.email ?: ""
            val totalPrice = mPriceInfo?.price
            val purchaseCode = mPriceInfo?.purchaseCode

            // The order is a single coin item with unit 1, identified by the package's purchase
            // code.
            val listProducts = mutableListOf(
                PaymentItemRequestModel(
                    code = purchaseCode,
                    productType = "coin",
                    unit = 1
                )
            )

            // getAppsFlyerUID can return null; orEmpty turns that into an empty string.
            val appsFlyerAdd = AppsflyerPaymentRequestModel(
                AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext()).orEmpty(),
                AppConfig.GOOGLE_ADS_ID,
                NetworkUtils.getIpAddress()
            )

            val model = QrPaymentRequestModel(
                appCode = "TUNWALAI_202",
                customerName = displayName,
                customerEmail = email,
                price = totalPrice,
                redirectUrl = "tunwalaipayment://payment/result/qrpayment",
                customData = "",
                items = listProducts,
                appsFlyer = appsFlyerAdd
            )

            QrPaymentApi.paymentRequest(model, object : IRequestListener<BasePaymentGatewayResponseModel> {
                override fun onComplete(result: BasePaymentGatewayResponseModel) {
                    // The response can arrive after the user leaves this screen, and a detached
                    // fragment cannot use childFragmentManager or startActivity.
                    if (!isAdded) return
                    ProgressLoadingDialog.dismiss(childFragmentManager)
                    val data = result.data
                    if (data?.isSuccess == true) {
                        // Only a success with a non-null URL opens it in an ACTION_VIEW viewer and
                        // finishes the host activity; a success without a URL just leaves the
                        // screen open after the dialog closes.
                        data.url?.let { url ->
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            activity?.finish()
                        }
                    } else {
                        Toast.makeText(activity, data?.message, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    if (!isAdded) return
                    ProgressLoadingDialog.dismiss(childFragmentManager)
                    Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
                }
            })

        }
    }

}
