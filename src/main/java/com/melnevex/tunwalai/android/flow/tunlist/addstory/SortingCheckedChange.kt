/*
 * Applies a sort choice from the bottom sheet. It follows the same order as the filter handler:
 * clear, record, relabel, then fetch again.
 */
package com.melnevex.tunwalai.android.flow.tunlist.addstory

import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter

class SortingCheckedChange constructor(private val activity: TunlistAddStoryActivity) : RadioListBottomSheetAdapter.OnCheckedChange {
  override fun onChange(position: Int) {
    activity.clearData()
    activity.selectedSorting = position
    val sort = TunlistAddStoryActivity.Sorting.get(position)
    // The chosen list entry goes through matchStatFilter before it is stored as the sort text.
    activity.filterSortText = activity.matchStatFilter(TunlistAddStoryActivity.Sorting.getList(activity)[position] as String)
    activity.binding.dropdownUpdate.setText(sort.resId)
    activity.fetchData()
  }
}
