/*
 * Shows the result screen after a coin purchase, with the coins gained and the VIP text taken from
 * the package passed in. newInstance stores the package in the arguments and onCreate reads it
 * back. onViewCreated then fills the views and wires the back button, which finishes the hosting
 * activity.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewaySuccessBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.NumberUtils

class PaymentGatewaySuccessFragment : BaseFragment() {
    private var mPriceInfo: PaymentPriceModel? = null
    private val binding: FragmentPaymentGatewaySuccessBinding by FragmentViewBindingDelegate(
            FragmentPaymentGatewaySuccessBinding::bind
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the package that newInstance stored under KEY_PRICE_INFO; it must be set before
        // initInstance runs.
        mPriceInfo = arguments?.getSerializable(KEY_PRICE_INFO) as PaymentPriceModel
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_gateway_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        // A missing coin count is shown as 0, formatted by NumberUtils and followed by a fixed
        // unit label.
        binding.textViewTotalCoinGain.text =
                "${NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0)} เหรียญ"
        binding.textViewVipDescription.text = mPriceInfo?.vipDescription

        binding.buttonBack.setOnClickListener {
            // Back closes the whole hosting activity, not just this fragment.
            activity?.finish()
        }
    }

    companion object {
        const val KEY_PRICE_INFO = "key_price_info"

        fun newInstance(info: PaymentPriceModel): Fragment {
            val fragment = PaymentGatewaySuccessFragment()

            val bundle = Bundle()
            bundle.putSerializable(KEY_PRICE_INFO, info)
            fragment.arguments = bundle

            return fragment
        }
    }
}
