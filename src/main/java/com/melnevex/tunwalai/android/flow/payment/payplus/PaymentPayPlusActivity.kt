/*
 * Collects a phone number and sends a PayPlus payment request for either a coin package or an
 * ebook, chosen by the "type" intent extra. initValue picks initCoinPurchase or initEbook. Each
 * one fills the price views from intent extras and enables the pay button only for a ten-digit
 * number starting with 0. On click it builds a PayPlusRequestModel and hands it to
 * PaymentPayPlusViewModel. The activity then follows the view model's paymentState: a loading
 * dialog while the request runs, the pending-transaction screen on success, or the error text
 * shown inline on failure.
 */
package com.melnevex.tunwalai.android.flow.payment.payplus

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.melnevex.shared.models.AppsflyerPaymentRequestModel
import com.melnevex.shared.models.PaymentItemRequestModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.databinding.ActivityPaymentPayPlusBinding
import com.melnevex.tunwalai.android.flow.payment.PayPlusPendingTransactionActivity
import com.melnevex.tunwalai.android.model.PayPlusRequestModel
import com.melnevex.tunwalai.android.model.ebook.EbookPaymentModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog

class PaymentPayPlusActivity : BaseActivity() {
    private val mViewModel by lazy { ViewModelProviders.of(this)[PaymentPayPlusViewModel::class.java] }
    /**
     * Read on first access and null when the extra is absent; then the price and coin count show
     * as 0 and the request amount is null.
     */
    private val mPriceInfo by lazy { intent?.getSerializableExtra("key_price_info") as PaymentPriceModel? }
    private val purchaseEbookInfo by lazy { intent?.getSerializableExtra("key_ebook_info") as EbookPaymentModel }
    /**
     * Defaults to 0 when the extra is missing, which initValue treats as a coin purchase.
     */
    private val type by lazy { intent?.getIntExtra(KEY_TYPE, 0) }
    /**
     * A custom getter, so the intent is read again on every access instead of being cached like
     * the lazy fields.
     */
    private val mImageUrl: String? get() = intent?.getStringExtra("key_image_url")

    /**
     * Lazy, so inflation happens at the first use in onCreate, and setContentView attaches this
     * root before initValue touches any view.
     */
    private val binding by lazy { ActivityPaymentPayPlusBinding.inflate(layoutInflater) }

    companion object {
        val TYPE_EBOOK = 1
        val KEY_TYPE = "type"
    }

