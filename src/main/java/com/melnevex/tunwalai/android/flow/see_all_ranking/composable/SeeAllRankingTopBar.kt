/*
 * Wraps the shared centred top bar for the see-all ranking screen and passes the title, back
 * action and modifier through unchanged.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.melnevex.tunwalai.android.compose.bar.TunCenteredTopBar

@Composable
fun SeeAllRankingTopBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    TunCenteredTopBar(
        title = title,
        onBackClick = onBackClick,
        modifier = modifier
    )
}
