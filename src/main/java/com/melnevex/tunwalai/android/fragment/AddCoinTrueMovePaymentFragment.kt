/*
 * Sets up a TrueMove SMS coin top-up screen on top of BaseSmsCoinTopupFragment. It passes the base
 * class the vip scale, method, operator, image and title, all read from a PaymentListModel in the
 * fragment arguments. Use newInstance so that the arguments hold both the model and the dark-theme
 * flag. Each getter returns a fixed default when the model is missing. When the flag is set, the
 * layout inflater is rebuilt on a night-mode configuration before any view is inflated.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.shared.models.PaymentListModel
import com.melnevex.tunwalai.android.fragment.cointopup.BaseSmsCoinTopupFragment

@StabilityInferred(parameters = 0)
class AddCoinTrueMovePaymentFragment : BaseSmsCoinTopupFragment() {
    /**
     * Read once, on first access. It is null when the fragment was created without arguments, and
     * then every getter below returns its default.
     */
    private val mModel: PaymentListModel? by lazy { arguments?.getParcelable("key_payment_model") }
    private val useDarkTheme: Boolean by lazy { arguments?.getBoolean(ARG_USE_DARK_THEME) ?: false }

    /**
     * When dark theme is requested, returns an inflater whose context is forced into night mode
     * and wrapped with the resolved theme.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        if (!useDarkTheme) return inflater

        val config = Configuration(inflater.context.resources.configuration)
        // Force night mode
        config.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
            Configuration.UI_MODE_NIGHT_YES

        val nightContext = inflater.context.createConfigurationContext(config)
        return inflater.cloneInContext(
            ContextThemeWrapper(nightContext, inflater.context.resolveThemeResId())
        )
    }

    companion object {
        private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"

        // `true` makes the fragment inflate its views with a dark theme.
        fun newInstance(model: PaymentListModel, useDarkTheme: Boolean = false): AddCoinTrueMovePaymentFragment {
            val fragment = AddCoinTrueMovePaymentFragment()
            val args = Bundle()
            args.putParcelable("key_payment_model", model)
            args.putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getVipScale(): Float {
        return mModel?.vipScale ?: 1.0F
    }

    override fun getMethod(): String {
        return mModel?.method ?: "otp"
    }

    override fun getOperator(): String {
        return mModel?.type?.type ?: "truemove"
    }

    override fun getImageUrl(): String? {
        return mModel?.imageUrl
    }

    override fun initView() {
        // The text is a fixed literal rather than a string resource, so it is the same in every
        // locale, and the warning view is made visible here.
        binding.textViewWarning.text = "* ราคายังไม่รวมภาษีมูลค่าเพิ่ม 7%"
        binding.textViewWarning.visibility = View.VISIBLE
    }

    override fun getTopupTitle(): String {
        return mModel?.title ?: "Truemove"
    }
}