    override fun getScreenName(): String = "PaymentPayPlusActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        // Must run after setContentView, because both init paths wire listeners and text onto the
        // bound views.
        initValue()
    }

    private fun initCoinPurchase() {
        binding.imageViewBack.setOnClickListener { finish() }
        // Loads the given URL with Glide, or shows the coin icon when no image URL was passed.
        mImageUrl?.let { Glide.with(this@PaymentPayPlusActivity).load(it).into(binding.imageLogo) }
            ?: binding.imageLogo.setImageResource(R.drawable.icon_coin)
        binding.textViewPrice.text = "${NumberUtils.getNumberFormat(mPriceInfo?.price ?: 0L)} บาท"
        binding.textViewGetCoin.text = "${NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0L)} เหรียญ"
        binding.textViewPleasePutPhoneNo.text = getString(R.string.txt_please_put_your_phone_number)
        binding.textViewVipDescription.text = mPriceInfo?.vipDescription

        // Sets the starting state; an empty field leaves the button disabled until ten characters
        // are typed.
        binding.buttonPay.isEnabled = binding.editTextPhoneNo.text.length == 10

        binding.editTextPhoneNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Detaching the watcher first stops the setText("") below from re-entering
                // afterTextChanged; it is attached again at the end.
                binding.editTextPhoneNo?.removeTextChangedListener(this)

                s?.run {
                    binding.textViewErrorText?.text = ""
                    // Text not starting with 0 is wiped, so the field only keeps numbers that
                    // begin with 0. For example, typing "8" first clears the field, while
                    // "0812345678" stays. Empty text also fails the check and is just set empty
                    // again.
                    if (!this.startsWith("0")) {
                        binding.editTextPhoneNo?.setText("")
                    }

                    // Reads the field after any wipe, so the button is on only at exactly 10
                    // characters, e.g. "0812345678".
                    binding.buttonPay?.isEnabled = binding.editTextPhoneNo.text.length == 10
                }
                binding.editTextPhoneNo?.addTextChangedListener(this)
            }
        })

        binding.buttonPay.setOnClickListener {
            val amount = mPriceInfo?.price
            val phoneNumber = binding.editTextPhoneNo.text.toString()
            // A one-element item list tagged "coin" that carries the price's purchaseCode.
            val itemReq = mutableListOf(
                PaymentItemRequestModel(
                    mPriceInfo?.purchaseCode,
                    null,
                    "coin",
                    null,
                    1
                )
            )

            // An AppsFlyer UID of null is sent as an empty string.
            val appsflyerReq = AppsflyerPaymentRequestModel(
                AppsFlyerLib.getInstance().getAppsFlyerUID(this) ?: "",
                AppConfig.GOOGLE_ADS_ID,
                NetworkUtils.getIpAddress()
            )

            val payplusRequest = PayPlusRequestModel(
                "TUNWALAI_202",
                amount,
                "tunwalaipaymentgateway://payment/result/payplus",
                "",
                phoneNumber,
                itemReq,
                appsflyer = appsflyerReq
            )

            // The outcome comes back through paymentState, which is observed below rather than
            // returned here.
            mViewModel.paymentRequest(payplusRequest)
        }

        // Registered once per activity instance and bound to its lifecycle. Loading shows the
        // dialog, and every later state dismisses it before acting.
        mViewModel.paymentState.observe(this, Observer {
            when (it) {
                is State.Loading -> ProgressLoadingDialog.show(supportFragmentManager)
                is State.Success -> {
                    ProgressLoadingDialog.dismiss(supportFragmentManager)
                    // The activity finishes after the launch, so pressing back on the pending
                    // screen does not return here.
                    openPayPlusPendingTransactionActivity()
                }
                is State.Error -> {
                    ProgressLoadingDialog.dismiss(supportFragmentManager)
                    // The error text stays until the next edit of the phone field clears it.
                    binding.textViewErrorText.text = it.exception.message
                }
                is State.Default -> Unit
            }
        })
    }

    /**
     * Same phone check, request flow and state handling as the coin path. Here the price and title
     * come from the EbookPaymentModel extra, and the fallback image is the ebook placeholder.
     */
    private fun initEbook() {
        binding.imageViewBack.setOnClickListener { finish() }
        mImageUrl?.let { Glide.with(this@PaymentPayPlusActivity).load(it).into(binding.imageLogo) }
            ?: binding.imageLogo.setImageResource(R.drawable.all_img_ebook_placeholder)
        binding.textViewPrice.text = "${NumberUtils.getNumberFormat(purchaseEbookInfo.fullPrice)} บาท"
        binding.textViewGetCoin.text = purchaseEbookInfo.title

        binding.buttonPay.isEnabled = binding.editTextPhoneNo.text.length == 10
        binding.editTextPhoneNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.editTextPhoneNo?.removeTextChangedListener(this)

                s?.run {
                    binding.textViewErrorText?.text = ""
                    if (!this.startsWith("0")) {
                        binding.editTextPhoneNo?.setText("")
                    }

                    binding.buttonPay?.isEnabled = binding.editTextPhoneNo.text.length == 10
                }
                binding.editTextPhoneNo?.addTextChangedListener(this)
            }
        })

        binding.buttonPay.setOnClickListener {
            // fullPrice is converted to Long to fill the request's amount.
            val amount = purchaseEbookInfo.fullPrice.toLong()
            val phoneNumber = binding.editTextPhoneNo.text.toString()
            // The item is tagged "ebook" and, unlike the coin path, carries no purchase code.
            val itemReq = mutableListOf(
                PaymentItemRequestModel(
                    null,
                    null,
                    "ebook",
                    null,
                    1
                )
            )

            val appsflyerReq = AppsflyerPaymentRequestModel(
                AppsFlyerLib.getInstance().getAppsFlyerUID(this) ?: "",
                AppConfig.GOOGLE_ADS_ID,
                NetworkUtils.getIpAddress()
            )

            val payplusRequest = PayPlusRequestModel(
                "TUNWALAI_202",
                amount,
                "tunwalaipaymentgateway://payment/result/payplus",
                "",
                phoneNumber,
                itemReq,
                appsflyer = appsflyerReq
            )

            mViewModel.paymentRequest(payplusRequest)
        }

        mViewModel.paymentState.observe(this, Observer {
            when (it) {
                is State.Loading -> ProgressLoadingDialog.show(supportFragmentManager)
                is State.Success -> {
                    ProgressLoadingDialog.dismiss(supportFragmentManager)
                    openPayPlusPendingTransactionActivity()
                }
                is State.Error -> {
                    ProgressLoadingDialog.dismiss(supportFragmentManager)
                    binding.textViewErrorText.text = it.exception.message
                }
                is State.Default -> Unit
            }
        })
    }

    /**
     * Left empty; all view setup happens in initValue through the chosen init path.
     */
    override fun initView() {
    }

    override fun initValue() {
        // type is a nullable Int, so any value other than TYPE_EBOOK, including null or 0, takes
        // the coin path.
        when (type) {
            TYPE_EBOOK -> {
                initEbook()
            }
            else -> {
                initCoinPurchase()
            }
        }
    }

    private fun openPayPlusPendingTransactionActivity() {
        startActivity(Intent(this, PayPlusPendingTransactionActivity::class.java))
        finish()
    }
}
