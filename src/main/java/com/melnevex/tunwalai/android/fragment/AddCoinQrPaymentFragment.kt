/*
 * Shows the QR-code top-up option as one payment gateway screen, built on
 * BasePaymentGatewayFragment. newInstance stores the payment model and a dark-theme flag in the
 * arguments, and both are read lazily on first use. The title, method, type and VIP-scale
 * overrides return the model's values, or a fixed default when there is no model. Picking a price
 * opens PaymentGatewayConfirmActivity with the QR gateway, the chosen price and the model's image
 * URL.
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
import com.melnevex.tunwalai.android.dialog.QrCodePaymentTutorialDialog
import com.melnevex.tunwalai.android.fragment.cointopup.BasePaymentGatewayFragment

class AddCoinQrPaymentFragment : BasePaymentGatewayFragment() {

    companion object {
        private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"

        fun newInstance(
            model: PaymentListModel,
            useDarkTheme: Boolean = false
        ): Fragment {
            val fragment = AddCoinQrPaymentFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_model", model)
            bundle.putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Null when the arguments or the "key_model" entry are absent, which is why every getter below
     * falls back to a default.
     */
    private val mModel: PaymentListModel? by lazy { arguments?.getParcelable("key_model") as PaymentListModel? }
    private val useDarkTheme by lazy { arguments?.getBoolean(ARG_USE_DARK_THEME) ?: false }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        if (!useDarkTheme) return inflater

        // Works on a copy so the inflater's own resources keep their configuration; clearing the
        // night bits and then setting YES turns, for example, a NIGHT_NO (0x10) mode into
        // NIGHT_YES (0x20) while the other uiMode bits stay the same.
        val config = Configuration(inflater.context.resources.configuration)
        config.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
                Configuration.UI_MODE_NIGHT_YES
        val context = inflater.context.createConfigurationContext(config)
        // The theme id is resolved from the original context and applied on top of the night-mode
        // context, so the cloned inflater keeps the theme but loads night resources.
        val themeResId = inflater.context.resolveThemeResId()
        return inflater.cloneInContext(ContextThemeWrapper(context, themeResId))
    }

    /**
     * "key_image_url" may be put as null when there is no model.
     */
    override fun onPriceClick(info: PaymentPriceModel) {
        val intent = Intent(this.activity, PaymentGatewayConfirmActivity::class.java)
        intent.putExtra("key_gateway", TopupType.QRPAYMENT)
        intent.putExtra("key_price_info", info)
        intent.putExtra("key_image_url", mModel?.imageUrl)
        startActivity(intent)
    }

    override fun getVipScale(): Float {
        // Without a model the scale is 1f.
        return mModel?.vipScale ?: 1f
    }

    override fun getPaymentMethod(): String {
        return mModel?.method ?: "payment"
    }

    override fun getPaymentType(): String {
        return mModel?.type?.type ?: "qrcode"
    }

    override fun initView() {
        binding.textViewWarning.visible()
        binding.textViewWarning.text = "สามารถใช้ได้ทุกช่องทางธนาคาร"
        activity?.let {
            // The DayNight colour is resolved against the text view's own context, so it follows
            // whatever configuration that view was inflated with.
            binding.textViewWarning.setTextColor(ContextCompat.getColor(binding.textViewWarning.context, R.color.colorTextBrownDayNight))
        }
        binding.iconPopupInfo.visible()
        binding.iconPopupInfo.setOnClickListener {
            // The tutorial dialog is managed by childFragmentManager, so it belongs to this
            // fragment rather than to the activity.
            QrCodePaymentTutorialDialog().show(
                childFragmentManager
            )
        }
    }

    override fun getPaymentTitle(): String {
        return mModel?.title ?: "QR Code"
    }
}
