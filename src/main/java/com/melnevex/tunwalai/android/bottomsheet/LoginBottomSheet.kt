/*
 * Shows a login prompt as a bottom sheet with cancel and login buttons. onCreateView inflates the
 * binding, and setupView, a base-class hook, wires both buttons. Login dismisses the sheet before
 * calling listener.login(), and cancel only dismisses it.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetLoginBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment

@StabilityInferred(parameters = 0)
class LoginBottomSheet : BaseBottomSheetDialogFragment() {


    lateinit var binding: BottomSheetLoginBinding
    /**
     * Private, and set only through setListener; while null, the login button just dismisses the
     * sheet.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = BottomSheetLoginBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

        return dialog
    }

    override fun setupView() {
        binding.buttonCancel.setOnClickListener {
            dismiss()
        }

        binding.buttonLogin.setOnClickListener {
            dismiss()
            // The callback runs after dismiss() has been called, so the sheet is already closing
            // when login() executes.
            listener?.login()
        }
    }

    override fun bindListener() {
    }

    override fun initialize() {
    }

    /**
     * A literal resource id supplied for the base class; onCreateView in this class inflates
     * through the binding on its own.
     */
    override val contentLayoutId: Int get() = 2131558815

    interface Listener {
        fun login()
    }

    companion object {

    }


}
