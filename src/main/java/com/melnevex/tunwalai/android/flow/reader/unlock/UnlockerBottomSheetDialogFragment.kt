package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class UnlockerBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        private const val TAG = "UnlockerBottomSheetDialogFragment"
    }

    fun show(manager: FragmentManager) {
        val transaction: FragmentTransaction = manager.beginTransaction()
        val prevFrag: Fragment? = manager.findFragmentByTag(TAG)

        if (prevFrag != null) {
            transaction.remove(prevFrag)
        }
        transaction.addToBackStack(null)
        // Always uses TAG, so a second call replaces the sheet already shown. After the state is
        // saved the commit throws, and the sheet goes through show(manager, tag) as before.
        try {
            show(transaction, TAG)
        } catch (exception: IllegalStateException) {
            show(manager, TAG)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val oldFragmentIsBottomSheetDialog: Fragment? = manager.findFragmentByTag(tag)

        if (oldFragmentIsBottomSheetDialog == null) {
            // If the normal show throws, such as after state is saved, the sheet is added with
            // commitAllowingStateLoss instead.
            try {
                super.show(manager, tag)
            } catch (exception: Exception) {
                if (oldFragmentIsBottomSheetDialog == null) {
                    manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
                }
            }
        }
    }
}
