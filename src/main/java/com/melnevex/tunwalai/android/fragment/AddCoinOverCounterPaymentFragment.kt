/*
 * Shows the over-the-counter coin top-up option, built on BasePaymentGatewayFragment. Values come
 * from a PaymentListModel in the fragment arguments, and a fixed warning line is added to the
 * shared layout. A chosen price is forwarded to PaymentGatewayConfirmActivity, tagged as
 * TopupType.OVER_COUNTER. The lazy argument reads depend on newInstance having set the Bundle;
 * otherwise the getters return their fallbacks. When dark theme is asked for, the inflater is
 * replaced with a night-mode one before the views are inflated.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.tunwalai.android.activity.PaymentGatewayConfirmActivity
import com.melnevex.tunwalai.android.fragment.cointopup.BasePaymentGatewayFragment

class AddCoinOverCounterPaymentFragment : BasePaymentGatewayFragment() {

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
        // The night bits are cleared with the inverted mask, then set to NIGHT_YES. For example,
        // uiMode 0x11 becomes 0x01, then 0x21, and the type bits are left unchanged.
        configuration.uiMode =
            (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
        val newContext = inflater.context.createConfigurationContext(configuration)
        val themeId = inflater.context.resolveThemeResId()
        return inflater.cloneInContext(ContextThemeWrapper(newContext, themeId))
    }

    override fun initView() {
        // The text is fixed here and not taken from the model, so it is the same for every price
        // shown.
        binding.textViewWarning.text = "* รอเหรียญเข้าประมาณ 15 นาที"
        binding.textViewWarning.visibility = View.VISIBLE
    }

    override fun onPriceClick(info: PaymentPriceModel) {
        val intent = Intent(activity, PaymentGatewayConfirmActivity::class.java)
        // OVER_COUNTER is the only thing in this intent that sets it apart from the LinePay flow.
        // The receiving activity reads it back under "key_gateway".
        intent.putExtra("key_gateway", TopupType.OVER_COUNTER)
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
        // The fallback applies only when no model was passed or its type is null.
        return mModel?.type?.type ?: "overcounter"
    }

    override fun getPaymentTitle(): String {
        return mModel?.title ?: "จุดรับชำระเงิน"
    }

    companion object {

        private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"

        /**
         * The key strings here are the same ones the lazy fields read, so changing one side breaks
         * the other.
         */
        fun newInstance(model: PaymentListModel, useDarkTheme: Boolean = false): Fragment {
            return AddCoinOverCounterPaymentFragment().apply {
                arguments = bundleOf(
                    "key_model" to model,
                    ARG_USE_DARK_THEME to useDarkTheme
                )
            }
        }
    }
}
