package com.melnevex.tunwalai.android.flow.profile.section

/**
 * Where paging of the dream-chat characters stands: ready for the next page, fetching it, at the
 * last page, or failed with a message the footer shows beside its retry button.
 */
sealed class ProfileDreamChatLoadMoreState {
    data object Idle : ProfileDreamChatLoadMoreState()

    data object Loading : ProfileDreamChatLoadMoreState()

    data object End : ProfileDreamChatLoadMoreState()

    data class Error(val message: String) : ProfileDreamChatLoadMoreState()
}
