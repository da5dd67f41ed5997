/*
 * Same page shape as PagedListModel, except the links are parsed as WriterLinkModel.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class PagedWriterModel<T>(
    @SerializedName("items")
    val items: List<T>,

    @SerializedName("links")
    val links: WriterLinkModel
)
