/*
 * Shows a confirmation screen for a coin package and sends the payment request when the user
 * confirms. The package comes from fragment arguments set by newInstance. The logo URL comes from
 * a view model shared with the host activity. Confirming builds a request with one coin item plus
 * AppsFlyer tracking data and posts it through LinePayApi. A successful reply opens the returned
 * URL and closes the activity, and failures show a toast.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.DialogInterface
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
import com.melnevex.tunwalai.android.api.LinePayApi
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel
import utils.Utils

class PaymentLinePayConfirmFragment : BaseFragment() {

    /**
     * Filled in onCreate from the arguments; the UI code reads it with null-safe calls, so a
     * missing field shows as 0 or blank.
     */
    private var mPriceInfo: PaymentPriceModel? = null

    /**
     * Scoped to the activity, so the image URL is whatever the host or a sibling fragment stored
     * on the shared instance.
     */
    private val mViewModel: PaymentGatewayConfirmViewModel by activityViewModels()

    /**
     * Read on each access. For example, newInstance(info, null) stores a null channel, getString
     * returns null, and "linepay" is used.
     */
    private val mChannel: String
        get() = arguments?.getString(KEY_CHANNEL) ?: "linepay"

    /**
     * Binds to the view inflated in onCreateView, so it is usable only after the view exists, as
     * in initInstance.
     */
    private val binding: FragmentPaymentGatewayConfirmBinding by FragmentViewBindingDelegate(
        FragmentPaymentGatewayConfirmBinding::bind
    )

    companion object {

        const val KEY_PRICE_INFO = "key_price_info"
        const val KEY_CHANNEL = "key_channel"

        fun newInstance(info: PaymentPriceModel, channel: String?): Fragment {
            val fragment = PaymentLinePayConfirmFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_PRICE_INFO, info)
            // A String is Serializable, so the getString call in mChannel reads this value back.
            bundle.putSerializable(KEY_CHANNEL, channel)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view work, so mPriceInfo is set by the time initInstance fills in the
        // labels.
        mPriceInfo = arguments?.getSerializable(KEY_PRICE_INFO) as PaymentPriceModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The layout is inflated by hand; the binding delegate then binds to this view.
        return inflater.inflate(R.layout.fragment_payment_gateway_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All view setup happens here, after the view and binding exist.
        initInstance()
    }

    private fun initInstance() {
        // Without an image URL in the shared view model, the bundled LINE Pay drawable is shown
        // instead.
        mViewModel.imageUrl?.let {
            Glide.with(this)
                .load(it)
                .into(binding.imageLogo) ?: binding.imageLogo.setImageResource(R.drawable.ic_line_pay)
        } ?: binding.imageLogo.setImageResource(R.drawable.ic_line_pay)

        // A missing price or coin total falls back to 0L before formatting, so the labels are
        // never blank.
        binding.textViewPrice.text =
            "${NumberUtils.getNumberFormat(mPriceInfo?.price ?: 0L)} บาท"
        binding.textViewGetCoin.text =
            "${NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0L)} เหรียญ"

        binding.textViewVipDescription.text = mPriceInfo?.vipDescription


        // Each tap shows the loading dialog; both callbacks below dismiss it, but only while the
        // fragment is still attached.
        binding.buttonConfirm.setOnClickListener {
            ProgressLoadingDialog.show(childFragmentManager)
            val price = mPriceInfo?.price
            val purchaseCode = mPriceInfo?.purchaseCode
            // The request always holds exactly one coin item of one unit, keyed by the package's
            // purchase code.
            val itemList = mutableListOf(
                PaymentItemRequestModel(
                    code = purchaseCode,
                    productType = "coin",
                    unit = 1
                )
            )
            // If AppsFlyer has no UID for this device, an empty string is sent.
            val appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext()) ?: ""

            val appsFlyer: AppsflyerPaymentRequestModel = AppsflyerPaymentRequestModel(
                appsFlyerUID,
                AppConfig.GOOGLE_ADS_ID,
                NetworkUtils.getIpAddress()
            )
            // App code, redirect URL and the empty customData are fixed literals; only price,
            // items and tracking data vary.
            val requestModel = PaymentGatewayRequestModel(
                appCode = "TUNWALAI_202",
                price = price,
                redirectUrl = "tunwalaipayment://payment/result/linepay",
                customData = "",
                items = itemList,
                appsFlyer = appsFlyer
            )
            LinePayApi.paymentRequest(
                requestModel,
                mChannel,
                object : IRequestListener<BasePaymentGatewayResponseModel> {
                    override fun onComplete(result: BasePaymentGatewayResponseModel) {
                        // The reply can arrive after the fragment is detached, and
                        // childFragmentManager would throw then, so the callback returns early.
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        // A null isSuccess counts as failure. On success with a null URL, nothing
                        // happens beyond dismissing the dialog.
                        if (result.data.isSuccess == true) {
                            result.data.url?.let {
                                // The URL is handed to whatever app handles ACTION_VIEW, and
                                // finish() removes this screen so the user does not return to it.
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                                activity?.finish()
                            }
                        } else {
                            Toast.makeText(activity, result.data.message, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                    private fun showDialogGoToPlayStore() {
                        activity?.let { act ->
                            DialogUtil.showOptionDialog(
                                act,
                                null,
                                "กรุณาติดตั้งแอปพลิเคชัน Dolfin Wallet ก่อนชำระเงิน",
                                null,
                                { dialog: DialogInterface, _: Int ->
                                    dialog.dismiss()
                                    Utils.openAppPlaystore(act, "com.cjdfintech.wallet")
                                },
                                null,
                                { dialog: DialogInterface, _: Int ->
                                    dialog.dismiss()
                                }
                            )
                        }
                    }

                    // A transport or API error gets the same attached-check and dialog dismissal,
                    // then toasts the error message.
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
