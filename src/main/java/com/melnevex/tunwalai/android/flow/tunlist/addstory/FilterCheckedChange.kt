/*
 * Applies a filter choice from the bottom sheet. It clears the loaded data, records the choice,
 * updates the dropdown label and then fetches again.
 */
package com.melnevex.tunwalai.android.flow.tunlist.addstory

import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter

class FilterCheckedChange constructor(private val activity: TunlistAddStoryActivity) : RadioListBottomSheetAdapter.OnCheckedChange {
  override fun onChange(position: Int) {
    activity.clearData()
    activity.selectedFilter = position
    val type = TunlistAddStoryActivity.Filtering.get(position)
    activity.sortNovelType = TunlistAddStoryActivity.Filtering.getList(activity)[position] as String
    activity.binding.dropdownNovelType.setText(type.resId)
    // This runs last so the fetch sees the new sortNovelType.
    activity.fetchData()
  }
}
