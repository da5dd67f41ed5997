/*
 * Describes one background item read by Gson from JSON: an id, a ThemeMode, a title, an enabled
 * flag, two image URLs and optional ModalInformationModel details. Instances compare equal only
 * when all seven properties match, and hash consistently with that.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import com.google.gson.annotations.SerializedName

class PromoteTemplateBackgroundItemResponseModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("themeMode")
    val themeMode: ThemeMode,
    @SerializedName("title")
    val title: String,
    @SerializedName("isEnabled")
    val isEnabled: Boolean,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("backgroundImageUrl")
    val backgroundImageUrl: String,
    @SerializedName("modalInformation")
    val modalInformation: ModalInformationModel?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoteTemplateBackgroundItemResponseModel) return false

        if (id != other.id) return false
        if (themeMode != other.themeMode) return false
        if (title != other.title) return false
        if (isEnabled != other.isEnabled) return false
        if (imageUrl != other.imageUrl) return false
        if (backgroundImageUrl != other.backgroundImageUrl) return false
        // Uses ModalInformationModel.equals, which checks all four of its fields, so two items
        // that differ only in their modal end time are not equal.
        if (modalInformation != other.modalInformation) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the seven properties in the same order equals checks them, multiplying by 31
        // before each step, so equal items always get equal hashes.
        var result = id.hashCode()
        result = 31 * result + themeMode.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + backgroundImageUrl.hashCode()
        // A null modalInformation adds 0, so the final result is just 31 times the value built
        // from the first six properties.
        result = 31 * result + (modalInformation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PromoteTemplateBackgroundItemResponseModel(id=$id, themeMode=$themeMode, title=$title, isEnabled=$isEnabled, imageUrl=$imageUrl, backgroundImageUrl=$backgroundImageUrl, modalInformation=$modalInformation)"
    }
}
