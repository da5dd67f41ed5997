/*
 * Declares the two suspend calls, fetching an inbox message's detail and claiming it, each keyed
 * by melnevexId and messageId and wrapped in Result.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail

import com.melnevex.shared.models.inbox.item_inbox.detail.ItemInboxDetailModel
import com.melnevex.tunwalai.android.common.Result

interface ItemInboxDetailRepository {
    suspend fun getItemInboxDetail(melnevexId: String, messageId: String): Result<ItemInboxDetailModel>
    suspend fun claimItemInbox(melnevexId: String, messageId: String): Result<Unit>
}
