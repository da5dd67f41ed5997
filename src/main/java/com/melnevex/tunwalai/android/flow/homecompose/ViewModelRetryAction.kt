/*
 * Function object whose every call asks the view model to retry.
 */
package com.melnevex.tunwalai.android.flow.homecompose

internal class ViewModelRetryAction(
    private val viewModel: HomeComposeFeedViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.retry()
    }
}
