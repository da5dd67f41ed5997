/*
 * Backs a notification settings screen: it loads setting groups from the server, flattens them
 * into a list of headers and switch rows, and adds one switch that is stored on the device for
 * expiring promotions. A full copy of that list is kept in notificationSettingListTemp, so the
 * visible list can be emptied when notifications go off and refilled from the copy when they come
 * back on. The master switch registers or unregisters the messaging token and the announcement
 * topic at the same time. The in-app flag only changes when both calls succeed; on failure the
 * switch is put back. Single-row switches either call the server or write UserPref, then update
 * both the visible list and the copy. Results reach the UI through LiveData state and one-shot
 * LiveEvents.
 */
package com.melnevex.tunwalai.android.flow.setting

import android.app.Application
import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.data.TokenBody
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.exceptionOrNull
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.data.repository.DeviceRepository
import com.melnevex.tunwalai.android.data.repository.NotificationRepository
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.kotlin.getErrorMessage
import com.melnevex.tunwalai.android.model.NotificationSettingGroup
import com.melnevex.tunwalai.android.model.NotificationSettingListItem
import com.melnevex.tunwalai.android.model.SingleNotificationSettingRequest
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import com.melnevex.tunwalai.android.utils.UserPref

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class NotificationSettingViewModel(
        application: Application,
        private val userRepository: UserRepository,
        private val notificationRepository: NotificationRepository,
        private val deviceRepository: DeviceRepository
) : AndroidViewModel(application) {

    companion object {
        /**
         * Both ids are negative. updateNotificationSettingById treats any messageTypeId below zero
         * as a local row and makes no server request for it.
         */
        internal const val NOTIFY_EXPIRING_PROMOTION_ID = -11
        internal const val NOTIFY_EXPIRING_PROMOTION_GROUP_ID = -11
    }

    /**
     * Set true when a fetch starts. It is cleared on a fetch error or after
     * handleNotificationSettingGroups builds the list. A Result.Loading reply leaves it true.
     */
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * showLoadingDialog emits true at once. hideLoadingDialog emits false from a coroutine,
     * optionally after a delay.
     */
    private val _isShowLoadingDialog: MutableLiveEvent<Boolean> = MutableLiveEvent()
    val isShowLoadingDialog: LiveEvent<Boolean> = _isShowLoadingDialog

    private val _toastMessage = MutableLiveEvent<String>()
    val toastMessage: LiveEvent<String> = _toastMessage

    /**
     * The rows the screen shows. It is emptied in place when notifications are off, and refilled
     * from notificationSettingListTemp.
     */
    private val _notificationSettingList = MutableLiveData<MutableList<NotificationSettingListItem?>>()
    val notificationSettingList: LiveData<MutableList<NotificationSettingListItem?>> = _notificationSettingList

    /**
     * Normally the in-app flag AND the system permission. Failed register or unregister calls also
     * force it back to the value it had before the toggle.
     */
    private val _isAllNotificationEnabled = MutableLiveData<Boolean>()
    val isAllNotificationEnabled: LiveData<Boolean> = _isAllNotificationEnabled

    /**
     * Emitted when enabling is requested while the system blocks this app's notifications.
     */
    private val _showAllowNotificationWarningDialog: MutableLiveEvent<Unit> = MutableLiveEvent()
    val showAllowNotificationWarningDialog: LiveEvent<Unit> = _showAllowNotificationWarningDialog

    /**
     * Carries the adapter position of a row whose server update failed, so the UI can flip that
     * switch back.
     */
    private val _resetSubNotificationSettingStatus: MutableLiveEvent<Int> = MutableLiveEvent()
    val resetSubNotificationSettingStatus: LiveEvent<Int> = _resetSubNotificationSettingStatus

    /**
     * The whole built list, kept whether or not the rows are visible. showAllSubNotification
     * copies from it, and updateSubNotificationStatus keeps it in step with single-row changes.
     */
    private var notificationSettingListTemp: MutableList<NotificationSettingListItem?> =
            mutableListOf()

    /**
     * Uncaught exceptions in coroutines launched with this handler are recorded to Crashlytics
     * instead of being rethrown.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    init {
        // Gives the master switch a value before any fetch has happened.
        updateAllNotificationStatus()
    }

    /**
     * Empties the visible rows and turns the master switch off, then asks for the warning dialog.
     * notificationSettingListTemp is untouched, so the rows can be restored later.
     */
    fun handleWhenAppNotificationDisable() {
        _isAllNotificationEnabled.value = false
        _notificationSettingList.value?.apply {
            // The list is cleared in place, then the same instance is assigned back so observers
            // are notified of the change.
            removeAll { true }

            _notificationSettingList.value = this
        }

        _showAllowNotificationWarningDialog.setEventValue(Unit)
    }

    /**
     * Same clearing as above, but it changes neither the master switch nor the dialog event.
     */
    fun hideAllSubNotification() {
        _notificationSettingList.value?.apply {
            removeAll { true }

            _notificationSettingList.value = this
        }
    }

    private val appContext: Context
        get() = getApplication<Application>().applicationContext

    /**
     * Read fresh on every access, so changes the user makes in the system settings are seen the
     * next time it is checked.
     */
    val areAppNotificationsEnabled: Boolean
        get() {
            return NotificationManagerCompat
                    .from(appContext)
                    .areNotificationsEnabled()
        }

    fun isInAppNotificationEnabled() = notificationRepository.isNotificationEnabled

    fun setInAppNotificationEnabled(value: Boolean) {
        notificationRepository.isNotificationEnabled = value
    }

    fun updateAllNotificationStatus() {
        // Example: in-app flag true but system notifications blocked gives false.
        _isAllNotificationEnabled.value = (isInAppNotificationEnabled() && areAppNotificationsEnabled)
    }

    /**
     * Returns without touching isLoading when the user is not authorized. On success, isLoading is
     * cleared later, inside handleNotificationSettingGroups.
     */
    fun fetchNotificationSettingsInfo(fromNotificationSettingWarning: Boolean) {
        if (!userRepository.isAuthorized()) return

        _isLoading.value = true

        viewModelScope.launch(exceptionHandler) {
            notificationRepository.getNotificationSettings(userRepository.melnevexNumericId).let { result ->
                when (result) {
                    is Result.Success -> {
                        val data = result.data

                        handleNotificationSettingGroups(data, fromNotificationSettingWarning)
                    }
                    is Result.Loading -> Unit
                    is Result.Error -> {
                        val throwable = result.throwable

                        _isLoading.value = false
                        _toastMessage.setEventValue(throwable.getErrorMessage())
                    }
                }
            }
        }
    }

    /**
     * Groups and their items are each sorted by seq. A header is added only for groups with a
     * non-empty name, so a nameless group's items join the section above them.
     */
    fun handleNotificationSettingGroups(
            groups: List<NotificationSettingGroup>,
            fromNotificationSettingWarning: Boolean
    ) {
        val displayList = mutableListOf<NotificationSettingListItem?>()

        groups.sortedBy { group -> group.seq }.forEach { group ->
            if (!group.groupName.isNullOrEmpty()) {
                NotificationSettingListItem.Header(
                        groupId = group.groupId,
                        groupName = group.groupName
                ).also { header ->
                    displayList.add(header)
                }
            }

            group.items
                    .sortedBy { item -> item.seq }
                    .let { subItems ->
                        val lastPos = subItems.size - 1
                        subItems.forEachIndexed { index, subItem ->
                            NotificationSettingListItem.Item(
                                    groupId = group.groupId,
                                    messageTypeId = subItem.messageTypeId,
                                    title = subItem.title,
                                    isEnabled = subItem.isEnable,
                                    isLastInGroup = index == lastPos
                            ).also { item ->
                                displayList.add(item)
                            }
                        }
                    }
        }

        // This row's enabled state comes from UserPref, not the server. Its groupId is replaced
        // below by the section it ends up in.
        val newItem = NotificationSettingListItem.Item(
                groupId = NOTIFY_EXPIRING_PROMOTION_GROUP_ID,
                messageTypeId = NOTIFY_EXPIRING_PROMOTION_ID,
                title = appContext.getString(R.string.settings_noti_expiring_promotion_title),
                isEnabled = UserPref.isEnabledNotifyExpiringPromotion(appContext),
                isLastInGroup = true
        )

        // Look for the section with group id 2 first, then fall back to group id 1
        var indexOfOtherGroupName = displayList.indexOfFirst {
            // Only a Header counts, so a group with id 2 but no name is never chosen here.
            it is NotificationSettingListItem.Header && it.groupId == 2
        }

        if (indexOfOtherGroupName == -1) {
            indexOfOtherGroupName = displayList.indexOfFirst {
                it is NotificationSettingListItem.Header && it.groupId == 1
            }
        }

        // Example: [H1, a, H2, b, H3, c] finds H2 at index 2. The scan from 3 stops at H3 (index
        // 4), so the row is inserted at 4, after b. If the found section is the last one, the
        // index stays at size and the row is appended.
        if (indexOfOtherGroupName != -1) {
            // Insert at the end of the found section, i.e. before the next header
            var indexOfNextGroupName = displayList.size

            for (indexOfNextGroup in indexOfOtherGroupName + 1 until displayList.size) {
                if (displayList[indexOfNextGroup] is NotificationSettingListItem.Header) {
                    indexOfNextGroupName = indexOfNextGroup
                    break
                }
            }

            displayList.add(
                    indexOfNextGroupName,
                    newItem.copy(groupId = (displayList[indexOfOtherGroupName] as NotificationSettingListItem.Header).groupId)
            )
        } else {
            // No header with id 2 or 1 exists. The row is appended at the end and takes the
            // groupId of whatever entry is last. Every entry added above is non-null, so the !!
            // holds.
            if (displayList.isNotEmpty()) {
                val lastDisplayItem = displayList.last()!!

                displayList.add(
                        newItem.copy(
                                groupId = when (lastDisplayItem) {
                                    is NotificationSettingListItem.Header -> lastDisplayItem.groupId
                                    is NotificationSettingListItem.Item -> lastDisplayItem.groupId
                                }
                        )
                )
            } else {
                // An empty server reply still shows the local row, under its own header with the
                // -11 group id.
                NotificationSettingListItem.Header(
                        groupId = NOTIFY_EXPIRING_PROMOTION_GROUP_ID,
                        groupName = appContext.getString(R.string.settings_noti_announcement_title)
                ).also { header ->
                    displayList.add(header)
                }

                displayList.add(newItem)
            }
        }

        // The copy is refilled in place. It holds the same rows as displayList, but it is a
        // different list object from the one given to the LiveData.
        notificationSettingListTemp.clear()
        notificationSettingListTemp.addAll(displayList)

        _isLoading.value = false

        // From the warning path, the list becomes visible only through the enable flow, which
        // succeeds via showAllSubNotification. Otherwise it is shown only when the master switch
        // would be on; if not, it stays hidden and waits in the copy.
        if (fromNotificationSettingWarning) {
            updateAllNotificationSetting(
                    isEnabled = true,
                    fromNotificationSettingWarning = fromNotificationSettingWarning
            )
        } else if (isInAppNotificationEnabled() && areAppNotificationsEnabled) {
            _notificationSettingList.value = displayList
        }
    }

    fun showLoadingDialog() {
        _isShowLoadingDialog.setEventValue(true)
    }

    /**
     * With shouldDelay the false event is posted 300 ms later. Without it, the event is still
     * posted from a new coroutine, not synchronously.
     */
    fun hideLoadingDialog(shouldDelay: Boolean = false) {
        viewModelScope.launch(exceptionHandler) {
            if (shouldDelay) {
                delay(300)
            }

            _isShowLoadingDialog.setEventValue(false)
        }
    }

    fun updateAllNotificationSetting(
            isEnabled: Boolean,
            fromNotificationSettingWarning: Boolean = false
    ) {
        if (!userRepository.isAuthorized()) return

        // This reduces to "system blocked AND enabling requested". Example: blocked with
        // isEnabled=false is false here, so unregistering still goes ahead. When the system allows
        // notifications, this is always false.
        if (!areAppNotificationsEnabled && (areAppNotificationsEnabled || isEnabled)) {
            handleWhenAppNotificationDisable()

            return
        }

        if (isEnabled) {
            registerFirebaseMessaging(fromNotificationSettingWarning)
        } else {
            unregisterFirebaseMessaging()
        }
    }

    /**
     * If no token comes back, the master switch goes back to false and the dialog is hidden. A
     * toast appears only when the token result is an Error, not when it is a null success or
     * Loading.
     */
    fun registerFirebaseMessaging(fromNotificationSettingWarning: Boolean) {
        showLoadingDialog()

        viewModelScope.launch(exceptionHandler) {
            val getFirebaseMessagingTokenResult = notificationRepository.getFirebaseMessagingToken()

            val token = getFirebaseMessagingTokenResult.getOrNull()

            if (token == null) {
                _isAllNotificationEnabled.value = false
                hideLoadingDialog()

                if (getFirebaseMessagingTokenResult is Result.Error) {
                    val throwable = getFirebaseMessagingTokenResult.throwable

                    _toastMessage.setEventValue(throwable.getErrorMessage())
                }

                return@launch
            }

            handleRegisterFirebaseMessagingResult(token, fromNotificationSettingWarning)
        }
    }

    /**
     * Started in viewModelScope, not in the caller's scope. It is therefore not a child of the
     * supervisorScope that awaits it.
     */
    suspend fun registerFirebaseTokenAsync(token: String) = viewModelScope.async {
        notificationRepository.registerFirebaseToken(
                melnevexNumericId = userRepository.melnevexNumericId.toString(),
                tokenBody = TokenBody(
                        deviceId = deviceRepository.getDeviceIdWithPrefixAndroid(),
                        token = token
                )
        )
    }

    suspend fun subscribeAnnouncementTopicAsync() = viewModelScope.async {
        // The topic name must match the one passed to unsubscribeFromFirebaseTopic below.
        notificationRepository.subscribeToFirebaseTopic("announcement")
    }

    suspend fun combineRegisterFirebaseTokenAndSubscribeAnnouncementTopicResult(token: String) =
            supervisorScope {
                // Both Deferreds are started before either is awaited, so the two calls run at the
                // same time. The pair is (token result, topic result).
                val registerFirebaseTokenDeferred = registerFirebaseTokenAsync(token)
                val subscribeAnnouncementTopicDeferred = subscribeAnnouncementTopicAsync()

                registerFirebaseTokenDeferred.await() to subscribeAnnouncementTopicDeferred.await()
            }

    suspend fun handleRegisterFirebaseMessagingResult(
            token: String,
            fromNotificationSettingWarning: Boolean
    ) {
        val (firstResult, secondResult) = combineRegisterFirebaseTokenAndSubscribeAnnouncementTopicResult(
                token
        )

        // Both calls must succeed. Otherwise the switch goes back to false, and the toast shows
        // the token call's error, then the topic call's error, else an empty string.
        if (!(firstResult.isSucceeded() && secondResult.isSucceeded())) {
            _isAllNotificationEnabled.value = false
            hideLoadingDialog()

            _toastMessage.setEventValue(
                    firstResult.exceptionOrNull()?.getErrorMessage() ?: secondResult.exceptionOrNull()
                    ?.getErrorMessage() ?: ""
            )

            return
        }

        setInAppNotificationEnabled(true)
        // The token is stored only after both the server registration and the topic subscription
        // succeed.
        notificationRepository.currentFirebaseToken = token

        if (fromNotificationSettingWarning) {
            // On the warning path, the master switch is recomputed from the new flag and the
            // system permission.
            updateAllNotificationStatus()
            notificationRepository.setHaveSetTheNotificationBefore()
        }

        showAllSubNotification()
        hideLoadingDialog()
    }

    /**
     * Appends the saved copy to whatever list is currently visible, starting from a new list if
     * there is none. It expects the visible list to have been emptied first, as the hide methods
     * do.
     */
    fun showAllSubNotification() {
        _notificationSettingList.value = (_notificationSettingList.value ?: mutableListOf()).apply {
            addAll(notificationSettingListTemp)
        }
    }

    /**
     * Mirror of registerFirebaseMessaging. On failure the master switch goes back to true, because
     * disabling did not happen.
     */
    fun unregisterFirebaseMessaging() {
        showLoadingDialog()

        viewModelScope.launch(exceptionHandler) {
            val getFirebaseMessagingTokenResult = notificationRepository.getFirebaseMessagingToken()

            val token = getFirebaseMessagingTokenResult.getOrNull()

            if (token == null) {
                _isAllNotificationEnabled.value = true
                hideLoadingDialog()

                if (getFirebaseMessagingTokenResult is Result.Error) {
                    val throwable = getFirebaseMessagingTokenResult.throwable

                    _toastMessage.setEventValue(throwable.getErrorMessage())
                }

                return@launch
            }

            handleUnregisterFirebaseMessagingResult(token)
        }
    }

    /**
     * Runs in viewModelScope like registerFirebaseTokenAsync, with the same numeric id and device
     * id in the request body.
     */
    suspend fun unregisterFirebaseTokenAsync(token: String) = viewModelScope.async {
        notificationRepository.unregisterFirebaseToken(
                melnevexNumericId = userRepository.melnevexNumericId.toString(),
                tokenBody = TokenBody(
                        deviceId = deviceRepository.getDeviceIdWithPrefixAndroid(),
                        token = token
                )
        )
    }

    suspend fun unsubscribeAnnouncementTopicAsync() = viewModelScope.async {
        notificationRepository.unsubscribeFromFirebaseTopic("announcement")
    }

    /**
     * The two removal calls run at the same time. The pair is (token result, topic result).
     */
    suspend fun combineUnregisterFirebaseTokenAndUnsubscribeAnnouncementTopicResult(token: String) =
            supervisorScope {
                val unregisterFirebaseTokenDeferred = unregisterFirebaseTokenAsync(token)
                val unsubscribeAnnouncementTopicDeferred = unsubscribeAnnouncementTopicAsync()

                unregisterFirebaseTokenDeferred.await() to unsubscribeAnnouncementTopicDeferred.await()
            }

    suspend fun handleUnregisterFirebaseMessagingResult(token: String) {
        val (firstResult, secondResult) = combineUnregisterFirebaseTokenAndUnsubscribeAnnouncementTopicResult(
                token
        )

        // Either failure leaves notifications on: the switch goes back to true and the first
        // available error message is shown.
        if (!(firstResult.isSucceeded() && secondResult.isSucceeded())) {
            _isAllNotificationEnabled.value = true
            hideLoadingDialog()

            _toastMessage.setEventValue(
                    firstResult.exceptionOrNull()?.getErrorMessage() ?: secondResult.exceptionOrNull()
                    ?.getErrorMessage() ?: ""
            )

            return
        }

        setInAppNotificationEnabled(false)
        // The stored token is cleared to an empty string only after both removals succeed.
        notificationRepository.currentFirebaseToken = ""

        // Only the visible rows are cleared; the copy stays for the next enable.
        hideAllSubNotification()
        hideLoadingDialog()
    }

    /**
     * Unauthorized users get no change and no loading dialog.
     */
    fun updateSubNotificationSetting(
            item: NotificationSettingListItem.Item,
            position: Int
    ) {
        if (!userRepository.isAuthorized()) return

        updateNotificationSettingById(item, position)
    }

    fun updateNotificationSettingById(
            item: NotificationSettingListItem.Item,
            position: Int
    ) {
        showLoadingDialog()

        // Negative ids are local rows. Only NOTIFY_EXPIRING_PROMOTION_ID is handled; any other
        // negative id returns without a request.
        if (item.messageTypeId < 0) {
            // For static promotion notification section
            if (item.messageTypeId == NOTIFY_EXPIRING_PROMOTION_ID) {
                // Stores the opposite of the row's current state, which is what the user's tap
                // asks for.
                UserPref.setEnabledNotifyExpiringPromotion(appContext, !item.isEnabled)

                updateSubNotificationStatus(item, position, true)
                hideLoadingDialog(true)
            }

            return
        }

        viewModelScope.launch(exceptionHandler) {
            // The request also sends the negated state. The row is changed only after the server
            // replies with success.
            notificationRepository.updateNotificationSettingById(
                    melnevexNumericId = userRepository.melnevexNumericId,
                    messageTypeId = item.messageTypeId,
                    request = SingleNotificationSettingRequest(isEnabled = !item.isEnabled)
            ).let { result ->
                when (result) {
                    is Result.Success -> {
                        updateSubNotificationStatus(item, position, true)
                        hideLoadingDialog(true)
                    }
                    is Result.Loading -> Unit
                    is Result.Error -> {
                        val throwable = result.throwable

                        // On failure the list is left as it was, and the reset event lets the UI
                        // turn the switch back.
                        updateSubNotificationStatus(item, position, false)
                        hideLoadingDialog(true)
                        _toastMessage.setEventValue(throwable.getErrorMessage())
                    }
                }
            }
        }
    }

    /**
     * On success the row at position is replaced with a copy whose isEnabled is the opposite of
     * the passed item's. For example, true at position 4 becomes false. A Header at that position
     * fails the cast, and nothing changes.
     */
    fun updateSubNotificationStatus(
            item: NotificationSettingListItem.Item,
            position: Int,
            isSucceeded: Boolean
    ) {
        _notificationSettingList.value?.apply {
            if (isSucceeded) {
                (this[position] as? NotificationSettingListItem.Item)?.let {
                    this[position] = it.copy(isEnabled = !item.isEnabled)

                    // The old row is found in the copy with indexOf, which uses equals, and
                    // replaced there, so a later showAllSubNotification shows the new state.
                    val tempIndex = notificationSettingListTemp.indexOf(it)
                    if (tempIndex != -1) notificationSettingListTemp[tempIndex] = this[position]

                    // The same list instance is assigned back so observers see the change.
                    _notificationSettingList.value = this
                }
            } else {
                _resetSubNotificationSettingStatus.setEventValue(position)
            }
        }
    }
}
