/*
 * Shows a full-screen dialog that lists ebook price tiers for a selected price and an optional
 * flash sale price. newInstance stores both prices in the arguments, and the lazy properties read
 * them back. setupView renders the price header and then asks the view model for tiers with those
 * prices. bindListener collects the view model's UI state, passes data lists to the shared
 * adapter, and shows or hides the loading view.
 */
package com.melnevex.tunwalai.android.flow.ebook_promotion

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.DialogEbookPriceTierBinding
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.NumberUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EbookPriceTierDialogFragment : BaseDialogFragment() {

    val viewModel: EbookPriceTierViewModel by viewModel()

    val adapter by lazy {
        EbookPriceTierAdapter()
    }

    val binding: DialogEbookPriceTierBinding by DialogFragmentViewBindingDelegate(DialogEbookPriceTierBinding::bind)

    override val layoutResId: Int get() = R.layout.dialog_ebook_price_tier

    override fun initialize() {
    }

    override fun bindListener() {
        // Scoped to the view lifecycle, so collection ends together with the dialog's view, which
        // binding depends on.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.ebookPriceTierListUIState.collect {
                when (it) {
                    is UIState.Data -> {
                        adapter.submitList(it.data)
                        binding.loading.hide()
                    }
                    is UIState.Error -> {
                        // An error only hides the loading view, and the list keeps whatever was
                        // last submitted.
                        binding.loading.hide()
                    }
                    UIState.Loading -> {
                        binding.loading.show()
                    }
                    UIState.Idle -> {}
                }
            }
        }
    }

    val currentPrice by lazy {
        // Falls back to 0.0 when there are no arguments or no selectPrice key.
        arguments?.getDouble("selectPrice", 0.0) ?: 0.0
    }

    // -1.0 marks that no flash sale price was passed
    val flashsalePrice: Double? by lazy {
        val value = arguments?.getDouble("flashSale", -1.0)
        // A stored value of exactly -1.0 is also read as no flash sale, so that price cannot be
        // passed through.
        if (value == -1.0) null else value
    }

    override fun setupView() {

        initValue()
        // Tier results come back through ebookPriceTierListUIState, which bindListener collects.
        viewModel.getEbookPriceTier(currentPrice, flashsalePrice)
    }

    fun initValue() {

        val bind = SpannableStringBuilder()
        bind.append(getString(R.string.text_current_price))
        bind.append(" ")

        // With prices 100.0 and 50.0, the header shows the label, the formatted 100 uncoloured,
        // the flash sale text, and then the formatted 50 in brown. Without a flash sale, the
        // current price itself is coloured.
        flashsalePrice?.let {
            val priceColor = ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    com.melnevex.shared.models.R.color.colorTextBrown,
                )
            )
            bind.append(
                getString(
                    R.string.col_etbat,
                    NumberUtils.getNumberFormat(currentPrice.toFloat())
                )
            )
            bind.append(getString(R.string.flashsale))
            bind.append(" ")

            var startRange = bind.length
            // A flash sale price of 0.0 shows the free text instead of a formatted amount.
            if (flashsalePrice == 0.0){
                bind.append(getString(R.string.free))
            }
            else {
                bind.append(
                    getString(
                        R.string.col_etbat,
                        NumberUtils.getNumberFormat(flashsalePrice ?: 0.0)
                    )
                )
            }
            // Colours only from startRange to the end, so the labels before it keep the default
            // colour.
            bind.setSpan(priceColor,startRange,bind.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }?: run {

            val priceColor = ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    com.melnevex.shared.models.R.color.colorTextBrown,
                )
            )
            // Recorded before appending, so that the span below covers just the formatted current
            // price.
            var startRange = bind.length
            bind.append(
                getString(
                    R.string.col_etbat,
                    NumberUtils.getNumberFormat(currentPrice.toFloat())
                )
            )
            bind.setSpan(priceColor,startRange,bind.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.txtPriceSelect.text = bind



        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
    }

    override val isFullScreenDialog: Boolean
        get() = true

    companion object {
        fun newInstance(
            currentPrice: Double,
            flashsale: Double?
        ): EbookPriceTierDialogFragment {
            val bundle = Bundle()
            bundle.putDouble("selectPrice", currentPrice)
            // The key is left out when there is no flash sale, so flashsalePrice later reads the
            // -1.0 default and becomes null.
            flashsale?.let {
                bundle.putDouble("flashSale", it)
            }
            return EbookPriceTierDialogFragment().apply {
                arguments = bundle
            }
        }
    }
}
