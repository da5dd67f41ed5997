/*
 * Hosts the confirmation step of a top-up payment. The launching intent supplies a gateway type,
 * price info, an image URL and an optional channel, and initView shows the confirm fragment that
 * matches the gateway. The payment result comes back as a tunwalaipaymentgateway-scheme intent
 * delivered to onNewIntent. A success result sets the view model's isSuccess flag and refreshes
 * the balance, and the observer added in onResume then swaps in the success fragment. Because that
 * observer is removed in onPause and added again in onResume, a success set while paused is acted
 * on when the activity resumes.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.databinding.ActivityPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.fragment.PaymentAirpayConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentCounterServiceConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentCreditCardConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentDolfinConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentGatewaySuccessFragment
import com.melnevex.tunwalai.android.fragment.PaymentKPlusConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentLinePayConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentOverCounterConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentQrConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentTrueWalletConfirmFragment
import com.melnevex.tunwalai.android.kotlin.commitReplaceNowAllowingStateLoss
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel

class PaymentGatewayConfirmActivity : BaseActivity() {

    override fun getScreenName(): String = "PaymentGatewayConfirm"

    private val binding: ActivityPaymentGatewayConfirmBinding by lazy {
        ActivityPaymentGatewayConfirmBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Defaults to AIRPAY, which is also the fallback when the extra is missing or is not a
     * TopupType. Any gateway that initView's when does not list also gets the Airpay fragment.
     */
    private var mGateway: TopupType = TopupType.AIRPAY
    /**
     * Null when the extra is missing or has another type. In that case initView adds no fragment,
     * so the container stays empty.
     */
    private var mPriceInfo: PaymentPriceModel? = null

    private val mViewModel: PaymentGatewayConfirmViewModel by viewModels()
    /**
     * Read from the current intent on each access. Only the LinePay fragment receives it.
     */
    private val mChannel: String?
        get() = intent?.getStringExtra(KEY_CHANNEL)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.imageUrl = intent?.getStringExtra(KEY_IMAGE_URL)
        intent?.data?.let { uri ->
            if (uri.scheme.equals("tunwalaipaymentgateway", true)) {
                val consider = Intent(this, ConsiderActivity::class.java)
                if (uri.lastPathSegment == "counterservice" || uri.lastPathSegment == "overcounter") {
                    consider.putExtra(
                        "ConsiderActivity.EXTRA_LINK",
                        "tunwalai://payment/${uri.lastPathSegment}"
                    )
                }
                this.startActivity(consider)
                this.finishAffinity()
            }
        }

        setContentView(binding.root)

        // On API 33 and up the typed lookup is used. Older versions use the untyped lookup with a
        // safe cast, so a value of the wrong type becomes null and then AIRPAY.
        mGateway = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(KEY_GATEWAY, TopupType::class.java)
        } else {
            intent?.getSerializableExtra(KEY_GATEWAY) as? TopupType
        }) ?: TopupType.AIRPAY
        mPriceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(KEY_PRICE_INFO, PaymentPriceModel::class.java)
        } else {
            intent?.getSerializableExtra(KEY_PRICE_INFO) as? PaymentPriceModel
        }

        initView()
        initValue()
    }

    override fun initView() {
        binding.imageViewBack.setOnClickListener { finish() }
        mPriceInfo?.let {
            supportFragmentManager.commitReplaceSafely(
                findViewById(R.id.fragmentContainer),
                when (mGateway) {
                    // Each gateway gets its own confirm fragment built from the same price info.
                    // LINEPAY is the only branch that also passes the channel.
                    TopupType.KPLUS -> PaymentKPlusConfirmFragment.newInstance(it)
                    TopupType.COUNTER_SERVICE -> PaymentCounterServiceConfirmFragment.newInstance(it)
                    TopupType.OVER_COUNTER -> PaymentOverCounterConfirmFragment.newInstance(it)
                    TopupType.CREDITCARD -> PaymentCreditCardConfirmFragment.newInstance(it)
                    TopupType.QRPAYMENT -> PaymentQrConfirmFragment.newInstance(it)
                    TopupType.DOLFIN -> PaymentDolfinConfirmFragment.newInstance(it)
                    TopupType.LINEPAY -> PaymentLinePayConfirmFragment.newInstance(it, mChannel)
                    TopupType.TRUE_WALLET -> PaymentTrueWalletConfirmFragment.newInstance(it)
                    else -> PaymentAirpayConfirmFragment.newInstance(it)
                },
                null,
                "PaymentGatewayConfirmActivity#setupView",
                true,
            )
        }
    }

    override fun initValue() {
        // Nothing
    }

    override fun onResume() {
        super.onResume()
        // Only a true value acts. A false value leaves the current confirm fragment in place.
        mViewModel.isSuccess.observe(this) { isSuccess ->
            if (isSuccess) {
                // Replaces whichever confirm fragment is showing with the success fragment, built
                // from the same price info.
                supportFragmentManager.commitReplaceNowAllowingStateLoss(
                    findViewById(R.id.fragmentContainer),
                    PaymentGatewaySuccessFragment.newInstance(mPriceInfo!!),
                    null,
                    "PaymentGatewayConfirmActivity#onResume",
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mViewModel.isSuccess.removeObservers(this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        // Handles only gateway-scheme results; other intents pass straight to super. For a success
        // result the flag is set and the balance is refreshed. For a fail result a dialog shows
        // the message query parameter with an empty title. Any other result, or no result, is
        // ignored, because equals on a null parameter returns false.
        intent.data?.let { uri ->
            if (uri.scheme.equals("tunwalaipaymentgateway", true)) {
                if (uri.getQueryParameter("result").equals("success", true)) {
                    mViewModel.isSuccess.value = true
                    TunwalaiApp.mainController.refreshBalance()
                } else {
                    if (uri.getQueryParameter("result").equals("fail", true)) {
                        DialogUtil.showDialog(
                            this@PaymentGatewayConfirmActivity,
                            "",
                            uri.getQueryParameter("message"),
                        )
                    }
                }
            }
        }
        super.onNewIntent(intent)
    }

    /**
     * Extra keys that callers must use when starting this activity.
     */
    companion object {
        const val KEY_GATEWAY: String = "key_gateway"
        const val KEY_PRICE_INFO: String = "key_price_info"
        const val KEY_IMAGE_URL: String = "key_image_url"
        const val KEY_CHANNEL: String = "key_channel"
    }
}
