/*
 * Holds the profile screen's state for one member id. A member id from getInformation or
 * emitMemberIdProfileParams goes into profileParams, and profile switches to the info use case's
 * stream for that id. Summary, income, registration, profile id and the StateFlow view are all
 * derived from profile, so each new profile result refreshes them. Balance and VIP data reload
 * only when their Unit triggers are posted, which getInformation does for the stored member's own
 * id. Tab navigation, profile id and section invalidation are sent through flows emitted on
 * viewModelScope.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.common.getOrDefault
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.flow.profile.data.VipInfo
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileIncomeUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileInfoParams
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileInfoUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileSummaryParams
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileSummaryUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileDataSummary
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileIncomeParams
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileIncomeResult
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.utils.AbsentLiveData
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserBalanceLiveData
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.VIPStatusLiveData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import androidx.lifecycle.map

class ProfileViewModel(
    private val getProfileInfoUseCase: GetProfileInfoUseCase,
    private val getProfileSummaryUseCase: GetProfileSummaryUseCase,
    private val getProfileIncomeUseCase: GetProfileIncomeUseCase,
    private val userStorage: UserStorage,
    private val memberApi: MemberApiService,
) : ViewModel() {

    private val profileParams = MutableLiveData<String?>()
    /**
     * Each new id cancels the previous use-case stream. The !! would throw on a null id, but the
     * shown callers post only non-null strings. distinctUntilChanged drops a result equal to the
     * one before it.
     */
    val profile: LiveData<Result<UserProfileModel>> =
        profileParams.switchMap { profileParams ->
            getProfileInfoUseCase(GetProfileInfoParams(profileParams!!))
                .asLiveData()
                .distinctUntilChanged()
        }

    /**
     * Starts as null and keeps the latest non-null id, because setProfileId ignores null.
     */
    private val _profileIdFlow = MutableStateFlow<ProfileIdModel?>(null)

    // Starts with one replayed invalidation so the first collector loads the section.
    private val _invalidateProfileFlow: MutableSharedFlow<Unit> =
        MutableSharedFlow<Unit>(1, 0, BufferOverflow.DROP_OLDEST).apply { tryEmit(Unit) }

    /**
     * Written both by each profile result and by submitFanBoardVisibility, so whichever writes
     * last wins until the next profile result.
     */
    private val _fanboardVisibleStatus: MediatorLiveData<Boolean> = MediatorLiveData()
    val fanboardVisibleStatus: LiveData<Boolean> = _fanboardVisibleStatus

    val profileFlow: Flow<Result<UserProfileModel>>
        get() = profile.asFlow()

    val profileIdFlow: StateFlow<ProfileIdModel?>
        get() = _profileIdFlow
    private val _userBalance = MutableLiveData<Unit?>()
    /**
     * Each posted Unit builds a fresh UserBalanceLiveData, so every trigger starts a new load; the
     * posted value itself is ignored.
     */
    val userBalanceInfo: LiveData<UserBalanceInfo> = _userBalance.switchMap {
        UserBalanceLiveData(memberApi = memberApi)
    }

    val invalidateProfileFlow: SharedFlow<Unit>
        get() = _invalidateProfileFlow
    private val _vipAmount = MutableLiveData<Unit?>()
    private val vipInfo: LiveData<VipInfo> = _vipAmount.switchMap {
        VIPStatusLiveData()
    }

    /**
     * Keeps the last known id: a result without a model, such as loading or an error, leaves the
     * previous id in place.
     */
    private val profileId = MediatorLiveData<String>()
    /**
     * Resolves to false while the result holds no model, so a loading or failed profile reads as
     * unregistered.
     */
    val isRegistered: LiveData<Boolean> = profile.map { it.get()?.isRegistered ?: false }
    val profileSummary: LiveData<Result<ProfileDataSummary>> =
        profile.switchMap { profileResult ->
            profileResult.get()?.let { model ->
                val melnevexId = AppConfig.getInstance().getMelnevexId()
                // The third flag is true only when the profile's numeric id equals the one from
                // AppConfig. Without a model, AbsentLiveData is used instead.
                getProfileSummaryUseCase(
                    GetProfileSummaryParams(model, model.id, model.melnevexNumericId == melnevexId)
                ).asLiveData()
            } ?: AbsentLiveData()
        }

    /**
     * This flow has no replay and no buffer. With no collector, an emitted page is dropped; with
     * collectors, emit suspends until they take it.
     */
    private val _profileTabNavigation = MutableSharedFlow<ProfilePage>()
    val profileTabNavigation: SharedFlow<ProfilePage>
        get() = _profileTabNavigation

    /**
     * Eagerly starts collecting when the view model is created. Results without a value map to an
     * empty UserProfileModel, so collectors never see a loading or error state.
     */
    val profileLiveData: StateFlow<UserProfileModel> = profile.asFlow()
        .map { result -> result.getOrDefault(UserProfileModel()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UserProfileModel())

    /**
     * Income is fetched only for registered profiles; any other result gives AbsentLiveData.
     */
    val profileIncomeResult: LiveData<Result<ProfileIncomeResult?>> = profile.switchMap { result ->
        result.get()?.takeIf { it.isRegistered }?.let { model ->
            getProfileIncomeUseCase(ProfileIncomeParams(model)).asLiveData()
        } ?: AbsentLiveData()
    }

    init {
        _fanboardVisibleStatus.addSource(profile) { profileResult ->
            _fanboardVisibleStatus.value = profileResult.get()?.isDisplayFanboard == true
        }
        profileId.addSource(profile) { profile ->
            profile.get()?.id?.let { id ->
                profileId.value = id
            }
        }
    }

    public override fun onCleared() {
        // Detaches the mediators from profile before the view model is torn down.
        _fanboardVisibleStatus.removeSource(profile)
        profileId.removeSource(profile)
        super.onCleared()
    }

    fun getInformation(memberId: String, forceRefresh: Boolean = false) {
        // For example, calling getInformation("42") twice in a row does nothing the second time
        // unless forceRefresh is true.
        if (forceRefresh || profileParams.value != memberId) {
            emitMemberIdProfileParams(memberId)
            // Balance and VIP data are reloaded only when viewing the stored member's own profile.
            if (memberId == userStorage.getMemberIdOrNull()) {
                _userBalance.postValue(Unit)
                _vipAmount.postValue(Unit)
            }
        }
    }

    fun emitMemberIdProfileParams(memberId: String) {
        // postValue can be called off the main thread, but the value is applied later on the main
        // thread.
        profileParams.postValue(memberId)
    }

    fun submitFanBoardVisibility(isVisible: Boolean) {
        this._fanboardVisibleStatus.postValue(isVisible)
    }

    fun refreshVipBalance() {
        this._vipAmount.postValue(Unit)
    }

    fun navigateToTab(profilePage: ProfilePage) {
        viewModelScope.launch {
            _profileTabNavigation.emit(profilePage)
        }
    }

    fun setProfileId(profileId: ProfileIdModel?) {
        profileId ?: return
        viewModelScope.launch {
            // As a StateFlow, emitting an id equal to the current one does not notify collectors.
            _profileIdFlow.emit(profileId)
        }
    }

    fun invalidateProfileSection() {
        viewModelScope.launch {
            // Replay 1 with DROP_OLDEST means emit never suspends, and a late collector still
            // receives the latest invalidation.
            _invalidateProfileFlow.emit(Unit)
        }
    }
}
