/*
 * Declares inbox data access: cursor-paged listing, marking one entry read by id, and a flag for
 * first use of the inbox.
 */
package com.melnevex.tunwalai.android.data.repository

import com.melnevex.shared.models.inbox.InboxPagedListModel
import com.melnevex.tunwalai.android.common.Result

interface InboxRepository {

    suspend fun getInboxList(melnevexNumericId: Int, cursor: String?): Result<InboxPagedListModel>

    suspend fun markInboxAsRead(melnevexNumericId: Int, inboxId: Int): Result<Boolean>

    fun setUsedInboxForTheFirstTime()

    fun useInboxForTheFirstTime(): Boolean
}
