/*
 * Shows a mobile-carrier payment package (price, coin amount, VIP description), takes a phone
 * number and requests an OTP for it. newInstance packs the package model and carrier into the
 * arguments, onCreate reads them back, and onViewCreated fills the views and wires the phone field
 * and the request button. The button runs callRequestOtp, which calls UserAPI off the main thread.
 * On success it replaces the activity's paymentOtpFragmentContainer with
 * PaymentOtpConfirmFragment, passing the phone number, package, transaction id, carrier and the
 * view model's imageUrl. On failure the error message is shown under the field.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.RequestOtpResultModel
import com.melnevex.shared.models.kotlin.getTextString
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.FragmentPaymentOtpDtacBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.commitReplaceNowAllowingStateLoss
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.PaymentOtpViewModel

/**
 * A simple [Fragment] subclass.
 */
class PaymentOtpFragment : BaseFragment() {
    /**
     * Scoped to the activity, so the imageUrl read here is the one held by that activity's
     * PaymentOtpViewModel, and it is forwarded unchanged to the confirm screen.
     */
    private val mViewModel: PaymentOtpViewModel by activityViewModels()
    private val binding by FragmentViewBindingDelegate(FragmentPaymentOtpDtacBinding::bind)
    /**
     * Set in onCreate from the arguments; it picks the fallback logo and is sent both with the OTP
     * request and to the confirm screen.
     */
    var carrier: String = "dtac"

    companion object {
        @JvmStatic
        fun newInstance(mOtpInfo: PaymentPriceModel?, carrier: String): Fragment =
            PaymentOtpFragment().apply {
                // These keys must match the ones read back in onCreate.
                arguments = Bundle().apply {
                    putSerializable("info", mOtpInfo)
                    putString("key_carrier", carrier)
                }
            }
    }

    var mInfo: PaymentPriceModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing carrier falls back to "dtac", like the field default; a missing info leaves
        // mInfo null, so price and coins show 0 and callRequestOtp sends nothing.
        carrier = arguments?.getString("key_carrier") ?: "dtac"
        mInfo = arguments?.getSerializable("info") as PaymentPriceModel?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_payment_otp_dtac, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
    }

    /**
     * Uses the view binding, so it must run after the view exists, which is why it is called from
     * onViewCreated.
     */
    private fun initValue() {
        binding.textViewPrice.text =
            NumberUtils.getNumberFormat(mInfo?.price ?: 0L) + " บาท"
        binding.textViewGetCoin.text =
            NumberUtils.getNumberFormat(mInfo?.totalCoin ?: 0L) + " เหรียญ"
        binding.textViewVipDescription.text = mInfo?.vipDescription

        // The carrier drawable is used only when this whole condition is false, e.g. when imageUrl
        // is null; any carrier other than "ais" or "truemove" gets the dtac image.
        if (mViewModel.imageUrl != null
            && Glide.with(this)
                .load(mViewModel.imageUrl)
                .into(binding.imageLogo) != null
        ) {
        } else {
            when (carrier) {
                "ais" -> binding.imageLogo.setImageResource(R.drawable.img_ais)
                "truemove" -> binding.imageLogo.setImageResource(R.drawable.img_truemove_logo)
                else -> binding.imageLogo.setImageResource(R.drawable.img_dtac)
            }
        }
        // Enabled only at exactly 10 characters, e.g. "0812345678"; this first check covers text
        // already in the field before the watcher is added.
        binding.buttonRequestOtp.isEnabled = binding.editTextPhoneNo.text.length == 10
        binding.editTextPhoneNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Detached while editing so the setText below does not re-enter this callback; it
                // is reattached at the end.
                binding.editTextPhoneNo.removeTextChangedListener(this)
                if (s != null) {
                    binding.textViewErrorText.text = ""
                    // Text not starting with "0" is wiped, e.g. typing "8" first empties the field
                    // and the button stays disabled.
                    if (!s.startsWith("0")) {
                        binding.editTextPhoneNo.setText("")
                    }
                    binding.buttonRequestOtp.isEnabled = binding.editTextPhoneNo.text.length == 10
                }
                binding.editTextPhoneNo.addTextChangedListener(this)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        binding.buttonRequestOtp.setOnClickListener {
            callRequestOtp()
        }
    }

    @SuppressLint("CheckResult")
    private fun callRequestOtp() {
        // The dialog is dismissed on every path: success, error, or a missing user id or short
        // code, where no request is sent and no message is shown.
        val mProgressDialog = DialogUtil.getProgressDialog(activity as Context)
        mProgressDialog?.show()
        val userId = UserStorage.melnevexId
        val shortCode = mInfo?.shortCode
        if (userId != null && shortCode != null) {
            // Subscribed on the io scheduler and observed on the main one so the callbacks can
            // touch views; the disposable is added to compositeDisposable as soon as it is
            // subscribed.
            UserAPI.getApiService().requestOtp(
                userId,
                carrier,
                binding.editTextPhoneNo.getTextString(),
                shortCode
            )
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object :
                    TunwalaiSingleObserverExperiment<ApiResult<RequestOtpResultModel>>(null) {
                    override fun onComplete(result: ApiResult<RequestOtpResultModel>) {
                        mProgressDialog?.dismiss()
                        binding.textViewErrorText.text = ""
                        // If the fragment is no longer attached, navigation is skipped after the
                        // dialog and error text are cleared.
                        val mActivity = this@PaymentOtpFragment.activity ?: return
                        val mFragmentTransaction = mActivity.supportFragmentManager

                        val mFrameContain = mActivity.findViewById<View>(R.id.paymentOtpFragmentContainer)
                        // Replaces the container view found in the host activity; a null
                        // transactionId is passed on as an empty string.
                        mFragmentTransaction.commitReplaceNowAllowingStateLoss(
                            mFrameContain,
                            PaymentOtpConfirmFragment.newInstance(
                                binding.editTextPhoneNo.text.toString(),
                                mInfo,
                                result.data.transactionId ?: "",
                                carrier,
                                mViewModel.imageUrl
                            ),
                            "PaymentOtpConfirmFragment",
                            "PaymentOtpFragment#callRequestOtp"
                        ) {
                            setCustomAnimations(
                                android.R.anim.fade_in,
                                android.R.anim.fade_out
                            )
                        }
                    }

                    // The phone number is left in place, so the user can retry with the same
                    // button.
                    override fun onError(errorInfo: ErrorInfo) {
                        mProgressDialog?.dismiss()
                        binding.textViewErrorText.text = errorInfo.errorMessage
                    }

                })
        } else {
            mProgressDialog?.dismiss()
        }
    }

}
