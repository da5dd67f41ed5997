/*
 * Decides whether an app deep link should open the creator dashboard, and which dashboard tab it
 * selects. isCreatorDashboardDeepLink checks the scheme, then the normalized authority, and for
 * home-chat links the tab or section query value. parseCreatorDashboardTab treats the tab query as
 * a numeric index. Both use the case-insensitive query lookup and the trim-and-lowercase helper
 * defined at the end.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard

import android.net.Uri
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.AiCharacterDashboardTab
import java.util.Locale

object AiCharacterDashboardDeepLinkParser {
    val creatorDashboardAuthorities = setOf(
        "creator-program",
        "creatorprogram",
        "dreamchat-creator-program",
    )

    val creatorDashboardTabOrSectionValues = setOf(
        "creator_program",
        "creator-program",
        "creatorprogram",
    )

    fun isCreatorDashboardDeepLink(uri: Uri): Boolean {
        if (!uri.scheme.equals("tunwalai", ignoreCase = true)) {
            return false
        }

        // A missing authority returns false, and normalizing lets an authority such as "
        // Creator-Program" match the set.
        val authority = uri.authority?.normalize() ?: return false
        if (authority in creatorDashboardAuthorities) {
            return true
        }

        if (authority != "home-chat") {
            return false
        }

        // The home chat link opens the dashboard only when its tab or section points at the creator program.
        val tab = uri.getQueryParameterIgnoreCase("tab")?.normalize()
        val section = uri.getQueryParameterIgnoreCase("section")?.normalize()

        return tab in creatorDashboardTabOrSectionValues || section in creatorDashboardTabOrSectionValues
    }

    fun parseCreatorDashboardTab(uri: Uri): AiCharacterDashboardTab {
        val tabRaw = uri.getQueryParameterIgnoreCase("tab")?.trim()
        // tab=1 gives index 1, while tab=creator_program is not a number, so the index falls back
        // to CreatorProgram's ordinal.
        val index = tabRaw?.toIntOrNull() ?: AiCharacterDashboardTab.CreatorProgram.ordinal
        // getOrNull returns null for an out-of-range index such as -1 or 99, so the result falls
        // back to CreatorProgram.
        return AiCharacterDashboardTab.entries.getOrNull(index) ?: AiCharacterDashboardTab.CreatorProgram
    }

    /**
     * Finds the first query name that matches while ignoring case, then reads its value by that
     * exact name. It returns null when no name matches.
     */
    fun Uri.getQueryParameterIgnoreCase(key: String): String? =
        queryParameterNames.firstOrNull { it.equals(key, ignoreCase = true) }?.let(::getQueryParameter)

    fun String.normalize(): String = trim().lowercase(Locale.ROOT)
}
