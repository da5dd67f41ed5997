/*
 * Shows a confirmation screen for buying a coin package and, when the user confirms, sends a
 * payment request and hands the user off to an external payment app. The price package comes in
 * through fragment arguments: newInstance writes it and onCreate reads it. The logo URL comes from
 * a view model scoped to the hosting activity. The confirm button builds the order and attribution
 * data and calls DolfinApi.paymentRequest. Its listener then shows an error toast, opens the
 * returned URL in another app and finishes the activity, or offers a store page when the intent
 * fails the installed-app check.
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
import com.melnevex.tunwalai.android.api.DolfinApi
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.isAppInstalled
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel

class PaymentDolfinConfirmFragment : BaseFragment() {
    private var mPriceInfo: PaymentPriceModel? = null
    /**
     * activityViewModels shares one instance with the hosting activity and its other fragments, so
     * imageUrl is whatever that shared instance holds.
     */
    private val mViewModel by activityViewModels<PaymentGatewayConfirmViewModel>()

    private val binding: FragmentPaymentGatewayConfirmBinding by FragmentViewBindingDelegate(
        FragmentPaymentGatewayConfirmBinding::bind
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mPriceInfo must be set here, before onViewCreated, because initInstance reads it to fill
        // the views and build the request.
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

        // A null imageUrl shows the bundled logo; otherwise Glide loads the URL into imageLogo.
        if (imageUrl == null || Glide.with(this).load(imageUrl).into(binding.imageLogo) == null) {
            binding.imageLogo.setImageResource(R.drawable.tunwalai)
        }

        // A missing price or coin count is shown as 0 rather than left blank, formatted by
        // NumberUtils and followed by a fixed unit label.
        binding.textViewPrice.text = "${NumberUtils.getNumberFormat(mPriceInfo?.price ?: 0)} บาท"
        binding.textViewGetCoin.text =
            "${NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0)} เหรียญ"
        binding.textViewVipDescription.text = mPriceInfo?.vipDescription

        binding.buttonConfirm.setOnClickListener {
            // The progress dialog stays up until the listener dismisses it in onComplete or
            // onError.
            ProgressLoadingDialog.show(childFragmentManager)

            //payment request
            val amount = mPriceInfo?.price
            val paymentCode = mPriceInfo?.purchaseCode
            val orderItems = mutableListOf<PaymentItemRequestModel>()
            // Each tap sends a single order line: the package's purchase code, product type "coin"
            // and a unit of 1.
            val item = PaymentItemRequestModel(
                paymentCode,
                productType = "coin",
                unit = 1
            )
            orderItems.add(item)

            // Set UID
            val afUID = AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext()) ?: ""
            val googleAdId = AppConfig.GOOGLE_ADS_ID
            val ipAddress = NetworkUtils.getIpAddress()
            val appsFlyerUID = AppsflyerPaymentRequestModel(afUID, googleAdId, ipAddress)

            val data = PaymentGatewayRequestModel(
                "TUNWALAI_202",
                amount,
                "tunwalaipayment://payment/result/dolfin",
                "",
                orderItems,
                appsFlyerUID
            )

            // CHANNEL is the same fixed value on every request, and the listener runs later, when
            // the fragment may no longer be attached.
            DolfinApi.paymentRequest(
                data,
                CHANNEL,
                object : IRequestListener<BasePaymentGatewayResponseModel> {
                    override fun onComplete(result: BasePaymentGatewayResponseModel) {
                        // Returning here on a detached fragment avoids calling
                        // childFragmentManager and requireContext, which need the fragment to be
                        // added.
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        // A null isSuccess counts as failure, so only an explicit true continues;
                        // otherwise the server's message is shown as a short toast.
                        if (result.data.isSuccess != true) {
                            Toast.makeText(activity, result.data.message, Toast.LENGTH_SHORT).show()
                            return
                        }
                        // A successful reply without a URL ends here, with the dialog dismissed
                        // and nothing else shown.
                        result.data.url?.let {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                            val packageManager = requireContext().packageManager
                            // The ACTION_VIEW intent is started only if isAppInstalled accepts it
                            // for this package manager; otherwise the user is offered the store
                            // page.
                            if (intent.isAppInstalled(packageManager)) {
                                startActivity(intent)
                                // Finishing the activity closes this payment flow once the
                                // external app has been launched.
                                activity?.finish()
                            } else {
                                showDialogGoToPlayStore()
                            }
                        }
                    }

                    // Offers to open the store page of the app that handles the payment
                    private fun showDialogGoToPlayStore() {
                        // Returns without showing anything when the fragment is no longer attached
                        // to an activity.
                        val activity = activity ?: return
                        DialogUtil.showOptionDialog(
                            activity,
                            null,
                            getString(R.string.dolfin_app_not_installed),
                            null,
                            { dialog, _ ->
                                dialog.dismiss()
                                // The positive button dismisses the dialog and opens the store
                                // listing for the package name kept in string resources; the
                                // negative button only dismisses.
                                Util.openAppInStore(activity, getString(R.string.dolfin_package_name))
                            },
                            null,
                            { dialog, _ -> dialog.dismiss() }
                        )
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        // Errors also close the progress dialog before the error message is shown
                        // as a short toast.
                        Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }

    companion object {
        private const val CHANNEL = "app"

        const val KEY_PRICE_INFO = "key_price_info"

        /**
         * The framework restores fragment arguments when it recreates the fragment, so onCreate
         * can read the package back under KEY_PRICE_INFO.
         */
        fun newInstance(info: PaymentPriceModel): Fragment {
            val fragment = PaymentDolfinConfirmFragment()

            val bundle = Bundle()
            bundle.putSerializable(KEY_PRICE_INFO, info)
            fragment.arguments = bundle

            return fragment
        }
    }
}
