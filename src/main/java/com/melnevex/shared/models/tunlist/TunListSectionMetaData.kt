package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

/**
 * What /api/tunlist-section/{sectionId} tells of a tunlist section: its title, shown as the
 * heading of the section's page.
 */
data class TunListSectionMetaData(
    @SerializedName("title") val title: String
)
