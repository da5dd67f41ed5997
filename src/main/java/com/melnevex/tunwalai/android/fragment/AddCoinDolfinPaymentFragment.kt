/*
 * Shows the Dolfin coin top-up screen on top of BasePaymentGatewayFragment, driven by a
 * PaymentListModel passed in the arguments. Create it through newInstance so the model and the
 * dark-theme flag are in the arguments before the lazy properties first read them. The overridden
 * getters return model values, or fixed fallbacks when no model was passed. A price click opens
 * PaymentGatewayConfirmActivity tagged with the DOLFIN gateway.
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

class AddCoinDolfinPaymentFragment : BasePaymentGatewayFragment() {

    /**
     * This is read once, on first access. It is null when the "key_model" argument is absent, and
     * then the getters below fall back to their literal defaults.
     */
    private val mModel: PaymentListModel? by lazy {
        arguments?.getParcelable<PaymentListModel>("key_model")
    }

    private val useDarkTheme by lazy {
        arguments?.getBoolean(ARG_USE_DARK_THEME) ?: false
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        if (!useDarkTheme) {
            return layoutInflater
        }
        // Force night mode while keeping the rest of the current configuration
        val newConfig = Configuration(layoutInflater.context.resources.configuration)
        // Kotlin's infix and/or run left to right, so only the night bits are cleared before
        // night-yes is set, and the UI mode type is kept. For example, a uiMode of 0x11 (normal,
        // night no) and-ed with 0x30.inv() gives 0x01, and or-ing 0x20 gives 0x21.
        newConfig.uiMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or Configuration.UI_MODE_NIGHT_YES
        // Views inflated by this clone get the night configuration context, so resources resolved
        // through their contexts use night variants.
        return layoutInflater.cloneInContext(
            ContextThemeWrapper(
                layoutInflater.context.createConfigurationContext(newConfig),
                layoutInflater.context.resolveThemeResId()
            )
        )
    }

    companion object {
        private const val ARG_USE_DARK_THEME: String = "arg_use_dark_theme"

        fun newInstance(model: PaymentListModel, useDarkTheme: Boolean = false): Fragment {
            val fragment = AddCoinDolfinPaymentFragment()
            val args = Bundle()
            args.putParcelable("key_model", model)
            args.putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
            fragment.arguments = args

            return fragment
        }
    }

    override fun initView() {
    }

    override fun onPriceClick(info: PaymentPriceModel) {
        // The confirm screen receives the gateway tag, the chosen price and the model's image URL,
        // which is null without a model.
        val intent = Intent(activity, PaymentGatewayConfirmActivity::class.java)
        intent.putExtra("key_gateway", TopupType.DOLFIN)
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
        return mModel?.type?.type ?: "dolfin"
    }

    override fun getPaymentTitle(): String {
        return mModel?.title ?: "Dolfin"
    }
}
