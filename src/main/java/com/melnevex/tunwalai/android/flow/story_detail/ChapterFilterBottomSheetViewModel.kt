/*
 * Builds the chapter sort and filter options for a bottom sheet and publishes them through
 * filterModeLiveData. Set isFilterForV2 before calling getFilterMode, because it picks the group
 * size (50 or 20) and whether an extra Latest(50) option leads the list.
 */
package com.melnevex.tunwalai.android.flow.story_detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.ListChaptersModel.SortMode

class ChapterFilterBottomSheetViewModel : ViewModel() {
    var isFilterForV2 = false
    private val _filterModeLiveData = MutableLiveData<List<SortMode>>()
    val filterModeLiveData = _filterModeLiveData

    fun getFilterMode(chapterListSize: Int) {
        val temp = arrayListOf<SortMode>()
        val size = if(isFilterForV2) {
            50
        } else {
            20
        }

        // Latest(50) is added only in V2 mode and only when the story has more than 50 chapters.
        if (isFilterForV2 && chapterListSize > size) {
            temp.add(SortMode.Latest(50))
        }

        temp.add(SortMode.Latest())
        temp.add(SortMode.First)

        // Split the chapters into groups of `size`; the last group holds the remainder
        if (chapterListSize > size) {
            // For example, 45 chapters with size 20 gives Group(0,20), Group(20,20) and
            // Group(40,5). An exact multiple such as 40 ends with remaining at 0 and adds no empty
            // group.
            var remaining = chapterListSize
            var startIndex = 0
            while (remaining > 0) {
                if (remaining >= size) {
                    temp.add(SortMode.Group(startIndex, size))
                    startIndex += size
                } else {
                    temp.add(SortMode.Group(startIndex, remaining))
                    break
                }
                remaining -= size
            }
        }

        _filterModeLiveData.value = temp
    }
}
