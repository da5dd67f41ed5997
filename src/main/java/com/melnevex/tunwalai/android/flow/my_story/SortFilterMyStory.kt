/*
 * Holds the selected story sort option as a parcelable value, defaulting to
 * SortFilterStory.default().
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.os.Parcelable
import com.melnevex.tunwalai.android.flow.library.data.SortFilterStory
import kotlinx.parcelize.Parcelize

@Parcelize
data class SortFilterMyStory constructor(
    val sortSelect: SortFilterStory? = SortFilterStory.default()
) : Parcelable
