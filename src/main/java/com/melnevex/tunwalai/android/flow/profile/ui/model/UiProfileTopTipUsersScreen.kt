/*
 * Wraps the user rows for one screen; the list may be empty.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.model

data class UiProfileTopTipUsersScreen(
    val users: List<UiProfileTipTopUser>
)
