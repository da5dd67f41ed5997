/*
 * Shows a title-less confirmation dialog after an ebook payment, with an optional message and a
 * button that closes it. Instances can only be made through Builder, whose show() builds and
 * displays the dialog in one step.
 */
package com.melnevex.tunwalai.android.fragment.payment

import android.app.Dialog
import android.content.Context
import android.view.Window

import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.DialogEbookPaymentCompletionBinding

class EbookPaymentCompletionDialog private constructor(
    context: Context,
    private val message: String?
) : Dialog(context, R.style.EbookDetailTransparentDialog) {

    private lateinit var binding: DialogEbookPaymentCompletionBinding

    init {
        binding = DialogEbookPaymentCompletionBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // Tapping outside the dialog cancels it, and the button dismisses it.
        setCanceledOnTouchOutside(true)

        binding.ebookPaymentSuccessMessage.run {
            // A null message hides the text view; the text is still set on the next step, to null
            // in that case.
            message?.let {
                visible()
            } ?: run {
                gone()
            }
        }
        binding.ebookPaymentSuccessMessage.text = message
        binding.ebookPaymentSuccessButton.setOnClickListener {
            dismiss()
        }
    }

    class Builder(private val context: Context) {
        private var message: String? = null

        fun message(message: String) = apply { this.message = message }

        /**
         * Returns the dialog that is already showing, so the caller can keep it and dismiss it
         * later.
         */
        fun show(): EbookPaymentCompletionDialog {
            val dialog = EbookPaymentCompletionDialog(context, message)
            dialog.show()
            return dialog
        }
    }
}
