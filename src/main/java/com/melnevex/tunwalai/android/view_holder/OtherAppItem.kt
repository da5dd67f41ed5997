package com.melnevex.tunwalai.android.view_holder

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melnevex.tunwalai.android.R

/**
 * The other apps listed on the profile page: the name shown, its logo, and the string resource
 * holding its package name.
 */
enum class OtherAppItem(
    val title: String,
    @DrawableRes val logoRes: Int,
    @StringRes val packageName: Int,
) {
    BEARCAVE(
        title = "Bearcave",
        logoRes = R.drawable.ic_app_logo_b_round,
        packageName = R.string.bearcave_package_id,
    ),
}
