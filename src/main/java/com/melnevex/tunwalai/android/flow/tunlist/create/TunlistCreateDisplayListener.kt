/*
 * Applies a radio-list choice to TunlistCreateActivity: the chosen position becomes selectedType,
 * and the display text is set from the matching Display entry's string resource.
 */
package com.melnevex.tunwalai.android.flow.tunlist.create

import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter

class TunlistCreateDisplayListener(private val activity: TunlistCreateActivity) :
    RadioListBottomSheetAdapter.OnCheckedChange {
    override fun onChange(position: Int) {
        activity.selectedType = position
        activity.binding.textviewDisplay.setText(TunlistCreateActivity.Display.get(position).resId)
    }
}
