/*
 * Tab title plus a mutable selected flag, compared by value over both.
 */
package com.melnevex.tunwalai.android.model

class TabNVPModel(val title: String, var selected: Boolean = false) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabNVPModel) return false

        if (title != other.title) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Selected feeds the hash, so flipping it moves the object's hash; hashed collections
        // won't find it afterwards.
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "TabNVPModel(title=$title, selected=$selected)"
    }
}
