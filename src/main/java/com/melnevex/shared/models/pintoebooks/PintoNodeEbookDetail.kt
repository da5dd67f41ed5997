package com.melnevex.shared.models.pintoebooks

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One edge of the Pinto ebooks query: the ebook is its node.
 */
@Parcelize
data class PintoNodeEbookDetail(
    @SerializedName("node")
    val node: PintoEbookDesc? = null,
) : Parcelable
