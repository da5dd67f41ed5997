/*
 * Converts house feed groups into flat UI models for the home compose screen and drops houses that
 * have nothing to show or open. mapAll sends each group through map, then filters with
 * isSupportedHouse, so the filter only sees values that already have their defaults. map reads the
 * optional house selection and its day and dark theme branches, and turns every missing string or
 * list into an empty one. Tabs come from HomeComposeFeedTopTabUiModelMapper.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedHouseUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedGroup

object HomeComposeFeedHouseUiModelMapper {
    /**
     * Input order is kept. For example, if two groups come in and one has no feeds and blank app
     * URLs in both modes, the result holds one model.
     */
    fun mapAll(items: List<HouseFeedGroup>): List<HomeComposeFeedHouseUiModel> {
        return items
            .map { map(it) }
            .filter { isSupportedHouse(it) }
    }

    fun map(item: HouseFeedGroup): HomeComposeFeedHouseUiModel {
        val houseSelection = item.houseSelection
        // Each step uses a safe call, so a missing selection, theme or mode leaves every field
        // that depends on it empty instead of failing.
        val theme = houseSelection?.theme
        val dayMode = theme?.dayMode
        val darkMode = theme?.darkMode
        val dayButton = dayMode?.button
        val darkButton = darkMode?.button

        // tunHouseTitle and description prefer the selection's text but fall back to the group's
        // own text when it is null or blank. For example, a selection title of "  " yields
        // item.title.
        return HomeComposeFeedHouseUiModel(
            id = item.id,
            title = item.title,
            tunHouseTitle = houseSelection
                ?.title
                ?.takeIf { it.isNotBlank() }
                ?: item.title,
            slug = item.slug,
            description = houseSelection
                ?.description
                ?.takeIf { it.isNotBlank() }
                ?: item.description,
            headerText = houseSelection?.headerText.orEmpty(),
            iconImageUrl = houseSelection?.iconImageUrl.orEmpty(),
            logoImageUrl = item.logoImageUrl,
            darkModeLogoImageUrl = item.darkModeLogoImageUrl,
            tabs = HomeComposeFeedTopTabUiModelMapper.mapAll(item.feeds),
            dayModeTextColorHex = dayMode?.textColor.orEmpty(),
            darkModeTextColorHex = darkMode?.textColor.orEmpty(),
            dayModeHouseColorHex = dayMode?.houseColor.orEmpty(),
            darkModeHouseColorHex = darkMode?.houseColor.orEmpty(),
            dayModeBackgroundColorHexes = dayMode?.backgroundColors.orEmpty(),
            darkModeBackgroundColorHexes = darkMode?.backgroundColors.orEmpty(),
            dayModeHeaderImageUrl = dayMode?.headerImageUrl.orEmpty(),
            darkModeHeaderImageUrl = darkMode?.headerImageUrl.orEmpty(),
            dayModeHouseImageUrl = dayMode?.houseImageUrl.orEmpty(),
            darkModeHouseImageUrl = darkMode?.houseImageUrl.orEmpty(),
            dayModeButtonText = dayButton?.text.orEmpty(),
            darkModeButtonText = darkButton?.text.orEmpty(),
            dayModeButtonTextColorHex = dayButton?.textColor.orEmpty(),
            darkModeButtonTextColorHex = darkButton?.textColor.orEmpty(),
            dayModeButtonBackgroundColorHexes = dayButton?.backgroundColors.orEmpty(),
            darkModeButtonBackgroundColorHexes = darkButton?.backgroundColors.orEmpty(),
            dayModeButtonAppUrl = dayButton?.appUrl.orEmpty(),
            darkModeButtonAppUrl = darkButton?.appUrl.orEmpty(),
            dayModeButtonWebUrl = dayButton?.webUrl.orEmpty(),
            darkModeButtonWebUrl = darkButton?.webUrl.orEmpty()
        )
    }

    // A house is kept only if it has tabs or a button app link in either mode.
    fun isSupportedHouse(house: HomeComposeFeedHouseUiModel): Boolean {
        // An app URL made only of whitespace counts as absent, and a web URL alone never keeps a
        // house.
        return house.tabs.isNotEmpty() ||
            house.dayModeButtonAppUrl.isNotBlank() ||
            house.darkModeButtonAppUrl.isNotBlank()
    }
}
