package com.melnevex.shared.models.tunlist

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.R

/**
 * Who can see a tunlist. value is the numeric id the server sends and takes back (Gson matches the
 * serialized names); stringRes is the label shown on the share-status badge and drawableRes its
 * icon.
 */
enum class TunListVisibility(val value: Int, @StringRes val stringRes: Int, @DrawableRes val drawableRes: Int) {
    @SerializedName("1")
    Public(1, R.string.label_public, R.drawable.ic_public),
    @SerializedName("2")
    Private(2, R.string.label_private, R.drawable.ic_private),
    @SerializedName("3")
    Restrict(3, R.string.share_link, R.drawable.ic_share_link),
}
