/*
 * A bottom sheet that lets the user choose a default reading mode, horizontal or vertical.
 * newInstance puts the starting mode in the arguments bundle, and the lazy property reads it back.
 * setupView then checks the matching radio button. When the selection changes, the chosen mode is
 * sent to the host that implements the listener, and the sheet dismisses itself.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetDefaultReadingModeBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DefaultReadingModeBottomSheetDialog : BaseBottomSheetDialogFragment() {

    companion object {
        private const val KEY_DEFAULT_READING_MODE = "KEY_DEFAULT_READING_MODE"

        fun newInstance(defaultReadingMode: DefaultReadingMode): DefaultReadingModeBottomSheetDialog {
            val args = Bundle()
            args.putSerializable(KEY_DEFAULT_READING_MODE, defaultReadingMode)
            return DefaultReadingModeBottomSheetDialog().apply {
                arguments = args
            }
        }
    }

    interface OnDefaultReadingModeListener {
        fun onDefaultReadingModeChanged(readingMode: DefaultReadingMode)
    }

    val binding by DialogFragmentViewBindingDelegate(BottomSheetDefaultReadingModeBinding::bind)

    /**
     * Falls back to Vertical when arguments are absent or hold no DefaultReadingMode.
     */
    private val defaultReadingMode by lazy {
        arguments?.getSerializable(KEY_DEFAULT_READING_MODE) as? DefaultReadingMode
            ?: DefaultReadingMode.Vertical
    }

    override fun initialize() {}

    override fun setupView() {
        // The button is checked before the listener is attached, so this initial selection neither
        // reports a change nor dismisses the sheet.
        binding.radioGroupDefaultReadingMode.check(
            when (defaultReadingMode) {
                // Any mode other than Horizontal shows the vertical button as checked.
                DefaultReadingMode.Horizontal -> R.id.radioDefaultReadingModeHorizontal
                else -> R.id.radioDefaultReadingModeVertical
            }
        )
        binding.radioGroupDefaultReadingMode.setOnCheckedChangeListener(object :
            ConstraintRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChange(group: ConstraintRadioGroup, checkedId: Int) {
                // An unrecognised id maps to Vertical.
                val defaultReadingMode = when (checkedId) {
                    R.id.radioDefaultReadingModeHorizontal -> DefaultReadingMode.Horizontal
                    R.id.radioDefaultReadingModeVertical -> DefaultReadingMode.Vertical
                    else -> DefaultReadingMode.Vertical
                }

                // Runs in lifecycleScope, so it is cancelled if the fragment is destroyed during
                // the delay, and then nothing is notified or dismissed.
                lifecycleScope.launch {
                    // After a 300 ms wait, the listener is looked up in order: activity, then
                    // target fragment, then parent fragment.
                    delay(300)
                    (activity as? OnDefaultReadingModeListener
                        ?: targetFragment as? OnDefaultReadingModeListener
                        ?: parentFragment as? OnDefaultReadingModeListener)?.onDefaultReadingModeChanged(
                        defaultReadingMode
                    )
                    // Dismisses even when no listener was found.
                    dismiss()
                }
            }
        })
    }

    override fun bindListener() {}

    override val contentLayoutId: Int
        get() = R.layout.bottom_sheet_default_reading_mode

    override fun getTheme(): Int {
        return R.style.Theme_Dialog_RoundedBottom
    }
}
