/*
 * Shows the K PLUS coin top-up screen on top of BasePaymentGatewayFragment, driven by a
 * PaymentListModel under "key_model" and an optional dark-theme flag, both stored by newInstance.
 * onGetLayoutInflater builds a night-mode inflater when the flag is set, and initView then styles
 * a warning line whose color depends on that inflater's context. The getters supply model values
 * with K PLUS fallbacks. A price click opens PaymentGatewayConfirmActivity tagged with the KPLUS
 * gateway.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.activity.PaymentGatewayConfirmActivity
import com.melnevex.tunwalai.android.fragment.cointopup.BasePaymentGatewayFragment

class AddCoinKPlusPaymentFragment : BasePaymentGatewayFragment() {

    private val mModel: PaymentListModel? by lazy {
        // This is lazy and nullable. Without the argument, every getter returns its fallback and
        // the confirm screen gets a null image URL.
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
        // The mask is cleared before the or because of left-to-right infix evaluation. For
        // example, 0x11 becomes 0x01, then 0x21, so the screen size type is preserved and night
        // mode is forced.
        newConfig.uiMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or Configuration.UI_MODE_NIGHT_YES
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
            val fragment = AddCoinKPlusPaymentFragment()
            val args = Bundle()
            args.putParcelable("key_model", model)
            args.putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
            fragment.arguments = args

            return fragment
        }
    }

    override fun initView() {
        // The warning view is made visible before its fixed Thai text is set.
        binding.textViewWarning.visible()
        // The color is resolved through the view's context, which is the inflater context built
        // in onGetLayoutInflater.
        binding.textViewWarning.setTextColor(ContextCompat.getColor(binding.textViewWarning.context, R.color.colorTextBlackDayNight))
        binding.textViewWarning.text = "จ่ายผ่านบัญชีตนเอง"
    }

    override fun onPriceClick(info: PaymentPriceModel) {
        val intent = Intent(activity, PaymentGatewayConfirmActivity::class.java)
        // This gateway tag is what distinguishes K PLUS from the other gateway fragments that open
        // the same confirm activity with the same extra keys.
        intent.putExtra("key_gateway", TopupType.KPLUS)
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
        // The fallback "PayPlus" does not match the class or title naming, so it is only used when
        // no model or no type is present.
        return mModel?.type?.type ?: "PayPlus"
    }

    override fun getPaymentTitle(): String {
        return mModel?.title ?: "K PLUS"
    }
}
