/*
 * Shows the LinePay coin top-up option. It fills the hooks of BasePaymentGatewayFragment from a
 * PaymentListModel held in the arguments, and opens PaymentGatewayConfirmActivity when a price is
 * picked. Both lazy fields read the Bundle that newInstance sets, so the fragment has to be built
 * through that factory. Without it, every getter returns its literal fallback and the dark theme
 * stays off.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.tunwalai.android.activity.PaymentGatewayConfirmActivity
import com.melnevex.tunwalai.android.fragment.cointopup.BasePaymentGatewayFragment

class AddCoinLinePayPaymentFragment : BasePaymentGatewayFragment() {

    /**
     * Read once, on first use. It is null when the arguments or the key are missing, and each
     * getter below then falls back to its hard-coded default.
     */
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
        // Only the night bits change; the UI type bits are kept. For example, 0x11 (normal type,
        // night no) masked with ~0x30 gives 0x01, and OR 0x20 gives 0x21.
        configuration.uiMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
        val newContext = inflater.context.createConfigurationContext(configuration)
        val themeId = inflater.context.resolveThemeResId()
        // The wrapper puts the theme id taken from the original context onto the night-mode
        // context, so themed attributes still resolve in views inflated with this clone.
        return inflater.cloneInContext(ContextThemeWrapper(newContext, themeId))
    }

    override fun initView() {
    }

    override fun onPriceClick(info: PaymentPriceModel) {
        val intent = Intent(activity, PaymentGatewayConfirmActivity::class.java)
        // The receiving activity has to read these extras back with the same key strings. The
        // image URL is null when there is no model.
        intent.putExtra("key_gateway", TopupType.LINEPAY)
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
        return mModel?.type?.type ?: "linepay"
    }

    override fun getPaymentTitle(): String {
        return mModel?.title ?: "LinePay"
    }

    companion object {

        private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"

        /**
         * The argument keys set here must match the ones the lazy fields read. useDarkTheme
         * defaults to false, so callers that omit it get the inherited configuration.
         */
        fun newInstance(model: PaymentListModel, useDarkTheme: Boolean = false): Fragment {
            return AddCoinLinePayPaymentFragment().apply {
                arguments = bundleOf(
                    "key_model" to model,
                    ARG_USE_DARK_THEME to useDarkTheme
                )
            }
        }
    }
}
