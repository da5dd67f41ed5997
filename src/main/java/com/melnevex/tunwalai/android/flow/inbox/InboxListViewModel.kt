/*
 * Loads inbox pages for the authorized user and exposes them to the UI as LiveData, along with
 * refresh, loading-more, empty-state and one-shot events. Fetched pages build up in items.
 * handleInboxList turns that list into pagedResult, flagging the first mNewCount non-local items
 * as new, and emitInboxList publishes it. A generation counter lets a fresh start discard pages
 * from an older request that is still in flight. removedInboxItemIds keeps deleted items out of
 * pages that arrive later. Marking an item read patches both lists locally and hands the server
 * update to WorkManager.
 */
package com.melnevex.tunwalai.android.flow.inbox

import android.app.Application
import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.melnevex.shared.models.inbox.InboxItem
import com.melnevex.tunwalai.android.api.data.CursorPagedResult
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.data.repository.InboxRepository
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.data.worker.MarkInboxAsReadWorker
import com.melnevex.tunwalai.android.kotlin.errorMessage
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class InboxListViewModel(
    application: Application,
    private val workManager: WorkManager,
    private val userRepository: UserRepository,
    private val inboxRepository: InboxRepository,
    private val notificationType: NotificationType
) : AndroidViewModel(application) {

    private val _isRefreshing = MutableLiveData<Boolean>()
    val isRefreshing: LiveData<Boolean> = _isRefreshing

    private val _inboxList = MutableLiveData<CursorPagedResult<InboxItem>>()
    val inboxList: LiveData<CursorPagedResult<InboxItem>> = _inboxList

    private val _shouldShowEmptyInbox = MutableLiveData<Boolean>()
    val shouldShowEmptyInbox: LiveData<Boolean> = _shouldShowEmptyInbox

    private val _isLoadingMore = MutableLiveData<Boolean>()
    val isLoadingMore: LiveData<Boolean> = _isLoadingMore

    private val _markInboxItemAsRead = MutableLiveEvent<Int>()
    val markInboxItemAsRead: LiveEvent<Int> = _markInboxItemAsRead

    private val _toastMessage = MutableLiveEvent<String>()
    val toastMessage: LiveEvent<String> = _toastMessage

    private val _navigateToSomeActivityFromScheme = MutableLiveEvent<String>()
    val navigateToSomeActivityFromScheme: LiveEvent<String> = _navigateToSomeActivityFromScheme

    private val _showAllowNotificationWarningDialog = MutableLiveEvent<Unit>()
    val showAllowNotificationWarningDialog: LiveEvent<Unit> = _showAllowNotificationWarningDialog

    // Ids of removed items, filtered out of pages loaded later
    private val removedInboxItemIds = mutableSetOf<Int>()

    private val appContext: Context get() = getApplication<Application>().applicationContext

    /**
     * Only the fetch in getItemInboxList is launched with this handler, so a failure thrown there
     * is recorded to Crashlytics instead of being left to the default handling.
     */
    private val exceptionHandler = InboxExceptionHandler(CoroutineExceptionHandler)

    private var mNewCount = 0 // see the usage in setNewCount() and handleInboxList()
    /**
     * Incremented on every fresh start; each request captures it, so a result that arrives after a
     * newer start can be recognised and dropped.
     */
    private var loadGeneration = 0
    /**
     * Holds every item fetched since the last start, in arrival order and without removed ids; it
     * is the source list passed to handleInboxList.
     */
    private var items = mutableListOf<InboxItem>()
    /**
     * The last published state; handleInboxList reads its fields as defaults, and its items carry
     * the isNew and markAsRead flags applied locally.
     */
    private var pagedResult = CursorPagedResult<InboxItem>(
        isStart = true,
        items = mutableListOf(),
        nextCursor = null
    )

    /**
     * Does nothing unless authorized. isStart resets the accumulated list before fetching, and a
     * null cursor turns the refresh indicator on for the length of the request.
     */
    fun getItemInboxList(isStart: Boolean, cursor: String? = null) {
        if (userRepository.isAuthorized()) {
            if (cursor == null) _isRefreshing.value = true
            if (isStart) {
                loadGeneration++
                items.clear()
                pagedResult = CursorPagedResult<InboxItem>(
                    isStart = true,
                    items = mutableListOf(),
                    nextCursor = null
                )
            }

            val generation = loadGeneration
            viewModelScope.launch(exceptionHandler) {
                when (val result = inboxRepository.getInboxList(userRepository.melnevexNumericId, cursor)) {
                    is Result.Loading -> {
                        // do nothing
                    }
                    is Result.Success -> {
                        // A page requested before the latest start belongs to an older list.
                        if (generation != loadGeneration) return@launch
                        val inboxPagedListModel = result.data
                        // Pages are appended, so items grows with each load; an id removed while
                        // this page was in flight is still filtered out here.
                        items.run {
                            addAll(
                                inboxPagedListModel.items
                                    .orEmpty()
                                    .filterNot { removedInboxItemIds.contains(it.id) }
                            )
                        }
                        // A null or empty page gives no next cursor, so paging stops even if the
                        // server still sent a next link.
                        val nextCursor = if (inboxPagedListModel.items
                                .isNullOrEmpty()
                            .not()
                        ) inboxPagedListModel.pagedLink?.next else null
                        // The whole accumulated list, not just this page, is passed on, so
                        // pagedResult holds everything loaded so far.
                        this@InboxListViewModel.handleInboxList(isStart, items, nextCursor)
                    }
                    is Result.Error -> {
                        result.throwable.also {
                            updateLoadingMore(false)
                            // Only a failed first page shows the error toast and the empty state;
                            // a failed later page only stops the loading-more indicator.
                            if (isStart) {
                                _toastMessage.setEventValue(it.errorMessage)
                                _shouldShowEmptyInbox.value = true
                            }
                        }
                    }
                }

                // Only the request that turned refreshing on turns it off; requests with a cursor
                // never touch it.
                if (cursor == null) {
                    _isRefreshing.value = false
                }
            }
        }
    }

    /**
     * The defaults come from the current pagedResult, so setNewCount and clearNewBadge can rebuild
     * the list without a fetch.
     */
    private fun handleInboxList(
        isStart: Boolean = pagedResult.isStart,
        inboxItemList: List<InboxItem> = pagedResult.items,
        nextCursor: String? = pagedResult.nextCursor,
    ) {
        // only non-local items are counted against mNewCount
        var nonLocalPosition = 0
        pagedResult = pagedResult.copy(
            isStart = isStart,
            items = inboxItemList
                .map { item ->
                    if (item.isLocal) {
                        item // ignore
                    } else {
                        item.copy(isNew = nonLocalPosition++ < mNewCount)
                    }
                }
                .toMutableList(),
            nextCursor = nextCursor,
        )
        updateLoadingMore(false)
        emitInboxList()
    }

    private fun emitInboxList() {
        _inboxList.value = pagedResult
    }

    fun updateLoadingMore(isLoadingMore: Boolean) {
        _isLoadingMore.value = isLoadingMore
    }

    fun markInboxAsRead(item: InboxItem, position: Int) {
        if (!userRepository.isAuthorized()) return

        // Only an unread item sends its adapter position and schedules the server update. items is
        // patched so later pages keep it read, and pagedResult so rebuilds keep it read. inboxList
        // itself is not re-emitted here.
        if (!item.markAsRead) {
            // not marked as read yet
            _markInboxItemAsRead.setEventValue(position)
            updateMarkInboxAsRead(userRepository.melnevexNumericId, item.id)
            items = items.map { if (it.id == item.id) it.copy(markAsRead = true) else it }.toMutableList()
            pagedResult = pagedResult.copy(
                items = pagedResult.items
                    .map { if (it.id == item.id) it.copy(markAsRead = true) else it }
                    .toMutableList()
            )
        }

        // Navigation happens on every tap with a non-blank link, whether or not the item was
        // already read.
        item.appLinkUrl
            ?.takeIf { it.isNotBlank() }
            ?.let { _navigateToSomeActivityFromScheme.setEventValue(it) }
    }

    private fun updateMarkInboxAsRead(
        melnevexNumericId: Int,
        inboxId: Int
    ) {
        val inputData = workDataOf(
            "key_melnevex_numeric_id" to melnevexNumericId,
            "key_inbox_id" to inboxId,
            "key_notification_type" to notificationType.id
        )

        val workRequest = OneTimeWorkRequestBuilder<MarkInboxAsReadWorker>()
            .addTag("tag_mark_input_as_read")
            .setInputData(inputData)
            .build()

        // APPEND_OR_REPLACE under one unique name runs mark-as-read requests one after another, in tap
        // order; a failed or cancelled earlier request starts a new chain instead of failing them all.
        workManager.enqueueUniqueWork(
            "name_mark_inbox_as_read",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            workRequest
        )
    }

    fun checkAppNotificationEnabled() {
        if (!userRepository.isAuthorized()) return

        val areNotificationsEnabled = NotificationManagerCompat.from(appContext).areNotificationsEnabled()

        // The warning dialog needs both conditions: the repository still reports first use, and
        // notifications are disabled for the app.
        if (inboxRepository.useInboxForTheFirstTime() && !areNotificationsEnabled) {
            _showAllowNotificationWarningDialog.setEventValue(Unit)
        }
    }

    fun setUsedInboxForTheFirstTime() {
        if (userRepository.isAuthorized()) inboxRepository.setUsedInboxForTheFirstTime()
    }

    fun removeItemById(itemId: Int) {
        // The id is never removed from this set, so the item stays hidden even if a fresh start
        // fetches it again.
        removedInboxItemIds.add(itemId)
        items.removeAll { it.id == itemId }
        val updatedItems = pagedResult.items.filterNot { it.id == itemId }
        // The list is re-emitted only when the item was actually present in the published state.
        if (updatedItems.size != pagedResult.items.size) {
            pagedResult = pagedResult.copy(items = updatedItems.toMutableList())
            // Update UI
            emitInboxList()
        }
    }

    fun clearNewBadge() {
        // The count never touches local items, so every item is cleared explicitly before the
        // rebuild; with the count at zero, the rebuild also sets each non-local item to not new.
        mNewCount = 0
        viewModelScope.launch {
            val updatedInboxItems = pagedResult.items.map { item ->
                item.copy(isNew = false)
            }
            handleInboxList(inboxItemList = updatedInboxItems)
        }
    }

    fun setNewCount(count: Int) {
        // The new count is applied to the already loaded list straight away, flagging its first
        // count non-local items.
        mNewCount = count
        viewModelScope.launch {
            handleInboxList()
        }
    }

    companion object
}
