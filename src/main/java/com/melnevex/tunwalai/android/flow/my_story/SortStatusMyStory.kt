/*
 * Holds the selected story status option as a parcelable value, defaulting to
 * SortStatusStory.default().
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.os.Parcelable
import com.melnevex.tunwalai.android.flow.library.data.SortStatusStory
import kotlinx.parcelize.Parcelize

@Parcelize
data class SortStatusMyStory constructor(
    val sortSelect: SortStatusStory? = SortStatusStory.default()
) : Parcelable
