/*
 * Shows an OTP entry form for a payment. It reads the carrier, the price info and an image URL
 * from the launching intent and places a PaymentOtpFragment in its container. It also hides the
 * soft keyboard when a touch release or move lands outside the focused EditText.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ActivityPaymentOtpBinding
import com.melnevex.tunwalai.android.fragment.PaymentOtpFragment
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.viewmodel.PaymentOtpViewModel

class PaymentOtpActivity : BaseActivity() {

    override fun getScreenName(): String = "PaymentOtpActivityDialog"

    /**
     * Resolved on first use. It falls back to "dtac" when the extra is absent.
     */
    private val carrier: String by lazy {
        intent?.getStringExtra(KEY_CARRIER) ?: "dtac"
    }

    /**
     * A missing extra gives null, which is passed to the fragment as it is. The cast is not a safe
     * cast, so an extra of another type throws.
     */
    private val mOtpPriceInfo: PaymentPriceModel? by lazy {
        intent?.getSerializableExtra(KEY_OTP_PRICE_INFO) as PaymentPriceModel?
    }

    private val mViewModel: PaymentOtpViewModel by viewModels()
    private val binding: ActivityPaymentOtpBinding by lazy {
        ActivityPaymentOtpBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        mViewModel.imageUrl = intent?.getStringExtra(KEY_IMAGE_URL)
        initView()
        initValue()
    }

    /**
     * All setup is done here; initView is left empty.
     */
    override fun initValue() {
        binding.imageViewBack.setOnClickListener {
            finish()
        }

        binding.textViewToolbarTitle.text = getString(R.string.title_otp_form)
        supportFragmentManager.commitReplaceSafely(
            binding.paymentOtpFragmentContainer,
            PaymentOtpFragment.newInstance(mOtpPriceInfo, carrier),
            "PaymentOtpFragment",
            "PaymentOtpActivity#initValue",
        )
    }

    override fun initView() {

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        currentFocus?.let { v ->
            if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) {
                val v_name = v.javaClass.name
                // Exclude WebView
                if (!v_name.startsWith("android.webkit.")) {

                    // Hide keyboard when tapping outside the focused EditText
                    if (v is EditText) {
                        val loc = intArrayOf(0, 0)
                        v.getLocationOnScreen(loc)

                        // Converts the touch into the view's parent coordinates. Example: with
                        // left 20, a screen x of 100 and a rawX of 150, v_x is 70, which is inside
                        // the view when its right edge is 70 or more.
                        val v_x = ev.rawX + v.left - loc[0]
                        val v_y = ev.rawY + v.top - loc[1]
                        if (v_x < v.left || v_x > v.right || v_y < v.top || v_y > v.bottom) {
                            val imm =
                                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            imm.hideSoftInputFromWindow(window.decorView.applicationWindowToken, 0)
                        }
                    }

                }
            }
        }

        // The event is always passed on, so the touch still reaches its target after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        const val KEY_CARRIER = "key_carrier"
        const val KEY_IMAGE_URL = "image_url"
        const val KEY_OTP_PRICE_INFO = "otp_price_info"
    }
}
