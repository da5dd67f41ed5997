/*
 * Applies the sorting chosen in the radio bottom sheet. The position becomes a Sorting, its label
 * goes into the dropdown, and the view model then receives the new sorting.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter

class MyShelfTunListSortingChangeListener(
    val fragment: MyShelfTunListFragment
): RadioListBottomSheetAdapter.OnCheckedChange {

    override fun onChange(position: Int) {
        val sorting = MyShelfTunListFragment.Sorting.get(position)
        fragment.binding.dropdownSorting.setText(sorting.resId)
        fragment.tunlistFavoriteViewModel.setSorting(sorting)
    }

}
