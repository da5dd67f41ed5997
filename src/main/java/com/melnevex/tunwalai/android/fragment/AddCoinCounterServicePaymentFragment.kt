/*
 * Lists Counter Service coin top-up prices through BasePaymentGatewayFragment and hands a picked
 * price to PaymentGatewayConfirmActivity, tagged with the COUNTER_SERVICE gateway. Its overrides
 * give the base class the payment method, type, title and VIP scale from the PaymentListModel
 * stored by newInstance, each with a fixed fallback. initView shows a warning line on the shared
 * binding, and a dark-theme argument switches the inflater to a night-mode configuration.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment

import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.tunwalai.android.activity.PaymentGatewayConfirmActivity
import com.melnevex.tunwalai.android.fragment.cointopup.BasePaymentGatewayFragment

class AddCoinCounterServicePaymentFragment : BasePaymentGatewayFragment() {
    /**
     * Stored under "key_model", not the SMS fragment's "key_payment_model", so this key must match
     * the one newInstance writes below.
     */
    private val mModel: PaymentListModel? by lazy { arguments?.getParcelable<PaymentListModel>("key_model") }
    private val useDarkTheme: Boolean by lazy {
        arguments?.getBoolean(ARG_USE_DARK_THEME) ?: false
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        if (!useDarkTheme) return baseInflater

        // Force night mode on a copy of the configuration
        val configuration = Configuration(baseInflater.context.resources.configuration)
        val darkMask = android.content.res.Configuration.UI_MODE_NIGHT_MASK.inv()
        configuration.uiMode = (configuration.uiMode and darkMask) or android.content.res.Configuration.UI_MODE_NIGHT_YES
        val context = baseInflater.context.createConfigurationContext(configuration)
        val themeRes = baseInflater.context.resolveThemeResId()
        return baseInflater.cloneInContext(ContextThemeWrapper(context, themeRes))
    }

    override fun onPriceClick(info: PaymentPriceModel) {
        val intent = Intent(getActivity(), PaymentGatewayConfirmActivity::class.java)
        // Only this gateway constant differs from the onPriceClick of the AirPay and credit card
        // fragments; the price and image extras use the same keys.
        intent.putExtra("key_gateway", TopupType.COUNTER_SERVICE)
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
        return mModel?.type?.type ?: "counterservice"
    }

    override fun initView() {
        // The Thai text tells the user that coins arrive after about 15 minutes. The AirPay and
        // credit card fragments leave initView empty, so only this screen and the AIS one set and
        // show a warning.
        binding.textViewWarning.text = "* รอเหรียญเข้าประมาณ 15 นาที"
        binding.textViewWarning.visibility = View.VISIBLE
    }

    override fun getPaymentTitle(): String {
        return mModel?.title ?: "Counter Service"
    }

    companion object {
        private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"

        fun newInstance(model: PaymentListModel, useDarkTheme: Boolean = false): Fragment {
            return AddCoinCounterServicePaymentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("key_model", model)
                    putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
                }
            }
        }
    }
}
