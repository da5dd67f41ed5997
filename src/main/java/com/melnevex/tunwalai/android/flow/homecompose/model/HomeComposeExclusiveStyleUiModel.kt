/*
 * Groups the four colours that style an exclusive section: background, background border, cover
 * border and shadow.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

/**
 * Each field defaults to a colour model built with no arguments.
 */
data class HomeComposeExclusiveStyleUiModel(
    val background: HomeComposeExclusiveColorUiModel = HomeComposeExclusiveColorUiModel(),
    val backgroundBorder: HomeComposeExclusiveColorUiModel = HomeComposeExclusiveColorUiModel(),
    val coverBorder: HomeComposeExclusiveColorUiModel = HomeComposeExclusiveColorUiModel(),
    val shadow: HomeComposeExclusiveColorUiModel = HomeComposeExclusiveColorUiModel(),
)
