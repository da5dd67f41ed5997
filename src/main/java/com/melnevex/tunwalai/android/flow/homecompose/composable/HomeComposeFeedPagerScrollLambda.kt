/*
 * Suspend function object that animates a pager to one fixed page when invoked.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

class HomeComposeFeedPagerScrollLambda(
    private val pagerState: PagerState,
    private val targetPage: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A page offset fraction of 0 lands exactly on the target page.
        pagerState.animateScrollToPage(targetPage, 0.0f)
    }
}
