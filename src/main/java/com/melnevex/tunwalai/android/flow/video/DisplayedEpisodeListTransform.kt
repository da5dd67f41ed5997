/*
 * Turns the raw episode list, the viewer's owner access and their purchased episode ids into
 * display rows. Each row records whether it is bought, whether its price is still loading and
 * whether it may be opened. Episode states other than Data pass straight through as the same
 * state.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.shared.models.video.VideoEpisodeListModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.getOrNull

class DisplayedEpisodeListTransform() {

    suspend operator fun invoke(
        episodes: UIState<List<VideoEpisodeListModel>>,
        permissions: UIState<OwnerAccessWithPermissions>
    ): UIState<List<DisplayVideoEpisodeListModel>> {

        val userPermission = permissions.getOrNull()
        val isOwner = userPermission?.hasOwnerAccess ?: false
        val permissionsList = userPermission?.permissions

        return when (episodes) {
            is UIState.Data -> {
                // The walk follows list order: a row opens for an owner, or for anyone while every
                // earlier episode was free or purchased. For example, with free, paid-unbought,
                // free, rows 1 and 2 open and row 3 is locked.
                var isPreviousItemRead = true
                UIState.Data(episodes.data.map { item ->
                    val hasPermission = permissionsList?.contains(item.id.toLong()) == true
                    val shouldNavigate = isOwner || isPreviousItemRead

                    // This is updated after shouldNavigate, so a row's own paywall locks only the
                    // rows after it, and once false it stays false.
                    isPreviousItemRead =
                        isPreviousItemRead && (!item.isPaid || hasPermission)

                    DisplayVideoEpisodeListModel(
                        id = item.id,
                        index = item.seq,
                        updatedAt = item.updatedAt,
                        commentCount = item.commentCount,
                        viewCounts = item.viewCount,
                        durationSeconds = item.durationInSecond.toLong(),
                        isFree = !item.isPaid,
                        priceOptionsModel = item.priceOptions,
                        purchased = hasPermission,
                        isPriceLoading = (permissions is UIState.Loading),
                        canOpen = shouldNavigate,
                        coverImageUrl = item.coverImageUrl
                    )
                })
            }
            is UIState.Error -> UIState.Error(episodes.throwable)
            is UIState.Loading -> UIState.Loading
            is UIState.Idle -> UIState.Idle
        }
    }
}
