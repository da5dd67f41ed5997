/*
 * Lists credit card coin top-up prices through BasePaymentGatewayFragment, and when the user picks
 * one it starts PaymentGatewayConfirmActivity with the CREDITCARD gateway, the price and the
 * model's image URL. The payment method, type, title and VIP scale that the base class reads come
 * from the PaymentListModel that newInstance puts in the arguments, with fixed fallbacks such as
 * "2C2P" for the type. The dark-theme flag from the same bundle is applied in onGetLayoutInflater
 * before any view is inflated.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater

import androidx.fragment.app.Fragment

import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.tunwalai.android.activity.PaymentGatewayConfirmActivity
import com.melnevex.tunwalai.android.fragment.cointopup.BasePaymentGatewayFragment

class AddCoinCreditCardPaymentFragment : BasePaymentGatewayFragment() {
    private val mModel: PaymentListModel? by lazy { arguments?.getParcelable<PaymentListModel>("key_model") }
    private val useDarkTheme: Boolean by lazy {
        // getBoolean gives false when the key is absent, and the elvis operator covers a null
        // arguments bundle, so a fragment built without newInstance uses the normal theme.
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
        intent.putExtra("key_gateway", TopupType.CREDITCARD)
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
        return mModel?.type?.type ?: "2C2P"
    }

    override fun getPaymentTitle(): String {
        return mModel?.title ?: "CREDIT CARD"
    }

    /**
     * Left empty, so nothing here sets the warning text or its visibility, unlike the Counter
     * Service and AIS screens.
     */
    override fun initView() {
    }

    companion object {
        private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"

        /**
         * Returns the plain Fragment type, so callers that need the concrete class must cast.
         */
        fun newInstance(model: PaymentListModel, useDarkTheme: Boolean = false): Fragment {
            return AddCoinCreditCardPaymentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("key_model", model)
                    putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
                }
            }
        }
    }
}
