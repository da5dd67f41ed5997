/*
 * Pairs a ProfilePage with the title text shown for its tab.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.model

import com.melnevex.tunwalai.android.flow.profile.ProfilePage

data class UiProfileTab(
    val page: ProfilePage,
    val title: String,
)
