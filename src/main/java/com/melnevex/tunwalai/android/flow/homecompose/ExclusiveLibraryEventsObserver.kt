/*
 * Starts two separate collectors in the given scope: login-required events open the login bottom
 * sheet, and library message events show a snackbar with the resolved string resource.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import com.melnevex.tunwalai.android.utils.SnackbarUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExclusiveLibraryEventsObserver(
    private val fragment: HomeComposeFeedFragment,
) {
    /**
     * Returns once both coroutines are launched; they keep collecting until the scope is
     * cancelled.
     */
    suspend fun observe(scope: CoroutineScope) {
        scope.launch {
            fragment.viewModel.exclusiveRequireLoginEvents.collect {
                fragment.showLoginBottomSheet()
            }
        }
        scope.launch {
            fragment.viewModel.exclusiveLibraryMessageEvents.collect { messageRes ->
                SnackbarUtils.showSnackBarWithIcon(
                    fragment.view,
                    fragment.getString(messageRes),
                )
            }
        }
    }
}
