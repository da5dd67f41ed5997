/*
 * Immutable pair of a key count and remaining quota, with equality, hashing and toString built
 * from both integers.
 */
package com.melnevex.tunwalai.android.model

class UserProgress(val userKeys: Int, val remainingQuota: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProgress) return false

        if (userKeys != other.userKeys) return false
        if (remainingQuota != other.remainingQuota) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userKeys.hashCode()
        // Standard 31-multiplier mix: userKeys 2 and remainingQuota 5 give 31*2+5 = 67.
        result = 31 * result + remainingQuota.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserProgress(userKeys=$userKeys, remainingQuota=$remainingQuota)"
    }
}
