/*
 * Holds the profile screen's header state and tab selection. It builds the header by mapping a
 * profile result and an optional stats summary. start resets the cached data for a new member and
 * shows Loading, and updateProfile supplies the profile. Later changes to the summary, the
 * following flag or the following state each re-run emitProfileHeader, which does nothing until a
 * profile has arrived. The list of visible pages limits which page may be selected.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileDataSummary
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileSummary
import com.melnevex.tunwalai.android.flow.profile.domain.StatsKey
import com.melnevex.tunwalai.android.flow.profile.presentation.mapper.ProfileHeaderToUiProfileHeaderMapper
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileHeader
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileStatType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProfileComposeViewModel(
    private val profileHeaderMapper: ProfileHeaderToUiProfileHeaderMapper,
) : ViewModel() {
    private val _profileHeaderUiState = MutableStateFlow<UIState<UiProfileHeader>>(UIState.Idle)
    val profileHeaderUiState = _profileHeaderUiState.asStateFlow()
    private val _visibleProfilePages = MutableStateFlow(defaultProfilePages())
    val visibleProfilePages = _visibleProfilePages.asStateFlow()
    private val _selectedProfilePage = MutableStateFlow(ProfilePage.Main)
    val selectedProfilePage = _selectedProfilePage.asStateFlow()

    private var latestProfile: UserProfileModel? = null
    private var latestProfileSummary: ProfileDataSummary? = null
    private var isSelfProfile = false
    private var isFollowingLoading = false

    private var memberId: String? = null

    fun start(memberId: String, isSelfProfile: Boolean) {
        // Calling again with the same member keeps the cached profile, summary and flags
        // untouched, while a different member clears them all and shows Loading.
        if (this.memberId == memberId) return
        this.memberId = memberId
        this.isSelfProfile = isSelfProfile
        latestProfile = null
        latestProfileSummary = null
        isFollowingLoading = false
        _profileHeaderUiState.value = UIState.Loading
    }

    fun updateProfile(result: Result<UserProfileModel>?) {
        when (result) {
            is Result.Success -> {
                latestProfile = result.data
                emitProfileHeader()
            }

            is Result.Error -> _profileHeaderUiState.value = UIState.Error(result.throwable)
            Result.Loading -> _profileHeaderUiState.value = UIState.Loading
            // A null result leaves the current header state as it is.
            null -> Unit
        }
    }

    fun updateProfileSummary(result: Result<ProfileDataSummary>?) {
        if (result is Result.Success) {
            latestProfileSummary = result.data
            // The summary only forces a re-emit while the header already shows Data; during
            // Loading or Error it is just stored and used by the next emit.
            if (_profileHeaderUiState.value is UIState.Data) {
                emitProfileHeader()
            }
        }
    }

    fun setVisibleProfilePages(pages: List<ProfilePage>) {
        _visibleProfilePages.value = pages
        // If Story is selected and the pages become [Main, About], the selection falls back to
        // Main; with an empty list it also falls back to Main even though Main is not listed.
        if (_selectedProfilePage.value !in pages) {
            _selectedProfilePage.value = pages.firstOrNull() ?: ProfilePage.Main
        }
    }

    fun selectProfilePage(page: ProfilePage) {
        // Requests for pages outside the visible list are silently ignored.
        if (page in _visibleProfilePages.value) {
            _selectedProfilePage.value = page
        }
    }

    fun setFollowingLoading(isLoading: Boolean) {
        isFollowingLoading = isLoading
        emitProfileHeader()
    }

    fun updateFollowingState(isFollowing: Boolean) {
        // Updates the cached profile's following stat in place and does nothing if no profile is
        // loaded yet; the loading flag is cleared either way.
        latestProfile?.followingStat?.setFollowing(isFollowing)
        isFollowingLoading = false
        emitProfileHeader()
    }

    fun findProfileSummary(type: UiProfileStatType): ProfileSummary? {
        val targetKey = when (type) {
            UiProfileStatType.View -> StatsKey.VIEW_COUNT
            UiProfileStatType.Like -> StatsKey.LIKE
            UiProfileStatType.Comment -> StatsKey.COMMENT
            UiProfileStatType.AddToLibrary -> StatsKey.ADD_TO_LIB
            UiProfileStatType.Download -> StatsKey.DOWNLOAD_COUNT
        }
        // Returns the first summary entry whose key matches, or null when no summary has arrived
        // or the key is absent.
        return latestProfileSummary?.list?.firstOrNull { it.key == targetKey }
    }

    private fun emitProfileHeader() {
        // Until a successful profile is cached there is nothing to map, so the current state is
        // kept.
        val profile = latestProfile ?: return
        _profileHeaderUiState.value = UIState.Data(
            profileHeaderMapper.map(
                profile,
                latestProfileSummary,
                isSelfProfile,
                isFollowingLoading,
            )
        )
    }

    private fun defaultProfilePages(): List<ProfilePage> = listOf(
        ProfilePage.Main,
        ProfilePage.About,
        ProfilePage.TipReceived,
        ProfilePage.Story,
        ProfilePage.Ebook,
        ProfilePage.Comic,
        ProfilePage.TunList,
        ProfilePage.DreamChat,
    )
}
