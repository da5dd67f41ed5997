/*
 * Stores the display option picked in the radio-list bottom sheet as the activity's selectedType
 * and shows the label that Display.get maps that position to.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit

import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter

class DisplayTypeListener(private val editActivity: TunlistEditActivity) : RadioListBottomSheetAdapter.OnCheckedChange {

    override fun onChange(position: Int) {
        editActivity.apply {
            selectedType = position
            val type = TunlistEditActivity.Display.get(position)
            binding.textviewDisplay.setText(type.resId)
        }
    }
}
