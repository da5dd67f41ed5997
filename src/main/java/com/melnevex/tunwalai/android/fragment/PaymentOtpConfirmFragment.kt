/*
 * Shows the phone number and an OTP entry field for a carrier top-up, lets the user ask for a new
 * OTP and sends the typed OTP to claim the top-up. newInstance packs the arguments, onCreate
 * copies them into fields and onViewCreated wires the views and listeners. callRequestOtp replaces
 * mTransactionId with the transaction id from the server, and callClaimOtpTopup sends that id, so
 * a claim always targets the latest requested OTP. Both calls run on the io scheduler, handle
 * results on the main scheduler, add their subscription to compositeDisposable and share one
 * progress dialog.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.melnevex.shared.models.AppsflyerPaymentRequestModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.data.OtpRequestBody
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentPaymentOtpDtacConfirmBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.disposables.Disposable

class PaymentOtpConfirmFragment : BaseFragment() {
    /**
     * Binds the view inflated in onCreateView, so it is used from onViewCreated onward.
     */
    private val binding: FragmentPaymentOtpDtacConfirmBinding by FragmentViewBindingDelegate(
        FragmentPaymentOtpDtacConfirmBinding::bind
    )

    /**
     * Starts as an empty string, but onCreate replaces it with the argument, which may be null;
     * callRequestOtp returns early when it is null.
     */
    private var mPhoneNo: String? = ""
    private var mOtpPriceModel: PaymentPriceModel? = null
    /**
     * Created on first use by either call and then reused, so repeated taps show the same dialog.
     */
    var progressDialog: AlertDialog? = null
    /**
     * Seeded from the arguments and overwritten by each successful OTP request; callClaimOtpTopup
     * does nothing while it is null.
     */
    private var mTransactionId: String? = ""
    /**
     * Sent to both API calls and used to pick the fallback logo.
     */
    private var carrier = "dtac"
    /**
     * Reads the argument on every access and yields null when the fragment has no arguments.
     */
    private val imageUrl: String?
        get() = if (arguments != null) arguments!!.getString("imageUrl") else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or null carrier argument falls back to "dtac".
        carrier = arguments?.getString("key_carrier") ?: "dtac"
        mPhoneNo = arguments?.getString("phoneNo")
        // A missing model leaves this null, which stops callRequestOtp early and leaves the result
        // texts empty.
        mOtpPriceModel = arguments?.getSerializable("otpPriceModel") as PaymentPriceModel?
        mTransactionId = arguments?.getString("transactionId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_otp_dtac_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
    }

    private fun initValue() {
        binding.textViewPhoneNo.text = mPhoneNo
        // The button starts enabled only if the field already holds text; the watcher below keeps
        // it in step afterward.
        binding.buttonConfirmTopup.isEnabled = (binding.editTextOtp.text.isNotEmpty())
        binding.textViewRequestOtpAgain.setOnClickListener { callRequestOtp() }


        // Without an image URL, fall back to the carrier's bundled logo
        val imageUrl = imageUrl
        if (imageUrl == null || Glide.with(this).load(imageUrl).into(binding.imageLogo) == null) {
            // Any carrier other than "ais" or "truemove", including the default "dtac", gets the
            // dtac logo.
            if (carrier=="ais") {
                binding.imageLogo.setImageResource(R.drawable.imp_pic_topup_ais)
            }
            else if (carrier=="truemove") {
                binding.imageLogo.setImageResource(R.drawable.imp_pic_topup_true)
            }
            else
            {
                binding.imageLogo.setImageResource(R.drawable.imp_pic_topup_dtac)
            }
        }



        binding.editTextOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Typing "1" enables the button and deleting back to empty disables it; clearing
                // the error text removes the last server message once the user edits the OTP.
                binding.buttonConfirmTopup.isEnabled = ((s?.length ?: 0) > 0)
                binding.textViewErrorText.text = ""
            }
        })
        binding.buttonConfirmTopup.setOnClickListener { callClaimOtpTopup() }
    }

    private fun callRequestOtp() {
        // If the user id, the price model's short code or the phone number is missing, the method
        // returns before any dialog or request.
        val melnevexId = AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId
            ?: return
        val shortCode = mOtpPriceModel?.shortCode ?: return
        val phoneNo = mPhoneNo ?: return
        if (progressDialog == null) progressDialog = DialogUtil.getProgressDialog(requireActivity())
        progressDialog?.show()
        UserAPI.getApiService().requestOtp(melnevexId, carrier, phoneNo, shortCode)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { disposable: Disposable? ->
                compositeDisposable.add(
                    disposable!!
                )
            }
            .subscribe(ResultSingleObserver(completion = { result ->
                progressDialog?.dismiss()
                result.onSuccess {
                    val alertDialogBuilder = AlertDialog.Builder(requireActivity())
                        .setTitle("\u0e2a\u0e48\u0e07 OTP \u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08")
                        .setCancelable(true)
                        .setPositiveButton("OK") { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                        }
                        .create()
                    alertDialogBuilder.show()
                    // A response without data sets the id to null, which blocks claiming until
                    // another request succeeds.
                    mTransactionId = it?.data?.transactionId
                }
                result.onFailure {
                    (context ?: return@onFailure).toast(it.localizedMessage)
                }
            }))
    }

    private fun callClaimOtpTopup() {
        // The dialog is created before the early returns, but it is shown only after both ids are
        // present.
        if (progressDialog == null) progressDialog = DialogUtil.getProgressDialog(requireActivity())
        val melnevexId = UserStorage.getMelnevexId() ?: return
        val transactionId = mTransactionId ?: return
        progressDialog?.show()
        // Falls back to an empty string when AppsFlyer has no UID.
        val appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext()) ?: ""
        val body = OtpRequestBody(
            binding.editTextOtp.text.toString(),
            AppsflyerPaymentRequestModel(
                appsFlyerUID,
                AppConfig.GOOGLE_ADS_ID,
                NetworkUtils.getIpAddress()
            )
        )
        UserAPI.getApiService().claimOtpTopUp(melnevexId, carrier, transactionId, body)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { disposable: Disposable? ->
                compositeDisposable.add(
                    disposable!!
                )
            }
            .subscribe(ResultSingleObserver(completion = { result ->
                progressDialog?.dismiss()
                result.onSuccess {
                    // The server's success flag chooses between swapping to the result layout and
                    // showing its message inline.
                    if (it.data!!.isSuccess) {
                        binding.layoutSendOtp.visibility = View.GONE
                        binding.layoutResultSuccess.visibility = View.VISIBLE
                        binding.textViewTotalCoinGain.text =
                            mOtpPriceModel?.totalCoin?.toString()
                        binding.textViewVipDescription.text = mOtpPriceModel?.vipDescription
                        binding.textViewErrorText.text = ""
                        binding.buttonBack.setOnClickListener { activity?.onBackPressed() }
                        // The balance is refreshed while the result is shown, so the new coins
                        // are picked up.
                        TunwalaiApp.getMainController().refreshBalance()
                    } else {
                        // The message stays below the OTP field until the next edit clears it.
                        binding.textViewErrorText?.text = it.data!!.message
                    }
                }
                result.onFailure {
                    requireContext().toast(it.localizedMessage)
                }

            }))
    }

    companion object {
        /**
         * Each value is stored under the key that onCreate or the imageUrl getter reads back, so
         * the key strings in both places must match.
         */
        fun newInstance(
            phoneNo: String,
            otpPriceModel: PaymentPriceModel?,
            transactionId: String,
            carrier: String,
            imageUrl: String?
        ): Fragment {
            val fragment: Fragment = PaymentOtpConfirmFragment()
            val bundle = Bundle()
            bundle.putString("key_carrier", carrier)
            bundle.putString("phoneNo", phoneNo)
            bundle.putSerializable("otpPriceModel", otpPriceModel)
            bundle.putString("transactionId", transactionId)
            bundle.putString("imageUrl", imageUrl)
            fragment.arguments = bundle
            return fragment
        }
    }
}
