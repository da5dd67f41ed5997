/*
 * A Parcelable menu row holding a type string, a title, an optional drawable resource and an
 * optional colour resource, which defaults to null.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class MenuListItem(
    val type: String,
    val title: String,
    @DrawableRes val drawableRes: Int?,
    @ColorRes val colorRes: Int? = null
) : Parcelable
