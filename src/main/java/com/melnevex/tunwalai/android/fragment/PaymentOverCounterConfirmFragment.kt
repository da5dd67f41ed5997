/*
 * Shows a confirmation screen for one price package and, when the user confirms, sends an
 * over-the-counter payment request and opens the URL the server returns. The package arrives in
 * the fragment arguments set by newInstance and is read back in onCreate. The logo URL comes from
 * a view model shared with the host activity. The confirm button shows a progress dialog, builds
 * the request with attribution data and calls OverCounterApi. Each callback checks isAdded and
 * closes the dialogs, then either opens the returned URL and finishes the activity or shows a
 * toast.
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
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.OverCounterApi
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel

class PaymentOverCounterConfirmFragment : BaseFragment() {

    companion object {
        const val KEY_PRICE_INFO = "key_price_info"
        /**
         * Stores info under KEY_PRICE_INFO, the key onCreate reads back, so the fragment should be
         * built through this method.
         */
        fun newInstance(info: PaymentPriceModel): Fragment {
            val fragment = PaymentOverCounterConfirmFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_PRICE_INFO, info)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to the host activity, so imageUrl is whatever another screen of that activity put
     * into the shared view model.
     */
    private val mViewModel: PaymentGatewayConfirmViewModel by activityViewModels()
    private var mPriceInfo: PaymentPriceModel? = null
    /**
     * The delegate binds to the fragment's view, so binding is only usable between onViewCreated
     * and view destruction.
     */
    private val binding: FragmentPaymentGatewayConfirmBinding by FragmentViewBindingDelegate(
        FragmentPaymentGatewayConfirmBinding::bind
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Precondition: the arguments must hold a PaymentPriceModel under KEY_PRICE_INFO, since
        // the cast is to a non-null type.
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
        val imageUrl = mViewModel.imageUrl
        // The default book image is used when the view model holds no URL.
        if (imageUrl == null || Glide.with(this).load(imageUrl)
                .into(binding.imageLogo) == null
        ) {
            binding.imageLogo.setImageResource(R.drawable.default_book)
        }
        // A missing package shows a price and coin count of 0 rather than leaving the text empty.
        val price = mPriceInfo?.price ?: 0L
        binding.textViewPrice.text = NumberUtils.getNumberFormat(price) + " บาท"
        val totalCoin = mPriceInfo?.totalCoin ?: 0L
        binding.textViewGetCoin.text = NumberUtils.getNumberFormat(totalCoin) + " เหรียญ"
        binding.textViewVipDescription.text = mPriceInfo?.vipDescription
        binding.buttonConfirm.setOnClickListener {
            val progressDialog = CustomProgressDialog(requireActivity())
            progressDialog.show()
            val overCounterApi = OverCounterApi
            val purchasePrice = mPriceInfo?.price
            // Sent as the return URL of the request and uses the app's own tunwalaipayment scheme.
            val purchaseReturnUrl: String = "tunwalaipayment://payment/result/overcounter"
            val purchaseCode = mPriceInfo?.purchaseCode
            // The order always has one line: the package's purchase code, type "coin", quantity 1.
            val items = mutableListOf(
                PaymentItemRequestModel(
                    purchaseCode,
                    null,
                    "coin",
                    null,
                    1
                )
            )
            // Falls back to an empty UID when AppsFlyer returns none.
            val appsflyerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext()) ?: ""
            val gadsId = AppConfig.GOOGLE_ADS_ID
            val ipAddress = NetworkUtils.getIpAddress()
            val appsflyerInfo = AppsflyerPaymentRequestModel(appsflyerUid, gadsId, ipAddress)
            val request = PaymentGatewayRequestModel(
                "TUNWALAI_202",
                purchasePrice,
                purchaseReturnUrl,
                "",
                items,
                appsflyerInfo
            )

            overCounterApi.paymentRequest(request, object : IRequestListener<BasePaymentGatewayResponseModel> {
                override fun onComplete(result: BasePaymentGatewayResponseModel) {
                    // The response may arrive after the fragment is detached. childFragmentManager
                    // and the activity are then unavailable, so the callback stops here.
                    if (!isAdded) return
                    // Both dialog types are dismissed, the shared ProgressLoadingDialog and the
                    // one created for this tap.
                    ProgressLoadingDialog.dismiss(childFragmentManager)
                    progressDialog.dismiss()
                    // A null data block counts as failure, so the toast below then shows a null
                    // message.
                    if (result.data?.isSuccess == true) {
                        // If the call succeeds without a URL, only the dialogs close and the
                        // screen stays open.
                        result.data?.url?.let {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(it)
                                )
                            )
                            // The host activity is closed once the URL has been handed to an
                            // external viewer.
                            activity?.finish()
                        }
                    } else {
                        Toast.makeText(
                            activity,
                            result.data?.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // Network or server errors only close the dialogs and show the message, so the
                // user can tap confirm again.
                override fun onError(errorInfo: ErrorInfo) {
                    if (!isAdded) return
                    ProgressLoadingDialog.dismiss(childFragmentManager)
                    progressDialog.dismiss()
                    Toast.makeText(
                        activity,
                        errorInfo.errorMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        }
    }
}
