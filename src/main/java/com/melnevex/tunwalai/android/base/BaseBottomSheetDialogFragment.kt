/*
 * Bottom sheet dialog base that applies a custom theme, hands the sheet's behavior to an
 * overridable hook once shown (expanding it by default), and guards show against duplicate tags
 * and failing transactions.
 */
package com.melnevex.tunwalai.android.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            // The behavior is looked up when the dialog is shown; without a design_bottom_sheet
            // view the hook is not called.
            dialog.setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                val layout: FrameLayout? =
                    bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
                if (layout == null) return@setOnShowListener
                val behavior = BottomSheetBehavior.from(layout)
                onBottomSheetBehavior(behavior)
            }
        }
        return dialog
    }

    /**
     * Override this to configure the sheet differently, for example collapsed with a peek height.
     */
    open fun <T : View> onBottomSheetBehavior(behavior: BottomSheetBehavior<T>) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val fragment: Fragment? = manager.findFragmentByTag(tag)
        // A fragment already registered under this tag means the sheet is shown, so the call does
        // nothing.
        if (fragment == null) {
            try {
                super.show(manager, tag)
            } catch (ignored: Exception) {
                if (fragment == null) {
                    manager
                        .beginTransaction()
                        .add(this, tag)
                        .commitAllowingStateLoss()
                }
            }
        }
    }
}
