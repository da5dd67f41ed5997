/*
 * Shows one indeterminate spinner centred in the space the caller's modifier gives; it holds no
 * state, so the caller decides when it appears.
 */
package com.melnevex.tunwalai.android.flow.explore_list.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.melnevex.shared.models.R

/**
 * First-page loading state: a spinner in the middle of the content area.
 */
@Composable
fun ExploreListLoading(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The tint is read from the shared models module's colour resources, not from the app's
        // own R.
        CircularProgressIndicator(color = colorResource(R.color.color_background_brand_default))
    }
}
