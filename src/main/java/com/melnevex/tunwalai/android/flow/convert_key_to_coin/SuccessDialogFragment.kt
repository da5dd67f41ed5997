/*
 * Shows a bottom-sheet dialog that reports the coins gained from an exchange and the new total.
 * Both values are passed in through newInstance as fragment arguments and read back in
 * onViewCreated. In onAttach the hosting context becomes the OnDialogClickListener, if it
 * implements that interface, and each of the two buttons notifies that listener and then dismisses
 * the sheet. A looping rotation runs on an icon while the view exists and is cancelled in
 * onDestroyView before the binding is cleared.
 */
package com.melnevex.tunwalai.android.flow.convert_key_to_coin

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.core.os.bundleOf

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.DialogExchangeSuccessBinding
import com.melnevex.tunwalai.android.kotlin.addComma

class SuccessDialogFragment : BottomSheetDialogFragment() {

    private var _binding: DialogExchangeSuccessBinding? = null
    /**
     * This non-null accessor is valid only between onCreateView and onDestroyView and throws
     * outside that window.
     */
    private val binding get() = _binding!!
    private var listener: OnDialogClickListener? = null
    private var winkAnimator: ObjectAnimator? = null

    companion object {
        /**
         * The values go in the arguments Bundle rather than constructor parameters, so they
         * survive the system recreating the fragment.
         */
        fun newInstance(coinsGained: Int, totalCoins: Int): SuccessDialogFragment {
            return SuccessDialogFragment().apply {
                arguments = bundleOf(
                    ARG_COINS_GAINED to coinsGained,
                    ARG_TOTAL_COINS to totalCoins
                )
            }
        }

        private const val ARG_COINS_GAINED = "coins_gained"
        private const val ARG_TOTAL_COINS = "total_coins"
    }

    interface OnDialogClickListener {
        fun onGoToNovelClicked()
        fun onContinueExchangeClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves listener null when the host does not implement the interface, so
        // button clicks then only dismiss the sheet.
        listener = context as? OnDialogClickListener
    }

    override fun getTheme(): Int {
        return R.style.TransparentDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogExchangeSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to 0 when no arguments were set, and getInt also returns 0 for a missing key.
        val coinsGained = arguments?.getInt(ARG_COINS_GAINED) ?: 0
        val totalCoins = arguments?.getInt(ARG_TOTAL_COINS) ?: 0

        // addComma formats each amount, which is then followed by the same fixed suffix.
        binding.tvCoinsGainedAmount.text = "${coinsGained.addComma()} \u0e40\u0e2b\u0e23\u0e35\u0e22\u0e0d"
        binding.tvTotalExchangeValue.text = "${totalCoins.addComma()} \u0e40\u0e2b\u0e23\u0e35\u0e22\u0e0d"

        binding.btnGoToNovel.setOnClickListener {
            listener?.onGoToNovelClicked()
            dismiss()
        }

        binding.btnContinueExchange.setOnClickListener {
            listener?.onContinueExchangeClicked()
            dismiss()
        }

        // The bitwise or adds underlining while keeping any paint flags already set.
        binding.btnContinueExchange.paintFlags = binding.btnContinueExchange.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        startWinkAnimation()
    }

    private fun startWinkAnimation() {
        // Makes one full turn every 4000 ms at constant speed and repeats forever, so the animator
        // reference is kept for onDestroyView to cancel.
        winkAnimator = ObjectAnimator.ofFloat(binding.ivWink, "rotation", 0f, 360f).apply {
            duration = 4000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Stops the infinite animation, which would otherwise keep running after the view is gone.
        winkAnimator?.cancel()
        winkAnimator = null
        super.onDestroyView()
        _binding = null
    }
}
