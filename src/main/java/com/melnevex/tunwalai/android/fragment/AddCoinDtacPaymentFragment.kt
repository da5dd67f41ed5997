/*
 * Shows the Dtac SMS top-up screen on top of BaseSmsCoinTopupFragment, driven by a
 * PaymentListModel read from the arguments under "key_payment_model". That key differs from the
 * gateway fragments' "key_model", so only this newInstance fills it correctly. The optional
 * dark-theme flag swaps in a night-mode inflater, and the getters return model fields or fixed
 * Dtac fallbacks.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.tunwalai.android.fragment.cointopup.BaseSmsCoinTopupFragment

class AddCoinDtacPaymentFragment : BaseSmsCoinTopupFragment() {

    /**
     * This is evaluated lazily, so the arguments must be set before the first getter call. It is
     * null if the key is missing.
     */
    private val mModel: PaymentListModel? by lazy {
        arguments?.getParcelable<PaymentListModel>("key_payment_model")
    }

    private val useDarkTheme by lazy {
        arguments?.getBoolean(ARG_USE_DARK_THEME) ?: false
    }

    companion object {
        private const val ARG_USE_DARK_THEME: String = "arg_use_dark_theme"

        fun newInstance(model: PaymentListModel, useDarkTheme: Boolean = false): AddCoinDtacPaymentFragment {
            val fragment = AddCoinDtacPaymentFragment()
            val args = Bundle()
            args.putParcelable("key_payment_model", model)
            args.putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        if (!useDarkTheme) {
            return layoutInflater
        }
        // Force night mode while keeping the rest of the current configuration
        val newConfig = Configuration(layoutInflater.context.resources.configuration)
        // This clears the night bits and sets night-yes while leaving the UI mode type bits
        // untouched.
        newConfig.uiMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or Configuration.UI_MODE_NIGHT_YES
        return layoutInflater.cloneInContext(
            ContextThemeWrapper(
                layoutInflater.context.createConfigurationContext(newConfig),
                layoutInflater.context.resolveThemeResId()
            )
        )
    }

    override fun initView() {
        // A fixed Thai notice is shown in a warning view that this screen makes visible.
        binding.textViewWarning.text = "* ราคายังไม่รวมภาษีมูลค่าเพิ่ม 7%"
        binding.textViewWarning.visibility = View.VISIBLE
    }

    override fun getVipScale(): Float {
        return mModel?.vipScale ?: 1f
    }

    override fun getMethod(): String {
        return mModel?.method ?: "otp"
    }

    override fun getTopupTitle(): String {
        return mModel?.title ?: "Dtac"
    }

    override fun getOperator(): String {
        return mModel?.type?.type ?: "dtac"
    }

    /**
     * There is no fallback here, unlike the other getters, so the result is null whenever the
     * model is missing.
     */
    override fun getImageUrl(): String? {
        return mModel?.imageUrl
    }
}
