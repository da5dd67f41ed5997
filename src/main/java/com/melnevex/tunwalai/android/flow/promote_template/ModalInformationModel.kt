/*
 * Holds an end time, an optional link and the message and title text that Gson fills from the JSON
 * keys endedAt, linkUrl, modalMessage and modalTitle, and gives instances value equality over all
 * four.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

class ModalInformationModel {
    @SerializedName("endedAt")
    private lateinit var endedAt: OffsetDateTime

    @SerializedName("linkUrl")
    val linkUrl: String? = null

    @SerializedName("modalMessage")
    lateinit var modalMessage: String
        private set

    @SerializedName("modalTitle")
    lateinit var modalTitle: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModalInformationModel) return false
        // Reads every lateinit field, so comparing an instance whose JSON lacked endedAt,
        // modalMessage or modalTitle throws UninitializedPropertyAccessException instead of
        // returning false.
        if (endedAt != other.endedAt) return false
        if (linkUrl != other.linkUrl) return false
        if (modalMessage != other.modalMessage) return false
        if (modalTitle != other.modalTitle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = endedAt.hashCode()
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + modalMessage.hashCode()
        result = 31 * result + modalTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "ModalInformationModel(endedAt=$endedAt, linkUrl=$linkUrl, modalMessage=$modalMessage, modalTitle=$modalTitle)"
    }
}
