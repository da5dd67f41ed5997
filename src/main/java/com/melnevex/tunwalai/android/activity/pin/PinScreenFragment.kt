/*
 * Asks for the stored PIN and, once MAX_PIN_LENGTH characters are typed, compares them with
 * Util.loadLockScreen. A match hides the keyboard and calls onPasswordCorrected on a Delegate. A
 * mismatch shows the error and empties the field for another try. The layout is inflated in
 * onCreateView and reached afterwards through the binding delegate.
 */
package com.melnevex.tunwalai.android.activity.pin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentPinScreenBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.Util

class PinScreenFragment : PinFragment() {
    interface Delegate {
        fun onPasswordCorrected()
    }

    private val binding by FragmentViewBindingDelegate(FragmentPinScreenBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_pin_screen, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        showKeyboard(binding.pinEditText)
        binding.pinEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Any new keystroke hides the error left by an earlier failed attempt.
                    binding.textViewPinErrorMessage.gone()
                    if (s.length >= MAX_PIN_LENGTH) {
                        if (Util.loadLockScreen(requireContext()) == s.toString()) {
                            hideKeyboard(binding.pinEditText)
                            // Lookup order is the activity, then targetFragment, then
                            // parentFragment. If none of them implements Delegate, the correct PIN
                            // is accepted without any callback.
                            val delegate =
                                activity as? Delegate
                                    ?: (targetFragment as? Delegate)
                                    ?: (parentFragment as? Delegate)
                            delegate?.onPasswordCorrected()
                        } else {
                            binding.textViewPinErrorMessage.visible()
                            // Passing the watcher itself lets clearPin detach it, so emptying the
                            // field does not re-run this method and the error just shown stays
                            // visible. Example: with "1234" stored, typing "1235" shows the error
                            // at the fourth digit and clears the field; the next digit hides the
                            // error.
                            clearPin(binding.pinEditText, this)
                        }
                    }
                }
            },
        )
    }
}
