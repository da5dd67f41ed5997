/*
 * Copies the widget's four background image fields, light and dark, standard and mobile, turning
 * blank values into null.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSectionBackgroundUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

@StabilityInferred(parameters = 1)
internal object HomeComposeSectionBackgroundUiModelMapper {

    fun map(data: HouseFeedContentWidgetModel): HomeComposeSectionBackgroundUiModel? {
        val background = HomeComposeSectionBackgroundUiModel(
            bgImageUrl = data.bgImageUrl?.takeIf { it.isNotBlank() },
            bgImageMobileUrl = data.bgImageMobileUrl?.takeIf { it.isNotBlank() },
            darkBgImagePath = data.darkBgImagePath?.takeIf { it.isNotBlank() },
            darkBgImageMobilePath = data.darkBgImageMobilePath?.takeIf { it.isNotBlank() },
        )

        // Because blanks are already null, this returns the model only when at least one image is
        // set; with none, the caller gets null rather than an empty background.
        return background.takeIf {
            !it.bgImageUrl.isNullOrBlank() ||
                !it.bgImageMobileUrl.isNullOrBlank() ||
                !it.darkBgImagePath.isNullOrBlank() ||
                !it.darkBgImageMobilePath.isNullOrBlank()
        }
    }
}
