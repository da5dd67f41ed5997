/*
 * Lists AirPay coin top-up prices through BasePaymentGatewayFragment, and when the user picks one
 * it opens PaymentGatewayConfirmActivity with the AirPay gateway, the chosen price and the model's
 * image URL. The method, type, title and VIP scale that the base class asks for come from the
 * PaymentListModel in the arguments, with fixed values used when it is missing. newInstance
 * supplies that model and the dark-theme flag, which onGetLayoutInflater reads to force night
 * mode.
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

class AddCoinAirPayPaymentFragment : BasePaymentGatewayFragment() {
    private val mModel: PaymentListModel? by lazy { arguments?.getParcelable<PaymentListModel>("key_model") }
    private val useDarkTheme: Boolean by lazy {
        arguments?.getBoolean(ARG_USE_DARK_THEME) ?: false
    }

    /**
     * When the flag is off, the base inflater is returned unchanged. Otherwise inflation uses a
     * context whose configuration has night mode on, wrapped with the theme id that
     * resolveThemeResId gives for the original context, so only this fragment's views pick night
     * resources.
     */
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
        // The image URL extra is null when no model was passed in the arguments.
        intent.putExtra("key_gateway", TopupType.AIRPAY)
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
        return mModel?.type?.type ?: "AirPay"
    }

    override fun getPaymentTitle(): String {
        return mModel?.title ?: "AirPay"
    }

    override fun initView() {
    }

    companion object {
        private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"

        fun newInstance(model: PaymentListModel, useDarkTheme: Boolean = false): Fragment {
            return AddCoinAirPayPaymentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("key_model", model)
                    putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
                }
            }
        }
    }
}
