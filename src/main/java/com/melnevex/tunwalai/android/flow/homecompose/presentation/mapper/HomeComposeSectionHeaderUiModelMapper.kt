package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSectionHeaderUiModel
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel
import com.melnevex.tunwalai.android.utils.AppConfig

/**
 * The two placeholders are replaced on every call, with the id read from AppConfig each time. The
 * blank check runs after replacement. A blank displayName passes through unchanged, unlike the
 * other fields.
 */
@StabilityInferred(parameters = 1)
internal object HomeComposeSectionHeaderUiModelMapper {

    /**
     * Maps a [HouseFeedContentWidgetModel] to the compose section header.
     * Blank optional fields become null; a missing display name becomes "".
     *
     * The `___APPCODE___` and `___OBID___` placeholders in `linkUrl` are
     * filled in here.
     */
    fun map(data: HouseFeedContentWidgetModel): HomeComposeSectionHeaderUiModel =
        HomeComposeSectionHeaderUiModel(
            title = data.displayName ?: "",
            description = data.subDisplayName?.takeIf { it.isNotBlank() },
            logoUrl = data.sectionLogoUrl?.takeIf { it.isNotBlank() },
            linkUrl = data.linkUrl
                ?.replace("___APPCODE___", "TUNWALAI_202")
                ?.replace("___OBID___", AppConfig.getInstance().getMelnevexId().orEmpty())
                ?.takeIf { it.isNotBlank() },
        )
}
