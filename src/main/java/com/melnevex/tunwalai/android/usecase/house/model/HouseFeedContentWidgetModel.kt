/*
 * Describes one feed widget as a type code, titles, colors and image URLs, plus an optional body
 * style and its content items. Border colors and background images have dark-theme variants.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseFeedContentWidgetModel(
    val widgetTypeId: Int = 0,
    val displayName: String? = null,
    val subDisplayName: String? = null,
    val fontColor: String? = null,
    val subTitleFontColor: String? = null,
    val sectionLogoUrl: String? = null,
    val linkUrl: String? = null,
    val bgImageUrl: String? = null,
    val bgImageMobileUrl: String? = null,
    val darkBgImagePath: String? = null,
    val darkBgImageMobilePath: String? = null,
    val sideBannerImageUrl: String? = null,
    val itemBorderColor: String? = null,
    val darkItemBorderColor: String? = null,
    val sectionBorderColor: String? = null,
    val darkSectionBorderColor: String? = null,
    val bodyStyle: HouseFeedContentBodyStyleModel? = null,
    val items: List<HouseFeedContentItemModel> = emptyList(),
)
