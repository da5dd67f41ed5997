/*
 * Holds one Dp size for each home feed card kind and spacing, plus whether the tablet set applies;
 * homeComposeFeedLayoutMetrics fills it in from an available width.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.ui.unit.Dp

/**
 * As a data class, two metrics with the same sizes compare equal, and copy can change one size
 * while keeping the rest.
 */
data class HomeComposeFeedLayoutMetrics(
    val isTablet: Boolean,
    val horizontalPadding: Dp,
    val sectionSpacing: Dp,
    val sectionHeaderContentGap: Dp,
    val continueCardWidth: Dp,
    val bookGridCardWidth: Dp,
    val ebookGridCardWidth: Dp,
    val bookListCardWidth: Dp,
    val ebookListCardWidth: Dp,
    val listCoverWidth: Dp,
    val specialCardWidth: Dp,
    val rankingColumnWidth: Dp,
    val rankingColumnSpacing: Dp,
    val tunlistCardWidth: Dp,
    val blogGridCardWidth: Dp,
    val specialPromoBannerWidth: Dp,
    val specialPromoBannerHeight: Dp,
    val specialPromoCardWidth: Dp,
    val userCardWidth: Dp,
)
