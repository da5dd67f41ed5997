/*
 * Lets the user type a coupon code, optionally prefilled from the EXTRA_COUPON_CODE intent extra,
 * and sends it to UserAPI.applyCouponCode for the current user. The request is made only when
 * doOnMelnevexIdIsPresent supplies a user id. A progress dialog covers the call, and the reply is
 * shown as a toast.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.text.InputFilter
import android.widget.Toast
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.data.CouponCodeRequestBody
import com.melnevex.tunwalai.android.databinding.ActivityCouponBinding
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog

class CouponActivity : BaseActivity() {
    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.COUPON.getScreenName()
    }

    /**
     * Read from the intent on every access. It falls back to an empty string when the intent or
     * the extra is missing.
     */
    private val mCouponCode: String
        get() = intent?.getStringExtra(EXTRA_COUPON_CODE) ?: ""

    private lateinit var binding: ActivityCouponBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCouponBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        initView()
    }

    override fun initValue() {}
    override fun initView() {
        binding.btnUseCoupon.setOnClickListener {
            val couponCode = binding.edtCoupon.text.toString()
            // An empty field shows the placeholder text as a toast and sends no request.
            // Whitespace is not trimmed first.
            if (couponCode.isEmpty()) {
                Toast.makeText(this, R.string.placeholder_coupon, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            submitCoupon(couponCode)
        }

        binding.imageViewCouponBack.setOnClickListener {
            finish()
        }

        // The filter is installed before setText, so a prefilled code is also upper-cased.
        binding.edtCoupon.filters = arrayOf(InputFilter.AllCaps())
        binding.edtCoupon.setText(mCouponCode)
    }

    private fun submitCoupon(code: String) {
        doOnMelnevexIdIsPresent { userId ->
            ProgressLoadingDialog.show(this.supportFragmentManager)
            UserAPI.getApiService().applyCouponCode(
                melnevexId = userId,
                body = CouponCodeRequestBody(coupon = code)
            ).doOnSubscribe {
                // The subscription is registered in the shared compositeDisposable so it can be
                // disposed with the activity's other subscriptions.
                compositeDisposable.add(it)
            }.subscribeWithResult { response ->
                ProgressLoadingDialog.dismiss(this.supportFragmentManager)
                response.onSuccess {
                    // On success the field is cleared, and the reply's data is cast to
                    // DefaultTransactionModel to show its userMessage.
                    binding.edtCoupon.setText("")
                    toast(
                        message = "${(it.data as DefaultTransactionModel).userMessage}"
                    )
                }

                response.onFailure {
                    // A null localizedMessage produces an empty toast.
                    toast(
                        message = it.localizedMessage.orEmpty()
                    )
                }
            }
        }
    }

    companion object {
        const val EXTRA_COUPON_CODE = "extra_coupon_code"
    }
}
