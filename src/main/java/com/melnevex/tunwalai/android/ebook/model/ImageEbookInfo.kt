/*
 * Describes one image by its path, url and expireAt strings. Gson maps JSON keys with the same
 * names onto these fields, and the object can be passed as a Parcelable or as a Java Serializable.
 */
package com.melnevex.tunwalai.android.ebook.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import java.io.Serializable

@Parcelize
class ImageEbookInfo(
    @SerializedName("path")
    val path: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("expireAt")
    val expireAt: String
) : Parcelable, Serializable
