/*
 * Shows the PAY PLUS coin top-up option on top of BasePaymentGatewayFragment. Unlike the other
 * gateways, a chosen price goes straight to PaymentPayPlusActivity with no gateway extra. initView
 * adds a warning line and a link to PayPlusTransactionActivity. The model and the dark-theme flag
 * are read lazily from the arguments set by newInstance, and each getter falls back to a literal
 * when the model is missing. Dark theme is applied by swapping the inflater before inflation;
 * initView depends on this for the colour it uses.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.R
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.flow.payment.payplus.PaymentPayPlusActivity
import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.PayPlusTransactionActivity
import com.melnevex.tunwalai.android.fragment.cointopup.BasePaymentGatewayFragment

class AddCoinPayPlusPaymentFragment : BasePaymentGatewayFragment() {

    private val mModel by lazy {
        arguments?.getParcelable<PaymentListModel>("key_model")
    }

    private val useDarkTheme by lazy {
        arguments?.getBoolean(ARG_USE_DARK_THEME) ?: false
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        if (!useDarkTheme) return inflater

        val configuration = Configuration(inflater.context.resources.configuration)
        // This keeps the UI type bits and forces the night bits to NIGHT_YES. For example, 0x11
        // masked with ~0x30 gives 0x01, and OR 0x20 gives 0x21.
        configuration.uiMode =
            (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
        val newContext = inflater.context.createConfigurationContext(configuration)
        val themeId = inflater.context.resolveThemeResId()
        // The clone carries both the night configuration and the original theme id, so layouts and
        // colours inflated through it resolve their night variants.
        return inflater.cloneInContext(ContextThemeWrapper(newContext, themeId))
    }

    override fun initView() {
        // This uses the binding, so it can only run after the view has been inflated.
        binding.textViewWarning.visible()
        // The colour comes from the view's context, which is the night-mode context built above
        // when requested, so it follows the inflated theme.
        binding.textViewWarning.setTextColor(ContextCompat.getColor(binding.textViewWarning.context, R.color.colorTextBlackDayNight))
        binding.textViewWarning.text = "จ่ายผ่านเบอร์ตนเองหรือเพื่อน"
        binding.textViewTransactionHistory.visible()
        // The history screen opens with a bare intent that carries no model or price data.
        binding.textViewTransactionHistory.setOnClickListener {
            startActivity(Intent(activity, PayPlusTransactionActivity::class.java))
        }
    }

    override fun onPriceClick(info: PaymentPriceModel) {
        // PaymentPayPlusActivity gets only the price and the image URL. The image URL is null when
        // no model was supplied.
        val intent = Intent(activity, PaymentPayPlusActivity::class.java)
        intent.putExtra("key_price_info", info)
        intent.putExtra("key_image_url", mModel?.imageUrl)
        startActivity(intent)
    }

    override fun getVipScale(): Float {
        return mModel?.vipScale ?: 1f
    }

    override fun getPaymentMethod(): String {
        return mModel?.method ?: "payment"
    }

    override fun getPaymentType(): String {
        // The fallback is used when no model was passed or its type is null.
        return mModel?.type?.type ?: "payplus"
    }

    override fun getPaymentTitle(): String {
        return mModel?.title ?: "PAY PLUS"
    }

    companion object {

        private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"

        /**
         * useDarkTheme defaults to false. The keys set here must match the ones read by the lazy
         * fields above.
         */
        fun newInstance(model: PaymentListModel, useDarkTheme: Boolean = false): Fragment {
            return AddCoinPayPlusPaymentFragment().apply {
                arguments = bundleOf(
                    "key_model" to model,
                    ARG_USE_DARK_THEME to useDarkTheme
                )
            }
        }
    }
}
