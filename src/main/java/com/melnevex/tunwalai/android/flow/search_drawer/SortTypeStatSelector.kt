/*
 * Parcelable holder for the chosen stat sort; it starts at SortFilterTypeStat.default() and also
 * accepts null.
 */
package com.melnevex.tunwalai.android.flow.search_drawer

import android.os.Parcelable
import com.melnevex.tunwalai.android.flow.library.data.SortFilterTypeStat
import kotlinx.parcelize.Parcelize

@Parcelize
data class SortTypeStatSelector(
    val sortSelect: SortFilterTypeStat? = SortFilterTypeStat.default(),
) : Parcelable
