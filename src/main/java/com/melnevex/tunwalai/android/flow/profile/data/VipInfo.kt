/*
 * Pairs a VIP type with an optional remaining text. Equality and hashing cover both fields, and a
 * null remaining hashes as 0, so two infos with null remaining and the same type are equal.
 */
package com.melnevex.tunwalai.android.flow.profile.data

class VipInfo(
        private val remaining: String?,
        val type: VIPType
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VipInfo) return false

        if (remaining != other.remaining) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = remaining?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "VipInfo(remaining=$remaining, type=$type)"
    }

}
