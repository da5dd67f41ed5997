/*
 * Models the detail screen's three states: loading, a loaded ItemInboxDetailModel, or a Throwable
 * from a failed load.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail

import com.melnevex.shared.models.inbox.item_inbox.detail.ItemInboxDetailModel

sealed class ItemInboxDetailState {
    object Loading : ItemInboxDetailState()

    data class Success(val data: ItemInboxDetailModel) : ItemInboxDetailState()

    data class Error(val throwable: Throwable) : ItemInboxDetailState()
}
