/*
 * Wrapper Gson fills from the JSON fields items and links, with items typed T1 and a nullable
 * links typed T2; equality and hashing cover both.
 */
package com.melnevex.tunwalai.android.model.category

import com.google.gson.annotations.SerializedName

class CategoryItemResult<T1, T2> {

    @field:SerializedName("items")
    lateinit var items: List<T1>

    @field:SerializedName("links")
    var links: T2? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryItemResult<*, *>) return false

        if (items != other.items) return false
        if (links != other.links) return false

        return true
    }

    override fun hashCode(): Int {
        // Reading items before Gson sets it throws, since it is lateinit; a null links adds 0 to
        // the hash.
        var result = items.hashCode()
        result = 31 * result + (links?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CategoryItemResult(items=$items, links=$links)"
    }
}
