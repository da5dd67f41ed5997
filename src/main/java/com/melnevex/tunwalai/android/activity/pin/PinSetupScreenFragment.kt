/*
 * Runs two-step PIN creation: the first MAX_PIN_LENGTH characters are kept in password and the
 * field is cleared, then the second entry is compared with them. Equal entries are saved through
 * Util.saveLockScreen and reported through onSetupCompleted to the first of the activity, target
 * fragment or parent fragment that implements Delegate. A mismatch drops the first entry and
 * starts over. The password property drives the prompt label, so every assignment to it also
 * changes the screen.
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
import com.melnevex.tunwalai.android.databinding.FragmentPinSetupScreenBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.Util
import kotlin.properties.Delegates

class PinSetupScreenFragment : PinFragment() {
    interface Delegate {
        fun onSetupCompleted()
    }

    private val binding by FragmentViewBindingDelegate(FragmentPinSetupScreenBinding::bind)
    /**
     * Non-null means the first entry is done and the label asks for confirmation; null restores
     * the initial prompt. The observer reads binding, so it assumes the view exists whenever
     * password is assigned.
     */
    private var password: String? by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        if (newValue != null) {
            binding.textViewPinPassCodeLabel.text = getString(R.string.pin_set_up_title_confirm)
        } else {
            binding.textViewPinPassCodeLabel.text = getString(R.string.pin_set_up_title)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_pin_setup_screen, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        showKeyboard(binding.pinSetupEditText)
        binding.pinSetupEditText.addTextChangedListener(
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
                    binding.textViewPinErrorMessage.gone()
                    if (s.length >= MAX_PIN_LENGTH) {
                        // The first entry is stored, the second one confirms it
                        val currentPassword = password
                        if (currentPassword != null) {
                            validateAndSetupPassword(currentPassword, s.toString(), this)
                            // Returning here keeps the confirmation entry from overwriting the
                            // stored first entry below.
                            return
                        }
                        // Assigning here switches the label to the confirm prompt through the
                        // observer.
                        password = s.toString()
                        clearPin(binding.pinSetupEditText, this)
                    }
                }
            },
        )
    }

    private fun validateAndSetupPassword(
        password: String,
        confirmationPassword: String,
        listener: TextWatcher,
    ) {
        val isPasswordConfirmed = password == confirmationPassword
        if (isPasswordConfirmed) {
            Util.saveLockScreen(requireContext(), password)
            val delegate: Delegate? =
                activity as? Delegate
                    ?: (targetFragment as? Delegate)
                    ?: (parentFragment as? Delegate)
            delegate?.onSetupCompleted()
        } else {
            // "this." is needed because the parameter shadows the property, and assigning null
            // also returns the label to the initial prompt. Example: entering "1234" then "1243"
            // leads here, and the next four characters count as a new first entry.
            this.password = null
            binding.textViewPinErrorMessage.visible()
            clearPin(binding.pinSetupEditText, listener)
        }
    }
}
