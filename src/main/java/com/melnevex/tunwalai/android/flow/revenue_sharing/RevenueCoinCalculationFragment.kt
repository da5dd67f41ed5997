/*
 * Lets the user type a coin amount and shows how the view model splits it into a full amount, a
 * gateway fee, a maintenance fee and the writer's income. Tapping the large read-only amount hides
 * it, shows an edit field, opens the keyboard and registers a global layout listener. When that
 * listener sees the keyboard close, it copies the typed number back into the read-only view,
 * formatted, and unregisters itself. Each edit has its commas and leading zeros stripped and is
 * pushed to the view model as a Double. The view model's LiveData outputs are observed and
 * rendered, with negative amounts in red.
 */
package com.melnevex.tunwalai.android.flow.revenue_sharing

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.melnevex.shared.models.R
import com.melnevex.shared.models.R as ModelsR
import com.melnevex.tunwalai.android.databinding.FragmentRevenueSharingCoinCalculatorBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.invisible
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.Util
import java.text.NumberFormat

class RevenueCoinCalculationFragment : BaseFragment(R.layout.fragment_revenue_sharing_coin_calculator) {

    val mViewModel: RevenueCoinCalculatorViewModel by viewModels()
    val binding by FragmentViewBindingDelegate(FragmentRevenueSharingCoinCalculatorBinding::bind)

    private var isKeyboardShowing = false

    /**
     * Treats the keyboard as open when the gap between the root view height and the bottom of the
     * visible frame is more than 15% of the root height. For example, a 2000 px root with a frame
     * bottom of 1200 gives 800 > 300, so it counts as open. Only the change from open to closed
     * does any work.
     */
    private val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val rect = Rect()
            view?.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view?.rootView?.height
            val keypadHeight = screenHeight?.minus(rect.bottom) ?: 0
            if (keypadHeight > (screenHeight?.times(0.15) ?: 0.0)) {
                if (!isKeyboardShowing) {
                    isKeyboardShowing = true
                }
            } else {
                if (isKeyboardShowing) {
                    isKeyboardShowing = false
                    binding.editTextCoinReceived.clearFocus()
                    binding.root.requestFocus()
                    // Removing itself here means the listener only runs between a tap on the
                    // display text and the next keyboard close. The click handler adds it again.
                    view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                    val value = binding.editTextCoinReceived.text.toString()
                    if (value != "") {
                        value.toDouble()
                        // Formats with the default locale's grouping, so 12345 becomes "12,345" in
                        // an English locale. The larger font is used for a value, the smaller one
                        // for the empty placeholder.
                        binding.textViewCoinReceived.text = NumberFormat.getInstance()
                            .format(value.toLong())

                        binding.textViewCoinReceived.textSize = 40f
                    } else {
                        binding.textViewCoinReceived.text = ""
                        binding.textViewCoinReceived.textSize = 24f
                    }

                    binding.textViewCoinReceived.visible()
                    binding.editTextCoinReceived.invisible()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun hideKeyboard() {
        requireActivity().currentFocus?.let {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    private fun showKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.editTextCoinReceived, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun initInstance() {
        // Seeds the view model with zero so the observers below get values before any input.
        mViewModel.setCoinReceived(0.00)

        // Swaps the read-only display for the edit field and gives it focus and the keyboard. The
        // layout listener is attached first so it can catch the later keyboard close.
        binding.textViewCoinReceived.setOnClickListener {
            view?.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)

            binding.textViewCoinReceived.invisible()
            binding.editTextCoinReceived.visible()

            binding.editTextCoinReceived.requestFocus()
            // Puts the cursor at the end so new digits are appended.
            binding.editTextCoinReceived.setSelection(binding.editTextCoinReceived.length())

            showKeyboard()
        }

        // For Done, returning false lets the default editor handling still run after the keyboard
        // is hidden. Every other action returns true, which consumes it.
        binding.editTextCoinReceived.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    hideKeyboard()
                    binding.editTextCoinReceived.clearFocus()
                    false
                }
                else -> true
            }
        }

        binding.editTextCoinReceived.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The watcher detaches itself while it works because checkStartDigits calls
                // setText, which would otherwise call afterTextChanged again. It is reattached at
                // the end.
                binding.editTextCoinReceived.removeTextChangedListener(this)

                // Commas are removed so grouped text can be parsed. An empty field counts as 0.
                val value = binding.editTextCoinReceived.text.toString().replace(",", "")
                var number: Double

                if (value == "") {
                    number = 0.00
                } else {
                    number = value.toDouble()
                }

                // The number was parsed before the zeros are stripped, which is harmless because
                // leading zeros don't change the parsed value. For example, "007" parses to 7.0.
                checkStartDigits()
                mViewModel.setCoinReceived(number)

                // Font size follows the text after stripping, so a lone "0" that became empty gets
                // the smaller size.
                if (binding.editTextCoinReceived.text.toString().isEmpty()) {
                    binding.editTextCoinReceived.textSize = 24f
                } else {
                    binding.editTextCoinReceived.textSize = 40f
                }

                binding.editTextCoinReceived.addTextChangedListener(this)
            }

