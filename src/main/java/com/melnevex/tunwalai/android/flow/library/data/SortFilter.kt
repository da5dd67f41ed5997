/*
 * Holds one optional SortLibrary choice, defaulting to SortLibrary.default(), as a Parcelable
 * value whose equality, hash and text depend only on that choice.
 */
package com.melnevex.tunwalai.android.flow.library.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class SortFilter(
    val sortSelect: SortLibrary? = SortLibrary.default()
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortFilter) return false
        return sortSelect == other.sortSelect
    }

    override fun hashCode(): Int {
        // A null choice hashes to 0, matching equals, which treats two null choices as equal.
        return sortSelect?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SortFilter(sortSelect=$sortSelect)"
    }
}
