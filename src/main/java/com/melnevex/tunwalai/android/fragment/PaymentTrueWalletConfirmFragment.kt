/*
 * Shows a confirmation screen for buying a coin package with the TrueMoney wallet, then asks the
 * payment gateway for a pay URL and hands it to another app. The chosen price model arrives
 * through the fragment arguments set by newInstance, and the logo URL comes from a view model
 * shared with the host activity. On confirm, the fragment builds a request with one coin item,
 * AppsFlyer attribution data and a callback URI, then shows a progress dialog. The
 * TrueMoneyWalletApi result then opens the pay URL, prompts the user to install the wallet app, or
 * shows a toast.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.ActivityNotFoundException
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
import com.melnevex.tunwalai.android.api.TrueMoneyWalletApi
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

class PaymentTrueWalletConfirmFragment : BaseFragment() {
    /**
     * Set once in onCreate; the null-safe reads below fall back to 0 for the displayed price and
     * coins.
     */
    private var mPriceInfo: PaymentPriceModel? = null
    /**
     * activityViewModels gives the same instance as the host activity and its other fragments, so
     * imageUrl set elsewhere is visible here.
     */
    private val mViewModel: PaymentGatewayConfirmViewModel by activityViewModels()
    /**
     * Binds the view inflated in onCreateView, so it is usable only while that view exists.
     */
    private val binding: FragmentPaymentGatewayConfirmBinding by FragmentViewBindingDelegate(FragmentPaymentGatewayConfirmBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires a PaymentPriceModel under KEY_PRICE_INFO, as newInstance stores it; the cast is
        // to a non-null type, so an absent argument throws here.
        mPriceInfo = arguments?.getSerializable(KEY_PRICE_INFO) as PaymentPriceModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_payment_gateway_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        val imageUrl = mViewModel.imageUrl
        // Falls back to the bundled TrueMoney logo when the view model has no image URL.
        if (imageUrl == null || Glide.with(this).load(imageUrl).into(binding.imageLogo) == null) {
            binding.imageLogo.setImageResource(R.drawable.ic_logo_truemoney)
        }

        // A price of 100 goes through NumberUtils.getNumberFormat and gets a unit label appended;
        // a missing price model shows 0.
        binding.textViewPrice.text = "${NumberUtils.getNumberFormat(mPriceInfo?.price ?: 0L)} บาท"
        binding.textViewGetCoin.text = "${NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0L)} เหรียญ"
        binding.textViewVipDescription.text = mPriceInfo?.vipDescription

        binding.buttonConfirm.setOnClickListener {
            // Shown before the asynchronous call; both onComplete and onError dismiss it.
            ProgressLoadingDialog.show(childFragmentManager)

            val price: Long? = mPriceInfo?.price
            // Holds exactly one coin item of one unit, identified by the selected price's
            // purchaseCode.
            val itemsList: List<PaymentItemRequestModel> =
                mutableListOf(
                    PaymentItemRequestModel(
                        code = mPriceInfo?.purchaseCode,
                        productType = "coin",
                        unit = 1
                    )
                )
            // Custom-scheme URI passed to the gateway as the callback address for this payment.
            val callbackUrl: String = "tunwalaipayment://payment/result/truewallet"
            // Uses an empty string when AppsFlyer returns no UID, so the attribution model always
            // gets a non-null value.
            val appsFlyerUID: String = AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext()) ?: ""
            val advertiserId: String = AppConfig.GOOGLE_ADS_ID
            val appsFlyerRequestModel =
                AppsflyerPaymentRequestModel(appsFlyerUID, advertiserId, NetworkUtils.getIpAddress())
            val paymentGatwayRequestModel = PaymentGatewayRequestModel(
                "TUNWALAI_202",
                price,
                callbackUrl,
                "",
                itemsList,
                appsFlyerRequestModel
            )

            TrueMoneyWalletApi.paymentRequest(paymentGatwayRequestModel,
                "app",
                object : IRequestListener<BasePaymentGatewayResponseModel> {
                    override fun onComplete(result: BasePaymentGatewayResponseModel) {
                        // The response may arrive after the fragment is detached; returning early
                        // avoids touching childFragmentManager or requireActivity without a host.
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        if (result.data.isSuccess == true) {
                            val payUrl = result.data.url
                            try {
                                if (payUrl != null) {
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(payUrl))
                                    // Launches only if the package manager reports an app that can
                                    // handle the pay URL, then finishes the host activity;
                                    // otherwise it offers the store listing.
                                    if (intent.isAppInstalled(requireActivity().packageManager)) {
                                        startActivity(intent)
                                        activity?.finish()
                                    } else {
                                        showDialogGoToPlayStore()
                                    }
                                }
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }

                        } else {
                            // The gateway answered without success, so its own message is shown to
                            // the user.
                            Toast.makeText(activity, result.data.message, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
                    }

                    // Declared inside the listener, so only onComplete calls it; the first button
                    // opens the store page for the app id in resources, and the other button only
                    // closes the dialog.
                    private fun showDialogGoToPlayStore() {
                        val activity = activity ?: return
                        val dontMsg = getString(R.string.takwaleai_payment_install_truemoney_message)
                        DialogUtil.showOptionDialog(
                            activity,
                            null,
                            dontMsg,
                            null,
                            { dialog, _ ->
                                dialog.dismiss()
                                Util.openAppInStore(activity, getString(R.string.truemoney_app_id))
                            },
                            null,
                            { dialog, _ -> dialog.dismiss() })
                    }
                })
        }
    }

    companion object {
        private const val CHANNEL = "app"
        /**
         * Shared by newInstance, which writes the argument, and onCreate, which reads it.
         */
        const val KEY_PRICE_INFO = "key_price_info"

        /**
         * Use this factory so that the arguments carry the price model that onCreate requires.
         */
        fun newInstance(
            info: PaymentPriceModel
        ): Fragment {
            val args = Bundle()
            args.putSerializable(KEY_PRICE_INFO, info)

            val fragment = PaymentTrueWalletConfirmFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