            // Strips leading zeros from the entered amount
            fun checkStartDigits() {
                // Each pass drops one leading character: "007" becomes "07", then "7". A single
                // "0" becomes empty, so the field can't hold just zero.
                while (binding.editTextCoinReceived.text.toString().startsWith("0")) {
                    binding.editTextCoinReceived.setText(
                        binding.editTextCoinReceived.text.subSequence(1, binding.editTextCoinReceived.text.length)
                            .toString()
                    )
                }
            }
        })

        // Opens the revenue explanation page, in a Chrome custom tab when the helper supports one.
        binding.buttonRevenueCalculationDetail.setOnClickListener {
            Util.launchChromeCustomTabIfSupported(
                requireContext(),
                getString(R.string.revenue_web_url)
            )
        }

        mViewModel.fullAmount.observe(viewLifecycleOwner) {
            binding.textViewMoneyAmount.text = getSpannedTextBaht(it)
        }

        mViewModel.paymentGatewayFee.observe(viewLifecycleOwner) {
            // Exactly zero shows the format with "-". A positive value under 0.001 shows "0".
            // Anything larger is negated so getSpannedTextBaht draws it in red as a deduction.
            val gatewayString = if (it == 0.00) getString(R.string.revenue_coin_amount_string_format, "-") else
                if (it < 0.001)
                    getString(R.string.revenue_coin_amount_string_format, "0") else getSpannedTextBaht(-it)

            binding.textViewPaymentGatewayFee.text = gatewayString
        }

        mViewModel.tunwalaiMaintenanceFee.observe(viewLifecycleOwner) {
            // Negated so the fee shows as a red deduction.
            binding.textViewTunwalaiMaintenanceFee.text = getSpannedTextBaht(-it)
        }

        mViewModel.writerIncomeAmount.observe(viewLifecycleOwner) {
            // Exactly zero shows "-". Other values show up to three fraction digits and no forced
            // trailing zeros.
            val amountString = if (it == 0.00) "-" else NumberUtils.getNumberFormat(it, minFractionDigits = 0, maxFractionDigits = 3)
            binding.textViewReceivedAmount.text = amountString
        }
    }

    /**
     * Puts the formatted amount into the currency string resource. A value of exactly 0 becomes
     * "-", and only negative values get coloured.
     */
    fun getSpannedTextBaht(value: Double, maxFractionDigits: Int = 3) : Spanned {
        // amount
        val amountString = if (value == 0.00) "-" else NumberUtils.getNumberFormat(value, minFractionDigits = 0, maxFractionDigits = maxFractionDigits)
        val fullString = getString(R.string.revenue_coin_amount_string_format, amountString)
        val spannable = SpannableStringBuilder(fullString)

        // Finds where the amount sits inside the formatted resource string so that only that range
        // is coloured. indexOf returns the first match.
        val startIndex = fullString.indexOf(amountString)

        // span for subtract amount
        if (value < 0.00) {
            // The span covers just the amount characters, for example "-12.5" within the full
            // string, and leaves the surrounding currency text uncoloured.
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        ModelsR.color.colorTextRedLight
                    )
                ),
                startIndex,
                startIndex + amountString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }
}
