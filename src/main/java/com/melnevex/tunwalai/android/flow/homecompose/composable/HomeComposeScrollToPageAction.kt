/*
 * Animates the given PagerState to a fixed target page, and must run inside a coroutine because
 * the scroll suspends.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.pager.PagerState

private class HomeComposeScrollToPageAction(
    private val pagerState: PagerState,
    private val targetPage: Int,
) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(
            page = targetPage,
        )
    }
}
