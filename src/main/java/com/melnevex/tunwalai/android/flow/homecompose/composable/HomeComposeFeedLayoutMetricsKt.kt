/*
 * Maps an available width to one of two fixed size sets for the home feed. The width is compared
 * with a single breakpoint, and every field of the result comes from the branch that was chosen.
 * No size is scaled from the width itself.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Only widths strictly above this count as tablet, so exactly 600.dp still gets the phone set.
 */
val TabletBreakpoint = 600.dp

fun homeComposeFeedLayoutMetrics(maxWidth: Dp): HomeComposeFeedLayoutMetrics {
    // For example, 599.dp and 600.dp give false, while 601.dp gives true.
    val isTablet = maxWidth > TabletBreakpoint
    return if (!isTablet) {
        // Phone set: padding, section spacing and header gap match the tablet set, but all card
        // widths except listCoverWidth are smaller.
        HomeComposeFeedLayoutMetrics(
            isTablet = false,
            horizontalPadding = 16.dp,
            sectionSpacing = 24.dp,
            sectionHeaderContentGap = 12.dp,
            continueCardWidth = 232.dp,
            bookGridCardWidth = 110.dp,
            ebookGridCardWidth = 110.dp,
            bookListCardWidth = 354.dp,
            ebookListCardWidth = 354.dp,
            listCoverWidth = 110.dp,
            specialCardWidth = 144.dp,
            rankingColumnWidth = 350.dp,
            rankingColumnSpacing = 8.dp,
            tunlistCardWidth = 150.dp,
            blogGridCardWidth = 232.dp,
            specialPromoBannerWidth = 207.dp,
            specialPromoBannerHeight = 368.dp,
            specialPromoCardWidth = 110.dp,
            userCardWidth = 110.dp,
        )
    } else {
        // Tablet set: listCoverWidth stays at 110.dp as on phones, while the other widths and
        // rankingColumnSpacing grow.
        HomeComposeFeedLayoutMetrics(
            isTablet = true,
            horizontalPadding = 16.dp,
            sectionSpacing = 24.dp,
            sectionHeaderContentGap = 12.dp,
            continueCardWidth = 292.dp,
            bookGridCardWidth = 140.dp,
            ebookGridCardWidth = 140.dp,
            bookListCardWidth = 444.dp,
            ebookListCardWidth = 444.dp,
            listCoverWidth = 110.dp,
            specialCardWidth = 160.dp,
            rankingColumnWidth = 393.dp,
            rankingColumnSpacing = 16.dp,
            tunlistCardWidth = 180.dp,
            blogGridCardWidth = 259.dp,
            specialPromoBannerWidth = 241.dp,
            specialPromoBannerHeight = 428.dp,
            specialPromoCardWidth = 140.dp,
            userCardWidth = 140.dp,
        )
    }
}
