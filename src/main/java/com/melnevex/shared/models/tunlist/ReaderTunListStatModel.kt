/*
 * Parcelable counts for a list, read from JSON by Gson and passed between Android components
 * through @Parcelize.
 */
package com.melnevex.shared.models.tunlist

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Each count defaults to zero, but only commentCount is nullable, so readers must handle null
 * there.
 */
@Parcelize
data class ReaderTunListStatModel(
    @SerializedName("likeCount")
    val likeCount: Int = 0,
    @SerializedName("libraryCount")
    val libraryCount: Int = 0,
    @SerializedName("storyCount")
    val storyCount: Int = 0,
    @SerializedName("commentCount")
    val commentCount: Int? = 0
) : Parcelable
