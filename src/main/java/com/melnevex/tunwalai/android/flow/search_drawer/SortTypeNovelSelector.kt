/*
 * Parcelable holder for the chosen novel sort; it starts at SortFilterTypeNovel.default() and also
 * accepts null.
 */
package com.melnevex.tunwalai.android.flow.search_drawer

import android.os.Parcelable
import com.melnevex.tunwalai.android.flow.library.data.SortFilterTypeNovel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SortTypeNovelSelector(
	val sortSelect: SortFilterTypeNovel? = SortFilterTypeNovel.default(),
) : Parcelable
