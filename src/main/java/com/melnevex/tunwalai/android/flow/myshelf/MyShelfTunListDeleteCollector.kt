/*
 * Handles the result of a delete request. On success, the list with this id is removed from the
 * favorite view model. On error, its message is toasted, or an empty string when the message is
 * null. Any other result is ignored.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.toast

import kotlinx.coroutines.flow.FlowCollector

class MyShelfTunListDeleteCollector<T>(
    private val fragment: MyShelfTunListFragment,
    private val id: String
) : FlowCollector<Result<Unit>> {

    override suspend fun emit(result: Result<Unit>) {
        when (result) {
            is Result.Success -> fragment.tunlistFavoriteViewModel.removeTunList(id)
            is Result.Error -> fragment.toast(result.throwable.message ?: "")
            else -> {}
        }
    }
}
