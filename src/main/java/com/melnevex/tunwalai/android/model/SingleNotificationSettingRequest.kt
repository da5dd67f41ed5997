/*
 * Builds a one-flag request body. The isEnabled property is serialized under the JSON key
 * "enable", and equality and hashing depend only on that flag.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

class SingleNotificationSettingRequest(
    @SerializedName("enable")
    private val isEnabled: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleNotificationSettingRequest) return false

        if (isEnabled != other.isEnabled) return false

        return true
    }

    /**
     * Delegates to Boolean.hashCode, which gives 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int {
        return isEnabled.hashCode()
    }

    override fun toString(): String {
        return "SingleNotificationSettingRequest(isEnabled=$isEnabled)"
    }

}
