/*
 * Holds one optional SortLibraryEbook choice, defaulting to SortLibraryEbook.default(), in a
 * Parcelable value so it can be put in a Bundle.
 */
package com.melnevex.tunwalai.android.flow.library.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class SortFilterEbook(
    val sortSelect: SortLibraryEbook? = SortLibraryEbook.default()
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortFilterEbook) return false
        // Only sortSelect counts, so two instances holding the same selection are equal and hash
        // alike.
        return sortSelect == other.sortSelect
    }

    override fun hashCode(): Int {
        return sortSelect?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SortFilterEbook(sortSelect=$sortSelect)"
    }
}
