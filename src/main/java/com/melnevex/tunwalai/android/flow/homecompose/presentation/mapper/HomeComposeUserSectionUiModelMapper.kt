/*
 * Maps a house feed widget of writers into a user section for the home screen. Each feed item
 * becomes a writer card, and the shared header and background mappers are reused. Card text falls
 * back across several item fields, so an item with sparse data still gets a name, link and
 * follower label.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserSectionUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentItemModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel
import com.melnevex.tunwalai.android.utils.NumberUtils

internal object HomeComposeUserSectionUiModelMapper {
    fun map(data: HouseFeedContentWidgetModel, sequence: Int): HomeComposeUserSectionUiModel? {
        val items = data.items.map { item -> item.mapItem() }
        // A widget with no items yields no section at all, and this check runs before the header
        // is built.
        if (items.isEmpty()) return null

        val headerFromApi = HomeComposeSectionHeaderUiModelMapper.map(data)
        // Keeps the header from the API but swaps a blank title for the fixed Thai default.
        val header = headerFromApi.copy(
            title = headerFromApi.title.ifBlank { "นักเขียนเหรียญทอง" }
        )
        // The id joins widget type and sequence, so two widgets of the same type stay distinct
        // when their sequences differ.
        return HomeComposeUserSectionUiModel(
            id = "user-${data.widgetTypeId}-$sequence",
            header = header,
            background = HomeComposeSectionBackgroundUiModelMapper.map(data),
            headerBadgeDrawableResId = R.drawable.mock_sec2,
            items = items
        )
    }

    /**
     * A memberId of zero or below becomes null. The app link is preferred over the web link, with
     * blank counting as absent. The follower count comes from stats when it is present there.
     */
    private fun HouseFeedContentItemModel.mapItem(): HomeComposeUserItemUiModel =
        HomeComposeUserItemUiModel(
            memberId = memberId.takeIf { it > 0 }?.toString(),
            linkUrl = appLinkUrl?.takeIf { it.isNotBlank() } ?: linkUrl?.takeIf { it.isNotBlank() },
            writerName = authorName.orIfBlank(title).orIfBlank(name).orIfBlank(ownerName).orEmpty(),
            avatarImageUrl = imageUrl?.takeIf { it.isNotBlank() } ?: defaultImageUrl?.takeIf { it.isNotBlank() },
            profileFrameUrl = profileAssets?.profileFrameUrl?.takeIf { it.isNotBlank() },
            followerLabel = (stats?.totalFollower ?: totalFollower).toFollowerLabel(),
            isGoldWriter = isGoldMedalWriter,
            showFollowButton = true,
            isFollowing = isFollowing,
            followLabel = if (isFollowing) "ติดตามแล้ว" else "ติดตาม"
        )

    /**
     * Returns the receiver if it has text, else the fallback if that has text, else null; for
     * example "  ".orIfBlank("Ann") gives "Ann". Chaining these calls makes writerName the first
     * non-blank of author name, title, name and owner name, or empty.
     */
    private fun String?.orIfBlank(fallback: String?): String? =
        when {
            !isNullOrBlank() -> this
            !fallback.isNullOrBlank() -> fallback
            else -> null
        }

    /**
     * Negative counts are raised to zero before short formatting, and then the Thai suffix is
     * appended.
     */
    private fun Long.toFollowerLabel(): String =
        "${NumberUtils.getShortNumberFormatted(coerceAtLeast(0L))} ผู้ติดตาม"
}
