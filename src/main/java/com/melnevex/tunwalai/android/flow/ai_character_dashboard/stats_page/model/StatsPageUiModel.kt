/*
 * Sealed parent type for stats page states such as StatsPageContentUiModel and
 * StatsPageLockedUiModel.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model

sealed interface StatsPageUiModel
