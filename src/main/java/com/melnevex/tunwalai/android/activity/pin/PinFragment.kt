/*
 * Holds keyboard and field helpers shared by the PIN entry fragments, which start their checks
 * once the field reaches MAX_PIN_LENGTH characters.
 */
package com.melnevex.tunwalai.android.activity.pin

import android.content.Context
import android.text.TextWatcher
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.poovam.pinedittextfield.SquarePinField

open class PinFragment : BaseFragment() {
    fun showKeyboard(editText: EditText?) {
        editText?.requestFocus()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    fun hideKeyboard(editText: EditText?) {
        // When the fragment has no activity, imm is null and no hide is requested.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(editText?.windowToken, 0)
    }

    fun clearPin(
        editText: SquarePinField?,
        listener: TextWatcher,
    ) {
        // The watcher is detached while the text is emptied, so setText("") does not run the
        // caller's afterTextChanged. It is then reattached for the next entry.
        editText?.removeTextChangedListener(listener)
        editText?.setText("")
        editText?.addTextChangedListener(listener)
    }

    companion object {
        const val MAX_PIN_LENGTH = 4
    }
}
