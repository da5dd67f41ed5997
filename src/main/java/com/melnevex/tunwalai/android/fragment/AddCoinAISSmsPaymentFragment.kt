/*
 * Shows the AIS SMS coin top-up screen on top of BaseSmsCoinTopupFragment, which reads the
 * operator, method, title, image and VIP scale through the overrides here. All of those values
 * come from a PaymentListModel that newInstance puts in the arguments, and each has a fixed
 * fallback when the model is absent. An optional flag in the same bundle makes the layout inflater
 * render this fragment in night mode whatever the system setting is.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View

import com.melnevex.shared.models.PaymentListModel
import com.melnevex.tunwalai.android.fragment.cointopup.BaseSmsCoinTopupFragment

class AddCoinAISSmsPaymentFragment : BaseSmsCoinTopupFragment() {
    /**
     * Read once on first access. It is null when the fragment was created without newInstance or
     * without a model, and then each getter falls back to its default.
     */
    private val mModel: PaymentListModel? by lazy { arguments?.getParcelable<PaymentListModel>("key_payment_model") }
    private val useDarkTheme: Boolean by lazy {
        arguments?.getBoolean(ARG_USE_DARK_THEME) ?: false
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        if (!useDarkTheme) return baseInflater

        // Force night mode on a copy of the configuration
        val configuration = Configuration(baseInflater.context.resources.configuration)
        val darkMask = android.content.res.Configuration.UI_MODE_NIGHT_MASK.inv()
        // Clears only the night bits and sets them to yes while keeping the UI mode type: for 0x11
        // (normal, night no), 0x11 and ~0x30 gives 0x01, and or 0x20 gives 0x21.
        configuration.uiMode = (configuration.uiMode and darkMask) or android.content.res.Configuration.UI_MODE_NIGHT_YES
        val context = baseInflater.context.createConfigurationContext(configuration)
        val themeRes = baseInflater.context.resolveThemeResId()
        return baseInflater.cloneInContext(ContextThemeWrapper(context, themeRes))
    }

    override fun getVipScale(): Float {
        return mModel?.vipScale ?: 1f
    }

    override fun getMethod(): String {
        return mModel?.method ?: "otp"
    }

    override fun getOperator(): String {
        return mModel?.type?.type ?: "ais"
    }

    override fun getImageUrl(): String? {
        return mModel?.imageUrl
    }

    override fun initView() {
        binding.textViewWarning.text = "* ราคายังไม่รวมภาษีมูลค่าเพิ่ม 7%"
        binding.textViewWarning.visibility = View.VISIBLE
    }

    override fun getTopupTitle(): String {
        return mModel?.title ?: "AIS"
    }

    companion object {
        private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"

        fun newInstance(model: PaymentListModel, useDarkTheme: Boolean = false): AddCoinAISSmsPaymentFragment {
            return AddCoinAISSmsPaymentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("key_payment_model", model)
                    putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
                }
            }
        }
    }
}
