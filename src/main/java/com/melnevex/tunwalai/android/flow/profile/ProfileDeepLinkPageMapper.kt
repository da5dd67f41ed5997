package com.melnevex.tunwalai.android.flow.profile

object ProfileDeepLinkPageMapper {
    // Maps the numeric tab index used by legacy deep links to a profile page.
    fun fromLegacyTab(rawValue: String?): ProfilePage? {
        // Blank, non-numeric or unmapped values give null; " 3 " trims to 3, which maps to Story.
        return when (rawValue?.trim()?.toIntOrNull()) {
            0 -> ProfilePage.Main
            1 -> ProfilePage.About
            2 -> ProfilePage.Fanboard
            3 -> ProfilePage.Story
            4 -> ProfilePage.Comic
            5 -> ProfilePage.Ebook
            6 -> ProfilePage.TunList
            7 -> ProfilePage.DreamChat
            else -> null
        }
    }
}
