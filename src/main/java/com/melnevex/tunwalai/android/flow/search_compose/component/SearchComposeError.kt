package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melnevex.tunwalai.android.flow.explore_list.composable.ExploreListError

/**
 * Shown in place of the results when the search failed; the button runs the search again. The same
 * error screen as the explore list's.
 */
@Composable
fun SearchComposeError(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) = ExploreListError(onRetry = onRetry, modifier = modifier)
