/*
 * Handles the remove-from-favorites result. On success, it drops the list with tunlistId from the
 * favorite view model and shows a confirmation snackbar on the fragment's root view.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.SnackbarUtils

import kotlinx.coroutines.flow.FlowCollector

class MyShelfTunListRemoveFavoriteCollector<T>(
    private val fragment: MyShelfTunListFragment,
    private val tunlistId: String,
) : FlowCollector<Result<Unit>> {

    override suspend fun emit(result: Result<Unit>) {
        // Errors and every other result are ignored here, so a failed removal shows no message
        // from this collector.
        if (result is Result.Success) {
            fragment.tunlistFavoriteViewModel.removeTunList(tunlistId)
            SnackbarUtils.showSnackBar(
                fragment.binding.root,
                fragment.getString(R.string.label_tunlist_remove)
            )
        }
    }
}
