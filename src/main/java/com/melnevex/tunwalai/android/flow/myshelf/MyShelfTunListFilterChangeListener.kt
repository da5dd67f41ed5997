/*
 * Applies a filter picked in the radio bottom sheet. The position is mapped to a Filter, and its
 * label is shown in the dropdown before the view model receives the filter.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter

class MyShelfTunListFilterChangeListener(
    val fragment: MyShelfTunListFragment
): RadioListBottomSheetAdapter.OnCheckedChange {

    override fun onChange(position: Int) {
        val filter = MyShelfTunListFragment.Filter.get(position)
        fragment.binding.dropdownFilter.setText(filter.resId)
        fragment.tunlistFavoriteViewModel.setFilter(filter)
    }

}
