/*
 * A bottom sheet that shows one warning message with a close button. It can only be created
 * through Builder, which requires a message before showing.
 */
package com.melnevex.tunwalai.android.flow.wheel

import android.content.Context
import android.widget.Button
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.tunwalai.android.R as AppR

/**
 * The private constructor makes Builder the only way to create this dialog.
 */
class WheelWarningDialog private constructor(context: Context, warningMessage : String) : BottomSheetDialog(context, AppR.style.RoundCornerBottomSheetDialogTheme) {

    init {
        this.setContentView(AppR.layout.wheel_warning_bottom_sheet_dialog)
        val description: TextView? = findViewById(AppR.id.description)
        val closeButton: Button? = findViewById(AppR.id.closeButton)
        description?.text = warningMessage
        closeButton?.setOnClickListener { dismiss() }
    }
    class Builder(private val context: Context) {
        private var message: String? = null

        fun message(message: String) = apply { this.message = message }

        fun show() {
            // Calling show() without message() throws IllegalStateException, and no dialog
            // appears.
            val message = checkNotNull(message) { "message should not be null." }
            WheelWarningDialog(context, message).show()
        }
    }
}
